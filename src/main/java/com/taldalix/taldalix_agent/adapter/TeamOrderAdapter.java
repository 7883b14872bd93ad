/*
 * Fills one layout_team_order_item row per TeamOrderBean.DataBean with the agent name, a today
 * count, and total and per-unit values for order amount, order count and active merchants. Amounts
 * pass through AmountFormatter, while counts are turned into text by appending an empty string.
 * The constructor takes no list, so data arrives through BaseQuickAdapter's own methods.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.TeamOrderBean;
import com.taldalix.taldalix_agent.utils.AmountFormatter;

public class TeamOrderAdapter extends BaseQuickAdapter<TeamOrderBean.DataBean, BaseViewHolder> {


    public TeamOrderAdapter() {
        super(R.layout.layout_team_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamOrderBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getAgentName());
        // Wraps the count in a fixed "today" prefix and a people-unit suffix.
        helper.setText(R.id.tv_num, "今日：" + item.getCurDirAgentCount() + "人");
        // Appending "" turns the numeric amount into a String before AmountFormatter gets it.
        helper.setText(R.id.tv_money_total, AmountFormatter.format(item.getSumOrderAmount() + ""));
        helper.setText(R.id.tv_money_one, AmountFormatter.format(item.getAverageOrderAmount() + ""));
        // Appending "" makes setText receive the number as text.
        helper.setText(R.id.tv_order_num_total, item.getSumOrderCount() + "");
        helper.setText(R.id.tv_order_num_one, item.getAverageOrderCount() + "");
        helper.setText(R.id.tv_merchant_total, item.getSumActiveMerchantCount() + "");
        helper.setText(R.id.tv_merchant_one, item.getAverageActiveMerchantCount() + "");
    }
}
