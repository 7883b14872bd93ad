/*
 * Wires an ActAgentRateSet to the same rate-form layout ids as the project variant. It binds
 * tiered card and mobile amount labels with CalFloatNumView rate inputs, the D0 and D1 switches
 * with their rows and rates, a pay-rate list, a NestedScrollView and a confirm button. Confirm
 * clicks pass through a debouncing listener to onConfirmClick. All lookups are required, and the
 * constructor must finish before unbind. unbind clears every field and the listener and throws if
 * called again.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

import per.goweii.actionbarex.SimpleActionBar;

public class ActAgentRateSet_ViewBinding<T extends ActAgentRateSet> implements Unbinder {
    protected T target;

    /**
     * Retained separately so unbind can detach the confirm listener after nulling the btnConfirm
     * field.
     */
    private View confirmView;

    @UiThread
    public ActAgentRateSet_ViewBinding(final T target, View source) {
        // Set before the lookups, so an exception partway through leaves the preceding target
        // fields assigned.
        this.target = target;

        // findRequiredViewAsType both locates and casts the view, throwing IllegalStateException
        // on a missing id or a wrong type.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.gtCardMonthAmount = Utils.findRequiredViewAsType(source, R.id.gt_card_month_amount, "field 'gtCardMonthAmount'", TextView.class);
        target.gtCardMonthRate = Utils.findRequiredViewAsType(source, R.id.gt_card_month_rate, "field 'gtCardMonthRate'", CalFloatNumView.class);
        target.betweenCardMonthAmount = Utils.findRequiredViewAsType(source, R.id.between_card_month_amount, "field 'betweenCardMonthAmount'", TextView.class);
        target.betweenCardMonthRate = Utils.findRequiredViewAsType(source, R.id.between_card_month_rate, "field 'betweenCardMonthRate'", CalFloatNumView.class);
        target.lessCardMonthAmount = Utils.findRequiredViewAsType(source, R.id.less_card_month_amount, "field 'lessCardMonthAmount'", TextView.class);
        target.lessCardMonthRate = Utils.findRequiredViewAsType(source, R.id.less_card_month_rate, "field 'lessCardMonthRate'", CalFloatNumView.class);
        target.gtMobileMonthAmount = Utils.findRequiredViewAsType(source, R.id.gt_mobile_month_amount, "field 'gtMobileMonthAmount'", TextView.class);
        target.gtMobileMonthRate = Utils.findRequiredViewAsType(source, R.id.gt_mobile_month_rate, "field 'gtMobileMonthRate'", CalFloatNumView.class);
        target.gtMobileWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.gt_mobile_withdraw_amount, "field 'gtMobileWithdrawAmount'", TextView.class);
        target.gtMobileWithdrawRate = Utils.findRequiredViewAsType(source, R.id.gt_mobile_withdraw_rate, "field 'gtMobileWithdrawRate'", CalFloatNumView.class);
        target.betweenMobileMonthAmount = Utils.findRequiredViewAsType(source, R.id.between_mobile_month_amount, "field 'betweenMobileMonthAmount'", TextView.class);
        target.betweenMobileMonthRate = Utils.findRequiredViewAsType(source, R.id.between_mobile_month_rate, "field 'betweenMobileMonthRate'", CalFloatNumView.class);
        target.lessMobileMonthAmount = Utils.findRequiredViewAsType(source, R.id.less_mobile_month_amount, "field 'lessMobileMonthAmount'", TextView.class);
        target.lessMobileMonthRate = Utils.findRequiredViewAsType(source, R.id.less_mobile_month_rate, "field 'lessMobileMonthRate'", CalFloatNumView.class);
        target.lessMobileWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.less_mobile_withdraw_amount, "field 'lessMobileWithdrawAmount'", TextView.class);
        target.lessMobileWithdrawRate = Utils.findRequiredViewAsType(source, R.id.less_mobile_withdraw_rate, "field 'lessMobileWithdrawRate'", CalFloatNumView.class);
        // The field switchButtonD0 maps to the id switch_button, unlike D1's switch_d1_button, so
        // a layout edit to either id must be mirrored here.
        target.switchButtonD0 = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButtonD0'", SwitchButton.class);
        target.rcvPayRate = Utils.findRequiredViewAsType(source, R.id.rcv_pay_rate, "field 'rcvPayRate'", RecyclerView.class);
        target.cfnRateD0 = Utils.findRequiredViewAsType(source, R.id.cfn_rate_d0, "field 'cfnRateD0'", CalFloatNumView.class);
        target.llRateD0 = Utils.findRequiredViewAsType(source, R.id.ll_rate_d0, "field 'llRateD0'", LinearLayout.class);
        target.switchButtonD1 = Utils.findRequiredViewAsType(source, R.id.switch_d1_button, "field 'switchButtonD1'", SwitchButton.class);
        target.llRateD1 = Utils.findRequiredViewAsType(source, R.id.ll_rate_d1, "field 'llRateD1'", LinearLayout.class);
        target.cfnRateD1 = Utils.findRequiredViewAsType(source, R.id.cfn_rate_d1, "field 'cfnRateD1'", CalFloatNumView.class);
        // The combined message covers both uses of this view, the field and onConfirmClick, when
        // the id is missing.
        View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onConfirmClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        confirmView = view;
        // Repeated taps are debounced before reaching onConfirmClick, so one burst of taps does
        // not fire the handler again and again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // After the first unbind target is null, so any further call throws here with no side
        // effects.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionBar = null;
        target.gtCardMonthAmount = null;
        target.gtCardMonthRate = null;
        target.betweenCardMonthAmount = null;
        target.betweenCardMonthRate = null;
        target.lessCardMonthAmount = null;
        target.lessCardMonthRate = null;
        target.gtMobileMonthAmount = null;
        target.gtMobileMonthRate = null;
        target.gtMobileWithdrawAmount = null;
        target.gtMobileWithdrawRate = null;
        target.betweenMobileMonthAmount = null;
        target.betweenMobileMonthRate = null;
        target.lessMobileMonthAmount = null;
        target.lessMobileMonthRate = null;
        target.lessMobileWithdrawAmount = null;
        target.lessMobileWithdrawRate = null;
        target.switchButtonD0 = null;
        target.rcvPayRate = null;
        target.cfnRateD0 = null;
        target.llRateD0 = null;
        target.switchButtonD1 = null;
        target.llRateD1 = null;
        target.cfnRateD1 = null;
        target.btnConfirm = null;
        target.nsv = null;

        // The listener's captured target would otherwise stay reachable from the button after
        // unbinding.
        confirmView.setOnClickListener(null);
        confirmView = null;

        // Cleared only after all fields and the listener, so a completed unbind is what arms the
        // guard above.
        this.target = null;
    }
}
