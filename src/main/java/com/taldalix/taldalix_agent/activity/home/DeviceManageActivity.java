/*
 * Shows a device-management screen with three entry rows, each opening a different screen. bindUI
 * finds the rows and sends every click to handleClick, which chooses the target by view id.
 * initData makes the action bar's back icon close the screen.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.view.View;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * 功能描述:设备管理入口
 */
public class DeviceManageActivity extends XActivity {

    SimpleActionBar actionBar;
    private View manageView, activeView, addView;

    @Override
    public Object newP() {
        // No presenter is created, so nothing here may call getP().
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_manage;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        manageView = rootView.findViewById(R.id.ll_device_manage);
        activeView = rootView.findViewById(R.id.ll_device_active);
        addView = rootView.findViewById(R.id.ll_device_add);

        // All three rows share one handler, which tells them apart by the clicked view's id.
        manageView.setOnClickListener(v -> handleClick(v));
        activeView.setOnClickListener(v -> handleClick(v));
        addView.setOnClickListener(v -> handleClick(v));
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
     * 功能描述:根据点击的入口跳转到对应页面
     *
     * @param v 被点击的入口
     */
    void handleClick(View v) {
        switch (v.getId()) {
            case R.id.ll_device_manage:
                ActivityUtils.startActivity(DeviceIssuedAct.class);
                break;
            case R.id.ll_device_add:
                // The add entry opens MerchantsAct with "type" set to 1, while the other two
                // entries start their screens with no extras.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivityUtils.startActivity(bundle, MerchantsAct.class);
                break;
            case R.id.ll_device_active:
                ActivityUtils.startActivity(ActivateListActivity.class);
                break;
        }
    }
}
