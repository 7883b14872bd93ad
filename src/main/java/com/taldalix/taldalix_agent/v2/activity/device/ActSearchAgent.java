/*
 * A searchable, paged list of agents; tapping one returns it to the caller and closes the screen.
 * The keyword field is set when the search key is pressed or cleared when the text empties, and
 * each change restarts the list through refreshLayout.autoRefresh. loadData sends pageIndex and
 * keyword to the presenter's searchAgents, and showAgentPage either replaces or appends rows
 * depending on isLoadingMore.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.content.Intent;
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
import com.taldalix.taldalix_agent.adapter.SearchAgentAdapter;
import com.taldalix.taldalix_agent.model.SearchAgentBean;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.v2.presenter.SearchAgentPresenter;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

public class ActSearchAgent extends BaseRefreshActivity<SearchAgentPresenter> {
    /**
     * Shared by the search listeners and loadData. It changes only when search is pressed or the
     * field is emptied, so typing alone does not change the query.
     */
    String keyword = "";

    @Override
    public SearchAgentPresenter newP() {
        return new SearchAgentPresenter();
    }

    /**
     * A fresh load replaces the rows and a load-more appends them. The total lets the base class
     * decide whether to show the no-more footer.
     */
    public void showAgentPage(ListPageBeanV2 pageBeanV2) {
        if (!isLoadingMore) {
            adapter.setNewData(pageBeanV2.getRows());
        } else {
            adapter.addData(pageBeanV2.getRows());
        }
        showNoMoreFooter(pageBeanV2.getTotal());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        actionBar.getTitleTextView().setText("选择代理");
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(view -> finish());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapterItem, View view, int position) {
                // ActSelAgent starts this screen with request code 2 and reads the chosen bean
                // from "agent_info"; result code 2 is set here.
                SearchAgentBean bean = (SearchAgentBean) adapterItem.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("agent_info", bean);
                setResult(2, intent);
                finish();
            }
        });

        addSearchView();
    }

    private void addSearchView() {
        View searchView = LayoutInflater.from(context).inflate(R.layout.layout_search, null);
        ClearNormalEditText etSearch = (ClearNormalEditText) searchView.findViewById(R.id.et_search);
        etSearch.setHint("请输入代理姓名或手机号");
        bindSearchListeners(etSearch);
        setHeaderView(searchView);
    }

    private void bindSearchListeners(ClearNormalEditText etSearch) {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etSearch);
                    keyword = etSearch.getText().toString().trim();
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Clearing the field resets the keyword and reloads the unfiltered list. Non-empty
                // edits do nothing until search is pressed.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(etSearch);
                    keyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Old rows are cleared on a fresh load as soon as the request starts, so stale results do
        // not stay visible while the new page loads.
        if (!isLoadingMore) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        getP().searchAgents(pageIndex, keyword);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new SearchAgentAdapter();
    }
}
