/*
 * Lists the device types for a merchant and sends a tap on one to the next step, based on the
 * intent's "type" extra. Each resume auto-refreshes the list: loadDeviceList calls the presenter,
 * and disDialog stops the refresh animation. Results come back through the public methods
 * setDeviceList, setAddDeviceButton and showAddDeviceResult. For types 0 and 1, card-type items
 * start a camera scan whose result returns in onActivityResult, and cloud-terminal items go to
 * confirmSubmit. Every other item opens ActNetSelDevice. selectedDeviceType links the tap, the
 * permission callback and the scan result.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.QrScanActivity;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.AddDeviceBean;
import com.taldalix.taldalix_agent.modelv2.IssueEntity;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.utils.PermissionRequester;
import com.taldalix.taldalix_agent.utils.ImageUtils;
import com.taldalix.taldalix_agent.v2.activity.ActMain;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActServicePro;
import com.taldalix.taldalix_agent.v2.adapter.DeviceTypeAdapter;
import com.taldalix.taldalix_agent.v2.presenter.DevicesTypePresenter;

import event.MerInfoFinishEvent;
import event.UnbindDeviceEvent;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import router.ActivityJumper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

public class ActDevicesType extends XActivity<DevicesTypePresenter> {

    /**
     * Mode taken from the "type" extra. It is -1 when the extra is missing, and then initData
     * stops after a toast, leaving the listeners and adapter unset. Types 0 and 1 turn on list
     * filtering and the scan or submit shortcuts; types 2 and 3 load with a first argument of 7.
     */
    private int type;
    private SimpleActionBar actionBar;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private DeviceTypeAdapter adapter;
    /**
     * Type code of the item tapped last. onActivityResult reads it after the scanner returns, so
     * it must be set before the scan is started; it starts empty.
     */
    private String selectedDeviceType = "";

    /**
     * bindToLifecycle ties the permission stream to this activity's lifecycle, and the granted or
     * denied result goes to onCameraPermissionResult.
     */
    private void requestCameraPermission() {
        PermissionRequester.requestCamera(context)
                .compose(bindToLifecycle())
                .subscribe(this::onCameraPermissionResult);
    }

    /**
     * Reached only from a cloud-terminal tap while type is 0 or 1, and each type builds a
     * different submission behind a confirmation dialog.
     */
    private void confirmSubmit() {
        if (type == 1) {
            // The open-function request goes out before the dialog and does not depend on it, so
            // it runs even if the user never presses OK.
            if (BusinessConstants.isSmartPosOrSweepType(Integer.parseInt(selectedDeviceType))) {
                String merchantId = getIntent().getExtras().getString("merchantId");
                getP().loadOpenFuncMer(merchantId);
            }
            MessageDialog.show(this, "提示", "确认增加设备？")
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // On OK, the AddDeviceBean passed in by the caller goes unchanged to
                            // the presenter's addDevice.
                            AddDeviceBean addDeviceBean = (AddDeviceBean) getIntent().getParcelableExtra("addDeviceBean");
                            getP().addDevice(addDeviceBean);
                            return false;
                        }
                    });
            return;
        }
        if (type == 0) {
            // The list starts with the presenter-built entry for "15". When NET_AUTH_CODE_TYPE is
            // 1, the merchant's existing devices are appended after it, so the order is new entry
            // first, then the existing ones.
            ArrayList deviceInfo = new ArrayList<>();
            deviceInfo.add(getP().createSelDevice("15"));
            if (getIntent().getIntExtra("NET_AUTH_CODE_TYPE", 0) == 1) {
                MerDetailEntity merInfo = (MerDetailEntity) getIntent().getSerializableExtra("MER_INFO_KEY");
                deviceInfo.addAll(getP().convertDeviceList(merInfo.getDeviceList()));
            }
            MessageDialog.show(this, "提示", "确定提交商户？", "确定", "取消")
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // Along with device_info, every original extra is passed on, so
                            // ActServicePro receives the same merchant context this screen got.
                            ActivityJumper.with(context).putList("device_info", deviceInfo)
                                    .putBundle(getIntent().getExtras()).target(ActServicePro.class).start();
                            return false;
                        }
                    });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_type;
    }

    @Override
    public DevicesTypePresenter newP() {
        return new DevicesTypePresenter();
    }

    @Override
    public void bindUI(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_content);
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.srl);
    }

    /**
     * Also ends the pull-to-refresh animation, so a load that finishes through the dialog-dismiss
     * path clears the refresh indicator.
     */
    @Override
    public void disDialog() {
        super.disDialog();
        refreshLayout.finishRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", -1);
        if (type == -1) {
            ToastUtils.showShort("异常流程#type=" + type);
            return;
        }

        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // Only this mode registers with EventBus, so merInfoFinish and uBindDeviceEvent fire only
        // here. The "close" button posts MerInfoFinishEvent, which this activity also receives and
        // then finishes.
        int add_merchant_type = getIntent().getIntExtra("add_merchant_type", -1);
        if (add_merchant_type == 1) {
            EventBus.getDefault().register(this);
            actionBar.getRightTextView().setVisibility(View.VISIBLE);
            actionBar.getRightTextView().setText("关闭");
            actionBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MerInfoFinishEvent());
                }
            });
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceTypeAdapter(type);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.layout_empty_norecord);
        // The checks run in order: card type first, then cloud terminal, and both only for types 0
        // and 1. Everything else, including every item for types 2 and 3, opens ActNetSelDevice
        // with the parsed type code and the entity's count.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            IssueEntity entity = adapter.getData().get(position);
            selectedDeviceType = entity.getDeviceType();
            boolean isCardType = BusinessConstants.isCardTypeCode(selectedDeviceType);
            if (isCardType && (type == 1 || type == 0)) {
                requestCameraPermission();
                return;
            }
            boolean isCloudTerminal = BusinessConstants.isCloudTerminalCode(selectedDeviceType);
            if (isCloudTerminal && (type == 1 || type == 0)) {
                confirmSubmit();
                return;
            }
            Bundle bundle = getIntent().getExtras();
            bundle.putInt("device_type", Integer.parseInt(selectedDeviceType));
            bundle.putInt("device_count", entity.getNum());
            ActivityUtils.startActivity(bundle, ActNetSelDevice.class);
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDeviceList();
            }
        });

        // A project number that arrives in the extras is checked at once, before the first list
        // load that onResume starts.
        if (type == 0 || type == 1) {
            String projectNo = getIntent().getStringExtra("PROJECT_NO");
            if (!TextUtils.isEmpty(projectNo)) {
                getP().checkScanBind(projectNo);
            }
        }
    }

    /**
     * Picks the presenter arguments by mode. Types 2 and 3 pass 7, all other types pass 2, and
     * only type 1 sends "1" as the third argument. Example: type 1 with merchant "M" gives
     * loadProductCount(2, "M", "1"), while type 0 gives loadProductCount(2, "M", "").
     */
    private void loadDeviceList() {
        String merchantId = getIntent().getStringExtra("merchantId");
        if (type == 2 || type == 3) {
            getP().loadProductCount(7, merchantId, "");
        } else {
            if (type == 0) {
                getP().loadProductCount(2, merchantId, "");
            } else if (type == 1) {
                getP().loadProductCount(2, merchantId, "1");
            } else {
                getP().loadProductCount(2, merchantId, "");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void merInfoFinish(MerInfoFinishEvent event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The returned "result" string becomes a project number through
        // ImageUtils.parseScanResult. Only a non-empty number, with a card-type item selected
        // last, opens ActNetSelDevice with device_type 3, count 0 and the number under
        // BUNDLE_KEY1.
        if (data != null) {
            String content = data.getStringExtra("result");
            String projectNo = ImageUtils.parseScanResult(content);
            if (!TextUtils.isEmpty(projectNo)) {
                boolean isCardType = BusinessConstants.isCardTypeCode(selectedDeviceType);
                if (isCardType) {
                    Bundle bundle = getIntent().getExtras();
                    bundle.putInt("device_type", 3);
                    bundle.putInt("device_count", 0);
                    bundle.putSerializable("BUNDLE_KEY1", projectNo);
                    ActivityUtils.startActivity(bundle, ActNetSelDevice.class);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example from ActNetSelDevice or the scanner, so
        // the list is reloaded through the refresh listener.
        refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uBindDeviceEvent(UnbindDeviceEvent event) {
        finish();
    }

    /**
     * If granted, opens the scanner with a title and hint under request code 1001. If denied,
     * posts CameraPermissionTip, whose dialog offers the settings screen or closes this activity.
     */
    private void onCameraPermissionResult(Boolean result) {
        if (result) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "扫设备");
            bundle.putString("bottomTip", "请扫描设备条码");
            ActivityUtils.startActivityForResult(bundle, context, QrScanActivity.class, 1001);
        } else {
            runOnUiThread(new CameraPermissionTip(this));
        }
    }

    /**
     * The toast depends on the presenter's merFuncClosed flag. Either way the stack unwinds back
     * to ActMain, and ActMain itself stays open.
     */
    public void showAddDeviceResult() {
        if (getP().merFuncClosed) {
            ToastUtils.showShort("该设备已在增机中，请勿重复提交");
        } else {
            ToastUtils.showShort("增机成功");
        }
        ActivityUtils.finishToActivity(ActMain.class, false);
    }

    /**
     * For types 0 and 1, ticket and speaker entries are dropped through the iterator, so removing
     * them during the walk does not throw ConcurrentModificationException. The loop also notes
     * whether any card entry exists. Example: a list holding one ticket entry and no card loses
     * the ticket, and one card item is appended. If parsing a type code throws, the exception is
     * printed and the list is shown as filtered so far, without the appended card item.
     */
    public void setDeviceList(List deviceList) {

        try {
            if (type == 0 || type == 1) {
                Iterator iterator = deviceList.iterator();
                boolean isAddCard = false;
                while (iterator.hasNext()) {
                    IssueEntity next = (IssueEntity) iterator.next();
                    if (BusinessConstants.isCardTypeCode(next.getDeviceType())) {
                        isAddCard = true;
                    }
                    if (BusinessConstants.isTicketOrSpeakerType(Integer.parseInt(next.getDeviceType()))) {
                        iterator.remove();
                    }
                }

                // 列表中没有卡机时补一个卡机项
                if (!isAddCard) {
                    deviceList.add(new IssueEntity(0, "3"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter.setNewData(deviceList);
    }

    /**
     * Replaces whatever the right text view showed before, including the "close" label set in
     * initData. A tap opens ActNetSelDevice with device_type -1 and count 0.
     */
    public void setAddDeviceButton() {
        actionBar.getRightTextView().setText("添加设备");
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = getIntent().getExtras();
                bundle.putInt("device_type", -1);
                bundle.putInt("device_count", 0);
                ActivityUtils.startActivity(bundle, ActNetSelDevice.class);
            }
        });
    }
}
