/*
 * Shows a device number split in two views: everything before the last four characters, and the
 * last four.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;

public class DeviceAdapter extends BaseQuickAdapter<NetInfoShowBean.DeviceNoListBean, BaseViewHolder> {

    protected DeviceAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder holder, NetInfoShowBean.DeviceNoListBean item) {
        String deviceNo = item.getDeviceNo();
        // For "AB123456" the prefix is "AB12" and the postfix "3456"; a number shorter than four
        // characters makes substring throw StringIndexOutOfBoundsException.
        holder.setText(R.id.tv_machine_prefix, deviceNo.substring(0, deviceNo.length() - 4));
        holder.setText(R.id.tv_machine_postfix, deviceNo.substring(deviceNo.length() - 4));
    }
}
