/*
 * Lists team transaction summaries in a refreshable list, and tapping a row opens that agent's
 * detail screen. loadData asks the presenter for a page, and the presenter returns rows through
 * onOrdersLoaded. The click handler packs the row's agent id and name into a Bundle for
 * ActTeamOrderDetail.
 */
package com.taldalix.taldalix_agent.v2.activity.direct;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.TeamOrderAdapter;
import com.taldalix.taldalix_agent.model.TeamOrderBean;
import com.taldalix.taldalix_agent.v2.presenter.TeamOrderListPresenter;

import java.util.List;

public class ActTeamOrder extends BaseRefreshActivity<TeamOrderListPresenter> {

    public void onOrdersLoaded(List<TeamOrderBean.DataBean> data) {
        // Loading more appends to the rows already shown, while a refresh replaces them all.
        if (isLoadingMore) {
            adapter.addData(data);
        } else {
            adapter.replaceData(data);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("战队交易汇总");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TeamOrderBean.DataBean dataBean = (TeamOrderBean.DataBean) ActTeamOrder.this.adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("info", dataBean);
                // ActTeamOrderDetail reads "agentId" to load its data and "title" for its header,
                // so these keys must match.
                bundle.putString("agentId", dataBean.getAgentId());
                bundle.putString("title", dataBean.getAgentName());
                ActivityUtils.startActivity(bundle, ActTeamOrderDetail.class);
            }
        });
        // Refresh is turned on and load-more is turned off for this list.
        setRefreshAndLoadEnabled(true, false);
    }

    @Override
    public void loadData() {
        getP().loadTeamOrders(pageIndex, pageSize);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new TeamOrderAdapter();
    }

    @Override
    public TeamOrderListPresenter newP() {
        return new TeamOrderListPresenter();
    }
}
