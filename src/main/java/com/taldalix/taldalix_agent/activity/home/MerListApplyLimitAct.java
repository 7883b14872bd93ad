/*
 * Lists merchants so the user can pick one for a limit change, with name search and a shortcut to
 * the request log. Search sets keyword and refreshes, and loadData sends the page index and
 * keyword to the presenter. Results return through onMerchantsLoaded. Picking a merchant asks for
 * confirmation and then opens the application page for a result, and any returning activity result
 * reloads the list.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.SelectMerAdapter;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.persenter.MerchantApplyLimitPresenter2;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import per.goweii.actionbarex.listener.OnRightTextClickListener;

public class MerListApplyLimitAct extends BaseRefreshActivity<MerchantApplyLimitPresenter2> {

    /**
     * Search filter sent with every page request; null until the user searches, then "" after the
     * box is cleared.
     */
    private String keyword;
    TextView countText;

    private void addSearchBar() {
        View searchLayout = LayoutInflater.from(context).inflate(R.layout.layout_search, null);
        // Inserted at index 0, so the search bar sits above any other header content.
        getHeaderLayout().addView(searchLayout, 0);
        bindSearchView(searchLayout);
        countText = (TextView) searchLayout.findViewById(R.id.tv_num);
        countText.setVisibility(View.VISIBLE);
    }



    private void bindSearchView(View searchLayout) {
        ClearNormalEditText clearEdit = (ClearNormalEditText) searchLayout.findViewById(R.id.et_search);
        clearEdit.setHint("请输入商户名称");
        clearEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key applies the filter. Typing alone only triggers a reload when
                // the box becomes empty.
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
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(clearEdit);
                    keyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }


    @Override
    public MerchantApplyLimitPresenter2 newP() {
        return new MerchantApplyLimitPresenter2();
    }


    /**
     * Replaces the rows on a refresh and appends them while loading more.
     */
    public void onMerchantsLoaded(MerchantFatherBean data) {
        if (isLoadingMore) {
            adapter.addData(data.getTotalList());
        } else {
            adapter.setNewData(data.getTotalList());
        }
        // Unlike the log page, this shows the server's total count rather than the number of
        // loaded rows.
        countText.setText("当前数量："+data.getTotalCount());
        showNoMoreFooter(data.getTotalCount());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("选择商户");
        actionBar.getRightTextView().setText("申请记录");
        actionBar.getRightTextView().setTextColor(Color.BLACK);
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        addSearchBar();
        // Opens the request log for a result with request code 1001, so returning from it also
        // refreshes this list.
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                ActivityUtils.startActivityForResult(context, MerApplyLimitLogAct.class, 1001);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MerchantBean item = (MerchantBean) MerListApplyLimitAct.this.adapter.getItem(position);
                // The merchant name is put on its own line above the question so the user can
                // check which merchant is being applied for.
                MessageDialog.show(context, "提示", item.getMerchantName() + "\n确认发起申请？", "确认", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                Bundle bundle = new Bundle();
                                // KEY_TYPE 0 opens the application page in new request mode, while
                                // the log page uses 1 for an existing request.
                                bundle.putInt("KEY_TYPE",0);
                                bundle.putString("merchantId",item.getMerchantId());
                                ActivityUtils.startActivityForResult(bundle,context, MerchantApplyLimitActivity.class, 10001);
                                return false;
                            }
                        });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshLayout.autoRefresh();
    }

    @Override
    public void loadData() {
        getP().loadApplyLimitMerchants(pageIndex, keyword);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new SelectMerAdapter();
    }
}
