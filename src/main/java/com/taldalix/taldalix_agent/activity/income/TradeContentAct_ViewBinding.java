/*
 * Binds eighteen views of TradeContentAct into fields of the same names: the action bar, fifteen
 * TextViews, one SuperTextView and the ll_fee row. It then makes the ll_settle_money row call
 * toggleFeeVisibility on click. Only that row gets a listener, and it has no activity field, so
 * its view is kept in settleMoneyView for unbind. unbind mirrors the constructor: it nulls every
 * field set there, removes the listener and clears target last.
 */
package com.taldalix.taldalix_agent.activity.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class TradeContentAct_ViewBinding<T extends TradeContentAct> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the click listener, because the row has no matching field on
     * the activity.
     */
    private View settleMoneyView;

    @UiThread
    public TradeContentAct_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class. A layout change that drops or retypes any of these views therefore fails at bind
        // time rather than at first use.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.tv_receiver_money = Utils.findRequiredViewAsType(source, R.id.tv_receiver_money, "field 'tv_receiver_money'", TextView.class);
        target.tv_trade_time = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tv_trade_time'", TextView.class);
        target.tv_trade_status = Utils.findRequiredViewAsType(source, R.id.tv_trade_status, "field 'tv_trade_status'", TextView.class);
        target.tv_trade_money = Utils.findRequiredViewAsType(source, R.id.tv_trade_money, "field 'tv_trade_money'", TextView.class);
        target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
        target.tv_receiver_no = Utils.findRequiredViewAsType(source, R.id.tv_receiver_no, "field 'tv_receiver_no'", TextView.class);
        target.tv_terminal_name = Utils.findRequiredViewAsType(source, R.id.tv_terminal_name, "field 'tv_terminal_name'", TextView.class);
        target.tv_device_type = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tv_device_type'", TextView.class);
        target.tv_device_no = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tv_device_no'", TextView.class);
        target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
        target.tv_merchant_no = Utils.findRequiredViewAsType(source, R.id.tv_merchant_no, "field 'tv_merchant_no'", TextView.class);
        // stv_settle_money is a SuperTextView, not a plain TextView, so the class given here must
        // match the widget used in the layout.
        target.stv_settle_money = Utils.findRequiredViewAsType(source, R.id.stv_settle_money, "field 'stv_settle_money'", SuperTextView.class);
        target.tv_service_fee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tv_service_fee'", TextView.class);
        target.ll_fee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'll_fee'", LinearLayout.class);
        target.tv_add_fee = Utils.findRequiredViewAsType(source, R.id.tv_add_fee, "field 'tv_add_fee'", TextView.class);
        target.tv_service_fee_dis = Utils.findRequiredViewAsType(source, R.id.tv_service_fee_dis, "field 'tv_service_fee_dis'", TextView.class);
        target.tv_active_type = Utils.findRequiredViewAsType(source, R.id.tv_active_type, "field 'tv_active_type'", TextView.class);
        View view;
        // Unlike the fields above, this lookup names only the method in its error text, because
        // the view is never stored on the activity.
        view = Utils.findRequiredView(source, R.id.ll_settle_money, "method 'toggleFeeVisibility'");
        settleMoneyView = view;
        // The debouncing listener filters clicks that arrive in rapid succession, which keeps one
        // tap from toggling the fee section twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not forwarded; toggleFeeVisibility takes no arguments.
                target.toggleFeeVisibility();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionBar = null;
        target.tv_receiver_money = null;
        target.tv_trade_time = null;
        target.tv_trade_status = null;
        target.tv_trade_money = null;
        target.tv_pay_type = null;
        target.tv_receiver_no = null;
        target.tv_terminal_name = null;
        target.tv_device_type = null;
        target.tv_device_no = null;
        target.tv_shop_name = null;
        target.tv_merchant_no = null;
        target.stv_settle_money = null;
        target.tv_service_fee = null;
        target.ll_fee = null;
        target.tv_add_fee = null;
        target.tv_service_fee_dis = null;
        target.tv_active_type = null;

        // The listener's anonymous class captures target, so it must be removed before target is
        // released; otherwise the row could still call into the activity.
        settleMoneyView.setOnClickListener(null);
        settleMoneyView = null;

        this.target = null;
    }
}
