/*
 * Shows a log of merchant fee-rate change applications as a searchable, paged list. The header
 * search box stores a trimmed keyword and refreshes, and loadData sends the page and keyword to
 * MerRateChangeLogPresenter. Rows arrive through showLogList. Tapping a row opens
 * ActMerchantRateChange with the row's merchant id, its applyId and KEY_TYPE 1.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.taldalix.taldalix_agent.v2.presenter.MerRateChangeLogPresenter;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

public class ActMerRateChangeLog extends BaseRefreshActivity<MerRateChangeLogPresenter> {

    private String searchKeyword;
    TextView countView;

    private void initViews() {
        // Installed with setHeaderView instead of being inserted into getHeaderLayout as the
        // merchant lists do. countView points into this header.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_select_mer_search, null);
        ClearNormalEditText searchEdit = headerView.findViewById(R.id.et_search);
        searchEdit.setHint("请输入商户名称");
        countView = headerView.findViewById(R.id.currentNum);
        bindSearch(searchEdit);
        setHeaderView(headerView);
    }

    private void initItemClick() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            RateChangeLogBean rateChangeLogBean = (RateChangeLogBean) adapter1.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("merchantId", rateChangeLogBean.getMerchantId());
            bundle.putInt("KEY_TYPE", 1);
            bundle.putInt("KEY_APPLY_ID", rateChangeLogBean.getApplyId());
            ActivityUtils.startActivity(bundle, ActMerchantRateChange.class);
        });
    }

    private void bindSearch(ClearNormalEditText searchEdit) {
        // The search action stores the trimmed text and refreshes, and returns true only for
        // IME_ACTION_SEARCH.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(searchEdit);
                searchKeyword = searchEdit.getText().toString().trim();
                refreshLayout.autoRefresh();
                return true;
            }
            return false;
        });
        searchEdit.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Clearing the field resets the keyword to "" and reloads. Other edits wait for
                // the search action.
                if (TextUtils.isEmpty(s)){
                    KeyboardUtils.hideSoftInput(searchEdit);
                    searchKeyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    public MerRateChangeLogPresenter newP() {
        return new MerRateChangeLogPresenter();
    }

    public void showLogList(ListPageBeanV2 listPageBeanV2) {
        if (isLoadingMore) adapter.addData(listPageBeanV2.getRows());
        else adapter.setNewData(listPageBeanV2.getRows());

        showNoMoreFooter(listPageBeanV2.getTotal());
        // Set after the adapter update, so it counts the rows now held rather than the server
        // total. After a first page of 10 and a second of 10 it reads 20.
        countView.setText("当前数量:"+adapter.getData().size());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initViews and initItemClick run after it because they use the adapter and the header
        // support the base class provides.
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("商户费率变更申请记录");

        initViews();
        initItemClick();
    }

    @Override
    public void loadData() {
        // searchKeyword is null until the first search or clear.
        getP().loadRateChangeLog(pageIndex, searchKeyword);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new RateChangeLogAdapter();
    }
}
