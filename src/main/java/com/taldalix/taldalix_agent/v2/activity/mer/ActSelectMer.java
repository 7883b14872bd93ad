/*
 * Shows a paged, searchable merchant list whose purpose depends on the KEY_TYPE intent extra
 * stored in keyType. That value picks the title and right text, the adapter, the code string sent
 * to loadSelectableMerchants, and what a row tap does. Type 1 opens ActAuthOne, type 2 asks to
 * confirm a limit change, and any other value asks to confirm a D0 application. The confirm
 * listeners and the log screens behind the right text are all started for a result, and
 * onActivityResult refreshes the list whenever any of them returns.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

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
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthOne;
import com.taldalix.taldalix_agent.v2.adapter.SelectMerAdapterV2;
import com.taldalix.taldalix_agent.v2.presenter.SelectMerLsdAdapterV2;
import com.taldalix.taldalix_agent.v2.presenter.SelectMerchantPresenter;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import per.goweii.actionbarex.listener.OnRightTextClickListener;

public class ActSelectMer extends BaseRefreshActivity<SelectMerchantPresenter> {

    TextView countText;
    private String searchKeyword;

    @Override
    public SelectMerchantPresenter newP() {
        return new SelectMerchantPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before super.initData runs, so keyType already holds the intent value by then;
        // createAdapter and loadData both branch on it.
        keyType = getIntent().getIntExtra("KEY_TYPE", 0);
        super.initData(savedInstanceState);
        // Type 1 hides the right text; type 2 and all other types show it as the way into their
        // log screens.
        if (keyType == 1) {
            actionBar.getTitleTextView().setText("选择商户");
            actionBar.getRightTextView().setVisibility(View.GONE);
        } else if (keyType == 2) {
            actionBar.getTitleTextView().setText("选择商户");
            actionBar.getRightTextView().setText("申请记录");
            actionBar.getRightTextView().setTextColor(Color.BLACK);
            actionBar.getRightTextView().setVisibility(View.VISIBLE);
        }else {
            actionBar.getTitleTextView().setText("选择开通D0商户");
            actionBar.getRightTextView().setText("申请记录");
            actionBar.getRightTextView().setTextColor(Color.BLACK);
            actionBar.getRightTextView().setVisibility(View.VISIBLE);
        }
        initSearchHeader();
        bindRightClickListener();
    }


    /**
     * 设置列表的头部搜索布局
     */
    private void initSearchHeader() {
        View searchView = LayoutInflater.from(context).inflate(R.layout.layout_select_mer_search, null);
        final ClearNormalEditText etSearch = searchView.findViewById(R.id.et_search);
        etSearch.setHint("请输入商户简称或编号");
        countText = searchView.findViewById(R.id.currentNum);
        bindSearchListeners(etSearch);
        setHeaderView(searchView); // 调用列表添加头部方法
    }

    /**
     * Defaults to 0. Like any value other than 1 or 2, that takes the D0 branch everywhere.
     */
    public int keyType = 0;

    private void bindRightClickListener() {
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                // Type 2 opens the limit change log and every other type opens the D0 log, both
                // with request code 1001.
                if (keyType == 2) {
                    ActivityUtils.startActivityForResult(context, ActLimitChangeLog.class, 1001);
                } else {
                    ActivityUtils.startActivityForResult(context, ActD0ApplyLog.class, 1001);
                }

            }
        });
        // Every row tap goes through handleItemClick, which branches on keyType.
        adapter.setOnItemClickListener((adapter1, view, position) -> handleItemClick(adapter1, view, position));
    }


    /**
     * 设置搜索输入事件监听
     */
    private void bindSearchListeners(ClearNormalEditText search) {
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(search);
                    // The trimmed text becomes the keyword for the next loadData.
                    searchKeyword = search.getText().toString().trim();
                    refreshLayout.autoRefresh();// 设置搜索关键字后,触发列表刷新
                    return true;
                }
                return false;
            }
        });
        search.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                //搜索内容为空时,触发列表刷新
                if (TextUtils.isEmpty(s)) {
                    // An emptied field resets the keyword and reloads the full list without
                    // pressing search.
                    KeyboardUtils.hideSoftInput(search);
                    searchKeyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshLayout.autoRefresh();
    }

    public void showPageData(ListPageBeanV2 pageBean) {
        if (isLoadingMore) {
            adapter.addData(pageBean.getRows());
        } else {
            adapter.setNewData(pageBean.getRows());
        }
        // The header shows the server total rather than the number of loaded rows.
        showNoMoreFooter(pageBean.getTotal());
        countText.setText("当前数量:" + pageBean.getTotal());
    }

    @Override
    public void loadData() {
        // Only the third argument differs between types: "8" for 1, "12" for 2 and "3" otherwise.
        if (keyType == 1) {
            getP().loadSelectableMerchants(pageIndex, searchKeyword, "8");
        } else if (keyType == 2) {
            getP().loadSelectableMerchants(pageIndex, searchKeyword, "12");
        } else {
            getP().loadSelectableMerchants(pageIndex, searchKeyword, "3");
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Type 1 uses SelectMerLsdAdapterV2; type 2 and all others share SelectMerAdapterV2.
        if (keyType == 1) {
            return new SelectMerLsdAdapterV2();
        } else {
            return new SelectMerAdapterV2();
        }
    }

    private void handleItemClick(BaseQuickAdapter adapter1, View view, int position) {
        // The row is read from the adapter passed to the listener and cast to MerEntity.
        MerEntity merEntity = (MerEntity) adapter1.getData().get(position);
        if (keyType == 1) {
            // Clears the stored "mobile" and "mer_login_name" entries before starting ActAuthOne.
            // It passes this merchant as pMerchantId, not as merchantId.
            SPUtils.getInstance().remove("mobile");
            SPUtils.getInstance().remove("mer_login_name");
            Bundle bundle = new Bundle();
            bundle.putString("pMerchantId", merEntity.getMerchantId());
            bundle.putInt("add_merchant_type", 1);
            ActivityUtils.startActivity(bundle, ActAuthOne.class);
        } else if (keyType == 2) {
            // The confirm dialog shows the merchant name, and LimitChangeConfirmListener does the
            // work when OK is pressed.
            String title = merEntity.getMerchantName() + "\n确认发起申请？";
            final MessageDialog messageDialog = MessageDialog.show(context, "提示", title, "确认", "取消");
            messageDialog.setOnOkButtonClickListener(new LimitChangeConfirmListener(this, merEntity));
        } else {
            String settleType = merEntity.getSettleType();
            // The message includes the current settle type, and ApplyD0ConfirmListener starts the
            // application when OK is pressed.
            String title = merEntity.getMerchantName() + "\n当前结算方式为" + settleType + "，申请通过后将修改为D0\n确认发起申请？)";
            final MessageDialog messageDialog = MessageDialog.show(context, "提示", title, "确认", "取消");
            messageDialog.setOnOkButtonClickListener(new ApplyD0ConfirmListener(this, merEntity));
        }
    }
}
