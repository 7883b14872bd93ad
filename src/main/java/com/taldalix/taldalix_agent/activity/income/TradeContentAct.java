/*
 * Shows the full detail of a single trade order. initData reads the orderId extra and asks
 * TradeContentPresenter to load it. showTradeContent fills the bound views from a
 * TradeContentBean, mapping the numeric pay type to a label and colouring fee fields by the bean's
 * values. Tapping the settlement row folds or unfolds the fee breakdown and turns the settlement
 * drawable to match.
 */
package com.taldalix.taldalix_agent.activity.income;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.TradeContentBean;
import com.taldalix.taldalix_agent.persenter.TradeContentPresenter;

import per.goweii.actionbarex.SimpleActionBar;

public class TradeContentAct extends XActivity<TradeContentPresenter> {

    SimpleActionBar actionBar;
    TextView tv_receiver_money;
    TextView tv_trade_time;
    TextView tv_trade_status;
    TextView tv_trade_money;
    TextView tv_pay_type;
    TextView tv_receiver_no;
    TextView tv_terminal_name;
    TextView tv_device_type;
    TextView tv_device_no;
    TextView tv_shop_name;
    TextView tv_merchant_no;
    SuperTextView stv_settle_money;
    TextView tv_service_fee;
    LinearLayout ll_fee;
    TextView tv_add_fee;
    TextView tv_service_fee_dis;
    TextView tv_active_type;
    private View ll_settle_money;

    /**
     * Labels indexed by the bean's numeric pay type. Codes at or beyond the array length are shown
     * as the raw number instead.
     */
    private String[] payTypes = {"","微信","支付宝","刷卡-借","刷卡-贷","银联二维码","银联条码贷"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade_content;
    }

    @Override
    public TradeContentPresenter newP() {
        return new TradeContentPresenter();
    }



    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        tv_receiver_money = (TextView) rootView.findViewById(R.id.tv_receiver_money);
        tv_trade_time = (TextView) rootView.findViewById(R.id.tv_trade_time);
        tv_trade_status = (TextView) rootView.findViewById(R.id.tv_trade_status);
        tv_trade_money = (TextView) rootView.findViewById(R.id.tv_trade_money);
        tv_pay_type = (TextView) rootView.findViewById(R.id.tv_pay_type);
        tv_receiver_no = (TextView) rootView.findViewById(R.id.tv_receiver_no);
        tv_terminal_name = (TextView) rootView.findViewById(R.id.tv_terminal_name);
        tv_device_type = (TextView) rootView.findViewById(R.id.tv_device_type);
        tv_device_no = (TextView) rootView.findViewById(R.id.tv_device_no);
        tv_shop_name = (TextView) rootView.findViewById(R.id.tv_shop_name);
        tv_merchant_no = (TextView) rootView.findViewById(R.id.tv_merchant_no);
        stv_settle_money = (SuperTextView) rootView.findViewById(R.id.stv_settle_money);
        tv_service_fee = (TextView) rootView.findViewById(R.id.tv_service_fee);
        ll_fee = (LinearLayout) rootView.findViewById(R.id.ll_fee);
        tv_add_fee = (TextView) rootView.findViewById(R.id.tv_add_fee);
        tv_service_fee_dis = (TextView) rootView.findViewById(R.id.tv_service_fee_dis);
        tv_active_type = (TextView) rootView.findViewById(R.id.tv_active_type);
        // The whole settlement row is the tap target for showing and hiding ll_fee.
        ll_settle_money = rootView.findViewById(R.id.ll_settle_money);

        ll_settle_money.setOnClickListener(view -> {
            toggleFeeVisibility();
        });
    }

    /**
     * Switches ll_fee between GONE and VISIBLE and rotates the settlement drawable to 180 degrees
     * when opening and 0 when closing. Any state other than GONE, including INVISIBLE, counts as
     * open and hides the row.
     */
    void toggleFeeVisibility() {
        int currentVisibility = ll_fee.getVisibility();
        float rotation = currentVisibility == View.GONE ? 180f : 0f;
        int newVisibility = currentVisibility == View.GONE ? View.VISIBLE : View.GONE;

        stv_settle_money.setDrawableRotate(rotation);
        ll_fee.setVisibility(newVisibility);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Bundle extras = getIntent().getExtras();
        String orderId = extras.getString("orderId");
        // The orderId comes from the launching screen, for example from AllStoreActivity's row
        // click.
        getP().loadOrderInfo(orderId);
    }

    public void showTradeContent(TradeContentBean bean) {
        tv_trade_time.setText(bean.getOrderTime());
        // For example, a payType of 2 shows the third label, while 7 or more, past the seven
        // entries, is printed as a number.
        if(bean.getPayType() < payTypes.length){
            tv_pay_type.setText(payTypes[bean.getPayType()]);
        }else{
            tv_pay_type.setText(""+bean.getPayType());
        }
        // The received amount is shown without a unit, unlike the deal, settlement and fee amounts
        // below, which get the 元 suffix.
        tv_receiver_money.setText(""+bean.getActualAmount());
        tv_receiver_no.setText(bean.getOrderId());
        tv_device_type.setText(bean.getDeviceModel());
        tv_shop_name.setText(bean.getMerName());
        stv_settle_money.setText(bean.getSettleAmount()+"元");
        tv_merchant_no.setText(bean.getMerNo());
        tv_device_no.setText(bean.getDeviceNo());
        tv_terminal_name.setText(bean.getDeviceName());
        tv_trade_status.setText(bean.getOrderStatus());
        tv_trade_money.setText(bean.getDealAmount()+"元");
        tv_service_fee.setText(bean.getOrderFee()+"元");

        // The extra fee text is set only when it is present, so an empty value leaves whatever the
        // layout already shows.
        if(!TextUtils.isEmpty(bean.getOrderExtendFee())){
            tv_add_fee.setText(bean.getOrderExtendFee());
        }

        tv_service_fee_dis.setText(bean.getAnnulFee());
        tv_active_type.setText(bean.getActivityType());

        // When the getAnnulFee text does not contain the character 无, both the discount and
        // activity fields are drawn in the main colour.
        if(!bean.getAnnulFee().contains("无")){
            tv_active_type.setTextColor(getResources().getColor(R.color.mainColor));
            tv_service_fee_dis.setTextColor(getResources().getColor(R.color.mainColor));
        }
    }
}
