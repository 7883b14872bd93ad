/*
 * Shows one merchant's details in swipeable tabs, with a button that opens that merchant's
 * devices. initData reads merchantId from the extras, asks the presenter for the details, and
 * builds three or four fragments with matching titles depending on FeatureFlags.hideRateInfo. The
 * presenter's result comes back through showNetInfoShow. There it is stored for the right action
 * button and posted as a sticky EventBus event that the tab fragments can pick up. The right
 * button does nothing until that result has arrived.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.fragment.BaseInfoFragment;
import com.taldalix.taldalix_agent.fragment.BusinessInfoFragment;
import com.taldalix.taldalix_agent.fragment.RateInfoFragment;
import com.taldalix.taldalix_agent.fragment.SettleInfoFragment;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.persenter.NetInfoShowPresenter;
import com.taldalix.taldalix_agent.utils.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import per.goweii.actionbarex.SimpleActionBar;

public class NetInfoShowAct extends XActivity<NetInfoShowPresenter> {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private SimpleActionBar actionBar;
    private NetInfoShowBean netInfo;
    /**
     * Stays "" when the activity has no extras, and in that case no details are requested.
     */
    String merchantId = "";

    private String[] tabTitles = {"基本信息", "企业信息", "结算信息", "费率信息"};
    /**
     * The same list is handed to the fragment adapter. It is cleared before filling, so its size
     * and order match tabTitles.
     */
    private List fragments = new ArrayList();

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_info_show;
    }

    @Override
    public void bindUI(View rootView) {
        this.tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.stl_tab);
        this.viewPager = (ViewPager) rootView.findViewById(R.id.vp_main);
        this.actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            merchantId = arguments.getString("merchantId");
            getP().findMerchantInfo(merchantId);
        }
        this.actionBar.getTitleTextView().getPaint().setFakeBoldText(true);

        this.actionBar.getLeftImageView().setOnClickListener(view -> {
            finish();
        });

        this.actionBar.getRightTextView().setOnClickListener(view -> {
            // Taps before the details have loaded are ignored.
            if (netInfo == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", netInfo.getDeviceNoList());
            // The device list is passed with type 2 and the merchantId, so DevicesTypeActivity
            // gets the same merchant.
            bundle.putInt("type", 2);
            bundle.putString("merchantId", merchantId);
            ActivityUtils.startActivity(bundle, DevicesTypeActivity.class);
        });
        if (FeatureFlags.hideRateInfo()) {
            // Three titles go with three fragments here, so the rate tab is dropped from both
            // lists together.
            tabTitles = new String[]{"基本信息", "企业信息", "结算信息"};
            fragments.clear();
            // 添加基本信息
            fragments.add(new BaseInfoFragment());
            // 添加企业信息
            fragments.add(new BusinessInfoFragment());

            // 添加结算信息
            fragments.add(new SettleInfoFragment());
        } else {
            fragments.clear();
            // 添加基本信息
            fragments.add(new BaseInfoFragment());
            // 添加企业信息
            fragments.add(new BusinessInfoFragment());

            // 添加结算信息
            fragments.add(new SettleInfoFragment());
            // 添加费率信息
            fragments.add(new RateInfoFragment());
        }

        XFragmentAdapter fragmentAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(fragmentAdapter);
        // The offscreen limit equals the tab count, for example 4, so every fragment stays alive
        // and none is rebuilt when swiping between tabs.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabLayout.setViewPager(viewPager, tabTitles);
    }

    @Override
    public NetInfoShowPresenter newP() {
        return new NetInfoShowPresenter();
    }


    public void showNetInfoShow(NetInfoShowBean netInfo) {
        this.netInfo = netInfo;
        // Sticky posting keeps the latest bean, so subscribers that register after this post still
        // receive it.
        EventBus.getDefault().postSticky(netInfo);
    }
}
