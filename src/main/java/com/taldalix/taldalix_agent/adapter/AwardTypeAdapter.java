/*
 * Binds each AwardTypeBean's name into the single text view of the search-agent item layout, the
 * same view StatusPopAdapter fills with its option strings.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.AwardTypeBean;

/**
 * 奖励类型行：类型名称
 */
public class AwardTypeAdapter extends BaseQuickAdapter<AwardTypeBean, BaseViewHolder> {

    public AwardTypeAdapter() {
        super(R.layout.layout_search_agent_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, AwardTypeBean item) {
        holder.setText(R.id.tv_agent_info, item.getName());
    }
}
