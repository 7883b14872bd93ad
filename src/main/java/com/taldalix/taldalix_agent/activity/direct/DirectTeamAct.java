/*
 * Shows the current user's team as a single non-paged list under a header with the user's name and
 * the member count. initData runs the base setup, adds the header and a thin divider, and turns
 * off load-more. loadData asks the presenter for the agent tree, which returns the members through
 * showMembers.
 */
package com.taldalix.taldalix_agent.activity.direct;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.DirectTeamAdapter;
import com.taldalix.taldalix_agent.persenter.DirectTeamPresenter;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class DirectTeamAct extends BaseRefreshActivity<DirectTeamPresenter> {

    private TextView nameView;
    private TextView countView;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("我的团队");

        initHeader();

        contentList.addItemDecoration(
                new RecycleViewDivider(this,
                        LinearLayoutManager.VERTICAL,
                        SizeUtils.dp2px(0.5f),
                        getResources().getColor(R.color.dividerColor)));

        // Refresh stays on and load-more is off, because queryAgentTree takes no page values and
        // each call returns the full team.
        setRefreshAndLoadEnabled(true, false);
    }

    private void initHeader() {

        // The activity_direct_team layout is inflated here as a list header, not used as the
        // activity's content view.
        View headerView = LayoutInflater.from(context).inflate(R.layout.activity_direct_team, null);
        nameView = headerView.findViewById(R.id.tv_name);
        countView = headerView.findViewById(R.id.tv_num);

        nameView.setText(UserSession.getUserInfo().getName());

        setHeaderView(headerView);
    }

    @Override
    public void loadData() {
        getP().queryAgentTree();
    }

    public void showMembers(List agents) {
        // With load-more turned off this always clears first, so a refresh replaces the team
        // rather than adding to it.
        if (!isLoadingMore) {
            adapter.getData().clear();
        }

        // The count is the size of this result. For example, 12 agents give "共计：12人", meaning
        // "total: 12 people".
        countView.setText(String.format("共计：%d人", agents.size()));

        adapter.addData(agents);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new DirectTeamAdapter(new ArrayList<>(0));
    }

    @Override
    public DirectTeamPresenter newP() {
        return new DirectTeamPresenter();
    }
}
