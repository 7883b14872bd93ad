/*
 * Lets the user pick a merchant from a paged, searchable list, then opens AddDeviceInfoAct with
 * that merchant. BaseRefreshActivity drives paging: loadData sends pageIndex and the current
 * searchKeyword to MerchantsPresenter, which returns a MerchantFatherBean to onMerchantsLoaded. A
 * search box inflated into the list header sets searchKeyword and triggers a refresh, so later
 * page loads reuse the same keyword. A tap forwards this screen's own extras together with the
 * chosen merchant's fields.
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
import com.taldalix.taldalix_agent.adapter.BussinessAdapter;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.persenter.MerchantsPresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

public class MerchantsAct extends BaseRefreshActivity<MerchantsPresenter> {
    /**
     * Null until the user searches or clears the box, and passed unchanged to the presenter. It is
     * set to the trimmed text on search and to "" when cleared.
     */
    private String searchKeyword;


    /**
     * Explain: 输入框点击搜索的监听
     */
    private void bindSearchInput(final ClearNormalEditText searchInput) {
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; every other action returns false
                // so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 点击EditText的搜索按钮事件
                    KeyboardUtils.hideSoftInput(searchInput);
                    searchKeyword = searchInput.getText().toString().trim();
                    // A refresh, not a load-more, is used, so results for the new keyword replace
                    // the old list instead of being appended.
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Only an emptied box, for example after tapping clear, reloads right away, with
                // an empty keyword. Typing text does not search until the search key is pressed.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(searchInput);
                    searchKeyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    /**
     * Explain: 添加搜索框进headerView中
     */
    private void addSearchView() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_search, null);
        final ClearNormalEditText searchInput = (ClearNormalEditText) headerView.findViewById(R.id.et_search);
        searchInput.setHint("请输入商户名称");
        bindSearchInput(searchInput);
        setHeaderView(headerView);
    }

    @Override
    public MerchantsPresenter newP() {
        return new MerchantsPresenter();
    }

    public void onMerchantsLoaded(MerchantFatherBean fatherBean) {
        // A load-more result is appended to the rows; any other load replaces them. In both cases
        // the footer is given the server's total count.
        if (isLoadingMore) {
            adapter.addData(fatherBean.getTotalList());
        } else {
            adapter.setNewData(fatherBean.getTotalList());
        }
        showNoMoreFooter(fatherBean.getTotalCount());
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("选择商户");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter passed to the callback, which is the same list
                // the user tapped.
                MerchantBean merchantBean = (MerchantBean) adapter.getData().get(position);

                Bundle bundle = new Bundle();
                // Whatever extras started this screen are passed on. The three merchant keys put
                // after this overwrite any extras with the same names.
                bundle.putAll(getIntent().getExtras());
                bundle.putString("merchantId", merchantBean.getMerchantId());
                bundle.putString("contactName", merchantBean.getMerchantName()); //商户姓名
                bundle.putString("contactPhone", merchantBean.getLoginName()); //商户手机号
                ActivityUtils.startActivity(bundle, AddDeviceInfoAct.class);
            }
        });
        addSearchView();
    }

    @Override
    public void loadData() {
        // pageIndex belongs to the base class; the keyword stays in effect until the next search
        // or clear.
        getP().loadMerchants(pageIndex, searchKeyword);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BussinessAdapter();
    }
}
