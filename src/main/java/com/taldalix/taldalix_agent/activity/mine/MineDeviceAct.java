/*
 * Hosts five device lists as swipeable tabs. Each page is a PageDeviceTypeFragment built with one
 * status tag, and tabTitles supplies the label at the same index. The activity registers with the
 * default EventBus in onCreate and unregisters in onDestroy, and in between receives IssuedEvent
 * on the main thread.
 */
package com.taldalix.taldalix_agent.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.fragment.PageDeviceTypeFragment;
import com.taldalix.taldalix_agent.persenter.StubPresenter;

import event.IssuedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

public class MineDeviceAct extends XActivity<StubPresenter> {
    private SimpleActionBar actionBar;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The order must match the fragments added in initData, one title per tag at the same index.
     */
    private String[] tabTitles = new String[]{"全部", "未下发", "未激活", "未扣费", "已扣费"};
    private XFragmentAdapter pagerAdapter;
    private List fragments = new ArrayList();

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_device;
    }

    @Override
    public void bindUI(View rootView) {
        tabLayout = rootView.findViewById(R.id.stl_tab);
        viewPager = rootView.findViewById(R.id.vp_main);
        actionBar = rootView.findViewById(R.id.action_bar);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list is cleared before refilling, so repeated calls keep exactly five pages; the
        // adapter is created only on the first call.
        fragments.clear();
        fragments.add(PageDeviceTypeFragment.newInstance("all_tag"));
        fragments.add(PageDeviceTypeFragment.newInstance("not_issued_tag"));
        fragments.add(PageDeviceTypeFragment.newInstance("not_active_tag"));
        fragments.add(PageDeviceTypeFragment.newInstance("no_deduction_tag"));
        fragments.add(PageDeviceTypeFragment.newInstance("have_deduction_tag"));
        if (pagerAdapter == null) {
            pagerAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        }
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current tab alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(viewPager, tabTitles);


        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(view -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void issuedEvent(IssuedEvent event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public StubPresenter newP() {
        return new StubPresenter();
    }
}
