/*
 * Loads merchants through MerchantReplenishPresenter, shows them with a count, lets the user flip
 * a sort direction, and opens AuthOneActivity for a tapped merchant. initData starts the first
 * load and shows the pull-to-refresh animation. The presenter is expected to hand the list back
 * through showMerchants, and disDialog stops the refresh spinner. The sortAscending flag is state
 * shared across the class: toggleSortOrder flips it, redraws the arrow icons and passes the
 * adapter's current rows to the presenter for sorting. The extras put on a tap depend on whether
 * the merchant's getYinlianMerchantNo is empty.
 */
package com.taldalix.taldalix_agent.activity.home;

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
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.auth.AuthOneActivity;
import com.taldalix.taldalix_agent.adapter.MerchantReplenishAdapter;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.persenter.MerchantReplenishPresenter;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import per.goweii.actionbarex.SimpleActionBar;

public class MerchantReplenishActivity extends XActivity<MerchantReplenishPresenter> {

    private SimpleActionBar actionBar;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TextView merchantCountText;
    MerchantReplenishAdapter adapter;
    private ImageView sortUpImage;
    private ImageView sortDownImage;
    private View sortLayout;
    /**
     * Starts true, so the up arrow is the highlighted one at first. It is public, so code outside
     * this class can read the current direction.
     */
    public boolean sortAscending = true;

    // 切换排序方向
    private void toggleSortOrder() {
        // The flag is flipped before the icons are redrawn and before sorting, so both see the new
        // direction. Sorting works only on the rows already in the adapter; with nothing loaded,
        // the presenter gets an empty list.
        sortAscending = !sortAscending;
        updateSortIcons();
        getP().sortMerchants(adapter.getData());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_replenish;
    }

    @Override
    public void bindUI(View rootView) {
        this.actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_content);
        this.refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.sr_refresh);
        this.merchantCountText = (TextView) rootView.findViewById(R.id.tv_merchant_num);
        this.sortUpImage = (ImageView) rootView.findViewById(R.id.iv_top);
        this.sortDownImage = (ImageView) rootView.findViewById(R.id.iv_bottom);
        this.sortLayout = rootView.findViewById(R.id.ll_sort);
        // The whole sort row is one click target, so either arrow or the space between them
        // toggles the order.
        this.sortLayout.setOnClickListener(v -> MerchantReplenishActivity.this.toggleSortOrder());
    }

    @Override
    public void disDialog() {
        super.disDialog();
        // Every time the base class closes its dialog, the pull-to-refresh spinner is also
        // finished, so it does not keep spinning after a load ends.
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        this.actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            public void onClick() {
                finish();
            }
        });
        this.adapter = new MerchantReplenishAdapter();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        // BaseQuickAdapter inflates a layout-id empty view against its bound RecyclerView, so
        // binding has to come before setEmptyView.
        this.adapter.bindToRecyclerView(this.recyclerView);
        this.adapter.setEmptyView(R.layout.layout_empty_norecord);
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MerchantBean item = MerchantReplenishActivity.this.adapter.getItem(position);
                // With a non-empty getYinlianMerchantNo, the extras are type 2 plus the audit
                // reasons. Otherwise they are type 1, NET_AUTH_CODE_TYPE 1 and ReportDesc.
                // pMerchantId is added in either branch only when it is non-empty.
                if (!TextUtils.isEmpty(item.getYinlianMerchantNo())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("merchantId", item.getMerchantId());
                    if (!TextUtils.isEmpty(item.getpMerchantId())) {
                        bundle.putString("pMerchantId", item.getpMerchantId());
                    }
                    bundle.putInt("add_merchant_type", 2);
                    bundle.putSerializable("reason_key", item.getAuditDescMap());
                    ActivityUtils.startActivity(bundle,AuthOneActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("add_merchant_type", 1);
                    bundle.putInt("NET_AUTH_CODE_TYPE", 1);
                    bundle.putString("merchantId", item.getMerchantId());
                    if (!TextUtils.isEmpty(item.getpMerchantId())) {
                        bundle.putString("pMerchantId", item.getpMerchantId());
                    }
                    if (!TextUtils.isEmpty(item.getReportDesc())) {
                        bundle.putString("ReportDesc", item.getReportDesc());
                    } else {
                        // ReportDesc is always put, as an empty string when there is none, so the
                        // next screen never finds the key missing in this branch.
                        bundle.putString("ReportDesc", "");
                    }

                    ActivityUtils.startActivity(bundle,AuthOneActivity.class);
                }
            }
        });
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh(RefreshLayout refreshLayout) {
                MerchantReplenishActivity.this.getP().loadMerchantList("3");
            }
        });
        // autoRefreshAnimationOnly shows the spinner without firing onRefresh, so the explicit
        // load below is the only request.
        this.refreshLayout.autoRefreshAnimationOnly();
        // The same "3" argument is passed here and on pull-to-refresh, so a refresh repeats the
        // first query.
        getP().loadMerchantList("3");
    }

    @Override
    public MerchantReplenishPresenter newP() {
        return new MerchantReplenishPresenter();
    }

    /**
     * When ascending, the up arrow is yellow and the down arrow gray; when descending, the colours
     * swap.
     */
    public void updateSortIcons() {
        if (sortAscending) {
            sortUpImage.setImageResource(R.mipmap.icon_up_yellow);
            sortDownImage.setImageResource(R.mipmap.icon_down_gray);
        } else {
            sortUpImage.setImageResource(R.mipmap.icon_up_gray);
            sortDownImage.setImageResource(R.mipmap.icon_down_yellow);
        }
    }

    public void showMerchants(List merchantBeanList) {
        // The count comes from the list size, so 5 merchants puts 5 into the format; the adapter
        // then replaces all existing rows with the new list.
        merchantCountText.setText(String.format("共%d户待处理", merchantBeanList.size()));
        adapter.setNewData(merchantBeanList);
    }
}
