/*
 * Shows merchant applications as a paged, refreshable list with a header that holds a keyword
 * search box, a status filter popup and a count label. loadData hands the current page, status
 * code and keyword to the presenter, and the presenter delivers results through showMerchants.
 * Each change of keyword or status, and each MerchantRefreshEvent from EventBus, calls autoRefresh
 * to reload with the new filters. Tapping a row opens one of three apply screens, chosen from the
 * merchant's category code and activity code. bindEvent registers on EventBus and onDestroy
 * unregisters.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.AliMerAdapter;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.persenter.BlueSeaApplyListPresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;
import com.taldalix.taldalix_agent.view.StatusListPopup;

import event.MerchantRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlueSeaApplyListAct extends BaseRefreshActivity<BlueSeaApplyListPresenter> {
    /**
     * Stays null until the first search or clear, and is passed to the presenter unchanged.
     */
    private String searchKeyword;
    /**
     * Parallel to statusCodes: the index picked in the popup selects both the label and the code.
     * Picking index 2 shows statusNames[2] and sets statusCode to 1.
     */
    String[] statusNames = {"全部", "终审通过", "初审通过", "审核驳回", "待审核"};
    int[] statusCodes = {-1, 4, 1, 2, 0};
    /**
     * Starts at -1, the code paired with the first label, until the user picks a status.
     */
    int statusCode = -1;
    /**
     * Assigned in addFilterHeader and written by showMerchants, so the header must exist before
     * the first result arrives.
     */
    TextView countView;

    private void addFilterHeader() {
        View layoutView2 = LayoutInflater.from(context).inflate(R.layout.layout_search_mer_status2, null);
        // Inserted at index 0 so the filter header sits above any other header views.
        getHeaderLayout().addView(layoutView2, 0);
        initSearchViews(layoutView2);
        countView = layoutView2.findViewById(R.id.tv_num);
    }

    private void initSearchViews(View layoutView2) {
        final ClearNormalEditText searchEdit = layoutView2.findViewById(R.id.et_search);
        searchEdit.setHint("请输入商户名称");
        // The search action hides the keyboard, stores the trimmed text and reloads. It returns
        // true to consume the action, while other actions return false and keep their default
        // handling.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    searchKeyword = searchEdit.getText().toString().trim();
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
                // Clearing the field resets the keyword to an empty string and reloads, so the
                // full list comes back without pressing search.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    searchKeyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });

        LinearLayout layout = layoutView2.findViewById(R.id.ll_filter);
        TextView statusText = layoutView2.findViewById(R.id.tv_select_status);
        layoutView2.findViewById(R.id.ll_select_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built once, on the first tap, and reused; its listener keeps the
                // statusText captured from this header.
                if (statusPopup == null) {
                    statusPopup = new StatusListPopup(context, statusNames);
                    statusPopup.setListener(new StatusListPopup.ItemSelectListener() {
                        @Override
                        public void onItemSelected(int index) {
                            statusText.setText(statusNames[index]);
                            statusText.setTextColor(context.getResources().getColor(R.color.mainColor));
                            statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_down, 0);
                            // The new code is stored before autoRefresh so that the reload's
                            // loadData call sends it.
                            statusCode = statusCodes[index];
                            refreshLayout.autoRefresh();
                        }
                    });
                }
                statusPopup.showPopupWindow(layout);
            }
        });
    }

    @Override
    public BlueSeaApplyListPresenter newP() {
        return new BlueSeaApplyListPresenter();
    }

    @Override
    public void loadData() {
        // All three filter values are read at call time, so the presenter gets whatever the header
        // set last.
        getP().loadMerchantList(pageIndex, statusCode, searchKeyword);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new AliMerAdapter();
    }

    public void showMerchants(MerchantFatherBean data) {
        // Loading more appends the page to the adapter; any other load replaces the list.
        if (isLoadingMore) {
            adapter.addData(data.getTotalList());
        } else
            adapter.setNewData(data.getTotalList());
        countView.setText("当前数量：" + data.getTotalCount());
        // The total count goes both to the label and to the footer logic.
        showNoMoreFooter(data.getTotalCount());
    }

    @Override
    public void bindEvent() {
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so autoRefresh touches the view from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blueSeaMerRefresh(MerchantRefreshEvent event) {
        refreshLayout.autoRefresh();
    }

    StatusListPopup statusPopup;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("商户列表");
        addFilterHeader();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's MerchantBean travels whole as "info", and its activity code goes under
                // "activityCde", the key BlueSeaApplyNormalAct reads.
                MerchantBean merchant = (MerchantBean) BlueSeaApplyListAct.this.adapter.getItem(position);
                int activityCode = merchant.getActivityCode();
                Bundle bundle = new Bundle();
                bundle.putInt("activityCde", activityCode);
                bundle.putSerializable("info", merchant);
                // For category 5499, activity code 6 opens BlueSeaApply5499Act and any other code
                // opens the normal screen. Category 5993 always opens BlueSeaApply5993Act, and
                // every other category opens BlueSeaApplyNormalAct.
                if (merchant.getMccCode() == 5499) {
                    if (activityCode == 6)
                        ActivityUtils.startActivity(bundle, BlueSeaApply5499Act.class);
                    else
                        ActivityUtils.startActivity(bundle, BlueSeaApplyNormalAct.class);
                } else if (merchant.getMccCode() == 5993) {
                    ActivityUtils.startActivity(bundle, BlueSeaApply5993Act.class);
                } else {
                    ActivityUtils.startActivity(bundle, BlueSeaApplyNormalAct.class);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindEvent so the bus drops this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}
