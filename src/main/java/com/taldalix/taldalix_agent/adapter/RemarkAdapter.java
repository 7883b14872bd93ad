/*
 * Lists remarks with their content and creation time. createTime arrives as a string of epoch
 * milliseconds, is parsed to a long and formatted as yyyy-MM-dd HH:mm:ss, so a non-numeric or null
 * value throws during binding.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.RemarkBean;
import com.taldalix.taldalix_agent.utils.DateUtils;

import java.util.Date;

/**
 * 备注适配器
 */
public class RemarkAdapter extends BaseQuickAdapter<RemarkBean.DataBean, BaseViewHolder> {

    public RemarkAdapter() {
        super(R.layout.layout_remark);
    }

    @Override
    protected void convert(BaseViewHolder holder, RemarkBean.DataBean item) {
        holder.setText(R.id.tvTime, DateUtils.format2(new Date(Long.parseLong(item.getCreateTime())), "yyyy-MM-dd HH:mm:ss"));
        holder.setText(R.id.tvName, item.getRemarkContent());
    }
}
