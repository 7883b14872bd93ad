/*
 * Shows one merchant's D0 value-added rate request, either read-only for an existing record or as
 * a new request to submit. bindUI finds the views and routes the confirm button to onClick.
 * initData reads the intent extras, sets up the T1 rate list and asks the presenter to load the
 * rate info. Type 1 passes the record's applyId and hides confirm; any other type passes null and
 * shows confirm. showRateInfo fills the list and both rate inputs. onApplySuccess shows a toast
 * and closes the screen.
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
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.PayRateAdapter;
import com.taldalix.taldalix_agent.model.MerRecord;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.model.ValueRateBean;
import com.taldalix.taldalix_agent.persenter.MerchantApplyD0Presenter;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.ArrayList;

import per.goweii.actionbarex.SimpleActionBar;

public class MerchantApplyD0Activity extends XActivity<MerchantApplyD0Presenter> {
    SimpleActionBar actionBar;
    LinearLayout rateT1Layout;
    TextView hintView;
    TextView currentRateText;
    /**
     * 增值费率
     */
    CalFloatNumView d0RateInput;
    Button confirmButton;
    RecyclerView payRateRecycler;
    CalFloatNumView d1RateInput;
    LinearLayout d1RateLayout;
    private PayRateAdapter payRateAdapter;
    String merchantId;
    MerRecord.TotalListBean applyRecord;
    private View confirmView;
    /**
     * Defaults to 1 and is overwritten from "KEY_TYPE" in initData. Value 1 selects the read-only
     * view of an existing record; any other value opens a new request.
     */
    int type = 1;

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm: {
                // Sends the merchant id and the D0 input's string value. The button is only
                // visible when type is not 1, so only new requests reach this.
                getP().applyD0(merchantId, d0RateInput.getStringValue());
            }
            break;
        }
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        rateT1Layout = (LinearLayout) rootView.findViewById(R.id.ll_rate_t1);
        hintView = (TextView) rootView.findViewById(R.id.tv_hint);
        currentRateText = (TextView) rootView.findViewById(R.id.tv_cur);
        d0RateInput = (CalFloatNumView) rootView.findViewById(R.id.cfn_rate_d0);
        confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
        payRateRecycler = (RecyclerView) rootView.findViewById(R.id.rcv_pay_rate_t1);
        d1RateInput = (CalFloatNumView) rootView.findViewById(R.id.cfn_rate_d1);
        d1RateLayout = (LinearLayout) rootView.findViewById(R.id.ll_rate_d1);
        // This is the same view as confirmButton, since both use the same id. It is kept only to
        // attach the click listener.
        confirmView = rootView.findViewById(R.id.btn_confirm);
        confirmView.setOnClickListener(v -> MerchantApplyD0Activity.this.onClick(v));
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
        // An empty or missing merchantId ends the screen before the adapter is built or any load
        // starts.
        if (TextUtils.isEmpty(merchantId)) {
            ToastUtils.showShort("merchantId 不能为空");
            finish();
            return;
        }

        payRateAdapter = new PayRateAdapter(new ArrayList<>(0));
        payRateRecycler.setNestedScrollingEnabled(false);
        payRateRecycler.setLayoutManager(new LinearLayoutManager(this));
        payRateRecycler.setAdapter(payRateAdapter);
        // The D1 input and the T1 list are read-only in both modes. The D0 input is also locked
        // below, but only when type is 1.
        d1RateInput.setCanAdd(false);
        payRateAdapter.setCanAdd(false);
        if (type == 1) {
            // For type 1 the record must be in the intent, because its applyId, status and remark
            // are read without a null check.
            applyRecord = getIntent().getParcelableExtra("KEY_APPLY_ID");
            getP().loadApplyInfo(merchantId, applyRecord.getApplyId());
            confirmButton.setVisibility(View.GONE);
            d0RateInput.setCanAdd(false);
            // Statuses 0 and 2 both show the T1 text, and status 2 also reveals the hint. Status 1
            // leaves the text and hint as the layout has them.
            if (applyRecord.getStatus() == 0) {
                currentRateText.setText("当前结算方式：T1");
            } else if (applyRecord.getStatus() == 1) {

            } else if (applyRecord.getStatus() == 2) {
                currentRateText.setText("当前结算方式：T1");
                hintView.setVisibility(View.VISIBLE);
            }
            // A non-empty remark replaces the hint text. Its visibility is only switched on for
            // status 2.
            if (!TextUtils.isEmpty(applyRecord.getRemark())) {
                hintView.setText(applyRecord.getRemark());
            }
        } else {
            getP().loadApplyInfo(merchantId, null);
            confirmButton.setVisibility(View.VISIBLE);
            currentRateText.setText("当前结算方式：T1");
        }
    }

    @Override
    public MerchantApplyD0Presenter newP() {
        return new MerchantApplyD0Presenter();
    }

    public void onApplySuccess() {
        ToastUtils.showShort("申请成功");
        finish();
    }


    public void showRateInfo(String hint, NetInfoShowBean.RateInofsBean oldRateInfos, ValueRateBean oldD1ValueRate,
                             ValueRateBean oldD0ValueRate) {

        // A non-empty hint from the load overwrites any remark set in initData; an empty one keeps
        // it.
        if (!TextUtils.isEmpty(hint)) {
            hintView.setText(hint);
        }
        // oldRateInfos must not be null. The T1 list is only replaced when T1 has at least one
        // rate; otherwise the empty list from initData stays.
        NetInfoShowBean.RateInofsBean.RateBean t1RateInfo = oldRateInfos.getT1();
        if (t1RateInfo != null && t1RateInfo.getRates() != null && t1RateInfo.getRates().size() > 0) {
            ArrayList datas = getP().buildPayRates(t1RateInfo, "0");
            payRateAdapter.setNewData(datas);
        }
        // The D1 row is only made visible when a D1 rate exists. Without one, its input gets 0.0F
        // and the row keeps its layout visibility.
        if (oldD1ValueRate != null) {
            d1RateLayout.setVisibility(View.VISIBLE);
            d1RateInput.setDefaultValue(oldD1ValueRate.getCalcVal());
        } else {
            d1RateInput.setDefaultValue(0.0F);
        }
        if (oldD0ValueRate != null) {
            d0RateInput.setDefaultValue(oldD0ValueRate.getCalcVal());
        } else {
            // The D0 input falls back to the string "0", not the float overload used for D1.
            d0RateInput.setDefaultValue("0");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_apply_d0;
    }
}
