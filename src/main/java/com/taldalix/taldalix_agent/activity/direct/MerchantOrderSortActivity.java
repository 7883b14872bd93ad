/*
 * Shows a ranking with six period tabs (today, yesterday, this week, last week, this month, last
 * month), each backed by a MerchantOrderSortFragment. The DIRECT_AGENT_KEY intent extra chooses
 * the ranking type, which sets the title and goes to every fragment. It reuses the layout and view
 * ids of the merchant-add ranking screen. The tip line under the tabs switches text as pages are
 * selected.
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
import com.taldalix.taldalix_agent.fragment.MerchantOrderSortFragment;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

public class MerchantOrderSortActivity extends XActivity {

    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    TextView tipText;
    SimpleActionBar actionBar;

    private String[] tabTitles = {"今日", "昨日", "本周", "上周", "本月", "上月"};
    private List fragments = new ArrayList<>();

    private XFragmentAdapter pagerAdapter;
    /**
     * initData replaces this default with the intent extra before anything reads it.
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
        // A type other than TYPE_BD or TYPE_BDM falls through the switch and sets no title.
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
        // The fragments follow tabTitles order, and the period codes "0" to "5" line up with the
        // six tabs. The ranking type is passed unchanged to each fragment.
        fragments.add(MerchantOrderSortFragment.newInstance("0", sortType));
        fragments.add(MerchantOrderSortFragment.newInstance("1", sortType));
        fragments.add(MerchantOrderSortFragment.newInstance("2", sortType));
        fragments.add(MerchantOrderSortFragment.newInstance("3", sortType));
        fragments.add(MerchantOrderSortFragment.newInstance("4", sortType));
        fragments.add(MerchantOrderSortFragment.newInstance("5", sortType));

        // The adapter is created only on the first pass, and the later passes reuse it with the
        // refilled fragments list.
        if (pagerAdapter == null) {
            pagerAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        }
        viewPager.setAdapter(pagerAdapter);
        // The limit of six keeps every page in memory once it has been created.
        viewPager.setOffscreenPageLimit(count);
        tabLayout.setViewPager(viewPager, tabTitles);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0, today, shows its own tip; the other five pages all show the general tip.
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
        // The screen starts on the second tab, yesterday, rather than on today.
        tabLayout.setCurrentTab(1);

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // This screen shares its layout with MerchantAddSortActivity, so bindUI looks up the same
        // ids.
        return R.layout.activity_merchant_add_sort;
    }
}
