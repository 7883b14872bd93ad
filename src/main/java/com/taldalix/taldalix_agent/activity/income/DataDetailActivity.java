/*
 * Shows four tabbed pages of DataDetailFragment in a ViewPager driven by a SlidingTabLayout, and
 * the action bar's left image closes the screen. The fragments and tabTitles are matched by
 * position, so the Nth fragment appears under the Nth title.
 */
package com.taldalix.taldalix_agent.activity.income;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.fragment.DataDetailFragment;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

public class DataDetailActivity extends XActivity {
    SimpleActionBar actionBar;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    String typeTag = "TYPE_BD";
    private XFragmentAdapter pagerAdapter;
    private List fragments = new ArrayList<>();
    private String[] tabTitles = {"昨日", "本周", "本月","上月"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_deitail;
    }

    @Override
    public Object newP() {
        return null;
    }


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
        // Each fragment gets its own argument string. The list order must stay aligned with
        // tabTitles, so adding a tab means adding to both.
        fragments.add(DataDetailFragment.newInstance("1"));
        fragments.add(DataDetailFragment.newInstance("2"));
        fragments.add(DataDetailFragment.newInstance("4"));
        fragments.add(DataDetailFragment.newInstance("5"));
        // The adapter is created only once and is built over the same fragment list.
        if (pagerAdapter == null) {
            pagerAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        }
        viewPager.setAdapter(pagerAdapter);
        // Setting the offscreen limit to the tab count keeps all four pages alive, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabLayout.setViewPager(viewPager, tabTitles);
    }
}
