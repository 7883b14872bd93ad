/*
 * Binds each SelDeviceBean to a device row: number, owning merchant, activation status with its
 * colour, and the type name and icon looked up from BusinessConstants.
 */
package com.taldalix.taldalix_agent.adapter;

import android.content.res.Resources;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.DeviceTypeBean;
import com.taldalix.taldalix_agent.model.SelDeviceBean;

public class DeviceListAdapter extends BaseQuickAdapter<SelDeviceBean, BaseViewHolder> {

    public DeviceListAdapter() {
        super(R.layout.layout_device_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelDeviceBean item) {
        TextView status = holder.getView(R.id.tv_device_status);
        holder.setText(R.id.tv_device_no, "编号：" + item.getDeviceNo());
        holder.setText(R.id.tv_device_business, "所属商户：" + item.getMerchantName());
        holder.setText(R.id.tv_device_name, item.getDeviceName());
        // An activate status of 0 means not activated; any other value counts as activated, both
        // for the text here and for the colour below.
        holder.setText(R.id.tv_device_status, item.getActivateStatus() == 0 ? "未激活" : "已激活");
        Resources resources = mContext.getResources();
        if (item.getActivateStatus() == 0) {
            status.setTextColor(resources.getColor(R.color.no_active_status_color));
        } else {
            status.setTextColor(resources.getColor(R.color.active_status_color));
        }
        // The name taken from the device type replaces the device name set earlier in this method,
        // and the same type entry supplies the small icon.
        DeviceTypeBean deviceType = BusinessConstants.getDeviceType(item.getDeviceType());
        holder.setText(R.id.tv_device_name, deviceType.getDeviceTypeName());
        holder.setImageResource(R.id.iv_device_icon, deviceType.getSmallIc());
    }
}
