/*
 * Shows a paged merchant list whose behavior depends on the "USE_TYPE_KEY" launch mode. Mode 0,
 * the default, is the general list with status and category filters; modes 1 to 4 hide the
 * filters, retitle the screen, add a right action-bar button and send item taps to a mode-specific
 * screen. loadData maps the mode to a presenter query, and the presenter hands pages back through
 * showMerchantList; the mode also picks the adapter and the empty layout. Searches, filter choices
 * and RESULT_OK replies from launched screens reload from the first page through
 * refreshLayout.autoRefresh, while a scan started in mode 2 returns through onActivityResult and
 * is checked by the presenter.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.activity.home.auth.AuthOneActivity;
import com.taldalix.taldalix_agent.activity.home.auth.AuthThreeActivity;
import com.taldalix.taldalix_agent.adapter.BussinessAdapter;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.persenter.BusinessListPresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.utils.ImageUtils;
import com.taldalix.taldalix_agent.view.MerchantTypePopup;
import com.taldalix.taldalix_agent.view.MerStatusPopup;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import per.goweii.actionbarex.listener.OnRightTextClickListener;

public class BusinessListAct extends BaseRefreshActivity<BusinessListPresenter> {
    LinearLayout filterLayout;
    TextView countText;
    MerStatusPopup statusPopup;
    MerchantTypePopup categoryPopup;
    private String keyword;
    /**
     * Category chosen in the type popup; it stays null until the user picks one and is passed to
     * the presenter as it is.
     */
    Integer categoryFilter;
    private int useType = 0;
    /**
     * Status sent to the presenter only in mode 0 and other unlisted modes; it starts as "0" and
     * is replaced by the dataStatus of the status popup's choice, while modes 1 to 3 send fixed
     * status codes instead.
     */
    String statusFilter = "0";
    @Override
    public BusinessListPresenter newP() {
        return new BusinessListPresenter();
    }


    /**
     * 展示商户列表
     */

    public void showMerchantList(MerchantFatherBean bean) {

        // Appends on load-more and otherwise replaces the list, so a refresh, search or filter
        // change never keeps stale rows.
        if (isLoadingMore) {
            adapter.addData(bean.getTotalList());
        } else {

            adapter.setNewData(bean.getTotalList());
        }
        countText.setText("当前数量：" + bean.getTotalCount());
        showNoMoreFooter(bean.getTotalCount());
    }

