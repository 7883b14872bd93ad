/*
 * Displays one device passed in the intent as the serializable extra device_info, filling in its
 * name, type, model, number, merchant, status, activation time and address. The get-code button
 * works in two states. Until an activation code is known, a tap asks the presenter to fetch one by
 * device number. Once showActiveCode has run, whether from initData or from elsewhere, the button
 * shows its copy label and a tap copies the stored code. Three other buttons copy the device
 * number, merchant name and merchant number shown on screen.
 */
package com.taldalix.taldalix_agent.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.persenter.DeviceDetailPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;

import per.goweii.actionbarex.SimpleActionBar;

public class DeviceDetailAct extends XActivity<DeviceDetailPresenter> {
    public SimpleActionBar actionBar;
    public ImageView deviceIcon;
    public TextView deviceTypeView;
    public TextView activeCodeView;
    public Button getCodeButton;
    public TextView deviceNameView;
    public TextView deviceModelView;
    public TextView deviceNoView;
    public TextView merchantNameView;
    public TextView merchantNoView;
    public TextView statusView;
    public TextView activeTimeView;
    public TextView addressView;
    public RelativeLayout addressLayout;

    public View getCodeClickView;
    public View deviceNoCopyButton;
    public View merchantNameCopyButton;
    public View merchantNoCopyButton;

    public SelDeviceBean deviceInfo;
    /**
     * Set only by showActiveCode; it is what the button copies once it is in its copy state.
     */
    String authCode;

    /**
     * Null or empty text is ignored without a toast; every copy, not only the code, uses the clip
     * label auth code and shows the same success toast.
     */
    private void copyToClipboard(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ClipboardManager manager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("auth code", content);
        manager.setPrimaryClip(clipData);
        ToastUtils.showShort("复制成功");
    }

    void onGetCodeClicked() {
        // The button's own text is the state flag: it equals the copy label only after
        // showActiveCode, so any other text sends a new fetch instead.
        if (TextUtils.equals(getCodeButton.getText(), "复制激活码")) {
            copyToClipboard(authCode);
        } else {
            getP().fetchAuthCode(deviceInfo.getDeviceNo());
        }
    }

    void onCopyClicked(View source) {
        // Copies whatever the matching view currently displays; ids outside the three cases are
        // ignored.
        switch (source.getId()) {
            case R.id.btn_device_no_copy:
                copyToClipboard(deviceNoView.getText().toString());
                break;
            case R.id.btn_merchant_name_copy:
                copyToClipboard(merchantNameView.getText().toString());
                break;
            case R.id.btn_merchant_no_copy:
                copyToClipboard(merchantNoView.getText().toString());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    public void bindUI(View rootView) {
        deviceIcon = rootView.findViewById(R.id.iv_device_icon);
        deviceTypeView = rootView.findViewById(R.id.tv_device_type);
        actionBar = rootView.findViewById(R.id.action_bar);
        activeCodeView = rootView.findViewById(R.id.tv_active_code);
        getCodeButton = rootView.findViewById(R.id.btn_get_code);
        deviceNameView = rootView.findViewById(R.id.tv_device_name);
        deviceModelView = rootView.findViewById(R.id.tv_device_model);
        deviceNoView = rootView.findViewById(R.id.tv_device_no);
        merchantNameView = rootView.findViewById(R.id.tv_merchant_name);
        statusView = rootView.findViewById(R.id.tv_device_status);
        activeTimeView = rootView.findViewById(R.id.tv_device_active_time);
        addressView = rootView.findViewById(R.id.tv_device_address);
        addressLayout = rootView.findViewById(R.id.rl_device_address);
        merchantNoView = rootView.findViewById(R.id.tv_merchant_no);

        // getCodeClickView looks up the same id as getCodeButton, so both fields refer to one
        // view.
        getCodeClickView = rootView.findViewById(R.id.btn_get_code);
        deviceNoCopyButton = rootView.findViewById(R.id.btn_device_no_copy);
        merchantNameCopyButton = rootView.findViewById(R.id.btn_merchant_name_copy);
        merchantNoCopyButton = rootView.findViewById(R.id.btn_merchant_no_copy);

        // All three copy buttons share onCopyClicked, which tells them apart by view id.
        getCodeClickView.setOnClickListener(view -> onGetCodeClicked());
        deviceNoCopyButton.setOnClickListener(view -> onCopyClicked(view));
        merchantNameCopyButton.setOnClickListener(view -> onCopyClicked(view));
        merchantNoCopyButton.setOnClickListener(view -> onCopyClicked(view));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(view -> finish());
        Bundle args = getIntent().getExtras();
        // Without extras nothing is filled in and the views keep their layout defaults.
        if (args != null) {
            deviceInfo = (SelDeviceBean) args.getSerializable("device_info");
            deviceNameView.setText(deviceInfo.getDeviceName());
            getP().showDeviceType(deviceInfo.getDeviceType(), deviceInfo.getDeviceModel());
            deviceModelView.setText(deviceInfo.getDeviceModel());
            deviceNoView.setText(deviceInfo.getDeviceNo());
            merchantNameView.setText(deviceInfo.getMerchantName());
            merchantNoView.setText(deviceInfo.getYinlianMerchantNo());
            // Status 0 means not activated, with its own text and color; any other value is shown
            // as activated.
            statusView.setText(deviceInfo.getActivateStatus() == 0 ? "未激活" : "已激活");
            int noActiveColor = getResources().getColor(R.color.no_active_color);
            int activeColor = getResources().getColor(R.color.active_color);
            statusView.setTextColor(deviceInfo.getActivateStatus() == 0 ? noActiveColor : activeColor);
            long activeTime = deviceInfo.getActivateTime();
            // A stored code is shown at once only for status 1 with a non-empty code; otherwise
            // the button stays in fetch mode.
            if (deviceInfo != null && deviceInfo.getActivateStatus() == 1 && !TextUtils.isEmpty(deviceInfo.getAuthCode())) {
                showActiveCode(deviceInfo.getAuthCode());
            }
            LogUtils.e(activeTime);
            // activeTime is treated as epoch milliseconds; 0 or an inactive status shows a
            // placeholder instead of a formatted time.
            if (activeTime == 0 || deviceInfo.getActivateStatus() == 0) {
                activeTimeView.setText("暂无");
            } else {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String activationDate = TimeUtils.date2String(new Date(activeTime), formatter);
                activeTimeView.setText(activationDate);
            }

            // The address row is shown only when a province name exists, as province,city;
            // otherwise it keeps its layout visibility.
            if (!TextUtils.isEmpty(deviceInfo.getProvinceName())) {
                addressLayout.setVisibility(View.VISIBLE);
                addressView.setText(deviceInfo.getProvinceName() + "," + deviceInfo.getCityName());
            }
        }
    }

    @Override
    public DeviceDetailPresenter newP() {
        return new DeviceDetailPresenter();
    }

    /**
     * Shows the code, switches the button to its copy label and keeps the code for copying, which
     * moves onGetCodeClicked into its copy branch.
     */
    public void showActiveCode(String activeCode) {
        activeCodeView.setVisibility(View.VISIBLE);
        activeCodeView.setText(activeCode);
        getCodeButton.setText("复制激活码");
        authCode = activeCode;
    }
}
