/*
 * Two-tab screen for devices not yet issued and devices already issued, each tab a
 * PageDeviceTypeFragment keyed by "not_issued_tag" or "issue_tag". The activity is registered on
 * the EventBus from onCreate until onDestroy, and an IssuedEvent switches the visible tab. The
 * titles array and the fragment list share their order, so tab 0 is the not-issued page.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.fragment.PageDeviceTypeFragment;

import event.IssuedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

public class DeviceIssuedAct extends XActivity {
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    SimpleActionBar actionBar;
    private XFragmentAdapter pagerAdapter;
    /**
     * The order must match the fragments added in initData; issuedEvent relies on index 0 being
     * the not-issued tab.
     */
    private String[] titles = {"未下发","已下发"};
    private List fragments = new ArrayList();

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration lasts from onCreate to onDestroy, so an IssuedEvent is handled even
        // while this screen is paused behind another activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindUI(View rootView) {
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.stl_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_main);
        actionBar = rootView.findViewById(R.id.action_bar);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list is cleared before re-adding, so a repeat initData does not duplicate pages; the
        // adapter is created only once.
        fragments.clear();

        fragments.add(PageDeviceTypeFragment.newInstance("not_issued_tag"));
        fragments.add(PageDeviceTypeFragment.newInstance("issue_tag"));
        if (pagerAdapter == null) {
            pagerAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, titles);

        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, titles);
        // Only the title's paint is made bold; the left image finishes the activity.
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(v -> finish());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void issuedEvent(IssuedEvent issuedEvent) {
        // 第一个页签为未下发
        if (issuedEvent.notIssued) tabLayout.setCurrentTab(0);
        else tabLayout.setCurrentTab(1);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_device_issued;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
