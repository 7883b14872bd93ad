/*
 * Team overview screen backed by TeamPresenter. initData sets up the close button, the team
 * selection popup, the divided list and pull-to-refresh, then calls reloadData, which asks the
 * presenter for the overview, the detail for the current agentId and, only in the all-agents view
 * below level 5, the branch list. showTeamData, showTeamOverview and showMerchantList write the
 * beans they receive into the views and the list adapter. agentId and allAgent are shared state:
 * they start as the logged-in agent with all agents, and each popup selection replaces them before
 * reloading.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.TeamDataAdapter;
import com.taldalix.taldalix_agent.model.LoginBean;
import com.taldalix.taldalix_agent.model.TeamListBean;
import com.taldalix.taldalix_agent.model.TeamOverviewBean;
import com.taldalix.taldalix_agent.utils.AmountFormatter;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.presenter.TeamPresenter;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;
import com.taldalix.taldalix_agent.view.TeamSelectPopup;

import app.ui.StatusBarHelper;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * desc: 团队数据概览
 */

public class FraTeam extends XFragment<TeamPresenter> {

    SimpleActionBar actionBar;
    SmartRefreshLayout refreshLayout;
    TextView locCountText;
    TextView manageCountText;
    TextView allMerCountText;
    SuperTextView teamNameText;
    TextView todayAmountText;
    TextView monthAmountText;
    TextView teamMerCountText;
    TextView todayCountText;
    TextView monthCountText;
    TextView yesterdayMerText;
    TextView monthMerText;
    RecyclerView recyclerView;
    TextView allText;
    ImageView allImage;
    TeamDataAdapter teamDataAdapter;
    TeamSelectPopup teamFilter;
    LoginBean loginBean;
    /**
     * Starts as the logged-in user's agent id and is replaced by each popup selection; reloadData
     * always queries with the current value.
     */
    String agentId;
    private View locLayout;
    private View manageCountLayout;
    private View merCountLayout;
    private View allLayout;
    /**
     * True until the popup reports a selection; when false, reloadData clears the list instead of
     * loading branches.
     */
    boolean allAgent = true;

    /**
     * Three of the four filter rows have empty cases, so only the ll_all row does anything, which
     * is open the team popup.
     */
    void onFilterClick(View v) {
        switch (v.getId()) {
            case R.id.ll_yz_loc:
                break;
            case R.id.ll_manage_count:
                break;
            case R.id.ll_mer_count:
                break;
            case R.id.ll_all:
                teamFilter.showPopupWindow();
                break;
        }
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        refreshLayout = rootView.findViewById(R.id.srl_refresh);
        locCountText = rootView.findViewById(R.id.tv_loc_count);
        manageCountText = rootView.findViewById(R.id.tv_manage_count);
        allMerCountText = rootView.findViewById(R.id.tv_all_mer_count);
        teamNameText = rootView.findViewById(R.id.tv_team_name);
        todayAmountText = rootView.findViewById(R.id.tv_today_amt);
        monthAmountText = rootView.findViewById(R.id.tv_mouth_amt);
        teamMerCountText = rootView.findViewById(R.id.tv_team_mer_count);
        todayCountText = rootView.findViewById(R.id.tv_today_count);
        monthCountText = rootView.findViewById(R.id.tv_mouth_count);
        yesterdayMerText = rootView.findViewById(R.id.tv_yestoday_mer);
        monthMerText = rootView.findViewById(R.id.tv_mouth_mer);
        recyclerView = rootView.findViewById(R.id.rv);
        allText = rootView.findViewById(R.id.tv_all);
        allImage = rootView.findViewById(R.id.iv_all);
        locLayout = rootView.findViewById(R.id.ll_yz_loc);
        manageCountLayout = rootView.findViewById(R.id.ll_manage_count);
        merCountLayout = rootView.findViewById(R.id.ll_mer_count);
        allLayout = rootView.findViewById(R.id.ll_all);

        locLayout.setOnClickListener(this::onFilterClick);
        manageCountLayout.setOnClickListener(this::onFilterClick);
        merCountLayout.setOnClickListener(this::onFilterClick);
        allLayout.setOnClickListener(this::onFilterClick);
    }

