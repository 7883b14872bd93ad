/*
 * Lets the user pick devices from a paged, searchable list and then act on them in one of three
 * ways chosen by selectKey. SelDevicePresenter loads pages and hands them back through
 * onDevicesLoaded, tracking the page in its pageNo field, and disDialog also stops the refresh
 * animations. Each tap on a device row toggles it in two structures kept in step: the machine box
 * list behind machineAdapter and selectedNoMap keyed by device number, with selectedCount
 * mirroring the box size. The next-step button then opens SelAgentAct (17), shows a reject
 * confirmation (18) or opens ServiceProAct (19).
 */
package com.taldalix.taldalix_agent.activity.home;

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
import com.taldalix.taldalix_agent.adapter.SelDeviceAdapter;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.persenter.SelDevicePresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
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

public class SelDeviceAct extends XActivity<SelDevicePresenter> {
    /**
     * Rows currently shown; page 1 replaces it with the list handed to the adapter, and later
     * pages append to it.
     */
    private List deviceList = new ArrayList();
    private ArrayList selectedDevices = new ArrayList();
    /**
     * Initial backing list of machineAdapter; select-all replaces the adapter's data with a new
     * list, so read the selection from machineAdapter.getData(), not from this field.
     */
    private ArrayList machineList = new ArrayList();// 选中的设备
    /**
     * Values are the row position at selection time, or indexOf for select-all; only key presence
     * is read, through isDeviceSelected and the toggle in the row click handler.
     */
    private HashMap selectedNoMap = new HashMap();// 选中设备的sn（用于校验是否已经被选中）


    public SimpleActionBar actionBar2;

    public SmartRefreshLayout refreshLayout2;
    public RecyclerView contentRecycler;
    public SelDeviceAdapter deviceAdapter;

    public RelativeLayout popBox;

    public TextView nextStepView;

    public FrameLayout shadowLayout;

    public RecyclerView machineBoxRecycler;
    public MachineAdapter machineAdapter;

    public TextView selCountView;
    public ImageView selCountIcon;

    public TextView deviceCountView;
    public ClearNormalEditText searchEditText;

    public TextView selectAllText;

    public FrameLayout searchBar;


    @Override
    public int getLayoutId() {
        return R.layout.activity_sel_device;
    }

    /**
     * 选择设备的场景（17/18/19）
     */
    public int selectKey;

    /**
     * Reset from machineAdapter's list size in the row handlers; updateSelectCount renders it, and
     * the next-step button acts only when it is above zero.
     */
    private int selectedCount = 0;

    private View containerBox;
    private View nextStepBox;
    private View clearBox;
    private View selectAllView;
    /**
     * True while the select-all control will select everything on its next tap; false after a
     * select-all, and set back to true whenever the count drops to zero.
     */
    private boolean selectAllPending = true;

    /**
     * Looks up the views and routes clicks on four of them to handleClick. nextStepBox and
     * selectAllView are found by the same ids as nextStepView and selectAllText, so they are the
     * same views under a second name.
     */
    @Override
    public void bindUI(View rootView) {

        actionBar2 = rootView.findViewById(R.id.action_bar);
        refreshLayout2 = rootView.findViewById(R.id.srl);
        contentRecycler = rootView.findViewById(R.id.rcv_content);
        popBox = rootView.findViewById(R.id.ll_pop_box);
        nextStepView = rootView.findViewById(R.id.tv_next_step);
        shadowLayout = rootView.findViewById(R.id.fl_shadow_color);
        machineBoxRecycler = rootView.findViewById(R.id.rv_machine_box);
        selCountView = rootView.findViewById(R.id.tv_sel_count);
        selCountIcon = rootView.findViewById(R.id.iv_sel_count);
        deviceCountView = rootView.findViewById(R.id.tv_device_count);
        searchEditText = rootView.findViewById(R.id.et_search_device_no);
        selectAllText = rootView.findViewById(R.id.tv_sel_all_device);
        searchBar = rootView.findViewById(R.id.fl_search_bar);
        containerBox = rootView.findViewById(R.id.fl_container_box);
        nextStepBox = rootView.findViewById(R.id.tv_next_step);
        clearBox = rootView.findViewById(R.id.rl_machine_box_clear);
        selectAllView = rootView.findViewById(R.id.tv_sel_all_device);

        this.containerBox.setOnClickListener(v -> handleClick(v));
        this.nextStepBox.setOnClickListener(v -> handleClick(v));
        this.clearBox.setOnClickListener(v -> handleClick(v));
        this.selectAllView.setOnClickListener(v -> handleClick(v));
    }

