/*
 * Lists a user's merchant limit change requests page by page, with a search header that filters by
 * merchant name. Searching or clearing the box sets keyword and triggers a refresh, and loadData
 * passes the page index and keyword to the presenter. The presenter's results arrive in
 * onRecordLoaded, which replaces or appends rows, and tapping a row opens that request in detail
 * mode.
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
import com.taldalix.taldalix_agent.adapter.MerLimitRecordAdapter;
import com.taldalix.taldalix_agent.model.MerLimitRecord;
import com.taldalix.taldalix_agent.persenter.MerApplyLimitLogPresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

public class MerApplyLimitLogAct extends BaseRefreshActivity<MerApplyLimitLogPresenter> {


    /**
     * Search filter sent by loadData; null until the first search, and "" after the box is
     * cleared.
     */
    private String keyword;
    /**
     * Created in showSearchBar, so onRecordLoaded depends on initData having run first.
     */
    TextView currentNumText;

    private void showSearchBar() {
        View vGroup = LayoutInflater.from(context).inflate(R.layout.layout_mer_record_search, null);
        ClearNormalEditText clearEdit = (ClearNormalEditText) vGroup.findViewById(R.id.et_search);
        clearEdit.setHint("请输入商户名称");
        currentNumText = (TextView) vGroup.findViewById(R.id.currentNum);
        bindSearchListeners(clearEdit);
        setHeaderView(vGroup);
    }

    private void bindItemClick() {
        // Opens the detail page with KEY_TYPE 1, the merchant id, and the whole record as a
        // Parcelable under KEY_APPLY_ID.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MerLimitRecord.TotalListBean list = (MerLimitRecord.TotalListBean) this.adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_TYPE", 1);
            bundle.putString("merchantId", list.getMerchantId());
            bundle.putParcelable("KEY_APPLY_ID", list);
            ActivityUtils.startActivity(bundle, MerchantApplyLimitActivity.class);
        });
    }


    private void bindSearchListeners(ClearNormalEditText clearEdit) {
        clearEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Other actions return false and are left
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(clearEdit);
                    keyword = clearEdit.getText().toString().trim();
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });

        // 清空
        clearEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Clearing the box, either by deleting text or by the clear control, resets the
                // filter at once and reloads without waiting for a search action.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(clearEdit);
                    keyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    public MerApplyLimitLogPresenter newP() {
        return new MerApplyLimitLogPresenter();
    }

    /**
     * Appends rows while loading more and otherwise replaces the list.
     */
    public void onRecordLoaded(MerLimitRecord data) {
        if (isLoadingMore) {
            adapter.addData(data.getTotalList());
        } else {
            adapter.setNewData(data.getTotalList());
        }
        showNoMoreFooter(data.getTotalCount());
        // Shows the number of rows loaded so far, not the server total. With 20 of 55 loaded it
        // reads 20.
        currentNumText.setText("当前数量:" + adapter.getData().size());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("商户调额申请记录");
        showSearchBar();
        bindItemClick();
    }

    @Override
    public void loadData() {
        getP().loadApplyLimitLogs(pageIndex, keyword);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MerLimitRecordAdapter();
    }
}
