/*
 * Shows a paged list of per-merchant order statistics for today, opened from the footer of
 * ActMerOrderToday. initData fixes beginDate and endDate to today's date in yyyy-MM-dd, and
 * loadData asks OrderStatisticsPresenter for page pageIndex of size 10 with an empty first
 * argument. Results come back through showMerInvoke, which either replaces or appends rows.
 */
package com.taldalix.taldalix_agent.v2.activity.overview;

import android.os.Bundle;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.modelv2.AgentTodayOrderEntity;
import com.taldalix.taldalix_agent.modelv2.MerInvokeEntity;
import com.taldalix.taldalix_agent.v2.adapter.MerOrderAdapterV2;
import com.taldalix.taldalix_agent.v2.presenter.AgentOrderView;
import com.taldalix.taldalix_agent.v2.presenter.OrderStatisticsPresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ActMerOrderSort extends BaseRefreshActivity<OrderStatisticsPresenter> implements AgentOrderView {
    private String beginDate;
    private String endDate;
    @Override
    public void showMerInvoke(MerInvokeEntity data) {
        // A refresh replaces the rows and loading more appends the next page; the footer then
        // compares against the server total.
        if (!isLoadingMore) {
            adapter.getData().clear();
            adapter.setNewData(data.getPageData().getRows());
        }else{
            adapter.addData(data.getPageData().getRows());
        }
        showNoMoreFooter(data.getPageData().getTotal());
    }

    @Override
    public void showTodayOrder(AgentTodayOrderEntity data) {

    }

    @Override
    public OrderStatisticsPresenter newP() {
        return new OrderStatisticsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Begin and end are the same day, so the query covers only today; they are set before
        // super.initData so they are ready if the base setup starts a load.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        beginDate = TimeUtils.date2String(Calendar.getInstance().getTime(), sdf);
        endDate = beginDate;
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("商户");
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.layout_empty_color;
    }

    @Override
    public void loadData() {
        getP().loadMerOrderStatistics("", beginDate, endDate, pageIndex, 10);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MerOrderAdapterV2();
    }
}
