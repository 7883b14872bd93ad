/*
 * Shows a paged, searchable list of devices and lets the user gather picks into a slide-up box,
 * then acts on the box according to the intent's "type" extra. Type 0 submits the picks to
 * ServiceProAct, 1 adds one device through addDeviceBean, 2 and 3 unbind through the presenter,
 * and 4 and 5 only browse and open DeviceDetailAct. Three pieces of state move together:
 * sectionAdapter holds the loaded rows, machineAdapter holds the box, and selectedMap marks which
 * device numbers are in the box, while selectedCount mirrors the box size. initData relies on the
 * views found by bindUI and sets up both adapters before the first requestDeviceList. Public
 * methods such as onDataLoaded, showBindDialog, onAddSuccess and showResultDialog take results
 * back from outside this class.
 */
package com.taldalix.taldalix_agent.activity.home;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.MainAct;
import com.taldalix.taldalix_agent.activity.mine.DeviceDetailAct;
import com.taldalix.taldalix_agent.adapter.MachineAdapter;
import com.taldalix.taldalix_agent.adapter.NetSectionAdapter;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.model.AddDeviceBean;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.persenter.NetSelDevicePresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.utils.FeatureFlags;
import com.taldalix.taldalix_agent.utils.ImageUtils;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import event.IssueSuccessEvent;
import event.IssuedEvent;
import event.MerInfoFinishEvent;
import event.UnbindDeviceEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import router.ActivityJumper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

public class NetSelDeviceAct extends XActivity<NetSelDevicePresenter> {

    public SimpleActionBar actionBar;
    public SmartRefreshLayout refreshLayout;
    public FrameLayout bottomLayout;
    public FrameLayout searchBarLayout;
    public RecyclerView contentRecycler;
    public RelativeLayout popBoxLayout;
    public TextView nextStepButton;
    public FrameLayout shadowLayout;
    public TextView deviceCountView;
    public RecyclerView machineBoxRecycler;
    public TextView selCountView;
    public ImageView selCountIcon;
    public ClearNormalEditText searchEditText;
    public TextView selectAllText;
    public RelativeLayout machineBoxClearLayout;
    private View containerBoxView;
    private View nextStepTextView;
    private View clearBoxView;
    private View selectAllView;
    private int deviceType;
    private NetSectionAdapter sectionAdapter;
    /**
     * Initial backing list handed to sectionAdapter, until page 1 replaces it through setNewData.
     */
    private ArrayList sectionData;
    private int selectedCount;
    /**
     * True means the select-all control will select everything on its next tap, and false means it
     * will clear; refreshSelectedCount forces it back to true whenever the box empties.
     */
    private boolean allSelected;
    /**
     * Mode read from the "type" extra in initData. It picks the button label, the query in
     * requestDeviceList and the action in onViewClick; it is -1 until then, and an unknown value
     * closes the screen.
     */
    int actionType;
    private MachineAdapter machineAdapter;
    private ArrayList machineData;
    /**
     * After page 1 this is the same list object given to sectionAdapter.setNewData, so later pages
     * appended here appear in the adapter after notifyDataSetChanged.
     */
    private ArrayList sectionList;
    private ArrayList cachedList;
    /**
     * Device number to list position at selection time. Only key presence is read here, so the
     * value is -1 for scanned devices and is never used to find a row.
     */
    private HashMap selectedMap;
    private String merchantId;
    /**
     * Parcelable from the intent, used in mode 1; its device number is overwritten with the chosen
     * device before updateDevice.
     */
    AddDeviceBean addDeviceBean;
    /**
     * Total shown in the count label, first from the "device_count" extra and then from each
     * onDataLoaded.
     */
    int deviceCount;

    public NetSelDeviceAct() {
        this.sectionData = new ArrayList();
        this.selectedCount = 0;
        this.allSelected = true;
        this.actionType = -1;
        this.machineData = new ArrayList();
        this.sectionList = new ArrayList();
        this.cachedList = new ArrayList();
        this.selectedMap = new HashMap();
        this.deviceCount = 0;
    }

