/*
 * Shows one layout_trad_detail_item row per WithdrawIncomeBean.TotalListBean with the merchant
 * name and formatted amount.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.WithdrawIncomeBean;
import com.taldalix.taldalix_agent.utils.AmountFormatter;

public class WithdrawIncomeAdapter extends BaseQuickAdapter<WithdrawIncomeBean.TotalListBean, BaseViewHolder> {

    public WithdrawIncomeAdapter() {
        super(R.layout.layout_trad_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawIncomeBean.TotalListBean item) {
        helper.setText(R.id.tv_shop_name, item.getMerchantName());
        // The count view in this shared layout is not set here, so it keeps whatever the layout
        // defines.
        helper.setText(R.id.tv_shop_money, AmountFormatter.format(item.getMerchantAmount() + ""));
    }
}
