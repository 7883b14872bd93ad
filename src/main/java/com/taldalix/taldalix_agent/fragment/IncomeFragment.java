/*
 * Shows a month's totals and a three-row breakdown list, letting the user pick a month from the
 * last 180 days. initData builds the picker, sets currentDate to the current month, shows the
 * presenter's empty placeholder and starts a load. New data arrives through updateIncome. The
 * picker and the swipe refresh both reload using currentDate.
 */
package com.taldalix.taldalix_agent.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.income.TranDetailAct;
import com.taldalix.taldalix_agent.adapter.IncomeAdapter;
import com.taldalix.taldalix_agent.model.IncomeBean;
import com.taldalix.taldalix_agent.persenter.IncomePresenter;
import com.taldalix.taldalix_agent.utils.AmountFormatter;
import com.taldalix.taldalix_agent.utils.DateUtils;

import app.ui.StatusBarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import router.ActivityJumper;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import per.goweii.actionbarex.SimpleActionBar;

import com.bigkoo.pickerview.view.TimePickerView;

public class IncomeFragment extends XFragment<IncomePresenter> {
    private SimpleActionBar actionBar;
    private TextView totalTradeMoney;
    private TextView totalReceiverMoney;
    private RecyclerView incomeRecycler;
    private SuperTextView selectTimeView;
    private SwipeRefreshLayout refreshLayout;
    private TimePickerView timePicker;
    private View selectTimeLayout;
    /**
     * Month sent to the presenter, in yyyy-MM form. It changes only when a month is picked in the
     * picker.
     */
    private String currentDate = "";
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月");

    @Override
    public IncomePresenter newP() {
        return new IncomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_income;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        totalTradeMoney = rootView.findViewById(R.id.total_trade_money);
        totalReceiverMoney = rootView.findViewById(R.id.total_receiver_money);
        incomeRecycler = rootView.findViewById(R.id.rcv_income_money);
        selectTimeView = rootView.findViewById(R.id.stv_sel_time);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        selectTimeLayout = rootView.findViewById(R.id.ll_select_time);
        selectTimeLayout.setOnClickListener(
                view -> showTimePicker()
        );
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnRightTextClickListener(() -> {
            ActivityJumper.newIntent(getActivity()).to(TranDetailAct.class).launch();
        });
        initTimePicker();
        currentDate = TimeUtils.date2String(Calendar.getInstance().getTime(), dateFormat);
        String chineseDate = TimeUtils.date2String(Calendar.getInstance().getTime(), chineseDateFormat);
        selectTimeView.setText(chineseDate);
        // The empty placeholder fills the totals and list at once, so the screen is not blank
        // while the first request runs.
        showIncome(getP().emptyIncome());
        getP().loadIncome(currentDate);
        setupRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        StatusBarHelper.applyStatusBar(getActivity(), true, android.R.color.transparent);
        super.onViewCreated(view, savedInstanceState);
    }

    private void initTimePicker() {
        //获取当前时间
        Calendar endTime = Calendar.getInstance();

        //起始时间
        Calendar rangeStartTime = Calendar.getInstance();
        // The range runs from DateUtils.subtractDays(now, 180) up to now. A month earlier than
        // that start cannot be picked.
        rangeStartTime.setTime(DateUtils.subtractDays(endTime.getTime(), 180));

        timePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View rootView) {
                currentDate = TimeUtils.date2String(date, dateFormat);
                String chineseDate = TimeUtils.date2String(date, chineseDateFormat);
                LogUtils.iTag("date", chineseDate);
                selectTimeView.setText(chineseDate);
                getP().loadIncome(currentDate);
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setTitleText("请选择日期")
                .setSubmitColor(getResources().getColor(R.color.mainColor))
                .setCancelColor(getResources().getColor(R.color.mainColor))
                .setDate(rangeStartTime)
                .setRangDate(rangeStartTime, endTime)
                .build();
    }

    private void setupRefresh() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The spinner is hidden 500 ms after the pull, on a timer that does not wait for the load
        // to finish.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getP().loadIncome(currentDate);

                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 500);
            }
        });
    }

    private void showTimePicker() {
        timePicker.show();
    }

    /**
     * Public entry for fresh data; it renders through the same path as the placeholder.
     */
    public void updateIncome(IncomeBean income) {
        showIncome(income);
    }

    /**
     * Each call builds a new adapter and list. The rows are tagged all, zs and fzs in that fixed
     * order, and the adapter is given these type strings. All three parts of the bean must be
     * non-null, since setType is called on each.
     */
    private void showIncome(IncomeBean income) {
        totalTradeMoney.setText(AmountFormatter.formatMoney(income.getAllpay()));
        totalReceiverMoney.setText(AmountFormatter.formatMoney(income.getAllamount()));
        ArrayList<IncomeBean.IncomeItemBean> allBeans = new ArrayList<>();
        income.getAll().setType("all");
        income.getZs().setType("zs");
        income.getFzs().setType("fzs");
        allBeans.add(income.getAll());
        allBeans.add(income.getZs());
        allBeans.add(income.getFzs());
        final IncomeAdapter outIncomeAdapter = new IncomeAdapter(allBeans);
        incomeRecycler.setNestedScrollingEnabled(false);
        incomeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        incomeRecycler.setAdapter(outIncomeAdapter);
    }
}
