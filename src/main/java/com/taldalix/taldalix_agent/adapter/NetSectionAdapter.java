/*
 * Binds a selectable device list. It asks the hosting NetSelDeviceAct whether each device is
 * selected and can refresh a single row by device number. The mode set through setSelectMode can
 * hide the select icon on every row.
 */
package com.taldalix.taldalix_agent.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.NetSelDeviceAct;
import com.taldalix.taldalix_agent.model.SelDeviceBean;

import java.util.HashMap;
import java.util.List;

public class NetSectionAdapter extends BaseQuickAdapter<SelDeviceBean, BaseViewHolder>  {
    /**
     * Maps a device number to the index the item had in the data when it was last bound. It fills
     * only as rows are bound, so a device never bound has no entry.
     */
    private HashMap positionMap = new HashMap();
    private final NetSelDeviceAct activity;
    private int selectMode;

    public NetSectionAdapter(List data, NetSelDeviceAct activity) {
        super(R.layout.layout_net_sel_device_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelDeviceBean item) {
        // The device number must have at least four characters. The prefix is everything but the
        // last four, and the postfix is the last four, so "AB123456" splits into "AB12" and
        // "3456".
        String deviceNo = item.getDeviceNo();
        int iconRes;
        boolean selected = activity.isDeviceSelected(item.getDeviceNo());
        positionMap.put(deviceNo, getData().indexOf(item));
        // Clicks on the select icon and on the content area are reported through the adapter's
        // child-click listener rather than the item-click listener.
        helper.addOnClickListener(R.id.iv_machine_select, R.id.ll_content);
        helper.setText(R.id.tv_machine_prefix, deviceNo.substring(0, deviceNo.length() - 4));
        helper.setText(R.id.tv_machine_postfix, deviceNo.substring(deviceNo.length() - 4));
        helper.setText(R.id.tv_device_module, "设备型号："+item.getDeviceModel());
        View imageView = helper.getView(R.id.iv_machine_select);
        // A select mode of 2 hides the select icon. Every other mode shows it.
        if(selectMode == 2){
            imageView.setVisibility(View.GONE);
        }else {
            imageView.setVisibility(View.VISIBLE);
        }
        // Unselected devices show the add icon and selected ones show the delete icon. The
        // selection itself lives in the activity.
        iconRes = !selected?R.mipmap.list_add:R.mipmap.list_delete;
        helper.setImageResource(R.id.iv_machine_select, iconRes);
    }


    /**
     * Rebinds just the row of this device, using the index recorded at its last bind. The call
     * does nothing for a device that has no recorded index.
     */
    public void refreshItem(String deviceNo) {
        Integer position = (Integer) positionMap.get(deviceNo);
        if(position != null)
            notifyItemChanged(position);
    }


    /**
     * Rebinds all rows, because the icon's visibility is decided in convert from this field.
     */
    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }
}
