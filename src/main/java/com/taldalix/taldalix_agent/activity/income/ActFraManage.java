/*
 * Shows a screen whose only behaviour comes from its action bar: bindUI finds the bar in the
 * layout, then initData makes the bar's left image close the screen and makes the bar visible. No
 * presenter is created because newP returns null.
 */
package com.taldalix.taldalix_agent.activity.income;

import android.os.Bundle;
import android.view.View;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActFraManage extends XActivity {

    SimpleActionBar actionBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_fra_manage;
    }

    @Override
    public Object newP() {
        return null;
    }


    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        actionBar.setVisibility(View.VISIBLE);
    }
}
