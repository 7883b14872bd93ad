/*
 * Shows a ranking with four period tabs (today, yesterday, this month, last month), each backed by
 * a MerchantAddSortFragment. The DIRECT_AGENT_KEY intent extra picks the ranking type: it sets the
 * title and is passed to every fragment. initData wires the pager, the tab strip and the tip line
 * under them together. The tip text changes whenever a different page is selected.
 */
package com.taldalix.taldalix_agent.activity.direct;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.fragment.MerchantAddSortFragment;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

public class MerchantAddSortActivity extends XActivity {

    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    TextView tipText;
    SimpleActionBar actionBar;

    private String[] tabTitles = {"今日", "昨日", "本月", "上月"};
    private List fragments = new ArrayList<>();

    private XFragmentAdapter pagerAdapter;
    /**
     * This default applies only until initData overwrites it with the intent extra.
     */
    String sortType = "TYPE_BD";//BD:TYPE_BD  BDM:TYPE_BDM

    @Override
    public void bindUI(View rootView) {
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.stl_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp);
        tipText = (TextView) rootView.findViewById(R.id.tv_add_mer_tip);
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        sortType = getIntent().getStringExtra("DIRECT_AGENT_KEY");
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Only TYPE_BD and TYPE_BDM set a title. Any other value leaves whatever title the layout
        // provides.
        switch (sortType) {
            case "TYPE_BD":
                actionBar.getTitleTextView().setText("BD排行榜");
                break;
            case "TYPE_BDM":
                actionBar.getTitleTextView().setText("BDM排行榜");
                break;
        }
        int count = tabTitles.length;
        fragments.clear();
        // There is one fragment per tab, in the same order as tabTitles. The first argument is
        // that tab's period code and the second is the ranking type.
        fragments.add(MerchantAddSortFragment.newInstance("0", sortType));
        fragments.add(MerchantAddSortFragment.newInstance("1", sortType));
        fragments.add(MerchantAddSortFragment.newInstance("4", sortType));
        fragments.add(MerchantAddSortFragment.newInstance("5", sortType));

        // The adapter is built once and reused if initData runs again. The list it was given is
        // the same fragments list that was just cleared and refilled.
        if (pagerAdapter == null) {
            pagerAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        }
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count, so all four pages stay alive and switching tabs does not
        // rebuild a fragment.
        viewPager.setOffscreenPageLimit(count);
        tabLayout.setViewPager(viewPager, tabTitles);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the first tab, today, gets its own tip; the other three share one tip.
                if (position == 0) {
                    tipText.setText(R.string.str_sort_today_tip);
                } else {
                    tipText.setText(R.string.str_sort_tip);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The screen opens on the second tab, yesterday.
        tabLayout.setCurrentTab(1);

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_add_sort;
    }
}
