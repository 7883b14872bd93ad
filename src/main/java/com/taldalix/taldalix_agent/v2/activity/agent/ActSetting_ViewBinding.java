/*
 * Binds the settings screen's views into an ActSetting and routes four clickable rows to its
 * handleClick, and unbind() undoes all of it. The constructor looks up each view by id in source.
 * It stores two of them as fields on the target and attaches a debouncing listener to the other
 * four, which it keeps in private fields. unbind() may run once, after construction; it clears the
 * target's fields, detaches the four listeners and drops the target.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActSetting_ViewBinding<T extends ActSetting> implements Unbinder {
    protected T target;
    /**
     * These click targets are held only so unbind() can detach their listeners; none of them is
     * written to the target.
     */
    private View modifyPwdView;
    private View myVersionView;
    private View agreementView;
    private View loginOutView;

    /**
     * source must contain every id looked up below. If one is missing, or actionBar or versionView
     * has another class, Utils throws with the quoted name in its message.
     */
    @UiThread
    public ActSetting_ViewBinding(final T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.versionView = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionView'", TextView.class);
        View view;
        // All four click targets call the same handleClick, so that method must tell them apart
        // by clickedView's id. Each view is kept in a field so unbind() can remove its listener.
        view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "method 'handleClick'");
        modifyPwdView = view;
        // DebouncingOnClickListener ignores a second click posted before the first is handled, so
        // a quick double tap runs handleClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.handleClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_version, "method 'handleClick'");
        myVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.handleClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_agreement, "method 'handleClick'");
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.handleClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'handleClick'");
        loginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.handleClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.actionBar = null;
        target.versionView = null;

        // The listeners capture the constructor's target directly, so they must be removed here;
        // nulling this.target alone would leave each view calling back into the old target.
        modifyPwdView.setOnClickListener(null);
        modifyPwdView = null;
        myVersionView.setOnClickListener(null);
        myVersionView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        loginOutView.setOnClickListener(null);
        loginOutView = null;

        // This is cleared last, so a second unbind() fails the null check above before touching
        // the now-null view fields.
        this.target = null;
    }
}
