/*
 * Lists merchants for WeChat or Alipay real-name authentication, picked by the integer extra
 * "BUNDLE_KEY1", with a search box and three filter tabs added as a header above the refreshable
 * list. Typing a keyword, clearing the box or tapping a tab stores the filter in searchKeyword or
 * authState and calls refreshLayout.autoRefresh. loadData then asks the presenter for the page
 * and, except when loading more, for the per-state counts. Results come back through showMerList
 * and showAuthCount, and tapping a row opens ActMerWxDetail with the type, the current authState
 * and the merchant's number and name.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.modelv2.AuthCountEntity;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.v2.adapter.MerWxAdapterV2;
import com.taldalix.taldalix_agent.v2.presenter.MerListAuthPresenter;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

public class ActMerListWx extends BaseRefreshActivity<MerListAuthPresenter>
        implements View.OnClickListener {
    /**
     * Type codes passed as "BUNDLE_KEY1" extras between the list and detail screens. currentType
     * is static, so it holds the value the most recent initData of this class read.
     * ActMerListWxOld compares its own type against these constants.
     */
    public static int TYPE_WX = 1;
    public static int TYPE_ALIPAY = 2;
    public static int currentType = TYPE_WX;

    private SuperTextView tabNotAuth;
    private SuperTextView tabWaiting;
    private SuperTextView tabAuthed;

    /**
     * Sent to the page query and to the detail screen. onClick sets 0, 1 or 2 from the first,
     * second or third tab, and it stays 0 until a tab is tapped.
     */
    private int authState = 0;// 0全部   1未授权   2已授权
    private String searchKeyword;

    @Override
    public MerListAuthPresenter newP() {
        return new MerListAuthPresenter();
    }

    private void initTabs() {
        // Inserted at index 0 of the header layout so the search box and tabs sit above any other
        // header content.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_wx_search, null);
        getHeaderLayout().addView(headerView, 0);
        initSearchBox(headerView);
        tabNotAuth = headerView.findViewById(R.id.stv_not);
        tabWaiting = headerView.findViewById(R.id.stv_waite);
        tabAuthed = headerView.findViewById(R.id.stv_suc);

        tabNotAuth.setOnClickListener(this);
        tabWaiting.setOnClickListener(this);
        tabAuthed.setOnClickListener(this);
    }

    private void initSearchBox(View headView) {
        ClearNormalEditText searchEdit = headView.findViewById(R.id.et_search);
        searchEdit.setHint("请输入商户简称或编号");
        // The keyboard search action trims the text, stores it and refreshes, and returning true
        // consumes the action. Any other action id returns false and leaves the default handling.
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
                // Only an empty box triggers a reload here, so clearing the field drops the
                // keyword filter at once without pressing search. Non-empty edits wait for the
                // search action.
                if (TextUtils.isEmpty(s)){
                    KeyboardUtils.hideSoftInput(searchEdit);
                    searchKeyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    /**
     * Matches the tapped view by id: the matching tab gets mainColor text and the other two get
     * tip_text_color. Every tab keeps a transparent fill either way.
     */
    public void selectTab(SuperTextView superTextView) {
        int selectedColor = getResources().getColor(R.color.mainColor);
        int unSelectedColor = getResources().getColor(R.color.tip_text_color);
        SuperTextView[] tabs = {tabNotAuth, tabWaiting, tabAuthed};
        for (SuperTextView tab : tabs) {
            if (superTextView.getId() == tab.getId()) {
                tab.setTextColor(selectedColor);
                tab.setSolid(getResources().getColor(R.color.transparent));
            } else {
                tab.setTextColor(unSelectedColor);
                tab.setSolid(getResources().getColor(R.color.transparent));
            }
        }
    }

    /**
     * The first label uses getNotAutCount, the second getWaitAutCount and the third getAutCount,
     * with %s printing each value as given, so a first count of 5 reads "全部(5)".
     */
    public void showAuthCount(AuthCountEntity dataBean) {
        tabNotAuth.setText(String.format("全部(%s)", dataBean.getNotAutCount()));
        tabWaiting.setText(String.format("未授权(%s)", dataBean.getWaitAutCount()));
        tabAuthed.setText(String.format("已授权(%s)", dataBean.getAutCount()));

    }

    /**
     * A load-more pass appends the rows and any other pass replaces them. The total is then handed
     * to showNoMoreFooter to decide the end-of-list footer.
     */
    public void showMerList(ListPageBeanV2 listPageBeanV2) {
        if (isLoadingMore) adapter.addData(listPageBeanV2.getRows());
        else adapter.setNewData(listPageBeanV2.getRows());

        showNoMoreFooter(listPageBeanV2.getTotal());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before super.initData, so the static type is already set if the base setup calls
        // createAdapter, which passes it into MerWxAdapterV2. The default is TYPE_WX.
        currentType = getIntent().getIntExtra("BUNDLE_KEY1", TYPE_WX);
        super.initData(savedInstanceState);
        if (currentType == TYPE_WX)
            actionBar.getTitleTextView().setText("微信实名认证");
        else actionBar.getTitleTextView().setText("支付宝实名认证");

        initTabs();

        // The adapter is used only after super.initData. The list's current authState, not the
        // row's own state, is passed as BUNDLE_KEY2 and decides which panel the detail screen
        // shows.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MerEntity merchantListBean = (MerEntity) ActMerListWx.this.adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("BUNDLE_KEY1", currentType);
            bundle.putInt("BUNDLE_KEY2", authState);
            // The detail screen reads this key as its merchant id. Here it carries
            // getShiyimerchantNo.
            bundle.putString("merchantId", merchantListBean.getShiyimerchantNo());
            bundle.putString("MER_NAME_KEY", merchantListBean.getMerchantName());
            ActivityUtils.startActivity(bundle, ActMerWxDetail.class);
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stv_not:
                selectTab(tabNotAuth);
                authState = 0;
                break;
            case R.id.stv_waite:
                selectTab(tabWaiting);
                authState = 1;
                break;
            case R.id.stv_suc:
                selectTab(tabAuthed);
                authState = 2;
                break;
        }
        // Every click, including one whose id matches no case, triggers a refresh with the current
        // filters.
        refreshLayout.autoRefresh();
    }

    /**
     * 非首次加载时，回到页面即刷新列表
     */
    @Override
    protected void onResume() {
        // onRefresh runs before super.onResume, so the reload starts ahead of the base class's own
        // resume handling.
        if (!firstLoad) {
            onRefresh();
        }
        super.onResume();
    }

    @Override
    public void loadData() {
        // Counts reload only on a fresh load or refresh. Paging with isLoadingMore set keeps the
        // tab labels already shown.
        if (!isLoadingMore) {
            if (currentType == TYPE_WX) getP().queryAuthCount("14");
            else getP().queryAuthCount("13");
        }
        // The WeChat type sends "14" and any other type sends "13" in both calls. The page, the
        // keyword (null until a search or clear) and authState go with it.
        if (currentType == TYPE_WX) getP().queryMerPage(pageIndex, searchKeyword, "14", authState);
        else getP().queryMerPage(pageIndex, searchKeyword, "13", authState);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Built with the static currentType, so the type must already be read when this runs.
        return new MerWxAdapterV2(currentType);
    }
}
