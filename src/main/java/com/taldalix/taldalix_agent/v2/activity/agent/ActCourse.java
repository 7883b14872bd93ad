/*
 * Shows two FraCourse pages in a ViewPager with a SlidingTabLayout. Tabs and fragments pair by
 * index: "type_zy" goes with 展业材料 and "type_sc" with 实操课堂. There is no presenter. Selecting a page
 * starts that fragment's refresh.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshFragment;
import com.taldalix.taldalix_agent.v2.fragment.FraCourse;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

//课程首页
public class ActCourse extends XActivity {

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private XFragmentAdapter fragmentAdapter;
    /**
     * The order must match tabTitles, because the adapter and the tab layout pair them by
     * position.
     */
    private List fragments = new ArrayList<FraCourse>();
    private String[] tabTitles = {"展业材料", "实操课堂"};
    private SimpleActionBar actionBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course;
    }

    @Override
    public Object newP() {
        // No presenter is created for this screen, so getP() must not be used here.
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
        actionBar.setOnLeftImageClickListener(() -> finish());

        //tabLayout
        fragments.clear();
        fragments.add(FraCourse.newInstance("type_zy"));
        fragments.add(FraCourse.newInstance("type_sc"));

        // Created only once. If initData runs again, the existing adapter is reused and the
        // fragments list is cleared and refilled.
        if (fragmentAdapter == null) {
            fragmentAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        }
        viewPager.setAdapter(fragmentAdapter);
        // With only two pages, a limit of 1 keeps the page that is not showing alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(viewPager, tabTitles);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int page) {
                //某页被选中后，都会主动刷新一次数据
                ((BaseRefreshFragment)fragments.get(page)).refreshLayout.autoRefresh();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
}
