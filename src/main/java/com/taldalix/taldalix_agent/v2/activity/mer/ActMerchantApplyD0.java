/*
 * Handles D0 settlement for one merchant in two modes chosen by the "KEY_TYPE" extra: mode 1 shows
 * an existing application record read-only, and any other value lets the user enter and submit a
 * D0 rate. In both modes initData asks the presenter for the merchant's rates. The presenter calls
 * back showRates, which fills the T1 rate list and the D1 and D0 inputs. In the editable mode the
 * confirm button formats the D0 input and sends it with merchantId to openD0, and onApplySucceeded
 * closes the screen on success. initData sets merchantId and applyType before onClick reuses them.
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
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.PayRateAdapter;
import com.taldalix.taldalix_agent.modelv2.ApplyD0RateEntity;
import com.taldalix.taldalix_agent.modelv2.D0LogEntity;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.utils.ImageUtils;
import com.taldalix.taldalix_agent.utils.PayRateHelper;
import com.taldalix.taldalix_agent.v2.presenter.MerchantD0Presenter;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

public class ActMerchantApplyD0 extends XActivity<MerchantD0Presenter> {

    private SimpleActionBar actionBar;
    private LinearLayout rateT1Layout;
    private TextView tvHint;
    private TextView tvCurrent;
    private CalFloatNumView d0RateInput;
    private Button btnConfirm;
    private RecyclerView payRateList;
    private LinearLayout d1Layout;
    private CalFloatNumView d1RateInput;
    private View confirmButtonView;
    private PayRateAdapter payRateAdapter;

    String merchantId;
    /**
     * Any value other than 1 takes the editable branch in initData, not only 0.
     */
    int applyType = 1; // 1申请记录 0开通d0
    /**
     * Parcelable record read from "KEY_APPLY_ID" in mode 1 only; it supplies the apply id, status
     * and remark used there.
     */
    D0LogEntity applyLog;

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        rateT1Layout = rootView.findViewById(R.id.ll_rate_t1);
        tvHint = rootView.findViewById(R.id.tv_hint);
        tvCurrent = rootView.findViewById(R.id.tv_cur);
        d0RateInput = rootView.findViewById(R.id.cfn_rate_d0);
        btnConfirm = rootView.findViewById(R.id.btn_confirm);
        payRateList = rootView.findViewById(R.id.rcv_pay_rate_t1);
        d1RateInput = rootView.findViewById(R.id.cfn_rate_d1);
        d1Layout = rootView.findViewById(R.id.ll_rate_d1);
        // confirmButtonView and btnConfirm are looked up by the same id, so they are one view: the
        // listener is set through one and visibility through the other.
        confirmButtonView = rootView.findViewById(R.id.btn_confirm);
        confirmButtonView.setOnClickListener((v) -> onClick(v));
    }

    /**
     * Only btn_confirm is handled, and other ids do nothing; the D0 input string goes through
     * ImageUtils.formatRate before being sent with merchantId.
     */
    private void onClick(View v) {
        String applyRate;
        switch (v.getId()) {
            case R.id.btn_confirm:
                applyRate = ImageUtils.formatRate(d0RateInput.getStringValue());
                getP().openD0(merchantId, applyRate);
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
        applyType = getIntent().getIntExtra("KEY_TYPE", 1);
        merchantId = getIntent().getStringExtra("merchantId");
        payRateAdapter = new PayRateAdapter(new ArrayList<>(0));
        payRateList.setNestedScrollingEnabled(false);
        payRateList.setLayoutManager(new LinearLayoutManager(this));
        payRateList.setAdapter(payRateAdapter);
        // The D1 input and the T1 list are locked in both modes, while the D0 input is locked only
        // in mode 1 below, so in the editable mode only the D0 rate can be changed.
        d1RateInput.setCanAdd(false);
        payRateAdapter.setCanAdd(false);
        if (applyType == 1) {
            applyLog = getIntent().getParcelableExtra("KEY_APPLY_ID");
            // Mode 1 passes the record's apply id so the presenter loads that application's rates;
            // the editable branch passes null instead.
            getP().getMerchantRate(merchantId, applyLog.getApplyId());
            btnConfirm.setVisibility(View.GONE);
            d0RateInput.setCanAdd(false);
            // Statuses 0 and 2 both show T1 as the current settlement, status 2 also reveals the
            // hint, and status 1 leaves the current-settlement text unchanged.
            if (applyLog.getStatus() == 0) {
                tvCurrent.setText("当前结算方式：T1");
            } else if (applyLog.getStatus() == 1) {

            } else if (applyLog.getStatus() == 2) {
                tvCurrent.setText("当前结算方式：T1");
                tvHint.setVisibility(View.VISIBLE);
            }
            // The remark is set for every status, but this method makes the hint visible only for
            // status 2.
            if (!TextUtils.isEmpty(applyLog.getRemark())) {
                tvHint.setText(applyLog.getRemark());
            }
        } else {
            getP().getMerchantRate(merchantId, null);
            btnConfirm.setVisibility(View.VISIBLE);
            tvCurrent.setText("当前结算方式：T1");
        }
    }

    @Override
    public MerchantD0Presenter newP() {
        return new MerchantD0Presenter();
    }

    public void onApplySucceeded() {
        ToastUtils.showShort("申请成功");
        finish();
    }

    /**
     * Each part is optional: an empty or null basic list keeps the adapter's empty list from
     * initData, and a missing D1 or D0 calc value sets that input to 0.0f.
     */
    public void showRates(ApplyD0RateEntity entity) {
        List<MerDetailEntity.FuncInfoListBean> basicList = entity.getBasicList();
        if (basicList != null && basicList.size() > 0) {
            ArrayList payRateBeans = PayRateHelper.toPayRates(basicList, "T1", 2);
            payRateAdapter.setNewData(payRateBeans);
        }
        if (entity.getD1() != null && !TextUtils.isEmpty(entity.getD1().getCalcVal())) {
            // d1Layout is made visible only when a D1 value exists; the else branch does not touch
            // its visibility.
            d1Layout.setVisibility(View.VISIBLE);
            String rate = entity.getD1().getCalcVal();
            // The server's rate string is converted by ImageUtils.parseRate into the float the
            // input takes.
            d1RateInput.setDefaultValue(ImageUtils.parseRate(rate));
        } else {
            d1RateInput.setDefaultValue(0.0f);
        }
        if (entity.getValueRate() != null && !TextUtils.isEmpty(entity.getValueRate().getCalcVal())) {
            String rate = entity.getValueRate().getCalcVal();
            d0RateInput.setDefaultValue(ImageUtils.parseRate(rate));
        } else {
            d0RateInput.setDefaultValue(0.0f);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_apply_d0;
    }
}
