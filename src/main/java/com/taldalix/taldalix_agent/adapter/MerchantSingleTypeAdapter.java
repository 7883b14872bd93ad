/*
 * Binds one merchant row showing the merchant name, the previous day's order count, the
 * interval-report day count, and two agent names. The payment-way field and its title appear only
 * when the previous day's payment way is non-empty.
 */
package com.taldalix.taldalix_agent.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.SingleTypeBean;

public class MerchantSingleTypeAdapter extends BaseQuickAdapter<SingleTypeBean.DataBean, BaseViewHolder> {

    public MerchantSingleTypeAdapter() {
        super(R.layout.layout_merchant_single_type_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTypeBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getMerchantName());
        //单类刷
        if (!TextUtils.isEmpty(item.getPreDayOrderPayway())) {
            //单类刷
            helper.setText(R.id.tv_max_lv, item.getPreDayOrderPayway());
            helper.setVisible(R.id.tv_max_lv, true);
            helper.setVisible(R.id.tv_max_lv_title, true);
        } else {
            //单类刷
            helper.setText(R.id.tv_max_lv, "");
            helper.setVisible(R.id.tv_max_lv, false);
            helper.setVisible(R.id.tv_max_lv_title, false);
        }
        helper.setText(R.id.tv_last_time, item.getPreDayOrderCount());
        // The empty string is appended so the day count is bound as text rather than passed as a
        // number.
        helper.setText(R.id.tv_con_days,   item.getIntervalReportDays()+"");
        helper.setText(R.id.tv_bd, item.getAgentNameBD());
        helper.setText(R.id.tv_bdm, item.getAgentNameBDM());

    }

}
