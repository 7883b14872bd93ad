/*
 * Connects a FilterTimePop to its layout. The start and end tabs are cast to SuperTextView and
 * stored on the popup, and all four controls, both tabs plus reset and confirm, forward taps to
 * onClick through debouncing listeners. unbind nulls the two popup fields, detaches the four
 * listeners and clears the target. unbind throws if it is called a second time.
 */
package com.taldalix.taldalix_agent.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;

public class FilterTimePop_ViewBinding<T extends FilterTimePop> implements Unbinder {
    /**
     * Null once unbound, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Held so unbind can remove each control's listener.
     */
    private View viewStartTime;
    private View viewEndTime;
    private View viewReset;
    private View viewConfirm;

    @UiThread
    public FilterTimePop_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if stv_start_time is missing. The same applies to every id looked up below.
        view = Utils.findRequiredView(source, R.id.stv_start_time, "field 'stvStartTime' and method 'onClick'");
        // Checks that the found view is a SuperTextView before storing it on the popup.
        target.stvStartTime = Utils.castView(view, R.id.stv_start_time, "field 'stvStartTime'", SuperTextView.class);
        viewStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_end_time, "field 'stvEndTime' and method 'onClick'");
        target.stvEndTime = Utils.castView(view, R.id.stv_end_time, "field 'stvEndTime'", SuperTextView.class);
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Reset and confirm are wired only for clicks, so the popup has no field for them.
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
        viewReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws IllegalStateException on a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the popup's onClick must not run, because it reads both tab fields.
        target.stvStartTime = null;
        target.stvEndTime = null;

        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;

        this.target = null;
    }
}
