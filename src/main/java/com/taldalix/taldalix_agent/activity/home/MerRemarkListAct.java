/*
 * Shows the paged remark history for one merchant, whose id arrives in the "merchantId" intent
 * extra. loadData queries the presenter only when that id is present, and showRemarks appends or
 * replaces rows depending on the inherited load-more flag.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.RemarkAdapter;
import com.taldalix.taldalix_agent.model.RemarkBean;
import com.taldalix.taldalix_agent.persenter.MerchantRemarkPresenter;

public class MerRemarkListAct extends BaseRefreshActivity<MerchantRemarkPresenter> {
    private String merchantId;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before super.initData so the id is already set if that call leads to loadData.
        merchantId = getIntent().getStringExtra("merchantId");
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("备注记录");
        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.layout_remark_head, null);
        // Added as an adapter header, so it scrolls together with the rows.
        adapter.addHeaderView(headerView);
    }

    @Override
    public void loadData() {
        if (!TextUtils.isEmpty(merchantId)) {
            getP().queryRemarkList(pageIndex, merchantId);
            return;
        }
        // With no merchant id no request goes out, disDialog is called and the list stays empty.
        disDialog();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new RemarkAdapter();
    }

    @Override
    public MerchantRemarkPresenter newP() {
        return new MerchantRemarkPresenter();
    }

    public void showRemarks(RemarkBean data) {
        if (isLoadingMore) {
            adapter.addData(data.getTotalList());
        } else {
            adapter.setNewData(data.getTotalList());
        }
        showNoMoreFooter(data.getTotalCount());
    }
}
