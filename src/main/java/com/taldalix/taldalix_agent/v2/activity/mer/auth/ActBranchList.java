/*
 * Lets the user search branches by keyword and return one selected branch to the caller. Nothing
 * loads on open: each search stores the keyword in searchKeyword and triggers refreshLayout, and
 * loadData then either clears the list for an empty keyword or asks the presenter to query with
 * queryId. showBranches appends or replaces rows, and the confirm button returns the adapter's
 * selected BranchListBean as the activity result.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.BranchListAdapter;
import com.taldalix.taldalix_agent.model.BranchListBean;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.v2.presenter.BranchListPresenter;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class ActBranchList extends BaseRefreshActivity<BranchListPresenter> {
    /**
     * Read from BUNDLE_KEY1 and passed unchanged to every branch query.
     */
    private String queryId;
    /**
     * Keyword that loadData searches with; empty means clear the list without querying.
     */
    String searchKeyword = "";
    /**
     * From BUNDLE_KEY2; when present, the search is fixed to this value: the field is filled and
     * disabled, and a search starts at once.
     */
    private String initialKeyword;

    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    private void initSearchView() {
        // The search box is inflated separately and installed as the list's header view.
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_layout_branch_list, null);
        ClearNormalEditText searchEdit = inflate.findViewById(R.id.et_search);
        if (!TextUtils.isEmpty(initialKeyword)) {
            // setText runs before the text watcher is added below, so filling the field does not
            // start a second search.
            searchEdit.setText(initialKeyword);
            searchEdit.setEnabled(false);
            searchKeyword = initialKeyword;
            refreshLayout.autoRefresh();

        }

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    searchKeyword = searchEdit.getText().toString().trim();
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });

        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Clearing the field resets the keyword and refreshes, which loadData turns into
                // an empty list.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    searchKeyword = "";
                    refreshLayout.autoRefresh();
                } else if (s.length() == 4) {
                    // search automatically once four characters are entered
                    KeyboardUtils.hideSoftInput(searchEdit);
                    // Only the edit that makes the length exactly 4 searches; a fifth or later
                    // character needs the keyboard search action.
                    searchKeyword = searchEdit.getText().toString().trim();
                    refreshLayout.autoRefresh();
                }
            }
        });
        setHeaderView(inflate);

    }

    @Override
    public BranchListPresenter newP() {
        return new BranchListPresenter();
    }

    @Override
    public void loadData() {
        // An empty keyword clears the rows and dismisses the loading dialog directly, skipping the
        // presenter call.
        if (TextUtils.isEmpty(searchKeyword)) {
            adapter.setNewData(new ArrayList<>());
            disDialog();
            return;
        }
        getP().queryBranchList(queryId, searchKeyword);
    }


    @Override
    public BaseQuickAdapter createAdapter() {
        return new BranchListAdapter();
    }

    public void showBranches(List list) {
        // isLoadingMore decides paging: a load-more page is appended, while a refresh replaces the
        // rows.
        if (isLoadingMore) {
            adapter.addData(list);
        } else {
            adapter.setNewData(list);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        queryId = getIntent().getStringExtra("BUNDLE_KEY1");
        initialKeyword = getIntent().getStringExtra("BUNDLE_KEY2");
        super.initData(savedInstanceState);

        actionBar.getTitleTextView().setText("选择网点");
        actionBar.getRightTextView().setText("确定");
        actionBar.getRightTextView().setVisibility(View.VISIBLE);

        final ActBranchList activity = this;

        // With no selected branch the user gets a toast and stays; otherwise the bean goes back
        // under BUNDLE_KEY1 with RESULT_OK.
        actionBar.getRightTextView().setOnClickListener(view -> {
            BranchListBean bean = ((BranchListAdapter) adapter).getSelectedBranch();
            if (bean == null) {
                ToastUtils.showShort("没有网点信息，请搜索");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_KEY1", bean);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });

        // Tapping a row only records its position in the adapter; the choice is returned through
        // the right-hand button.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((BranchListAdapter) ActBranchList.this.adapter).setSelectedPosition(position);
            }
        });
        // Called last, after the adapter and listeners are ready, because a preset keyword starts
        // a refresh immediately.
        initSearchView();
    }


}
