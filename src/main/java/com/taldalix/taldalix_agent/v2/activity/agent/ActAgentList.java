/*
 * Hosts a two-tab agent list, verified and unverified, plus a search box that pushes its keyword
 * into the tab currently showing. Each tab is a FraAgentList built with the same tag strings that
 * ActAgentBaseInfo checks. The action bar's right button opens ActAgentBaseInfo in add mode. The
 * fragments list and the titles array share their indexes with the ViewPager pages, which lets the
 * search code cast the current page's fragment.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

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
import com.taldalix.taldalix_agent.persenter.EmptyPresenter3;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.v2.fragment.FraAgentList;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import per.goweii.actionbarex.listener.OnRightImageClickListener;

import java.util.ArrayList;
import java.util.List;

import router.ActivityJumper;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * 代理列表主页
 */
public class ActAgentList extends XActivity {
    SimpleActionBar actionBar;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    private XFragmentAdapter adapter;
    /**
     * Index 0 is the verified list and index 1 the unverified one, matching titles; the search
     * code looks fragments up by the pager's current item.
     */
    private List fragments = new ArrayList();
    private String[] titles = new String[]{"已认证", "未认证"};
    ClearNormalEditText searchEdit;
    /**
     * Last applied keyword; an empty string means no filter.
     */
    private String keyword = "";
    @Override
    public void bindUI(View rootView) {
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.stl_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp);
        actionBar = rootView.findViewById(R.id.action_bar);
    }
    
    @Override
    public void initData(Bundle savedInstanceState) {
        initListeners();
        // The list is cleared before refilling so that a repeated initData does not append extra
        // pages; the adapter holds this same list object.
        fragments.clear();
        fragments.add(FraAgentList.newInstance("realname_tag"));
        fragments.add(FraAgentList.newInstance("not_realname_tag"));
        if (adapter == null) {
            adapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        }
        viewPager.setAdapter(adapter);
        // With two pages, a limit of 1 keeps the neighbouring page loaded while the other is
        // showing.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(viewPager, titles);
        initSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public EmptyPresenter3 newP() {
        return new EmptyPresenter3();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_list;
    }

    private void initListeners() {
        actionBar.setOnLeftImageClickListener(this::finish);
        actionBar.setOnRightImageClickListener(new OnRightImageClickListener() {
            @Override
            public void onClick() {
                ActivityJumper.newIntent(ActAgentList.this).to(ActAgentBaseInfo.class).putString("type", "add").launch();
            }
        });
    }

    private void initSearch() {
        // The search box is looked up here rather than in bindUI, so this must run after the
        // layout is set.
        searchEdit = findViewById(R.id.et_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action applies the trimmed keyword. It goes to the
                // current tab only, so the other tab keeps whatever keyword it had.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 关闭软键盘
                    KeyboardUtils.hideSoftInput(searchEdit);
                    keyword = searchEdit.getText().toString().trim();
                    FraAgentList fra = (FraAgentList) fragments.get(viewPager.getCurrentItem());
                    fra.setKeyword(keyword);
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Clearing the box resets the current tab's keyword to an empty string at once,
                // without pressing search; other edits do nothing until search is pressed.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    keyword = "";
                    FraAgentList fra = (FraAgentList) fragments.get(viewPager.getCurrentItem());
                    fra.setKeyword(keyword);
                }
            }
        });


    }

}
