/*
 * Two-tab screen listing devices split into not-activated and activated pages, each a
 * FraDeviceType made with its own tag. initData fills fragmentTags, wraps it in an
 * XFragmentAdapter and binds the same titles array to both the ViewPager and the SlidingTabLayout.
 * The order of tags must therefore match the order of titles. No presenter is used.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.fragment.FraDeviceType;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

public class ActActivateList extends XActivity {
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    SimpleActionBar actionBar;
    private String[] titles = {"未激活", "已激活"};
    private XFragmentAdapter pagerAdapter;
    /**
     * Fragments for the pager; entry i is shown under titles[i].
     */
    private List fragmentTags = new ArrayList();

    @Override
    public int getLayoutId() {
        return R.layout.activity_activate_list;
    }

    @Override
    public void bindUI(View rootView) {
        tabLayout = rootView.findViewById(R.id.stl_tab);
        viewPager = rootView.findViewById(R.id.vp_main);
        actionBar = rootView.findViewById(R.id.action_bar);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Clearing first keeps the list at exactly two entries if initData runs again.
        fragmentTags.clear();
        fragmentTags.add(FraDeviceType.newInstance("not_active_tag"));
        fragmentTags.add(FraDeviceType.newInstance("activate_tag"));
        // An existing adapter is kept rather than rebuilt.
        if (pagerAdapter == null) {
            pagerAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragmentTags, titles);
        }
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count (2) keeps both pages alive, so switching tabs does not
        // recreate either fragment.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.setViewPager(viewPager, titles);
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(v -> finish());

    }


    @Override
    public Object newP() {
        return null;
    }
}
