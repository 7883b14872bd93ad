/*
 * Shows a paged ranking list that the header's two sort labels reorder, and opens
 * ActDirectSortDetail when a row is tapped. newInstance stores the ranking key and the
 * direct-agent type. initData reads both, then adds a divider, the header and the click handler. A
 * label click sets sortType and refreshes. loadMoreData then sends sortKey, sortType and the page
 * to one of two presenter calls, picked by the agent type, and showList appends the rows and
 * updates the no-more footer from the total.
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
import com.taldalix.taldalix_agent.adapter.MerchantAddSortAdapter;
import com.taldalix.taldalix_agent.model.MerchantAddSortBean;
import com.taldalix.taldalix_agent.v2.activity.direct.ActDirectSortDetail;
import com.taldalix.taldalix_agent.v2.presenter.MerchantAddSortPresenter;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;

public class FraMerchantAddSort extends BaseRefreshFragment<MerchantAddSortPresenter> {
    /**
     * Ranking key from the arguments; it is sent with every request and passed to the detail
     * screen as RANK_FLAG_KEY.
     */
    public String sortKey = "";
    String sortType = "01";
    /**
     * Field default only; initData replaces it with the argument, and that value chooses the
     * presenter call in loadMoreData.
     */
    private String directAgentType = "TYPE_BD";


    public static FraMerchantAddSort newInstance(String key, String directAgentKey) {
        FraMerchantAddSort fragment = new FraMerchantAddSort();
        Bundle bundle = new Bundle();
        bundle.putString("MERCHANT_ADD_SORT_KEY", key);
        bundle.putString("DIRECT_AGENT_KEY", directAgentKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupHeader() {
        View header = layoutInflater.inflate(R.layout.header_merchant_add_sort, null);
        Drawable sortDownDrawable = getResources().getDrawable(R.mipmap.icon_sort_down);
        // setCompoundDrawables draws a drawable within its own bounds, so both arrows get bounds
        // from their minimum size here; with empty bounds they would not show.
        sortDownDrawable.setBounds(0, 0, sortDownDrawable.getMinimumWidth(),
                sortDownDrawable.getMinimumHeight());

        Drawable topDrawable = getResources().getDrawable(R.mipmap.icon_sort_top);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        TextView addNumView = header.findViewById(R.id.tv_sort_add_num);
        TextView activeNumView = header.findViewById(R.id.tv_sort_active_num);
        addNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked label gets the down arrow and the other label gets the top arrow, so
                // the down arrow marks the active sort.
                addNumView.setCompoundDrawables(null, null, sortDownDrawable, null);
                activeNumView.setCompoundDrawables(null, null, topDrawable, null);
                // Set before refreshLayout.autoRefresh(), so the next load uses the new sort.
                sortType = "01";
                refreshLayout.autoRefresh();
            }
        });
        activeNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activeNumView.setCompoundDrawables(null, null, sortDownDrawable, null);
                addNumView.setCompoundDrawables(null, null, topDrawable, null);
                // Sort value for the second label. The first label's "01" is also the field
                // default, so the list loaded before any click uses that sort.
                sortType = "03";
                refreshLayout.autoRefresh();
            }
        });


        setHeaderView(header);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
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
                MerchantAddSortBean.DataBean dataBean = (MerchantAddSortBean.DataBean) FraMerchantAddSort.this.adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("agent_id_key", dataBean);
                bundle.putString("DIRECT_AGENT_KEY", directAgentType);
                bundle.putString("RANK_FLAG_KEY", sortKey);
                // TYPE_KEY is 0 here and 1 in FraMerchantOrderSort, which opens the same detail
                // screen with the same other keys.
                bundle.putInt("TYPE_KEY", 0);
                ActivityUtils.startActivity(bundle, ActDirectSortDetail.class);
            }
        });
    }

    @Override
    public void loadMoreData() {
        if (!isLoadingMore) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        // TYPE_BDM and TYPE_BD call different presenter methods with the same arguments. Any other
        // agent type sends no request, so a refreshed list stays empty.
        switch (directAgentType) {
            case "TYPE_BDM":
                getP().loadMerchantAddSort(sortKey, sortType, pageIndex, pageSize);
                break;
            case "TYPE_BD":
                getP().loadMerRank(sortKey, sortType, pageIndex, pageSize);
                break;
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {

        return new MerchantAddSortAdapter();
    }

    @Override
    public MerchantAddSortPresenter newP() {
        return new MerchantAddSortPresenter();
    }

    public void showList(MerchantAddSortBean list) {
        // Appends in both cases; a fresh load already emptied the list in loadMoreData.
        adapter.addData(list.getList());
        showNoMoreFooter(list.getTotal());
    }
}
