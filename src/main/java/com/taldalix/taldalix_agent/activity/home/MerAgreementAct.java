/*
 * Shows a paged list of merchant electronic-signing agreements, filtered by one of four status
 * tabs and an optional merchant-name search. The tabs and the search box only change the status
 * and keyword fields and then call autoRefresh. loadData sends pageIndex, keyword and status to
 * the presenter, and showPage appends or replaces the rows depending on isLoadingMore. Tapping any
 * agreement not in status 2 opens MerAgreementLogActivity for a result, and returning from it
 * always reloads the list.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.content.Intent;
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
import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.MerAgreementListAdapter;
import com.taldalix.taldalix_agent.model.MerAgreementBean;
import com.taldalix.taldalix_agent.persenter.MerAgreementPresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

/**
 * 商户电子签约协议 列表
 */
public class MerAgreementAct extends BaseRefreshActivity<MerAgreementPresenter> implements View.OnClickListener {

    private SuperTextView maintainComTab, maintainIngTab, maintainWaitTab, maintainNotTab;
    TextView numView;
    private String keyword;
    /**
     * Starts at 2, so the first load requests signed agreements. selectTab is not called at start,
     * so the initial tab colours come from the layout.
     */
    private int status = 2;//0：待签约 1：签约中 2：已签约 3：拒绝签约

    @Override
    protected int getEmptyLayoutId() {
        // Overrides the base class's empty-state layout for this list.
        return R.layout.layout_maintain_null;
    }

    @Override
    public MerAgreementPresenter newP() {
        return new MerAgreementPresenter();
    }

    public void showPage(MerAgreementBean page) {
        if (isLoadingMore) {
            adapter.addData(page.getTotalList());
        } else {
            adapter.setNewData(page.getTotalList());
        }
        numView.setText("当前数量：" + page.getTotalCount());
        showNoMoreFooter(page.getTotalCount());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("商户协议管理");
        initViews();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads through the activity's adapter field rather than the listener parameter.
                // Both refer to the adapter created by createAdapter.
                MerAgreementBean.DataBean bean = (MerAgreementBean.DataBean) MerAgreementAct.this.adapter.getItem(position);
                // Signed agreements (status 2) do nothing on tap; every other status opens the log
                // screen.
                if(bean.getSignStatus()!=2){
                    Bundle b = new Bundle();
                    b.putSerializable("data",bean);
                    // The result code is not checked on return; onActivityResult refreshes for any
                    // result.
                    ActivityUtils.startActivityForResult(b,context,MerAgreementLogActivity.class,1001);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the requestCode or resultCode, so any status change made on the log
        // screen shows up, even when the user just backs out.
        refreshLayout.autoRefresh();
    }

    private void initViews() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_agreement_search, null);
        // Inserted at index 0 so the search and tab header sits above any other header views.
        getHeaderLayout().addView(headerView,0);
        bindSearchEdit(headerView);
        // Made visible here so that showPage can write the total into it.
        numView = headerView.findViewById(R.id.tv_num);
        numView.setVisibility(View.VISIBLE);
        maintainComTab = headerView.findViewById(R.id.stv_maintain_com);
        maintainIngTab = headerView.findViewById(R.id.stv_maintain_ing);
        maintainWaitTab = headerView.findViewById(R.id.stv_maintain_waite);
        maintainNotTab = headerView.findViewById(R.id.stv_maintain_not);
        maintainComTab.setOnClickListener(this);
        maintainIngTab.setOnClickListener(this);
        maintainWaitTab.setOnClickListener(this);
        maintainNotTab.setOnClickListener(this);

    }

    private void bindSearchEdit(View headerView) {
        ClearNormalEditText searchEdit = headerView.findViewById(R.id.et_search);
        searchEdit.setHint("请输入商户名称");
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        KeyboardUtils.hideSoftInput(searchEdit);
                        // keyword must be set before refreshLayout.autoRefresh(), since loadData sends it
                        // together with status.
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
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    keyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    public void loadData() {
        // keyword is null until the first search or clear, and status is the currently selected
        // tab's value.
        getP().queryElectronicProtocolList(pageIndex,keyword,status);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MerAgreementListAdapter();
    }

    @Override
    public void onClick(View v) {
        // status is updated before refreshLayout.autoRefresh() so that loadData uses the new tab's value.
        switch (v.getId()) {
            // Tab-to-status mapping: completed is 2, in progress is 1, waiting is 0 and not signed
            // is 3, matching the field's comment.
            case R.id.stv_maintain_com:
                selectTab(maintainComTab);
                status = 2;
                break;
            case R.id.stv_maintain_ing:
                selectTab(maintainIngTab);
                status = 1;
                break;
            case R.id.stv_maintain_waite:
                selectTab(maintainWaitTab);
                status = 0;
                break;
            case R.id.stv_maintain_not:
                selectTab(maintainNotTab);
                status = 3;
                break;
            default:
                break;
        }
        // Also runs for the default case, so a click on an unknown view still reloads with the
        // unchanged status.
        refreshLayout.autoRefresh();
    }

    /**
     * Highlights the tab passed in by comparing view ids against all four tabs. Both branches set
     * the same transparent fill, so only the text colour marks the selection.
     */
    public void selectTab(SuperTextView tab) {
        int selectColor = getResources().getColor(R.color.mainColor);
        int unselectColor = getResources().getColor(R.color.tip_text_color);
        SuperTextView[] tabs = {maintainComTab, maintainIngTab, maintainWaitTab, maintainNotTab};
        for (int i = 0; i < tabs.length; i++) {
            SuperTextView t = tabs[i];
            if (tab.getId() == t.getId()) {
                t.setTextColor(selectColor);
                t.setSolid(getResources().getColor(R.color.transparent));
            } else {
                t.setTextColor(unselectColor);
                t.setSolid(getResources().getColor(R.color.transparent));
            }
        }
    }


}
