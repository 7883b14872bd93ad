/*
 * Fills the detailed lost-merchant row from the same record type as the overview list, adding the
 * merchant's top level and the BD and BDM agent names.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.LostMerchantBean;
import com.taldalix.taldalix_agent.utils.DateUtils;

import java.util.Date;

public class LostMerchantAdapter extends BaseQuickAdapter<LostMerchantBean.DataBean, BaseViewHolder> {

    public LostMerchantAdapter() {
        super(R.layout.layout_lost_merchant_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LostMerchantBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getMerchantName());
        helper.setText(R.id.tv_max_lv, item.getMerchantTopLevel());
        // The last trade date is taken as epoch milliseconds; the report-interval day count below
        // is concatenated with "" so it is bound as text, not as a string resource id.
        helper.setText(R.id.tv_last_time, DateUtils.formatDefault(new Date(item.getLastTradeDate())));
        helper.setText(R.id.tv_con_days, (item.getIntervalLastTradeDays()));
        helper.setText(R.id.tv_in_days, item.getIntervalReportDays() + "");
        helper.setText(R.id.tv_bd, item.getAgentNameBD());
        helper.setText(R.id.tv_bdm, item.getAgentNameBDM());
    }
}
