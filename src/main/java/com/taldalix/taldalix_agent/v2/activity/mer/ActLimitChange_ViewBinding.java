/*
 * Attaches the ActLimitChange screen's views to the activity's fields and sends confirm-button
 * taps to the activity's onClick. The constructor does all of this in one pass. unbind undoes it,
 * clearing the fields and the listener. unbind may run only once, after the constructor has
 * completed.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActLimitChange_ViewBinding<T extends ActLimitChange> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener. That listener captures target, so while it
     * stays attached the button keeps the activity reachable.
     */
    private View viewBtnConfirm;

    @UiThread
    public ActLimitChange_ViewBinding(final T target, View source) {
        this.target = target;

        // A lookup throws IllegalStateException, naming the quoted field, if the id is absent
        // under source or the view is not of the requested class.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvD0 = Utils.findRequiredViewAsType(source, R.id.tv_d0, "field 'tvD0'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewBtnConfirm = view;
        // The debouncing listener drops taps that come in quick succession, so a fast double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.rcvPayRateD0 = Utils.findRequiredViewAsType(source, R.id.rcv_pay_rate_d0, "field 'rcvPayRateD0'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared as the last step below, so a second unbind ends here with an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionBar = null;
        target.tvHint = null;
        target.tvD0 = null;
        target.btnConfirm = null;
        target.rcvPayRateD0 = null;

        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;

        this.target = null;
    }
}
