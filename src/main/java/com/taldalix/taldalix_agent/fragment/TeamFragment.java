/*
 * Shows team performance for an agent: headline counts, today's and this month's order amounts and
 * counts, and a list of branches. The state is agentId and includeSub, which start at the
 * logged-in agent with sub-agents included. The selection popup, pull to refresh and the first
 * initData call all go through loadData, which asks TeamPresenter for the data. showOverview,
 * showStats and showList take the results and fill the views, and disDialog ends the refresh
 * animation. Agents at level 5 get no popup and an empty branch list.
 */
package com.taldalix.taldalix_agent.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.taldalix.taldalix_agent.persenter.TeamPresenter;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.utils.AmountFormatter;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;
import com.taldalix.taldalix_agent.view.TeamSelectPopup;

import app.ui.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class TeamFragment extends XFragment<TeamPresenter> {


    TextView locCountText;
    TextView manageCountText;
    TextView allMerCountText;
    SuperTextView teamNameText;
    TextView todayAmountText;
    TextView monthAmountText;
    TextView teamMerCountText;
    TextView todayCountText;
    TextView monthCountText;
    RecyclerView recyclerView;

    TextView allText;
    ImageView allIcon;
    private View locLayout;
    private View manageLayout;
    private View merLayout;
    private View allLayout;

    TeamDataAdapter dataAdapter;
    TeamSelectPopup agentSelector;

    SmartRefreshLayout refreshLayout;

    /**
     * Logged-in user from UserSession; its level decides whether the selector and the branch list
     * are available.
     */
    LoginBean loginInfo;
    /**
     * Agent whose data is shown. It starts as the user's own id and changes only through the
     * selection popup.
     */
    String agentId;
    /**
     * Whether sub-agent branches are listed. It is true by default, so the first load includes
     * them for levels below 5.
     */
    boolean includeSub = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loginInfo = UserSession.getUser();
        agentId = loginInfo.getAgentId();
        // The popup receives this fragment's lifecycle binding from bindToLifecycle.
        agentSelector = new TeamSelectPopup(getContext(), bindToLifecycle());
        agentSelector.setPopupGravity(Gravity.TOP);
        agentSelector.setOnSelectListener(new TeamSelectPopup.OnSelectListener() {
            @Override
            public void onSelect(String agentId, boolean includeSub) {
                // The selection replaces both fields before reloading, so loadData reads the new
                // pair together.
                TeamFragment.this.agentId = agentId;
                TeamFragment.this.includeSub = includeSub;
                loadData();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        dataAdapter = new TeamDataAdapter();
        dataAdapter.bindToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL,
                SizeUtils.dp2px(0.5f), getResources().getColor(R.color.dividerColor)));
        // Nested scrolling is off so the list moves with its scrolling parent instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // The first load runs before the level check below, but loadData applies the same level
        // limit itself.
        loadData();

        // Level 5 users lose the click on ll_all, so the popup cannot open, and its label and icon
        // are hidden.
        if (loginInfo.getLevel() == 5) {
            findViewById(R.id.ll_all).setOnClickListener(null);
            allText.setVisibility(View.GONE);
            allIcon.setVisibility(View.GONE);
        }
        // Only pull to refresh is offered; load-more is switched off.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void bindUI(View rootView) {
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
        recyclerView = rootView.findViewById(R.id.rv);
        allText = rootView.findViewById(R.id.tv_all);
        allIcon = rootView.findViewById(R.id.iv_all);

        locLayout = rootView.findViewById(R.id.ll_yz_loc);
        manageLayout = rootView.findViewById(R.id.ll_manage_count);
        merLayout = rootView.findViewById(R.id.ll_mer_count);
        allLayout = rootView.findViewById(R.id.ll_all);

        // All four layouts share onFilterClick, which switches on the view id.
        locLayout.setOnClickListener(this::onFilterClick);
        manageLayout.setOnClickListener(this::onFilterClick);
        merLayout.setOnClickListener(this::onFilterClick);
        allLayout.setOnClickListener(this::onFilterClick);

    }

    @Override
    public TeamPresenter newP() {
        return new TeamPresenter();
    }

    /**
     * Ends the pull-to-refresh animation each time the loading dialog is dismissed, so the spinner
     * does not stay after a load.
     */
    @Override
    public void disDialog() {
        super.disDialog();
        refreshLayout.finishRefresh();
    }

    /**
     * Reloads all three parts for the current agentId. The branch list is requested only with
     * includeSub on and level below 5. For example, level 3 with includeSub true loads branches,
     * while level 5 or includeSub false clears the list at once.
     */
    public void loadData() {
        getP().loadTeamOverview();
        getP().loadTeamDetail(agentId);
        if (includeSub && loginInfo.getLevel() < 5) {
            getP().loadTotalBranch(agentId);
        }else {
            dataAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Applies a transparent status bar before the base class handles the created view.
        StatusBarHelper.applyStatusBar(getActivity(),true,android.R.color.transparent);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Fills the amount and count fields. Amounts pass through AmountFormatter, while counts, the
     * merchant total and the agent name are shown as received.
     */
    public void showStats(TeamListBean bean) {

        todayAmountText.setText(AmountFormatter.format(bean.getDayOrderAmt()));
        todayCountText.setText(bean.getDayOrderCount());

        monthAmountText.setText(AmountFormatter.format(bean.getMonthOrderAmt()));
        monthCountText.setText(bean.getMonthOrderCount());

        teamMerCountText.setText(bean.getTotalMer());

        teamNameText.setText(bean.getAgentName());

    }

    /**
     * Appends a count unit suffix to each of the three overview totals.
     */
    public void showOverview(TeamOverviewBean bean) {
        locCountText.setText(bean.getPostNets() + "个");
        manageCountText.setText(bean.getManagers() + "人");

        allMerCountText.setText(bean.getMerchants() + "个");
    }

    /**
     * Replaces the whole adapter contents with the given items.
     */
    public void showList(List items) {
        dataAdapter.setNewData(items);
    }

    /**
     * Only ll_all has a case; clicks on the other three layouts reach here and do nothing.
     */
    void onFilterClick(View view) {
        switch (view.getId()) {
            case R.id.ll_all:
                agentSelector.showPopupWindow();
                break;
        }
    }
}
