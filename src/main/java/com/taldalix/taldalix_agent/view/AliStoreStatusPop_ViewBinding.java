/*
 * Connects the five status views of an AliStoreStatusPop layout to its onViewClicked, and undoes
 * this on unbind. Each id is looked up in the inflated source and stored, and its clicks are
 * forwarded through a debouncing listener. unbind detaches every listener, drops the references
 * and clears the target. unbind must run at most once.
 */
package com.taldalix.taldalix_agent.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

public class AliStoreStatusPop_ViewBinding<T extends AliStoreStatusPop> implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses a null value to detect a repeated call.
     */
    protected T target;

    /**
     * Held only so unbind can remove the listener from each view.
     */
    private View viewAll;
    private View viewNotIn;
    private View viewReject;
    private View viewAudit;
    private View viewPass;

    @UiThread
    public AliStoreStatusPop_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if tv_all is absent from the layout. The same holds for each id below, so the
        // layout must define all five.
        view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
        viewAll = view;
        // Debouncing means a tap that arrives while the previous one is still being handled is
        // dropped, so one quick double tap selects once.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind by throwing IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Removing the listeners keeps the views from reaching the popup after unbind. Nulling the
        // fields lets the views be released.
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

        this.target = null;
    }
}
