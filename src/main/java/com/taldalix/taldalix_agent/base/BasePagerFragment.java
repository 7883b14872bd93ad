/*
 * Abstract lazily loaded, paged list fragment backed by AgentListPresenter, with pull-to-refresh,
 * load-more and a keyword search box. bindUI must run before initData, because initData builds the
 * recycler, refresh and search setup from the bound views, with the adapter and empty view
 * supplied by the subclass. A first show (onStartLazy), a pull-to-refresh or a search resets the
 * presenter's pageNo to 1 and calls loadData, which passes getSearchParam() and the current
 * keyword to the presenter. Results come back through the on…Loaded callbacks. These replace the
 * data on page 1 and append it otherwise, then checkFooter adds an end footer and turns off
 * load-more once everything is loaded.
 */
package com.taldalix.taldalix_agent.base;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XLazyFragment;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.persenter.AgentListPresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BasePagerFragment extends XLazyFragment<AgentListPresenter> {

    /**
     * Assigned in initSearch, so setSearchHint only works after initData has run.
     */
    private ClearNormalEditText searchEdit;
    LinearLayout searchLayout;
    /**
     * Starts empty and is changed only by the two search-box listeners; loadData sends it with
     * every request.
     */
    private String keyword = "";
    RecyclerView recyclerView;
    BaseQuickAdapter adapter;
    SmartRefreshLayout refreshLayout;
    TextView countView;


    @Override
    public AgentListPresenter newP() {
        return new AgentListPresenter();
    }

    /**
     * Needs recyclerView from bindUI. The adapter is created here, so callbacks arriving before
     * this point find it null and only log.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = createAdapter();
        adapter.setEmptyView(getEmptyLayoutId(),recyclerView);
        recyclerView.setAdapter(adapter);
    }

    public abstract BaseQuickAdapter createAdapter();

    public abstract int getEmptyLayoutId() ;

    private void initSearch() {
        searchEdit = searchLayout.findViewById(R.id.et_search);
        searchEdit.setHint("请输入商户名称");
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a search and is consumed; returning false
                // for other actions leaves their default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    keyword = searchEdit.getText().toString().trim();
                    // autoRefresh runs the refresh listener, which resets pageNo to 1 and reloads
                    // using the new keyword.
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });

        searchEdit.addTextChangedListener(
                new SimpleTextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        super.onTextChanged(s, start, before, count);
                        // Clearing the box resets the keyword and reloads the unfiltered list
                        // without pressing search. Typing non-empty text does not trigger a load
                        // by itself.
                        if (TextUtils.isEmpty(s)) {
                            KeyboardUtils.hideSoftInput(searchEdit);
                            keyword = "";
                            refreshLayout.autoRefresh();
                        }
                    }
                });
    }

    private void initRefresh() {

        refreshLayout.setPrimaryColorsId(R.color.mainColor, R.color.x_green, R.color.mainColor);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more and removes the end footer, because checkFooter may have
                // added the footer and disabled load-more for the previous list.
                BasePagerFragment.this.refreshLayout.setEnableLoadMore(true);
                adapter.removeAllFooterView();
                // Resetting to page 1 before loading makes the result callbacks replace the data
                // instead of appending to it.
                getP().pageNo = 1;
                loadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is not changed here.
                loadData();
            }
        });
        // Stops any refresh or load-more animation and closes the wait dialog through the override
        // below.
        disDialog();
    }

    protected void loadData() {
        getP().selectTagWithKeyword(getSearchParam(), keyword);
    }

    public abstract String getSearchParam();

    /**
     * Lets a subclass turn the pull-to-refresh and load-more gestures on or off independently.
     */
    protected void finishLoading(boolean enableRefresh, boolean enableLoad) {
        refreshLayout.setEnableRefresh(enableRefresh);
        refreshLayout.setEnableLoadMore(enableLoad);
    }

    /**
     * count is the server's total. Only an exact match with the loaded size triggers the footer.
     * For example, with a total of 25 in pages of 10, the footer appears after the third page,
     * when 25 == 25. count must not be null, because the comparison unboxes it.
     */
    protected void checkFooter(Integer count) {

        // everything is loaded: show the end footer once and stop load-more
        if (adapter.getData().size() == count && adapter.getFooterLayoutCount() == 0) {

            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one, such as the main thread. The footer and the load-more switch
            // are applied 400 ms later.
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {

                            View inflate =
                                    getLayoutInflater().inflate(R.layout.layout_footer, null);
                            adapter.addFooterView(inflate);
                            refreshLayout.setEnableLoadMore(false);
                        }
                    },
                    400);
        }
    }

    protected void showCount(Integer count) {
        // A null count is printed as the text "null".
        countView.setText("数量：" + count);
        countView.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the whole list regardless of pageNo and leaves the footer and count untouched;
     * showNewList and showSearchResult behave the same way.
     */
    public void showList(List listResponseBean) {

        if (adapter == null) {
            LogUtils.e("mAdapter 未初始化");
            return;
        }

        adapter.setNewData(listResponseBean);

    }

    public void showNewList(List listResponseBean) {

        if (adapter == null) {
            LogUtils.e("mAdapter 未初始化");
            return;
        }

        adapter.setNewData(listResponseBean);

    }

    public void onListLoaded(List totalList, int totalCount) {
        if (adapter == null) {
            LogUtils.e("mAdapter 未初始化");
            return;
        }

        // On page 1 the data is replaced; on a later page it is appended. Either way, checkFooter
        // is then checked against the new size.
        if (getP().pageNo == 1) {
            adapter.setNewData(totalList);
        } else {
            adapter.addData(totalList);
        }

        checkFooter(totalCount);

    }

    public void showSearchResult(List listResponseBean) {

        if (adapter == null) {
            LogUtils.e("mAdapter 未初始化");
            return;
        }

        adapter.setNewData(listResponseBean);
    }

    public void onMerchantLoaded(MerchantFatherBean bean) {

        if (adapter == null) {
            LogUtils.e("mAdapter 未初始化");
            return;
        }

        List totalList = bean.getTotalList();

        if (getP().pageNo == 1) {
            adapter.setNewData(totalList);
            // Only the first page scrolls to the top, so a refresh or new search starts at row 0,
            // while load-more keeps the current scroll position.
            recyclerView.scrollToPosition(0);
        } else {
            adapter.addData(totalList);
        }
        // Shows the total and may end paging, as onListLoadedWithCount does.
        showCount(bean.getTotalCount());
        checkFooter(bean.getTotalCount());

    }

    public void onListLoadedWithCount(List totalList, Integer totalCount) {

        if (adapter == null) {
            LogUtils.e("mAdapter 未初始化");
            return;
        }

        if (getP().pageNo == 1) {
            adapter.setNewData(totalList);
        } else {
            adapter.addData(totalList);
        }
        checkFooter(totalCount);

        showCount(totalCount);
    }

    protected void setSearchHint(String hint) {
        searchEdit.setHint(hint);
        // Reveals the search bar as well as changing its hint, so subclasses opt in to search by
        // calling this.
        searchLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_pager;
    }

    @Override
    public void bindUI(View rootView) {
        recyclerView = rootView.findViewById(R.id.rcv_normal_content);
        refreshLayout = rootView.findViewById(R.id.srl);
        searchLayout = rootView.findViewById(R.id.ll_search);
        countView = rootView.findViewById(R.id.tv_num);
    }

    @Override
    public void disDialog() {
        super.disDialog();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();
        initRefresh();
        initSearch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void onStartLazy() {
        super.onStartLazy();
        getP().pageNo = 1;
        loadData();
    }

    public void showDialog() {
        // Casts the host activity, so the host must be an AppCompatActivity or a
        // ClassCastException is thrown.
        WaitDialog.show((AppCompatActivity) getActivity(), "加载中...");
    }
}
