/*
 * Binds each MerOrderEntity to a layout_trad_detail_item row. The row shows the merchant name, the
 * order count with a 笔 suffix and the order amount, which is converted to a string and formatted
 * by AmountFormatter. ActTranDetail uses this adapter for its merchant list.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.MerOrderEntity;
import com.taldalix.taldalix_agent.utils.AmountFormatter;

public class AgentMerOrderAdapter extends BaseQuickAdapter<MerOrderEntity, BaseViewHolder> {
    public AgentMerOrderAdapter() {
        super(R.layout.layout_trad_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerOrderEntity item) {
        helper.setText(R.id.tv_shop_name, item.getMerchantName());
        helper.setText(R.id.tv_count, item.getTotalOrderCount() + "笔");
        helper.setText(R.id.tv_shop_money, AmountFormatter.format("" + item.getTotalOrderAmount()));
    }
}
