/*
 * Connects the six status views of a MerStatusPopV2 layout to its onViewClicked and removes those
 * connections on unbind. The constructor looks up each id in the inflated source, stores the view,
 * and forwards its clicks through a debouncing listener. unbind detaches all six listeners, drops
 * the views and clears the target. unbind throws if repeated.
 */
package com.taldalix.taldalix_agent.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

public class MerStatusPopV2_ViewBinding<T extends MerStatusPopV2> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value marks the binding as already
     * cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can reach each view's listener.
     */
    private View viewAll;
    private View viewNotIn;
    private View viewReject;
    private View viewAudit;
    private View viewPass;
    private View viewLogout;

    @UiThread
    public MerStatusPopV2_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no such id. All six ids, tv_logout included,
        // must therefore exist in layout_mer_status.
        view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
        viewAll = view;
        // Debounced, so a second tap arriving while the first is still handled is ignored and only
        // one status is reported.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_not_in, "method 'onViewClicked'");
        viewNotIn = view;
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
        view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onViewClicked'");
        viewPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The sixth binding, which MerStatusPop's layout use does not need but this popup does.
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
        viewLogout = view;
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
        // A repeated unbind fails here with IllegalStateException rather than touching views that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each view loses its listener, so later taps no longer reach the popup. Nulling the field
        // releases the view.
        viewAll.setOnClickListener(null);
        viewAll = null;
        viewNotIn.setOnClickListener(null);
        viewNotIn = null;
        viewReject.setOnClickListener(null);
        viewReject = null;
        viewAudit.setOnClickListener(null);
        viewAudit = null;
        viewPass.setOnClickListener(null);
        viewPass = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;

        // Clearing the target releases the popup and arms the repeat-unbind check above.
        this.target = null;
    }
}
