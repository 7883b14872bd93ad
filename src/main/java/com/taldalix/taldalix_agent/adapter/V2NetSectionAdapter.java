/*
 * Renders SelDeviceBean rows for a device-selection screen. It asks the owning ActNetSelDevice
 * whether each device is chosen, and reads its type to decide whether the merchant-name field
 * shows the direct agent name. convert splits the device number, picks an add or delete icon, and
 * toggles the select icon, activation button and link-status badge according to mode, showSelect
 * and showStatus. Clicks on child views are registered per row and reach callers through
 * BaseQuickAdapter's child click listener. As rows bind, each device number's index is recorded,
 * so refreshItem can redraw a single device's row.
 */
package com.taldalix.taldalix_agent.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.v2.activity.device.ActNetSelDevice;

import java.util.HashMap;
import java.util.List;

public class V2NetSectionAdapter extends BaseQuickAdapter<SelDeviceBean, BaseViewHolder> {

    /**
     * Owning screen, used for selection lookups and its type field during each bind.
     */
    private final ActNetSelDevice activity;
    OnDeviceSelectListener listener;
    /**
     * Maps a device number to its index as last seen in convert. Devices whose rows have never
     * bound have no entry.
     */
    private HashMap positionMap = new HashMap();
    private boolean allowMultiSelect = false;
    private boolean singleSelect = false;

    private boolean showSelect = true;
    private boolean showStatus = false;
    /**
     * When set to 2, the select icon is hidden in every row.
     */
    private int mode;

    public V2NetSectionAdapter(List<SelDeviceBean> data, ActNetSelDevice activity) {
        super(R.layout.layout_net_sel_device_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelDeviceBean item) {
        String deviceNo = item.getDeviceNo();
        // The add or delete icon reflects the screen's selection state, not a flag on the item.
        boolean isAdd = activity.isSelected(item.getDeviceNo());
        // indexOf scans the data list using equals, so items that are equal share the first
        // matching index.
        int index = getData().indexOf(item);
        positionMap.put(deviceNo, index);
        helper.addOnClickListener(R.id.iv_machine_select, R.id.ll_content,R.id.iv_scan);
        // Splits off the last four characters. For example, "ABC123456" becomes "ABC12" and
        // "3456". The number must be non-null and at least four characters long, or substring
        // throws.
        helper.setText(R.id.tv_machine_prefix, deviceNo.substring(0, deviceNo.length() - 4));
        helper.setText(R.id.tv_machine_postfix, deviceNo.substring(deviceNo.length() - 4));
        helper.setText(R.id.tv_device_module, "设备型号：" + item.getDeviceModel());

        View view = helper.getView(R.id.iv_machine_select);
        if (mode == 2) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // Shows the delete icon for selected devices and the add icon for the rest.
        helper.setImageResource(R.id.iv_machine_select, !isAdd ? R.mipmap.list_add : R.mipmap.list_delete);
        // Only type 18 shows the direct agent name. Other types clear the field so a recycled row
        // keeps no old name.
        if ( activity.type== 18){
            helper.setText(R.id.tv_merchant_name,item.getDirectAgentName());
        }else {
            helper.setText(R.id.tv_merchant_name,"");
        }
        // This check decides the final visibility. The icon shows only when showSelect is on and
        // mode is not 2.
        if (showSelect && mode != 2) {
            helper.setVisible(R.id.iv_machine_select, true);
        } else {
            helper.setVisible(R.id.iv_machine_select, false);
        }
        // With this library's setGone, true makes the view visible. The activation button shows
        // and takes clicks only for devices flagged by isAliYunIotDeviceStatus.
        if (item.isAliYunIotDeviceStatus()) {
            helper.setGone(R.id.stv_open_active, true);
            helper.addOnClickListener(R.id.stv_open_active);
        } else {
            helper.setGone(R.id.stv_open_active, false);
        }
        if (showStatus) {
            SuperTextView superTextView = helper.getView(R.id.stv_status);
            String linkStatus = item.getLinkStatus();
            // Status "0" uses the waiting color and the pending-binding label. "1" and "5" use the
            // accepted color, labelled normal and pending activation. Any other value, null
            // included, uses the abnormal color and label.
            if ("0".equals(linkStatus)) {
                superTextView.setSolid(mContext.getResources().getColor(R.color.business_status_wait));
                superTextView.setText("待绑定");
            } else if ("1".equals(linkStatus)) {
                superTextView.setSolid(mContext.getResources().getColor(R.color.business_status_accept));
                superTextView.setText("正常");
            } else if ("5".equals(linkStatus)) {
                superTextView.setSolid(mContext.getResources().getColor(R.color.business_status_accept));
                superTextView.setText("待激活");
            } else {
                superTextView.setSolid(mContext.getResources().getColor(R.color.business_status_turn));
                superTextView.setText("异常");
            }
            helper.setGone(R.id.stv_status, true);
        } else {
            helper.setGone(R.id.stv_status, false);
        }
    }

    /**
     * Redraws one row by device number, and does nothing if that device has not been bound yet.
     */
    public void refreshItem(String deviceNo) {
        Integer removePosition = (Integer) positionMap.get(deviceNo);
        if (removePosition != null) {
            notifyItemChanged(removePosition);
        }
    }


    public void setListener(OnDeviceSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws all rows at once. The showSelect and showStatus setters do not notify, so their
     * changes appear on the next bind.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }

    public void setAllowMultiSelect(boolean multi) {
        this.allowMultiSelect = multi;
    }

    public void setSingleSelect(boolean single) {
        this.singleSelect = single;
    }


    public interface OnDeviceSelectListener {

    }

}
