/*
 * Lists merchants waiting to join the network, with a keyword search header and a footer for
 * picking merchants to abandon. loadData sends the current page index and search keyword to the
 * presenter. showMerchants then replaces the list on a refresh or appends to it on load-more, and
 * updates the total and the selection. The item click handler, the select-all button and
 * showMerchants all change selectedCount and allSelected, which must stay in step with each bean's
 * add flag. updateSelectionUi redraws the footer from selectedCount. The footer is shown only
 * while the adapter is in edit mode.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.taldalix.taldalix_agent.activity.home.auth.AuthOneActivity;
import com.taldalix.taldalix_agent.adapter.PrePareMerAdapter;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.persenter.GiveUpMerchantPresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import java.util.List;

//待入网商户列表
public class PrepareMerchantActivity extends BaseRefreshActivity<GiveUpMerchantPresenter> {

    /**
     * Shows the server's total count, not the number of rows loaded so far.
     */
    TextView totalCountView;  //显示数量

    int selectedCount = 0; //选中的数量
    /**
     * True means the next tap on the select-all button marks every row and its label reads 全选.
     * False means every loaded row is marked and the label reads 全删. updateSelectionUi sets it
     * back to true whenever the count drops to zero.
     */
    private boolean allSelected = true;

    //底部选择view
    private TextView tvAllSel;
    /**
     * Stays null until the first search and becomes an empty string when the field is cleared;
     * loadData passes it to the presenter either way.
     */
    private String searchKeyword;

    /**
     * Builds the footer with its count badge, select-all button and next button; it starts hidden
     * until toggleEditMode shows it.
     */
    private void initFooterView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.footer_prepare_mer, null);
        ivSelCount = rootView.findViewById(R.id.iv_sel_count);
        tvSelCount = rootView.findViewById(R.id.tv_sel_count);
        tvNext = rootView.findViewById(R.id.tv_next_step);
        tvAllSel = rootView.findViewById(R.id.tv_sel_all_device);
        tvAllSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the "none selected" state, marks every loaded bean and switches the button to
                // its clear-all role.
                if(allSelected){
                    tvAllSel.setText("全删");
                    allSelected = false;
                    List<MerchantBean> datas = ((PrePareMerAdapter)adapter).getData();

                    for (MerchantBean bena:datas) {
                        bena.setAdd(true);
                    }
                    adapter.notifyDataSetChanged();
                    // While everything is selected, the selected count follows the adapter's data
                    // size. showMerchants keeps it updated as further pages arrive.
                    selectedCount = datas.size();
                }else {
                    // In the "all selected" state, unmarks every loaded bean and resets the count
                    // to zero.
                    tvAllSel.setText("全选");
                    allSelected = true;
                    List<MerchantBean> datas = ((PrePareMerAdapter)adapter).getData();
                    for (MerchantBean data:datas
                    ) {
                        data.setAdd(false);
                    }
                    adapter.notifyDataSetChanged();
                    selectedCount = 0;
                }
                //更新UI
                updateSelectionUi();

            }
        });
        // Gathers the ids of all marked beans into one comma-separated string and asks for
        // confirmation before abandoning them.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<MerchantBean> datas = ((PrePareMerAdapter)adapter).getData();
                //过滤后的merchantsId列表
                final StringBuilder merchantIds = new StringBuilder();

                for (MerchantBean bean : datas) {
                    if (bean.isAdd()) {
                        // Each id is followed by a comma, so ids A and B give "A,B," at this
                        // point.
                        merchantIds.append(bean.getMerchantId() + ",");
                    }
                }
                // An empty builder means no bean was marked, so only a toast is shown.
                if (TextUtils.isEmpty(merchantIds.toString())) {
                    ToastUtils.showShort("请选择商户");
                } else {
                    // Removes the trailing comma, turning "A,B," into "A,B". This runs only after
                    // the emptiness check, so the builder holds at least one character.
                    merchantIds.delete(merchantIds.length() - 1, merchantIds.length());
                    // Only the OK button triggers the presenter's giveUpMerchants call, using the
                    // joined id string.
                    MessageDialog.show(context, "提示", "商户弃用后将删除该商户保存的记录,是否需要弃用?", "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            getP().giveUpMerchants(merchantIds.toString());
                            return false;
                        }
                    });

                }
            }
        });
        setFooterView2(rootView);
        getFooterLayout().setVisibility(View.GONE);

    }

    private ImageView ivSelCount;
    private TextView tvSelCount, tvNext;

    //顶部搜索布局
    private void initSearchHeader() {
        // Header with the search field and the total-count label; it is added above the list rows.
        View headView = LayoutInflater.from(context).inflate(R.layout.layout_select_mer_search, null);
        ClearNormalEditText etSearchContent = headView.findViewById(R.id.et_search);
        etSearchContent.setHint("请输入商户名称");

        totalCountView = headView.findViewById(R.id.currentNum);
        bindSearchListeners(etSearchContent);
        setHeaderView(headView);
    }

    private void bindSearchListeners(ClearNormalEditText etSearchContent) {
        //点击键盘搜索键时，隐藏键盘，查询数据
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search key hides the keyboard, stores the trimmed keyword and starts a
                // refresh so the list reloads for that keyword.
                if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etSearchContent);
                    searchKeyword = etSearchContent.getText().toString().trim();
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
        //点击清除按钮时，清除text，重新获取无查询数据
        etSearchContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Fires whenever the field becomes empty, whether through the clear button or by
                // deleting the text. It resets the keyword and reloads the unfiltered list.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(etSearchContent);
                    searchKeyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });

    }

    /**
     * Any count above zero gives a green badge and the active button colour. At zero the footer
     * turns grey and select-all resets, so unticking rows one by one after a select-all turns the
     * button back to 全选.
     */
    private void updateSelectionUi() {
        tvSelCount.setText("" + selectedCount);
        if (selectedCount > 0) {
            tvSelCount.setTextColor(0xFFFFFFFF);
            ivSelCount.setImageResource(R.mipmap.bg_green);
            tvNext.setBackgroundColor(getResources().getColor(R.color.issue_device_color));
        } else {
            tvSelCount.setTextColor(0xFFCCCCCC);
            ivSelCount.setImageResource(R.mipmap.bg_white);
            tvNext.setBackgroundColor(getResources().getColor(R.color.issue_device_normal_color));
            tvAllSel.setText("全选");
            allSelected = true;
        }
    }

    /**
     * Flips the adapter's edit mode, then shows the footer only if edit mode is now on.
     */
    private void toggleEditMode() {
        ((PrePareMerAdapter) adapter).toggleEditMode();
        if (((PrePareMerAdapter) adapter).getEditMode()) {
            getFooterLayout().setVisibility(View.VISIBLE);
        } else {
            getFooterLayout().setVisibility(View.GONE);
        }
    }

    /**
     * 清空已选中的商户并重新刷新
     */
    public void resetSelection() {
        // This toggles edit mode rather than leaving it. Calling it while edit mode is off would
        // switch edit mode on.
        selectedCount = 0;
        updateSelectionUi();
        toggleEditMode();
        //重新加载后台数据
        refreshLayout.autoRefresh();
    }


    @Override
    public GiveUpMerchantPresenter newP() {
        return new GiveUpMerchantPresenter();
    }


    /**
     * A load-more page is appended; any other response replaces the list.
     */
    public void showMerchants(MerchantFatherBean res) {
        if (isLoadingMore) {
            adapter.addData(res.getTotalList());
        } else {
            adapter.setNewData(res.getTotalList());
        }
        // Turns off load-more once the loaded rows reach the total. For example, with a total of
        // 25 and pages of 10, this happens after the third page, when 25 >= 25.
        if (adapter.getData().size() >= res.getTotalCount()) {
            //没有下一页数据
            setRefreshAndLoadEnabled(true,false);
        }
        //更新当前数量
        totalCountView.setText("当前数量:" + res.getTotalCount());

        // While everything is selected, the newly arrived beans are marked too and the count
        // follows the full adapter size. For example, 10 rows all selected plus a new page of 10
        // gives 20.
        if (!allSelected) {
            int size = res.getTotalList().size();
            for (int i = 0; i < size; i++) {
                res.getTotalList().get(i).setAdd(true);
            }
            selectedCount = adapter.getData().size();
            updateSelectionUi();
            return;
        }
        //非加载更多时清空选中
        if (!isLoadingMore) {
            selectedCount = 0;
            updateSelectionUi();
            return;
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The right-hand "编辑" text toggles edit mode.
        actionBar.getTitleTextView().setText("待入网商户");
        actionBar.getRightTextView().setText("编辑");
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MerchantBean merchantBean = (MerchantBean) PrepareMerchantActivity.this.adapter.getItem(position);
                // In edit mode, the count is changed according to the bean's current flag before
                // toggleChecked flips it. An unticked row therefore adds one, and the order of
                // these steps matters.
                if (((PrePareMerAdapter) PrepareMerchantActivity.this.adapter).getEditMode()) {
                    if (!merchantBean.isAdd()) {
                        selectedCount++;
                    } else {
                        selectedCount--;
                    }
                    ((PrePareMerAdapter) PrepareMerchantActivity.this.adapter).toggleChecked(position);
                    updateSelectionUi();
                } else {
                    // Outside edit mode, a tap opens AuthOneActivity with add_merchant_type 1 and
                    // the merchant id. pMerchantId is added only when it is non-empty.
                    Bundle bundle = new Bundle();
                    bundle.putInt("add_merchant_type", 1);
                    bundle.putString("merchantId", merchantBean.getMerchantId());
                    if(!TextUtils.isEmpty(merchantBean.getpMerchantId())){
                        bundle.putString("pMerchantId",merchantBean.getpMerchantId());
                    }
                    ActivityUtils.startActivity(bundle, AuthOneActivity.class);
                }
            }
        });
        //添加顶部搜索
        initSearchHeader();

        //底部选择栏
        initFooterView();


    }


    @Override
    public void loadData() {
        // searchKeyword may still be null here before any search has been made.
        getP().loadMerchantList(pageIndex,searchKeyword);

    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new PrePareMerAdapter();
    }
}
