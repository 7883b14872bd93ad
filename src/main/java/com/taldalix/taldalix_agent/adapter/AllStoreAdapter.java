/*
 * Binds AllStoreEntity rows into one trade-detail layout; each item says by isHeader whether it is
 * a section title or an order row.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.AllStoreEntity;
import com.taldalix.taldalix_agent.utils.AmountFormatter;

import java.util.List;

/**
 * 商户交易分组列表：分组行显示日期、笔数和金额，交易行显示订单号
 */
public class AllStoreAdapter extends BaseQuickAdapter<AllStoreEntity, BaseViewHolder> {

    public AllStoreAdapter(List<AllStoreEntity> data) {
        super(R.layout.layout_trad_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AllStoreEntity item) {
        if (item.isHeader) {
            holder.setText(R.id.tv_shop_name, item.header);
            // Header rows blank the count and amount views, because a recycled view may still hold
            // a previous order row's values.
            holder.setText(R.id.tv_count, "");
            holder.setText(R.id.tv_shop_money, "");
        } else {
            holder.setText(R.id.tv_shop_name, item.getDataBean().getOrderId());
            // For an allCount of 3 this shows "3笔".
            holder.setText(R.id.tv_count, item.getDataBean().getAllCount() + "笔");
            holder.setText(R.id.tv_shop_money, AmountFormatter.format(String.valueOf(item.getDataBean().getAllAmount())));
        }
    }
}
