/*
 * Binds one device row with the device type name and icon, the device number, the owning merchant,
 * and a coloured status label. The type name and icon are looked up through
 * BusinessConstants.getDeviceType from the item's device type. The constructor's tag fixes how
 * every row's status is chosen. Under "all_tag" the device's own status code decides the status.
 * Under any other known tag, every row gets that tag's fixed label.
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

public class MineDeviceAdapter extends BaseQuickAdapter<SelDeviceBean, BaseViewHolder> {
    /**
     * Set once in the constructor and read on every bind, so one adapter instance serves a single
     * list filter.
     */
    private String deviceTag;

    public MineDeviceAdapter(String tag) {
        super(R.layout.layout_device_list_item);
        this.deviceTag = tag;
    }

    /**
     * Chooses the status text and colour from the list tag rather than the item, except for
     * "all_tag". For any tag not listed here, the status view keeps whatever text and colour it
     * already had.
     */
    private void bindTagStatus(BaseViewHolder holder, SelDeviceBean sda) {
        TextView tv = holder.getView(R.id.tv_device_status);
        Resources resources = mContext.getResources();
        switch (deviceTag) {
            case "all_tag":
                bindDeviceStatus(holder, sda.getDeviceStatus());
                break;
            //未下发
            case "not_issued_tag":
                tv.setText("未下发");
                tv.setTextColor(resources.getColor(R.color.not_issued_color));
                break;
            //未激活
            case "not_active_tag":
                tv.setText("未激活");
                tv.setTextColor(resources.getColor(R.color.not_active_color));
                break;
            //未扣费
            case "no_deduction_tag":
                tv.setText("未扣费");
                tv.setTextColor(resources.getColor(R.color.not_money_color));
                break;
            //已扣费
            case "have_deduction_tag":
                tv.setText("已扣费");
                tv.setTextColor(resources.getColor(R.color.money_color));
                break;
        }

    }

    /**
     * Maps a device status code to a label and colour. Codes 2 to 6 are handled. Code 4 has a
     * label and colour that no tag in bindTagStatus uses. Any other code leaves the view
     * unchanged.
     */
    private void bindDeviceStatus(BaseViewHolder holder, int status) {
        TextView tv = holder.getView(R.id.tv_device_status);
        Resources resources = mContext.getResources();
        switch (status) {
            case 2:
                tv.setText("未下发");
                tv.setTextColor(resources.getColor(R.color.not_issued_color));
                break;
            case 3:
                tv.setText("未激活");
                tv.setTextColor(resources.getColor(R.color.not_active_color));
                break;
            case 4:
                tv.setText("已激活");
                tv.setTextColor(resources.getColor(R.color.device_active_color));
                break;
            case 5:
                tv.setText("未扣费");
                tv.setTextColor(resources.getColor(R.color.not_money_color));
                break;
            case 6:
                tv.setText("已扣费");
                tv.setTextColor(resources.getColor(R.color.money_color));
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SelDeviceBean item) {
        // The looked-up type supplies both the display name and the small icon, so the name and
        // icon always come from the same entry.
        DeviceTypeBean deviceTypeBean = BusinessConstants.getDeviceType(item.getDeviceType());
        helper.setText(R.id.tv_device_name, deviceTypeBean.getDeviceTypeName());
        helper.setImageResource(R.id.iv_device_icon, deviceTypeBean.getSmallIc());
        helper.setText(R.id.tv_device_no, "编号：" + item.getDeviceNo());
        helper.setText(R.id.tv_device_business, "所属商户：" + item.getMerchantName());
        bindTagStatus(helper, item);
    }
}
