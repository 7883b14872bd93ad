/*
 * Lists merchant transaction activity for today, ten rows per page, using the shared refresh
 * activity's paging. It implements the home-view interface so the order-stats presenter can call
 * it, but it only acts on the merchant result and ignores today's order summary. loadData asks for
 * the current page, and showMerInvoke either replaces or appends rows and then passes the total to
 * the no-more footer check.
 */
package com.taldalix.taldalix_agent.activity.direct;

import android.os.Bundle;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.MerOrderAdapter;
import com.taldalix.taldalix_agent.model.AgentTodayOrderInfo;
import com.taldalix.taldalix_agent.model.MerInvokeBean;
import com.taldalix.taldalix_agent.persenter.AgentHomeView;
import com.taldalix.taldalix_agent.persenter.OrderStatsPresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MerOrderActivity extends BaseRefreshActivity<OrderStatsPresenter> implements AgentHomeView {
    private String startDate;

    private String endDate;

    @Override
    public OrderStatsPresenter newP() {
        return new OrderStatsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both dates are set to today before super.initData, so any load the base setup starts
        // already has the dates and never sends them as null.
        startDate = endDate = TimeUtils.date2String(Calendar.getInstance().getTime(), new SimpleDateFormat("yyyy-MM-dd"));
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("商户");
    }

    @Override
    public void showTodayOrder(AgentTodayOrderInfo agentTodayOrderInfo) {
        // do nothing
    }

    @Override
    public void showMerInvoke(MerInvokeBean model){
        // A refresh clears the old rows, and load-more appends the next page of ten after them.
        if (!isLoadingMore){
            adapter.getData().clear();
        }
        adapter.addData(model.getMerchantList());
        showNoMoreFooter(model.getTotalList());
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MerOrderAdapter();
    }

    @Override
    public void loadData() {
        // The page size is fixed at 10 here and is not taken from the base class's pageSize.
        getP().loadMerInvokeDetail(startDate, endDate, pageIndex, 10);
    }
}
