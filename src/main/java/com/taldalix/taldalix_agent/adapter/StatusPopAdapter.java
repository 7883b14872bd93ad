/*
 * Lists the filter option strings given to the constructor, one per row, each set as the text of
 * the search-agent item layout's only bound view.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;

import java.util.List;

/**
 * 状态筛选弹窗的选项行
 */
public class StatusPopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StatusPopAdapter(List<String> items) {
        super(R.layout.layout_search_agent_item, items);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_agent_info, item);
    }
}
