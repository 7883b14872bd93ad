/*
 * Fragment version of the paged list base: a pull-to-refresh RecyclerView whose subclasses supply
 * createAdapter and loadMoreData. initData binds the adapter with an empty list, always sets the
 * empty view, hooks both gestures and triggers the first loadMoreData. Refresh and pull-up both
 * call loadMoreData, and isLoadingMore and pageIndex tell the two cases apart. disDialog stops the
 * matching animation, and showNoMoreFooter disables paging once the adapter holds the reported
 * total.
 */
package com.taldalix.taldalix_agent.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XFragment;
import cn.taldalix.xdroidmvp.mvp.BasePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;

import java.util.ArrayList;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseRefreshFragment<P extends BasePresenter> extends XFragment<P> {


    public SmartRefreshLayout refreshLayout;

    public RecyclerView contentList;
    protected BaseQuickAdapter adapter;

    // 分页请求
    protected int pageIndex = 1;  //当前页
    /**
     * Twenty per page, twice the activity base's default.
     */
    protected int pageSize = 20;  //每页数量

    /**
     * Set on each pull-up and cleared only in onRefresh; disDialog uses it to end the right
     * animation.
     */
    protected boolean isLoadingMore = false; //是否是上拉加载更多
    protected boolean firstLoad = true;
    private FrameLayout headerLayout;

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_fragment;
    }

    @Override
    public void bindUI(View rootView) {
        refreshLayout = rootView.findViewById(R.id.srl_order_list);
        contentList = rootView.findViewById(R.id.rcv_content);
    }

    @Override
    public void disDialog() {
        super.disDialog();
        if (isLoadingMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
    }


    // 子类实现
    public abstract void loadMoreData();

    public abstract BaseQuickAdapter createAdapter();

    /**
     * Pages advance only when a subclass calls this after a load.
     */
    public void nextPage() {
        this.pageIndex++;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        contentList.setLayoutManager(new LinearLayoutManager(context));

        if (adapter == null) {
            adapter = createAdapter();
        }
        adapter.setNewData(new ArrayList<>(0));
        adapter.bindToRecyclerView(contentList);
        // Unlike the activity base, the empty view is set without checking for a 0 layout id.
        adapter.setEmptyView(getEmptyLayoutId());
        refreshLayout.setPrimaryColorsId(R.color.mainColor, R.color.x_green, R.color.mainColor);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                BaseRefreshFragment.this.onRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadingMore = true;
                loadMoreData();
            }
        });
        // autoRefreshAnimationOnly shows the header without firing onRefresh, so loadMoreData
        // below is the only first-page request.
        if (isAutoRefresh()) {
            refreshLayout.autoRefreshAnimationOnly();
        }
        loadMoreData();
        firstLoad = false;
    }

    protected boolean isAutoRefresh() {
        return true;
    }

    /**
     * Removing the no-more footer re-enables both gestures; pageIndex then returns to 1 and
     * isLoadingMore is cleared before the reload.
     */
    protected void onRefresh() {
        if (adapter.getFooterLayoutCount() > 0) {
            setRefreshAndLoadEnabled(true, true);
            adapter.removeAllFooterView();
        }
        pageIndex = 1;
        isLoadingMore = false;
        loadMoreData();
    }

    /**
     * Example: total 40 with pageSize 20. Two pages give 40 items, so after 400 ms the footer
     * appears and load-more is switched off. A null or 0 total returns early.
     */
    protected void showNoMoreFooter(final Integer total) {
        if (total == null || total == 0) {
            return;
        }
        if (adapter.getData().size() == total && adapter.getFooterLayoutCount() == 0) {
            //停留 400毫秒显示底部
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    View footView = getLayoutInflater().inflate(R.layout.layout_footer, null);
                    adapter.addFooterView(footView);
                    refreshLayout.setEnableLoadMore(false);
                }
            }, 400);

        }
    }

    protected int getEmptyLayoutId() {
        return R.layout.layout_data_null;
    }

    public void setRefreshAndLoadEnabled(boolean refresh, boolean load) {
        refreshLayout.setEnableRefresh(refresh);
        refreshLayout.setEnableLoadMore(load);
    }

    /**
     * Looked up on first use and cached; setHeaderView clears it and adds a single child.
     */
    public FrameLayout getHeaderLayout() {
        if (headerLayout == null) {
            headerLayout = findViewById(R.id.fl_header);
        }
        return headerLayout;
    }

    protected void setHeaderView(View headerView) {
        FrameLayout headerLayout = getHeaderLayout();
        headerLayout.removeAllViews();
        headerLayout.addView(headerView, 0);
    }

    /**
     * firstLoad is cleared on resume as well as after the first loadMoreData.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.firstLoad = false;
    }

}
