/*
 * Shows the projects bound to an agent and lets the user add, remove and re-rate them before
 * saving. The list lives in the adapter, which loadData fills only in "edit" mode. A copy of the
 * loaded rows is kept in rows. Two screens started for a result change the list. Request 1001
 * opens ActAgentProjectList, and its selection is merged in by mergeProjects. Request 1002 opens
 * ActAgentProjectRateSet for one item, and the returned item replaces the entry with the same
 * project number. The footer sends the current list and the loaded rows to the presenter's
 * updateAgentRates.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.modelv2.AgentProjectDetailEntity;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.v2.adapter.AgentProjectAdapter;
import com.taldalix.taldalix_agent.v2.presenter.AgentProjectPresenter;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ActAgentProject extends BaseRefreshActivity<AgentProjectPresenter> {
    private String type;
    private String agentId;
    /**
     * Copy of the rows as last loaded. Later adapter edits leave it unchanged, so updateAgentRates
     * gets the old binding and the edited list side by side.
     */
    private List rows = new ArrayList<>();

    /**
     * 合并两个集合项目：按所选项目的顺序返回，已存在的项目保留当前数据
     */
    private List<AgentProjectDetailEntity> mergeProjects(List<AgentProjectDetailEntity> agentProjects, ArrayList<AgentProjectDetailEntity> selectedProjectList) {
        List<AgentProjectDetailEntity> projects = new ArrayList<>();
        // If either list is null, the result is an empty list.
        if (agentProjects != null && selectedProjectList != null) {
            if (agentProjects.size() == 0 && selectedProjectList.size() == 0) {
                return projects;
            }
            // A LinkedHashMap keeps insertion order, and replacing a value under an existing key
            // keeps its position, so values() follows the selection order. If the same project
            // number appears twice in the selection, the first position is kept with the later
            // object.
            HashMap selectedProjects = new LinkedHashMap<>();
            for (AgentProjectDetailEntity selectedProject : selectedProjectList) {
                selectedProjects.put(selectedProject.getProjectNo(), selectedProject);
            }
            // Only projects that were selected are replaced, and projects not in the selection are
            // dropped. Example: selected [A, B, C] and shown [B', D] gives [A, B', C], so B keeps
            // its edited rate and D is removed.
            for (AgentProjectDetailEntity agentProject : agentProjects) {
                if (selectedProjects.containsKey(agentProject.getProjectNo())) {
                    selectedProjects.put(agentProject.getProjectNo(), agentProject);
                }
            }
            projects = new ArrayList<>(selectedProjects.values());
            return projects;
        } else {
            return projects;
        }
    }

    public void setPageData(ListPageBeanV2 listPageBeanV2) {
        // A null page leaves the previous copy in rows.
        if (listPageBeanV2.getRows()!=null){
            rows=new ArrayList<>(listPageBeanV2.getRows());
        }
        // isLoadingMore comes from the base class. A refresh replaces the list and a load-more
        // appends to it.
        if (!isLoadingMore) {
            adapter.setNewData(listPageBeanV2.getRows());
        } else {
            adapter.addData(listPageBeanV2.getRows());
        }
    }

    @Override
    public AgentProjectPresenter newP() {
        return new AgentProjectPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // loadData reads type and agentId, so both are taken from the intent before the base setup
        // runs.
        type = getIntent().getStringExtra("type");
        agentId = getIntent().getStringExtra("agentId");
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("添加项目活动");
        actionBar.getRightImageView().setImageResource(R.mipmap.top_add);
        actionBar.getRightImageView().setVisibility(View.VISIBLE);
        actionBar.getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = getIntent().getExtras();
                // Passes the shown projects to the picker so they start out selected there. The
                // cast assumes getData returns an ArrayList at runtime.
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    ArrayList<AgentProjectDetailEntity> projects = (ArrayList<AgentProjectDetailEntity>) adapter.getData();
                    bundle.putSerializable("BUNDLE_KEY1", projects);
                }
                // Request code 1001 is handled in onActivityResult, which merges the picker's
                // answer into this list.
                ActivityUtils.startActivityForResult(bundle, context, ActAgentProjectList.class, 1001);
            }
        });
        contentList.addItemDecoration(new RecycleViewDivider(context, 1, SizeUtils.dp2px(10), getResources().getColor(R.color.white)));
        View headerAgentProject = LayoutInflater.from(context).inflate(R.layout.header_agent_project, null);
        adapter.setHeaderView(headerAgentProject);
        View footerAgentProjectList = LayoutInflater.from(context).inflate(R.layout.footer_agent_project_list, null);

        footerAgentProjectList.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<AgentProjectDetailEntity> chooseProjects = ((AgentProjectAdapter) adapter).getData();
                // Sends both the edited list and the rows copy, so the presenter can compare the
                // new binding with the old one.
                getP().updateAgentRates(agentId, chooseProjects,rows);
            }
        });
        adapter.setFooterView(footerAgentProjectList);
        View emptyAgentProject = LayoutInflater.from(context).inflate(R.layout.empty_agent_project, null);
        emptyAgentProject.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view opens the picker with no preselected projects, because the list
                // is empty.
                Bundle bundle = getIntent().getExtras();
                ActivityUtils.startActivityForResult(bundle, context, ActAgentProjectList.class, 1001);
            }
        });
        adapter.setEmptyView(emptyAgentProject);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AgentProjectDetailEntity item = ((AgentProjectAdapter) ActAgentProject.this.adapter).getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_delete://删除项目
                        MessageDialog.show(context, "提示", "是否删除本项目?", "确定", "取消")
                                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        // Refuses to delete the last project, so the list never
                                        // becomes empty through this dialog.
                                        if (ActAgentProject.this.adapter.getData().size() == 1) {
                                            ToastUtils.showShort("必须至少关联一个项目");
                                        } else {
                                            // Here adapter is the callback's parameter, which is
                                            // the same adapter as the activity's field.
                                            adapter.remove(position);
                                        }
                                        return false;
                                    }
                                }).setCancelable(false);
                        break;
                    case R.id.iv_editor://修改项目费率
                        Bundle bundle = getIntent().getExtras();
                        // Request 1002 returns the edited item under the same key, and it is
                        // matched back by project number.
                        bundle.putSerializable("BUNDLE_KEY1", item);
                        ActivityUtils.startActivityForResult(bundle, context, ActAgentProjectRateSet.class, 1002);
                        break;


                }
            }
        });
        // Refresh and load-more are turned off in both modes, so the list changes only through
        // loadData and local edits.
        if (TextUtils.equals(type, "edit")) {
            setRefreshAndLoadEnabled(false, false);
        } else {
            setRefreshAndLoadEnabled(false, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example after leaving the child screen with back, leaves the list
        // unchanged.
        if (data != null) {
            switch (requestCode) {
                case 1001:
                    ArrayList<AgentProjectDetailEntity> selectedProjectList = (ArrayList<AgentProjectDetailEntity>) data.getSerializableExtra("BUNDLE_KEY1");
                    List<AgentProjectDetailEntity> agentProjects = adapter.getData();
                    List<AgentProjectDetailEntity> projects = mergeProjects(agentProjects, selectedProjectList);
                    adapter.setNewData(projects);
                    break;
                case 1002://修改项目费率
                    AgentProjectDetailEntity bean = (AgentProjectDetailEntity) data.getSerializableExtra("BUNDLE_KEY1");
                    // Stops at the first item with the same project number. If none matches, the
                    // returned item is discarded.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (TextUtils.equals(((AgentProjectDetailEntity) adapter.getItem(i)).getProjectNo(), bean.getProjectNo())) {
                            adapter.setData(i, bean);
                            break;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected boolean isAutoRefresh() {
        // No automatic refresh on open. In modes other than "edit", loadData loads nothing and the
        // empty view is shown.
        return false;
    }

    @Override
    public void loadData() {
        if (TextUtils.equals(type, "edit")) {
            getP().loadBindProjects(agentId);
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new AgentProjectAdapter();
    }

    public void updateAgentSuccess() {
        MessageDialog.show(this, "提示", "项目保存成功", "确定")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // The false argument keeps ActAgentList open and finishes only the
                        // activities above it, including this one.
                        ActivityUtils.finishToActivity(ActAgentList.class, false);
                        return false;
                    }
                }).setCancelable(false);
    }

}
