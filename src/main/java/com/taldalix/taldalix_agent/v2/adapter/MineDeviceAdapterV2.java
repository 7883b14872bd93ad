/*
 * Binds device rows with a type name and a small icon from BusinessConstants, the device number,
 * its merchant and a status label. The filter tag given at construction decides how the status is
 * shown. The all tag reads each device's own status code. Each of the other known tags paints the
 * same fixed label and color on every row, regardless of the device's status code.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import android.content.res.Resources;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.DeviceTypeBean;
import com.taldalix.taldalix_agent.model.SelDeviceBean;

public class MineDeviceAdapterV2 extends BaseQuickAdapter<SelDeviceBean, BaseViewHolder> {

    /**
     * Matched by exact string in updateStatusByTag; a tag outside the six cases sets no status
     * text or color.
     */
    private String filterTag;

    public MineDeviceAdapterV2(String filterTag) {
        super(R.layout.layout_device_list_item);
        this.filterTag = filterTag;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelDeviceBean item) {
        // The looked-up DeviceTypeBean is used without a check, so getDeviceType must return an
        // entry for every device type in the list.
        DeviceTypeBean deviceTypeBean = BusinessConstants.getDeviceType(item.getDeviceType());
        helper.setText(R.id.tv_device_name, deviceTypeBean.getDeviceTypeName());
        helper.setImageResource(R.id.iv_device_icon, deviceTypeBean.getSmallIc());
        helper.setText(R.id.tv_device_no, "编号：" + item.getDeviceNo());
        helper.setText(R.id.tv_device_business, "所属商户：" + item.getMerchantName());
        updateStatusByTag(helper, item);
    }

    private void updateStatusByTag(BaseViewHolder helper, SelDeviceBean item) {
        TextView tv_status = helper.getView(R.id.tv_device_status);
        Resources resources = mContext.getResources();
        // The color for each label matches the one in updateStatusByCode, so 未扣费 looks the same
        // whether it comes from the tag or from code 5.
        switch (filterTag) {
            case "all_tag":
                updateStatusByCode(helper, item.getStatus());
                break;

            case "no_deduction_tag":
                tv_status.setText("未扣费");
                tv_status.setTextColor(resources.getColor(R.color.not_money_color));
                break;

            case "have_deduction_tag":
                tv_status.setText("已扣费");
                tv_status.setTextColor(resources.getColor(R.color.money_color));
                break;

            case "activate_tag":
                tv_status.setText("已激活");
                tv_status.setTextColor(resources.getColor(R.color.device_active_color));
                break;

            case "not_active_tag":
                tv_status.setText("未激活");
                tv_status.setTextColor(resources.getColor(R.color.not_active_color));
                break;

            case "not_issued_tag":
                tv_status.setText("未下发");
                tv_status.setTextColor(resources.getColor(R.color.not_issued_color));
                break;
        }

    }

    private void updateStatusByCode(BaseViewHolder helper, int status) {
        TextView tv_status = helper.getView(R.id.tv_device_status);
        Resources resources = mContext.getResources();
        // Codes 2 to 6 map in order to 未下发, 未激活, 已激活, 未扣费 and 已扣费. Other codes, including 0 and 1,
        // leave the status text as it was.
        switch (status) {
            case 2:
                tv_status.setText("未下发");
                tv_status.setTextColor(resources.getColor(R.color.not_issued_color));
                break;

            case 3:
                tv_status.setText("未激活");
                tv_status.setTextColor(resources.getColor(R.color.not_active_color));
                break;

            case 4:
                tv_status.setText("已激活");
                tv_status.setTextColor(resources.getColor(R.color.device_active_color));
                break;

            case 5:
                tv_status.setText("未扣费");
                tv_status.setTextColor(resources.getColor(R.color.not_money_color));
                break;

            case 6:
                tv_status.setText("已扣费");
                tv_status.setTextColor(resources.getColor(R.color.money_color));
                break;
        }
    }
}
