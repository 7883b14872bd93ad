/*
 * Shows a paged list of award devices filtered by a key from the fragment's arguments, and opens a
 * detail screen when a row is tapped. It fills in the pieces the pager base class asks for: the
 * adapter, the search value and the empty-state layout.
 */
package com.taldalix.taldalix_agent.fragment;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.AwardDetailAct;
import com.taldalix.taldalix_agent.adapter.AwardDeviceAdapter;
import com.taldalix.taldalix_agent.base.BasePagerFragment;
import com.taldalix.taldalix_agent.model.AwardDeviceBean;

public class AwardListFragment extends BasePagerFragment {

    private AwardDeviceAdapter awardDeviceAdapter;
    private String activateDeviceKey;

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter is built only once and reused, so repeated calls do not attach a second
        // click listener.
        if (awardDeviceAdapter == null) {
            awardDeviceAdapter = new AwardDeviceAdapter();
            awardDeviceAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // The position indexes the adapter's current data, and the cast expects
                        // every item to be an AwardDeviceBean.
                        AwardDeviceBean awardDeviceBean = (AwardDeviceBean) adapter.getData().get(position);
                        Bundle bundle = new Bundle();
                        // The detail screen must read the device under this same key.
                        bundle.putSerializable("device_info", awardDeviceBean);
                        ActivityUtils.startActivity(bundle, AwardDetailAct.class);
                    }
            );
        }
        return awardDeviceAdapter;
    }

    @Override
    public String getSearchParam() {
        // Returns null until initData has read the arguments.
        return activateDeviceKey;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires arguments; getArguments() is null without them and this line throws. The key is
        // set before super.initData so that getSearchParam returns it rather than null if
        // the base class asks during setup.
        activateDeviceKey = getArguments().getString("activate_device_key");


        super.initData(savedInstanceState);
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.layout_empty_norecord;
    }
}
