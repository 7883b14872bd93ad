/*
 * Lets the user pick devices from a paged, searchable list and then act on the picked set in one
 * of three ways. The launching intent's key decides which way. Pages arrive from the presenter
 * through onDevicesLoaded. Row taps add or remove a device in both the bottom-panel adapter and
 * selectedMap, while selectedCount follows the panel size and refreshCountUi repaints the counter
 * and the next-step button. initData relies on the views looked up in bindUI, wires both adapters
 * and all listeners, then requests the first page.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.MachineAdapter;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActServicePro;
import com.taldalix.taldalix_agent.v2.adapter.SelDeviceAdapterV2;
import com.taldalix.taldalix_agent.v2.presenter.SelectDevicePresenter;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import event.IssueSuccessEvent;
import event.IssuedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import router.ActivityJumper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import per.goweii.actionbarex.SimpleActionBar;

public class ActSelDevice extends XActivity<SelectDevicePresenter> {
    public SimpleActionBar actionBar;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView contentList;
    public RelativeLayout popBox;
    public TextView nextStepButton;
    public FrameLayout shadowLayout;
    public RecyclerView machineBoxList;
    public TextView selCountText;
    public ImageView selCountIcon;
    public TextView deviceCountText;
    public ClearNormalEditText searchDeviceNoEdit;
    public TextView selectAllText;
    public FrameLayout searchBar;

    private SelDeviceAdapterV2 deviceAdapter;
    private MachineAdapter machineAdapter;

    /**
     * Read from the sel_device_key extra in initData; 17, 18 and 19 pick the next-step action, and
     * the value is also given to both adapters and to resolveButtonAction.
     */
    private int selDeviceKey;

    private View containerBox;
    private View nextStepView;
    private View clearMachineBox;
    private View selAllView;

    /**
     * Replaced by the presenter's list on page one; later pages are appended here before the
     * device adapter is notified.
     */
    private List devices = new ArrayList();
    private ArrayList tempDevices = new ArrayList();
    /**
     * Starting list for the bottom-panel MachineAdapter; picks are read back later through
     * machineAdapter.getData().
     */
    private ArrayList machineDevices = new ArrayList();

    // device number -> position in the device list
    private HashMap selectedMap = new HashMap();
    /**
     * Number of picked devices; any value above zero turns on the next-step styling and lets the
     * next-step actions run.
     */
    private int selectedCount = 0;
    /**
     * True means the next tap on the select-all label picks every loaded row; false means it
     * clears them, and refreshCountUi puts it back to true whenever the count reaches zero.
     */
    private boolean allSelected = true;

    /**
     * Click dispatcher for the four views wired in bindUI, switching on view id; every case ends
     * in return, so no case runs into the next.
     */
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.fl_container_box: {
                // Toggles the bottom panel: the presenter shows it while popBox is invisible and
                // hides it otherwise.
                if (popBox.getVisibility() == View.INVISIBLE) {
                    getP().showBottomPanel();
                    return;
                }
                getP().hideBottomPanel();
            }
            return;
            case R.id.rl_machine_box_clear: {
                machineAdapter.getData().clear();
                // Emptying selectedMap makes every row in the main list read as unpicked once the
                // adapter redraws.
                for (Iterator it = selectedMap.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry item = (Map.Entry) it.next();
                    it.remove();
                }
                machineAdapter.notifyDataSetChanged();
                deviceAdapter.notifyDataSetChanged();
                selectedCount = 0;
                refreshCountUi();
            }
            return;
            case R.id.tv_next_step: {
                // Every action needs at least one picked device, so with a count of zero the tap
                // does nothing.
                switch (selDeviceKey) {
                    case 17: {
                        if (selectedCount > 0) {
                            // Copies the panel list into a new ArrayList so it can go into the
                            // intent as the sel_devices extra.
                            ArrayList selDevices = new ArrayList(machineAdapter.getData());
                            ActivityJumper.with(this).putExtra("sel_devices", selDevices).to(ActSelAgent.class).launch();
                        }
                    }
                    break;
                    case 18: {
                        if (selectedCount > 0) {
                            List data = machineAdapter.getData();
                            // Key 18 asks for confirmation first; ConfirmDialogBinder passes this
                            // list to the presenter's rejectDevices when OK is pressed.
                            CustomDialog.show(this, R.layout.layout_custom_dialog, new ConfirmDialogBinder(this, data));
                        }
                    }
                    break;
                    case 19: {
                        if (selectedCount > 0) {
                            List data = machineAdapter.getData();
                            ArrayList selDevices = new ArrayList(data);
                            // Forwards all of this screen's own extras plus the picked list under
                            // device_info, so ActServicePro receives the same launch data.
                            ActivityJumper.with(this).putExtras(getIntent().getExtras()).putExtra("device_info", selDevices).to(ActServicePro.class).launch();
                        }
                    }
                    break;
                }
            }
            return;
            case R.id.tv_sel_all_device: {
                // For example, with 12 loaded rows the first tap maps all 12 device numbers, fills
                // the panel with those 12 beans and sets the count to 12; the next tap empties
                // both and sets the count to 0.
                if (allSelected) {
                    selectAllText.setText("全删");
                    ArrayList addedList = new ArrayList();
                    // Clearing first drops earlier single picks, so the map ends up matching
                    // exactly the loaded rows.
                    selectedMap.clear();
                    List<SelDeviceBean> data = deviceAdapter.getData();
                    for (SelDeviceBean item : data) {
                        addedList.add(item);
                        // The stored position comes from indexOf, which returns the first matching
                        // entry in the list.
                        selectedMap.put(item.getDeviceNo(), data.indexOf(item));
                    }
                    machineAdapter.setNewData(addedList);
                    machineAdapter.notifyDataSetChanged();
                    deviceAdapter.notifyDataSetChanged();
                    // Only rows loaded so far are picked; rows from pages loaded later are not
                    // added.
                    selectedCount = data.size();
                    allSelected = false;
                }
                else {
                    selectAllText.setText("全选");
                    allSelected = true;
                    machineAdapter.getData().clear();
                    for (Iterator it = selectedMap.entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry item = (Map.Entry) it.next();
                        it.remove();
                    }
                    selectedCount = 0;
                }
                machineAdapter.notifyDataSetChanged();
                deviceAdapter.notifyDataSetChanged();
                refreshCountUi();
            }
            return;
        }
    }

    /**
     * Repaints the counter, badge image and next-step colour from selectedCount; at zero it also
     * resets the select-all label and allSelected, so the next tap selects everything.
     */
    private void refreshCountUi() {
        selCountText.setText("" + selectedCount);
        if (selectedCount > 0) {
            selCountText.setTextColor(Color.WHITE);
            selCountIcon.setImageResource(R.mipmap.bg_green);
            nextStepButton.setBackgroundColor(getResources().getColor(R.color.issue_device_color));
        }
        else {
            selCountText.setTextColor(Color.LTGRAY);
            selCountIcon.setImageResource(R.mipmap.bg_white);
            nextStepButton.setBackgroundColor(getResources().getColor(R.color.issue_device_normal_color));
            selectAllText.setText("全选");
            allSelected = true;
        }
    }

    public void showRevokeSuccessDialog() {
        MessageDialog
            .show(ActSelDevice.this, "提示", "设备撤回成功", "确定")
            .setOnOkButtonClickListener(
                new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        EventBus.getDefault().post(new IssueSuccessEvent());
                        EventBus.getDefault().post(new IssuedEvent(false));
                        ActivityUtils.finishToActivity(ActDeviceIssued.class, false);
                        return false;
                    }
                }
            );
    }

    /**
     * Receives one page of results; the presenter's pageIndex decides between replacing the list
     * (page 1) and appending to it, and total is shown as the current quantity.
     */
    public void onDevicesLoaded(List data, Integer total) {
        if (getP().pageIndex == 1) {
            devices = data;
            deviceAdapter.setNewData(data);
        }
        else {
            devices.addAll(data);
            deviceAdapter.notifyDataSetChanged();
        }
        deviceCountText.setText("当前数量：" + total);
        // everything loaded: show the footer and stop loading more
        if ((deviceAdapter.getData().size() == total) && (deviceAdapter.getFooterLayoutCount() == 0)) {
            // The footer check is false while the spacer footer from initData is still attached;
            // it can only pass after onRefresh has removed all footers, and the footer is then
            // added 400 ms later through a Handler on the calling thread's looper.
            new Handler().postDelayed(
                (Runnable) new Runnable() {
                    @Override
                    public void run() {
                        final View inflateFooter = getLayoutInflater().inflate(R.layout.layout_footer, null);
                        deviceAdapter.setFooterView(inflateFooter);
                        // With load-more off, no further page requests are made until onRefresh
                        // turns it back on.
                        refreshLayout.setEnableLoadMore(false);
                    }
                }, 400L
            );
        }
    }

    @Override
    public void bindUI(View view) {
        actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl);
        contentList = (RecyclerView) view.findViewById(R.id.rcv_content);
        popBox = (RelativeLayout) view.findViewById(R.id.ll_pop_box);
        nextStepButton = (TextView) view.findViewById(R.id.tv_next_step);
        shadowLayout = (FrameLayout) view.findViewById(R.id.fl_shadow_color);
        machineBoxList = (RecyclerView) view.findViewById(R.id.rv_machine_box);
        selCountText = (TextView) view.findViewById(R.id.tv_sel_count);
        selCountIcon = (ImageView) view.findViewById(R.id.iv_sel_count);
        deviceCountText = (TextView) view.findViewById(R.id.tv_device_count);
        searchDeviceNoEdit = (ClearNormalEditText) view.findViewById(R.id.et_search_device_no);
        selectAllText = (TextView) view.findViewById(R.id.tv_sel_all_device);
        searchBar = (FrameLayout) view.findViewById(R.id.fl_search_bar);

        containerBox = view.findViewById(R.id.fl_container_box);
        nextStepView = view.findViewById(R.id.tv_next_step);
        clearMachineBox = view.findViewById(R.id.rl_machine_box_clear);
        selAllView = view.findViewById(R.id.tv_sel_all_device);

        // All four views route to handleClick, which tells them apart by id.
        containerBox.setOnClickListener(_view -> handleClick(_view));
        nextStepView.setOnClickListener(_view -> handleClick(_view));
        clearMachineBox.setOnClickListener(_view -> handleClick(_view));
        selAllView.setOnClickListener(_view -> handleClick(_view));
    }

    @Override
    public void disDialog() {
        super.disDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(view -> finish());
        Intent intent = this.getIntent();
        // getExtras() is read without a null check; missing int keys read as 0, except
        // device_type, which defaults to -1.
        selDeviceKey = intent.getExtras().getInt("sel_device_key");
        final int deviceType = intent.getExtras().getInt("device_type", -1);
        final int deviceCount = intent.getExtras().getInt("device_count");
        deviceCountText.setText("当前数量：" + deviceCount);
        getP().showDeviceTypeTitle(deviceType);
        // Action code from the presenter for this key; it is passed unchanged to every
        // loadDevicePage call.
        final int buttonAction = getP().resolveButtonAction(selDeviceKey);
        deviceAdapter = new SelDeviceAdapterV2(selDeviceKey, this);
        // Both lists start with a spacer footer built by the presenter.
        deviceAdapter.setFooterView(getP().createSpacerView());
        contentList.setLayoutManager(new LinearLayoutManager(this));
        contentList.setAdapter(deviceAdapter);
        deviceAdapter.setEmptyView(R.layout.layout_jiju_empty, contentList);
        machineAdapter = new MachineAdapter(selDeviceKey, machineDevices);
        machineAdapter.setFooterView(getP().createSpacerView());
        machineBoxList.setLayoutManager(new LinearLayoutManager(this));
        machineBoxList.setAdapter(machineAdapter);

        deviceAdapter.setOnItemChildClickListener(
            new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    SelDeviceBean deviceBean = deviceAdapter.getData().get(position);
                    // Resyncs the count from the panel size before toggling. For example, with 3
                    // devices in the panel, tapping an unpicked row sets the count to 4.
                    selectedCount = machineAdapter.getData().size();
                    // selectedMap decides the toggle: a device number that is absent means the row
                    // is being picked.
                    if (selectedMap.get(deviceBean.getDeviceNo()) == null) {
                        selectedCount++;
                        selectedMap.put(deviceBean.getDeviceNo(), position);
                        machineAdapter.addData(deviceBean);
                    }
                    else {
                        selectedCount--;
                        selectedMap.remove(deviceBean.getDeviceNo());
                        machineAdapter.removeByDeviceNo(deviceBean.getDeviceNo());
                    }
                    refreshCountUi();
                    // Redraws only the tapped row instead of the whole list.
                    deviceAdapter.notifyItemChanged(position);
                }
            }
        );
        machineAdapter.setOnItemChildClickListener(
            new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    // Removing from the panel: the bean leaves selectedMap and the panel list.
                    // refreshDeviceItem then finds the row in the main list by device number,
                    // because its position there need not match the panel position.
                    SelDeviceBean deviceBean = machineAdapter.getData().get(position);
                    selectedMap.remove(deviceBean.getDeviceNo());
                    machineAdapter.getData().remove(deviceBean);
                    deviceAdapter.refreshDeviceItem(deviceBean.getDeviceNo());
                    machineAdapter.notifyItemRemoved(position);
                    // The count is taken from the panel again after the removal, so both stay
                    // equal.
                    selectedCount = machineAdapter.getData().size();
                    refreshCountUi();
                }
            }
        );

        searchDeviceNoEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads; other editor actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshLayout.autoRefresh();
                    KeyboardUtils.hideSoftInput(searchDeviceNoEdit);
                    return true;
                }
                return false;
            }
        });
        searchDeviceNoEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Emptying the box reloads the unfiltered list without pressing search.
                if (TextUtils.isEmpty(s)) {
                    refreshLayout.autoRefresh();
                }
            }
        });
        shadowLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // A touch on the shaded backdrop hides the panel, and returning true consumes the
                // touch so it does not reach the views below.
                getP().hideBottomPanel();
                return true;
            }
        });

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(
            new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Pull-to-refresh restarts at page 1, turns load-more back on and removes
                    // every footer, including the spacer, so onDevicesLoaded replaces the list.
                    getP().pageIndex = 1;
                    ActSelDevice.this.refreshLayout.setEnableLoadMore(true);
                    deviceAdapter.removeAllFooterView();
                    getP().loadDevicePage(deviceType, buttonAction, searchDeviceNoEdit.getText().toString());
                }
            }
        );
        refreshLayout.setOnLoadMoreListener(
            new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Unlike onRefresh this leaves pageIndex as it is, so onDevicesLoaded appends
                    // unless pageIndex is 1.
                    getP().loadDevicePage(deviceType, buttonAction, searchDeviceNoEdit.getText().toString());
                }
            }
        );
        // Plays only the refresh animation without firing onRefresh, so the first page is
        // requested directly below and the spacer footer stays attached.
        refreshLayout.autoRefreshAnimationOnly();
        getP().loadDevicePage(deviceType, buttonAction, searchDeviceNoEdit.getText().toString());
    }

    /**
     * A device counts as picked when its number is a key in selectedMap; the stored position is
     * not used here.
     */
    public boolean isDeviceSelected(String deviceNo) {
        return (Integer) selectedMap.get(deviceNo) != null;
    }

    @Override
    public SelectDevicePresenter newP() {
        return new SelectDevicePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sel_device;
    }
}
