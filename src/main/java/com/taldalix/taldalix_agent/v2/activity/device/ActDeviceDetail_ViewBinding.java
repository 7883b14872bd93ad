/*
 * Binds the device detail screen. Fourteen views are stored on an ActDeviceDetail, one of them the
 * get-code button. Four buttons get debouncing listeners: one calls onGetCodeClick with no
 * argument, and three call onCopyClick with the clicked view. btn_get_code is the one view that is
 * both a target field and a click source. unbind() nulls every target field, detaches the four
 * listeners through the private fields that hold them, and drops the target last.
 */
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

public class ActDeviceDetail_ViewBinding<T extends ActDeviceDetail> implements Unbinder {
    protected T target;
    /**
     * These views carry listeners and are kept so unbind() can remove them. getCodeView is the
     * same object as target.getCodeButton.
     */
    private View getCodeView;
    private View deviceNoCopyView;
    private View merchantNameCopyView;
    private View merchantNoCopyView;

    /**
     * If an id is missing or a view has the wrong class, Utils throws partway through. The target
     * keeps only the fields assigned before the failure.
     */
    @UiThread
    public ActDeviceDetail_ViewBinding(final T target, View source) {
        this.target = target;

        // deviceIcon must be an ImageView and the text fields TextViews. findRequiredViewAsType
        // casts each one and throws, naming the field, when the id is missing or the class
        // differs.
        target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'deviceIcon'", ImageView.class);
        target.deviceTypeView = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'deviceTypeView'", TextView.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.activeCodeView = Utils.findRequiredViewAsType(source, R.id.tv_active_code, "field 'activeCodeView'", TextView.class);
        View view;
        // btn_get_code is both a field and a click target. It is found once, cast to Button for
        // getCodeButton (which throws if it is another type), and kept as getCodeView for unbind().
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'getCodeButton' and method 'onGetCodeClick'");
        target.getCodeButton = Utils.castView(view, R.id.btn_get_code, "field 'getCodeButton'", Button.class);
        getCodeView = view;
        // This listener is debounced like the rest: a second tap before the posted re-enable runs
        // is dropped, so a double tap calls onGetCodeClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // onGetCodeClick takes no view, unlike the other handlers, because only this
                // button leads to it.
                target.onGetCodeClick();
            }
        });
        target.deviceNameView = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'deviceNameView'", TextView.class);
        target.deviceModelView = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'deviceModelView'", TextView.class);
        target.deviceNoView = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'deviceNoView'", TextView.class);
        target.merchantNameView = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'merchantNameView'", TextView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'statusView'", TextView.class);
        target.activeTimeView = Utils.findRequiredViewAsType(source, R.id.tv_device_active_time, "field 'activeTimeView'", TextView.class);
        target.addressView = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'addressView'", TextView.class);
        // This is the only layout-typed field. Utils throws unless rl_device_address is a
        // RelativeLayout or a subclass.
        target.addressLayout = Utils.findRequiredViewAsType(source, R.id.rl_device_address, "field 'addressLayout'", RelativeLayout.class);
        target.merchantNoView = Utils.findRequiredViewAsType(source, R.id.tv_merchant_no, "field 'merchantNoView'", TextView.class);
        // The three copy buttons share onCopyClick, which must tell them apart by clickedView's
        // id.
        view = Utils.findRequiredView(source, R.id.btn_device_no_copy, "method 'onCopyClick'");
        deviceNoCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCopyClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_merchant_name_copy, "method 'onCopyClick'");
        merchantNameCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCopyClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_merchant_no_copy, "method 'onCopyClick'");
        merchantNoCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCopyClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.deviceIcon = null;
        target.deviceTypeView = null;
        target.actionBar = null;
        target.activeCodeView = null;
        // Nulling getCodeButton leaves its listener in place. That listener is removed below
        // through getCodeView, which holds the same view.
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

        // From here on, no button can reach the target, whose view fields were already cleared
        // above.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        deviceNoCopyView.setOnClickListener(null);
        deviceNoCopyView = null;
        merchantNameCopyView.setOnClickListener(null);
        merchantNameCopyView = null;
        merchantNoCopyView.setOnClickListener(null);
        merchantNoCopyView = null;

        // It is set last, so a repeated unbind() is caught by the null check.
        this.target = null;
    }
}
