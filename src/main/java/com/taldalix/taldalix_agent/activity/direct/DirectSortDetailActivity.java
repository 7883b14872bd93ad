/*
 * Lists the merchants ranked under one agent, sorted by a column the user picks in a header. The
 * agent, the agent type and a rank flag come from intent extras; if any is missing, the screen
 * shows a toast and closes before the base refresh setup runs. Each header click marks its column
 * with the down icon, stores a sort code and triggers a refresh, and loadData sends the agent id,
 * flag, sort code and paging values to one of two presenter queries chosen by the agent type.
 * Results come back through showDetail, which appends rows and lets the base class show the
 * no-more footer. An integer TYPE_KEY extra picks the adapter layout and whether tapping a row
 * opens the store list.
 */
package com.taldalix.taldalix_agent.activity.direct;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.activity.income.AllStoreActivity;
import com.taldalix.taldalix_agent.adapter.DirectSortDetailAdapter;
import com.taldalix.taldalix_agent.model.DirectSortDetailBean;
import com.taldalix.taldalix_agent.model.MerchantAddSortBean;
import com.taldalix.taldalix_agent.persenter.DirectSortPresenter;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;

import router.ActivityJumper;

public class DirectSortDetailActivity extends BaseRefreshActivity<DirectSortPresenter> {

    private MerchantAddSortBean.DataBean agentInfo;

    /**
     * Must be "TYPE_BD" or "TYPE_BDM" for loadData to send any query; any other non-empty value
     * loads nothing.
     */
    private String agentType = "";

    private String rankFlag = "";
    /**
     * Starts with the same code the money column sets, so the first load uses that ordering before
     * any header click.
     */
    String sortCode = "07";

    private void initHeaderSort() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_direct_sort_detail, null);
        final Drawable downDrawable = getResources().getDrawable(R.mipmap.icon_sort_down);
        // Bounds must be set by hand because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, draws nothing for a drawable without bounds.
        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
        final Drawable topDrawable = getResources().getDrawable(R.mipmap.icon_sort_top);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        final TextView sortMoneyText = (TextView) headerView.findViewById(R.id.tv_sort_money);
        final TextView sortMoneyNumText = (TextView) headerView.findViewById(R.id.tv_sort_money_num);
        final TextView sortAuditTimeText = (TextView) headerView.findViewById(R.id.tv_audit_time);

        sortMoneyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked column gets the down icon and the other two get the top icon, so
                // exactly one column looks active after a click. autoRefresh then reloads with the
                // new code.
                sortMoneyText.setCompoundDrawables(null, null, downDrawable, null);
                sortMoneyNumText.setCompoundDrawables(null, null, topDrawable, null);
                sortAuditTimeText.setCompoundDrawables(null, null, topDrawable, null);
                sortCode = "07";
                refreshLayout.autoRefresh();
            }
        });
        sortMoneyNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortMoneyNumText.setCompoundDrawables(null, null, downDrawable, null);
                sortMoneyText.setCompoundDrawables(null, null, topDrawable, null);
                sortAuditTimeText.setCompoundDrawables(null, null, topDrawable, null);
                sortCode = "05";
                refreshLayout.autoRefresh();
            }
        });
        sortAuditTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortAuditTimeText.setCompoundDrawables(null, null, downDrawable, null);
                sortMoneyNumText.setCompoundDrawables(null, null, topDrawable, null);
                sortMoneyText.setCompoundDrawables(null, null, topDrawable, null);
                sortCode = "11";
                refreshLayout.autoRefresh();
            }
        });
        setHeaderView(headerView);
    }

    @Override
    public DirectSortPresenter newP() {
        return new DirectSortPresenter();
    }

    /**
     * Rows are appended, and on a fresh load loadData has already cleared the old ones; the total
     * is passed on so the base class can show the no-more footer.
     */
    public void showDetail(DirectSortDetailBean detailBean) {
        adapter.addData(detailBean.getList());
        showNoMoreFooter(detailBean.getTotal());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        agentInfo = getIntent().getParcelableExtra("agent_id_key");
        agentType = getIntent().getStringExtra("DIRECT_AGENT_KEY");
        rankFlag = getIntent().getStringExtra("RANK_FLAG_KEY");
        // All three extras are required. The check runs before super.initData, so on failure the
        // base views and adapter are never set up and nothing below runs.
        if (agentInfo == null || TextUtils.isEmpty(agentType) || TextUtils.isEmpty(rankFlag)) {
            ToastUtils.showShort("异常操作流程#agentInfo|agentTyp|rankFlag为空");
            finish();
            return;
        }
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText(agentInfo.getAgentName());
        initHeaderSort();

        contentList.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), getResources().getColor(R.color.backgroundColor)));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // TYPE_KEY is read again on each tap. Only a value of 1 opens the store list for
                // the tapped merchant under this agent, while -1 (absent) and other values ignore
                // taps.
                int type = getIntent().getIntExtra("TYPE_KEY", -1);
                if (type == 1) {
                    DirectSortDetailBean.DataBean item = (DirectSortDetailBean.DataBean) DirectSortDetailActivity.this.adapter.getItem(position);
                    ActivityJumper.newIntent(context)
                            .to(AllStoreActivity.class)
                            .putString("merchantId", item.getMerchantId())
                            .putString("agentId", agentInfo.getAgentId()).launch();
                }

            }
        });
    }

    @Override
    public void loadData() {
        // A refresh or a new sort clears the rows before the request, and load-more keeps them so
        // the next page is appended.
        if (!isLoadingMore) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        switch (agentType){
            case "TYPE_BD":
                getP().queryMerchantRank(agentInfo.getAgentId(), rankFlag, sortCode, pageIndex, pageSize);
                break;
            case "TYPE_BDM":
                getP().queryBdmMerchantRank(agentInfo.getAgentId(), rankFlag, sortCode, pageIndex, pageSize);
                break;
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The same TYPE_KEY value that controls row taps is given to the adapter, so the layout
        // and the click behaviour follow the same setting.
        int type = getIntent().getIntExtra("TYPE_KEY", -1);
        return new DirectSortDetailAdapter(type);
    }
}
