/*
 * Shows four tabs, each a FraLoseMerchant built with a merchant type key, in a ViewPager linked to
 * a SlidingTabLayout. Fragments are added in the same order as tabTitles, since the pager adapter
 * and tab layout pair them by position. The action bar's left image closes the screen and its
 * right text opens WebAct on a fixed page with a title. No presenter is used.
 */
package com.taldalix.taldalix_agent.v2.activity.direct;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.mine.WebAct;
import com.taldalix.taldalix_agent.v2.fragment.FraLoseMerchant;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.actionbarex.listener.OnRightTextClickListener;

import router.ActivityJumper;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

public class ActLostMerchant extends XActivity {

    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    SimpleActionBar actionBar;
    private List fragments = new ArrayList();
    private String tabTitles[] = new String[]{"疑似流失", "日缩减", "单渠道", "流失/沉默"};
    private XFragmentAdapter pagerAdapter;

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

        // WebAct receives the page address under "url" and its title under "name".
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                ActivityJumper.newIntent(context)
                        .putString("url", "http://c.agentpay.example/merchant-level-agreement.html")
                        .putString("name", "商户等级说明")
                        .to(WebAct.class).launch();
            }
        });

        // The list is cleared before the four fragments are added so a repeated initData does not
        // duplicate tabs; the pager adapter itself is built only once.
        fragments.clear();
        fragments.add(FraLoseMerchant.newInstance("SUSPECTED_LOST_MERCHANT_TYPE"));
        fragments.add(FraLoseMerchant.newInstance("DAY_SUB_TYPE"));
        fragments.add(FraLoseMerchant.newInstance("SINGLE_TYPE"));
        fragments.add(FraLoseMerchant.newInstance("LOST_MERCHANT_TYPE"));


        if (pagerAdapter == null) {
            pagerAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        }

        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the tab count keeps all four fragments alive, so switching
        // tabs does not recreate them.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabLayout.setViewPager(viewPager, tabTitles);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lost_merchant;
    }

    @Override
    public Object newP() {
        return null;
    }
}
