/*
 * Lets the user pick projects for an agent from a paged list and returns the choice to the caller.
 * selectedProjects is keyed by project number and is filled first from the list passed in
 * BUNDLE_KEY1. Tapping a row then adds or removes it. The adapter is built with this activity and
 * can read the map through getSelectedProjects. The footer returns the chosen projects with
 * RESULT_OK, sorted by descending proId.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.modelv2.AgentProjectDetailEntity;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.v2.adapter.AgentProjectListAdapter;
import com.taldalix.taldalix_agent.v2.presenter.AgentProjectListPresenter;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ActAgentProjectList extends BaseRefreshActivity<AgentProjectListPresenter> {
    private String type;
    private String agentId;


    /**
     * Insertion-ordered map keyed by project number. Each project appears at most once, and a
     * tapped row's presence here marks it as selected.
     */
    HashMap<String, AgentProjectDetailEntity> selectedProjects = new LinkedHashMap<>();

    public HashMap<String, AgentProjectDetailEntity> getSelectedProjects() {
        return selectedProjects;
    }

    public void setPageData(ListPageBeanV2 listPageBeanV2) {
        if (!isLoadingMore) {
            adapter.setNewData(listPageBeanV2.getRows());
        } else {
            adapter.addData(listPageBeanV2.getRows());
        }
        // Load-more is turned off only when the shown count equals the server total exactly.
        // Example: total 25, and after the last page the adapter holds 25 items, so load-more
        // stops.
        if (adapter.getData().size() == listPageBeanV2.getTotal()) {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public AgentProjectListPresenter newP() {
        return new AgentProjectListPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        agentId = getIntent().getStringExtra("agentId");
        actionBar.getTitleTextView().setText("添加项目活动");
        // Filled before the base setup, so the selection exists before any rows are drawn.
        // Projects from the caller keep the caller's objects until they are tapped off.
        ArrayList<AgentProjectDetailEntity> projects = (ArrayList<AgentProjectDetailEntity>) getIntent().getSerializableExtra("BUNDLE_KEY1");
        if (projects != null) {
            for (AgentProjectDetailEntity project : projects) {
                selectedProjects.put(project.getProjectNo(), project);
            }
        }
        super.initData(savedInstanceState);
        contentList.addItemDecoration(new RecycleViewDivider(context, 1, SizeUtils.dp2px(0.5f), getResources().getColor(R.color.dividerColor)));
        View headerAgentProjectList = LayoutInflater.from(context).inflate(R.layout.header_agent_project_list, null);
        adapter.setHeaderView(headerAgentProjectList);
        View footerAgentProjectList = LayoutInflater.from(context).inflate(R.layout.footer_agent_project_list, null);
        footerAgentProjectList.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                ArrayList<AgentProjectDetailEntity> list = new ArrayList<>(selectedProjects.values());
                // Sorted by descending proId. Example: proIds 3, 7 and 5 are returned as 7, 5, 3.
                // The caller then reorders them by selection order during its merge.
                Collections.sort(list, new Comparator<AgentProjectDetailEntity>() {
                   @Override
                   public int compare(AgentProjectDetailEntity item1, AgentProjectDetailEntity item2) {
                       return (int) (item2.getProId() - item1.getProId());
                   }
                });
                intent.putExtra("BUNDLE_KEY1", list);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        setFooterView2(footerAgentProjectList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AgentProjectDetailEntity item = (AgentProjectDetailEntity) ActAgentProjectList.this.adapter.getItem(position);
                // Presence is checked by project number, so a row whose entry came from the caller
                // counts as selected even when it is a different object.
                if (selectedProjects.get(item.getProjectNo()) == null) {
                    selectedProjects.put(item.getProjectNo(), item);
                } else {
                    selectedProjects.remove(item.getProjectNo());
                }
                // Redraws every row so the adapter can show each row's selection state from the
                // map.
                ActAgentProjectList.this.adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void loadData() {
        // pageIndex comes from the base class and picks the page to load for this agent.
        getP().loadAgentProjects(pageIndex, agentId);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new AgentProjectListAdapter(this);
    }


}
