/*
 * Lists team order summaries from TeamOverviewPresenter, one page per loadData call for the
 * current pageIndex and pageSize. Tapping a row opens TeamOrderDetailActivity for that row's
 * agent, passing along the data it needs.
 */
package com.taldalix.taldalix_agent.activity.direct;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.TeamOrderAdapter;
import com.taldalix.taldalix_agent.model.TeamOrderBean;
import com.taldalix.taldalix_agent.persenter.TeamOverviewPresenter;

import java.util.List;

public class TeamOrderActivity extends BaseRefreshActivity<TeamOverviewPresenter> {

    @Override
    public TeamOverviewPresenter newP() {
        return new TeamOverviewPresenter();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new TeamOrderAdapter();
    }

    @Override
    public void loadData() {
        getP().loadOverview(pageIndex, pageSize);
    }

    /**
     * A further page is appended to the list; any other load replaces the whole list.
     */
    public void showOrderList(List orderList) {
        if (isLoadingMore) {
            adapter.addData(orderList);
        } else {
            adapter.replaceData(orderList);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("战队交易汇总");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row is passed as the parcelable "info", together with its agentId
                // and agentName. TeamOrderDetailActivity reads agentId to load its data and uses
                // "title" for its action bar.
                TeamOrderBean.DataBean item = (TeamOrderBean.DataBean) TeamOrderActivity.this.adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("info", item);
                bundle.putString("agentId", item.getAgentId());
                bundle.putString("title", item.getAgentName());
                ActivityUtils.startActivity(bundle, TeamOrderDetailActivity.class);
            }
        });
        setRefreshAndLoadEnabled(true, false);

    }
}
