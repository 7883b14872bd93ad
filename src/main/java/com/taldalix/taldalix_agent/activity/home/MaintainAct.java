/*
 * Lists merchants for maintenance, with a keyword search and three status tabs in a header bar.
 * The refresh flow of BaseRefreshActivity calls loadData, which sends pageIndex, keyword and
 * statusFilter to MaintainPresenter. The presenter hands results back through showData. Searching,
 * clearing the search and tapping a tab change keyword or statusFilter and then call
 * refreshLayout.autoRefresh(), so the next load reads the new values. The action-bar "扫设备" button
 * and a list-item tap each open a child screen for a result, and onActivityResult either reloads
 * the list or passes a scanned code to the presenter.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.MaintainListAdapter;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.persenter.MaintainPresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.utils.ImageUtils;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import per.goweii.actionbarex.listener.OnRightTextClickListener;

/**
 * @desc : 商户维护
 */
public class MaintainAct extends BaseRefreshActivity<MaintainPresenter> implements View.OnClickListener {
    private SuperTextView comTab, waitTab, notTab;
    private String keyword;
    /**
     * 2 is the value onClick assigns for the stv_maintain_com tab, so the first load uses that
     * tab's filter; keyword stays null until a search is submitted or the field is cleared.
     */
    private int statusFilter = 2;
    TextView numText;

    @Override
    public MaintainPresenter newP() {
        return new MaintainPresenter();
    }


    /**
     * 初始设置搜索栏
     */
    private void initSearchBar() {
        // The header is inflated without a parent, and addView(view, 0) puts it before any
        // existing children of the base header layout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_maintan_search, null);
        getHeaderLayout().addView(view, 0);
        bindSearchView(view);
        numText = view.findViewById(R.id.tv_num);
        numText.setVisibility(View.VISIBLE);
        comTab = view.findViewById(R.id.stv_maintain_com);
        waitTab = view.findViewById(R.id.stv_maintain_waite);
        notTab = view.findViewById(R.id.stv_maintain_not);
        comTab.setOnClickListener(this);
        waitTab.setOnClickListener(this);
        notTab.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle bundle) {
        // The base call runs first, because the adapter, action bar and header layout used below
        // belong to the base class.
        super.initData(bundle);
        actionBar.getTitleTextView().setText("商户管理");
        actionBar.getRightTextView().setText("扫设备");
        actionBar.getRightTextView().setTextColor(Color.BLACK);
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                Bundle b = new Bundle();
                b.putString("title", "扫设备");
                b.putString("bottomTip", "请扫描设备条码");
                // The title and bottomTip extras set the scanner's heading and the hint shown
                // under the viewfinder.
                ActivityUtils.startActivityForResult(b, context, QrScanActivity.class, 1001);
            }
        });
        initSearchBar();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to MerchantBean, and MaintainLogAct receives both the merchant
                // id and the whole serializable bean.
                MerchantBean data = (MerchantBean) MaintainAct.this.adapter.getItem(position);
                Bundle b = new Bundle();
                b.putString("merchantId", data.getMerchantId());
                b.putSerializable("data", data);
                ActivityUtils.startActivityForResult(b, context, MaintainLogAct.class, 1001);
            }
        });


    }

    /**
     * Tabs are matched by view id. Every tab gets a transparent fill, so only the text colour
     * marks the selected one.
     */
    public void selectTab(SuperTextView st) {
        final int checked = getResources().getColor(R.color.mainColor);
        final int unchecked = getResources().getColor(R.color.tip_text_color);
        for (SuperTextView item : new SuperTextView[]{comTab, waitTab, notTab}) {
            if (st.getId() == item.getId()) {
                item.setTextColor(checked);
                item.setSolid(getResources().getColor(R.color.transparent));
            } else {
                item.setTextColor(unchecked);
                item.setSolid(getResources().getColor(R.color.transparent));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so launches with 1001 and 1002 both land here and are told
        // apart only by resultCode. RESULT_OK from any child leads to autoRefresh(). A result of 300 needs
        // data and carries the scan string in the "result" extra.
        if (resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        } else if (resultCode == 300 && data != null) {
            //扫码
            String code = ImageUtils.parseScanResult(data.getStringExtra("result"));
            // The raw "result" string is first run through ImageUtils.parseScanResult, and the
            // parsed code is what the presenter checks.
            getP().checkMaintain(code);
        }
    }

    /**
     * 绑定搜索组件
     *
     * @param rootView
     */
    private void bindSearchView(View rootView) {
        final ClearNormalEditText searchEdit = rootView.findViewById(R.id.et_search);
        searchEdit.setHint("请输入商户名称");
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // 3 is EditorInfo.IME_ACTION_SEARCH. Returning true consumes the keyboard's search
                // key, and any other action falls through to the default handling.
                if (i == 3) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    //执行查询，刷新列表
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
                // Only an empty field triggers a reload here, with keyword reset to "" so the
                // unfiltered list comes back. Typed text has no effect until the search key is
                // pressed.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    //执行查询，刷新列表
                    keyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }


    public void showData(MerchantFatherBean data) {
        // isLoadingMore comes from the base class. A page-2+ result is appended, and any other
        // result replaces the list.
        if (isLoadingMore) {
            adapter.addData(data.getTotalList());
        } else {
            adapter.setNewData(data.getTotalList());
        }
        // The label shows the server's total count, not the number of rows loaded so far.
        numText.setText("当前数量：" + data.getTotalCount());
        showNoMoreFooter(data.getTotalCount());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stv_maintain_com:
                selectTab(comTab);
                statusFilter = 2;
                break;
            case R.id.stv_maintain_not:
                selectTab(notTab);
                statusFilter = 0;
                break;
            case R.id.stv_maintain_waite:
                selectTab(waitTab);
                statusFilter = 1;
                break;
        }
        // The reload runs after every tab tap, including a tap on the tab that is already
        // selected.
        refreshLayout.autoRefresh();
    }

    @Override
    public void loadData() {
        // pageIndex is kept by the base class, and keyword and statusFilter are read at call time.
        getP().loadMerchantList(pageIndex, keyword, statusFilter);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MaintainListAdapter();
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.layout_maintain_null;
    }

    public void showMessage(String msg) {
        MessageDialog.show(context, "提示", msg);
    }

    /**
     * Unlike an item tap, this launch uses request code 1002 and passes only the bean, without a
     * "merchantId" extra.
     */
    public void openLog(MerchantBean data) {
        Bundle b = new Bundle();
        b.putSerializable("data", data);
        ActivityUtils.startActivityForResult(b, context, MaintainLogAct.class, 1002);
    }
}
