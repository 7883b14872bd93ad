/*
 * Binds each project to a layout_my_project_item row showing the project name. It registers the
 * edit icon as a child click target, so taps on that icon reach the adapter's item-child click
 * listener instead of the row click.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.AgentProjectDetailEntity;

public class AgentMyProjectAdapter extends BaseQuickAdapter<AgentProjectDetailEntity, BaseViewHolder> {
    public AgentMyProjectAdapter() {
        super(R.layout.layout_my_project_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentProjectDetailEntity item) {
        helper.setText(R.id.tv_name, item.getProjectName());

        helper.addOnClickListener(R.id.iv_editor);
    }
}
