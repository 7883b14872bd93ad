/*
 * Binds DeviceDetailAct's icon, device and merchant text views, address row and action bar, and
 * routes four buttons to two handlers. The get-code button goes to onGetCodeClicked, and three
 * copy buttons go to onCopyClicked with the clicked view. Every button is also held in a private
 * field here so unbind can remove its listener; only getCodeButton is also exposed to the
 * activity. unbind nulls all fourteen activity fields, removes the four listeners and then clears
 * target, so a second unbind throws.
 */
package com.taldalix.taldalix_agent.activity.mine;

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

public class DeviceDetailAct_ViewBinding<T extends DeviceDetailAct> implements Unbinder {
    protected T target;
    /**
     * These four hold the clicked views separately from the activity fields, because three of them
     * have no activity field at all.
     */
    private View deviceNoCopyView;
    private View merchantNameCopyView;
    private View merchantNoCopyView;
    private View getCodeView;

    @UiThread
    public DeviceDetailAct_ViewBinding(final T target, View source) {
        this.target = target;

        target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'deviceIcon'", ImageView.class);
        target.deviceTypeView = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'deviceTypeView'", TextView.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.activeCodeView = Utils.findRequiredViewAsType(source, R.id.tv_active_code, "field 'activeCodeView'", TextView.class);
        View view;
        // The get-code button is both a field and a click source, so it is fetched once untyped
        // and then cast to Button. A view that is not a Button fails with the field name in the
        // error.
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'getCodeButton' and method 'onGetCodeClicked'");
        target.getCodeButton = Utils.castView(view, R.id.btn_get_code, "field 'getCodeButton'", Button.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onGetCodeClicked takes no view; only this button routes to it.
                target.onGetCodeClicked();
            }
        });
        // The remaining text fields bind after the button; lookup order has no effect on the
        // result, because each call searches source on its own.
        target.deviceNameView = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'deviceNameView'", TextView.class);
        target.deviceModelView = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'deviceModelView'", TextView.class);
        target.deviceNoView = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'deviceNoView'", TextView.class);
        target.merchantNameView = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'merchantNameView'", TextView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'statusView'", TextView.class);
        target.activeTimeView = Utils.findRequiredViewAsType(source, R.id.tv_device_active_time, "field 'activeTimeView'", TextView.class);
        target.addressView = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'addressView'", TextView.class);
        // addressLayout must be a RelativeLayout in the layout, or the cast fails at bind time.
        target.addressLayout = Utils.findRequiredViewAsType(source, R.id.rl_device_address, "field 'addressLayout'", RelativeLayout.class);
        target.merchantNoView = Utils.findRequiredViewAsType(source, R.id.tv_merchant_no, "field 'merchantNoView'", TextView.class);
        // The three copy buttons have no fields; they are looked up only for clicks and all route
        // to onCopyClicked.
        view = Utils.findRequiredView(source, R.id.btn_device_no_copy, "method 'onCopyClicked'");
        deviceNoCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onCopyClicked receives the clicked view and must use it, for example by its id,
                // to tell which of the three buttons was pressed.
                target.onCopyClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_merchant_name_copy, "method 'onCopyClicked'");
        merchantNameCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCopyClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_merchant_no_copy, "method 'onCopyClicked'");
        merchantNoCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCopyClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.deviceIcon = null;
        target.deviceTypeView = null;
        target.actionBar = null;
        target.activeCodeView = null;
        target.getCodeButton = null;
        target.deviceNameView = null;
        target.deviceModelView = null;
        target.deviceNoView = null;
        target.merchantNameView = null;
        target.statusView = null;
        target.activeTimeView = null;
        target.addressView = null;
        target.addressLayout = null;
        target.merchantNoView = null;

        // Listeners are detached before target is cleared. Each anonymous listener holds target,
        // so leaving them in place would keep the activity reachable from the views.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        deviceNoCopyView.setOnClickListener(null);
        deviceNoCopyView = null;
        merchantNameCopyView.setOnClickListener(null);
        merchantNameCopyView = null;
        merchantNoCopyView.setOnClickListener(null);
        merchantNoCopyView = null;

        // Clearing target last arms the null check at the top, so unbind can run only once.
        this.target = null;
    }
}
