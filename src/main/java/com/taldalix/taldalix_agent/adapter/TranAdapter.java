/*
 * Shows one layout_trad_detail_item row per MerchantInfoBean with the merchant name, order count
 * and formatted total amount.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.MerchantInfoBean;
import com.taldalix.taldalix_agent.utils.AmountFormatter;

public class TranAdapter extends BaseQuickAdapter<MerchantInfoBean, BaseViewHolder> {

    public TranAdapter() {
        super(R.layout.layout_trad_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantInfoBean item) {
        helper.setText(R.id.tv_shop_name, item.getMerName());
        // The count gets a fixed unit suffix, and the amount is turned into a String before
        // formatting.
        helper.setText(R.id.tv_count, item.getOrderCount() + "笔");
        helper.setText(R.id.tv_shop_money, AmountFormatter.format(item.getAllAmount() + ""));
    }
}
