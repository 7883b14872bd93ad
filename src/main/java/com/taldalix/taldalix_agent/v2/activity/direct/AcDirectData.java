/*
 * Supplies the activity_ac_direct_data layout and returns no presenter; initData is empty, so the
 * screen requests nothing after its layout is set up.
 */
package com.taldalix.taldalix_agent.v2.activity.direct;

import android.os.Bundle;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.taldalix.taldalix_agent.R;

public class AcDirectData extends XActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_ac_direct_data;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
