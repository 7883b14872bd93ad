/*
 * Lists the chain stores that belong to the merchant whose id arrives as the "merchantId" intent
 * extra. Each load sends the page index, a search keyword and that id to the presenter. Results
 * come back through onStoresLoaded. The action bar's right text opens the merchant picker in new
 * store mode.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.MerListStoreAdapter;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.persenter.MerchantStorePresenter;

import per.goweii.actionbarex.listener.OnRightTextClickListener;

public class MerListStoreAct extends BaseRefreshActivity<MerchantStorePresenter> {

    /**
     * No search UI sets this, so loads pass null here.
     */
    private String searchKeyword;
    /**
     * Parent merchant whose stores are listed; null if the intent lacks the extra.
     */
    private String merchantId;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before super.initData, so any load that the base setup starts already has the
        // parent id.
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
                // KEY_TYPE 1 opens the picker in new store mode. It is started without a request
                // code, so its closing does not reach onActivityResult.
                bundle.putInt("KEY_TYPE", 1);
                ActivityUtils.startActivity(bundle, SelectMerAct.class);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the list whenever an activity started for a result returns, whatever the result.
        super.onActivityResult(requestCode, resultCode, data);
        refreshLayout.autoRefresh();
    }

    @Override
    public void loadData() {
        getP().loadStoreMerchants(pageIndex, searchKeyword, merchantId);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MerListStoreAdapter();
    }

    @Override
    public MerchantStorePresenter newP() {
        return new MerchantStorePresenter();
    }

    /**
     * A refresh replaces the list and a load more appends to it. showNoMoreFooter gets the server
     * total so the footer can tell when every store has been loaded.
     */
    public void onStoresLoaded(MerchantFatherBean data) {
        if (isLoadingMore) {
            adapter.addData(data.getTotalList());
        } else {
            adapter.setNewData(data.getTotalList());
        }
        showNoMoreFooter(data.getTotalCount());
    }



}
