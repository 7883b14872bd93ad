/*
 * Lists merchants page by page in one of two modes set by the KEY_TYPE extra. In mode 1, tapping a
 * merchant starts AuthOneActivity with it as pMerchantId. In any other mode it asks to switch the
 * merchant to D0 settlement, and MerchantApplyClickListener starts the application screen on OK.
 * The refresh layout, adapter, pageIndex and isLoadingMore come from BaseRefreshActivity; loadData
 * asks SelectMerPresenter for a page and onMerchantsLoaded puts it into the list. A search box in
 * the list header sets keyword, and returning from any activity started for a result refreshes the
 * list.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.activity.home.auth.AuthOneActivity;
import com.taldalix.taldalix_agent.adapter.SelectMerAdapter;
import com.taldalix.taldalix_agent.adapter.SelectMerLsdAdapter;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.persenter.SelectMerPresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import per.goweii.actionbarex.listener.OnRightTextClickListener;

public class SelectMerAct extends BaseRefreshActivity<SelectMerPresenter> {
    /**
     * Search filter sent with each load: null until the first search, trimmed text after a search
     * key press, and an empty string after the box is cleared.
     */
    private String keyword;
    /**
     * 1 selects the plain merchant picker; any other value, including the default 0, selects the
     * D0 application mode.
     */
    public int keyType = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before super.initData so any setup there that calls createAdapter or loadData
        // already sees the mode.
        keyType = getIntent().getIntExtra("KEY_TYPE", 0);
        super.initData(savedInstanceState);

        if (keyType == 1) {
            actionBar.getTitleTextView().setText("选择商户");
            actionBar.getRightTextView().setVisibility(View.GONE);
        }else{
            actionBar.getTitleTextView().setText("选择开通D0商户");
            actionBar.getRightTextView().setText("申请记录");
            actionBar.getRightTextView().setTextColor(Color.BLACK);
            actionBar.getRightTextView().setVisibility(View.VISIBLE);
        }

        initSearchBar();

        initListeners();
    }

    private  void initSearchBar() {
        // Builds the header holding the search box and count label; currentNumView must be set
        // here before onMerchantsLoaded writes to it.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_select_mer_search, null);
        ClearNormalEditText editText = headerView.findViewById(R.id.et_search);
        editText.setHint("请输入商户名称");

        currentNumView = headerView.findViewById(R.id.currentNum);
        bindSearchEditor(editText);

        setHeaderView(headerView);
    }

    TextView currentNumView;//当前数量

    private void initListeners() {
        // Opens the application record screen. In mode 1 the right text is hidden, so this applies
        // to D0 mode, and its result triggers a refresh in onActivityResult.
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                ActivityUtils.startActivityForResult(context, MerRecordAct.class, 1001);
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            MerchantBean merchantBean = (MerchantBean) adapter.getData().get(position);
            if(keyType == 1) {
                // Removes the stored mobile and mer_login_name values, then starts the
                // authentication flow with the tapped merchant's id as pMerchantId and
                // add_merchant_type 1.
                SPUtils.getInstance().remove("mobile");
                SPUtils.getInstance().remove("mer_login_name");

                Bundle bundle = new Bundle();
                bundle.putString("pMerchantId", merchantBean.getMerchantId());
                bundle.putInt("add_merchant_type", 1);
                ActivityUtils.startActivity(bundle, AuthOneActivity.class);
            }else{
                String settleType = merchantBean.getSettleType();

                // The prompt shows the merchant name and its current settleType and asks for
                // confirmation; a null settleType is printed as the text null.
                String text = merchantBean.getMerchantName() + "\n当前结算方式为" + settleType
                        + "，申请通过后将修改为D0\n确认发起申请？)";

                // Only OK gets a listener; it starts the D0 application for this merchant.
                MessageDialog.show(context, "提示", text,"确认", "取消")
                        .setOnOkButtonClickListener(new MerchantApplyClickListener(this, merchantBean));
            }
        });
    }

    /**
     * The search key applies the trimmed text as keyword and refreshes. Emptying the box resets
     * keyword to an empty string and refreshes at once, so clearing needs no key press. Both paths
     * hide the keyboard.
     */
    private void bindSearchEditor(ClearNormalEditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(editText);
                    keyword = editText.getText().toString().trim();
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });

        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(editText);
                    keyword = "";
                    refreshLayout.autoRefresh();
                }

            }
        });
    }

    @Override
    public SelectMerPresenter newP() {
        return new SelectMerPresenter();
    }

    public void onMerchantsLoaded(MerchantFatherBean mfb) {
        // Appends the page when the base class is loading more, otherwise replaces the list; the
        // total count then drives the no-more footer and the count label.
        if(isLoadingMore) {
            adapter.addData(mfb.getTotalList());
        }else{
            adapter.setNewData(mfb.getTotalList());
        }
        showNoMoreFooter(mfb.getTotalCount());
        currentNumView.setText("当前数量:" + mfb.getTotalCount());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        refreshLayout.autoRefresh();
    }

    @Override
    public void loadData() {
        // Mode 1 requests type "11" and every other mode "6", along with the current page index
        // and keyword.
        if(keyType == 1) {
            getP().loadMerchantList(pageIndex, keyword, "11");
        }else{
            getP().loadMerchantList(pageIndex, keyword, "6");
        }
    }


    @Override
    public BaseQuickAdapter createAdapter() {
        // Picks the list adapter by mode; keyType must already be set whenever this is called.
        if(keyType == 1) {
            return new SelectMerLsdAdapter();
        }else{
            return new SelectMerAdapter();
        }
    }
}
