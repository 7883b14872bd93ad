/*
 * Binds award rows into the device-list layout: device name and number, merchant name, and the
 * creation time, which goes into the view whose id names device status.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.AwardListBean;

/**
 * 终端奖励行：终端名称、终端号、所属商户和奖励时间
 */
public class AwardDeviceAdapter extends BaseQuickAdapter<AwardListBean.RowsBean, BaseViewHolder> {

    public AwardDeviceAdapter() {
        super(R.layout.layout_device_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, AwardListBean.RowsBean item) {
        holder.setText(R.id.tv_device_name, item.getDeviceName());
        holder.setText(R.id.tv_device_no, item.getDeviceNo());
        holder.setText(R.id.tv_device_business, item.getMerchantName());
        holder.setText(R.id.tv_device_status, item.getCreateTime());
    }
}
