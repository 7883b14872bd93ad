/*
 * Shows one fragment chosen by intent extras. initData reads a fragment key, an optional title and
 * a background resource id, sets up or hides the action bar, then puts the matching fragment in
 * frameLayout. initData relies on the actionBar field that bindUI assigns.
 */
package com.taldalix.taldalix_agent.v2.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.fragment.FraDirectData;
import com.taldalix.taldalix_agent.v2.fragment.FraIncomChartWeb;
import com.taldalix.taldalix_agent.v2.fragment.FraManageChartWeb;
import com.taldalix.taldalix_agent.v2.fragment.FraProfitWeb;
import com.taldalix.taldalix_agent.v2.fragment.FraTeam;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * des 承载各种Fragment.根据参数判断加载那个Fragment
 */
public class ActFragment extends XActivity {
    SimpleActionBar actionBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_fragment;

    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String bundleKey1 = getIntent().getStringExtra("BUNDLE_KEY1");
        String bundleKey2 = getIntent().getStringExtra("BUNDLE_KEY2");
        // Without a BUNDLE_KEY3 extra the bar background defaults to the white color resource; the
        // value is used as a resource id, not as a color value.
        int bundleKey3 = getIntent().getIntExtra("BUNDLE_KEY3", R.color.white);

        // A missing or empty title hides the whole bar, so the back button and background are set
        // up only when a title is given.
        if (TextUtils.isEmpty(bundleKey2)) {
            actionBar.setVisibility(View.GONE);
        } else {
            actionBar.getTitleTextView().setText(bundleKey2);
            actionBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            actionBar.setBackgroundResource(bundleKey3);
            actionBar.setVisibility(View.VISIBLE);
        }

        // A switch on a null String throws NullPointerException, so BUNDLE_KEY1 must be present;
        // an unknown key matches no case and leaves the frame empty.
        switch (bundleKey1) {
            case "Profit":
                showFragment(new FraProfitWeb());
                break;
            case "FraIncomChartWeb":
                showFragment(new FraIncomChartWeb());
                break;
            case "FraManageChartWeb":
                showFragment(new FraManageChartWeb());
                break;
            case "FraTeam":
                showFragment(new FraTeam());
                break;
            case "FraDirectData":
                showFragment(new FraDirectData());
                break;
        }
    }

    /**
     * replace drops any fragment already in frameLayout, and commit schedules the change instead
     * of running it at once.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, fragment);
        transaction.commit();
    }

}
