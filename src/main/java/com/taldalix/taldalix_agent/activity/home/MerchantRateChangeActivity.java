/*
 * Shows a merchant's T1 rates and its value-added settlement rate, labelled D0 or D1 by settle
 * type. It either shows a rate-change application read-only or lets the user request a change.
 * Type 1 loads the application by its int id, and showRateChange fills the current and applied
 * sections side by side. Other types load the merchant's current rates, and showCurrentRate fills
 * the current section. Confirm then submits the T1 rows with valueRate. Both display paths call
 * setD0Enabled, which sets the switch from the data and then disables it.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.suke.widget.SwitchButton;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.PayRateAdapter;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.model.RateChangeBean;
import com.taldalix.taldalix_agent.model.ValueRateBean;
import com.taldalix.taldalix_agent.persenter.RateChangePresenter;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.ArrayList;

import per.goweii.actionbarex.SimpleActionBar;

public class MerchantRateChangeActivity extends XActivity<RateChangePresenter> {
    private SimpleActionBar actionBar;
    private LinearLayout d0RateLayout;
    private SwitchButton d0Switch;
    private LinearLayout rateT1Layout;
    private TextView hintView;
    private TextView t1Text;
    private CalFloatNumView d0RateInput;
    private Button confirmButton;
    private RecyclerView payRateRecycler;
    private TextView t1ApplyText;
    private RecyclerView t1ApplyRecycler;
    private CalFloatNumView d0ApplyRateInput;
    private LinearLayout d0ApplyLayout;
    private LinearLayout applyLayout;
    private LinearLayout d0HintLayout;
    private TextView settleTitle;
    private TextView settleSubTitle;
    private TextView settleSubTitle2;
    private PayRateAdapter payRateAdapter;
    private PayRateAdapter applyRateAdapter;
    String merchantId;
    /**
     * Read from "KEY_APPLY_ID", defaulting to 0, and only on the type 1 path.
     */
    int applyId;
    /**
     * Assigned only in showCurrentRate. It stays null when the merchant has no current value rate
     * and does not settle D1, and onClick submits it as it is.
     */
    ValueRateBean valueRate;
    /**
     * Read from the "data" extra only when type is not 1. showCurrentRate needs it, because it
     * calls getSettleType without a null check.
     */
    MerchantBean merchant;
    private View confirmView;
    int type = 1;

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm: {
                //开启增值费率时，带上输入的费率
                if (d0Switch.isChecked()) {
                    if (valueRate != null) {
                        valueRate.setCalcVal(d0RateInput.getStringValue());
                    }
                }
                // Sends the current T1 rows from payRateAdapter and the value rate, which may be
                // null.
                getP().submitRateApply(merchantId, payRateAdapter.getData(), valueRate);
            }
            break;
        }
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        d0RateLayout = (LinearLayout) rootView.findViewById(R.id.ll_rate_d0);
        d0Switch = (SwitchButton) rootView.findViewById(R.id.switch_d0_button);
        rateT1Layout = (LinearLayout) rootView.findViewById(R.id.ll_rate_t1);
        hintView = (TextView) rootView.findViewById(R.id.tv_hint);
        t1Text = (TextView) rootView.findViewById(R.id.tv_t1);
        d0RateInput = (CalFloatNumView) rootView.findViewById(R.id.cfn_rate_d0);
        confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
        payRateRecycler = (RecyclerView) rootView.findViewById(R.id.rcv_pay_rate_t1);
        t1ApplyText = (TextView) rootView.findViewById(R.id.tv_t1_apply);
        t1ApplyRecycler = (RecyclerView) rootView.findViewById(R.id.rcv_pay_rate_t1_apply);
        d0ApplyRateInput = (CalFloatNumView) rootView.findViewById(R.id.cfn_rate_d0_apply);
        d0ApplyLayout = (LinearLayout) rootView.findViewById(R.id.ll_rate_d0_apply);
        applyLayout = (LinearLayout) rootView.findViewById(R.id.ll_apply);
        d0HintLayout = (LinearLayout) rootView.findViewById(R.id.ll_d0_hint);
        settleTitle = (TextView) rootView.findViewById(R.id.tv_settle_title);
        settleSubTitle = (TextView) rootView.findViewById(R.id.tv_settle_sub_title);
        settleSubTitle2 = (TextView) rootView.findViewById(R.id.tv_settle_sub_title2);
        confirmView = rootView.findViewById(R.id.btn_confirm);
        confirmView.setOnClickListener(v -> MerchantRateChangeActivity.this.onClick(v));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        type = getIntent().getIntExtra("KEY_TYPE", 1);
        merchantId = getIntent().getStringExtra("merchantId");
        if (TextUtils.isEmpty(merchantId)) {
            ToastUtils.showShort("merchantId 不能为空");
            finish();
            return;
        }
        // payRateAdapter exists for both types, but applyRateAdapter is only created when type is
        // 1. showRateChange fills that adapter.
        payRateAdapter = new PayRateAdapter(new ArrayList<>(0));
        payRateRecycler.setNestedScrollingEnabled(false);
        payRateRecycler.setLayoutManager(new LinearLayoutManager(this));
        payRateRecycler.setAdapter(payRateAdapter);

        if (type == 1) {
            t1Text.setText("当前商户费率");
            t1ApplyText.setText("申请商户费率");
            // The D0 hint row is hidden when viewing an application. setD0Enabled only ever hides
            // it, never shows it.
            d0HintLayout.setVisibility(View.GONE);
            applyRateAdapter = new PayRateAdapter(new ArrayList<>(0));
            t1ApplyRecycler.setNestedScrollingEnabled(false);
            t1ApplyRecycler.setLayoutManager(new LinearLayoutManager(this));
            t1ApplyRecycler.setAdapter(applyRateAdapter);
            confirmButton.setVisibility(View.GONE);
            // Every rate input and list is locked when viewing an application, and the confirm
            // button is hidden.
            payRateAdapter.setCanAdd(false);
            applyRateAdapter.setCanAdd(false);
            d0RateInput.setCanAdd(false);
            d0ApplyRateInput.setCanAdd(false);

            // The applied-rates section is only shown for type 1.
            applyLayout.setVisibility(View.VISIBLE);
            applyId = getIntent().getIntExtra("KEY_APPLY_ID", 0);
            getP().loadApplyDetail(merchantId, applyId);

        } else {
            merchant = (MerchantBean) getIntent().getSerializableExtra("data");
            getP().loadMerchantRate(merchantId);
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RateChangePresenter newP() {
        return new RateChangePresenter();
    }

    public void onApplySuccess() {
        ToastUtils.showShort("申请成功");
        finish();
    }

    /**
     * The bean and both its old and new rate info, down to getRateInfos, must be non-null, because
     * they are dereferenced directly. The top half shows the old rates and the bottom half shows
     * the requested rates.
     */
    public void showRateChange(RateChangeBean rateChangeBean) {
        if (!TextUtils.isEmpty(rateChangeBean.getRemark())) {
            hintView.setText(rateChangeBean.getRemark());
            hintView.setVisibility(View.VISIBLE);
        }
        // The current T1 list is only replaced when T1 has at least one rate; otherwise it stays
        // empty.
        NetInfoShowBean.RateInofsBean.RateBean t1RateInfo = rateChangeBean.getOldRateInfo().getRateInfos().getT1();
        ValueRateBean oldValueRate = rateChangeBean.getOldRateInfo().getValueRate();
        if (t1RateInfo != null && t1RateInfo.getRates() != null && t1RateInfo.getRates().size() > 0) {
            ArrayList datas = getP().buildPayRates(t1RateInfo, "0");
            payRateAdapter.setNewData(datas);
        }
        // An old value rate turns the switch on and shows its input. A settle type of "D1"
        // relabels the title and both subtitles, while any other type keeps the layout's labels.
        // Without an old rate the input gets "0" and the section is hidden.
        if (oldValueRate != null) {
            d0RateInput.setDefaultValue(oldValueRate.getCalcVal());
            setD0Enabled(true);
            if (TextUtils.equals(oldValueRate.getSettleType(), "D1")) {
                settleTitle.setText("是否开启隔天到（D1）");
                settleSubTitle.setText("D1增值费率结算价");
                settleSubTitle2.setText("D1增值费率结算价");
            }
        } else {
            d0RateInput.setDefaultValue("0");
            setD0Enabled(false);
        }
        // The same variable is reused for the new rate info. This second part fills the applied
        // list and shows the applied value-rate row only when a new value rate exists.
        t1RateInfo = rateChangeBean.getNewRateInfo().getRateInfos().getT1();
        ValueRateBean newValueRate = rateChangeBean.getNewRateInfo().getValueRate();
        if (t1RateInfo != null && t1RateInfo.getRates() != null && t1RateInfo.getRates().size() > 0) {
            ArrayList datas = getP().buildPayRates(t1RateInfo, "0");
            applyRateAdapter.setNewData(datas);
        }
        if (newValueRate != null) {
            d0ApplyRateInput.setDefaultValue(newValueRate.getCalcVal());
            d0ApplyLayout.setVisibility(View.VISIBLE);
        } else {
            d0ApplyRateInput.setDefaultValue("0");
            d0ApplyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * rateInfos must not be null. The T1 list is refilled only when T1 has rates.
     */
    public void showCurrentRate(NetInfoShowBean.RateInofsBean rateInfos, ValueRateBean currentValueRate) {
        NetInfoShowBean.RateInofsBean.RateBean t1RateInfo = rateInfos.getT1();
        if (t1RateInfo != null && t1RateInfo.getRates() != null && t1RateInfo.getRates().size() > 0) {
            ArrayList datas = getP().buildPayRates(t1RateInfo, "0");
            payRateAdapter.setNewData(datas);
        }
        // A D1 merchant with no value rate gets a placeholder rate with value "0" and settle type
        // "D1". For example, with settleType "D1" and a null rate, valueRate becomes this bean,
        // the input shows 0, the switch is on, the labels switch to D1, and confirm submits the
        // bean with the typed value.
        if (currentValueRate == null && TextUtils.equals(merchant.getSettleType(), "D1")) {
            currentValueRate = new ValueRateBean(1, "0", "D1");
        }
        if (currentValueRate != null) {
            // This is the only place valueRate is stored, which is what onClick later submits.
            this.valueRate = currentValueRate;
            d0RateInput.setDefaultValue(currentValueRate.getCalcVal());
            setD0Enabled(true);
            if (TextUtils.equals(currentValueRate.getSettleType(), "D1")) {
                settleTitle.setText("是否开启隔天到（D1）");
                settleSubTitle.setText("D1增值费率结算价");
                settleSubTitle2.setText("D1增值费率结算价");
            }
        } else {
            d0RateInput.setDefaultValue("0");
            setD0Enabled(false);
        }
    }

    /**
     * Off hides both the rate row and the hint row. On shows the rate row and leaves the hint row
     * unchanged. The switch is disabled on every call, so the user cannot toggle it and its state
     * always follows the loaded data.
     */
    public void setD0Enabled(boolean openD0) {
        d0Switch.setChecked(openD0);
        if (openD0) {
            d0RateLayout.setVisibility(View.VISIBLE);
        } else {
            d0RateLayout.setVisibility(View.GONE);
            d0HintLayout.setVisibility(View.GONE);
        }
        d0Switch.setEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_rate_change;
    }
}
