/*
 * Shows the agent's projects on two tabs, "linked" and "cancelled", each backed by its own
 * FraMyProject page. OldBindProjectPresenter loads the projects when the screen starts and again
 * on each ProjectChangedEvent delivered on the main thread. showProjects then splits the results
 * between the two pages. The activity registers with EventBus in initData and unregisters in
 * onDestroy.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.AgentProjectDetailEntity;
import com.taldalix.taldalix_agent.v2.fragment.FraMyProject;
import com.taldalix.taldalix_agent.v2.presenter.OldBindProjectPresenter;

import event.ProjectChangedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

public class ActMyProjec extends XActivity<OldBindProjectPresenter> {
    SimpleActionBar actionBar;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    /**
     * The order of these titles must match the order of fragments: index 0 is linked and index 1
     * is cancelled.
     */
    private String[] tabTitles = {"已关联", "已取消"};
    private List fragments = new ArrayList();
    private XFragmentAdapter pagerAdapter;


    @Override
    public void bindUI(View rootView) {
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.stl_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_main);
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Clearing before adding keeps the list at exactly two pages even if initData runs again.
        fragments.clear();
        fragments.add(FraMyProject.newInstance());
        fragments.add(FraMyProject.newInstance());
        // Reuses an existing adapter instead of creating a second one.
        if (pagerAdapter == null) {
            pagerAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, tabTitles);
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(v -> finish());

        // Registered only after the pager is set up, because the event handler triggers a reload
        // whose results go into these fragments.
        EventBus.getDefault().register(this);
        getP().loadOldBindProjects();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void merInfoFinish(ProjectChangedEvent event) {
        getP().loadOldBindProjects();
    }

    public void showProjects(List list) {
        List boundList = new ArrayList();
        List cancelList = new ArrayList();
        for (AgentProjectDetailEntity item : (List<AgentProjectDetailEntity>) list) {
            // Only status 1 counts as linked. Every other status, unknown values included, goes to
            // the cancelled tab.
            if (item.getStatus() == 1) {
                boundList.add(item);
            } else {
                cancelList.add(item);
            }
        }

        ((FraMyProject) fragments.get(0)).onProjectsLoaded(boundList);
        ((FraMyProject) fragments.get(1)).onProjectsLoaded(cancelList);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public OldBindProjectPresenter newP() {
        return new OldBindProjectPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_my_projec;
    }
}
