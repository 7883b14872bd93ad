/*
 * Binds one row of a ranking list of agents by order count and order amount. The row's position in
 * the adapter decides the rank badge. The amount is formatted through AmountFormatter before it is
 * shown.
 */
package com.taldalix.taldalix_agent.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.MerchantAddSortBean;
import com.taldalix.taldalix_agent.utils.AmountFormatter;

public class MerchantOrderSortAdapter extends BaseQuickAdapter<MerchantAddSortBean.DataBean, BaseViewHolder> {

    public MerchantOrderSortAdapter() {
        super(R.layout.layout_merchant_order_sort_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantAddSortBean.DataBean item) {

        // The adapter position, not a field of the item, decides the rank, so the list must
        // already be sorted in rank order. Positions 0 to 2 get an image badge with empty text.
        // Any later position shows the rank as text, so position 3 shows "4". The empty text and
        // the null background clear whatever a recycled row showed before.
        int position = helper.getAdapterPosition();
        TextView tv_lv = helper.getView(R.id.tv_lv);
        if (position == 0) {
            tv_lv.setText("");
            tv_lv.setBackground(mContext.getResources().getDrawable(R.mipmap.num_one));
        } else if (position == 1) {
            tv_lv.setText("");
            tv_lv.setBackground(mContext.getResources().getDrawable(R.mipmap.num_two));
        } else if (position == 2) {
            tv_lv.setText("");
            tv_lv.setBackground(mContext.getResources().getDrawable(R.mipmap.num_therr));
        } else {
            tv_lv.setText("" + (position + 1));
            tv_lv.setBackground(null);
        }

        helper.setText(R.id.tv_name, item.getAgentName());
        helper.setText(R.id.tv_order_num, item.getSumOrderCount());
        helper.setText(R.id.tv_order_money, AmountFormatter.formatAmount(item.getSumOrderAmount()));

    }
}
