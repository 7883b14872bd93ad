/*
 * Shows four tabs of merchants at risk of being lost, one LoseMerchantFragment per category, in a
 * ViewPager linked to a sliding tab bar. The activity has no presenter of its own; each fragment
 * receives its category string and loads its own data. The action bar's left image closes the
 * screen and its right text opens a web page that explains merchant levels.
 */
package com.taldalix.taldalix_agent.activity.direct;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.mine.WebAct;
import com.taldalix.taldalix_agent.fragment.LoseMerchantFragment;

import java.util.ArrayList;
import java.util.List;

import router.ActivityJumper;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.actionbarex.listener.OnRightTextClickListener;

public class LostMerchantActivity extends XActivity {

    SimpleActionBar actionBar;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    private List fragments = new ArrayList<>();
    /**
     * The titles are in the same order as the fragments added in initData: suspected lost, daily
     * decline, single channel, and lost/silent. Adding or reordering a tab means changing both
     * lists together.
     */
    private String[] tabTitles = {"疑似流失","日缩减", "单渠道", "流失/沉默"};

    private XFragmentAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lost_merchant;
    }

    /**
     * Returns no presenter, because this screen only hosts fragments and makes no requests.
     */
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
                LostMerchantActivity.this.finish();
            }
        });
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                ActivityJumper.newIntent(context)
                        .putString("url", "http://help.example/merchant-level-agreement.html")
                        .putString("name", "商户等级说明").to(WebAct.class)
                        .launch();
            }
        });
        // The list is cleared before the four fragments are added, so calling this again cannot
        // give eight pages for four titles.
        fragments.clear();

        fragments.add(LoseMerchantFragment.newInstance("SUSPECTED_LOST_MERCHANT_TYPE"));
        fragments.add(LoseMerchantFragment.newInstance("DAY_SUB_TYPE"));
        fragments.add(LoseMerchantFragment.newInstance("SINGLE_TYPE"));
        fragments.add(LoseMerchantFragment.newInstance("LOST_MERCHANT_TYPE"));

        // The pager adapter is created once and then reused. It keeps a reference to the same
        // list, which is refilled above.
        if(pagerAdapter==null){
            pagerAdapter = new XFragmentAdapter(getSupportFragmentManager(),fragments,tabTitles);
        }

        viewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count, 4, so every fragment stays alive and switching tabs does
        // not reload them.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabLayout.setViewPager(viewPager, tabTitles);
    }
}
