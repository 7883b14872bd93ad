/*
 * Lists D0 application records in a paged, pull-to-refresh list with a merchant-name search
 * header. Search input stores a keyword and triggers a refresh. loadData passes the current page
 * index and keyword to the presenter, which hands each page back through showPage. showPage
 * appends rows during a load-more or replaces them otherwise, then updates the footer and the
 * count label. Tapping a row opens ActMerchantApplyD0 with the tapped record attached.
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
import com.taldalix.taldalix_agent.modelv2.D0LogEntity;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.v2.adapter.D0ApplyLogAdapter;
import com.taldalix.taldalix_agent.v2.presenter.D0LogPresenter;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

public class ActD0ApplyLog extends BaseRefreshActivity<D0LogPresenter> {

    private String keyword;
    /**
     * Assigned in setupSearchView from the inflated header and written by showPage; it stays null
     * until setupSearchView has run.
     */
    TextView countText;

    @Override
    public BaseQuickAdapter createAdapter() {
        return new D0ApplyLogAdapter();
    }

    private void setupSearchView() {
        // The header layout is inflated with a null parent, then passed to setHeaderView.
        View searchView = LayoutInflater.from(context).inflate(R.layout.layout_mer_record_search, null);
        ClearNormalEditText inputView = searchView.findViewById(R.id.et_search);
        inputView.setHint("请输入商户名称");
        countText = searchView.findViewById(R.id.currentNum);
        bindSearchListeners(inputView);
        setHeaderView(searchView);
    }

    private void bindItemClick() {
        // The item is cast to D0LogEntity, the type this adapter holds. The whole entity goes in
        // as a Parcelable under KEY_APPLY_ID, alongside merchantId and KEY_TYPE 1.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            D0LogEntity d0LogEntity = (D0LogEntity) adapter.getItem(i);

            Bundle bundle = new Bundle();
            bundle.putString("merchantId", d0LogEntity.getMerchantId());
            bundle.putInt("KEY_TYPE", 1);
            bundle.putParcelable("KEY_APPLY_ID", d0LogEntity);
            ActivityUtils.startActivity(bundle, ActMerchantApplyD0.class);
        });
    }

    private void bindSearchListeners(ClearNormalEditText inputView) {
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. Returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(inputView);
                    // The trimmed keyword is stored before autoRefresh so that loadData, which
                    // reads it, sees the new value.
                    keyword = inputView.getText().toString().trim();
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
        inputView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Only an emptied field triggers a reload here, with the keyword reset to empty;
                // non-empty edits wait for the search action.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(inputView);
                    keyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    public D0LogPresenter newP() {
        return new D0LogPresenter();
    }

    public void showPage(ListPageBeanV2 record) {
        // During load-more the page is appended. Otherwise it replaces the list, for example after
        // a new search.
        if (isLoadingMore) {
            adapter.addData(record.getRows());
        } else {
            adapter.setNewData(record.getRows());
        }
        showNoMoreFooter(record.getTotal());
        // The count shows the server total from the record, not the number of rows loaded so far.
        countText.setText("当前数量:" + record.getTotal());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("申请D0记录");
        setupSearchView();
        bindItemClick();
    }

    @Override
    public void loadData() {
        // pageIndex comes from the base class. keyword is null until the first search or clear.
        getP().queryD0ApplyLog(pageIndex, keyword);
    }
}
