/*
 * Shows one device's details, taken from the serializable "device_info" extra, and lets the user
 * copy the device number, merchant name, merchant number and the activation code. bindUI looks up
 * the views and wires the clicks, and initData then fills them from the bean and passes the device
 * type and model to the presenter. The get-code button has two modes, and its label is the only
 * switch between them. showActiveCode sets that label and stores authCode, so later clicks copy
 * the stored code instead of asking the presenter to fetch it again.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.v2.presenter.DeviceDetailPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;

import per.goweii.actionbarex.SimpleActionBar;

public class ActDeviceDetail extends XActivity<DeviceDetailPresenter> {
    SimpleActionBar actionBar;
    /**
     * Assigned only in initData from the intent extras, and later read by onGetCodeClick for the
     * device number.
     */
    private SelDeviceBean deviceBean;
    public ImageView deviceIcon;
    TextView deviceNameView;
    public TextView deviceTypeView;
    TextView deviceModelView;
    TextView deviceNoView;
    TextView merchantNameView;
    TextView merchantNoView;
    TextView statusView;
    TextView activeTimeView;
    TextView addressView;
    public Button getCodeButton;
    TextView activeCodeView;
    /**
     * Written only by showActiveCode; onGetCodeClick copies it once the button shows the copy
     * label.
     */
    String authCode;
    RelativeLayout addressLayout;

    /**
     * Uses the same id as getCodeButton, so it is the same view looked up a second time and used
     * only for its click listener.
     */
    private View getCodeView;
    private View deviceNoCopyView;
    private View merchantNameCopyView;
    private View merchantNoCopyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    public DeviceDetailPresenter newP() {
        return new DeviceDetailPresenter();
    }

    /**
     * The button text picks the branch. Once showActiveCode has set the copy label, the stored
     * authCode is copied. With any other label, the presenter is asked to fetch a code for
     * deviceBean's device number.
     */
    void onGetCodeClick() {
        if (TextUtils.equals(getCodeButton.getText(), "复制激活码")) {
            copyToClipboard(authCode);
        } else {
            getP().fetchDeviceAuthCode(deviceBean.getDeviceNo());
        }
    }

    /**
     * Each copy button copies the text already shown in its matching field view, so it copies
     * whatever initData displayed. Ids not listed here do nothing.
     */
    void onCopyClick(View view) {
        switch (view.getId()) {
            case R.id.btn_device_no_copy:
                copyToClipboard(deviceNoView.getText().toString());
                break;
            case R.id.btn_merchant_name_copy:
                copyToClipboard(merchantNameView.getText().toString());
                break;
            case R.id.btn_merchant_no_copy:
                copyToClipboard(merchantNoView.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Null or empty text is ignored, with no clipboard write and no toast. The clip label is the
     * same for every field, not only for the auth code.
     */
    private void copyToClipboard(String text) {
        if (!TextUtils.isEmpty(text)) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("auth code", text);
            cmb.setPrimaryClip(clipData);
            ToastUtils.showShort("复制成功");
        }
    }

    @Override
    public void bindUI(View rootView) {
        deviceIcon = (ImageView) rootView.findViewById(R.id.iv_device_icon);
        deviceTypeView = (TextView) rootView.findViewById(R.id.tv_device_type);
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        activeCodeView = (TextView) rootView.findViewById(R.id.tv_active_code);
        getCodeButton = (Button) rootView.findViewById(R.id.btn_get_code);
        deviceNameView = (TextView) rootView.findViewById(R.id.tv_device_name);
        deviceModelView = (TextView) rootView.findViewById(R.id.tv_device_model);
        deviceNoView = (TextView) rootView.findViewById(R.id.tv_device_no);
        merchantNameView = (TextView) rootView.findViewById(R.id.tv_merchant_name);
        statusView = (TextView) rootView.findViewById(R.id.tv_device_status);
        activeTimeView = (TextView) rootView.findViewById(R.id.tv_device_active_time);
        addressView = (TextView) rootView.findViewById(R.id.tv_device_address);
        addressLayout = (RelativeLayout) rootView.findViewById(R.id.rl_device_address);
        merchantNoView = (TextView) rootView.findViewById(R.id.tv_merchant_no);

        getCodeView = rootView.findViewById(R.id.btn_get_code);
        deviceNoCopyView = rootView.findViewById(R.id.btn_device_no_copy);
        merchantNameCopyView = rootView.findViewById(R.id.btn_merchant_name_copy);
        merchantNoCopyView = rootView.findViewById(R.id.btn_merchant_no_copy);

        getCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGetCodeClick();
            }
        });
        deviceNoCopyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCopyClick(v);
            }
        });
        merchantNameCopyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCopyClick(v);
            }
        });
        merchantNoCopyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCopyClick(v);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without extras, deviceBean stays unset and every view keeps its layout default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            deviceBean = (SelDeviceBean) extras.getSerializable("device_info");
            deviceNameView.setText(deviceBean.getDeviceName());
            // deviceTypeView and deviceIcon are not filled in by this class. They are public, and
            // the type and model are handed to the presenter here instead.
            getP().refreshDeviceType(deviceBean.getDeviceType(), deviceBean.getDeviceModel());
            deviceModelView.setText(deviceBean.getDeviceModel());
            deviceNoView.setText(deviceBean.getDeviceNo());
            merchantNameView.setText(deviceBean.getMerchantName());
            merchantNoView.setText(deviceBean.getMerCode());
            // 激活状态
            statusView.setText(deviceBean.getActivateStatus() == 0 ? "未激活" : "已激活");
            // Only an activate status of 0 counts as not active. Any other value, 1 or not, gets
            // the active text and the active color.
            int noActiveColor = getResources().getColor(R.color.no_active_color);
            int activeColor = getResources().getColor(R.color.active_color);
            statusView.setTextColor(deviceBean.getActivateStatus() == 0 ? noActiveColor : activeColor);
            long activeTime = deviceBean.getActivateTime();
            // The code appears only when the status is exactly 1 and the bean carries a non-empty
            // auth code. For example, status 2 with a code shows as active but hides the code and
            // keeps the fetch label.
            if (deviceBean != null && deviceBean.getActivateStatus() == 1 && !TextUtils.isEmpty(deviceBean.getAuthCode())) {
                showActiveCode(deviceBean.getAuthCode());
            }
            // The time is treated as epoch milliseconds by new Date(long). A time of 0, or status
            // 0, shows the placeholder; otherwise a value of 1000 formats as one second past the
            // epoch in the device's time zone.
            if (activeTime == 0 || deviceBean.getActivateStatus() == 0) {
                activeTimeView.setText("暂无");
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = TimeUtils.date2String(new Date(activeTime), sdf);
                activeTimeView.setText(date);
            }
            // The address row is revealed only when a province name is present. Otherwise it keeps
            // its layout visibility, and the city is never shown on its own.
            if (!TextUtils.isEmpty(deviceBean.getProvinceName())) {
                addressLayout.setVisibility(View.VISIBLE);
                addressView.setText(deviceBean.getProvinceName() + "," + deviceBean.getCityName());
            }
        }
    }

    /**
     * Reveals the code, switches the button into copy mode and stores the code for onGetCodeClick.
     * This is the only place in this class that changes the button label.
     */
    public void showActiveCode(String code) {
        activeCodeView.setVisibility(View.VISIBLE);
        activeCodeView.setText(code);
        getCodeButton.setText("复制激活码");
        authCode = code;
    }
}
