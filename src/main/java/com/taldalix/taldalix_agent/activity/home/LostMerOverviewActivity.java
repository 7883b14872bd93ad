/*
 * Shows the agent's lost merchants on two swipeable tabs, one list fragment per tab. The fragment
 * at each index pairs with the title at the same index: "SUSPECTED_LOST_MERCHANT_TYPE" goes under
 * "连续6-29天未交易" (no trades for 6 to 29 days in a row) and "LOST_MERCHANT_TYPE" under the
 * over-29-days title. The ViewPager holds the fragments and the SlidingTabLayout is bound to it.
 * The back image closes the screen.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.fragment.LoseMerOverviewFragment;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * @desc : 流失商户概览
 */
public class LostMerOverviewActivity extends XActivity {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private List fragments = new ArrayList();
    private SimpleActionBar actionBar;
    private String[] titles = new String[]{"连续6-29天未交易","连续29天以上未交易"};
    private XFragmentAdapter pagerAdapter;

    @Override
    public void bindUI(View rootView) {
        tabLayout = rootView.findViewById(R.id.stl_tab);
        viewPager = rootView.findViewById(R.id.vp);
        actionBar =  rootView.findViewById(R.id.action_bar);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The list is cleared before adding, so a second call to initData still leaves exactly two
        // fragments.
        fragments.clear();
        fragments.add(LoseMerOverviewFragment.newInstance("SUSPECTED_LOST_MERCHANT_TYPE"));
        fragments.add(LoseMerOverviewFragment.newInstance("LOST_MERCHANT_TYPE"));
        if (pagerAdapter == null) {
            pagerAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        }
        viewPager.setAdapter(pagerAdapter);
        // With titles.length = 2, both pages stay alive, so switching tabs does not rebuild either
        // fragment.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.setViewPager(viewPager, titles);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lost_mer_overview;
    }

    @Override
    public Object newP() {
        // This screen has no presenter.
        return null;
    }
}
