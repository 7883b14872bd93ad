/*
 * Older WeChat/Alipay authentication merchant list: a search header with a count label sits above
 * the refreshable list, and the search box stores a keyword and triggers a refresh. loadData sends
 * only the page and keyword to OldMerListPresenter, and results arrive through showMerList. The
 * type read from "BUNDLE_KEY1" sets the title and the adapter. It also decides which state field
 * must be present before a row opens ActMerWxDetailOld.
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
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.v2.adapter.MerWxAdapterV2Old;
import com.taldalix.taldalix_agent.v2.presenter.OldMerListPresenter;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

public class ActMerListWxOld extends BaseRefreshActivity<OldMerListPresenter>  {

    /**
     * This static is separate from ActMerListWx.currentType but is compared against that class's
     * TYPE_WX and TYPE_ALIPAY constants.
     */
    public static int currentType = ActMerListWx.TYPE_WX;
    private String searchKeyword;
    TextView countView;

    private void initCountView() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_search, null);
        getHeaderLayout().addView(headerView, 0);
        initSearchBox(headerView);
        countView = headerView.findViewById(R.id.tv_num);
        // The tv_num label is made visible here, and showMerList fills it with the server total.
        countView.setVisibility(View.VISIBLE);
    }

    private void initSearchBox(View headView) {
        ClearNormalEditText searchEdit = headView.findViewById(R.id.et_search);
        searchEdit.setHint("请输入商户简称或编号");
        // The search action stores the trimmed text and refreshes. The text watcher below drops
        // the keyword and refreshes when the box becomes empty.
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
                if (TextUtils.isEmpty(s)){
                    KeyboardUtils.hideSoftInput(searchEdit);
                    searchKeyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    public OldMerListPresenter newP() {
        return new OldMerListPresenter();
    }

    public void showMerList(ListPageBeanV2 listPageBeanV2) {
        if (isLoadingMore) adapter.addData(listPageBeanV2.getRows());
        else adapter.setNewData(listPageBeanV2.getRows());

        // Shows the total from the response, not the number of rows loaded, so it stays the same
        // across load-more pages.
        countView.setText("当前数量："+listPageBeanV2.getTotal());

        showNoMoreFooter(listPageBeanV2.getTotal());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before super.initData so the static type is set if the base setup calls
        // createAdapter.
        currentType = getIntent().getIntExtra("BUNDLE_KEY1", ActMerListWx.TYPE_WX);
        super.initData(savedInstanceState);
        // Any value other than TYPE_WX, including an unknown one, gets the Alipay title.
        String title = currentType == ActMerListWx.TYPE_WX ? "微信认证" : "支付宝认证";
        actionBar.getTitleTextView().setText(title);

        initCountView();

        adapter.setOnItemClickListener((adapter, view, position) -> {
            MerEntity merEntity = (MerEntity) ActMerListWxOld.this.adapter.getItem(position);
            // A row opens the detail screen only when the state field for the current type is
            // non-empty. With an empty or null state, or a type that is neither constant, the tap
            // does nothing. For example, type 2 with getAlipayState "" ignores the tap even if
            // getWechatState is set.
            if ((currentType == ActMerListWx.TYPE_WX && !TextUtils.isEmpty(merEntity.getWechatState())) ||
                    (currentType == ActMerListWx.TYPE_ALIPAY && !TextUtils.isEmpty(merEntity.getAlipayState()))) {
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY1", currentType);
                // This list passes getMerchantId as the merchant id.
                bundle.putString("merchantId", merEntity.getMerchantId());
                bundle.putString("MER_NAME_KEY", merEntity.getMerchantName());
                ActivityUtils.startActivity(bundle, ActMerWxDetailOld.class);
            }
        });
    }


    @Override
    public void loadData() {
        // No type or tab filter is sent. The type only affects the title, the adapter and the
        // click check.
        getP().queryOldMerList(pageIndex, searchKeyword);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MerWxAdapterV2Old(currentType);
    }
}