    /**
     * 点击回调
     */
    private void handleClick(View v) {
        // Dispatches by view id. Only INVISIBLE counts as a hidden panel; any other visibility of
        // popBox, including GONE, leads to hidePanel.
        switch (v.getId()) {
            case R.id.fl_container_box:
                if (popBox.getVisibility() == View.INVISIBLE) {
                    getP().showPanel();
                } else {
                    getP().hidePanel();
                }
                break;
            case R.id.rl_machine_box_clear: {
                // 清空已选设备
                machineAdapter.getData().clear();
                Iterator iterator = selectedNoMap.entrySet().iterator();
                while(iterator.hasNext())
                {
                    Map.Entry en = (Map.Entry) iterator.next();
                    iterator.remove();
                }
                machineAdapter.notifyDataSetChanged();
                deviceAdapter.notifyDataSetChanged();

                selectedCount = 0;
                updateSelectCount();
                break;
            }
            case R.id.tv_next_step:
                // Every branch acts only with at least one device selected; a tap with nothing
                // selected does nothing.
                switch (selectKey) {
                    case 17:
                        // 下一步逻辑
                        if (selectedCount > 0) {
                            // Copies the adapter's list into a fresh ArrayList so a Serializable
                            // snapshot is passed to SelAgentAct under sel_devices.
                            ArrayList nextmachineList = new ArrayList();
                            nextmachineList.addAll(machineAdapter.getData());
                            ActivityJumper.from(this).putSerializable("sel_devices", nextmachineList)
                                    .to(SelAgentAct.class).launch();
                        }
                        break;
                    case 18:
                        // This is the adapter's live list, not a copy; SelDeviceConfirmBinder
                        // passes it to the presenter's rejectDevices when OK is tapped.
                        List<SelDeviceBean> rejectList = machineAdapter.getData();
                        if (selectedCount > 0) {
                            CustomDialog.show(
                                    this,
                                    R.layout.layout_custom_dialog,
                                    new SelDeviceConfirmBinder(this, rejectList)
                            );
                        }
                        break;
                    case 19:
                        // 下一步逻辑
                        if (selectedCount > 0) {
                            List<SelDeviceBean> sdbList = machineAdapter.getData();

                            ArrayList<SelDeviceBean> arrayList = new ArrayList();
                            arrayList.addAll(sdbList);

                            // Forwards all extras this screen was started with, from which
                            // ServiceProAct reads merchantId and addDeviceBean, and adds the
                            // selected devices under device_info.
                            ActivityJumper.from(this)
                                    .putExtras(getIntent().getExtras())
                                    .putSerializable("device_info", arrayList)
                                    .to(ServiceProAct.class).launch();
                        }
                        break;
                }
                break;
            case R.id.tv_sel_all_device:
                // 全选 / 全删
                if (selectAllPending) {
                    selectAllText.setText("全删");
                    ArrayList<SelDeviceBean> nextmachineList = new ArrayList<>();
                    selectedNoMap.clear();
                    List<SelDeviceBean> sdbList = deviceAdapter.getData();
                    for(SelDeviceBean bean: sdbList) {
                        nextmachineList.add(bean);
                        selectedNoMap.put(bean.getDeviceNo(), sdbList.indexOf(bean));
                    }
                    machineAdapter.setNewData(nextmachineList);
                    machineAdapter.notifyDataSetChanged();
                    deviceAdapter.notifyDataSetChanged();
                    selectedCount = sdbList.size();
                    selectAllPending = false;
                }else{
                    // 清空已选设备
                    selectAllText.setText("全选");
                    // Switches the toggle back and clears the selection the same way as the clear
                    // button.
                    selectAllPending = true;
                    machineAdapter.getData().clear();
                    Iterator iterator = selectedNoMap.entrySet().iterator();
                    while(iterator.hasNext())
                    {
                        Map.Entry en = (Map.Entry) iterator.next();
                        iterator.remove();
                    }
                    selectedCount = 0;
                }
                // Both branches end by redrawing both lists and the counter. Select-all on an
                // empty list first shows 全删, but the count is 0, so updateSelectCount turns the
                // toggle straight back to 全选.
                machineAdapter.notifyDataSetChanged();
                deviceAdapter.notifyDataSetChanged();

                updateSelectCount();
                break;
        }
    }

