/*
 * Lists devices for the SelDeviceAct screen; each row's add or delete icon shows whether the
 * activity reports that device number as selected. Binding records each number's position in the
 * data so that refreshItem can rebind one row by number after a selection changes.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.SelDeviceAct;
import com.taldalix.taldalix_agent.model.SelDeviceBean;

import java.util.HashMap;

public class SelDeviceAdapter extends BaseQuickAdapter<SelDeviceBean, BaseViewHolder> {

    private SelDeviceAct activity;
    /**
     * A bizType of 17 blanks the merchant name column; any other value shows the bean's name.
     */
    private int bizType = -1;
    private HashMap deviceIndexMap = new HashMap();

    public SelDeviceAdapter(int bizType, SelDeviceAct activity) {
        super(R.layout.layout_sel_device_item);
        this.bizType = bizType;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, SelDeviceBean item) {
        String deviceNo = item.getDeviceNo();
        boolean deviceToReplen = activity.isDeviceSelected(item.getDeviceNo());
        // indexOf compares with equals and gives the data index at bind time, or -1 if the item is
        // absent. Only rows bound at least once get an entry.
        deviceIndexMap.put(item.getDeviceNo(),getData().indexOf(item));
        // Clicks on the selection icon are delivered to the adapter's child-click listener.
        holder.addOnClickListener(R.id.iv_machine_select);
        holder.setText(R.id.tv_machine_prefix, deviceNo.substring(0, deviceNo.length() - 4));

        holder.setText(R.id.tv_machine_postfix, deviceNo.substring(deviceNo.length() - 4));
        holder.setText(R.id.tv_device_module,"设备型号："+ item.getDeviceModel());
        holder.setImageResource(R.id.iv_machine_select, deviceToReplen ? R.mipmap.list_delete : R.mipmap.list_add);
        if(bizType != 17){
            holder.setText(R.id.tv_merchant_name,  item.getName());
            return;
        }
        holder.setText(R.id.tv_merchant_name,  "");
    }

    /**
     * 刷新单个条目
     */
    public void refreshItem(String deviceNo){

        Integer index = (Integer) deviceIndexMap.get(deviceNo);
        if (index!=null){
            notifyItemChanged(index);
        }
    }
}
