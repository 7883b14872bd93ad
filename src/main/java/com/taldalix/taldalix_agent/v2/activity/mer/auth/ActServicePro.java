/*
 * Submits an application built from the intent extras as soon as the screen opens, then leads to
 * the result screen. initData reads merchantId, the device list, addDeviceBean and the merchant
 * details and hands them to the presenter's submitApplyment. showResult, showDeviceTip and
 * openSubmitResult open ActSubmitResult with or without a failure status. As the OssUploader
 * callback, Success asks for confirmation and resubmits, and Fails shows a toast. Closing goes
 * through MerInfoFinishEvent on EventBus, registered in bindEvent and removed in onDestroy.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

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
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.v2.presenter.ApplymentSubmitPresenter;

import event.MerInfoFinishEvent;

import app.upload.UploadCallback;

import app.upload.OssUploader;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.tbruyelle.rxpermissions2.RxPermissions;

import per.goweii.actionbarex.SimpleActionBar;

public class ActServicePro extends XActivity<ApplymentSubmitPresenter> implements UploadCallback {
    SimpleActionBar actionBar;

    public RxPermissions loader;
    public OssUploader submitter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_pro;
    }

    @Override
    public void bindEvent() {
        // This registration is matched by unregister in onDestroy; without it merInfoFinish would
        // never receive the close event.
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
    }
    private ArrayList devices;
    private AddDeviceBean addDeviceBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(view -> finish());
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.getRightTextView().setText("关闭");
        actionBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting instead of calling finish reaches this activity through merInfoFinish,
                // and any other subscriber of MerInfoFinishEvent gets it too.
                EventBus.getDefault().post(new MerInfoFinishEvent());
            }
        });

        loader = new RxPermissions(this);
        submitter = new OssUploader();
        // init runs off the main thread with this activity as the callback. Success and Fails may
        // therefore arrive on another thread, which is why both switch to the UI thread for toasts
        // and dialogs.
        new Thread(() -> {
            submitter.init(BaseApc.getContext(), this);
        }).start();

        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is submitted and the screen stays idle.
        if (bundle != null) {
            String merchantId = getIntent().getStringExtra("merchantId");
            devices = (ArrayList) bundle.getSerializable("device_info");
            addDeviceBean = (AddDeviceBean) getIntent().getParcelableExtra("addDeviceBean");
            merInfo = (MerDetailEntity) getIntent().getSerializableExtra("MER_INFO_KEY");

            getP().submitApplyment(devices, merchantId, addDeviceBean, merInfo);
        }
    }

    MerDetailEntity merInfo;

    @Override
    public ApplymentSubmitPresenter newP() {
        return new ApplymentSubmitPresenter();
    }

    public void showDeviceTip() {
        // The dialog cannot be cancelled, so OK is the only way on; it opens the success result
        // and closes this screen.
        MessageDialog.show(this, R.string.str_tip, R.string.str_device_tip)
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        openSubmitResult();
                        return false;
                    }
                }).setCancelable(false);
    }

    @Override
    public void Fails(String msg) {
        // The progress dialog is closed before the toast is posted to the UI thread.
        disDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(msg);
            }
        });

    }

    @Override
    public void Success(String originalFile, String objectKey) {
        disDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // 提示
                MessageDialog.show(ActServicePro.this, "提示", "是否提交入网",
                        "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // 提交商户信息

                        getP().submitApplyment(devices,  getIntent().getStringExtra("merchantId"), addDeviceBean, merInfo);

                        return false;
                    }
                });
            }
        });
    }

    /**
     * MAIN mode runs finish on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void merInfoFinish(MerInfoFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void showResult(String msg) {
        // Status 0 makes ActSubmitResult show its failure layout with msg. This screen finishes so
        // that back does not return to it.
        Bundle bundle = new Bundle();
        bundle.putInt("status", 0);
        bundle.putString("msg", msg);
        ActivityUtils.startActivity(bundle, ActSubmitResult.class);
        finish();
    }

    public void openSubmitResult() {
        // With no extras, ActSubmitResult falls back to status 1, the success case.
        ActivityUtils.startActivity(ActSubmitResult.class);
        finish();
    }
}
