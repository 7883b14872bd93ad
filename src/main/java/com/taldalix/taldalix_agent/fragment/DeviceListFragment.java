/*
 * Paged device list whose search parameter is taken from the "activate_device_key" argument, with
 * a search hint asking for an SN number. Tapping a row opens DeviceDetailAct with the tapped
 * SelDeviceBean as the "device_info" extra.
 */
package com.taldalix.taldalix_agent.fragment;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.mine.DeviceDetailAct;
import com.taldalix.taldalix_agent.adapter.DeviceListAdapter;
import com.taldalix.taldalix_agent.base.BasePagerFragment;
import com.taldalix.taldalix_agent.model.SelDeviceBean;

/**
 * 设备列表
 */
public class DeviceListFragment extends BasePagerFragment {

    private DeviceListAdapter adapter4;
    /**
     * Read in onCreate and handed to the base class through getSearchParam.
     */
    private String activateDeviceKey;

    @Override
    public String getSearchParam() {
        return activateDeviceKey;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The hint is set after super.initData, once the base class has set up its search box.
        setSearchHint("请输入sn号");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments without a null check, so this fragment must be created with
        // arguments.
        activateDeviceKey = getArguments().getString("activate_device_key");
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Created once, so the click listener is attached only a single time.
        if (adapter4 == null) {
            adapter4 = new DeviceListAdapter();
            adapter4.setOnItemClickListener((adapter, view, position) -> {
                // The adapter's data is read through the generic adapter parameter, so each row is
                // cast to SelDeviceBean.
                SelDeviceBean bean = (SelDeviceBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("device_info", bean);
                ActivityUtils.startActivity(bundle, DeviceDetailAct.class);
            });
        }
        return adapter4;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.layout_jiju_empty;
    }
}
