/*
 * Shows the fixed activity_dragon_tiger layout, with no presenter and no setup in initData.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.taldalix.taldalix_agent.R;

public class DragonTigerActivity extends XActivity {

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dragon_tiger;
    }

    @Override
    public void initData(Bundle s) {

    }


}
