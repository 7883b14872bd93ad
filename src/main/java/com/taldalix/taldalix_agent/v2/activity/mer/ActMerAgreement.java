/*
 * Lists merchant agreements with paging, a name search and four status tabs, and lets the user
 * open the signing log for some entries. The header's tabs and search field change statusFilter
 * and keyword and then call refreshLayout.autoRefresh(). loadData sends the page index, keyword
 * and status to MerchantAgreementPresenter. Tapping an entry with sign status 0 or 3 starts
 * ActMerAgreementLog for a result, and any return from it refreshes the list.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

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
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerAgreementEntity;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.v2.adapter.MerAgreementListAdapterV2;
import com.taldalix.taldalix_agent.v2.presenter.MerchantAgreementPresenter;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import java.util.Arrays;

public class ActMerAgreement extends BaseRefreshActivity<MerchantAgreementPresenter> implements View.OnClickListener{

    private String keyword;
    TextView countText;
    private SuperTextView tabCompleted;

    private SuperTextView tabInProgress;

    private SuperTextView tabWaiting;

    private SuperTextView tabNotStarted;

    /**
     * Status value sent with each load. Its starting value 2 equals the one set for the completed
     * tab, and the tabs switch it between 0 and 3.
     */
    private int statusFilter = 2;

    @Override
    public MerchantAgreementPresenter newP() {
        return new MerchantAgreementPresenter();
    }

    /**
     * Appends the page when isLoadingMore is set and otherwise replaces the list. It then shows
     * the total in the header and lets showNoMoreFooter decide from that total whether more pages
     * remain.
     */
    public void onDataLoaded(ListPageBeanV2 records) {
        if (isLoadingMore) {//上拉加载
            adapter.addData(records.getRows());//添加新数据
        }
        else {
            adapter.setNewData(records.getRows());//刷新
        }
        countText.setText("当前数量："+records.getTotal());
        showNoMoreFooter(records.getTotal()); //判断是否还有更多数据
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("商户协议管理");
        initViews();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row through the activity's adapter field, because the listener
                // parameter of the same name hides it.
                MerAgreementEntity entity = (MerAgreementEntity) ActMerAgreement.this.adapter.getItem(position);
                // Only sign status 0 or 3 opens the log screen; taps on rows with other statuses
                // do nothing.
                if(entity.getSignStatus() == 0  || entity.getSignStatus() == 3){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", entity);
                    // Request code 1001 is not checked when the result comes back;
                    // onActivityResult refreshes for any request.
                    ActivityUtils.startActivityForResult(bundle,ActMerAgreement.this.context,
                            ActMerAgreementLog.class, 1001);
                }
            }
        });
    }

    private void initViews() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_agreement_search, null);
        // The header is inserted at index 0 of the base class's header layout, so it stays above
        // anything else added there.
        getHeaderLayout().addView(headerView,0);
        initSearchBar(headerView);
        countText = headerView.findViewById(R.id.tv_num);
        // The count label is made visible here in code, and onDataLoaded then fills it with the
        // total.
        countText.setVisibility(View.VISIBLE);
        tabCompleted = headerView.findViewById(R.id.stv_maintain_com);
        tabInProgress = headerView.findViewById(R.id.stv_maintain_ing);
        tabWaiting = headerView.findViewById(R.id.stv_maintain_waite);
        tabNotStarted = headerView.findViewById(R.id.stv_maintain_not);
        tabCompleted.setOnClickListener(this);
        tabInProgress.setOnClickListener(this);
        tabWaiting.setOnClickListener(this);
        tabNotStarted.setOnClickListener(this);
    }

    private void initSearchBar(View headerView) {
        ClearNormalEditText etSearch = headerView.findViewById(R.id.et_search);
        etSearch.setHint("请输入商户名称");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //点击搜索键
                    KeyboardUtils.hideSoftInput(etSearch);
                    keyword = etSearch.getText().toString().trim();
                    ActMerAgreement.this.refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(etSearch);
                    keyword = "";
                    ActMerAgreement.this.refreshLayout.autoRefresh();
                }
            }
        });
    }

    /**
     * Compares view ids rather than object references. The matching tab gets mainColor text, and
     * the other three get tip_text_color. Both branches set the same transparent fill, so only the
     * text colour marks the selected tab. It is called only from onClick, so the tab colours
     * before the first tap come from the layout, while statusFilter already starts at 2.
     */
    public void selectTab(SuperTextView v) {
        int selectColor = getResources().getColor(R.color.mainColor);
        int unselectColor = getResources().getColor(R.color.tip_text_color);
        for (SuperTextView tab : Arrays.asList(tabCompleted, tabInProgress, tabWaiting, tabNotStarted)) {
            if (v.getId() == tab.getId()) {
                tab.setTextColor(selectColor);
                tab.setSolid(getResources().getColor(R.color.transparent));
            } else {
                tab.setTextColor(unselectColor);
                tab.setSolid(getResources().getColor(R.color.transparent));
            }
        }
    }

    @Override
    protected int getEmptyLayoutId() {
        // Supplies the layout that the base class shows when the list has no rows.
        return R.layout.layout_maintain_null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes after any returning activity, whatever the request or result code, so status
        // changes made on the log screen show up in the list.
        this.refreshLayout.autoRefresh();
    }

    /**
     * All four tab clicks reach this method. Each case highlights its tab and sets the status
     * value: completed 2, in progress 1, waiting 0, not started 3.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.stv_maintain_com:
                //已完成
                selectTab(tabCompleted);
                statusFilter = 2;
                break;
            case R.id.stv_maintain_ing:
                selectTab(tabInProgress);
                statusFilter = 1;
                break;
            case R.id.stv_maintain_waite:
                //待签署
                selectTab(tabWaiting);
                statusFilter = 0;
                break;
            case R.id.stv_maintain_not:
                selectTab(tabNotStarted);
                statusFilter = 3;
                break;
        }
        // The refresh runs after every click, including a tap on the tab that is already selected,
        // so the first page reloads with the current status and keyword.
        this.refreshLayout.autoRefresh();
    }

    @Override
    public void loadData() {
        // Sends the current page, the keyword (null until the search field is used) and the
        // selected status value to the presenter.
        getP().loadMerAgreements(pageIndex,keyword,statusFilter);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MerAgreementListAdapterV2();
    }
}
