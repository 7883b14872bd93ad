/*
 * Renders each agent search result as a single line: the real name, then the phone number inside
 * full-width parentheses.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.SearchAgentBean;

/**
 * 搜索代理商
 */

public class SearchAgentAdapter extends BaseQuickAdapter<SearchAgentBean, BaseViewHolder> {
    public SearchAgentAdapter() {
        super(R.layout.layout_search_agent_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchAgentBean item) {
        holder.setText(R.id.tv_agent_info, item.getRealName() + "（" + item.getPhone() + "）");
    }
}
