/*
 * Scans a QR code with a ZXing camera view and returns the parsed text to the caller with result
 * code 300. When the intent's type extra is "net-in", the scanned device number and the passed
 * merchant id are first sent to device/checkDevice. In that case the result is returned only if
 * the response data serializes to "true"; otherwise a message is shown and the screen closes with
 * no result set. The camera preview and recognition start in onStart and stop in onStop, and the
 * view is destroyed in onDestroy. The title, topTip and bottomTip extras only change the labels.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.ImageUtils;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.HashMap;

import per.goweii.actionbarex.SimpleActionBar;

public class QrScanActivity extends RxAppCompatActivity implements QRCodeView.Delegate {
    private static final String TAG = "QrScanActivity";
    /**
     * 二维码扫描控件
     */
    private ZXingView scanView;
    /**
     * 闪关灯控件
     */
    private ImageView lightButton;
    /**
     * 是否开启了闪光灯
     */
    private boolean flashOn = false;
    /**
     * 标题
     */
    private String title;
    /**
     * 底部提示文本
     */
    private String bottomTip;
    /**
     * 顶部提示文本
     */
    private String topTip;

    private void setupViews() {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    /**
     * A camera failure is only logged and the screen stays open.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        // The raw scan text passes through ImageUtils.parseResult, and both branches below use
        // that parsed value.
        result = ImageUtils.parseResult(result);
        // TextUtils.equals copes with a null type, so a missing extra takes the plain-return
        // branch.
        if (TextUtils.equals(scanType, "net-in")) {
            checkDevice(result, merchantId);
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", result);
            setResult(300, intent);
            finish();
        }

    }

    /**
     * Both are overwritten in onCreate by getStringExtra and become null when the extra is absent.
     */
    String scanType = "";
    String merchantId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrscan_layout);
        scanType = getIntent().getStringExtra("type");
        merchantId = getIntent().getStringExtra("merchantId");


        actionBar = findViewById(R.id.action_bar);
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        setupViews();
        //底部提示
        bottomTip = getIntent().getStringExtra("bottomTip");
        title = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            actionBar.getTitleTextView().setText(title);
        }
        // scanView has to be assigned here because onStart, which runs after onCreate, starts the
        // camera through it.
        scanView = (ZXingView) findViewById(R.id.zxingview);
        scanView.setDelegate(this);
        if (!TextUtils.isEmpty(bottomTip)) {
            scanView.getScanBoxView().setTipText(bottomTip);
        }
        topTipView = findViewById(R.id.tv_top_tips);
        topTip = getIntent().getStringExtra("topTip");
        if (!TextUtils.isEmpty(topTip)) {
            topTipView.setText(topTip);
            topTipView.setVisibility(View.VISIBLE);
        }

        lightButton = findViewById(R.id.iv_light);
        // flashOn records the torch state, and each tap opens or closes the light and swaps the
        // icon to match.
        lightButton.setOnClickListener(v -> {
            PackageManager pm = getPackageManager();
            pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            if (!flashOn) {
                scanView.openFlashlight();
                this.lightButton.setImageResource(R.mipmap.mo_scanner_light_light);

            } else {
                scanView.closeFlashlight();
                this.lightButton.setImageResource(R.mipmap.mo_scanner_light_dark);
            }
            // 切换状态
            flashOn = !flashOn;
        });

    }

    SimpleActionBar actionBar;
    TextView topTipView;

    @Override
    protected void onDestroy() {
        // The scan view is released before the superclass teardown.
        scanView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 开启摄像头预览
        scanView.startCamera();
        // 开始识别
        scanView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        scanView.stopCamera();
        super.onStop();
    }

    /**
     * Shows a waiting dialog and posts the device and merchant with the common token parameters.
     * bindToLifecycle ties the request to this activity, so it is disposed along with the
     * activity.
     */
    public void checkDevice(String deviceNo, String merchantId) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceNo", deviceNo);
        params.put("merchantId", merchantId);

        WaitDialog.show(this, "加载中...");

        Api.getApiServiceV2().postV2("device/checkDevice", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        // Hides the waiting dialog and restarts recognition. The activity still
                        // finishes once the error message is dismissed.
                        TipDialog.dismiss();
                        scanView.startSpot();
                        MessageDialog.show(QrScanActivity.this, "提示", error.getMessage()).setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }

                    public void handleResponse(ResponseDatagramV2 res) {
                        TipDialog.dismiss();
                        // The response data is serialized to JSON, so only a boolean true gives
                        // "true". false, null or any object leads to the rejection branch.
                        String resultStr = JsonUtils2.toJsonNonNull(res.getData());
                        if (TextUtils.equals(resultStr, "true")) {
                            Intent intent = new Intent();
                            // Returns the scanned device number under the same "result" key and
                            // code 300 as the plain branch.
                            intent.putExtra("result", deviceNo);
                            setResult(300, intent);
                            finish();
                        } else {
                            scanView.startSpot();
                            MessageDialog.show(QrScanActivity.this, "提示", "该设备不能添加").setOnDismissListener(new OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    finish();
                                }
                            });
                        }
                    }
                });

    }
}