    /**
     * Also ends the pull-to-refresh animation, so the indicator stops whenever the base class
     * dismisses its loading dialog.
     */
    @Override
    public void disDialog() {
        super.disDialog();
        refreshLayout.finishRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                // Closes the host activity, not just this fragment.
                context.finish();
            }
        });
        loginBean = UserSession.getUser();
        agentId = loginBean.getAgentId();
        teamFilter = new TeamSelectPopup(getContext(), bindToLifecycle());
        teamFilter.setPopupGravity(Gravity.TOP);
        // The popup reports the chosen agent and whether the all-agents view was picked; both are
        // stored before reloading so reloadData sees the new values.
        teamFilter.setOnSelectListener(new TeamSelectPopup.OnSelectListener() {
            @Override
            public void onSelect(String agentId, boolean isAll) {
                // The qualified name is needed because the parameter shadows the field.
                FraTeam.this.agentId = agentId;
                allAgent = isAll;
                reloadData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        teamDataAdapter = new TeamDataAdapter();
        teamDataAdapter.bindToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(
                new RecycleViewDivider(context, RecyclerView.VERTICAL,
                        SizeUtils.dp2px(0.5F),
                        getResources().getColor(R.color.dividerColor)));
        // The RecyclerView no longer takes part in nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadData();
            }
        });
        reloadData();
        // At level 5 the ll_all row loses its click listener and its text and arrow are hidden, so
        // the popup cannot be opened and agentId and allAgent keep their starting values.
        if (loginBean.getLevel() == 5) {
            findViewById(R.id.ll_all).setOnClickListener(null);
            allText.setVisibility(View.GONE);
            allImage.setVisibility(View.GONE);
        }
        // Only pull-to-refresh is enabled; the list is never paged.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Runs on first load, on every pull-to-refresh and after each popup selection. Example: with
     * allAgent true and level 3 it loads branches for agentId, while with a single agent selected,
     * or a level of 5 or more, the list is emptied instead.
     */
    public void reloadData() {
        getP().loadTeamOverview();
        getP().loadTeamDetail(agentId);
        if (!allAgent || loginBean.getLevel() >= 5)
            teamDataAdapter.setNewData(new ArrayList<>());
        else
            getP().loadTotalBranch(agentId);
    }

    @Override
    public TeamPresenter newP() {
        return new TeamPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        StatusBarHelper.applyStatusBar(getActivity(), true, android.R.color.transparent);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team;
    }

    public void showTeamData(TeamListBean responseBean) {
        todayAmountText.setText(AmountFormatter.format(responseBean.getDayOrderAmt()));
        todayCountText.setText(responseBean.getDayOrderCount());
        monthAmountText.setText(AmountFormatter.format(responseBean.getMonthOrderAmt()));
        monthCountText.setText(responseBean.getMonthOrderCount());
        teamMerCountText.setText(responseBean.getTotalMer());
        teamNameText.setText(responseBean.getAgentName());
        yesterdayMerText.setText(responseBean.getYesterdayMerCount());
        monthMerText.setText(responseBean.getMonthOrderMerCount());
    }

    public void showTeamOverview(TeamOverviewBean responseBean) {
        // Counts are shown with a unit suffix, so 12 post nets display as "12个" and 3 managers as
        // "3人".
        locCountText.setText(responseBean.getPostNets() + "个");
        manageCountText.setText(responseBean.getManagers() + "人");
        allMerCountText.setText(responseBean.getMerchants() + "个");
    }

    /**
     * Replaces the whole list contents rather than appending.
     */
    public void showMerchantList(List responseBean) {
        teamDataAdapter.setNewData(responseBean);
    }
}
