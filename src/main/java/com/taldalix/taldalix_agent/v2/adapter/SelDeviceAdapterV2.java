/*
 * Lists devices with an add or remove icon, chosen by whether the hosting ActSelDevice reports the
 * device number as selected. Each bind records the row's data index by device number, so
 * refreshDeviceItem can redraw just that row.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.v2.activity.device.ActSelDevice;

import java.util.HashMap;

public class SelDeviceAdapterV2 extends BaseQuickAdapter<SelDeviceBean, BaseViewHolder> {
    private int type = -1;
    /**
     * Filled only as rows are bound, so a device that was never shown has no entry.
     */
    private HashMap deviceIndexMap  = new HashMap();
    private ActSelDevice activity;

    public SelDeviceAdapterV2(int deviceStatus,ActSelDevice callback) {
        super(R.layout.layout_sel_device_item);
        this.type = deviceStatus;
        this.activity = callback;
    }


    @Override
    protected void convert(BaseViewHolder helper, SelDeviceBean item) {
        String deviceNo = item.getDeviceNo();
        boolean deviceSelected = activity.isDeviceSelected(item.getDeviceNo());

        deviceIndexMap.put(item.getDeviceNo(),getData().indexOf(item));
        // Routes taps on the select icon to the adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_machine_select);
        // Splits off the last four characters: "12345678" shows "1234" and "5678"; a number of
        // four or fewer characters goes wholly to the postfix with an empty prefix.
        if (deviceNo.length()>4) {
            helper.setText(R.id.tv_machine_prefix, deviceNo.substring(0, deviceNo.length() - 4));
            helper.setText(R.id.tv_machine_postfix, deviceNo.substring(deviceNo.length() - 4));
        }else{
            helper.setText(R.id.tv_machine_prefix, "");
            helper.setText(R.id.tv_machine_postfix, deviceNo);
        }
        helper.setText(R.id.tv_device_module, "设备型号："+ item.getDeviceModel());
        helper.setImageResource(R.id.iv_machine_select, deviceSelected?R.mipmap.list_delete:R.mipmap.list_add);
        // only type 18 shows the agent name
        if (type == 18){
            helper.setText(R.id.tv_merchant_name, item.getDirectAgentName());
        }else{
            helper.setText(R.id.tv_merchant_name, "");
        }
    }



    /**
     * Unknown numbers are ignored; otherwise that row rebinds and re-reads its selected state from
     * the activity.
     */
    public void refreshDeviceItem(String deviceNo) {
        Integer index = (Integer) deviceIndexMap.get(deviceNo);
        if (index != null){
            notifyItemChanged(index);
        }
    }
}
