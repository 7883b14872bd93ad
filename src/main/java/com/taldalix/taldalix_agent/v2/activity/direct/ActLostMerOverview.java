/*
 * Shows two tabs, each a FraLoseMerOverview built with its own merchant type key, in a ViewPager
 * linked to a SlidingTabLayout. Fragment order must match tabTitles order because both are passed
 * together to the pager adapter and the tab layout. The screen has no presenter; the back image
 * closes it.
 */
package com.taldalix.taldalix_agent.v2.activity.direct;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.fragment.FraLoseMerOverview;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

public class ActLostMerOverview extends XActivity {

    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    SimpleActionBar actionBar;
    private List fragments = new ArrayList();
    private String tabTitles[] = new String[]{"连续6-29天未交易", "连续29天以上未交易"};
    private XFragmentAdapter pagerAdapter;

    @Override
    public void bindUI(View rootView) {
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.stl_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp);
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Clearing first keeps a repeated initData from adding a second pair of fragments, and the
        // pager adapter is created only once.
        fragments.clear();
        fragments.add(FraLoseMerOverview.newInstance("SUSPECTED_LOST_MERCHANT_TYPE"));
        fragments.add(FraLoseMerOverview.newInstance("LOST_MERCHANT_TYPE"));


        if (pagerAdapter == null) {
            pagerAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        }

        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the tab count, so both fragments stay in memory while
        // switching tabs.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabLayout.setViewPager(viewPager, tabTitles);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lost_mer_overview;
    }

    @Override
    public Object newP() {
        return null;
    }
}
