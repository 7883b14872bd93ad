/*
 * Lists lost merchants, or merchants suspected of being lost, one page at a time. newInstance
 * stores the merchant type in the arguments, and initData turns it into a query code before the
 * base refresh fragment is set up. loadMoreData asks the presenter for a page with that code, and
 * showMerchants appends the page and updates the no-more footer from the total. Tapping a row
 * opens merchant details when the row has an id.
 */
package com.taldalix.taldalix_agent.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshFragment;
import com.taldalix.taldalix_agent.adapter.LostMerOverViewAdapter;
import com.taldalix.taldalix_agent.model.LostMerchantBean;
import com.taldalix.taldalix_agent.persenter.LoseMerOverviewPresenter;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerDetail;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;

public class LoseMerOverviewFragment extends BaseRefreshFragment<LoseMerOverviewPresenter> {
    private String merchantType = "SUSPECTED_LOST_MERCHANT_TYPE";
    /**
     * Code sent with each query: 03 for suspected and 04 for lost; 03 is the default.
     */
    String merchantTypeCode = "03";

    public static LoseMerOverviewFragment newInstance(String type) {
        LoseMerOverviewFragment fragment = new LoseMerOverviewFragment();

        Bundle bundle = new Bundle();
        bundle.putString("LOST_MERCHANT_KEY", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 根据商户类型确定查询编码
    private void resolveTypeCode() {
        switch (merchantType) {
            case "SUSPECTED_LOST_MERCHANT_TYPE":
                merchantTypeCode = "03";
                break;
            case "LOST_MERCHANT_TYPE":
                merchantTypeCode = "04";
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        merchantType = getArguments().getString("LOST_MERCHANT_KEY");
        resolveTypeCode();
        // The code is resolved before the base class's setup, so merchantTypeCode is already set
        // when that setup runs.
        super.initData(savedInstanceState);
        contentList.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL,
                SizeUtils.dp2px(10), getResources().getColor(R.color.backgroundColor)));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               LostMerchantBean.DataBean item = (LostMerchantBean.DataBean) LoseMerOverviewFragment.this.adapter.getItem(position);
               if (!TextUtils.isEmpty(item.getMerchantId())) {
                   Bundle bundle = new Bundle();
                   bundle.putString("merchantId", item.getMerchantId());
                   ActivityUtils.startActivity(bundle, ActMerDetail.class);
               }
            }
        });
    }

    @Override
    public void loadMoreData() {
        // When this is not a load-more request, the list is cleared first, so the new page
        // replaces the old rows instead of being added to them.
        if (!isLoadingMore) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        getP().queryLostMerchants(merchantTypeCode, pageIndex, pageSize);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new LostMerOverViewAdapter();
    }

    @Override
    public LoseMerOverviewPresenter newP() {
        return new LoseMerOverviewPresenter();
    }

    public void showMerchants(LostMerchantBean lostMerchantBean) {
        adapter.addData(lostMerchantBean.getList());
        showNoMoreFooter(lostMerchantBean.getTotal());
    }
}
