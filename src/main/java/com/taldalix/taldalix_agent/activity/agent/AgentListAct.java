/*
 * Tabbed agent list with two AgentListFragment pages, one for certified and one for uncertified
 * agents, shown in a ViewPager linked to a sliding tab bar. The action bar's right button opens
 * AgentBaseInfoAct in add mode.
 */
package com.taldalix.taldalix_agent.activity.agent;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.fragment.AgentListFragment;
import com.taldalix.taldalix_agent.persenter.EmptyPresenter3;

import per.goweii.actionbarex.listener.OnRightImageClickListener;

import java.util.ArrayList;
import java.util.List;

import router.ActivityJumper;

import per.goweii.actionbarex.SimpleActionBar;

public class AgentListAct extends XActivity<EmptyPresenter3> {
    private SlidingTabLayout stlTab;
    private ViewPager viewPager;
    private SimpleActionBar actionBar;
    private List fragments = new ArrayList();

    /**
     * The order must match the fragment order in initData: index 0 is "realname_tag", index 1 is
     * "not_realname_tag".
     */
    private String[] titles = new String[]{"已认证", "未认证"};

    private XFragmentAdapter adapter;

    @Override
    public void bindUI(View rootView) {
        stlTab = rootView.findViewById(R.id.stl_tab);
        viewPager = rootView.findViewById(R.id.vp);
        actionBar = rootView.findViewById(R.id.action_bar);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setListeners();

        // Clearing first keeps the list at exactly two fragments if initData runs again on this
        // instance.
        fragments.clear();
        fragments.add(AgentListFragment.newInstance("realname_tag"));
        fragments.add(AgentListFragment.newInstance("not_realname_tag"));
        // The adapter is built only once and keeps the fragments list it was given.
        if (adapter == null) {
            adapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        }
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(1);
        stlTab.setViewPager(viewPager, titles);
    }

    @Override
    public EmptyPresenter3 newP() {
        return new EmptyPresenter3();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_list;
    }

    private void setListeners() {
        actionBar.setOnLeftImageClickListener(this::finish);
        actionBar.setOnRightImageClickListener(new OnRightImageClickListener() {
            @Override
            public void onClick() {
                // Sends only type "add", with no agentId or isReal, so AgentBaseInfoAct starts
                // with every field editable and loads nothing.
                ActivityJumper
                        .newIntent(AgentListAct.this)
                        .to(AgentBaseInfoAct.class)
                        .putString("type", "add")
                        .launch();
            }
        });
    }
}
