/*
 * Binds ranked merchant rows. The first three rows show medal images instead of a number and later
 * rows show their 1-based rank, alongside the merchant name, agent name, formatted total amount
 * and order count.
 */
package com.taldalix.taldalix_agent.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.MerchantInfoBean;
import com.taldalix.taldalix_agent.utils.AmountFormatter;

public class MerOrderAdapter extends BaseQuickAdapter<MerchantInfoBean, BaseViewHolder> {

    public MerOrderAdapter() {
        super(R.layout.mer_order_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, MerchantInfoBean merchantInfoBean) {
        // The rank comes from indexOf, which returns the first element equal to this bean, so
        // equal beans share the first one's rank.
        int i = getData().indexOf(merchantInfoBean);
        TextView tv = (TextView) holder.getView(R.id.tv_lv);
        if (i == 0) {
            tv.setText("");
            tv.setBackground(mContext.getResources().getDrawable(R.mipmap.num_one));
        } else if (i == 1) {
            tv.setText("");
            tv.setBackground(mContext.getResources().getDrawable(R.mipmap.num_two));
        } else if (i == 2) {
            tv.setText("");
            tv.setBackground(mContext.getResources().getDrawable(R.mipmap.num_therr));
        } else {
            // From the fourth row on, the background is cleared and the rank is printed 1-based,
            // so index 3 shows "4".
            tv.setText("" + (i + 1));
            tv.setBackground(null);
        }
        holder.setText(R.id.tv_mer_name, merchantInfoBean.getMerName());
        holder.setText(R.id.tv_agent_name, merchantInfoBean.getAgentName());

        // The amount is turned into a string before AmountFormatter receives it, and the order
        // count becomes text the same way.
        holder.setText(R.id.tv_amt, AmountFormatter.format(merchantInfoBean.getAllAmount() + ""));
        holder.setText(R.id.tv_count, merchantInfoBean.getOrderCount() + "");

    }
}
