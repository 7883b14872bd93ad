/*
 * Shows the full detail of one trade, loaded by the orderId extra that ActMerOrderList passes.
 * initData requests the record from TradeDetailPresenter, which hands it back to showDetail to
 * fill the text views bound in bindUI. Tapping the settlement row shows or hides the fee breakdown
 * and turns the arrow on the settlement amount to match.
 */
package com.taldalix.taldalix_agent.v2.activity.overview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.TradeDetailEntity;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.v2.presenter.TradeDetailPresenter;

import java.util.Date;

import per.goweii.actionbarex.SimpleActionBar;

public class ActTradeContent extends XActivity<TradeDetailPresenter> {
    private SimpleActionBar actionBar;
    private TextView receiverMoneyView;
    private TextView tradeTimeView;
    private TextView tradeStatusView;
    private TextView tradeMoneyView;
    private TextView payTypeView;
    private TextView receiverNoView;
    private TextView terminalNameView;
    private TextView deviceTypeView;
    private TextView deviceNoView;
    private TextView shopNameView;
    private TextView merchantNoView;
    private SuperTextView settleMoneyView;
    private TextView serviceFeeView;
    private LinearLayout feeLayout;
    private TextView addFeeView;
    private TextView serviceFeeDisView;
    private TextView activeTypeView;
    private View settleClickView;
    private String[] payTypeNames = new String[]{
            "",
            "微信",
            "支付宝",
            "刷卡-借",
            "刷卡-贷",
            "银联二维码",
            "银联条码贷"
    };
    @Override
    public TradeDetailPresenter newP() {
        return new TradeDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade_content;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        receiverMoneyView = rootView.findViewById(R.id.tv_receiver_money);
        tradeTimeView = rootView.findViewById(R.id.tv_trade_time);
        tradeStatusView = rootView.findViewById(R.id.tv_trade_status);
        tradeMoneyView = rootView.findViewById(R.id.tv_trade_money);
        payTypeView = rootView.findViewById(R.id.tv_pay_type);
        receiverNoView = rootView.findViewById(R.id.tv_receiver_no);
        terminalNameView = rootView.findViewById(R.id.tv_terminal_name);
        deviceTypeView = rootView.findViewById(R.id.tv_device_type);
        deviceNoView = rootView.findViewById(R.id.tv_device_no);
        shopNameView = rootView.findViewById(R.id.tv_shop_name);
        merchantNoView = rootView.findViewById(R.id.tv_merchant_no);
        settleMoneyView = rootView.findViewById(R.id.stv_settle_money);
        serviceFeeView = rootView.findViewById(R.id.tv_service_fee);
        feeLayout = rootView.findViewById(R.id.ll_fee);
        addFeeView = rootView.findViewById(R.id.tv_add_fee);
        serviceFeeDisView = rootView.findViewById(R.id.tv_service_fee_dis);
        activeTypeView = rootView.findViewById(R.id.tv_active_type);
        settleClickView = rootView.findViewById(R.id.ll_settle_money);

        // The whole settlement row is the tap target, not only the amount text.
        settleClickView.setOnClickListener(v -> {
            toggleFeeDetail();
        });
    }

    /**
     * Reads visibility before changing it: when the fee layout is GONE the arrow turns to 180 and
     * the layout is shown, otherwise the arrow returns to 0 and the layout is hidden.
     */
    private void toggleFeeDetail() {
        float degree = feeLayout.getVisibility() == View.GONE ? 180.0f: 0.0f;
        settleMoneyView.setDrawableRotate(degree);
        feeLayout.setVisibility(feeLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle bundle = getIntent().getExtras();
        // getExtras is used without a null check, so this screen expects an orderId extra.
        String orderId = bundle.getString("orderId");
        getP().loadTradeDetail(orderId);
    }

    public void showDetail(TradeDetailEntity data) {
        // The received amount is shown bare, while the trade amount below gets a 元 suffix; for
        // example 100.0 shows as "100.0" and "100.0元".
        receiverMoneyView.setText(String.valueOf(data.getOrderAmount()));
        try {
            // The pay time is treated as epoch milliseconds; if reading or formatting fails, the
            // trade time field keeps its layout text.
            String payTime = DateUtils.format2(new Date(data.getPayTime()), "yyyy-MM-dd HH:mm:ss");
            tradeTimeView.setText(payTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tradeStatusView.setText(data.getOrderStatusDesc());
        tradeMoneyView.setText(data.getOrderAmount() + "元");
        // Appending "" turns a null pay-way name into the text "null" and never passes null to
        // setText.
        payTypeView.setText(data.getPaywayName() + "");
        receiverNoView.setText(data.getOrderId());
        terminalNameView.setText(data.getDeviceName());
        deviceTypeView.setText(data.getDeviceModel());
        deviceNoView.setText(data.getDeviceNo());
        shopNameView.setText(data.getMerchantName());
        merchantNoView.setText(data.getMercode());
        settleMoneyView.setText(data.getOrderActualAmount() + "元");
        serviceFeeView.setText(data.getOrderFee() + "元");
        // The extra fee is set only when present, so an empty value keeps whatever the layout
        // shows.
        if (!TextUtils.isEmpty(data.getOrderExtendFee())) {
            addFeeView.setText(data.getOrderExtendFee());
        }
        activeTypeView.setText(data.getActivityType());
        // A non-empty annul fee shows the discount and turns both the activity type and discount
        // text to mainColor.
        if (!TextUtils.isEmpty(data.getAnnulFee())) {
            activeTypeView.setTextColor(getResources().getColor(R.color.mainColor));
            serviceFeeDisView.setText(data.getAnnulFee());
            serviceFeeDisView.setTextColor(getResources().getColor(R.color.mainColor));
        }

    }
}
