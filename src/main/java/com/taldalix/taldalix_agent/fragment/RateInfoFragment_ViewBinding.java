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

/**
 * Binds RateInfoFragment's views. Only iv_tip is clickable; it has no field of its own, and its
 * clicks go to onClick(View). A missing id or a wrong view type throws IllegalStateException
 * naming the field.
 */
public class RateInfoFragment_ViewBinding<T extends RateInfoFragment> implements Unbinder {
    protected T target;
    private View viewIvTip;

    @UiThread
    public RateInfoFragment_ViewBinding(final T t, View view) {
        this.target = t;
        t.llHint = Utils.findRequiredViewAsType(view, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
        t.rcvPayRate = Utils.findRequiredViewAsType(view, R.id.rcv_pay_rate, "field 'rcvPayRate'", RecyclerView.class);
        // switchButtonD0 comes from the id switch_button, while the D1 switch uses
        // switch_d1_button.
        t.switchButtonD0 = Utils.findRequiredViewAsType(view, R.id.switch_button, "field 'switchButtonD0'", SwitchButton.class);
        t.switchButtonD1 = Utils.findRequiredViewAsType(view, R.id.switch_d1_button, "field 'switchButtonD1'", SwitchButton.class);
        t.llD0Money = Utils.findRequiredViewAsType(view, R.id.ll_d0_money, "field 'llD0Money'", LinearLayout.class);
        t.cfnRateD0 = Utils.findRequiredViewAsType(view, R.id.cfn_rate_d0, "field 'cfnRateD0'", CalFloatNumView.class);
        t.llD1Money = Utils.findRequiredViewAsType(view, R.id.ll_d1_money, "field 'llD1Money'", LinearLayout.class);
        t.cfnRateD1 = Utils.findRequiredViewAsType(view, R.id.cfn_rate_d1, "field 'cfnRateD1'", CalFloatNumView.class);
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
        t.llHint = null;
        t.rcvPayRate = null;
        t.switchButtonD0 = null;
        t.switchButtonD1 = null;
        t.llD0Money = null;
        t.cfnRateD0 = null;
        t.llD1Money = null;
        t.cfnRateD1 = null;
        // The listener captures the fragment, so it is detached before the view reference is
        // dropped.
        this.viewIvTip.setOnClickListener(null);
        this.viewIvTip = null;
        this.target = null;
    }
}
