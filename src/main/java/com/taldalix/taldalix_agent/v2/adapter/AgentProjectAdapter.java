/*
 * Binds each project to a layout_project_item row with its name and with edit and delete icons.
 * Both icons are registered as child click targets for the adapter's item-child click listener.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.AgentProjectDetailEntity;

public class AgentProjectAdapter extends BaseQuickAdapter<AgentProjectDetailEntity, BaseViewHolder> {
    public AgentProjectAdapter() {
        super(R.layout.layout_project_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentProjectDetailEntity item) {
        helper.setText(R.id.tv_name, item.getProjectName());

        helper.addOnClickListener(R.id.iv_editor);
        helper.addOnClickListener(R.id.iv_delete);

        // setGone shows the edit icon when the profit-rate flag is true and sets it to GONE when
        // the flag is false.
        helper.setGone(R.id.iv_editor, item.isProfitRateFlag());
    }
}
