/*
 * Binds the rate-info layout to a RateInfoFragment. Eight views are stored in the fragment's
 * fields, and the tip icon iv_tip sends its clicks to t.onClick(View). Only the tip icon is kept
 * in this binder, so unbind() can remove its listener before clearing the fields and the target. A
 * second unbind() throws IllegalStateException.
 */
package com.taldalix.taldalix_agent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

public class RateInfoFragment_ViewBinding<T extends RateInfoFragment> implements Unbinder {
    protected T target;
    /**
     * The only view given a listener here. It is held so unbind() can detach it, because the
     * fragment has no field for it.
     */
    private View viewIvTip;

    @UiThread
    public RateInfoFragment_ViewBinding(final T t, View view) {
        this.target = t;
        t.hintLayout = Utils.findRequiredViewAsType(view, R.id.ll_hint, "field 'hintLayout'", LinearLayout.class);
        t.rateRecycler = Utils.findRequiredViewAsType(view, R.id.rcv_pay_rate, "field 'rateRecycler'", RecyclerView.class);
        // switchButton (the D0 switch) comes from the id switch_button, while the D1 switch uses
        // switch_d1_button.
        t.switchButton = Utils.findRequiredViewAsType(view, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
        t.switchD1Button = Utils.findRequiredViewAsType(view, R.id.switch_d1_button, "field 'switchD1Button'", SwitchButton.class);
        t.d0MoneyLayout = Utils.findRequiredViewAsType(view, R.id.ll_d0_money, "field 'd0MoneyLayout'", LinearLayout.class);
        // rateD0View and rateD1View must be CalFloatNumView or a subclass. Otherwise the class
        // check inside findRequiredViewAsType throws while the binder is being built.
        t.rateD0View = Utils.findRequiredViewAsType(view, R.id.cfn_rate_d0, "field 'rateD0View'", CalFloatNumView.class);
        t.d1MoneyLayout = Utils.findRequiredViewAsType(view, R.id.ll_d1_money, "field 'd1MoneyLayout'", LinearLayout.class);
        t.rateD1View = Utils.findRequiredViewAsType(view, R.id.cfn_rate_d1, "field 'rateD1View'", CalFloatNumView.class);
        // The description names only the method, since iv_tip fills no fragment field and a failed
        // lookup can only point at onClick.
        View tipView = Utils.findRequiredView(view, R.id.iv_tip, "method 'onClick'");
        this.viewIvTip = tipView;
        tipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.hintLayout = null;
        t.rateRecycler = null;
        t.switchButton = null;
        t.switchD1Button = null;
        t.d0MoneyLayout = null;
        t.rateD0View = null;
        t.d1MoneyLayout = null;
        t.rateD1View = null;
        // Removing the listener releases the anonymous class that captures t, so the fragment is
        // no longer reachable through the tip view.
        this.viewIvTip.setOnClickListener(null);
        this.viewIvTip = null;
        this.target = null;
    }
}
