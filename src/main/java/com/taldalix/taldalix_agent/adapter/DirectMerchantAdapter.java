/*
 * Lists merchants from a list given at construction, showing each merchant's name, merchant type
 * and agent name.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.DirectMerchantBean;

import java.util.List;

/**
 * @类名描述：查看全部商户
 */
public class DirectMerchantAdapter extends BaseQuickAdapter<DirectMerchantBean.TotalListBean, BaseViewHolder> {
    public DirectMerchantAdapter(List<DirectMerchantBean.TotalListBean> info) {
        super(R.layout.layout_direct_merchant_item, info);
    }

    @Override
    protected void convert(BaseViewHolder holder, DirectMerchantBean.TotalListBean item) {
        holder.setText(R.id.tv_merchant_name, item.getMerchantName());
        // The merchant type is set as text here, so the bean supplies it already as display text.
        holder.setText(R.id.tv_merchant_type, item.getMerchantType());
        holder.setText(R.id.tv_num, item.getAgentName());
    }
}
