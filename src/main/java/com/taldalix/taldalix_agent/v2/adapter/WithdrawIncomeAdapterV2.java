/*
 * Shows each withdrawal-income row as a merchant name with its total amount, reusing the
 * trade-detail item layout.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.WithdrawIncomeEntity;
import com.taldalix.taldalix_agent.utils.AmountFormatter;

public class WithdrawIncomeAdapterV2
        extends BaseQuickAdapter<WithdrawIncomeEntity.PageDataBean.RowsBean, BaseViewHolder> {

    public WithdrawIncomeAdapterV2() {
        super(R.layout.layout_trad_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawIncomeEntity.PageDataBean.RowsBean item) {
        helper.setText(R.id.tv_shop_name, item.getMerchantName());
        // Concatenating with "" turns the total into its string form, which is what
        // AmountFormatter.format takes.
        helper.setText(R.id.tv_shop_money, AmountFormatter.format(item.getTotalAmt() + ""));
    }
}
