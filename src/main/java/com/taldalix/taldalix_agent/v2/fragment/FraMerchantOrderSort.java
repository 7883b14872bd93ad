/*
 * Shows a paged order ranking that three header labels reorder, and opens ActDirectSortDetail when
 * a row is tapped. newInstance stores the ranking key and the direct-agent type in the arguments,
 * and initData reads them before adding a divider, the header and the row click handler. A label
 * click gives itself the down arrow and the other two labels the top arrow, sets sortType and
 * refreshes. loadMoreData then sends sortKey, sortType and the page to the BDM or BD presenter
 * call, and showList appends the rows and updates the footer from the total. Rows are read as
 * MerchantAddSortBean, the same model the add ranking uses.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshFragment;
import com.taldalix.taldalix_agent.adapter.MerchantOrderSortAdapter;
import com.taldalix.taldalix_agent.model.MerchantAddSortBean;
import com.taldalix.taldalix_agent.v2.activity.direct.ActDirectSortDetail;
import com.taldalix.taldalix_agent.v2.presenter.MerchantRankPresenter;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;

public class FraMerchantOrderSort extends BaseRefreshFragment<MerchantRankPresenter> {
    /**
     * Ranking key from the arguments; it is sent with each request and handed to the detail screen
     * as RANK_FLAG_KEY.
     */
    public String sortKey = "";
    /**
     * Starts at "05", the value the order-count label sets, so the first load uses that sort
     * before any click.
     */
    String sortType = "05";
    private String directAgentType = "TYPE_BD";


    public static FraMerchantOrderSort newInstance(String key, String directAgentKey) {
        FraMerchantOrderSort fragment = new FraMerchantOrderSort();
        Bundle bundle = new Bundle();
        bundle.putString("MERCHANT_ADD_SORT_KEY", key);
        bundle.putString("DIRECT_AGENT_KEY", directAgentKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupHeader() {
        View header = layoutInflater.inflate(R.layout.header_merchant_order_sort, null);
        Drawable sortDownDrawable = getResources().getDrawable(R.mipmap.icon_sort_down);
        // setCompoundDrawables uses the drawable's own bounds, so each arrow is given its minimum
        // size here; with empty bounds it would not show.
        sortDownDrawable.setBounds(0, 0, sortDownDrawable.getMinimumWidth(),
                sortDownDrawable.getMinimumHeight());

        Drawable topDrawable = getResources().getDrawable(R.mipmap.icon_sort_top);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        TextView orderNumView = header.findViewById(R.id.tv_sort_order_num);
        TextView orderMoneyView = header.findViewById(R.id.tv_sort_order_money);
        // The three labels act as one group: each click handler sets all three arrows, so only the
        // clicked label shows the down arrow.
        TextView activeMerchantView = header.findViewById(R.id.tv_sort_active_merchant);
        orderNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderNumView.setCompoundDrawables(null, null, sortDownDrawable, null);
                orderMoneyView.setCompoundDrawables(null, null, topDrawable, null);
                activeMerchantView.setCompoundDrawables(null, null, topDrawable, null);
                // Set before refreshLayout.autoRefresh(), so the next load uses the new sort.
                sortType = "05";
                refreshLayout.autoRefresh();
            }
        });
        orderMoneyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderNumView.setCompoundDrawables(null, null, topDrawable, null);
                orderMoneyView.setCompoundDrawables(null, null, sortDownDrawable, null);
                activeMerchantView.setCompoundDrawables(null, null, topDrawable, null);
                // The order-money label sends "07"; the active-merchant label below sends "03".
                sortType = "07";
                refreshLayout.autoRefresh();
            }
        });
        activeMerchantView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderNumView.setCompoundDrawables(null, null, topDrawable, null);
                orderMoneyView.setCompoundDrawables(null, null, topDrawable, null);
                activeMerchantView.setCompoundDrawables(null, null, sortDownDrawable, null);
                sortType = "03";
                refreshLayout.autoRefresh();
            }
        });


        setHeaderView(header);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both arguments are read before super.initData, so any load that the base setup starts
        // already has the key and agent type.
        sortKey = getArguments().getString("MERCHANT_ADD_SORT_KEY");
        directAgentType = getArguments().getString("DIRECT_AGENT_KEY");
        super.initData(savedInstanceState);
        contentList.addItemDecoration(
                new RecycleViewDivider(
                        context,
                        1,
                        SizeUtils.dp2px(0.5f),
                        getResources().getColor(R.color.dividerColor)));
        setupHeader();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MerchantAddSortBean.DataBean dataBean = (MerchantAddSortBean.DataBean) FraMerchantOrderSort.this.adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("agent_id_key", dataBean);
                bundle.putString("DIRECT_AGENT_KEY", directAgentType);
                bundle.putString("RANK_FLAG_KEY", sortKey);
                // TYPE_KEY is 1 here and 0 in FraMerchantAddSort, which opens the same detail
                // screen.
                bundle.putInt("TYPE_KEY", 1);
                ActivityUtils.startActivity(bundle, ActDirectSortDetail.class);
            }
        });
    }

    @Override
    public void loadMoreData() {
        // A fresh load empties the list first, because showList only appends.
        if (!isLoadingMore) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        // TYPE_BDM uses loadBdmRank and TYPE_BD uses loadBdOrderRank, both with the same
        // arguments. Any other agent type sends no request.
        switch (directAgentType) {
            case "TYPE_BDM":
                getP().loadBdmRank(sortKey, sortType, pageIndex, pageSize);

                break;
            case "TYPE_BD":
                getP().loadBdOrderRank(sortKey, sortType, pageIndex, pageSize);
                break;
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {

        return new MerchantOrderSortAdapter();
    }

    @Override
    public MerchantRankPresenter newP() {
        return new MerchantRankPresenter();
    }

    public void showList(MerchantAddSortBean list) {
        // Appends the page's rows, then passes the response's total to showNoMoreFooter.
        adapter.addData(list.getList());
        showNoMoreFooter(list.getTotal());
    }
}
