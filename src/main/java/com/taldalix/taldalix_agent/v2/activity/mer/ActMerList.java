/*
 * Shows a paged, refreshable list of merchants whose behaviour depends on the USE_TYPE_KEY intent
 * extra (0 to 5). That value sets the title, the action-bar right button, the empty layout, the
 * arguments sent to the presenter and where a tapped row leads. A search header holds a keyword
 * box and two dropdown filters; each change stores its value in keyword, statusFilter or
 * businessType before calling refreshLayout.autoRefresh(). loadData reads those fields when it
 * builds the presenter request. onListLoaded takes the returned page and fills the adapter and the
 * count label.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.activity.home.MaintainLogAct;
import com.taldalix.taldalix_agent.activity.home.QrScanActivity;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.utils.ImageUtils;
import com.taldalix.taldalix_agent.v2.activity.device.ActAddDeviceInfo;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthOne;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthThree;
import com.taldalix.taldalix_agent.v2.adapter.BussinessAdapterV2;
import com.taldalix.taldalix_agent.v2.presenter.MerchantListPresenter;
import com.taldalix.taldalix_agent.view.MerStatusLogoutPopup;
import com.taldalix.taldalix_agent.view.MerTypePopup;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import per.goweii.actionbarex.listener.OnRightTextClickListener;

public class ActMerList extends BaseRefreshActivity<MerchantListPresenter> {
    /**
     * Mode read from the intent in initData; it stays 0 when the extra is absent, and any value
     * outside 1 to 5 behaves like 0.
     */
    private int useType = 0;
    /**
     * Sent as the second presenter argument only in the default mode (useType 0 or an unknown
     * value).
     */
    private String defaultStatus = "0";
    /**
     * 状态
     */
    String statusFilter = "0";
    /**
     * 搜索框关键字
     */
    private String keyword = "";
    /**
     * 商户类型
     */
    int businessType = 0;
    /**
     * Anchor for both filter dropdowns, and hidden in modes 1 to 5 so only the keyword box remains
     * there.
     */
    LinearLayout filterLayout;
    ClearNormalEditText searchEdit;
    /**
     * Created by the click listener on the first tap and then reused, so the popup's state is kept
     * between openings.
     */
    MerTypePopup businessPopup;
    /**
     * Created on first tap by StatusClickListener and reused afterwards, in the same way as
     * businessPopup.
     */
    MerStatusLogoutPopup statusPopup;
    /**
     * Shows the total from the latest loaded page.
     */
    TextView countView;

    private void addSearchHeader() {
        // Inflated without a parent and inserted at index 0, so the search bar sits above any
        // other header views.
        View topView = LayoutInflater.from(context).inflate(R.layout.layout_search_mer_status, null);
        getHeaderLayout().addView(topView, 0);

        // Looked up on the activity after the header is attached, so the lookup can also find a
        // view inside the inflated header.
        filterLayout = findViewById(R.id.ll_filter);

        setupSearchBar(topView);

        countView = topView.findViewById(R.id.tv_num);
    }

    private void setupSearchBar(View topView) {
        searchEdit = topView.findViewById(R.id.et_search);

        // Generic hint; initData replaces it in mode 0 with a longer one.
        searchEdit.setHint("请输入商户简称或编号");
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a reload; returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchEdit);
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

                // Clearing the box reloads at once with an empty keyword, while non-empty edits
                // wait for the search action.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    keyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });

        TextView tvStatus = topView.findViewById(R.id.tv_select_status);
        // The listener keeps the activity and the label so the selection handler can update both
        // the label and statusFilter.
        topView.findViewById(R.id.ll_select_status).setOnClickListener(new StatusClickListener(this, tvStatus));

        TextView tvBussiness = topView.findViewById(R.id.tv_select_mer_busness);
        topView.findViewById(R.id.ll_select_mer_busness).setOnClickListener(new BusinessClickListener(this, tvBussiness));
    }

    public void showTipDialog(final String message) {
        MessageDialog.show(context, "提示", message);
    }

    public void openMaintainLog(MerchantBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        ActivityUtils.startActivity(bundle, MaintainLogAct.class);
    }

    @Override
    public MerchantListPresenter newP() {
        return new MerchantListPresenter();
    }

    // 根据 actionType 进入认证流程
    public void handleAuthStatus(String actionType, Bundle bundle, MerEntity entity) {
        if (TextUtils.equals(actionType, "3")) {
            if (TextUtils.isEmpty(entity.getYinlianMerchantNo())) {
                bundle.putInt("add_merchant_type", 1);
                bundle.putInt("NET_AUTH_CODE_TYPE", 1);
                if (!TextUtils.isEmpty(entity.getReportDesc())) {
                    bundle.putString("ReportDesc", entity.getReportDesc());
                }
                ActivityUtils.startActivity(bundle, ActAuthOne.class);
            } else {
                bundle.putInt("add_merchant_type", 2);
                bundle.putSerializable("reason_key", entity.getAuditDescMap());
                ActivityUtils.startActivity(bundle, ActAuthOne.class);
            }
        } else if (TextUtils.equals(actionType, "99")) {
            bundle.putInt("add_merchant_type", 1);
            ActivityUtils.startActivity(bundle, ActAuthOne.class);
        }
    }

    public void onListLoaded(ListPageBeanV2 pageBean) {
        // A load-more page is appended; a refresh or first load replaces the rows.
        if (isLoadingMore) {
            adapter.addData(pageBean.getRows());
        } else {
            adapter.setNewData(pageBean.getRows());
        }
        // The count and the footer both use the server total, not the number of rows shown.
        countView.setText("当前数量：" + pageBean.getTotal());
        showNoMoreFooter(pageBean.getTotal());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned before super.initData, so overrides that read useType (createAdapter,
        // getEmptyLayoutId, loadData) see the intent value if the base setup calls them.
        useType = getIntent().getIntExtra("USE_TYPE_KEY", 0);
        super.initData(savedInstanceState);

        // Default title, replaced in modes 1 to 4 and 5 below.
        actionBar.getTitleTextView().setText("商户列表");

        // Must run before the mode branches, which set the hint on searchEdit and hide
        // filterLayout; both are assigned here.
        addSearchHeader();

        if (useType == 0) {
            searchEdit.setHint("请输入商户简称、编号或法人手机号");
        } else if (useType == 1) {
            //连锁店管理
            filterLayout.setVisibility(View.GONE);
            actionBar.getTitleTextView().setText("连锁店管理");
            actionBar.getRightTextView().setText("开新店");
            actionBar.getRightTextView().setTextColor(Color.BLACK);
            actionBar.getRightTextView().setVisibility(View.VISIBLE);
            actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
                @Override
                public void onClick() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_TYPE", 1);
                    ActivityUtils.startActivity(bundle, ActSelectMer.class);
                }
            });
        } else if (useType == 2) {
            //商户维护
            filterLayout.setVisibility(View.GONE);
            actionBar.getTitleTextView().setText("商户管理");
            actionBar.getRightTextView().setText("扫设备");
            actionBar.getRightTextView().setTextColor(Color.BLACK);
            actionBar.getRightTextView().setVisibility(View.VISIBLE);
            actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
                @Override
                public void onClick() {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "扫设备");
                    bundle.putString("bottomTip", "请扫描设备条码");
                    // Request code 1001 is not checked on return; onActivityResult instead treats
                    // resultCode 300 as the scan result.
                    ActivityUtils.startActivityForResult(bundle, ActMerList.this.context, QrScanActivity.class, 1001);
                }
            });
        } else if (useType == 3) {
            //商户费率变更
            filterLayout.setVisibility(View.GONE);
            actionBar.getTitleTextView().setText("商户费率变更申请");
            actionBar.getRightTextView().setText("申请记录");
            actionBar.getRightTextView().setTextColor(Color.BLACK);
            actionBar.getRightTextView().setVisibility(View.VISIBLE);
            actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
                @Override
                public void onClick() {
                    ActivityUtils.startActivity(ActMerRateChangeLog.class);
                }
            });
        } else if (useType == 4) {
            //商户结算变更
            filterLayout.setVisibility(View.GONE);
            actionBar.getTitleTextView().setText("商户结算变更申请");
            actionBar.getRightTextView().setText("申请记录");
            actionBar.getRightTextView().setTextColor(Color.BLACK);
            actionBar.getRightTextView().setVisibility(View.VISIBLE);
            actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
                @Override
                public void onClick() {
                    ActivityUtils.startActivity(ActMerAccChangeLog.class);
                }
            });
        } else if (useType == 5) {
            //添加设备，进入添加设备的时候选择商户
            filterLayout.setVisibility(View.GONE);
            actionBar.getTitleTextView().setText("选择商户");

        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every adapter row is a MerEntity.
                MerEntity entity = (MerEntity) ActMerList.this.adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("merchantId", entity.getMerchantId());
                bundle.putString("merchantStatus", entity.getMerchantStatus());
                // pMerchantId is added only for rows that have a parent merchant id.
                if (!TextUtils.isEmpty(entity.getPmerchantId())) {
                    bundle.putString("pMerchantId", entity.getPmerchantId());
                }

                if (useType == 1) {
                    ActivityUtils.startActivity(bundle, ActMerListStore.class);
                } else if (useType == 2) {
                    bundle.putSerializable("data", entity);
                    ActivityUtils.startActivity(bundle, ActMaintainLog.class);
                } else if (useType == 3) {
                    //商户费率申请
                    bundle.putInt("KEY_TYPE", 0);
                    bundle.putSerializable("data", entity);
                    ActivityUtils.startActivityForResult(bundle, ActMerList.this.context, ActMerchantRateChange.class, 10001);
                } else if (useType == 4) {
                    //变更结算信息
                    bundle.putBoolean("xiaowei", entity.getMerchantType() == 3);
                    bundle.putInt("add_merchant_type", 4);
                    bundle.putSerializable("data", entity);
                    ActivityUtils.startActivityForResult(bundle, ActMerList.this.context, ActAuthThree.class, 10001);
                } else if (useType == 5) {
                    //添加设备，选择商户--》添加设备
                    Bundle bundle2 = new Bundle();
                    // Mode 5 can only be reached through the USE_TYPE_KEY extra, so getExtras is
                    // non-null here. All incoming extras are forwarded so the device form receives
                    // whatever the caller passed, with merchant fields added on top.
                    bundle2.putAll(getIntent().getExtras());
                    bundle2.putString("merchantId", entity.getMerchantId());
                    bundle2.putString("contactName", entity.getMerchantName());
                    bundle2.putString("contactPhone", entity.getLoginName());
                    bundle2.putString("PROJECT_NO", entity.getProjectNo());
                    ActivityUtils.startActivity(bundle2, ActAddDeviceInfo.class);
                } else {

                    // Statuses "3" and "99" go through the presenter's checkEditFlag with the
                    // bundle and entity first. "5" opens the detail screen with the cancel
                    // description as ReportDesc. Everything else opens the detail screen directly.
                    switch (entity.getMerchantStatus()) {
                        case "3":
                            getP().checkEditFlag(entity.getMerchantId(), "3", bundle, entity);
                            break;
                        case "5":
                            if (!TextUtils.isEmpty(entity.getCancelDesc())) {
                                bundle.putString("ReportDesc", entity.getCancelDesc());
                            }
                            ActivityUtils.startActivity(bundle, ActMerDetail.class);
                            break;
                        case "99":
                            getP().checkEditFlag(entity.getMerchantId(), "99", bundle, entity);
                            break;
                        case "1":
                        case "2":
                        default:
                            ActivityUtils.startActivity(bundle, ActMerDetail.class);
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected int getEmptyLayoutId() {
        // Modes 1 and 2 use their own empty layouts; all others use the base layout.
        if (useType == 1) {
            return R.layout.layout_store_null;
        } else if (useType == 2) {
            return R.layout.layout_maintain_null;
        } else {
            return super.getEmptyLayoutId();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK reloads the list, whichever screen returns it, including the 10001 rate
        // and settlement requests.
        if (resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        } else if (resultCode == 300) {
            if (data != null) {
                String deviceCode = data.getStringExtra("result");
                String address = ImageUtils.parseResult(deviceCode);
                getP().checkMaintenance(address);
            }
        }
    }

    @Override
    public void loadData() {
        // Reads the box on every load, so the keyword sent is the current text even without a
        // search action.
        if (searchEdit != null) {
            keyword = searchEdit.getText().toString();
        }
        // The second argument is fixed per mode: 1 sends "6", 2 sends "9", 3 sends "10", 4 sends
        // "11", 5 sends "0", and otherwise defaultStatus. For example, mode 3 sends (pageIndex,
        // "10", businessType, statusFilter, keyword).
        if (useType == 1) {
            getP().loadMerchantPage(pageIndex, "6", businessType, statusFilter, keyword);
        } else if (useType == 2) {
            getP().loadMerchantPage(pageIndex, "9", businessType, statusFilter, keyword);
        } else if (useType == 3) {
            getP().loadMerchantPage(pageIndex, "10", businessType, statusFilter, keyword);
        } else if (useType == 4) {
            getP().loadMerchantPage(pageIndex, "11", businessType, statusFilter, keyword);
        } else if (useType == 5) {
            // Mode 5 ignores statusFilter and always sends "4".
            getP().loadMerchantPage(pageIndex, "0", businessType, "4", keyword);
        } else {
            getP().loadMerchantPage(pageIndex, defaultStatus, businessType, statusFilter, keyword);
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter receives the mode so it can draw rows differently for each use.
        return new BussinessAdapterV2(useType);
    }
}
