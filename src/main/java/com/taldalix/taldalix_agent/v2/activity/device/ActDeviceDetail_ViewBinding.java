package com.taldalix.taldalix_agent.v2.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * Connects the device detail views to target, along with the get-code button and three copy
 * buttons. unbind() reverses all of it.
 */
public class ActDeviceDetail_ViewBinding<T extends ActDeviceDetail> implements Unbinder {
    protected T target;
    private View getCodeView;
    private View deviceNoCopyView;
    private View merchantNameCopyView;
    private View merchantNoCopyView;

    @UiThread
    public ActDeviceDetail_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'ivDeviceIcon'", ImageView.class);
        target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.tvActiveCode = Utils.findRequiredViewAsType(source, R.id.tv_active_code, "field 'tvActiveCode'", TextView.class);
        View view;
        // btn_get_code is both a field and a click target. It is found once, cast to Button for
        // btnGetCode (which throws if it is another type), and kept as getCodeView for unbind().
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onGetCodeClick'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Unlike the copy buttons, this listener does not pass the clicked view on. It
                // calls onGetCodeClick() directly.
                target.onGetCodeClick();
            }
        });
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.tvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'tvDeviceModel'", TextView.class);
        target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
        target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
        target.tvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'tvDeviceStatus'", TextView.class);
        target.tvDeviceActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_device_active_time, "field 'tvDeviceActiveTime'", TextView.class);
        target.tvDeviceAddress = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'tvDeviceAddress'", TextView.class);
        target.rlDeviceAddress = Utils.findRequiredViewAsType(source, R.id.rl_device_address, "field 'rlDeviceAddress'", RelativeLayout.class);
        target.tvMerchantNo = Utils.findRequiredViewAsType(source, R.id.tv_merchant_no, "field 'tvMerchantNo'", TextView.class);
        // The three copy buttons share onViewClicked, which must tell them apart by clickedView's
        // id.
        view = Utils.findRequiredView(source, R.id.btn_device_no_copy, "method 'onViewClicked'");
        deviceNoCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_merchant_name_copy, "method 'onViewClicked'");
        merchantNameCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_merchant_no_copy, "method 'onViewClicked'");
        merchantNoCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() throws, because the state it clears is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivDeviceIcon = null;
        target.tvDeviceType = null;
        target.actionBar = null;
        target.tvActiveCode = null;
        // Nulling btnGetCode leaves its listener in place. That listener is removed below through
        // getCodeView, which holds the same view.
        target.btnGetCode = null;
        target.tvDeviceName = null;
        target.tvDeviceModel = null;
        target.tvDeviceNo = null;
        target.tvMerchantName = null;
        target.tvDeviceStatus = null;
        target.tvDeviceActiveTime = null;
        target.tvDeviceAddress = null;
        target.rlDeviceAddress = null;
        target.tvMerchantNo = null;

        // Each listener is removed before its reference is dropped, so nothing left on screen
        // still points back to target.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        deviceNoCopyView.setOnClickListener(null);
        deviceNoCopyView = null;
        merchantNameCopyView.setOnClickListener(null);
        merchantNameCopyView = null;
        merchantNoCopyView.setOnClickListener(null);
        merchantNoCopyView = null;

        this.target = null;
    }
}
