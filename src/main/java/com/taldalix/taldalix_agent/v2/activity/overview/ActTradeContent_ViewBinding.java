/*
 * Binds the views of an ActTradeContent trade-detail screen to the target's fields and routes a
 * tap on the settle-money row to the target's onSettleMoneyClick. The constructor fills eighteen
 * fields by id, mostly TextViews, and installs one debounced click listener. That clicked row has
 * no target field, so this class keeps it to detach its listener in unbind. Unbind clears the
 * fields, the listener and then the target, and a second call throws.
 */
package com.taldalix.taldalix_agent.v2.activity.overview;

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

public class ActTradeContent_ViewBinding<T extends ActTradeContent> implements Unbinder {
    protected T target;
    /**
     * The only reference to the ll_settle_money view; without it unbind could not remove the
     * listener.
     */
    private View viewLlSettleMoney;

    /**
     * Runs on the UI thread with source as the inflated layout root; a missing id or mismatched
     * view type throws during construction.
     */
    @UiThread
    public ActTradeContent_ViewBinding(final T target, View source) {
        this.target = target;
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.tvReceiverMoney = Utils.findRequiredViewAsType(source, R.id.tv_receiver_money, "field 'tvReceiverMoney'", TextView.class);
        target.tvTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tvTradeTime'", TextView.class);
        target.tvTradeStatus = Utils.findRequiredViewAsType(source, R.id.tv_trade_status, "field 'tvTradeStatus'", TextView.class);
        target.tvTradeMoney = Utils.findRequiredViewAsType(source, R.id.tv_trade_money, "field 'tvTradeMoney'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvReceiverNo = Utils.findRequiredViewAsType(source, R.id.tv_receiver_no, "field 'tvReceiverNo'", TextView.class);
        target.tvTerminalName = Utils.findRequiredViewAsType(source, R.id.tv_terminal_name, "field 'tvTerminalName'", TextView.class);
        target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
        target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvMerchantNo = Utils.findRequiredViewAsType(source, R.id.tv_merchant_no, "field 'tvMerchantNo'", TextView.class);
        // The settle-money amount is a SuperTextView, so the layout must declare this id with that
        // class for the cast to succeed.
        target.stvSettleMoney = Utils.findRequiredViewAsType(source, R.id.stv_settle_money, "field 'stvSettleMoney'", SuperTextView.class);
        target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
        target.llFee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'llFee'", LinearLayout.class);
        target.tvAddFee = Utils.findRequiredViewAsType(source, R.id.tv_add_fee, "field 'tvAddFee'", TextView.class);
        target.tvServiceFeeDis = Utils.findRequiredViewAsType(source, R.id.tv_service_fee_dis, "field 'tvServiceFeeDis'", TextView.class);
        target.tvActiveType = Utils.findRequiredViewAsType(source, R.id.tv_active_type, "field 'tvActiveType'", TextView.class);
        // The description names only the method because this view is bound for its click alone and
        // never assigned to a target field.
        View view = Utils.findRequiredView(source, R.id.ll_settle_money, "method 'onSettleMoneyClick'");
        this.viewLlSettleMoney = view;
        // The listener calls onSettleMoneyClick with no argument, unlike handlers that receive the
        // clicked view, since only this one view routes to it; debouncing keeps a fast double tap
        // from calling it twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettleMoneyClick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy is checked for null so a repeated unbind throws instead of failing on the
        // already-null view field.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.actionBar = null;
        t.tvReceiverMoney = null;
        t.tvTradeTime = null;
        t.tvTradeStatus = null;
        t.tvTradeMoney = null;
        t.tvPayType = null;
        t.tvReceiverNo = null;
        t.tvTerminalName = null;
        t.tvDeviceType = null;
        t.tvDeviceNo = null;
        t.tvShopName = null;
        t.tvMerchantNo = null;
        t.stvSettleMoney = null;
        t.tvServiceFee = null;
        t.llFee = null;
        t.tvAddFee = null;
        t.tvServiceFeeDis = null;
        t.tvActiveType = null;
        // Detaching the listener removes its captured reference to the target before the view
        // reference is dropped.
        this.viewLlSettleMoney.setOnClickListener(null);
        this.viewLlSettleMoney = null;
        // Cleared last; this null is what makes any later unbind call throw.
        this.target = null;
    }
}