    /**
     * Shows selectedCount and switches the counter colour, icon and next-step background between
     * active and inactive. At zero it also resets the select-all toggle, so removing the last
     * device one by one puts the control back to selecting all.
     */
    private void updateSelectCount() {
        selCountView.setText(""+selectedCount);
        if (selectedCount > 0) {
            selCountView.setTextColor(Color.WHITE);
            selCountIcon.setImageResource(R.mipmap.bg_green);
            nextStepView.setBackgroundColor(getResources().getColor(R.color.issue_device_color));
        } else {
            selCountView.setTextColor(Color.LTGRAY);
            selCountIcon.setImageResource(R.mipmap.bg_white);
            nextStepView.setBackgroundColor(getResources().getColor(R.color.issue_device_normal_color));
            selectAllText.setText("全选");
            selectAllPending = true;
        }
    }


    /**
     * Besides the base dismissal, ends any running pull-to-refresh or load-more animation.
     */
    @Override
    public void disDialog() {
        super.disDialog();
        refreshLayout2.finishRefresh();
        refreshLayout2.finishLoadMore();
    }

    /**
     * 设备撤回成功
     */
    public void showRevokeSuccessDialog() {
        MessageDialog.show(this, "提示", "设备撤回成功", "确定")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {

                        // Posts both events, then finishes the activities above DeviceIssuedAct;
                        // the false argument keeps DeviceIssuedAct itself open.
                        EventBus.getDefault().post(new IssueSuccessEvent());
                        EventBus.getDefault().post(new IssuedEvent(false));

                        ActivityUtils.finishToActivity(DeviceIssuedAct.class, false);

                        return false;
                    }
                });
    }


    /**
     * Receives one page of devices and the server total. Page 1, read from the presenter's pageNo,
     * replaces the rows; later pages are appended to this.deviceList, the list given to setNewData
     * for page 1, and the adapter is notified.
     */
    public void onDevicesLoaded(List deviceList, Integer totalCount) {
        if (1 == getP().pageNo) {
            this.deviceList = deviceList;
            deviceAdapter.setNewData(deviceList);
        } else {
            this.deviceList.addAll(deviceList);
            deviceAdapter.notifyDataSetChanged();
        }

        deviceCountView.setText("当前数量：" + totalCount);

        // Once every row is loaded, adds the end footer and disables load-more after 400 ms: with
        // totalCount 35, this fires when the rows reach 35. totalCount is unboxed here, so it must
        // not be null. The spacer footer from initData counts as a footer too, and only onRefresh
        // removes it.
        if(deviceAdapter.getData().size() == totalCount && deviceAdapter.getFooterLayoutCount() == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    View view = getLayoutInflater().inflate(R.layout.layout_footer, null);
                    deviceAdapter.setFooterView(view);
                    refreshLayout2.setEnableLoadMore(false);
                }
            }, 400);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        actionBar2.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar2.getLeftImageView().setOnClickListener(v -> {
            finish();
        });

        Bundle extras = getIntent().getExtras();

        selectKey = extras.getInt("sel_device_key");

        int deviceType = extras.getInt("device_type", -1);
        int deviceCount = extras.getInt("device_count");
        // Shows the count passed in until the first page reports the real total.
        deviceCountView.setText("当前数量：" + deviceCount);

        // 根据类型标题
        getP().setDeviceTypeTitle(deviceType);
        // 设置按钮
        int actionState = getP().updateActionButton(selectKey);

        View footerView = getP().createSpacerView();

        deviceAdapter = new SelDeviceAdapter(selectKey, this);
        deviceAdapter.setFooterView(footerView);

        contentRecycler.setLayoutManager(new LinearLayoutManager(this));
        contentRecycler.setAdapter(deviceAdapter);
        deviceAdapter.setEmptyView(R.layout.layout_jiju_empty, contentRecycler);

        machineAdapter = new MachineAdapter(selectKey, machineList);
        machineAdapter.setFooterView(getP().createSpacerView());
        machineBoxRecycler.setLayoutManager(new LinearLayoutManager(this));
        machineBoxRecycler.setAdapter(machineAdapter);
        deviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped row. With 3 devices in the box, tapping an unselected row
                // adds it to both the map and the box and shows 4; tapping a selected one removes
                // it by device number. The count is first reset from the box size so it cannot
                // drift from the list.
                SelDeviceBean sdb = deviceAdapter.getData().get(position);
                selectedCount = machineAdapter.getData().size();
                if (selectedNoMap.get(sdb.getDeviceNo()) == null) {
                    selectedCount++;
                    selectedNoMap.put(sdb.getDeviceNo(), position);
                    machineAdapter.addData(sdb);
                } else {
                    selectedCount--;
                    selectedNoMap.remove(sdb.getDeviceNo());
                    machineAdapter.removeByDeviceNo(sdb.getDeviceNo());
                }
                updateSelectCount();
                deviceAdapter.notifyItemChanged(position);
            }
        });

        machineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes a device from the box: drops its key, removes it from the box data,
                // redraws the matching device row by device number through refreshItem and
                // animates the removal, then recounts from the box size.
                SelDeviceBean removeSdb = machineAdapter.getData().get(position);

                selectedNoMap.remove(removeSdb.getDeviceNo());
                machineAdapter.getData().remove(removeSdb);
                deviceAdapter.refreshItem(removeSdb.getDeviceNo());
                machineAdapter.notifyItemRemoved(position);

                selectedCount = machineAdapter.getData().size();
                updateSelectCount();
            }
        });

        // The search key only starts a refresh; onRefresh reads the current text, so the filter is
        // whatever is typed at that moment.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshLayout2.autoRefresh();
                    KeyboardUtils.hideSoftInput(searchEditText);
                    return true;
                }
                return false;
            }
        });

        // Clearing the text refreshes at once and brings back the unfiltered list without a search
        // key press.
        searchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if(TextUtils.isEmpty(s)) {
                    refreshLayout2.autoRefresh();
                }
            }
        });

        // Touching the shaded backdrop closes the panel; returning true consumes the touch so it
        // does not reach views beneath.
        shadowLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getP().hidePanel();
                return true;
            }
        });

        refreshLayout2.setEnableRefresh(true);
        refreshLayout2.setEnableLoadMore(true);
        refreshLayout2.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts over from page 1 and re-enables the load-more that the end
                // footer disabled. It removes every footer, the end marker and the initData spacer
                // alike, before loading with the current search text.
                getP().pageNo = 1;
                refreshLayout2.setEnableLoadMore(true);
                deviceAdapter.removeAllFooterView();
                getP().loadDevices(deviceType, actionState, searchEditText.getText().toString());
            }
        });

        refreshLayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Loads using the presenter's current pageNo, which this activity resets only on
                // refresh.
                getP().loadDevices(deviceType, actionState, searchEditText.getText().toString());
            }
        });

        // Plays the refresh animation without calling onRefresh, so the first page is requested
        // directly below and the spacer footer stays in place.
        refreshLayout2.autoRefreshAnimationOnly();

        getP().loadDevices(deviceType, actionState, searchEditText.getText().toString());
    }

    /**
     * 设备是否已经被选中过
     */
    public boolean isDeviceSelected(String deviceNo) {
        // True when the device number has a key in selectedNoMap, whatever index is stored.
        Integer selectedIndex = (Integer) this.selectedNoMap.get(deviceNo);
       return selectedIndex != null;
    }

    @Override
    public SelDevicePresenter newP() {
        return new SelDevicePresenter();
    }

}
