/*
 * Runs the merchant maintenance list: a paged, pull-to-refresh list filtered by a merchant-name
 * keyword and by one of three status tabs, plus a scan-device action in the action bar. Search and
 * tab clicks store the keyword or status, then call autoRefresh. loadData sends the page index,
 * keyword and status to the presenter, which returns pages through showPage. Row taps and openLog
 * start ActMaintainLog for a result. onActivityResult then either refreshes or passes a parsed
 * scan result to the presenter's checkMaintain. ScanPermissionListener handles the camera
 * permission and the scanner launch.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.content.Intent;
import android.content.res.Resources;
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
import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.utils.ImageUtils;
import com.taldalix.taldalix_agent.v2.adapter.MaintainListAdapterV2;
import com.taldalix.taldalix_agent.v2.presenter.MerchantMaintainPresenter;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

public class ActMaintain extends BaseRefreshActivity<MerchantMaintainPresenter> implements View.OnClickListener{


    private String keyword;
    private SuperTextView comTab;
    private SuperTextView waitTab;
    private SuperTextView notTab;
    /**
     * Starts at 2, the value the com tab sets, and is sent with every load.
     */
    private int status = 2;

    TextView countText;

    /**
     * Replaces the base empty layout with one specific to this list.
     */
    @Override
    protected int getEmptyLayoutId() {
        return R.layout.layout_maintain_null;
    }

    private void setupViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_maintan_search, null);

        // Inserted at index 0 so the search and tab bar sits above anything else in the header
        // layout.
        getHeaderLayout().addView(view, 0);

        setupSearch(view);

        // The count label is made visible here; showPage fills it in.
        countText = view.findViewById(R.id.tv_num);
        countText.setVisibility(View.VISIBLE);

        comTab = view.findViewById(R.id.stv_maintain_com);
        waitTab = view.findViewById(R.id.stv_maintain_waite);
        notTab = view.findViewById(R.id.stv_maintain_not);

        // All three tabs share this activity's onClick, which tells them apart by view id.
        comTab.setOnClickListener(this);
        waitTab.setOnClickListener(this);
        notTab.setOnClickListener(this);
    }

    private void setupSearch(View searchView) {
        ClearNormalEditText inputView = searchView.findViewById(R.id.et_search);
        inputView.setHint("请输入商户名称");

        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. Returning false passes other
                // actions on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(inputView);

                    // Stored before autoRefresh so loadData picks up the trimmed keyword.
                    keyword = inputView.getText().toString().trim();
                    refreshLayout.autoRefresh();

                    return true;
                }
                return false;
            }
        });
        inputView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // An emptied field clears the keyword and reloads. The selected status tab is
                // kept.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(inputView);
                    keyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    /**
     * Only recolors the tabs; callers set status themselves.
     */
    public void selectTab(SuperTextView tab) {
        Resources resources = getResources();
        int tabSelected = resources.getColor(R.color.mainColor);
        int tabUnselected = resources.getColor(R.color.tip_text_color);
        int tabBgSelected = resources.getColor(R.color.transparent);
        int tabBgUnselected = resources.getColor(R.color.transparent);

        // Tabs are matched by view id. The given tab gets the main color and the others are reset,
        // so only one looks selected. Text and background colors are both resolved through
        // getColor.
        for(SuperTextView textView : new SuperTextView[] {comTab, waitTab, notTab}) {
            if (tab.getId() == textView.getId()) {
                textView.setTextColor(tabSelected);
                textView.setSolid(tabBgSelected);
            } else {
                textView.setTextColor(tabUnselected);
                textView.setSolid(tabBgUnselected);
            }
        }
    }

    /**
     * Uses request code 1002, while row taps use 1001. onActivityResult ignores the request code,
     * so both are handled alike. Unlike a row tap, this sends only the entity and no separate
     * merchantId.
     */
    public void openLog(MerEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        ActivityUtils.startActivityForResult(bundle, context, ActMaintainLog.class, 1002);
    }

    @Override
    public MerchantMaintainPresenter newP(){
        return new MerchantMaintainPresenter();
    }

    public void showPage(ListPageBeanV2 record) {
        // Load-more appends the page; a refresh replaces the rows.
        if (isLoadingMore) {
            adapter.addData(record.getRows());
        } else {
            adapter.setNewData(record.getRows());
        }
        // The count shows the server total, not the number of rows loaded.
        countText.setText("当前数量：" + record.getTotal());
        showNoMoreFooter(record.getTotal());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("商户管理");
        actionBar.getRightTextView().setText("扫设备");
        actionBar.getRightTextView().setTextColor(Color.BLACK);
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        // The listener keeps this activity so it can request the camera and launch the scanner.
        actionBar.setOnRightTextClickListener(new ScanPermissionListener(this));

        setupViews();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MerEntity merEntity = (MerEntity)ActMaintain.this.adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("merchantId", merEntity.getMerchantId());
                bundle.putSerializable("data", merEntity);
                // The merchant is passed both as merchantId and as the Serializable entity under
                // data.
                ActivityUtils.startActivityForResult(bundle, context, ActMaintainLog.class, 1001);
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MaintainListAdapterV2();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatch uses resultCode alone. RESULT_OK from any started screen refreshes the list,
        // and 300 carries a scan string in the result extra.
        switch(resultCode) {
            case RESULT_OK: {
                refreshLayout.autoRefresh();
                break;
            }
            case 300: {
                // A null intent is ignored. Otherwise the raw string is parsed by
                // ImageUtils.parseScanResult, and the presenter checks the parsed value.
                if (data != null) {
                    String result= ImageUtils.parseScanResult(data.getStringExtra("result"));
                    getP().checkMaintain(result);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab sets status before refreshLayout.autoRefresh(), so the next loadData uses the new tab.
        switch (view.getId()) {
            case R.id.stv_maintain_com:
                selectTab(comTab);
                this.status = 2;
                break;
            case R.id.stv_maintain_not:
                selectTab(notTab);
                this.status = 0;
                break;
            case R.id.stv_maintain_waite:
                selectTab(waitTab);
                this.status = 1;
                break;
        }
        // Runs on every click, including a click on the tab already selected, so tapping it again
        // reloads the list.
        refreshLayout.autoRefresh();
    }

    @Override
    public void loadData() {
        // Each load sends the status of the current tab, for example 0 after the not tab.
        getP().loadMaintainList(pageIndex, keyword, status);
    }
}
