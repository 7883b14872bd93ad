/*
 * Binds each project to a layout_project_list_item row whose checkable view reflects a selection
 * held by ActAgentProjectList, so the adapter keeps no selection state of its own.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.AgentProjectDetailEntity;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAgentProjectList;

public class AgentProjectListAdapter extends BaseQuickAdapter<AgentProjectDetailEntity, BaseViewHolder> {

    /**
     * Owning activity; every bind reads its selected-projects map.
     */
    ActAgentProjectList activity;

    public AgentProjectListAdapter(ActAgentProjectList activity) {
        super(R.layout.layout_project_list_item);

        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentProjectDetailEntity item) {
        helper.setText(R.id.tv_name, item.getProjectName());

        // A row is checked exactly when the activity's selection map contains the item's project
        // number as a key.
        helper.setChecked(R.id.ct, activity.getSelectedProjects().containsKey(item.getProjectNo()));
    }
}
