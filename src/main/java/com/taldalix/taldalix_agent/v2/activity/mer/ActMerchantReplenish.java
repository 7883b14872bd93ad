/*
 * Lists merchants whose details still need to be filled in, lets the user flip the sort order, and
 * sends a tapped merchant into the ActAuthOne flow. bindUI caches the views and wires the sort
 * row. initData then builds the adapter, pull-to-refresh and item taps, and requests the list with
 * page "1". The ascending flag is shared state: toggleSort flips it, updateSortIcons reads it, and
 * the presenter's sortMerchants receives the adapter's current data. showMerchants and openAuth
 * are public and are not called within this class; they take a finished list or a chosen merchant
 * from outside.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthOne;
import com.taldalix.taldalix_agent.v2.adapter.MerchantReplenishAdapterV2;
import com.taldalix.taldalix_agent.v2.presenter.MerchantReplenishPresenter;

import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class ActMerchantReplenish extends XActivity<MerchantReplenishPresenter> {

    MerchantReplenishAdapterV2 adapter;

    private SimpleActionBar actionBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView merchantNumView;
    private View sortView;
    private ImageView topIcon;
    private ImageView bottomIcon;

    /**
     * Starts true, and updateSortIcons shows the yellow up arrow only while it is true; it is
     * public, so code outside the activity can read it.
     */
    public boolean ascending = true;

    /**
     * The flag is flipped before the icons are redrawn and before the presenter sorts, so both see
     * the new direction; the sort is handed the adapter's live data list rather than a copy made
     * here.
     */
    private void toggleSort() {
        ascending = !ascending;
        updateSortIcons();
        getP().sortMerchants(adapter.getData());
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        recyclerView = rootView.findViewById(R.id.rv_content);
        refreshLayout = rootView.findViewById(R.id.sr_refresh);
        merchantNumView = rootView.findViewById(R.id.tv_merchant_num);
        topIcon = rootView.findViewById(R.id.iv_top);
        bottomIcon = rootView.findViewById(R.id.iv_bottom);
        sortView = rootView.findViewById(R.id.ll_sort);
        sortView.setOnClickListener(view -> toggleSort());

    }

    /**
     * Besides hiding the base dialog, this ends the pull-to-refresh animation, so one call clears
     * both loading indicators; it relies on refreshLayout having been bound in bindUI.
     */
    @Override
    public void disDialog() {
        super.disDialog();
        refreshLayout.finishRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                ActMerchantReplenish.this.finish();
            }
        });

        adapter = new MerchantReplenishAdapterV2();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // In BaseQuickAdapter the adapter is bound to the RecyclerView first, because setEmptyView
        // with a layout id inflates that layout against the bound RecyclerView.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.layout_empty_norecord);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is used; BaseQuickAdapter passes a position that already
                // excludes header rows, and this screen sets no header.
                MerEntity item = ActMerchantReplenish.this.adapter.getItem(position);
                getP().checkEditFlag(item);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each refresh asks again for page "1", so the result replaces the whole list
                // instead of appending to it.
                getP().loadMerchantList("1");
            }
        });
        refreshLayout.autoRefresh();
        getP().loadMerchantList("1");
    }

    @Override
    public MerchantReplenishPresenter newP() {
        return new MerchantReplenishPresenter();
    }

    public void updateSortIcons() {
        if (ascending) {
            topIcon.setImageResource(R.mipmap.icon_up_yellow);
            bottomIcon.setImageResource(R.mipmap.icon_down_gray);
        } else {
            topIcon.setImageResource(R.mipmap.icon_up_gray);
            bottomIcon.setImageResource(R.mipmap.icon_down_yellow);
        }
    }

    /**
     * Chooses between two ways of opening ActAuthOne, depending on whether getYinlianMerchantNo is
     * empty. When it is empty, the bundle carries add_merchant_type 1 and NET_AUTH_CODE_TYPE 1,
     * and ReportDesc is always present, falling back to "". Otherwise the bundle carries
     * add_merchant_type 2 and the audit description map under reason_key. In both branches
     * pMerchantId is put only when it is non-empty, so the receiving screen finds the key absent
     * otherwise.
     */
    public void openAuth(MerEntity entity) {
        if (TextUtils.isEmpty(entity.getYinlianMerchantNo())) {
            // 尚无银联商户号
            Bundle params = new Bundle();
            params.putInt("add_merchant_type", 1);
            params.putInt("NET_AUTH_CODE_TYPE", 1);
            params.putString("merchantId", entity.getMerchantId());
            if (TextUtils.isEmpty(entity.getPmerchantId())) {
                // do nothing.
            } else {
                params.putString("pMerchantId", entity.getPmerchantId());
            }
            if (!TextUtils.isEmpty(entity.getReportDesc())) {
                params.putString("ReportDesc", entity.getReportDesc());
            } else {
                params.putString("ReportDesc", "");
            }
            ActivityUtils.startActivity(params, ActAuthOne.class);

        } else {
            // 已有银联商户号，带上审核原因
            Bundle params = new Bundle();
            params.putString("merchantId", entity.getMerchantId());
            if (TextUtils.isEmpty(entity.getPmerchantId())) {
                // do nothing.
            } else {
                params.putString("pMerchantId", entity.getPmerchantId());
            }
            params.putInt("add_merchant_type", 2);
            // 审核原因：
            params.putSerializable("reason_key", entity.getAuditDescMap());
            ActivityUtils.startActivity(params, ActAuthOne.class);

        }

    }

    public void showMerchants(List<MerEntity> merEntityList) {
        // The count comes from the incoming list; for example, 3 entries give "共3户待处理". setNewData
        // then replaces the adapter contents outright.
        String numberStr = String.format("共%d户待处理", merEntityList.size());
        merchantNumView.setText(numberStr);
        adapter.setNewData(merEntityList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_replenish;
    }
}
