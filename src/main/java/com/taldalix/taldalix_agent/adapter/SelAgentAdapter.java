/*
 * Lists devices for agent selection, splitting each device number into a leading part and its last
 * four characters and showing the model below.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.SelDeviceBean;

import java.util.List;

public class SelAgentAdapter extends BaseQuickAdapter<SelDeviceBean, BaseViewHolder> {

    public SelAgentAdapter(List data) {
        super(R.layout.layout_sel_agent, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelDeviceBean item) {
        String deviceNo = item.getDeviceNo();
        // The number needs at least four characters or substring throws. For example, ABC12345678
        // splits into ABC1234 and 5678.
        holder.setText(R.id.tv_machine_prefix, deviceNo.substring(0, deviceNo.length() - 4));
        holder.setText(R.id.tv_machine_postfix, deviceNo.substring(deviceNo.length() - 4));
        holder.setText(R.id.tv_device_module,"设备型号："+ item.getDeviceModel());
    }
}
