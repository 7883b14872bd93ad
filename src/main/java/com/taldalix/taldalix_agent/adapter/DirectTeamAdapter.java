/*
 * Reuses the direct merchant item layout for team members, putting the real name, phone and
 * direct-sales name into the merchant name, type and count views.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.SearchAgentBean;

import java.util.List;

/**
 * @类名描述：直营团队
 */
public class DirectTeamAdapter extends BaseQuickAdapter<SearchAgentBean, BaseViewHolder> {
    public DirectTeamAdapter(List<SearchAgentBean> info) {
        super(R.layout.layout_direct_merchant_item, info);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchAgentBean item) {
        holder.setText(R.id.tv_merchant_name,item.getRealName());
        holder.setText(R.id.tv_merchant_type,item.getPhone());
        holder.setText(R.id.tv_num,item.getDirectSaleName());
    }
}
