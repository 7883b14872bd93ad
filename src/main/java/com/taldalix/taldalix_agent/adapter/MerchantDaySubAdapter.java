/*
 * Binds one row per merchant with day-by-day order figures: the name, top level, a rate shown as a
 * percentage, two daily order counts and two agent names.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.MerchantDaySubBean;

public class MerchantDaySubAdapter extends BaseQuickAdapter<MerchantDaySubBean.ListBean, BaseViewHolder> {
    public MerchantDaySubAdapter() {
        super(R.layout.layout_merchant_day_sub_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MerchantDaySubBean.ListBean bean) {
        holder.setText(R.id.tv_name, bean.getMerchantName());
        holder.setText(R.id.tv_max_lv, bean.getMerchantTopLevel());
        // The rate goes through Double.valueOf, is multiplied by 100 and printed with one decimal,
        // so 0.1234 becomes "12.3%". The decimal mark follows the default locale.
        holder.setText(R.id.tv_last_time, String.format("%.1f", Double.valueOf(bean.getOrderCountDayRate()) * 100) + "%");
        holder.setText(R.id.tv_con_days, bean.getPreDayOrderCount() + "");
        holder.setText(R.id.tv_in_days, bean.getBeforePreDayOrderCount() + "");
        holder.setText(R.id.tv_bd, bean.getAgentNameBD());
        holder.setText(R.id.tv_bdm, bean.getAgentNameBDM());
    }
}
