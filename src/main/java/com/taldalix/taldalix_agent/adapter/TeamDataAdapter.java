/*
 * Fills one team_data_item row per TeamListBean with the agent name, day and month order amounts,
 * order counts and merchant counts. Only the two amounts go through AmountFormatter, and every
 * other value is passed straight to setText. The constructor supplies no list, so data is given
 * later through BaseQuickAdapter's own methods.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.TeamListBean;
import com.taldalix.taldalix_agent.utils.AmountFormatter;

public class TeamDataAdapter  extends BaseQuickAdapter<TeamListBean, BaseViewHolder> {


    public TeamDataAdapter(){
        super(R.layout.team_data_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamListBean item) {
        helper.setText(R.id.tv_team_name,item.getAgentName());
        // Day and month amounts use AmountFormatter, while the counts below are shown as returned.
        helper.setText(R.id.tv_today_amt,AmountFormatter.format(item.getDayOrderAmt()));
        helper.setText(R.id.tv_today_count,item.getDayOrderCount());
        helper.setText(R.id.tv_mouth_amt,AmountFormatter.format(item.getMonthOrderAmt()));
        helper.setText(R.id.tv_mouth_count,item.getMonthOrderCount());
        helper.setText(R.id.tv_team_mer_count,item.getTotalMer());
        helper.setText(R.id.tv_yestoday_mer,item.getYesterdayMerCount());
        helper.setText(R.id.tv_mouth_mer,item.getMonthOrderMerCount());
    }
}
