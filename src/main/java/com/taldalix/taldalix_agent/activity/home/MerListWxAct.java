/*
 * Lists merchants for WeChat authentication in a paged, refreshable list with a search header
 * above it. loadData asks the presenter for the page at the inherited pageIndex, filtered by the
 * current keyword, and the presenter hands each result back to showMerchantList. The search field
 * changes keyword and starts a refresh, and tapping a row opens MerWxDetailActivity with that
 * merchant's id and name. initData calls super.initData first and only then builds the header and
 * the click listener, since both use the inherited adapter and layout.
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
import com.taldalix.taldalix_agent.adapter.MerWxAdapter;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.persenter.MerchantListPresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

/**
 * * Description: 商户微信列表
 */

public class MerListWxAct extends BaseRefreshActivity<MerchantListPresenter> {
    /**
     * Bound in addSearchHeader and filled by showMerchantList with the total count from the
     * server, so the header must exist before the first result arrives.
     */
    TextView countText;
    /**
     * Search term sent with every page request; it stays null until the user first searches or
     * clears the field, so the first load passes null.
     */
    private String keyword;

    private void addSearchHeader() {
        final View headerView =
            LayoutInflater.from(context).inflate(R.layout.layout_search, null);
        // Index 0 puts the search bar ahead of any view already in the header layout.
        getHeaderLayout().addView(headerView, 0);
        bindSearchView(headerView);
        countText = headerView.findViewById(R.id.tv_num);
        countText.setVisibility(View.VISIBLE);
    }

    private void bindSearchView(View headerView) {
        final ClearNormalEditText searchEdit = headerView.findViewById(R.id.et_search);
        searchEdit.setHint("请输入商户名称");
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    // Trimmed so that surrounding spaces do not change the query; an entry of only
                    // spaces becomes an empty keyword.
                    keyword = searchEdit.getText().toString().trim();
                    refreshLayout.autoRefresh();
                    // Returning true consumes the search action; any other editor action returns
                    // false and keeps its default handling.
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Emptying the field resets the keyword and reloads the full list without waiting
                // for the search key.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    keyword = "";
                    refreshLayout.autoRefresh();

                }
            }
        });
    }

    @Override
    public MerchantListPresenter newP() {
        return new MerchantListPresenter();
    }

    public void showMerchantList(MerchantFatherBean data) {
        // During load-more the page is appended; otherwise the list is replaced, so a new search
        // starts from its first page.
        if (isLoadingMore) {
            adapter.addData(data.getTotalList());
        } else {
            adapter.setNewData(data.getTotalList());

        }
        countText.setText("当前数量：" + data.getTotalCount());
        showNoMoreFooter(data.getTotalCount());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("微信认证");
        addSearchHeader();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MerchantBean item = (MerchantBean) MerListWxAct.this.adapter.getItem(position);
                // Rows with an empty WeChat state do nothing; others open the detail screen, which
                // reads the merchantId and MER_NAME_KEY extras.
                if (!TextUtils.isEmpty(item.getWechatState())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("merchantId", item.getMerchantId());
                    bundle.putString("MER_NAME_KEY", item.getMerchantName());
                    ActivityUtils.startActivity(bundle, MerWxDetailActivity.class);
                }

            }
        });
    }

    @Override
    public void loadData() {
        getP().queryMerchantList(pageIndex, keyword);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MerWxAdapter();
    }
}