@Override
public void initData(Bundle savedInstanceState) {
    // Read before super.initData, so that createAdapter and loadData, if reached from the base
    // setup, see the intent's mode; createAdapter passes it straight to BussinessAdapter.
    useType = getIntent().getIntExtra("USE_TYPE_KEY", 0);
    super.initData(savedInstanceState);
    actionBar.getTitleTextView().setText("商户列表");
    // Has to run before the mode branches below, because it assigns filterLayout, which those
    // branches hide.
    initSearchBar();

    if (useType == 1) {
        filterLayout.setVisibility(View.GONE);
        actionBar.getTitleTextView().setText("连锁店管理");

        actionBar.getRightTextView().setText("开新店");
        actionBar.getRightTextView().setTextColor(Color.BLACK);
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        // Mode 1: the right button opens SelectMerAct with "KEY_TYPE" 1.
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_TYPE", 1);

                ActivityUtils.startActivity(bundle, SelectMerAct.class);
            }
        });
    } else if (useType == 2) {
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
                // Request code 1001 starts the scanner, but its reply is recognised in
                // onActivityResult by result code 300, not by this request code.
                ActivityUtils.startActivityForResult(bundle, context, QrScanActivity.class, 1001);
            }
        });
    } else if (useType == 3) { //费率变更
        filterLayout.setVisibility(View.GONE);
        actionBar.getTitleTextView().setText("商户费率申请");
        actionBar.getRightTextView().setText("申请记录");
        actionBar.getRightTextView().setTextColor(Color.BLACK);
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                ActivityUtils.startActivity(MerRateChangeLogAct.class);
            }
        });
    } else if (useType == 4) {
        filterLayout.setVisibility(View.GONE);
        actionBar.getTitleTextView().setText("商户结算变更申请");
        actionBar.getRightTextView().setText("申请记录");
        actionBar.getRightTextView().setTextColor(Color.BLACK);
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                ActivityUtils.startActivity(MerAccChangeLogActivity.class);
            }
        });
    }

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MerchantBean item = (MerchantBean) BusinessListAct.this.adapter.getItem(position);

            Bundle bundle = new Bundle();
            // Every route gets "merchantId"; "pMerchantId" is added only when the item has a
            // non-empty one.
            bundle.putString("merchantId", item.getMerchantId());

            if (!TextUtils.isEmpty(item.getpMerchantId())) {
                bundle.putString("pMerchantId", item.getpMerchantId());
            }

            // Mode 1 opens the store list and mode 2 the maintenance log; modes 3 and 4 start the
            // rate or settlement change for a result with request 10001, so a RESULT_OK reply
            // reloads this list.
            if (useType == 1) {
                ActivityUtils.startActivity(bundle, MerListStoreAct.class);
            } else if (useType == 2) {
                bundle.putSerializable("data", item);
                ActivityUtils.startActivity(bundle, MaintainLogAct.class);
            } else if (useType == 3) { // 费率变更
                bundle.putString("merchantId", item.getMerchantId());
                bundle.putInt("KEY_TYPE", 0); //0费率变更
                bundle.putSerializable("data", item);
                ActivityUtils.startActivityForResult(bundle, context, MerchantRateChangeActivity.class, 10001);
            } else if (useType == 4) { // 结算变更
                bundle.putString("merchantId", item.getMerchantId());
                // "xiaowei" is true only when the merchant type is 3.
                bundle.putBoolean("xiaowei", 3 == item.getMerchantType());
                bundle.putInt("add_merchant_type", 4); //4结算变更
                bundle.putSerializable("data", item); // MerchantBean
                ActivityUtils.startActivityForResult(bundle, context, AuthThreeActivity.class, 10001);
            } else {
                // Mode 0 with audit status 2 or 4 sends the merchant back to AuthOneActivity:
                // without a YinlianMerchantNo it opens as add type 1 with auth code type 1 and any
                // report description, otherwise as add type 2 carrying the audit description map
                // under "reason_key".
                if (item.getAuditStatus() == 2 || item.getAuditStatus() == 4) {
                    if (TextUtils.isEmpty(item.getYinlianMerchantNo())) {
                        bundle.putInt("add_merchant_type", 1);
                        bundle.putInt("NET_AUTH_CODE_TYPE", 1);
                        if (!TextUtils.isEmpty(item.getReportDesc())) {
                            bundle.putString("ReportDesc", item.getReportDesc());
                        }
                        ActivityUtils.startActivity(bundle, AuthOneActivity.class);
                    } else {
                        bundle.putInt("add_merchant_type", 2);
                        bundle.putSerializable("reason_key", item.getAuditDescMap());
                        ActivityUtils.startActivity(bundle, AuthOneActivity.class);
                    }
                } else {

                    // Otherwise the merchant status decides: "1", "2" and any unlisted value open
                    // NetInfoShowAct, "3" repeats the AuthOneActivity split used for the audit
                    // case above, and "99" opens AuthOneActivity as add type 1 without the extra
                    // keys. Example: audit status 1, merchant status "3" and an empty
                    // YinlianMerchantNo land in AuthOneActivity with add type 1.
                    switch (item.getMerchantStatus()) {
                        case "1":
                            ActivityUtils.startActivity(bundle, NetInfoShowAct.class);
                            break;
                        case "2":
                            ActivityUtils.startActivity(bundle, NetInfoShowAct.class);
                            break;
                        case "3":
                            if (TextUtils.isEmpty(item.getYinlianMerchantNo())) {
                                bundle.putInt("add_merchant_type", 1);
                                bundle.putInt("NET_AUTH_CODE_TYPE", 1);
                                if (!TextUtils.isEmpty(item.getReportDesc())) {
                                    bundle.putString("ReportDesc", item.getReportDesc());
                                }
                                ActivityUtils.startActivity(bundle, AuthOneActivity.class);
                            } else {
                                bundle.putInt("add_merchant_type", 2);
                                bundle.putSerializable("reason_key", item.getAuditDescMap());
                                ActivityUtils.startActivity(bundle, AuthOneActivity.class);
                            }
                            break;
                        case "99":
                            bundle.putInt("add_merchant_type", 1);
                            ActivityUtils.startActivity(bundle, AuthOneActivity.class);
                            break;
                        default:
                            ActivityUtils.startActivity(bundle, NetInfoShowAct.class);
                            break;
                    }
                }
            }
        }
    });
}

    /**
     * 显示消息
     */
    public void showMessage(String msg) {
        // Shows msg in a MessageDialog titled "提示".
        MessageDialog.show(context, "提示", msg);
    }

    /**
     * 跳转维修日志
     */
    public void openMaintainLog(MerchantBean item) {
        // Opens MaintainLogAct with the merchant under "data", the same key that mode 2 item taps
        // use.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", item);

        ActivityUtils.startActivity(bundle, MaintainLogAct.class);
    }

    @Override
    protected int getEmptyLayoutId() {
        // Modes 1 and 2 have their own empty-state layouts; every other mode uses the base class's
        // layout.
        if (useType == 1) {
            return R.layout.layout_store_null;
        } else if (useType == 2) {
            return R.layout.layout_maintain_null;
        } else {
            return super.getEmptyLayoutId();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK reply from any launched screen reloads the list. Result code 300 is treated
        // as a scanner reply whatever the request code: the "result" extra goes through
        // ImageUtils.parseResult and the parsed code is handed to the presenter's checkMaintain,
        // while a 300 with no data intent is ignored.
        if (resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        } else if (resultCode == 300) {
            if (data != null) {
                String code = data.getStringExtra("result");
                code = ImageUtils.parseResult(code);
                getP().checkMaintain(code);
            }
        }
    }

    @Override
    public void loadData() {
        // Modes 1, 2 and 3 query merchants with the fixed status strings "9", "12" and "13" plus
        // the current category and keyword; mode 4 loads settlement info by page and keyword only;
        // every other mode, including 0, uses the status chosen in the popup.
        if (useType == 1) {
            getP().loadMerchantList(pageIndex, "9", categoryFilter, keyword);
        } else if (useType == 2) { //维护商户列表
            getP().loadMerchantList(pageIndex, "12", categoryFilter, keyword);
        } else if (useType == 3) { //费率变更

            getP().loadMerchantList(pageIndex, "13", categoryFilter, keyword);
        } else if (useType == 4) { //结算变更

            getP().loadSettleInfoList(pageIndex, keyword);
        } else {
            getP().loadMerchantList(pageIndex, statusFilter, categoryFilter, keyword);
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter receives the mode, so useType must already be set when this is called.
        return new BussinessAdapter(useType);
    }


    private void initSearchBar() {
        View searchBar = LayoutInflater.from(context).inflate(R.layout.layout_search_mer_status, null);
        getHeaderLayout().addView(searchBar, 0);
        // Looked up through the activity rather than through searchBar, after the search bar is
        // attached to the header; both popups use it as their anchor.
        filterLayout = findViewById(R.id.ll_filter);

        setupSearchAndFilters(searchBar);
        countText = searchBar.findViewById(R.id.tv_num);
    }

    private void setupSearchAndFilters(View searchBar) {
        // 搜索框
        ClearNormalEditText searchEdit = searchBar.findViewById(R.id.et_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false so the
                // default editor handling still runs.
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
                // Clearing the box reloads without a keyword; the status and category filters stay
                // as they were.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    keyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
        // 商户状态选择
        TextView statusView = searchBar.findViewById(R.id.tv_select_status);
        View statusLayout = searchBar.findViewById(R.id.ll_select_status);
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on the first tap and reused afterwards, so its listener is
                // attached once; each choice updates the label text, color and icon, stores
                // dataStatus in statusFilter and reloads.
                if (statusPopup == null) {
                    statusPopup = new MerStatusPopup(context);
                    statusPopup.setListener(new MerStatusPopup.StatusSelectListener() {
                        @Override
                        public void onSelect(String text, String dataStatus) {
                            statusView.setText(text);
                            statusView.setTextColor(context.getResources().getColor(R.color.mainColor));
                            statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_down, 0);
                            statusFilter = dataStatus;
                            refreshLayout.autoRefresh();
                        }
                    });
                }
                statusPopup.showPopupWindow(filterLayout);
            }
        });
        // 商户经营类别选择
        TextView categoryView = searchBar.findViewById(R.id.tv_select_mer_busness);
        View categoryLayout = searchBar.findViewById(R.id.ll_select_mer_busness);
        categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category popup is created the same lazy way; a choice stores its type in
                // categoryFilter and reloads.
                if (categoryPopup == null) {
                    categoryPopup = new MerchantTypePopup(context);
                    categoryPopup.setTypeSelectListener(new MerchantTypePopup.OnMerTypeSelectListener() {
                        @Override
                        public void onMerTypeSelected(String name, Integer type) {
                            categoryView.setText(name);
                            categoryView.setTextColor(context.getResources().getColor(R.color.mainColor));
                            categoryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_down, 0);
                            categoryFilter = type;
                            refreshLayout.autoRefresh();
                        }
                    });
                }
                categoryPopup.showPopupWindow(filterLayout);
            }
        });
    }
}
