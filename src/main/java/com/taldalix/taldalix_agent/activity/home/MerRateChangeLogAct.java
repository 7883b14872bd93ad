/*
 * Shows a searchable, paged list of merchant rate-change applications. loadData asks the presenter
 * for the page at the inherited pageIndex, filtered by keyword, and showLogList receives each
 * result, appending it during load-more and replacing the list otherwise. Editing the search
 * header updates keyword and triggers a refresh. Tapping an entry opens MerchantRateChangeActivity
 * for that application.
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
import com.taldalix.taldalix_agent.persenter.RateChangeLogPresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

public class MerRateChangeLogAct extends BaseRefreshActivity<RateChangeLogPresenter> {
    /**
     * Merchant-name filter; null until the user searches or clears the field.
     */
    private String keyword;
    /**
     * Bound in addSearchHeader; showLogList writes to it, so the header must be built before the
     * first result arrives.
     */
    TextView countText;

    private void addSearchHeader() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_mer_search, null);
        ClearNormalEditText searchEdit = view.findViewById(R.id.et_search);
        searchEdit.setHint("请输入商户名称");
        countText = view.findViewById(R.id.currentNum);
        bindSearchListeners(searchEdit);
        setHeaderView(view);
    }

    private void bindItemClick() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Takes the bean straight from the adapter's data list at the tapped position.
            RateChangeLogBean bean = (RateChangeLogBean) adapter1.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("merchantId", bean.getMerchantId());
            bundle.putInt("KEY_TYPE", 1);
            // The next screen gets the application only as its int id, not the whole bean.
            bundle.putInt("KEY_APPLY_ID", bean.getApplyId());
            ActivityUtils.startActivity(bundle, MerchantRateChangeActivity.class);
        });
    }

    private void bindSearchListeners(ClearNormalEditText searchEdit) {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    // The trimmed text becomes the filter, and the refresh reloads with it.
                    keyword = searchEdit.getText().toString().trim();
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
                // An emptied field resets keyword to an empty string and reloads everything.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    keyword = "";
                    refreshLayout.autoRefresh();

                }
            }
        });
    }

    @Override
    public RateChangeLogPresenter newP() {
        return new RateChangeLogPresenter();
    }

    public void showLogList(ListPageBean data) {
        // Appending keeps earlier pages during load-more; otherwise the first page replaces the
        // old list.
        if (isLoadingMore) {
            adapter.addData(data.getTotalList());
        } else {
            adapter.setNewData(data.getTotalList());

        }
        showNoMoreFooter(data.getTotalCount());
        // Counts rows loaded so far rather than the server total: after two pages of 10 rows the
        // label reads 20 even if getTotalCount is 35.
        countText.setText("当前数量:" + adapter.getData().size());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("商户费率变更申请记录");
        addSearchHeader();
        bindItemClick();
    }

    @Override
    public void loadData() {
        getP().loadRateChangeLogs(pageIndex, keyword);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new RateChangeLogAdapter();
    }
}
