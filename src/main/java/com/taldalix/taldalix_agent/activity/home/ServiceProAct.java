/*
 * Submits the devices chosen in SelDeviceAct, with the merchantId and addDeviceBean extras,
 * through DeviceBindPresenter.saveMerchantDevices; a first submission starts as soon as the screen
 * opens with extras. An OssUploader is initialised on a background thread with this activity as
 * its UploadCallback. Success asks whether to submit and resubmits the same data on OK, and Fails
 * shows the message. The close button, or a MerInfoFinishEvent posted from anywhere, ends the
 * screen through EventBus, registered in bindEvent and unregistered in onDestroy.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.view.View;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.BaseApc;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.AddDeviceBean;
import com.taldalix.taldalix_agent.persenter.DeviceBindPresenter;

import event.MerInfoFinishEvent;

import app.upload.UploadCallback;
import app.upload.OssUploader;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.tbruyelle.rxpermissions2.RxPermissions;

import per.goweii.actionbarex.SimpleActionBar;

public class ServiceProAct extends XActivity<DeviceBindPresenter> implements UploadCallback {

    SimpleActionBar actionBar;
    public RxPermissions activityHelper;
    public OssUploader ossUploader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_pro;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
    }

    private ArrayList deviceList;
    private AddDeviceBean addDeviceBean;

    @Override
    public void initData(Bundle savedInstanceState) {

        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(v -> {
            finish();
        });

        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.getRightTextView().setText("关闭");
        actionBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a finish event; this activity handles it in merInfoFinish, as does any
                // other registered subscriber.
                EventBus.getDefault().post(new MerInfoFinishEvent());
            }
        });

        activityHelper = new RxPermissions(this);

        ossUploader = new OssUploader();
        // Initialisation runs off the main thread with this activity as callback, and Success and
        // Fails switch to the UI thread for their dialogs and toasts.
        new Thread(() -> {
            ossUploader.init(BaseApc.getContext(), this);
        }).start();
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is submitted, and deviceList and addDeviceBean stay null, which a
        // later Success would then pass on.
        if (bundle != null) {
            deviceList = (ArrayList) bundle.getSerializable("device_info");
            addDeviceBean = getIntent().getParcelableExtra("addDeviceBean");
            // merchantId and addDeviceBean come from the extras SelDeviceAct forwarded along with
            // device_info.
            getP().saveMerchantDevices(deviceList, getIntent().getStringExtra("merchantId"),
                    addDeviceBean);
        }
    }

    @Override
    public void bindEvent() {
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so finish runs there whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void merInfoFinish(MerInfoFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no further event reaches this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public DeviceBindPresenter newP() {
        return new DeviceBindPresenter();
    }

    @Override
    public void Success(String objectKey, String url) {
        disDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageDialog.show(ServiceProAct.this, "提示", "是否提交入网",
                        "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        getP().saveMerchantDevices(deviceList, getIntent().getStringExtra("merchantId"),
                                addDeviceBean);
                        return false;
                    }
                });
            }
        });

    }

    @Override
    public void Fails(String msg) {
        disDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 打开提交入网结果
     */
    public void openSubmitResult() {
        ActivityUtils.startActivity(SubmitResultActivity.class);
    }
}
