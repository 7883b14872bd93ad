/*
 * Shows selected devices in layout_sel_device_item and lets a caller remove one by its device
 * number. A map from device number to list position is filled on addData and on every bind, and
 * removeByDeviceNo checks it before searching the live list. pageType, fixed at construction,
 * decides whether the merchant name shows, and selectMode decides whether the delete icon shows.
 */
package com.taldalix.taldalix_agent.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.SelDeviceBean;

import java.util.HashMap;
import java.util.List;

public class MachineAdapter extends BaseQuickAdapter<SelDeviceBean, BaseViewHolder> {

    private int pageType = -1;
    private int selectMode = -1;
    /**
     * Raw map from device number to the position seen at insert or bind time; entries are not
     * shifted when other rows are removed.
     */
    private HashMap indexByDeviceNo = new HashMap(); // 方便删除数据

    public MachineAdapter(List data) {
        super(R.layout.layout_sel_device_item, data);

    }

    public MachineAdapter(int pageType, List data) {
        super(R.layout.layout_sel_device_item, data);
        this.pageType = pageType;
    }

    @Override
    public void addData(SelDeviceBean data) {
        super.addData(data);
        indexByDeviceNo.put(data.getDeviceNo(), getData().indexOf(data));
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelDeviceBean item) {
        String deviceNo = item.getDeviceNo();

        // Re-recording the index on each bind refreshes positions that moved after earlier
        // removals.
        indexByDeviceNo.put(deviceNo, getData().indexOf(item));

        helper.addOnClickListener(R.id.iv_machine_select);

        //设置终端号
        helper.setText(R.id.tv_machine_prefix, deviceNo.substring(0, deviceNo.length()-4));
        // Together with the prefix line, the number splits before its last four characters:
        // "12345678" gives "1234" and "5678"; this needs at least four characters.
        helper.setText(R.id.tv_machine_postfix, deviceNo.substring(deviceNo.length()-4));

        //设置机器型号
        helper.setText(R.id.tv_device_module, "设备型号：" + item.getDeviceModel());

        //设置状态
        helper.setImageResource(R.id.iv_machine_select, R.mipmap.list_delete);
        View machine = helper.getView(R.id.iv_machine_select);
        // selectMode 2 hides the delete icon; the default -1 and every other value show it.
        if(selectMode == 2){ // 选择样式
            machine.setVisibility(View.GONE);
        } else {
            machine.setVisibility(View.VISIBLE);
        }

        //设置商户
        if(pageType == 18){
            helper.setText(R.id.tv_merchant_name,item.getName());
        }else {
            helper.setText(R.id.tv_merchant_name, "");
        }
    }

    public void removeByDeviceNo(String deviceNo) {
        // The map only decides whether to act; the list is scanned by device number because the
        // stored index may be stale, and only the first match is removed.
        Integer index = (Integer) indexByDeviceNo.get(deviceNo);
        if(index != null) {
            indexByDeviceNo.remove(deviceNo);
            List<SelDeviceBean> items = getData();
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(deviceNo, items.get(i).getDeviceNo())) {
                    remove(i);
                    break;
                }
            }
        }
    }
}
