/*
 * Shows a ranking of merchant transactions across six period tabs, each backed by a
 * FraMerchantOrderSort page. It follows the same sequence as the new-merchant ranking: bindUI
 * finds the views, then initData reads the ranking kind from the intent and sets the title.
 * initData then creates one fragment per tab, wires the pager to the tab strip and changes the tip
 * text as pages change. The kind string goes unchanged to all six fragments.
 */
package com.taldalix.taldalix_agent.v2.activity.direct;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.fragment.FraMerchantOrderSort;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * @desc: 代理商商户交易排名
 */
public class ActMerchantOrderSort extends XActivity {
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    TextView tipView;
    SimpleActionBar actionBar;
    private XFragmentAdapter adapter;
    /**
     * Starting value only; initData replaces it with the "DIRECT_AGENT_KEY" extra before it is
     * used.
     */
    String type = "TYPE_BD";
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Six tab labels, matched by index to the six fragments below, so adding a period means adding
     * to both lists.
     */
    private String []titles = new String[]{"今日","昨日","本周","上周","本月","上月"};
    @Override
    public void bindUI(View rootView) {
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.stl_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp);
        tipView = (TextView) rootView.findViewById(R.id.tv_add_mer_tip);
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("DIRECT_AGENT_KEY");
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Only the two known kinds set a title; any other value keeps whatever title the layout
        // provides.
        switch (type){
            case "TYPE_BD":
                actionBar.getTitleTextView().setText("BD排行榜");
                break;

            case "TYPE_BDM":
                actionBar.getTitleTextView().setText("BDM排行榜");
                break;
        }
        // Clearing first stops a repeat call from adding a duplicate set of pages.
        fragments.clear();
        // Period codes run "0" to "5" in the same order as titles, so tab index i receives code
        // String.valueOf(i).
        fragments.add(FraMerchantOrderSort.newInstance("0",type));
        fragments.add(FraMerchantOrderSort.newInstance("1",type));
        fragments.add(FraMerchantOrderSort.newInstance("2",type));
        fragments.add(FraMerchantOrderSort.newInstance("3",type));
        fragments.add(FraMerchantOrderSort.newInstance("4",type));
        fragments.add(FraMerchantOrderSort.newInstance("5",type));
        // Created once, so later calls reuse the same adapter.
        if (adapter == null) {
            adapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        }
        viewPager.setAdapter(adapter);
        // Keeps all six pages in memory, so moving between tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.setViewPager(viewPager, titles);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page 0 shows the tip for today; pages 1 to 5 show the general tip.
                if (position == 0){
                    tipView.setText(R.string.str_sort_today_tip);
                }else {
                    tipView.setText(R.string.str_sort_tip);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after the listener is added, so the move from page 0 to 1 fires onPageSelected
        // and sets the general tip.
        tabLayout.setCurrentTab(1);
    }

    @Override
    public int getLayoutId() {
        // Uses the same layout as the new-merchant ranking, so that layout must provide every id
        // looked up in bindUI.
        return R.layout.activity_merchant_add_sort;
    }

    @Override
    public Object newP() {
        return null;
    }
}
