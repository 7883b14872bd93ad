/*
 * Lists merchants waiting to join the network in a paged, searchable list and lets the user mark
 * several of them for discarding. The right text in the title bar flips the adapter's check mode.
 * It also shows or hides a footer that holds the selection count, a select-all toggle and the
 * action button. Outside check mode a row tap goes to the presenter. Inside it, row taps and the
 * select-all toggle keep selectedCount in step with each row's isAdd flag, and updateSelectionView
 * redraws the footer from that count. Pages arrive through showPageData, and openAuthActivity
 * builds the extras for ActAuthOne.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthOne;
import com.taldalix.taldalix_agent.v2.adapter.PrePareMerAdapterV2;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

import presenter.PrepareMerchantPresenter;

public class ActPrepareMerchant extends BaseRefreshActivity<PrepareMerchantPresenter> {

    private ImageView selectCountIcon;
    private TextView selectCountText;
    private TextView nextStepButton;
    private TextView selectAllButton;
    /**
     * True while the select-all button offers to select. False means select-all is in force, and
     * showPageData then marks newly loaded rows as well.
     */
    private boolean allSelected = true;
    /**
     * Kept by hand rather than counted from the data. Row taps add or subtract one, select-all
     * sets it to the data size, and a fresh first page or resetSelection sets it to zero.
     */
    int selectedCount = 0;
    /**
     * Null until the first search action or cleared field, and passed as is to
     * loadPreparedMerchants.
     */
    private String searchKeyword;
    TextView currentNumText;

    @Override
    public PrepareMerchantPresenter newP() {
        return new PrepareMerchantPresenter();
    }

    /**
     * Opens ActAuthOne for one merchant with add_merchant_type 1 and its merchantId. For status
     * "3" it also adds NET_AUTH_CODE_TYPE 1 and a ReportDesc, which is the empty string when the
     * entity has none, so that key is always present in that case. pMerchantId is added only when
     * it is non-empty.
     */
    public void openAuthActivity(MerEntity item) {
        Bundle bundle = new Bundle();
        bundle.putInt("add_merchant_type",1);
        bundle.putString("merchantId", item.getMerchantId());

        if ("3".equals(item.getMerchantStatus())) {
            bundle.putInt("NET_AUTH_CODE_TYPE", 1);
            if (!TextUtils.isEmpty(item.getReportDesc())) {
                bundle.putString("ReportDesc", item.getReportDesc());
            } else {
                bundle.putString("ReportDesc", "");
            }
        }
        if(!TextUtils.isEmpty(item.getPmerchantId())){
            bundle.putString("pMerchantId",item.getPmerchantId());
        }
        ActivityUtils.startActivity(bundle, ActAuthOne.class);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("待入网商户");
        actionBar.getRightTextView().setText("编辑");
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        // Each press of the right title text toggles check mode, and the footer with it.
        actionBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateFooterVisibility();
            }
        });
        ((PrePareMerAdapterV2)adapter).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PrePareMerAdapterV2 mer =  (PrePareMerAdapterV2) ActPrepareMerchant.this.adapter;
                MerEntity entity = mer.getItem(position);
                // In check mode the count moves by one according to the row's isAdd flag, read
                // before toggleItemCheck is called. An unmarked row adds one and a marked row
                // subtracts one, so with 2 rows marked, a tap on a third gives 3.
                if(mer.isCheckMode()){
                    if(!entity.isAdd()){
                        selectedCount++;
                    }else {
                        selectedCount--;
                    }
                    mer.toggleItemCheck(position);
                    updateSelectionView();
                }else {
                    // Outside check mode the tap is handed to the presenter together with the
                    // row's entity.
                    getP().handleMerchantClick(entity);
                }
            }
        });
        initSearchHeader();
        initFooter();
    }

    private void initFooter() {
        View footer = LayoutInflater.from(context).inflate(R.layout.footer_prepare_mer, null);
        selectCountIcon = footer.findViewById(R.id.iv_sel_count);
        selectCountText = footer.findViewById(R.id.tv_sel_count);
        nextStepButton = footer.findViewById(R.id.tv_next_step);
        selectAllButton = footer.findViewById(R.id.tv_sel_all_device);
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first press marks every loaded row and sets the count to the adapter's data
                // size. The next press clears every row and zeroes the count, and either way the
                // footer is redrawn.
                if (allSelected) {
                    selectAllButton.setText("全删");
                    allSelected = false;
                    List<MerEntity> entities = ((PrePareMerAdapterV2)adapter).getData();
                    for (MerEntity entity : entities) {
                        entity.setAdd(true);
                    }
                    adapter.notifyDataSetChanged();
                    // Counts only the rows already loaded; rows from later pages are added to the
                    // count in showPageData.
                    selectedCount = entities.size();
                } else {
                    selectAllButton.setText("全选");
                    allSelected = true;
                    List<MerEntity> entities = ((PrePareMerAdapterV2)adapter).getData();
                    for (MerEntity entity : entities) {
                        entity.setAdd(false);
                    }
                    adapter.notifyDataSetChanged();
                    selectedCount = 0;
                }
                updateSelectionView();
            }
        });
        nextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the merchantId of every loaded row whose isAdd flag is set, independent
                // of selectedCount.
                final List<String> ids = new ArrayList<>();
                List<MerEntity> entities = ((PrePareMerAdapterV2)adapter).getData();
                for (MerEntity entity : entities) {
                    if (entity.isAdd()) {
                        ids.add(entity.getMerchantId());
                    }
                }
                // With nothing marked, a toast asks for a selection and no dialog opens.
                if(ids.size()==0){
                    ToastUtils.showShort("请选择商户");
                    return;
                }
                // The discard request is sent only from the dialog's OK button, with the ids list
                // built at the time of the tap.
                final MessageDialog messageDialog = MessageDialog.show(context, "提示", "商户弃用后将删除该商户保存的记录,是否需要弃用?", "确定", "取消");
                messageDialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        getP().discardMerchants(ids);
                        return false;
                    }
                });
            }
        });
        setFooterView2(footer);
        // The footer starts hidden and appears only when updateFooterVisibility finds check mode
        // on.
        getFooterLayout().setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        // pageIndex and the current search keyword choose which page the presenter fetches.
        getP().loadPreparedMerchants(pageIndex,searchKeyword);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new PrePareMerAdapterV2();
    }

    /**
     * 设置列表的头部搜索布局
     */
    private void initSearchHeader() {
        View searchView = LayoutInflater.from(context).inflate(R.layout.layout_select_mer_search, null);
        ClearNormalEditText etSearch = searchView.findViewById(R.id.et_search);
        etSearch.setHint("请输入商户名称");
        currentNumText = searchView.findViewById(R.id.currentNum);
        bindSearchListeners(etSearch);
        setHeaderView(searchView); // 调用列表添加头部方法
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
                    // Clearing the field resets the keyword to the empty string and reloads, so
                    // the full list returns without pressing search.
                    KeyboardUtils.hideSoftInput(search);
                    searchKeyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    private void updateSelectionView() {
        // The empty-string prefix turns the int into text for setText.
        selectCountText.setText("" + selectedCount);
        if (selectedCount > 0) {
            selectCountText.setTextColor(Color.WHITE);
            selectCountIcon.setImageResource(R.mipmap.bg_green);
            nextStepButton.setBackgroundColor(getResources().getColor(R.color.issue_device_color));
        } else {
            selectCountText.setTextColor(Color.LTGRAY);
            selectCountIcon.setImageResource(R.mipmap.bg_white);
            nextStepButton.setBackgroundColor(getResources().getColor(R.color.issue_device_normal_color));
            // At zero the select-all toggle is reset, so its next press selects all again. For
            // example, select-all marks 5 rows and the user then taps all 5 off.
            selectAllButton.setText("全选");
            allSelected = true;
        }
    }

    private void updateFooterVisibility() {
        ((PrePareMerAdapterV2)adapter).toggleCheckMode();
        if (((PrePareMerAdapterV2)adapter).isCheckMode()) {
            getFooterLayout().setVisibility(View.VISIBLE);
        } else {
            getFooterLayout().setVisibility(View.GONE);
        }
    }

    public void showPageData(ListPageBeanV2 pageBean) {
        // Load-more appends the page; any other load replaces the list with it.
        if(isLoadingMore){
            adapter.addData(pageBean.getRows());
        }else {
            adapter.setNewData(pageBean.getRows());
        }
        // Once adapter.getItemCount() reaches the reported total, load-more is turned off while
        // refresh stays on.
        if(adapter.getItemCount()>=pageBean.getTotal()){
            setRefreshAndLoadEnabled(true, false);
        }
        currentNumText.setText("当前数量:"+pageBean.getTotal());
        // With select-all in force, the new page's rows are marked and the count becomes the whole
        // data size. For example, 10 selected rows plus a 10-row page gives 20.
        if(!allSelected){
            List<MerEntity> data = pageBean.getRows();
            for (MerEntity entity : data) {
                entity.setAdd(true);
            }
            selectedCount = adapter.getData().size();
            updateSelectionView();
        }else{
            // Otherwise a fresh first page zeroes the count, while a load-more keeps the rows the
            // user has already marked.
            if(!isLoadingMore) {
                selectedCount = 0;
                updateSelectionView();
            }
        }
    }

    /**
     * Zeroes the count and redraws the footer before flipping check mode through
     * updateFooterVisibility, then calls refreshLayout.autoRefresh(). The flip leaves edit mode only if it
     * was on.
     */
    public void resetSelection() {
        selectedCount = 0;
        updateSelectionView();
        updateFooterVisibility();
        refreshLayout.autoRefresh();
    }
}
