/*
 * Shows a searchable, paged list of merchants' D0 applications. loadData requests the page at
 * pageIndex for the current keyword, and showRecords puts the result into the adapter, appending
 * during load-more and replacing on refresh. The header's search field sets keyword, and a tap
 * opens MerchantApplyD0Activity with the chosen record.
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
import com.taldalix.taldalix_agent.adapter.MerRecordAdapter;
import com.taldalix.taldalix_agent.model.MerRecord;
import com.taldalix.taldalix_agent.persenter.MerRecordPresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

public class MerRecordAct extends BaseRefreshActivity<MerRecordPresenter> {
    /**
     * Bound in addSearchHeader; showRecords fills it with the total count from the server.
     */
    TextView countText;
    /**
     * Name filter; null until a search or an emptied field sets it.
     */
    private String keyword;

    private void addSearchHeader() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mer_record_search, null);
        ClearNormalEditText searchEdit = view.findViewById(R.id.et_search);
        searchEdit.setHint("请输入商户名称");
        countText = view.findViewById(R.id.currentNum);
        bindSearchListeners(searchEdit);
        setHeaderView(view);
    }

    private void bindItemClick() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MerRecord.TotalListBean item = (MerRecord.TotalListBean) MerRecordAct.this.adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_TYPE", 1);
            bundle.putString("merchantId", item.getMerchantId());
            // The whole row object travels as a Parcelable under KEY_APPLY_ID, so the destination
            // gets every field of the record, not just an id.
            bundle.putParcelable("KEY_APPLY_ID", item);
            ActivityUtils.startActivity(bundle, MerchantApplyD0Activity.class);
        });
    }

    private void bindSearchListeners(ClearNormalEditText searchEdit) {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    // The search action trims and stores the text, and the refresh then reloads
                    // with it.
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
                // Emptying the field clears the filter and reloads, returning to the full list
                // without pressing search.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    keyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    public MerRecordPresenter newP() {
        return new MerRecordPresenter();
    }

    public void showRecords(MerRecord data) {
        // Load-more appends the page; a refresh replaces the list with the first page.
        if (isLoadingMore) {
            adapter.addData(data.getTotalList());
        } else {
            adapter.setNewData(data.getTotalList());

        }
        showNoMoreFooter(data.getTotalCount());
        // Uses getTotalCount, so the label shows the server's full total however many pages are
        // loaded.
        countText.setText("当前数量:" + data.getTotalCount());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("申请D0记录");
        addSearchHeader();
        bindItemClick();
    }

    @Override
    public void loadData() {
        getP().loadMerRecords(pageIndex, keyword);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MerRecordAdapter();
    }

}
