/*
 * Shows a one-day order summary and a paged list of per-merchant results. initData sets startDate
 * and endDate to today's date, runs the base setup, and then adds two header views and a footer.
 * loadData asks OrderStatsPresenter for the summary and a page of merchants. The presenter answers
 * through showTodayOrder and showMerInvoke, which fill the header fields and the adapter. The
 * inherited isLoadingMore and pageIndex fields decide whether a call starts a fresh load or
 * fetches a further page.
 */
package com.taldalix.taldalix_agent.activity.direct;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.MerOrderAdapter;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.model.AgentTodayOrderInfo;
import com.taldalix.taldalix_agent.model.MerInvokeBean;
import com.taldalix.taldalix_agent.persenter.AgentHomeView;
import com.taldalix.taldalix_agent.persenter.OrderStatsPresenter;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.utils.AmountFormatter;
import com.taldalix.taldalix_agent.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MerOrderTodayActivity extends BaseRefreshActivity<OrderStatsPresenter> implements AgentHomeView {

    /**
     * Both dates hold the same yyyy-MM-dd string for today, so each merchant query covers a single
     * day.
     */
    private String startDate;
    private String endDate;

    private TextView updateTimeText;
    private TextView updateTimeText2;
    private TextView amountText;
    private TextView countText;
    private TextView bigCountText;
    private TextView averageAmountText;
    private TextView merchantAllText;
    private TextView merchantVisibleText;

    /**
     * The footer's text view opens MerOrderActivity and leaves this screen on the stack.
     */
    private void addFooter() {
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_mer_order, null);
        ((TextView) footerView.findViewById(R.id.tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(MerOrderActivity.class);
            }
        });
        adapter.setFooterView(footerView);
    }

    /**
     * The summary header goes through the base setHeaderView and the second header goes straight
     * onto the adapter. The text fields kept here are the ones that showTodayOrder and
     * showMerInvoke write to later.
     */
    private void addHeader() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_mer_order, null);
        updateTimeText = headerView.findViewById(R.id.tv_update_time);

        amountText = headerView.findViewById(R.id.tv_amt);
        countText = headerView.findViewById(R.id.tv_count);
        bigCountText = headerView.findViewById(R.id.tv_big_count);
        averageAmountText = headerView.findViewById(R.id.tv_amt_average);
        merchantAllText = headerView.findViewById(R.id.tv_mer_all);
        merchantVisibleText = headerView.findViewById(R.id.tv_mer_visible);
        LinearLayout llMer = headerView.findViewById(R.id.ll_mer);
        LinearLayout llMerHint = headerView.findViewById(R.id.ll_mer_hint);
        // Users with the direct role see neither the merchant count row nor its hint; every other
        // role sees both.
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) {
            llMer.setVisibility(View.GONE);
            llMerHint.setVisibility(View.GONE);
        } else {
            llMer.setVisibility(View.VISIBLE);
            llMerHint.setVisibility(View.VISIBLE);
        }
        setHeaderView(headerView);

        View headerView2 = LayoutInflater.from(context).inflate(R.layout.header_mer_order2, null);
        updateTimeText2 = headerView2.findViewById(R.id.tv_update_time2);
        adapter.setHeaderView(headerView2);
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.layout_empty_color;
    }

    @Override
    public OrderStatsPresenter newP() {
        return new OrderStatsPresenter();
    }

    @Override
    public void loadData() {
        // The summary is reloaded only when a call is not loading more. The merchant page is
        // requested on every call, ten rows for the current pageIndex.
        if (!isLoadingMore) {
            getP().loadTodayOrderInfo();
        }
        getP().loadMerInvokeDetail(startDate, endDate, pageIndex, 10);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MerOrderAdapter();
    }

    @Override
    public void showMerInvoke(MerInvokeBean data) {
        // A fresh load replaces the rows, while a further page is appended after the existing
        // ones.
        if (!isLoadingMore) {
            adapter.getData().clear();
        }
        adapter.addData(data.getMerchantList());
        // The server time is parsed as yyyy-MM-dd HH:mm:ss and only its clock part is shown, so a
        // value ending in 09:30:00 shows as "更新时间 09:30:00". If parsing throws, the raw string is
        // shown instead.
        try {
            Date updateDate = DateUtils.parse2(data.getUpdateTime(), "yyyy-MM-dd HH:mm:ss");
            updateTimeText2.setText("更新时间 " + DateUtils.format2(updateDate, "HH:mm:ss"));
        } catch (ParseException e) {
            e.printStackTrace();
            updateTimeText2.setText("更新时间 " + data.getUpdateTime());
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Both fields are set before the base setup runs because loadData reads them for the
        // merchant query.
        startDate = endDate = TimeUtils.date2String(Calendar.getInstance().getTime(), new SimpleDateFormat("yyyy-MM-dd"));
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("我的交易额");
        setRefreshAndLoadEnabled(true, false);
        // The header and footer call methods on adapter, so they are added only after the base
        // setup.
        addHeader();
        addFooter();
    }

    @Override
    public void showTodayOrder(AgentTodayOrderInfo data) {
        updateTimeText.setText("更新时间 " + data.getUpdateTime());

        amountText.setText(AmountFormatter.format(data.getOrderAmount()));
        countText.setText("" + data.getOrderCount());
        bigCountText.setText("" + data.getBigOrderCount());
        averageAmountText.setText(AmountFormatter.format(data.getEachOrderAmount()));

        merchantAllText.setText("" + data.getMerchantListCount());
        merchantVisibleText.setText("" + data.getEffectiveMerAmount());
    }
}
