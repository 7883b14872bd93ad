/*
 * Shows one searchable data-detail screen as four swipeable tabs, each a FraDataDetail page built
 * with its own period code and the intent's BUNDLE_KEY1 value. The ViewPager holds the fragments,
 * and the SlidingTabLayout mirrors it with the same titles. Submitting a search or clearing the
 * box stores the trimmed text in keyword, which getKeyword exposes. Changing tabs, submitting a
 * search or clearing the box all go through refreshCurrentFragment, which triggers a refresh of
 * the visible page only.
 */
package com.taldalix.taldalix_agent.v2.activity.overview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.v2.fragment.FraDataDetail;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

public class ActDataDetail extends XActivity {
    SimpleActionBar actionBar;
    ClearNormalEditText searchEdit;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    String typeKey = "TYPE_BD";
    String extraValue = "";
    private XFragmentAdapter pagerAdapter;
    /**
     * Raw list of the four pages, in the same order as tabTitles; refreshCurrentFragment indexes
     * it by the pager position and casts each entry to FraDataDetail.
     */
    private List fragments = new ArrayList();
    private String[] tabTitles = new String[]{"昨日", "本周", "本月", "上月"};
    String keyword = "";

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_deitail;
    }

    @Override
    public void bindUI(View rootView) {
        tabLayout=rootView.findViewById(R.id.stl_tab);
        searchEdit=rootView.findViewById(R.id.et_search);
        viewPager=rootView.findViewById(R.id.vp);
        actionBar=rootView.findViewById(R.id.action_bar);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
         // Passed unchanged to every page; it is null if the intent has no such extra.
         extraValue = getIntent().getStringExtra("BUNDLE_KEY1");
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // 昨日、本周、本月、上月
        fragments.add(FraDataDetail.newInstance("-1",extraValue));
        fragments.add(FraDataDetail.newInstance("0",extraValue));
        fragments.add(FraDataDetail.newInstance("1",extraValue));
        fragments.add(FraDataDetail.newInstance("2",extraValue));
        // Builds the adapter only once, so a repeated initData reuses the adapter that already
        // holds the list.
        if (pagerAdapter == null) {
            pagerAdapter =new XFragmentAdapter(getSupportFragmentManager()
                    , fragments, tabTitles);
        }
        viewPager.setAdapter(pagerAdapter);

        // 缓存全部页面
        viewPager.setOffscreenPageLimit(tabTitles.length);
        // Must follow setAdapter, because the tab strip reads its pages from the pager it is
        // attached to.
        tabLayout.setViewPager(viewPager, tabTitles);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the newly selected page reloads, so the current keyword reaches a tab when
                // the user moves to it.
                refreshCurrentFragment();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    keyword = searchEdit.getText().toString().trim();
                    refreshCurrentFragment();
                    return true;
                }
                return false;
            }
        });

        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Emptying the box counts as a search for "" without pressing search, so a cleared
                // filter takes effect at once.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    keyword ="";
                    refreshCurrentFragment();
                }
            }
        });

    }

    public String getKeyword() {
        return keyword;
    }
    /**
     * Looks up the visible page by getCurrentItem, for example item 2 gives the third
     * FraDataDetail, and starts its pull-to-refresh through refreshLayout.autoRefresh.
     */
    private void refreshCurrentFragment() {
        int item = viewPager.getCurrentItem();
        FraDataDetail fra = (FraDataDetail)fragments.get(item);
        fra.refreshLayout.autoRefresh();
    }
}
