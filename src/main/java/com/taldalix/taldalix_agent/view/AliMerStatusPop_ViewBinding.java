/*
 * Connects the five status text views of an AliMerStatusPop layout to its onViewClicked method,
 * and later removes those connections. The constructor finds each view by id in the inflated
 * source, keeps a reference to it, and sets a debouncing click listener that forwards the tapped
 * view. unbind clears every listener and drops the references and the target. unbind may run only
 * once per binding.
 */
package com.taldalix.taldalix_agent.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

public class AliMerStatusPop_ViewBinding<T extends AliMerStatusPop> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value is what marks the bindings as
     * already cleared.
     */
    protected T target;

    /**
     * One field per bound view, kept only so unbind can detach its listener.
     */
    private View viewAll;
    private View viewPass;
    private View viewPassEnd;
    private View viewReject;
    private View viewAudit;

    @UiThread
    public AliMerStatusPop_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so all five ids must exist in the
        // popup layout. The string only names the binding in that error message.
        view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
        viewAll = view;
        // The debouncing listener ignores a tap that comes before the previous one has been
        // handled, so a fast double tap forwards a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onViewClicked'");
        viewPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pass_end, "method 'onViewClicked'");
        viewPassEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reject, "method 'onViewClicked'");
        viewReject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_audit, "method 'onViewClicked'");
        viewAudit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing each listener stops the views from calling back into the popup. Nulling the
        // fields releases both the views and the popup.
        viewAll.setOnClickListener(null);
        viewAll = null;
        viewPass.setOnClickListener(null);
        viewPass = null;
        viewPassEnd.setOnClickListener(null);
        viewPassEnd = null;
        viewReject.setOnClickListener(null);
        viewReject = null;
        viewAudit.setOnClickListener(null);
        viewAudit = null;

        this.target = null;
    }
}
