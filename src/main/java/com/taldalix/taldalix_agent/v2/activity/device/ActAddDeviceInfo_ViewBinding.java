/*
 * Wires the add-device form. Seven views are looked up by id in source and written onto an
 * ActAddDeviceInfo: three EditTexts, a ClearEditText for the phone, two address labels and the
 * action bar. Four more views get debouncing listeners that all call onViewClicked. Those click
 * views are kept in private fields only so unbind() can detach them. unbind() reverses both steps
 * and then drops the target, and a second call throws.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.view.ClearEditText;

import per.goweii.actionbarex.SimpleActionBar;

public class ActAddDeviceInfo_ViewBinding<T extends ActAddDeviceInfo> implements Unbinder {
    protected T target;
    private View useAddressView;
    private View liveAddressView;
    private View nextStepView;
    private View addressIconView;

    /**
     * target is final because the anonymous listeners below capture it; they call it directly, not
     * through this.target.
     */
    @UiThread
    public ActAddDeviceInfo_ViewBinding(final T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'etDeviceName'", EditText.class);
        target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", EditText.class);
        // Requested as ClearEditText, so Utils throws if the layout puts a plain EditText at
        // et_contact_phone.
        target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", ClearEditText.class);
        target.tvUseAddress = Utils.findRequiredViewAsType(source, R.id.tv_use_address, "field 'tvUseAddress'", TextView.class);
        target.tvLiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_live_address, "field 'tvLiveAddress'", TextView.class);
        target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
        View view;
        // All four listeners send the clicked view to one method, onViewClicked, which can tell
        // the address rows, the icon and the next-step button apart only by id.
        view = Utils.findRequiredView(source, R.id.ll_use_address, "method 'onViewClicked'");
        useAddressView = view;
        // DebouncingOnClickListener keeps its enabled flag in a static field. After a click on any
        // of these views, further clicks on every view using that class are ignored until a task
        // posted to the clicked view re-enables it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_live_address, "method 'onViewClicked'");
        liveAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
        nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_address, "method 'onViewClicked'");
        addressIconView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.actionBar = null;
        target.etDeviceName = null;
        target.etContactName = null;
        target.etContactPhone = null;
        target.tvUseAddress = null;
        target.tvLiveAddress = null;
        target.etDetailAddress = null;

        // Listeners are removed before the fields are nulled, since these fields are the binding's
        // only handles to the views.
        useAddressView.setOnClickListener(null);
        useAddressView = null;
        liveAddressView.setOnClickListener(null);
        liveAddressView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;
        addressIconView.setOnClickListener(null);
        addressIconView = null;

        this.target = null;
    }
}
