/*
 * Binds the message center screen: six text views for three message groups, plus the action bar,
 * go into the target activity's fields. Three row containers (rl_gg, rl_pay, rl_yw) send clicks to
 * the target's onViewClicked(View). The rows get no target field, so this binder alone keeps them,
 * in ggView, payView and ywView, to detach their listeners in unbind(). unbind() clears target
 * first, then seven fields, then three listeners, and throws on a repeated call.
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

public class ActMsg_ViewBinding<T extends ActMsg> implements Unbinder {
    protected T target;

    @UiThread
    public ActMsg_ViewBinding(final T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.tvGgContent = Utils.findRequiredViewAsType(source, R.id.tv_gg_content, "field 'tvGgContent'", TextView.class);
        target.tvPayContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_content, "field 'tvPayContent'", TextView.class);
        target.tvYwContent = Utils.findRequiredViewAsType(source, R.id.tv_yw_content, "field 'tvYwContent'", TextView.class);
        // Each group has a content text and an unread-count text bound separately, giving six
        // fields for three rows.
        target.tvGgUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_gg_unread_num, "field 'tvGgUnreadNum'", TextView.class);
        target.tvPayUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_unread_num, "field 'tvPayUnreadNum'", TextView.class);
        target.tvYwUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_yw_unread_num, "field 'tvYwUnreadNum'", TextView.class);
        // The description names only the method, so if rl_gg is missing, the thrown message
        // mentions onViewClicked and no field.
        View view = Utils.findRequiredView(source, R.id.rl_gg, "method 'onViewClicked'");
        ggView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three rows pass the clicked view to one onViewClicked, which is left to tell
                // the rows apart. Taps that come before the previous tap's re-enable is posted
                // back reach it once.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pay, "method 'onViewClicked'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_yw, "method 'onViewClicked'");
        ywView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.tvGgContent = null;
        target.tvPayContent = null;
        target.tvYwContent = null;
        target.tvGgUnreadNum = null;
        target.tvPayUnreadNum = null;
        target.tvYwUnreadNum = null;

        ggView.setOnClickListener(null);
        ggView = null;
        payView.setOnClickListener(null);
        payView = null;
        ywView.setOnClickListener(null);
        ywView = null;
    }

    /**
     * Set once in the constructor and read only by unbind().
     */
    private View ggView;
    private View payView;
    private View ywView;
}
