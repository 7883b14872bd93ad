/*
 * Shows a paged list of merchants with abnormal settlement, filtered by a keyword typed in a
 * search header. A search action or an emptied field stores the keyword and refreshes the list.
 * loadData sends pageIndex and that keyword to querySettleAbnormalMers. showPageData then appends
 * or replaces rows and passes the server total to showNoMoreFooter.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.v2.adapter.SettleBugMerAdapter;
import com.taldalix.taldalix_agent.v2.presenter.SettleAbnormalPresenter;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

public class ActSettleBugMer extends BaseRefreshActivity<SettleAbnormalPresenter> {
    /**
     * Starts as the empty string, so the first request sends "" rather than null.
     */
    String searchKeyword = "";

    @Override
    public SettleAbnormalPresenter newP() {
        return new SettleAbnormalPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("结算异常商户");
        initSearchHeader();
    }

    /**
     * 设置列表的头部搜索布局
     */
    private void initSearchHeader() {
        View searchView = LayoutInflater.from(context).inflate(R.layout.layout_search, null);
        // The search view is inserted directly at index 0 of the header layout, ahead of any other
        // header content.
        getHeaderLayout().addView(searchView, 0);
        bindSearchListeners(searchView);
    }

    /**
     * 设置搜索输入事件监听
     */
    private void bindSearchListeners(View searchView) {
        final ClearNormalEditText search = searchView.findViewById(R.id.et_search);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(search);
                    // Trimmed so that leading or trailing spaces do not change the query.
                    searchKeyword = search.getText().toString().trim();
                    refreshLayout.autoRefresh();// 设置搜索关键字后,触发列表刷新
                    return true;
                }
                return false;
            }
        });
        search.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                //搜索内容为空时,触发列表刷新
                if (TextUtils.isEmpty(s)) {
                    // Clearing the field drops the filter and reloads the list without pressing
                    // search.
                    KeyboardUtils.hideSoftInput(search);
                    searchKeyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    /**
     * 请求分页数据的方法
     */
    @Override
    public void loadData() {
        getP().querySettleAbnormalMers(pageIndex, searchKeyword);
    }

    /**
     * 返回对应的adapter
     */
    @Override
    public BaseQuickAdapter createAdapter() {
        return new SettleBugMerAdapter();
    }

    /**
     * 显示分页数据
     */
    public void showPageData(ListPageBeanV2 pageBean) {
        // Load-more appends the page to the adapter; any other load replaces its data.
        if (isLoadingMore) {
            adapter.addData(pageBean.getRows());
        } else {
            adapter.setNewData(pageBean.getRows());
        }
        showNoMoreFooter(pageBean.getTotal());
    }
}
