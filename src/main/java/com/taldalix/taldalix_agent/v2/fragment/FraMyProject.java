/*
 * Shows the current user's projects in a pull-to-refresh list built on BaseRefreshFragment, with
 * ProductCountPresenter as its presenter. Loading more is switched off and isAutoRefresh returns
 * false, so the rows arrive through onProjectsLoaded. Pulling down posts a ProjectChangedEvent on
 * the event bus instead of loading here. Tapping a row's edit icon opens the rate settings for
 * that project.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshFragment;
import com.taldalix.taldalix_agent.modelv2.AgentProjectDetailEntity;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAgentProjectRateSet;
import com.taldalix.taldalix_agent.v2.adapter.AgentMyProjectAdapter;
import com.taldalix.taldalix_agent.v2.presenter.ProductCountPresenter;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;

import event.ProjectChangedEvent;

import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

public class FraMyProject extends BaseRefreshFragment<ProductCountPresenter> {
    @Override
    public BaseQuickAdapter createAdapter() {
        return new AgentMyProjectAdapter();
    }

    /**
     * Closes the loading dialog, then replaces the adapter's whole data set with entities, so each
     * call shows only the latest list.
     */
    public void onProjectsLoaded(List<AgentProjectDetailEntity> entities) {
        disDialog();
        adapter.setNewData(entities);
    }

    /**
     * Left empty because initData turns loading more off with setRefreshAndLoadEnabled(true,
     * false).
     */
    @Override
    public void loadMoreData() {//不需要加载更多
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Puts a 10dp white gap between rows; SizeUtils converts it to pixels, e.g. 30px at a
        // screen density of 3.
        contentList.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL,
                SizeUtils.dp2px(10), getResources().getColor(R.color.white)));
        setRefreshAndLoadEnabled(true, false);

        // Only the iv_editor child is handled. It passes the tapped project, type "my" and the
        // current user's agent id to ActAgentProjectRateSet.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AgentProjectDetailEntity entity = (AgentProjectDetailEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_editor:
                        //费率设置
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("BUNDLE_KEY1", entity);
                        bundle1.putString("type", "my");
                        bundle1.putString("agentId", UserSession.getUser().getAgentId());
                        ActivityUtils.startActivity(bundle1, context, ActAgentProjectRateSet.class);
                        break;
                }
            }
        });

        // Pull-to-refresh only posts an event, so the reload depends on whichever subscriber
        // handles ProjectChangedEvent.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 下拉刷新时发出项目变更事件
                EventBus.getDefault().post(new ProjectChangedEvent());
            }
        });
    }

    /**
     * Arguments are an empty Bundle, so no values are passed in.
     */
    public static FraMyProject newInstance() {
        FraMyProject fraMyProject = new FraMyProject();
        fraMyProject.setArguments(new Bundle());
        return fraMyProject;
    }

    @Override
    public ProductCountPresenter newP() {
        return new ProductCountPresenter();
    }

    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

}
