/*
 * Shows and edits a merchant's T1 rates and its value-added (D0 or D1) rate in two modes chosen by
 * "KEY_TYPE". Mode 1, the default, shows an existing rate-change application read-only, current
 * rates first and applied rates in a second section, loaded by queryRateChangeDetail and shown by
 * showRateChange. Any other mode loads the current rates with queryMerRateInfo into showRate, and
 * confirm submits the T1 adapter's data plus the value-rate bean. The valueRate field is shared:
 * showRate stores it and onClick writes the D0 input into it before submitting. merchantId is
 * required, and the screen closes at once without it.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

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
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.model.RateChangeBean;
import com.taldalix.taldalix_agent.model.ValueRateBean;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.utils.FeatureFlags;
import com.taldalix.taldalix_agent.utils.ImageUtils;
import com.taldalix.taldalix_agent.v2.presenter.RateChangePresenter;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.ArrayList;

import per.goweii.actionbarex.SimpleActionBar;

public class ActMerchantRateChange extends XActivity<RateChangePresenter> {


    String merchantId;
    private SimpleActionBar actionBar;
    private LinearLayout d0Layout;
    private SwitchButton d0Switch;
    private LinearLayout t1Layout;
    private TextView tvHint;
    private TextView tvT1;
    private CalFloatNumView d0RateInput;
    private Button btnConfirm;
    private RecyclerView t1RateList;
    private LinearLayout applyLayout;
    private TextView tvT1Apply;
    private RecyclerView applyRateList;
    private CalFloatNumView applyD0RateInput;
    private LinearLayout applyD0Layout;
    private LinearLayout d0HintLayout;
    private View confirmView;
    private PayRateAdapter t1Adapter;
    private PayRateAdapter applyAdapter;
    private TextView tvSettleTitle;
    private TextView tvSettleSubTitle;
    private TextView tvSettleSubTitle2;


    /**
     * Assigned only by showRate when a bean is present or built there; it stays null in mode 1 and
     * when the merchant has no value rate, in which case null is submitted.
     */
    ValueRateBean valueRate;
    int applyId;
    int type = 1; // 1为查看修改费率申请，其他为修改商户费率
    /**
     * Read from the "data" extra only in the editable mode; showRate reads its settle type, so it
     * must be set before that callback.
     */
    MerEntity merEntity;

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        d0Layout = rootView.findViewById(R.id.ll_rate_d0);
        d0Switch = rootView.findViewById(R.id.switch_d0_button);
        t1Layout = rootView.findViewById(R.id.ll_rate_t1);
        tvHint = rootView.findViewById(R.id.tv_hint);
        tvT1 = rootView.findViewById(R.id.tv_t1);
        d0RateInput = rootView.findViewById(R.id.cfn_rate_d0);
        btnConfirm = rootView.findViewById(R.id.btn_confirm);
        t1RateList = rootView.findViewById(R.id.rcv_pay_rate_t1);
        tvT1Apply = rootView.findViewById(R.id.tv_t1_apply);
        applyRateList = rootView.findViewById(R.id.rcv_pay_rate_t1_apply);
        applyD0RateInput = rootView.findViewById(R.id.cfn_rate_d0_apply);
        applyD0Layout = rootView.findViewById(R.id.ll_rate_d0_apply);
        applyLayout = rootView.findViewById(R.id.ll_apply);
        d0HintLayout = rootView.findViewById(R.id.ll_d0_hint);
        tvSettleTitle = rootView.findViewById(R.id.tv_settle_title);
        tvSettleSubTitle = rootView.findViewById(R.id.tv_settle_sub_title);
        tvSettleSubTitle2 = rootView.findViewById(R.id.tv_settle_sub_title2);
        // confirmView and btnConfirm are both the btn_confirm view.
        confirmView = rootView.findViewById(R.id.btn_confirm);
        confirmView.setOnClickListener((v) -> onClick(v));

    }

    /**
     * Because setD0Enabled disables the switch, its checked state reflects whether showRate found
     * a value rate rather than a user choice; only then is the formatted D0 input stored as
     * calcVal before submitting.
     */
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (d0Switch.isChecked() && valueRate != null) {
                    String d0Rate = ImageUtils.formatRate(d0RateInput.getStringValue());
                    valueRate.setCalcVal(d0Rate);
                }
                getP().submitRateChange(merchantId, t1Adapter.getData(), valueRate);
                break;
        }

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
        // finish() followed by return skips the adapter setup and every presenter call when the id
        // is missing.
        if (TextUtils.isEmpty(merchantId)) {
            ToastUtils.showShort("merchantId 不能为空");
            finish();
            return;
        }

        t1Adapter = new PayRateAdapter(new ArrayList<>(0));
        t1RateList.setNestedScrollingEnabled(false);
        t1RateList.setLayoutManager(new LinearLayoutManager(this));
        t1RateList.setAdapter(t1Adapter);
        // Mode 1 locks every list and input, hides confirm, and shows the apply section;
        // applyAdapter is created only here, and showRateChange fills it.
        if (type == 1) {
            tvT1.setText("当前商户费率");
            tvT1Apply.setText("申请商户费率");
            d0HintLayout.setVisibility(View.GONE);
            applyAdapter = new PayRateAdapter(new ArrayList<>(0));
            applyRateList.setNestedScrollingEnabled(false);
            applyRateList.setLayoutManager(new LinearLayoutManager(this));
            applyRateList.setAdapter(applyAdapter);
            btnConfirm.setVisibility(View.GONE);
            t1Adapter.setCanAdd(false);
            applyAdapter.setCanAdd(false);
            d0RateInput.setCanAdd(false);
            applyD0RateInput.setCanAdd(false);
            applyLayout.setVisibility(View.VISIBLE);
            // A missing apply id becomes 0 and is still queried.
            applyId = getIntent().getIntExtra("KEY_APPLY_ID", 0);
            getP().queryRateChangeDetail(merchantId, applyId);
        } else {
            merEntity = (MerEntity) getIntent().getSerializableExtra("data");
            getP().queryMerRateInfo(merchantId);
            btnConfirm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RateChangePresenter newP() {
        return new RateChangePresenter();
    }

    public void onApplySucceeded() {
        ToastUtils.showShort("申请成功");
        finish();
    }


    public void showRateChange(RateChangeBean data) {
        // 显示当前费率
        if (!TextUtils.isEmpty(data.getRemark())) {
            tvHint.setText(data.getRemark());
            tvHint.setVisibility(View.VISIBLE);
        }
        // The response must carry oldRateInfo with its rateInfos; only the T1 bean and its rate
        // list are null-checked here.
        NetInfoShowBean.RateInofsBean.RateBean t1 = data.getOldRateInfo().getRateInfos().getT1();
        ValueRateBean valueRate1 = data.getOldRateInfo().getValueRate();
        if (t1 != null && t1.getRates() != null && t1.getRates().size() > 0) {
            ArrayList payRateBeans = getP().buildPayRates(t1, "0");
            t1Adapter.setNewData(payRateBeans);
        }
        // isValueRateEmpty decides whether a current value rate exists: if empty, the input is set
        // to "0" and the section is hidden through setD0Enabled(false).
        if (FeatureFlags.isValueRateEmpty(valueRate1)) {
            d0RateInput.setDefaultValue("0");
            setD0Enabled(false);
        } else {
            d0RateInput.setDefaultValue(valueRate1.getCalcVal());
            setD0Enabled(true);
            // A "D1" settle type relabels the title and both subtitles for next-day D1 settlement;
            // any other type keeps the labels as inflated.
            if (TextUtils.equals(valueRate1.getSettleType(), "D1")) {
                tvSettleTitle.setText("是否开启隔天到（D1）");
                tvSettleSubTitle.setText("D1增值费率结算价");
                tvSettleSubTitle2.setText("D1增值费率结算价");
            }
        }

        // 显示申请费率
        NetInfoShowBean.RateInofsBean.RateBean t12 = data.getNewRateInfo().getRateInfos().getT1();
        ValueRateBean valueRate2 = data.getNewRateInfo().getValueRate();
        if (t12 != null && t12.getRates() != null && t12.getRates().size() > 0) {
            ArrayList payRateBeans = getP().buildPayRates(t12, "0");
            applyAdapter.setNewData(payRateBeans);
        }
        // The applied value rate only toggles applyD0Layout; the switch and d0HintLayout are not
        // touched for this section.
        if (FeatureFlags.isValueRateEmpty(valueRate2)) {
            applyD0RateInput.setDefaultValue("0");
            applyD0Layout.setVisibility(View.GONE);
        } else {
            applyD0RateInput.setDefaultValue(valueRate2.getCalcVal());
            applyD0Layout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The valueRate parameter shadows the field, which is assigned only in the non-null branch
     * below.
     */
    public void showRate(NetInfoShowBean.RateInofsBean rateInofs, ValueRateBean valueRate) {
        // 显示当前费率
        NetInfoShowBean.RateInofsBean.RateBean t1 = rateInofs.getT1();
        if (t1 != null && t1.getRates() != null && t1.getRates().size() > 0) {
            ArrayList payRateBeans = getP().buildPayRates(t1, "0");
            t1Adapter.setNewData(payRateBeans);
        }
        // A D1 merchant without a value rate gets a bean built from (1, "0", "D1"), so it takes
        // the non-null branch and the section is shown and submittable.
        if (valueRate == null && TextUtils.equals(merEntity.getSettleType(), "D1")) {
            valueRate = new ValueRateBean(1, "0", "D1");
        }
        if (valueRate == null) {
            d0RateInput.setDefaultValue("0");
            setD0Enabled(false);
        } else {
            this.valueRate = valueRate;
            d0RateInput.setDefaultValue(valueRate.getCalcVal());
            setD0Enabled(true);
            if (TextUtils.equals(valueRate.getSettleType(), "D1")) {
                tvSettleTitle.setText("是否开启隔天到（D1）");
                tvSettleSubTitle.setText("D1增值费率结算价");
                tvSettleSubTitle2.setText("D1增值费率结算价");
            }
        }

    }

    /**
     * Sets the switch and the section together, then always disables the switch so the user cannot
     * toggle it; disabling also hides d0HintLayout, and enabling leaves it unchanged.
     */
    public void setD0Enabled(boolean enabled) {
        d0Switch.setChecked(enabled);
        if (enabled) {
            d0Layout.setVisibility(View.VISIBLE);
        } else {
            d0Layout.setVisibility(View.GONE);
            d0HintLayout.setVisibility(View.GONE);
        }
        d0Switch.setEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_rate_change;
    }
}
