/*
 * Binds the device-management menu. The action bar and the ll_device_manage row become fields of
 * an ActDeviceManage, and all four menu rows forward clicks to its onItemClick through debouncing
 * listeners. The rows are also held in private fields. unbind() uses them to detach the listeners
 * after clearing the two target fields, and it drops the target last, so a second unbind() throws.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActDeviceManage_ViewBinding<T extends ActDeviceManage> implements Unbinder {
    protected T target;
    private View deviceManageView;
    private View deviceActiveView;
    private View deviceAddView;
    private View riseView;

    /**
     * target is final because each anonymous listener captures it and calls onItemClick on it
     * directly, independent of this.target.
     */
    @UiThread
    public ActDeviceManage_ViewBinding(final T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        View view;
        // ll_device_manage is found once and used two ways. It is cast to LinearLayout for
        // manageLayout and kept as deviceManageView so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.ll_device_manage, "field 'manageLayout' and method 'onItemClick'");
        // castView throws if ll_device_manage is not a LinearLayout, even though the click
        // listener below would work on any View.
        target.manageLayout = Utils.castView(view, R.id.ll_device_manage, "field 'manageLayout'", LinearLayout.class);
        deviceManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passing clickedView lets onItemClick see which row was tapped; for this listener
                // it is always the ll_device_manage view.
                target.onItemClick(clickedView);
            }
        });
        // The other three rows are click-only. They all call onItemClick, which must tell them
        // apart by clickedView's id.
        view = Utils.findRequiredView(source, R.id.ll_device_active, "method 'onItemClick'");
        deviceActiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onItemClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_device_add, "method 'onItemClick'");
        deviceAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onItemClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_rise, "method 'onItemClick'");
        riseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onItemClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This throws if unbind() already ran, since the view fields would then be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.actionBar = null;
        // Clearing manageLayout does not detach its listener; that happens through
        // deviceManageView just below.
        target.manageLayout = null;

        deviceManageView.setOnClickListener(null);
        deviceManageView = null;
        deviceActiveView.setOnClickListener(null);
        deviceActiveView = null;
        deviceAddView.setOnClickListener(null);
        deviceAddView = null;
        riseView.setOnClickListener(null);
        riseView = null;

        this.target = null;
    }
}
