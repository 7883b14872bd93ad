/*
 * Binds each award row into the home business item layout, showing only the merchant name as the
 * title and the creation time as the time; the device fields that AwardDeviceAdapter shows are
 * left out here.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.AwardListBean;

/**
 * 商户奖励行：商户名称和奖励时间
 */
public class AwardMerchantAdapter extends BaseQuickAdapter<AwardListBean.RowsBean, BaseViewHolder> {

    public AwardMerchantAdapter() {
        super(R.layout.layout_home_business_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, AwardListBean.RowsBean item) {
        holder.setText(R.id.tv_home_business_title, item.getMerchantName());
        holder.setText(R.id.tv_home_business_time, item.getCreateTime());
    }
}
