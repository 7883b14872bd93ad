/*
 * Lists direct-sales orders from a list given at construction, showing each order type, its amount
 * formatted by AmountFormatter, and its order count.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.DirectOrderItemBean;
import com.taldalix.taldalix_agent.utils.AmountFormatter;

import java.util.List;

/**
 * @类名描述：直营订单adapter
 */
public class DirectOrderAdapter extends BaseQuickAdapter<DirectOrderItemBean, BaseViewHolder> {
    public DirectOrderAdapter(List<DirectOrderItemBean> info) {
        super(R.layout.layout_direct_order_item, info);
    }

    @Override
    protected void convert(BaseViewHolder holder, DirectOrderItemBean item) {
        holder.setText(R.id.tv_type_name, item.getOrderType());
        // The raw order money is passed through AmountFormatter before display.
        holder.setText(R.id.tv_money, AmountFormatter.format(item.getOrderMoney()));
        holder.setText(R.id.tv_num, item.getOrderNum());
    }
}
