/*
 * Base for list screens with pull-to-refresh and pull-up paging over a RecyclerView. Subclasses
 * supply createAdapter and loadData. initData binds the adapter with an empty list and empty view,
 * wires both gestures, and makes the first loadData call. Paging state is shared with subclasses:
 * a refresh resets pageIndex to 1 and clears isLoadingMore, a pull-up sets isLoadingMore, and
 * subclasses advance pages with nextPage. disDialog ends whichever animation matches
 * isLoadingMore, and showNoMoreFooter closes paging once every item is loaded.
 */
package com.taldalix.taldalix_agent.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;
import cn.taldalix.xdroidmvp.mvp.BasePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;

import java.util.ArrayList;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import per.goweii.actionbarex.SimpleActionBar;

public abstract class BaseRefreshActivity<P extends BasePresenter> extends XActivity<P> {


    public SmartRefreshLayout refreshLayout;

    public SimpleActionBar actionBar;

    public RecyclerView contentList;
    protected BaseQuickAdapter adapter;


    // 分页请求
    protected int pageIndex = 1;  //当前页
    protected int pageSize = 10;  //每页数量

    /**
     * Set on every pull-up and cleared only by onRefresh, so disDialog knows which of the two
     * animations to finish.
     */
    protected boolean isLoadingMore = false; //是否是上拉加载更多
    /**
     * True only until initData's first loadData returns; it is also cleared in onResume, so
     * subclasses can tell the initial load apart.
     */
    protected boolean firstLoad = true;

    private FrameLayout headerLayout;
    private FrameLayout footerLayout;

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_activity;
    }


    // 子类实现
    public abstract void loadData();

    public abstract BaseQuickAdapter createAdapter();

    /**
     * Nothing in this class advances pageIndex by itself; subclasses call this once a page has
     * arrived.
     */
    public void nextPage() {
        this.pageIndex++;
    }

    @Override
    public void bindUI(View rootView) {
        refreshLayout = rootView.findViewById(R.id.srl_order_list);
        actionBar = rootView.findViewById(R.id.action_bar);
        contentList = rootView.findViewById(R.id.rcv_content);
    }


    /**
     * Besides dismissing the dialog, stops the refresh layout's spinner, choosing load-more or
     * refresh by isLoadingMore.
     */
    @Override
    public void disDialog() {
        super.disDialog();
        if (isLoadingMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        contentList.setLayoutManager(new LinearLayoutManager(this));

        // A subclass may assign adapter before initData; otherwise it is created once here.
        if (adapter == null) {
            adapter = createAdapter();
        }
        adapter.setNewData(new ArrayList<>(0));
        adapter.bindToRecyclerView(contentList);
        // A subclass that returns 0 from getEmptyLayoutId gets no empty view.
        if (getEmptyLayoutId() != 0) {
            adapter.setEmptyView(getEmptyLayoutId());
        }
        refreshLayout.setPrimaryColorsId(R.color.mainColor, R.color.x_green, R.color.mainColor);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                BaseRefreshActivity.this.onRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadingMore = true;
                loadData();
            }
        });
        // autoRefreshAnimationOnly plays the header animation without firing onRefresh, so the
        // loadData call below is the single request for the first page.
        if (isAutoRefresh()) {
            refreshLayout.autoRefreshAnimationOnly();
        }
        loadData();
        firstLoad = false;
    }

    protected boolean isAutoRefresh() {
        return true;
    }

    /**
     * A footer means showNoMoreFooter had switched off load-more, so the footer is removed and
     * both gestures are re-enabled before page 1 is reloaded.
     */
    protected void onRefresh() {
        if (adapter.getFooterLayoutCount() > 0) {
            setRefreshAndLoadEnabled(true, true);
            adapter.removeAllFooterView();
        }
        pageIndex = 1;
        isLoadingMore = false;
        loadData();
    }

    /**
     * Example: total 25 with pageSize 10. After the third page the adapter holds 25 items, equal
     * to total, so 400 ms later the footer is added and load-more is switched off. A null or zero
     * total returns before unboxing, and an existing footer prevents a second one.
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
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(false);
                    }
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
     * Looked up on first use and cached; setHeaderView replaces whatever it holds with one child.
     */
    public FrameLayout getHeaderLayout() {
        if (headerLayout == null) {
            headerLayout = findViewById(R.id.fl_header);
        }
        return headerLayout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.firstLoad = false;
    }

    /**
     * Same lazy, cached lookup for fl_footer, whose contents setFooterView2 replaces.
     */
    public FrameLayout getFooterLayout() {
        if (footerLayout == null) {
            footerLayout = findViewById(R.id.fl_footer);
        }
        return footerLayout;
    }

    protected void setHeaderView(View headerView) {
        FrameLayout headerLayout = getHeaderLayout();
        headerLayout.removeAllViews();
        headerLayout.addView(headerView, 0);
    }

    protected void setFooterView2(View footView) {
        FrameLayout footerLayout2 = getFooterLayout();
        footerLayout2.removeAllViews();
        footerLayout2.addView(footView, 0);
    }

}
