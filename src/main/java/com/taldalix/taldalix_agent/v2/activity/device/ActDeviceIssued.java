/*
 * Hosts two tabs of device-type fragments, one for not-issued devices and one for issued devices,
 * in a ViewPager linked to a sliding tab strip. The activity registers with the default EventBus
 * in onCreate and unregisters in onDestroy. In between, each IssuedEvent it receives switches the
 * visible tab on the main thread.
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

import event.IssuedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

public class ActDeviceIssued extends XActivity {
    SimpleActionBar actionBar;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;


    /**
     * The title order must match the fragment order added in initData: index 0 is not issued and
     * index 1 is issued. issuedEvent selects tabs by these indexes.
     */
    private String[] titles = {"未下发","已下发"};


    private List fragments = new ArrayList<>();
    private XFragmentAdapter pagerAdapter;



    @Override
    public int getLayoutId() {
        return R.layout.activity_device_issued;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindUI(View rootView) {
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.stl_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_main);
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list is cleared first, so calling initData again rebuilds exactly two fragments
        // instead of appending duplicates.
        fragments.clear();
        fragments.add(FraDeviceType.newInstance("not_issued_tag"));
        fragments.add(FraDeviceType.newInstance("issue_tag"));

        // The adapter is created only once and keeps a reference to the same fragments list that
        // was just refilled.
        if (pagerAdapter == null) {
            pagerAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, titles);
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void issuedEvent(IssuedEvent event) {
        // A not-issued event selects tab 0; any other event selects tab 1.
        if (event.notIssued) {
            tabLayout.setCurrentTab(0);
        } else {
            tabLayout.setCurrentTab(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate, and the matching unregister in onDestroy keeps
        // the bus from delivering events to a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
