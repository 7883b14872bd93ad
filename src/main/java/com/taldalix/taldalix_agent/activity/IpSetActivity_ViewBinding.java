/*
 * Wires IpSetActivity's views and click handling from a root view, and undoes that wiring on
 * unbind. The constructor copies the action bar and info text view into the activity's fields,
 * then attaches click listeners to the two buttons and keeps each button so unbind can detach it
 * later. unbind must follow construction and may run only once.
 */
package com.taldalix.taldalix_agent.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * Both buttons call the same onButtonClick, so the activity must tell them apart by the view it
 * receives.
 */
public class IpSetActivity_ViewBinding<T extends IpSetActivity> implements Unbinder {
    /**
     * Set to null by unbind, so a null here marks bindings already cleared.
     */
    protected T target;

    private View btnSetIpView;

    private View btnLogoutView;

    @UiThread
    public IpSetActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in that error.
        target.actionBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.tvIpInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvIpInfo'", TextView.class);

        View view;
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btnSetIp, "method 'onButtonClick'");
        btnSetIpView = view;
        // The debouncing listener keeps rapid repeated taps from each reaching onButtonClick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btnLogout, "method 'onButtonClick'");
        btnLogoutView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Checking before clearing makes a second unbind fail instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.actionBar = null;
        target.tvIpInfo = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        btnSetIpView.setOnClickListener(null);
        btnSetIpView = null;
        btnLogoutView.setOnClickListener(null);
        btnLogoutView = null;

    }
}
