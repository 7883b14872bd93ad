/*
 * Shows a paged list of lost or suspected-lost merchants under a header that shows the data's
 * update time, and opens a merchant's detail screen when a row is tapped. newInstance stores the
 * type key in the arguments. initData reads the key, maps it to a type code, then adds a divider,
 * the header and the click handler. loadMoreData clears the rows on a fresh load and asks the
 * presenter for one page with that code, pageIndex and pageSize. showOverview appends the returned
 * rows, updates the no-more footer from the total and writes the update time into the header.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshFragment;
import com.taldalix.taldalix_agent.adapter.LostMerOverViewAdapter;
import com.taldalix.taldalix_agent.model.LostMerchantBean;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerDetail;
import com.taldalix.taldalix_agent.v2.presenter.LostMerOverviewPresenter;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;

public class FraLoseMerOverview extends BaseRefreshFragment<LostMerOverviewPresenter> {
    /**
     * Holds the type key taken from the arguments; applyTypeCode switches on it to choose
     * merchantTypeCode.
     */
    private String lostMerchantKey = "SUSPECTED_LOST_MERCHANT_TYPE";
    String merchantTypeCode = "03";
    TextView updateTimeView;

    public static FraLoseMerOverview newInstance(String type) {
        FraLoseMerOverview fragment = new FraLoseMerOverview();
        Bundle bundle = new Bundle();
        bundle.putString("LOST_MERCHANT_KEY", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void applyTypeCode() {
        // Maps the key to the code this list sends: the suspected key gives "03" and the lost key
        // gives "04". A key matching neither case leaves the current code, which is "03" by
        // default.
        switch (lostMerchantKey) {
            case "SUSPECTED_LOST_MERCHANT_TYPE"://疑似流失商户
                merchantTypeCode = "03";
                break;
            case "LOST_MERCHANT_TYPE"://流失商户
                merchantTypeCode = "04";
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The key and code are set before super.initData, so any load that the base setup starts
        // already sends the code for the passed type.
        lostMerchantKey = getArguments().getString("LOST_MERCHANT_KEY");
        applyTypeCode();
        super.initData(savedInstanceState);
        contentList.addItemDecoration(
                new RecycleViewDivider(
                        context,
                        1,
                        SizeUtils.dp2px(10),
                        getResources().getColor(R.color.backgroundColor)));
        View header = LayoutInflater.from(context).inflate(R.layout.lose_mer_overview_header, null);
        updateTimeView = (TextView) header.findViewById(R.id.tv_update_time);
        adapter.addHeaderView(header);
        // Keeps the header and its update time visible even when the list is empty.
        adapter.setHeaderAndEmpty(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LostMerchantBean.DataBean dataBean = (LostMerchantBean.DataBean) FraLoseMerOverview.this.adapter.getItem(position);
                // TextUtils.isEmpty catches both a null id and an empty id, so a row without an id
                // shows a toast instead of opening ActMerDetail.
                if (!TextUtils.isEmpty(dataBean.getMerchantId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("merchantId", dataBean.getMerchantId());
                    ActivityUtils.startActivity(bundle, ActMerDetail.class);
                } else {
                    ToastUtils.showShort("merchantId 不能为空");
                }
            }
        });
    }

    @Override
    public void loadMoreData() {
        // A fresh load (not load-more) empties the list first, so showOverview's addData puts page
        // one into an empty list rather than after stale rows.
        if (!isLoadingMore) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        getP().loadFlowAwayMerchants(merchantTypeCode, pageIndex, pageSize);
    }

    @Override
    public BaseQuickAdapter createAdapter() {

        return new LostMerOverViewAdapter();
    }

    @Override
    public LostMerOverviewPresenter newP() {
        return new LostMerOverviewPresenter();
    }

    public void showOverview(ListPageBeanV2 rowsPage, String updateTime) {
        // Appends in every case; on a refresh, the rows are replaced because loadMoreData already
        // cleared them.
        adapter.addData(rowsPage.getRows());
        showNoMoreFooter(rowsPage.getTotal());
        updateTimeView.setText("更新时间:" + updateTime);
    }
}
