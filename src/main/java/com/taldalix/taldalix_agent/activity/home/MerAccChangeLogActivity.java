/*
 * Shows a paged, pull-to-refresh list of merchant settlement-change request records, with a
 * merchant-name search box in the header. The base class drives paging through pageIndex and
 * isLoadingMore. loadData sends pageIndex and keyword to the presenter, and showPage either
 * appends or replaces the rows and then updates the footer and the count label. Searching and
 * clearing the box both set keyword and then call autoRefresh, which starts a new load. Tapping a
 * record opens MerchantAccChangeActivity with that record's id.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.RateChangeLogAdapter;
import com.taldalix.taldalix_agent.model.ListPageBean;
import com.taldalix.taldalix_agent.model.RateChangeLogBean;
import com.taldalix.taldalix_agent.persenter.MerAccChangeLogPresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

/**
 * 结算变更申请记录
 */
public class MerAccChangeLogActivity extends BaseRefreshActivity<MerAccChangeLogPresenter> {


    /**
     * Null until the first search or clear, so the first loadData sends a null keyword.
     */
    private String keyword;

    @Override
    public MerAccChangeLogPresenter newP() {
        return new MerAccChangeLogPresenter();
    }

    public void showPage(ListPageBean page) {
        // When a next page is loading its rows are appended; otherwise, on refresh or a new
        // search, they replace the list.
        if (isLoadingMore) {
            adapter.addData(page.getTotalList());
        } else {
            adapter.setNewData(page.getTotalList());
        }
        // Passes the server's total, which the base class compares against the loaded rows to
        // decide whether to show the end-of-list footer.
        showNoMoreFooter(page.getTotalCount());
        // Shows the server total, not the number of rows loaded so far.
        currentNumView.setText("当前数量:"+page.getTotalCount());
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("商户结算变更申请记录");
        initSearchView();
        bindItemClick();
    }

    /**
     * Assigned in initSearchView. showPage depends on initData having run first.
     */
    TextView currentNumView;

    private void initSearchView() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_select_mer_search, null);
        ClearNormalEditText searchEdit = headerView.findViewById(R.id.et_search);
        searchEdit.setHint("请输入商户名称");
        currentNumView=headerView.findViewById(R.id.currentNum);

        bindSearchEdit(searchEdit);


        setHeaderView(headerView);
    }

    private void bindItemClick() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            RateChangeLogBean bean = (RateChangeLogBean) adapter.getData().get(position);
            Bundle b=new Bundle();
            // The detail screen receives only the id under "id" and looks the record up itself.
            b.putInt("id",bean.getId());
            ActivityUtils.startActivity(b,MerchantAccChangeActivity.class);
        });
    }

    private void bindSearchEdit(ClearNormalEditText searchEdit) {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        KeyboardUtils.hideSoftInput(searchEdit);
                        // keyword must be set before refreshLayout.autoRefresh(), since loadData reads it.
                        keyword = searchEdit.getText().toString().trim();
                        refreshLayout.autoRefresh();
                        return true;
                }
                return false;
            }
        });
        // Clearing the box resets keyword to "" and reloads, so the unfiltered list returns
        // without pressing search.
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    keyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }


    @Override
    public void loadData() {
        getP().querySettleInfoRecord(pageIndex,keyword);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new RateChangeLogAdapter();
    }
}
