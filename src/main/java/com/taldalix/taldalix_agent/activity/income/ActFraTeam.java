/*
 * Displays a fixed layout with no presenter and no data loading, since initData is empty and
 * everything shown comes from the layout resource.
 */
package com.taldalix.taldalix_agent.activity.income;

import android.os.Bundle;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.taldalix.taldalix_agent.R;

public class ActFraTeam extends XActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_fra_team;
    }

    @Override
    public Object newP() {
        return null;
    }



    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
