/*
 * Lists the sub-merchants of the merchant whose id arrives in the merchantId extra. The right
 * action-bar button opens ActSelectMer with KEY_TYPE 1. loadData asks the presenter for the
 * current page with that id and the keyword. onListLoaded appends a load-more page or replaces the
 * rows, then sets the footer from the total.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.v2.adapter.MerListStoreAdapterV2;
import com.taldalix.taldalix_agent.v2.presenter.MerchantStorePresenter;

import per.goweii.actionbarex.listener.OnRightTextClickListener;

/**
 * 连锁店列表
 */
public class ActMerListStore extends BaseRefreshActivity<MerchantStorePresenter> {
    private String merchantId;
    private String keyword;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before super.initData so loadData has the id if the base setup triggers a load.
        merchantId = getIntent().getStringExtra("merchantId");
        super.initData(savedInstanceState);

        actionBar.getTitleTextView().setText("连锁店列表");
        actionBar.getRightTextView().setText("开新店");
        actionBar.getRightTextView().setTextColor(Color.BLACK);
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_TYPE",1);
                ActivityUtils.startActivity(bundle, ActSelectMer.class);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads after any returning screen, whatever the request or result code.
        refreshLayout.autoRefresh();
    }

    @Override
    public void loadData() {
        getP().loadSubMerchants(pageIndex, keyword, merchantId);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MerListStoreAdapterV2();
    }

    @Override
    public MerchantStorePresenter newP() {
        return new MerchantStorePresenter();
    }

    /**
     * Unlike the main merchant list, no count label is updated here; only the footer uses the
     * total.
     */
    public void onListLoaded(ListPageBeanV2 pageBean) {
        if (isLoadingMore) {
            adapter.addData(pageBean.getRows());
        } else {
            adapter.setNewData(pageBean.getRows());
        }
        showNoMoreFooter(pageBean.getTotal());
    }
}
