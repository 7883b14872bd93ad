/*
 * Shows a menu of four device tools and routes each tap to its destination screen. Three entries
 * open the web page screen with a route string under "BUNDLE_KEY1". The add entry opens the
 * merchant list with two integer extras. initData wires the back button and hides the manage entry
 * when the current user's isYWY flag is set.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMerManageH5;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerList;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import per.goweii.actionbarex.SimpleActionBar;

public class ActDeviceManage extends XActivity {
    SimpleActionBar actionBar;
    /**
     * Uses the same id as manageView, so it is the same entry. This reference exists only so
     * initData can hide it.
     */
    LinearLayout manageLayout;
    private View manageView;
    private View activeView;
    private View addView;
    private View riseView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_manage;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * The clicked view's id chooses the destination. Ids outside these four cases do nothing.
     */
    void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.ll_device_manage:
                Bundle bundle1 = new Bundle();
                // 设备管理
                bundle1.putString("BUNDLE_KEY1", "/#/pages/tool/terminal/issue/issue");
                ActivityUtils.startActivity(bundle1, ActMerManageH5.class);
                break;
            case R.id.ll_device_active:
                Bundle bundle2 = new Bundle();
                bundle2.putString("BUNDLE_KEY1", "/#/pages/tool/terminal/activation/activation");
                ActivityUtils.startActivity(bundle2, ActMerManageH5.class);
                break;
            // Opens the merchant list instead of a web page, passing USE_TYPE_KEY 5 and type 1.
            case R.id.ll_device_add:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("USE_TYPE_KEY", 5);
                bundle3.putInt("type", 1);
                ActivityUtils.startActivity(bundle3, ActMerList.class);
                break;
            case R.id.ll_rise:
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY1", "/#/pages/liteOpen/lite-list");
                ActivityUtils.startActivity(bundle, ActMerManageH5.class);
                break;
        }
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        manageLayout = (LinearLayout) rootView.findViewById(R.id.ll_device_manage);
        manageView = rootView.findViewById(R.id.ll_device_manage);
        activeView = rootView.findViewById(R.id.ll_device_active);
        addView = rootView.findViewById(R.id.ll_device_add);
        riseView = rootView.findViewById(R.id.ll_rise);

        manageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v);
            }
        });
        activeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v);
            }
        });
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v);
            }
        });
        riseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // For these users the manage entry is hidden, so its click branch cannot be reached, while
        // the other three entries stay visible.
        if (UserSession.getUser().isYWY()) {
            manageLayout.setVisibility(View.GONE);
        }
    }
}
