/*
 * Shows direct income for a chosen date range: a formatted total amount and a list of items built
 * by the presenter from the response. initData wires the custom action bar (back, a
 * transaction-detail page and a withdraw-income page), the adapter, the DateRangePopup and a
 * refresh-only layout, then loads the current day. Both a pull-to-refresh and a range selection
 * call loadOrders, which asks DirectIncomePresenter for the range; the result comes back through
 * showIncome, which replaces the whole list. There is no paging: load-more is switched off.
 */
package com.taldalix.taldalix_agent.v2.activity.direct;

import android.os.Bundle;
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
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.DirectOrderAdapter;
import com.taldalix.taldalix_agent.model.DirectIncomeBean;
import com.taldalix.taldalix_agent.utils.AmountFormatter;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.v2.activity.overview.ActTranDetail;
import com.taldalix.taldalix_agent.v2.activity.overview.ActWithdrawIncome;
import com.taldalix.taldalix_agent.v2.presenter.DirectIncomePresenter;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;
import com.taldalix.taldalix_agent.view.DateRangePopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import router.ActivityJumper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import per.goweii.actionbarex.ActionBarEx;

public class ActDirectOrder extends XActivity<DirectIncomePresenter> {

    ActionBarEx actionBar;
    private ImageView leftImage;
    TextView moneyText;
    SuperTextView selectTimeText;
    private View selectTimeLayout;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private DateRangePopup timePopup;
    private String startDate = "";
    private String endDate = "";
    private String datePattern = "yyyy-MM-dd";
    DirectOrderAdapter orderAdapter;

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
        actionBar = rootView.findViewById(R.id.action_bar);
        refreshLayout = rootView.findViewById(R.id.srl_refresh);
        moneyText = rootView.findViewById(R.id.tv_money);
        recyclerView = rootView.findViewById(R.id.rv);
        selectTimeText = rootView.findViewById(R.id.stv_sel_time);
        selectTimeLayout = rootView.findViewById(R.id.ll_select_time);

        selectTimeLayout.setOnClickListener(view -> showTimePopup());
    }

    /**
     * Only the refresh animation is stopped because load-more is never enabled on this screen.
     */
    @Override
    public void disDialog() {
        super.disDialog();
        refreshLayout.finishRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        // The left image is found by id inside ActionBarEx, made visible and used as the back
        // button.
        leftImage = actionBar.findViewById(R.id.iv_left_image);
        leftImage.setVisibility(View.VISIBLE);
        actionBar.findViewById(R.id.iv_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) actionBar.findViewById(R.id.tv_title)).setText("交易明细");
        // The two action bar icons open the transaction detail and withdraw income screens with no
        // extras.
        actionBar.findViewById(R.id.iv_order_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityJumper.newIntent(context).to(ActTranDetail.class).launch();
            }
        });
        actionBar.findViewById(R.id.iv_order_tixian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityJumper.newIntent(context).to(ActWithdrawIncome.class).launch();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        orderAdapter = new DirectOrderAdapter(new ArrayList<>(0));
        orderAdapter.bindToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 1, SizeUtils.dp2px(0.5f), getResources().getColor(R.color.dividerColor)));

        setupTimePopup();

        // With load-more off, every load fetches the whole range and showIncome swaps the full
        // list.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadOrders();
            }
        });

        startDate = DateUtils.formatDefault(new Date());
        endDate = DateUtils.formatDefault(new Date());
        updateDateText();
        // The animation is shown without firing onRefresh, so loadOrders is called directly for
        // the first load.
        refreshLayout.autoRefreshAnimationOnly();
        loadOrders();
    }

    /**
     * The total comes from getAllpay via AmountFormatter; the presenter turns getAll into adapter
     * items, and setNewData replaces whatever the list held.
     */
    public void showIncome(DirectIncomeBean bean) {

        moneyText.setText(AmountFormatter.format(bean.getAllpay()));

        List multiItemEntities = getP().buildIncomeItems(bean.getAll());

        orderAdapter.setNewData(multiItemEntities);

    }

    private void setupTimePopup() {
        timePopup = new DateRangePopup(this);
        timePopup.setWidth(ScreenUtils.getScreenWidth());
        timePopup.setPopupGravity(80);
        timePopup.setAlignBackground(true);

        // A selected range reloads through loadOrders directly rather than autoRefresh, so the
        // refresh listener is bypassed for this load.
        timePopup.setListener(new DateRangePopup.DateRangeListener() {
            @Override
            public void onRangeSelected(String start, String end) {
                startDate = start;
                endDate = end;
                updateDateText();
                loadOrders();
            }
        });
    }

    private void loadOrders() {
        getP().loadIncomeCount(startDate, endDate);
    }

    void showTimePopup() {
        timePopup.showPopupWindow(actionBar);
    }

    /**
     * The today label appears only when both range ends equal today formatted with datePattern;
     * otherwise the text shows start and end joined by a separator.
     */
    private void updateDateText() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
        String today = TimeUtils.date2String(date, simpleDateFormat);
        if (today.equals(startDate) && today.equals(endDate)) {
            selectTimeText.setText(startDate + "(今天)");
        } else {
            selectTimeText.setText(startDate + "至" + endDate);
        }
    }
}
