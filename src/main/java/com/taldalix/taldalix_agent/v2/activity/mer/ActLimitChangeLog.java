/*
 * Lists merchant limit-change applications in a paged, pull-to-refresh list with a merchant-name
 * search header. loadData sends the page index and keyword to the presenter, and each page comes
 * back through showPage. Tapping a row opens ActLimitChange in its viewing mode, passing KEY_TYPE
 * 1, the merchant id and the entity itself. ActLimitChange reads that entity for the apply id and
 * the state.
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
import com.taldalix.taldalix_agent.modelv2.LimitChangeMerEntity;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.v2.adapter.LimitChangeAdapter;
import com.taldalix.taldalix_agent.v2.presenter.LimitChangeLogPresenter;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

public class ActLimitChangeLog extends BaseRefreshActivity<LimitChangeLogPresenter> {
    private String keyword;
    /**
     * Assigned when the search header is inflated; showPage writes to it.
     */
    TextView countText;

    @Override
    public BaseQuickAdapter createAdapter() {
        return new LimitChangeAdapter();
    }

    private void setupSearchView() {
        View searchView = LayoutInflater.from(context).inflate(R.layout.layout_mer_record_search, null);
        ClearNormalEditText inputView = searchView.findViewById(R.id.et_search);
        inputView.setHint("请输入商户名称");
        countText = searchView.findViewById(R.id.currentNum);
        bindSearchListeners(inputView);
        setHeaderView(searchView);
    }

    private void bindItemClick() {
        // The item is cast to LimitChangeMerEntity, the type ActLimitChange reads back from
        // KEY_APPLY_ID.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            LimitChangeMerEntity entity = (LimitChangeMerEntity) adapter.getItem(position);

            Bundle bundle = new Bundle();
            bundle.putInt("KEY_TYPE", 1);
            bundle.putString("merchantId", entity.getMerchantId());
            bundle.putParcelable("KEY_APPLY_ID", entity);
            ActivityUtils.startActivity(bundle, ActLimitChange.class);
        });
    }

    private void bindSearchListeners(ClearNormalEditText inputView) {
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a query. Returning false leaves other actions to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(inputView);
                    // Stored before autoRefresh so the reload uses the trimmed keyword.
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
                // An emptied field resets the keyword and reloads everything. Other edits wait for
                // the search action.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(inputView);
                    keyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    public LimitChangeLogPresenter newP() {
        return new LimitChangeLogPresenter();
    }

    public void showPage(ListPageBeanV2 record) {
        // Load-more appends the page; a refresh replaces the rows.
        if (isLoadingMore) {
            adapter.addData(record.getRows());
        } else {
            adapter.setNewData(record.getRows());
        }
        showNoMoreFooter(record.getTotal());
        // Counts the rows the adapter holds, that is the rows loaded so far, rather than
        // record.getTotal(). For example, after two pages of 10 rows it shows 20.
        countText.setText("当前数量:" + adapter.getData().size());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("商户调额申请记录");
        setupSearchView();
        bindItemClick();
    }

    @Override
    public void loadData() {
        // keyword is null until the first search or clear.
        getP().queryLimitChangeLog(pageIndex, keyword);
    }
}
