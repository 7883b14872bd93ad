/*
 * Binds MsgActivity's action bar and six TextViews, a content text and an unread-count text for
 * each of three rows. It then makes the rl_gg, rl_pay and rl_yw rows all call onViewClicked with
 * the clicked row. The rows have no activity fields, so this binding holds them in ggView, payView
 * and ywView until unbind removes their listeners. unbind nulls the seven activity fields first
 * and clears target last, so a second call throws.
 */
package com.taldalix.taldalix_agent.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class MsgActivity_ViewBinding<T extends MsgActivity> implements Unbinder {
    protected T target;
    /**
     * These are needed only by unbind; nothing else reads them.
     */
    private View ggView;
    private View payView;
    private View ywView;

    @UiThread
    public MsgActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        // Each row has a content text and an unread-count text under matching ids, for example
        // tv_gg_content with tv_gg_unread_num.
        target.tvGgContent = Utils.findRequiredViewAsType(source, R.id.tv_gg_content, "field 'tvGgContent'", TextView.class);
        target.tvPayContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_content, "field 'tvPayContent'", TextView.class);
        target.tvYwContent = Utils.findRequiredViewAsType(source, R.id.tv_yw_content, "field 'tvYwContent'", TextView.class);
        target.tvGgUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_gg_unread_num, "field 'tvGgUnreadNum'", TextView.class);
        target.tvPayUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_unread_num, "field 'tvPayUnreadNum'", TextView.class);
        target.tvYwUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_yw_unread_num, "field 'tvYwUnreadNum'", TextView.class);
        View view;
        // The lookup's error text names only the method, because the row is bound for its click
        // and not stored on the activity.
        view = Utils.findRequiredView(source, R.id.rl_gg, "method 'onViewClicked'");
        ggView = view;
        // All three rows share onViewClicked, which receives the row view and must branch on it to
        // know which row was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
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

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionBar = null;
        target.tvGgContent = null;
        target.tvPayContent = null;
        target.tvYwContent = null;
        target.tvGgUnreadNum = null;
        target.tvPayUnreadNum = null;
        target.tvYwUnreadNum = null;

        // Removing the listeners releases the captured target from the row views.
        ggView.setOnClickListener(null);
        ggView = null;
        payView.setOnClickListener(null);
        payView = null;
        ywView.setOnClickListener(null);
        ywView = null;

        this.target = null;
    }
}
