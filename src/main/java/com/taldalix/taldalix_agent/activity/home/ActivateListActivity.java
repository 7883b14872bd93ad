/*
 * Shows a two-tab pager of device lists, with the first tab for devices not yet activated and the
 * second for activated ones. bindUI finds the tab strip, pager and action bar, then initData
 * builds one PageDeviceTypeFragment per tab, attaches them through one adapter and links the tab
 * strip to the pager.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.fragment.PageDeviceTypeFragment;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

/*
 * 已激活， 未激活列表
 * */

public class ActivateListActivity extends XActivity {


    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    SimpleActionBar actionBar;
    private XFragmentAdapter pagerAdapter;
    /**
     * The order must match the fragments list: index 0 pairs with the not_active_tag fragment and
     * index 1 with the activate_tag fragment.
     */
    private String[] tabTitles = {"未激活" ,"已激活"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_activate_list;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindUI(View rootView) {
        tabLayout = rootView.findViewById(R.id.stl_tab);
        viewPager = rootView.findViewById(R.id.vp_main);
        actionBar = rootView.findViewById(R.id.action_bar);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // Cleared first so that a repeated initData call still leaves exactly two pages.
        fragments.clear();
        fragments.add(PageDeviceTypeFragment.newInstance("not_active_tag"));  // 未激活
        fragments.add(PageDeviceTypeFragment.newInstance("activate_tag"));    // 已激活

        if(pagerAdapter == null){
            pagerAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        }

        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of one keeps both fragments alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(viewPager, tabTitles);
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(v -> finish());
    }
}
