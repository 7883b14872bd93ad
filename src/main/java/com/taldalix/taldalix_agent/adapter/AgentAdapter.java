/*
 * Binds SearchAgentBean rows into the direct-merchant item layout, reusing its name, type and
 * count views for the agent's real name, phone and direct-sale name.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.SearchAgentBean;

/**
 * 代理商行：姓名、手机号（可点击）和所属直销
 */
public class AgentAdapter extends BaseQuickAdapter<SearchAgentBean, BaseViewHolder> {

    public AgentAdapter() {
        super(R.layout.layout_direct_merchant_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchAgentBean item) {
        holder.setText(R.id.tv_merchant_name, item.getRealName());
        holder.setText(R.id.tv_merchant_type, item.getPhone());
        holder.setText(R.id.tv_num, item.getDirectSaleName());
        // Registers the phone view for child clicks, so the host's child-click listener receives
        // taps on it.
        holder.addOnClickListener(R.id.tv_merchant_type);
    }
}
