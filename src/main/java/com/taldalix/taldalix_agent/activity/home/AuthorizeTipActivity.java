/*
 * Plain screen that shows the activity_authorize_tip layout, with a back button that finishes it.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.view.View;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class AuthorizeTipActivity extends XActivity {
    SimpleActionBar actionBar;

    @Override
    public void bindUI(View rootView) {
        actionBar=(SimpleActionBar)rootView.findViewById(R.id.action_bar);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * Returns null, so this screen has no presenter and getP must not be used here.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authorize_tip;
    }
}
