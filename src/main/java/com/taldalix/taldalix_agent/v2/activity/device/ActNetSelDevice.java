/*
 * Lists devices in a paged, pull-to-refresh list and lets the user pick some into a slide-out
 * panel, then acts on the picked set according to the intent's "type" extra. Type 0 submits
 * through ActServicePro, type 1 adds one device, types 2 and 3 unbind, and types 4 and 5 only
 * browse and open details. Selection lives in three places that must agree: selectedMap (device
 * number to position), machineAdapter's list, and selectedCount. refreshSelectState derives the
 * count label and the next button's enabled state from them. Scan results come back through
 * onActivityResult under request codes 1001, 1002 and 1003, which the listener classes in this
 * package start. For type 0 the picks are saved to preferences in onDestroy and restored in
 * initData.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.MachineAdapter;
import com.taldalix.taldalix_agent.adapter.V2NetSectionAdapter;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.AddDeviceBean;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.utils.ImageUtils;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.ActMain;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMerManageH5;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActServicePro;
import com.taldalix.taldalix_agent.v2.presenter.SelDevicePresenter;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import event.MerInfoFinishEvent;
import event.UnbindDeviceEvent;

import log.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * Presenter calls go through getP(), and newP() supplies a SelDevicePresenter.
 */
public class ActNetSelDevice extends XActivity<SelDevicePresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_sel_device;
    }

    public SimpleActionBar actionBar;
    public SmartRefreshLayout refreshLayout;
    public FrameLayout bottomLayout;
    public FrameLayout searchBarLayout;
    public LinearLayout topLayout;
    public RecyclerView contentRecycler;
    /**
     * Read from the "device_type" extra, -1 when absent. It is package-visible because
     * ItemChildClickListener reads it to choose the scan tip.
     */
    int deviceType;
    public RelativeLayout popBox;
    public TextView nextStepButton;
    public FrameLayout shadowLayout;
    public TextView deviceCountView;
    public RecyclerView machineRecycler;
    public TextView selectCountView;
    public ImageView selectCountIcon;
    public ClearNormalEditText searchEdit;
    public TextView selectAllText;
    public TextView hintView;
    public TextView footerView;
    /**
     * Only compared with "2", together with deviceType 5, to decide whether netAdapter shows
     * status.
     */
    String merchantStatus;

    public RelativeLayout clearBoxLayout;

    /**
     * Package-visible so ItemChildClickListener can read rows by position.
     */
    V2NetSectionAdapter netAdapter;
    private MachineAdapter machineAdapter;

    /**
     * Initial backing list for netAdapter. onDeviceListLoaded replaces it through setNewData on
     * page 1.
     */
    private ArrayList deviceList = new ArrayList();
    /**
     * Number of picked devices. It mirrors machineAdapter's list size, and toggleDevice resyncs it
     * from that list before checking limits.
     */
    private int selectedCount = 0;
    private String merchantId;
    /**
     * From the "backupOriMerchantId" extra. When non-empty, the next button stays enabled with
     * zero picks, type 0 loads devices by merchant, and showScanButton does nothing.
     */
    private String backupMerchantId;
    /**
     * True when the select-all button will pick every row; false when its next tap will clear all
     * picks.
     */
    private boolean selectAllPending = true;
    /**
     * Set from the "type" extra in initData. Any value outside 0–5 makes the screen finish.
     */
    public int type = -1;
    private ArrayList machineList = new ArrayList();
    /**
     * Holds page 1's list, the same object passed to setNewData; later pages are appended here
     * before netAdapter is notified.
     */
    private ArrayList netDeviceList = new ArrayList();
    private ArrayList pendingList = new ArrayList();
    /**
     * Parcelable extra used only for type 1: its device number is overwritten with the picked
     * device before addDevice.
     */
    AddDeviceBean addDeviceBean;
    /**
     * Maps a device number to its position. That is the netAdapter row index for taps and
     * select-all, -1 for scanned devices with no row, and the index in the saved list after
     * restoreSelected. Only presence is checked by isSelected.
     */
    private HashMap selectedMap = new HashMap();
    /**
     * Set by ItemChildClickListener before toggling or scanning. onActivityResult for request 1002
     * reads it to pair a scanned fitting with this device.
     */
    SelDeviceBean selectedDevice;
    int deviceTotal = 0;

    /**
     * Handles the four views bound in bindUI: panel toggle, next step, clear panel, and select
     * all.
     */
    private void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fl_container_box:
                // The panel slides in when popBox is INVISIBLE and slides out otherwise, so the
                // visibility after the slide decides the next tap.
                if (popBox.getVisibility() == View.INVISIBLE) {
                    getP().slideInPanel();
                } else {
                    getP().slideOutPanel();
                }
                break;
            case R.id.tv_next_step:
                // data is the panel's live list. tempList is a copy, so appending the merchant's
                // existing devices or the default entry does not change what the panel shows.
                final List data = machineAdapter.getData();
                ArrayList tempList = new ArrayList(data);
                if (type == 0) {
                    int authType = getIntent().getIntExtra("NET_AUTH_CODE_TYPE", 0);
                    // With NET_AUTH_CODE_TYPE 1 the MER_INFO_KEY extra must be present, because
                    // its device list is converted and appended to the submission.
                    if (authType == 1) {
                        MerDetailEntity merInfoDto = (MerDetailEntity) getIntent().getSerializableExtra("MER_INFO_KEY");
                        List merDeviceList = getP().convertDeviceList(merInfoDto.getDeviceList());
                        tempList.addAll(merDeviceList);
                    }
                    if (tempList.size() == 0) {
                        // 未选设备时提交默认机具
                        tempList.add(getP().buildDeviceBean("15"));
                    }
                    // Final alias so the dialog's anonymous listener can capture the list.
                    final ArrayList selectedList = tempList;
                    MessageDialog.show(this, "提示", "确定提交商户？", "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog dialog, View v) {
                            // Passes the whole incoming extras bundle on, plus the device list
                            // under "device_info".
                            router.ActivityJumper.newIntent(context).putSerializable("device_info", selectedList)
                                    .putBundle(getIntent().getExtras())
                                    .to(ActServicePro.class)
                                    .launch();
                            return false;
                        }
                    });
                } else if (type == 1) {
                    // Only the first picked device is used; toggleDevice lets type 1 hold at most
                    // one pick.
                    MessageDialog.show(this, "提示", "确认增加设备？").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog dialog, View v) {
                            SelDeviceBean seldevice = (SelDeviceBean) tempList.get(0);
                            addDeviceBean.setDeviceNo(seldevice.getDeviceNo());
                            getP().addDevice(addDeviceBean);
                            return false;
                        }
                    });
                } else if (type == 2 || type == 3) {
                    // Cloud terminal codes are refused with a toast before any confirmation dialog
                    // is shown.
                    if (BusinessConstants.isCloudTerminalCode(deviceType + "")) {
                        ToastUtils.showShort("该设备不允许解绑");
                        return;
                    }
                    MessageDialog.show(this, "提示", "确认解绑设备？").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog dialog, View v) {
                            // Ticket or speaker types unbind through cancelFittings with the first
                            // picked device's number. All other types send the whole picked list
                            // with merchantId to unbindDevices.
                            if (BusinessConstants.isTicketOrSpeakerType(deviceType)) {
                                getP().cancelFittings(((SelDeviceBean) data.get(0)).getDeviceNo(), 3);

                            } else {
                                getP().unbindDevices(tempList, merchantId);
                            }
                            return false;
                        }
                    });
                }
                break;
            case R.id.rl_machine_box_clear:
                // Clears the panel list and every map entry, then notifies both adapters so rows
                // drop their selected marks, and resets the count before the button state is
                // refreshed.
                machineAdapter.getData().clear();
                Iterator iterator = selectedMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    iterator.remove();
                }
                machineAdapter.notifyDataSetChanged();
                netAdapter.notifyDataSetChanged();
                selectedCount = 0;
                refreshSelectState();
                break;
            case R.id.tv_sel_all_device:
                // Select all puts every non-null row into the panel and maps each device number to
                // its index. Example: rows [A, B, C] give map {A:0, B:1, C:2}, count 3, and the
                // label flips to "全删".
                if (selectAllPending) {
                    selectAllText.setText("全删");
                    List list = new ArrayList();
                    List nl = netAdapter.getData();
                    // The map is cleared first so entries from earlier picks or a restored list do
                    // not linger beside the new set.
                    selectedMap.clear();
                    for (SelDeviceBean selDeviceBean : netAdapter.getData()) {
                        if (selDeviceBean != null) {
                            list.add(selDeviceBean);
                            selectedMap.put(selDeviceBean.getDeviceNo(), nl.indexOf(selDeviceBean));
                        }
                    }
                    machineAdapter.setNewData(list);
                    this.selectedCount = list.size();
                    selectAllPending = false;
                } else {
                    // Second tap: labels the button "全选" again and drops every pick, leaving the
                    // map and panel empty.
                    selectAllText.setText("全选");
                    selectAllPending = true;
                    machineAdapter.getData().clear();
                    Iterator it = selectedMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        it.remove();
                    }
                    selectedCount = 0;
                }
                // Both adapters are refreshed because netAdapter draws its selection marks from
                // selectedMap through isSelected.
                machineAdapter.notifyDataSetChanged();
                netAdapter.notifyDataSetChanged();
                refreshSelectState();
                break;
        }
    }

    /**
     * Shows the count and styles the next button. With count 0 or less and no backupMerchantId,
     * the button is greyed and unclickable and select all is reset to its picking state. In every
     * other case it is green and clickable. Example: count 0 with backupMerchantId set still
     * enables the button.
     */
    private void refreshSelectState() {
        selectCountView.setText("" + selectedCount);
        if (selectedCount <= 0) {
            if (TextUtils.isEmpty(backupMerchantId)) {
                selectCountView.setTextColor(Color.LTGRAY);
                selectCountIcon.setImageResource(R.mipmap.bg_white);
                nextStepButton.setBackgroundColor(getResources().getColor(R.color.issue_device_normal_color));
                nextStepButton.setClickable(false);
                selectAllText.setText("全选");
                selectAllPending = true;
                return;
            }
        }
        selectCountView.setTextColor(Color.WHITE);
        selectCountIcon.setImageResource(R.mipmap.bg_green);
        nextStepButton.setBackgroundColor(getResources().getColor(R.color.issue_device_color));
        nextStepButton.setClickable(true);
    }

    /**
     * Replaces row selection with scan-to-unbind: the title bar's right text starts
     * ScanClickListener (request 1003), row checkboxes and the bottom bar are hidden, and a footer
     * hint is shown.
     */
    private void showUnbindMode() {
        actionBar.getRightTextView().setText("解绑设备");
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.getRightTextView().setOnClickListener(new ScanClickListener(this));
        netAdapter.setShowSelect(false);
        bottomLayout.setVisibility(View.GONE);
        footerView.setText("*点击解绑设备对设备进行扫码解绑");
        footerView.setVisibility(View.VISIBLE);
    }

    /**
     * Binds every view field; initData dereferences these fields, so binding has to happen first.
     * The four clickable IDs all route into onViewClick.
     */
    @Override
    public void bindUI(View view) {
        actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl);
        bottomLayout = (FrameLayout) view.findViewById(R.id.fl_bottom);
        searchBarLayout = (FrameLayout) view.findViewById(R.id.fl_search_bar);
        topLayout = (LinearLayout) view.findViewById(R.id.ll_top);
        contentRecycler = (RecyclerView) view.findViewById(R.id.rcv_content);
        popBox = (RelativeLayout) view.findViewById(R.id.ll_pop_box);
        nextStepButton = (TextView) view.findViewById(R.id.tv_next_step);
        shadowLayout = (FrameLayout) view.findViewById(R.id.fl_shadow_color);
        deviceCountView = (TextView) view.findViewById(R.id.tv_device_count);
        machineRecycler = (RecyclerView) view.findViewById(R.id.rv_machine_box);
        selectCountView = (TextView) view.findViewById(R.id.tv_sel_count);
        selectCountIcon = (ImageView) view.findViewById(R.id.iv_sel_count);
        searchEdit = (ClearNormalEditText) view.findViewById(R.id.et_search_device_no);
        selectAllText = (TextView) view.findViewById(R.id.tv_sel_all_device);
        hintView = (TextView) view.findViewById(R.id.tv_hint);
        footerView = (TextView) view.findViewById(R.id.tv_footer);
        clearBoxLayout = (RelativeLayout) view.findViewById(R.id.rl_machine_box_clear);
        view.findViewById(R.id.fl_container_box).setOnClickListener(v -> onViewClick(v));
        view.findViewById(R.id.tv_next_step).setOnClickListener(v -> onViewClick(v));
        view.findViewById(R.id.rl_machine_box_clear).setOnClickListener(v -> onViewClick(v));
        view.findViewById(R.id.tv_sel_all_device).setOnClickListener(v -> onViewClick(v));
    }

    /**
     * Reads the extras, configures netAdapter and the buttons per type, builds both adapters,
     * wires refresh, search and item listeners, then restores picks or starts device checks,
     * ending with refreshSelectState.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(v -> finish());
        // Only in this mode is the screen registered with EventBus and given a "关闭" button. That
        // button posts MerInfoFinishEvent, which merInfoFinish receives on the main thread to
        // finish this screen.
        if (getIntent().getIntExtra("add_merchant_type", -1) == 1) {
            EventBus.getDefault().register(this);
            actionBar.getRightTextView().setVisibility(View.VISIBLE);
            actionBar.getRightTextView().setText("关闭");
            actionBar.getRightTextView().setOnClickListener(v -> {
                EventBus.getDefault().post(new MerInfoFinishEvent());
            });
        }
        // getExtras() must not be null here, since it is dereferenced for each value.
        merchantStatus = getIntent().getExtras().getString("merchantStatus");
        deviceType = getIntent().getExtras().getInt("device_type", -1);
        deviceTotal = getIntent().getExtras().getInt("device_count", 0);
        deviceCountView.setText("当前数量：" + deviceTotal);
        actionBar.getTitleTextView().setText(BusinessConstants.getDeviceType(deviceType).getDeviceTypeName());
        type = getIntent().getIntExtra("type", -1);
        addDeviceBean = getIntent().getParcelableExtra("addDeviceBean");
        merchantId = getIntent().getExtras().getString("merchantId");
        backupMerchantId = getIntent().getExtras().getString("backupOriMerchantId");
        // Kept unclickable until the refreshSelectState call at the end of initData decides from
        // the restored picks.
        nextStepButton.setClickable(false);
        // Created before the type branches because they set its selection and display flags.
        netAdapter = new V2NetSectionAdapter(deviceList, this);
        if (type == 0) {
            nextStepButton.setText("提交入网");
            selectAllText.setVisibility(View.VISIBLE);
            deviceCountView.setVisibility(View.VISIBLE);
            // A PROJECT_NO extra triggers checkScanBind for types 0 and 1.
            String originNo = getIntent().getStringExtra("PROJECT_NO");
            if (!TextUtils.isEmpty(originNo)) {
                getP().checkScanBind(originNo);
            }
        } else if (type == 1) {
            nextStepButton.setText("增机");
            selectAllText.setVisibility(View.INVISIBLE);
            deviceCountView.setVisibility(View.GONE);
            String originNo = getIntent().getStringExtra("PROJECT_NO");
            if (!TextUtils.isEmpty(originNo)) {
                getP().checkScanBind(originNo);
            }
        } else if (type == 2 || type == 3) {
            nextStepButton.setText("解绑");
            selectAllText.setVisibility(View.VISIBLE);
            deviceCountView.setVisibility(View.VISIBLE);
            // Multi-select, single-select and status display are chosen from the device type, and
            // status only when merchantStatus is "2" and deviceType is 5.
            if (BusinessConstants.isSpecialDeviceType(deviceType)) {
                netAdapter.setAllowMultiSelect(true);
            } else {
                netAdapter.setAllowMultiSelect(false);
            }
            if (BusinessConstants.isCardOrSoundBoxType(deviceType)) {
                netAdapter.setSingleSelect(true);
            } else {
                netAdapter.setSingleSelect(false);
            }
            if (TextUtils.equals(merchantStatus, "2") && deviceType == 5) {
                netAdapter.setShowStatus(true);
            } else {
                netAdapter.setShowStatus(false);
            }
            // When isYWY() is true the bottom bar is hidden and loadBmConf is requested. Otherwise
            // card or sound box codes switch to scan-to-unbind through showUnbindMode.
            if (UserSession.getUser().isYWY()) {
                bottomLayout.setVisibility(View.GONE);
                getP().loadBmConf();
            } else {
                if (BusinessConstants.isCardOrSoundBoxCode(deviceType + "")) {
                    showUnbindMode();
                }
            }
        } else if (type == 4 || type == 5) {
            // Browse types hide the bottom bar and put the adapter in mode 2; tapping a row body
            // then opens ActDeviceDetail.
            bottomLayout.setVisibility(View.GONE);
            netAdapter.setMode(2);
        } else {
            // finish() does not return, so the rest of initData still runs after this toast.
            ToastUtils.showShort("请传递type值");
            finish();
        }
        contentRecycler.setLayoutManager(new LinearLayoutManager(this));
        contentRecycler.setAdapter(netAdapter);
        // Shown whenever netAdapter has no rows.
        netAdapter.setEmptyView(R.layout.layout_jiju_empty, contentRecycler);
        machineAdapter = new MachineAdapter(machineList);
        machineAdapter.setFooterView(getP().createSpacerView());
        machineRecycler.setLayoutManager(new LinearLayoutManager(this));
        machineRecycler.setAdapter(machineAdapter);
        SPUtils.getInstance().getString("mobile");
        SPUtils.getInstance().getString("mer_login_name");
        SPUtils.getInstance().getString("agent_id_key");
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh and search restart at page 1, re-enable load-more and remove the end
        // footer that onDeviceListLoaded adds once every row is loaded.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getP().pageIndex = 1;
                ActNetSelDevice.this.refreshLayout.setEnableLoadMore(true);
                netAdapter.removeAllFooterView();
                loadDeviceList();
            }
        });
        // Load-more reuses loadDeviceList; pageIndex is not changed here.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadDeviceList();
            }
        });
        netAdapter.setOnItemChildClickListener(new ItemChildClickListener(this));
        netAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.showShort("item click");
            }
        });
        netAdapter.setListener(new V2NetSectionAdapter.OnDeviceSelectListener() {
        });
        // Any touch on the shade behind the panel slides it out and is consumed, so touches do not
        // reach the list underneath.
        shadowLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getP().slideOutPanel();
                return true;
            }
        });
        // Removing from the panel: the map entry and list item go first, then netAdapter redraws
        // that device's row and the count is recomputed from the panel size.
        machineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read before removal because its device number is needed afterwards.
                SelDeviceBean sel = machineAdapter.getData().get(position);
                selectedMap.remove(sel.getDeviceNo());
                machineAdapter.getData().remove(position);
                netAdapter.refreshItem(sel.getDeviceNo());
                machineAdapter.notifyItemRemoved(position);
                selectedCount = machineAdapter.getData().size();
                refreshSelectState();
            }
        });
        // The search key triggers autoRefresh, which runs onRefresh and loads page 1 filtered by
        // the current text.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshLayout.autoRefresh();
                    KeyboardUtils.hideSoftInput(searchEdit);
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Clearing the text refreshes again, so the unfiltered list comes back.
                if (TextUtils.isEmpty(s)) {
                    ActNetSelDevice.this.refreshLayout.autoRefresh();
                }
            }
        });
        // Type 0 restores saved picks. For card types of type 0 or 1 the search and top areas are
        // hidden, because loadDeviceList fetches nothing for them and devices are added by
        // scanning.
        if (type == 0) {
            restoreSelected();
            if (BusinessConstants.isCardTypeCode(deviceType + "")) {
                footerView.setVisibility(View.VISIBLE);
                footerView.setText("*右上角支持多次扫码绑定多张台牌\n*确认绑定台牌信息后点击提交入网");
                searchBarLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
            }
        } else if (type == 1) {
            if (BusinessConstants.isCardTypeCode(deviceType + "")) {
                footerView.setVisibility(View.VISIBLE);
                footerView.setText("*确认绑定台牌信息后点击增机");
                searchBarLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
            }
        }
        if (type == 1) {
            // Only smart POS or sweep types in add mode check whether the merchant has the
            // function open.
            if (BusinessConstants.isSmartPosOrSweepType(deviceType)) {
                getP().checkMerchantOpenFunc(merchantId);
            }
        }
        // A code passed in BUNDLE_KEY1 is checked at once and the scan button is offered.
        String deviceCode = getIntent().getStringExtra("BUNDLE_KEY1");
        if (!TextUtils.isEmpty(deviceCode)) {
            getP().checkDevice(deviceCode, merchantId);
            showScanButton();
        }
        refreshSelectState();
    }

    public void setBottomVisible(boolean show) {
        if (show) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    public boolean isSelected(String deviceNo) {
        return selectedMap.get(deviceNo) != null;
    }

    /**
     * @param position 为 -1 时刷新整个列表
     */
    final void toggleDevice(SelDeviceBean data, int position) {
        // Resynced from the panel so the limits below count real picks, not a stale counter.
        selectedCount = machineAdapter.getData().size();
        if (selectedMap.get(data.getDeviceNo()) == null) {
            // Add mode and ticket or speaker types allow one pick; a second one is refused with a
            // toast and nothing changes.
            if (type == 1 && selectedCount > 0) {
                ToastUtils.showShort("每次仅支持增机一台设备");
                return;
            }
            if (BusinessConstants.isTicketOrSpeakerType(deviceType) && selectedCount > 0) {
                ToastUtils.showShort("每次仅支持增机一台设备");
                return;
            }
            selectedCount += 1;
            selectedMap.put(data.getDeviceNo(), position);
            machineAdapter.addData(data);
        } else if (position != -1) {
            selectedCount -= 1;
            selectedMap.remove(data.getDeviceNo());
            machineAdapter.removeByDeviceNo(data.getDeviceNo());
        }
        refreshSelectState();
        // -1 means the device has no known row, so the whole list is redrawn; otherwise only that
        // row changes.
        if (position == -1) {
            netAdapter.notifyDataSetChanged();
        } else {
            netAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Reloads picks that onDestroy saved under "selectDevices". Null entries are skipped, but
     * positions come from the parsed list. Example: [A, null, B] gives panel [A, B], map {A:0,
     * B:2} and count 2.
     */
    private void restoreSelected() {
        String content = SPUtils.getInstance().getString("selectDevices");
        if (!TextUtils.isEmpty(content)) {
            List<SelDeviceBean> sls = JsonUtils2.parseJsonArray(content, SelDeviceBean.class);
            List<SelDeviceBean> ns = new ArrayList<>();
            for (SelDeviceBean sl : sls) {
                if (sl == null) continue;
                ns.add(sl);
                selectedMap.put(sl.getDeviceNo(), sls.indexOf(sl));
            }
            machineAdapter.setNewData(ns);
            selectedCount = ns.size();
            refreshSelectState();
        }
    }

    @Override
    public SelDevicePresenter newP() {
        return new SelDevicePresenter();
    }

    @Override
    public void disDialog() {
        super.disDialog();
    }

    /**
     * Chooses the presenter query by type, passing the search box text. The second argument is 7
     * for types 2 and 3, 4 for type 4, and 2 otherwise. Type 0 with backupMerchantId loads by
     * merchant instead.
     */
    public void loadDeviceList() {
        if ((type == 0 || type == 1) && BusinessConstants.isCardTypeCode(deviceType + "")) {
            // 台牌入网或增机时不拉取设备列表
        } else if (type == 2 || type == 3) {
            getP().loadDevicePage(deviceType, 7, merchantId, searchEdit.getText().toString());
        } else if (type == 5) {
            getP().loadDevicePage(deviceType, 2, merchantId, searchEdit.getText().toString());
        } else if (type == 4) {
            getP().loadDevicePage(deviceType, 4, merchantId, searchEdit.getText().toString());
        } else if (type == 0) {
            if (!TextUtils.isEmpty(backupMerchantId)) {
                getP().loadDeviceListByMerchant(backupMerchantId, merchantId);
            } else {
                getP().loadDevicePage(deviceType, 2, merchantId, searchEdit.getText().toString());
            }
        } else if (type == 1) {
            getP().loadDevicePage(deviceType, 2, merchantId, searchEdit.getText().toString());
        } else {
            getP().loadDevicePage(deviceType, 2, merchantId, searchEdit.getText().toString());
        }
    }

    /**
     * A scanned number is taken only when resultCode is 300 and data is non-null, and it is
     * normalised by parseScanResult. Otherwise deviceNo stays empty and the empty checks below
     * skip the action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String deviceNo = "";
        if (resultCode == 300 && data != null) {
            deviceNo = data.getStringExtra("result");
            deviceNo = ImageUtils.parseScanResult(deviceNo);
        }
        switch (requestCode) {
            // 1001 comes from ScanSnClickListener.
            case 1001:
                if (!TextUtils.isEmpty(deviceNo)) {
                    getP().checkDevice(deviceNo, merchantId);
                }
                break;
            // 1002 comes from the row scan icon. With 300 the fitting is saved against
            // selectedDevice, with the argument order swapped for ticket or speaker types. With
            // 400 an H5 page opens.
            case 1002:
                switch (resultCode) {
                    case 300:
                        if (!TextUtils.isEmpty(deviceNo)) {
                            if (BusinessConstants.isTicketOrSpeakerType(deviceType)) {
                                getP().saveFittingSn(deviceNo, selectedDevice.getDeviceNo());
                            } else {
                                getP().saveFittingSn(selectedDevice.getDeviceNo(), deviceNo);
                            }
                        }
                        break;
                    case 400:
                        Bundle bundle = new Bundle();
                        // Example: deviceType 5, device "S1" and merchant "M1" give
                        // "/#/pages/device-relevance/device-relevance?deviceType=5&sn=S1&merchantId=M1".
                        bundle.putString("BUNDLE_KEY1", String.format("%s?deviceType=%d&sn=%s&merchantId=%s", "/#/pages/device-relevance/device-relevance", deviceType, selectedDevice.getDeviceNo(), merchantId));
                        ActivityUtils.startActivity(bundle, ActMerManageH5.class);
                        break;
                }
                break;
            // 1003 comes from ScanClickListener; a single scanned device is confirmed and then
            // unbound.
            case 1003:
                if (!TextUtils.isEmpty(deviceNo)) {
                    final String scannedNo = deviceNo;
                    MessageDialog.show(
                                            context,
                                            "提示",
                                            "设备号：" + deviceNo + "\n可以解绑，是否进行解绑？",
                                            "解绑",
                                            "取消")
                            .setOnOkButtonClickListener(
                                    new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            getP().unbindDevice(scannedNo, merchantId);
                                            return false;
                                        }
                                    });
                }
                break;
        }
    }

    /**
     * A visible hint is the flag showAddSuccessDialog checks to tell a repeated add.
     */
    public void showHint() {
        hintView.setVisibility(View.VISIBLE);
    }

    /**
     * Non-cancelable, left-aligned notice whose OK leads on to showAddSuccessDialog.
     */
    public void showAddTip() {
        MessageDialog.show(this, R.string.str_tip, R.string.str_device_tip2).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                showAddSuccessDialog();
                return false;
            }
        }).setCancelable(false).setMessageTextInfo(new TextInfo().setGravity(GravityCompat.START));
    }

    /**
     * If the hint is visible, the user is told the device is already being added and is returned
     * to ActMain. Otherwise "继续增机" returns to ActAddDeviceInfo and "返回首页" to ActMain, in both
     * cases without finishing the target itself.
     */
    public void showAddSuccessDialog() {
        if (hintView.getVisibility() == View.VISIBLE) {
            ToastUtils.showShort("该设备已在增机中，请勿重复提交");
            ActivityUtils.finishToActivity(ActMain.class, false);
        } else {
            MessageDialog.show(
                            this,
                            "提示",
                            "增机成功!",
                            "继续增机",
                            "返回首页")
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            ActivityUtils.finishToActivity(ActAddDeviceInfo.class, false);
                            return false;
                        }
                    }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            ActivityUtils.finishToActivity(ActMain.class, false);
                            return false;
                        }
                    }).setCancelable(false);
        }
    }

    /**
     * OK broadcasts UnbindDeviceEvent and reloads the list so unbound devices disappear.
     */
    public void showUnbindResult(String msg) {
        MessageDialog.show(this, "提示", msg, "确定").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                EventBus.getDefault().post(new UnbindDeviceEvent());
                ActNetSelDevice.this.refreshLayout.autoRefresh();
                return false;
            }
        });
    }

    /**
     * After confirmation, card types reject a number already listed, append a new "TP" row and
     * pick it at its new index. Example: 3 rows, so the new one is picked at index 3. Other types
     * pick the number with position -1, adding no row.
     */
    public void confirmBindDevice(final String sn) {
        MessageDialog.show(
                        context,
                        "提示",
                        "设备号：" + sn + "\n可以使用，是否进行绑定？",
                        "绑定",
                        "取消")
                .setOnOkButtonClickListener(
                        new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                if (BusinessConstants.isCardTypeCode(deviceType + "")) {
                                    AppLogger.log("台牌增机确定");
                                    for (SelDeviceBean bean : netAdapter.getData()) {
                                        if (TextUtils.equals(bean.getDeviceNo(), sn)) {
                                            ToastUtils.showShort("设备sn重复");
                                            return false;
                                        }
                                    }
                                    SelDeviceBean addDevice = new SelDeviceBean();
                                    addDevice.setDeviceNo(sn);
                                    addDevice.setDeviceModel("TP");
                                    netAdapter.addData(addDevice);
                                    netAdapter.notifyDataSetChanged();
                                    toggleDevice(addDevice, netAdapter.getData().size() - 1);
                                } else {
                                    SelDeviceBean deviceBean = new SelDeviceBean();
                                    deviceBean.setDeviceNo(sn);
                                    toggleDevice(deviceBean, -1);
                                }
                                return false;
                            }
                        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void merInfoFinish(MerInfoFinishEvent event) {
        this.finish();
    }

    /**
     * Does nothing when backupMerchantId is set. Otherwise it swaps the right text for a scan icon
     * that starts ScanSnClickListener (request 1001).
     */
    public void showScanButton() {
        if (!TextUtils.isEmpty(backupMerchantId)) {
            return;
        }
        actionBar.getRightTextView().setVisibility(View.GONE);
        actionBar.getRightImageView().setImageResource(R.mipmap.icon_scan);
        actionBar.getRightImageView().setVisibility(View.VISIBLE);
        actionBar.setOnRightImageClickListener(new ScanSnClickListener(this));
    }

    /**
     * Ends both the refresh and load-more animations, whichever is running.
     */
    public void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public void onActivateSuccess() {
        refreshLayout.autoRefresh();
        ToastUtils.showShort("激活成功");
    }

    /**
     * For type 0 the panel's picks are stored as JSON under "selectDevices", or the key is removed
     * when none are picked, so the next restoreSelected sees the latest set.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(ActNetSelDevice.this);
        super.onDestroy();
        if (type == 0) {
            List<SelDeviceBean> deviceNos = machineAdapter.getData();
            if (deviceNos.size() > 0) {
                String content = JsonUtils2.toJson(deviceNos);
                SPUtils.getInstance().put("selectDevices", content);
            } else {
                if (SPUtils.getInstance().contains("selectDevices")) {
                    SPUtils.getInstance().remove("selectDevices");
                }
            }
        }
    }

    /**
     * Every resume reloads the list, except for card types in types 0 and 1, which have no fetched
     * list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ((type == 0 || type == 1) && BusinessConstants.isCardTypeCode(deviceType + "")) {
            // 台牌入网或增机时不自动刷新
        } else {
            refreshLayout.autoRefresh();
        }
    }

    public void onRelateSuccess() {
        ToastUtils.showShort("关联成功");
        refreshLayout.autoRefresh();
    }

    /**
     * total updates the count label. Page 1 replaces the rows; later pages are appended. When row
     * count equals total and no footer exists, an end footer is added after 400 ms and load-more
     * is disabled. Example: total 25 loaded as 10+10+5 adds the footer after the third page.
     */
    public void onDeviceListLoaded(ArrayList feeList, Integer total) {
        this.deviceTotal = total;
        deviceCountView.setText("当前数量：" + total);
        if (getP().pageIndex == 1) {
            netDeviceList = feeList;
            netAdapter.setNewData(feeList);
        } else {
            netDeviceList.addAll(feeList);
            netAdapter.notifyDataSetChanged();
        }
        if (netAdapter.getData().size() == total.intValue() && netAdapter.getFooterLayoutCount() == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    View footer = getLayoutInflater().inflate(R.layout.layout_footer, null);
                    netAdapter.addFooterView(footer);
                    refreshLayout.setEnableLoadMore(false);
                }
            }, 400);
        }
    }

}
