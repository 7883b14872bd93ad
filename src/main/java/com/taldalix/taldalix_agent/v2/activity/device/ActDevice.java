/*
 * Tabbed device list whose tabs depend on the user's role: isYWY users get six tabs, others get
 * seven with a not-issued tab in second place. Each tab is a FraDeviceType made with a tag.
 * fragmentTags and titles are built in parallel, so position i of each names the same page. The
 * activity stays registered with EventBus from onCreate to onDestroy and subscribes to
 * IssuedEvent.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.fragment.FraDeviceType;

import event.IssuedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

public class ActDevice extends XActivity {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private SimpleActionBar actionBar;
    private String[] titles;
    private XFragmentAdapter pagerAdapter;
    private List fragmentTags = new ArrayList();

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
        // Clearing and then adding "all_tag" first lines it up with "全部" at index 0 in both
        // branches.
        fragmentTags.clear();
        fragmentTags.add(FraDeviceType.newInstance("all_tag"));
        if (UserSession.getUser().isYWY()){
            titles =new String[]{"全部","增机中","解绑中","未激活","未扣费","已扣费"};
        }else {
            // not_issued_tag is added only for users who are not YWY, and before the shared tail,
            // so it sits at index 1 to match "未下发".
            fragmentTags.add(FraDeviceType.newInstance("not_issued_tag"));
            titles =new String[]{"全部","未下发","增机中","解绑中","未激活","未扣费","已扣费"};
        }
        // The five shared tags follow the branch. For users who are not YWY this gives all,
        // not_issued, ADD_ING, unbind_ing, not_active, no_deduction and have_deduction: 7 entries
        // for 7 titles, or 6 for 6 otherwise.
        fragmentTags.add(FraDeviceType.newInstance("ADD_ING_TAG"));  //增机中
        fragmentTags.add(FraDeviceType.newInstance("unbind_ing"));  //解绑中
        fragmentTags.add(FraDeviceType.newInstance("not_active_tag"));  //未激活
        fragmentTags.add(FraDeviceType.newInstance("no_deduction_tag"));  //未扣费
        fragmentTags.add(FraDeviceType.newInstance("have_deduction_tag"));
        if (pagerAdapter == null) {
            pagerAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragmentTags, titles);
        }
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count (6 or 7), so no page is destroyed while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.setViewPager(viewPager, titles);
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(v -> finish());

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void issuedEvent(IssuedEvent issuedEvent){
        // 收到下发事件时无需处理
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering right after super.onCreate pairs with the unregister in onDestroy. EventBus
        // rejects a subscriber class with no @Subscribe method, and issuedEvent provides one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Object newP() {
        return null;
    }
}
