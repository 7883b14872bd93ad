/*
 * Binds lost-merchant records into the overview row: merchant name, days since report, last trade
 * date and days since last trade; no list is passed at construction.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.LostMerchantBean;
import com.taldalix.taldalix_agent.utils.DateUtils;

import java.util.Date;

public class LostMerOverViewAdapter extends BaseQuickAdapter<LostMerchantBean.DataBean, BaseViewHolder> {

    public LostMerOverViewAdapter() {
        super(R.layout.layout_lost_mer_overview_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LostMerchantBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getMerchantName());
        // Appending "" turns the day count into a String, so the text overload of setText is used
        // rather than the string-resource one.
        helper.setText(R.id.tv_in_days, item.getIntervalReportDays() + "");
        // The last trade date is read as epoch milliseconds and formatted by
        // DateUtils.formatDefault.
        helper.setText(R.id.tv_last_time, DateUtils.formatDefault(new Date(item.getLastTradeDate())));
        helper.setText(R.id.tv_con_days, (item.getIntervalLastTradeDays()));
    }
}
