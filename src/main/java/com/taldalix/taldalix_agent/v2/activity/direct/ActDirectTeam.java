/*
 * Shows the current user's team as a list whose header holds the user's name and a member count,
 * built on BaseRefreshActivity. initData runs the base setup, titles the screen, adds the header
 * and divider and calls setRefreshAndLoadEnabled(true, false). loadData asks DirectTeamPresenter
 * for the current pageIndex, and showTeamPage receives the page, replacing or appending rows and
 * updating the count.
 */
package com.taldalix.taldalix_agent.v2.activity.direct;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.DirectTeamAdapter;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.presenter.DirectTeamPresenter;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;

import java.util.ArrayList;

public class ActDirectTeam extends BaseRefreshActivity<DirectTeamPresenter> {

    private TextView nameText;
    private TextView numText;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        actionBar.getTitleTextView().setText("我的团队");
        setupHeader();

        contentList.addItemDecoration(new RecycleViewDivider(
                this, 1,
                SizeUtils.dp2px(0.5f),
                getResources().getColor(R.color.dividerColor)));

        setRefreshAndLoadEnabled(true, false);

    }

    private void setupHeader() {
        // The inflated layout is added as the adapter's header, and its name and count views are
        // kept for later updates.
        View header = LayoutInflater.from(context).inflate(R.layout.activity_direct_team, null);

        nameText = header.findViewById(R.id.tv_name);
        numText = header.findViewById(R.id.tv_num);

        // The name comes from the logged-in user in UserSession.
        nameText.setText(UserSession.getUser().getName());

        adapter.setHeaderView(header);

    }

    @Override
    public void loadData() {
        getP().loadAgentTree(pageIndex);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new DirectTeamAdapter(new ArrayList<>(0));
    }

    @Override
    public DirectTeamPresenter newP() {
        return new DirectTeamPresenter();
    }

    public void showTeamPage(ListPageBeanV2 listPageBeanV2) {

        // Without a load-more in progress the page replaces the list through setNewData; otherwise
        // its rows are appended.
        if (!isLoadingMore) {
            // 加载刷新数据
            adapter.setNewData(listPageBeanV2.getRows());
        }else {
            adapter.addData(listPageBeanV2.getRows());
        }

        // The count is the number of rows in this response, e.g. 12 rows gives 共计：12人.
        numText.setText(String.format("共计：%d人", listPageBeanV2.getRows().size()));
        showNoMoreFooter(listPageBeanV2.getTotal());

    }
}
