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

/**
 * Binds the trade detail fields of TradeContentAct plus one click target; unbind() must run at
 * most once.
 */
public class TradeContentAct_ViewBinding<T extends TradeContentAct> implements Unbinder {
    protected T target;
    private View settleMoneyView;

    @UiThread
    public TradeContentAct_ViewBinding(final T target, View source) {
        this.target = target;

        // All eighteen lookups are required: any missing id or wrong widget type throws
        // IllegalStateException before the click handler below is attached.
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
        target.stvSettleMoney = Utils.findRequiredViewAsType(source, R.id.stv_settle_money, "field 'stvSettleMoney'", SuperTextView.class);
        target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
        target.llFee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'llFee'", LinearLayout.class);
        target.tvAddFee = Utils.findRequiredViewAsType(source, R.id.tv_add_fee, "field 'tvAddFee'", TextView.class);
        target.tvServiceFeeDis = Utils.findRequiredViewAsType(source, R.id.tv_service_fee_dis, "field 'tvServiceFeeDis'", TextView.class);
        target.tvActiveType = Utils.findRequiredViewAsType(source, R.id.tv_active_type, "field 'tvActiveType'", TextView.class);
        View view;
        // ll_settle_money has no field on the activity; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.ll_settle_money, "method 'onSettleMoneyClick'");
        // Stored so unbind() can remove the listener, since nothing else here keeps a reference to
        // this view.
        settleMoneyView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not forwarded; onSettleMoneyClick takes no arguments.
                target.onSettleMoneyClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionBar = null;
        target.tvReceiverMoney = null;
        target.tvTradeTime = null;
        target.tvTradeStatus = null;
        target.tvTradeMoney = null;
        target.tvPayType = null;
        target.tvReceiverNo = null;
        target.tvTerminalName = null;
        target.tvDeviceType = null;
        target.tvDeviceNo = null;
        target.tvShopName = null;
        target.tvMerchantNo = null;
        target.stvSettleMoney = null;
        target.tvServiceFee = null;
        target.llFee = null;
        target.tvAddFee = null;
        target.tvServiceFeeDis = null;
        target.tvActiveType = null;

        // Clearing the listener drops the anonymous class's captured target, so the view cannot
        // keep the activity reachable.
        settleMoneyView.setOnClickListener(null);
        settleMoneyView = null;

        this.target = null;
    }
}
