/*
 * Shows one agent's merchant ranking, sortable by amount, count or audit time from a list header,
 * on top of BaseRefreshActivity, which provides the action bar, list, adapter, refresh layout and
 * paging fields used here. initData requires three intent extras and finishes early if any is
 * missing; it then titles the screen with the agent name, adds the sort header and, for TYPE_KEY 1
 * only, makes rows open that merchant's order list. Header clicks set sortType and call
 * autoRefresh, which leads to loadData; loadData clears the list unless loading more and calls the
 * presenter method chosen by agentType. Results arrive in showSortDetail, which appends rows and
 * lets the base class decide on the no-more footer.
 */
package com.taldalix.taldalix_agent.v2.activity.direct;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.DirectSortDetailAdapter;
import com.taldalix.taldalix_agent.model.DirectSortDetailBean;
import com.taldalix.taldalix_agent.model.MerchantAddSortBean;
import com.taldalix.taldalix_agent.v2.activity.overview.ActMerOrderList;
import com.taldalix.taldalix_agent.v2.presenter.DirectSortDetailPresenter;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;

import router.ActivityJumper;

public class ActDirectSortDetail extends BaseRefreshActivity<DirectSortDetailPresenter> {

    private MerchantAddSortBean.DataBean agentInfo;
    private String agentType = "";
    private String rankFlag = "";
    // sort code: "07" by amount, "05" by count, "11" by audit time
    String sortType = "07";

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extras are checked before super.initData, so a missing agent, agent type or rank
        // flag shows a toast and closes the screen before the base list setup runs.
        agentInfo = getIntent().getParcelableExtra("agent_id_key");
        agentType = getIntent().getStringExtra("DIRECT_AGENT_KEY");
        rankFlag = getIntent().getStringExtra("RANK_FLAG_KEY");
        if (agentInfo == null || TextUtils.isEmpty(agentType) || TextUtils.isEmpty(rankFlag)) {
            ToastUtils.showShort("异常操作流程#agentInfo|agentTyp|rankFlag为空");
            finish();
            return;
        }
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText(agentInfo.getAgentName());

        setupSortHeader();
        // A 10dp divider in the background colour separates rows as cards.
        contentList.addItemDecoration(new RecycleViewDivider(context, 1, SizeUtils.dp2px(10f), getResources().getColor(R.color.backgroundColor)));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // TYPE_KEY defaults to -1; only the value 1 makes rows navigate, and the same
                // value is passed to the adapter in createAdapter.
                if (getIntent().getIntExtra("TYPE_KEY", -1) == 1) {
                    // The outer adapter field is read rather than the listener argument, and each
                    // item is cast to DirectSortDetailBean.DataBean.
                    DirectSortDetailBean.DataBean item = (DirectSortDetailBean.DataBean) ActDirectSortDetail.this.adapter.getItem(position);
                    ActivityJumper.newIntent(context).to(ActMerOrderList.class)
                            .putString("merchantId", item.getMerchantId())
                            .putString("agentId", agentInfo.getAgentId())
                            .launch();
                }
            }
        });
    }

    private void setupSortHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_direct_sort_detail, null);

        // setCompoundDrawables draws a drawable only within its bounds, so both arrows get bounds
        // from their minimum size first.
        Drawable drawableDown = getResources().getDrawable(R.mipmap.icon_sort_down);
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        Drawable drawableTop = getResources().getDrawable(R.mipmap.icon_sort_top);
        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());

        TextView sortByMoney = headerView.findViewById(R.id.tv_sort_money);
        TextView sortByNumm = headerView.findViewById(R.id.tv_sort_money_num);
        TextView sortByTime = headerView.findViewById(R.id.tv_audit_time);

        // Each header column marks itself with the down arrow and the other two with the top
        // arrow, sets its sort code and triggers a refresh that reloads from the first page
        // through loadData.
        sortByMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByMoney.setCompoundDrawables(null, null, drawableDown, null);
                sortByNumm.setCompoundDrawables(null, null, drawableTop, null);
                sortByTime.setCompoundDrawables(null, null, drawableTop, null);
                sortType = "07";
                refreshLayout.autoRefresh();
            }
        });
        sortByNumm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByNumm.setCompoundDrawables(null, null, drawableDown, null);
                sortByMoney.setCompoundDrawables(null, null, drawableTop, null);
                sortByTime.setCompoundDrawables(null, null, drawableTop, null);
                sortType = "05";
                refreshLayout.autoRefresh();
            }
        });

        sortByTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByTime.setCompoundDrawables(null, null, drawableDown, null);
                sortByNumm.setCompoundDrawables(null, null, drawableTop, null);
                sortByMoney.setCompoundDrawables(null, null, drawableTop, null);
                sortType = "11";
                refreshLayout.autoRefresh();
            }
        });

        setHeaderView(headerView);
    }


    @Override
    public void loadData() {
        // A refresh or new sort clears the held rows before the request; load-more keeps them so
        // showSortDetail can append.
        if (!isLoadingMore) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        // "TYPE_BDM" and "TYPE_BD" pick the presenter call; any other agent type sends no request.
        switch (agentType) {
            case "TYPE_BDM":
                getP().loadBdmMerchantRank(agentInfo.getAgentId(), rankFlag, sortType, pageIndex, pageSize);
                break;
            case "TYPE_BD":
                getP().loadMerchantRank(agentInfo.getAgentId(), rankFlag, sortType, pageIndex, pageSize);
                break;
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new DirectSortDetailAdapter(getIntent().getIntExtra("TYPE_KEY", -1));
    }

    @Override
    public DirectSortDetailPresenter newP() {
        return new DirectSortDetailPresenter();
    }

    /**
     * Rows are always appended here because clearing for a refresh already happened in loadData.
     */
    public void showSortDetail(DirectSortDetailBean result) {
        adapter.addData(result.getList());
        showNoMoreFooter(result.getTotal());

    }
}
