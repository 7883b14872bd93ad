/*
 * Two-tab screen for course content: initData builds two CourseFragment pages keyed "type_zy" and
 * "type_sc", puts them in a ViewPager through XFragmentAdapter and links the SlidingTabLayout with
 * the same titles array, so tab i labels fragments[i]. There is no presenter.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.fragment.CourseFragment;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

public class CourseActivity extends XActivity {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private SimpleActionBar actionBar;
    private XFragmentAdapter pagerAdapter;
    private List fragments = new ArrayList();
    private String[] titles = {"展业材料", "实操课堂"};

    @Override
    public Object newP() {
        return null;
    }


    @Override
    public void bindUI(View rootView) {
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.stl_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp);

        actionBar = rootView.findViewById(R.id.action_bar);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(() -> {
            finish();
        });

        // The list is cleared before adding, so a repeat initData cannot leave four pages; the
        // adapter itself is created only once.
        fragments.clear();
        fragments.add(CourseFragment.newInstance("type_zy"));
        fragments.add(CourseFragment.newInstance("type_sc"));
        if (pagerAdapter == null) {
            pagerAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        }

        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 1 keeps both pages alive while the user swipes between
        // them.
        viewPager.setOffscreenPageLimit(1);

        tabLayout.setViewPager(viewPager, titles);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course;
    }
}
