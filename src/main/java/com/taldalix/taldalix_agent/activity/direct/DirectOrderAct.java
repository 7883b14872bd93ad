/*
 * Shows this agent's direct transaction income for a chosen date range: a total amount on top and
 * a list of income items below. initData wires the action bar buttons (back, transaction detail
 * and withdraw) and the date popup, then loads today's figures. Each refresh or new date range
 * calls requestData, which asks the presenter for the counts. The presenter then calls showIncome,
 * which sets the total and replaces the whole list. There is no paging: load-more is turned off
 * and each result replaces the list.
 */
package com.taldalix.taldalix_agent.activity.direct;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.income.TranDetailAct;
import com.taldalix.taldalix_agent.activity.income.WithdrawIncomeActivity;
import com.taldalix.taldalix_agent.adapter.DirectOrderAdapter;
import com.taldalix.taldalix_agent.model.DirectIncomeBean;
import com.taldalix.taldalix_agent.persenter.DirectIncomePresenter;
import com.taldalix.taldalix_agent.utils.AmountFormatter;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.view.DateRangePopup;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import router.ActivityJumper;

import per.goweii.actionbarex.ActionBarEx;

public class DirectOrderAct extends XActivity<DirectIncomePresenter> {

    ActionBarEx actionBar;
    SmartRefreshLayout refreshLayout;
    TextView moneyText;
    RecyclerView recyclerView;
    private ImageView leftImageView;
    SuperTextView timeText;
    private View timeLayout;

    /**
     * Both dates start empty and are set to today in initData before the first request; after that
     * only the date popup changes them.
     */
    private String startDate = "";
    private String endDate = "";

    private String datePattern = "yyyy-MM-dd";

    DirectOrderAdapter adapter;
    private DateRangePopup datePopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_direct_order;
    }

    @Override
    public DirectIncomePresenter newP() {
        return new DirectIncomePresenter();
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = (ActionBarEx) rootView.findViewById(R.id.action_bar);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.srl_refresh);
        moneyText =  rootView.findViewById(R.id.tv_money);
        recyclerView = rootView.findViewById(R.id.rv);
        timeText =  rootView.findViewById(R.id.stv_sel_time);
        timeLayout = rootView.findViewById(R.id.ll_select_time);
        timeLayout.setOnClickListener(view -> showDatePopup());
    }

    /**
     * Only the refresh indicator is stopped, because load-more is never enabled on this screen.
     */
    @Override
    public void disDialog() {
        super.disDialog();
        refreshLayout.finishRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The left image is looked up inside the action bar and made visible so it can act as the
        // back button.
        leftImageView = (ImageView) actionBar.findViewById(R.id.iv_left_image);
        leftImageView.setVisibility(View.VISIBLE);

        actionBar.findViewById(R.id.iv_left_image).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView titleText = (TextView) actionBar.findViewById(R.id.tv_title);
        titleText.setText("交易明细");

        actionBar.findViewById(R.id.iv_order_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumper.newIntent(context).to(TranDetailAct.class).launch();
            }
        });

        actionBar.findViewById(R.id.iv_order_tixian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumper.newIntent(context).to(WithdrawIncomeActivity.class).launch();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new DirectOrderAdapter(new ArrayList<>(0));
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(0.5f), getResources().getColor(R.color.dividerColor)));

        initDatePopup();

        // Refresh only; every load returns the whole list for the range, so there is nothing
        // further to page in.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        startDate = DateUtils.formatDefault(new Date());
        endDate = DateUtils.formatDefault(new Date());
        updateTimeText();
        // This only plays the refresh animation without firing the refresh listener, so the
        // request is sent directly afterwards.
        refreshLayout.autoRefreshAnimationOnly();

        requestData();
    }

    private void initDatePopup() {
        datePopup = new DateRangePopup(this);
        datePopup.setWidth(ScreenUtils.getScreenWidth());
        datePopup.setPopupGravity(Gravity.BOTTOM);
        datePopup.setAlignBackground(true);
        datePopup.setListener(new DateRangePopup.DateRangeListener() {
            @Override
            public void onRangeSelected(String start, String end) {
                startDate = start;
                endDate = end;
                updateTimeText();
                requestData();
            }
        });
    }

    private void requestData() {
        getP().loadIncomeCount(startDate, endDate);
    }

    void showDatePopup() {
        datePopup.showPopupWindow(actionBar);
    }

    /**
     * Shows "date (today)" only when both dates equal today's date formatted as yyyy-MM-dd; any
     * other range is shown as "start to end".
     */
    private void updateTimeText() {
        String today = TimeUtils.date2String(Calendar.getInstance().getTime(), new SimpleDateFormat(datePattern));
        if (today.equals(startDate) && today.equals(endDate)) {
            timeText.setText(startDate + "(今天)");
        } else {
            timeText.setText(startDate + "至" + endDate);
        }
    }

    /**
     * The presenter turns the raw income entries into list items. setNewData then replaces the
     * adapter contents, so a reload never appends to old rows.
     */
    public void showIncome(DirectIncomeBean incomeBean) {
        moneyText.setText(AmountFormatter.format(incomeBean.getAllpay()));
        List incomeList =
                getP().buildIncomeItems(incomeBean.getAll());
        adapter.setNewData(incomeList);
    }
}
