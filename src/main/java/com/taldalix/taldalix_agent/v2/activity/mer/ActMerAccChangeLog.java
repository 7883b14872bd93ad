/*
 * Shows a paged, searchable list of merchant settlement change applications and opens the detail
 * screen for a tapped entry. A search header added above the list sets the keyword field and
 * starts a refresh. loadData passes the current page index and keyword to
 * MerAccChangeLogPresenter. onDataLoaded takes each result page and either appends it or replaces
 * the list, then updates the footer and the count label.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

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
import com.taldalix.taldalix_agent.model.RateChangeLogBean;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.v2.presenter.MerAccChangeLogPresenter;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

public class ActMerAccChangeLog extends BaseRefreshActivity<MerAccChangeLogPresenter> {

    /**
     * Null until the user searches or clears the field, so any load before that passes a null
     * keyword to the presenter.
     */
    private String keyword;
    /**
     * Set up in initSearchView from the header layout; onDataLoaded writes the total count into
     * it.
     */
    TextView countText;
    @Override
    public MerAccChangeLogPresenter newP() {
        return new MerAccChangeLogPresenter();
    }

    /**
     * isLoadingMore picks the action: true appends the page's rows to the adapter, false replaces
     * all rows. getTotal() both decides the no-more footer and fills the count label.
     */
    public void onDataLoaded(ListPageBeanV2 records) {
        if (isLoadingMore) {//上拉加载
            adapter.addData(records.getRows());//添加新数据
        }
        else {
            adapter.setNewData(records.getRows());//刷新
        }
        showNoMoreFooter(records.getTotal()); //判断是否还有更多数据
        countText.setText("当前数量:"+records.getTotal());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("商户结算变更申请记录");
        // Both steps run after super.initData, because they use the adapter, which the base class
        // supplies through createAdapter.
        initSearchView();
        initItemClick();
    }

    private void initSearchView() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_select_mer_search, null);
        ClearNormalEditText etSearch = headerView.findViewById(R.id.et_search);
        etSearch.setHint("请输入商户名称");
        countText = headerView.findViewById(R.id.currentNum);
        bindSearchListeners(etSearch);

        setHeaderView(headerView);
    }

    private void initItemClick() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast assumes every row is a RateChangeLogBean, which matches the
            // RateChangeLogAdapter that createAdapter returns.
            RateChangeLogBean model = (RateChangeLogBean) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            // The detail screen receives only the application id, under the "id" key.
            bundle.putInt("id", model.getApplyId());
            ActivityUtils.startActivity(bundle, ActMerchantAccChangeDetail.class);
        });
    }

    private void bindSearchListeners(ClearNormalEditText etSearch) {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //点击搜索键
                    KeyboardUtils.hideSoftInput(etSearch);
                    keyword = etSearch.getText().toString().trim();
                    // Returning true consumes the search action after the keyword is stored and a
                    // refresh starts, so the first page reloads with the new filter.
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
                // Clearing the field resets the keyword to "" and refreshes at once, so the
                // unfiltered list comes back without pressing search.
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
        // Sends the page index kept by the base class together with the last stored keyword; text
        // typed without pressing search is not sent.
        getP().loadAppleRecords(pageIndex,keyword);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new RateChangeLogAdapter();
    }
}