    /**
     * Adds the device to the box when its number is not in selectedMap, otherwise removes it, then
     * redraws the count and the list. position is the row in sectionAdapter, or -1 for a scanned
     * device that has no row.
     */
    private void toggleDevice(SelDeviceBean deviceBean, int position) {
        // Recounts from the box so that the mode-1 limit below sees the real box size.
        selectedCount = machineAdapter.getData().size();
        if (selectedMap.get(deviceBean.getDeviceNo()) == null) {
            // Mode 1 allows one device: with one already in the box, a tap on a new row shows a
            // toast and returns before any redraw.
            if (actionType == 1 && selectedCount > 0) {
                ToastUtils.showShort("每次仅支持增机一台设备");
                return;
            }
            ++selectedCount;
            selectedMap.put(deviceBean.getDeviceNo(), position);
            machineAdapter.addData(deviceBean);
        } else if (position != -1) {
            --selectedCount;
            selectedMap.remove(deviceBean.getDeviceNo());
            machineAdapter.removeByDeviceNo(deviceBean.getDeviceNo());
        }

        refreshSelectedCount();
        // -1 has no row to update, so the whole list is redrawn.
        if (position == -1) {
            sectionAdapter.notifyDataSetChanged();
        } else {
            sectionAdapter.notifyItemChanged(position);
        }

    }

    /**
     * Restores the box that onDestroy saved under "selectDevices", dropping null entries. Each
     * kept device is marked with its index in the saved list: for a saved list [A, null, B], A
     * maps to 0 and B to 2, the box holds [A, B], and selectedCount becomes 2.
     */
    private void loadSelectedDevices() {
        String saved = SPUtils.getInstance().getString("selectDevices");
        if (!TextUtils.isEmpty(saved)) {
            List<SelDeviceBean> list = JsonUtils2.parseJsonArray(saved, SelDeviceBean.class);
            List<SelDeviceBean> validList = new ArrayList<>();
            for (SelDeviceBean item : list) {
                if (item != null) {
                    validList.add(item);
                    selectedMap.put(item.getDeviceNo(), list.indexOf(item));
                }
            }
            machineAdapter.setNewData(validList);
            selectedCount = validList.size();
            refreshSelectedCount();
        }
    }

    /**
     * Handles the four click targets bound in bindUI, told apart by id.
     */
    private void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fl_container_box:
                // The box panel slides in when hidden and out otherwise; the presenter does the
                // sliding.
                if (popBoxLayout.getVisibility() == View.INVISIBLE) {
                    getP().slideInPanel();
                    return;
                }

                getP().slideOutPanel();
                break;
            case R.id.rl_machine_box_clear:
                // Empties the box and selectedMap together, so no list row still counts as
                // selected; both adapters redraw and the count drops to 0, which also resets the
                // select-all control.
                machineAdapter.getData().clear();
                Iterator iterator = selectedMap.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry mapEntry = (Map.Entry) iterator.next();
                    iterator.remove();
                }

                machineAdapter.notifyDataSetChanged();
                sectionAdapter.notifyDataSetChanged();
                selectedCount = 0;
                refreshSelectedCount();
                break;
            case R.id.tv_next_step:
                List selected = machineAdapter.getData();
                // Copy of the box, so the dialogs send what was selected when the button was
                // pressed.
                ArrayList selectedList = new ArrayList(selected);
                if (actionType == 0) {
                    // With NET_AUTH_CODE_TYPE 1, devices cached by the presenter are sent along
                    // with the box.
                    if (getIntent().getIntExtra("NET_AUTH_CODE_TYPE", 0) == 1) {
                        selectedList.addAll(getP().loadCachedDevices());
                    }

                    MessageDialog.show(this, "提示", "确定提交商户？", "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // Forwards this screen's incoming extras to ServiceProAct together
                            // with the device list.
                            ActivityJumper.from(NetSelDeviceAct.this.context).put("device_info", selectedList)
                                    .putBundle(getIntent().getExtras()).to(ServiceProAct.class).launch();
                            return false;
                        }
                    });
                } else if (actionType != 2 && actionType != 3) {
                    if (actionType == 1) {
                        MessageDialog.show(this, "提示", "确认增加设备？").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // toggleDevice lets mode 1 hold one device, so the first entry is
                                // the chosen one.
                                SelDeviceBean firstDevice = (SelDeviceBean) selectedList.get(0);
                                addDeviceBean.setDeviceNo(firstDevice.getDeviceNo());
                                getP().updateDevice(addDeviceBean);

                                return false;
                            }
                        });
                    }
                } else {
                    MessageDialog.show(this, "提示", "确认解绑设备？").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // Unbinds every device in the copy for merchantId.
                            getP().turnOffDevices(selectedList, merchantId);
                            return false;
                        }
                    });
                }
                break;
            case R.id.tv_sel_all_device:
                List<SelDeviceBean> localList;
                // This tap selects all loaded rows: the box is replaced by every non-null row of
                // sectionAdapter, each marked with its row index, and the label switches to the
                // clear action. Only rows already loaded are taken, so with 20 of 45 devices
                // loaded the box gets 20.
                if (allSelected) {
                    selectAllText.setText("全删");
                    ArrayList selectList = new ArrayList<>();
                    localList = sectionAdapter.getData();
                    // Cleared first so scanned devices that are not in the list lose their mark
                    // when the box is replaced.
                    selectedMap.clear();
                    for (SelDeviceBean item : localList) {
                        if (item != null) {
                            selectList.add(item);
                            selectedMap.put(item.getDeviceNo(), localList.indexOf(item));
                        }
                    }
                    machineAdapter.setNewData(selectList);
                    selectedCount = selectList.size();
                    allSelected = false;
                } else {
                    // A second tap clears the box and all marks, as the clear button does.
                    selectAllText.setText("全选");
                    allSelected = true;
                    machineAdapter.getData().clear();
                    Iterator iter = selectedMap.entrySet().iterator();

                    Map.Entry entry;
                    while (iter.hasNext()) {
                        entry = (Map.Entry) iter.next();
                        iter.remove();
                    }

                    selectedCount = 0;
                }

                // Either branch changes both the box and the marks, so both lists redraw.
                machineAdapter.notifyDataSetChanged();
                sectionAdapter.notifyDataSetChanged();
                refreshSelectedCount();
                break;
        }
    }

    /**
     * Syncs the count badge and the next-step button with selectedCount: the button takes the
     * active colour and becomes clickable only above 0. At 0 it also resets the select-all
     * control, so an emptied box always offers select-all next.
     */
    private void refreshSelectedCount() {
        selCountView.setText("" + selectedCount);
        if (selectedCount > 0) {
            selCountView.setTextColor(Color.WHITE);
            selCountIcon.setImageResource(R.mipmap.bg_green);
            nextStepButton.setBackgroundColor(getResources().getColor(R.color.issue_device_color));
            nextStepButton.setClickable(true);
        } else {
            selCountView.setTextColor(Color.LTGRAY);
            selCountIcon.setImageResource(R.mipmap.bg_white);
            nextStepButton.setBackgroundColor(getResources().getColor(R.color.issue_device_normal_color));
            nextStepButton.setClickable(false);
            selectAllText.setText("全选");
            allSelected = true;
        }

    }

    private void setupScanAction() {
        // The scan icon appears for TYPE_DIRECT or TYPE_JXYZ roles, for roles with in-net type 1,
        // or when the D001 flag is on; initData calls this only for modes 0 and 1.
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT || UserSession.getUser().getUserRole() == UserRole.TYPE_JXYZ || UserSession.getUser().getUserRole().getInNetType() == 1 || FeatureFlags.isEnabled("D001")) {
            actionBar.getRightImageView().setImageResource(R.mipmap.icon_scan);
            actionBar.getRightImageView().setVisibility(View.VISIBLE);
            actionBar.setOnRightImageClickListener(new QrScanClickListener(this));
        }

    }

    /**
     * Asks whether to bind a scanned number. Confirming builds a bean carrying only that number
     * and passes it to toggleDevice with -1, so it joins the box without a list row, a number
     * already in the box is left unchanged, and the mode-1 limit still applies.
     */
    public void showBindDialog(final String deviceNo) {
        MessageDialog.show(context, "提示", "设备号：" + deviceNo + "\n可以使用，是否进行绑定？", "绑定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                SelDeviceBean bean = new SelDeviceBean();
                bean.setDeviceNo(deviceNo);
                toggleDevice(bean, -1);
                return false;
            }
        });
    }

    public boolean isDeviceSelected(String deviceNo) {
        return selectedMap.get(deviceNo) != null;
    }

    /**
     * Maps the mode to the query code passed to loadDeviceList with the device type, merchantId
     * and current search text: 5 uses 3, 4 uses 4, 0 and 1 use 2, 2 and 3 use 7, and any other
     * mode uses 2 with an empty merchant id. The page comes from the presenter's pageNo, which
     * refresh resets to 1.
     */
    public void requestDeviceList() {
        if (actionType != 2 && actionType != 3) {
            if (actionType == 5) {
                getP().loadDeviceList(this.deviceType, 3, merchantId, searchEditText.getText().toString());
            } else if (actionType == 4) {
                getP().loadDeviceList(this.deviceType, 4, merchantId, searchEditText.getText().toString());
            } else if (actionType == 0) {
                getP().loadDeviceList(this.deviceType, 2, merchantId, searchEditText.getText().toString());
            } else if (actionType == 1) {
                getP().loadDeviceList(this.deviceType, 2, merchantId, searchEditText.getText().toString());
            } else {
                getP().loadDeviceList(this.deviceType, 2, "", searchEditText.getText().toString());
            }
        } else {
            getP().loadDeviceList(this.deviceType, 7, merchantId, searchEditText.getText().toString());
        }

    }

    @Override
    public NetSelDevicePresenter newP() {
        return new NetSelDevicePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_sel_device;
    }

    public void onAddSuccess() {
        ToastUtils.showShort("增机成功");
        // Closes the activities above MainAct and keeps MainAct open.
        ActivityUtils.finishToActivity(MainAct.class, false);
    }

    /**
     * Takes one page of rows and the total. Page 1 replaces the list; later pages are appended to
     * sectionList, which is the adapter's own list from page 1, so one notifyDataSetChanged shows
     * them.
     */
    public void onDataLoaded(ArrayList data, Integer count) {
        deviceCount = count;
        deviceCountView.setText("当前数量：" + count);
        if (this.getP().pageNo == 1) {
            sectionList = data;
            sectionAdapter.setNewData(data);
        } else {
            sectionList.addAll(data);
            sectionAdapter.notifyDataSetChanged();
        }

        // Once the loaded rows reach the total and no footer exists yet, an end footer is added
        // and load-more is turned off after 400 ms; with a total of 25 and pages of 10, this
        // happens on the third page. The footer check stops a second footer, and refresh removes
        // it and re-enables load-more.
        if (this.sectionAdapter.getData().size() == count && this.sectionAdapter.getFooterLayoutCount() == 0) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    View root = getLayoutInflater().inflate(R.layout.layout_footer, null);
                    sectionAdapter.addFooterView(root);
                    refreshLayout.setEnableLoadMore(false);
                }
            }, 400L);
        }

    }

    /**
     * On confirmation, mode 2 posts IssueSuccessEvent and IssuedEvent(false) and returns to
     * MainAct, while every other mode posts UnbindDeviceEvent and only closes this screen.
     */
    public void showResultDialog(String msg) {
        MessageDialog.show(this, "提示", msg, "确定").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View view) {
                if (actionType == 2) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new IssueSuccessEvent());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new IssuedEvent(false));
                    ActivityUtils.finishToActivity(MainAct.class, false);
                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UnbindDeviceEvent());
                    finish();
                }

                return false;
            }
        });

    }


    @Override
    public void bindUI(View rootView) {
        this.actionBar = rootView.findViewById(R.id.action_bar);
        this.refreshLayout = rootView.findViewById(R.id.srl);
        this.bottomLayout = rootView.findViewById(R.id.fl_bottom);
        this.searchBarLayout = rootView.findViewById(R.id.fl_search_bar);
        this.contentRecycler = rootView.findViewById(R.id.rcv_content);
        this.popBoxLayout = rootView.findViewById(R.id.ll_pop_box);
        this.nextStepButton = rootView.findViewById(R.id.tv_next_step);
        this.shadowLayout = rootView.findViewById(R.id.fl_shadow_color);
        this.deviceCountView = rootView.findViewById(R.id.tv_device_count);
        this.machineBoxRecycler = rootView.findViewById(R.id.rv_machine_box);
        this.selCountView = rootView.findViewById(R.id.tv_sel_count);
        this.selCountIcon = rootView.findViewById(R.id.iv_sel_count);
        this.searchEditText = rootView.findViewById(R.id.et_search_device_no);
        this.selectAllText = rootView.findViewById(R.id.tv_sel_all_device);
        this.machineBoxClearLayout = rootView.findViewById(R.id.rl_machine_box_clear);
        // tv_next_step, rl_machine_box_clear and tv_sel_all_device are each found twice, once for
        // the typed field and once as a click target; all four click targets share onViewClick.
        this.containerBoxView = rootView.findViewById(R.id.fl_container_box);
        this.containerBoxView.setOnClickListener(this::onViewClick);
        this.nextStepTextView = rootView.findViewById(R.id.tv_next_step);
        this.nextStepTextView.setOnClickListener(this::onViewClick);
        this.clearBoxView = rootView.findViewById(R.id.rl_machine_box_clear);
        this.clearBoxView.setOnClickListener(this::onViewClick);
        this.selectAllView = rootView.findViewById(R.id.tv_sel_all_device);
        this.selectAllView.setOnClickListener(this::onViewClick);
    }

    @Override
    public void disDialog() {
        super.disDialog();
        this.refreshLayout.finishRefresh();
        this.refreshLayout.finishLoadMore();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        this.actionBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSelDeviceAct.this.finish();
            }
        });
        // Only with add_merchant_type 1 does this screen subscribe to EventBus and show a close
        // text. That text posts MerInfoFinishEvent, which reaches merInfoFinish here and closes
        // the screen, along with any other subscriber.
        if (this.getIntent().getIntExtra("add_merchant_type", -1) == 1) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
            this.actionBar.getRightTextView().setVisibility(View.VISIBLE);
            this.actionBar.getRightTextView().setText("关闭");
            this.actionBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MerInfoFinishEvent());
                }
            });
        }

        // getExtras is used directly, so the starting intent must carry extras; device_type sets
        // both the title and the list query.
        this.deviceType = this.getIntent().getExtras().getInt("device_type", -1);
        this.deviceCount = this.getIntent().getExtras().getInt("device_count", 0);
        this.deviceCountView.setText("当前数量：" + this.deviceCount);
        this.actionBar.getTitleTextView().setText(BusinessConstants.getDeviceType(this.deviceType).getDeviceTypeName());
        this.actionType = this.getIntent().getIntExtra("type", -1);
        this.addDeviceBean = this.getIntent().getParcelableExtra("addDeviceBean");
        this.merchantId = this.getIntent().getExtras().getString("merchantId");
        // Starts inactive until refreshSelectedCount sees a non-empty box.
        this.nextStepButton.setClickable(false);
        this.sectionAdapter = new NetSectionAdapter(this.sectionData, this);
        // Per-mode setup covers the button label, the select-all and count visibility, and
        // scanning for 0 and 1. Modes 4 and 5 hide the bottom bar and put the list adapter in
        // select mode 2, and any other value shows a toast and finishes.
        if (this.actionType == 0) {
            this.nextStepButton.setText("提交入网");
            this.selectAllText.setVisibility(View.VISIBLE);
            this.deviceCountView.setVisibility(View.VISIBLE);
            this.setupScanAction();
        } else if (this.actionType == 1) {
            this.nextStepButton.setText("增机");
            this.selectAllText.setVisibility(View.INVISIBLE);
            this.deviceCountView.setVisibility(View.GONE);
            this.setupScanAction();
        } else if (this.actionType == 2 || this.actionType == 3) {
            this.nextStepButton.setText("解绑");
            this.selectAllText.setVisibility(View.VISIBLE);
            this.deviceCountView.setVisibility(View.GONE);
        } else if (this.actionType != 4 && this.actionType != 5) {
            ToastUtils.showShort("请传递type值");
            this.finish();
        } else {
            this.bottomLayout.setVisibility(View.GONE);
            this.sectionAdapter.setSelectMode(2);
        }

        this.contentRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.contentRecycler.setAdapter(this.sectionAdapter);
        this.sectionAdapter.setEmptyView(R.layout.layout_jiju_empty, this.contentRecycler);
        this.machineAdapter = new MachineAdapter(this.machineData);
        // The box list gets a spacer view from the presenter as its footer.
        this.machineAdapter.setFooterView(this.getP().createHeaderSpacer());
        this.machineBoxRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.machineBoxRecycler.setAdapter(this.machineAdapter);
        SPUtils.getInstance().getString("mobile");
        SPUtils.getInstance().getString("mer_login_name");
        SPUtils.getInstance().getString("agent_id_key");
        this.refreshLayout.setEnableRefresh(true);
        this.refreshLayout.setEnableLoadMore(true);
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                (getP()).pageNo = 1;
                NetSelDeviceAct.this.refreshLayout.setEnableLoadMore(true);
                NetSelDeviceAct.this.sectionAdapter.removeAllFooterView();
                NetSelDeviceAct.this.requestDeviceList();
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                NetSelDeviceAct.this.requestDeviceList();
            }
        });
        if (this.actionType == 2 || this.actionType == 3) {
            this.deviceCountView.setVisibility(View.GONE);
        }

        this.sectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The select icon toggles the row in the box; tapping the row content opens
                    // device details only in the browse modes 4 and 5.
                    case R.id.iv_machine_select:
                        SelDeviceBean deviceBean = NetSelDeviceAct.this.sectionAdapter.getData().get(position);
                        NetSelDeviceAct.this.toggleDevice(deviceBean, position);
                        return;
                    case R.id.ll_content:
                        if (actionType == 4 || actionType == 5) {
                            SelDeviceBean baseInfodata = (SelDeviceBean) adapter.getData().get(position);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("device_info", baseInfodata);
                            ActivityUtils.startActivity(bundle, DeviceDetailAct.class);
                        }
                }

            }
        });
        this.sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.showShort("item click");
                return;
            }
        });
        this.shadowLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the shade closes the box panel and is consumed, so it does not
                // reach the views below.
                getP().slideOutPanel();
                return true;
            }
        });
        this.machineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Unmarks and removes the entry first, then refreshItem redraws the matching list
                // row by device number, and the count is taken from the new box size.
                SelDeviceBean data = NetSelDeviceAct.this.machineAdapter.getData().get(position);
                NetSelDeviceAct.this.selectedMap.remove(data.getDeviceNo());
                NetSelDeviceAct.this.machineAdapter.getData().remove(position);
                NetSelDeviceAct.this.sectionAdapter.refreshItem(data.getDeviceNo());
                NetSelDeviceAct.this.machineAdapter.notifyItemRemoved(position);
                NetSelDeviceAct.this.selectedCount = NetSelDeviceAct.this.machineAdapter.getData().size();
                NetSelDeviceAct.this.refreshSelectedCount();
            }
        });
        this.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action triggers a refresh, which restarts at page 1 with
                // the current text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    NetSelDeviceAct.this.refreshLayout.autoRefresh();
                    KeyboardUtils.hideSoftInput(searchEditText);
                    return true;
                } else {
                    return false;
                }
            }
        });
        this.searchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Clearing the search text refreshes at once, so the unfiltered list returns.
                if (TextUtils.isEmpty(s)) {
                    NetSelDeviceAct.this.refreshLayout.autoRefresh();
                }

            }
        });
        // Runs only the refresh animation; the first request is made directly on the next line,
        // and then the saved box for mode 0 is restored.
        this.refreshLayout.autoRefreshAnimationOnly();
        this.requestDeviceList();
        if (this.actionType == 0) {
            this.loadSelectedDevices();
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void merInfoFinish(MerInfoFinishEvent event) {
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 300 carries the scan text under "result"; ImageUtils.parseScanResult turns
        // it into a device number for the presenter to check. The request code is not checked.
        if (resultCode == 300 && data != null) {
            String result = data.getStringExtra("result");
            String deviceNo = ImageUtils.parseScanResult(result);
            this.getP().checkDevice(deviceNo);
        }

    }

    @Override
    protected void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (this.actionType == 0) {
            List machines = this.machineAdapter.getData();
            // A non-empty box is written, and an empty box removes the saved one. It is restored by
            // loadSelectedDevices the next time with actionType 0.
            if (machines.size() > 0) {
                String selectedJson = JsonUtils2.toJson(machines);
                SPUtils.getInstance().put("selectDevices", selectedJson);
            } else {
                SPUtils.getInstance().remove("selectDevices");
            }
        }

    }
}
