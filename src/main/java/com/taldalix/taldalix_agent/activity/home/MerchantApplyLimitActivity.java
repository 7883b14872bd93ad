/*
 * Shows a merchant's transaction limits and a request to raise them, either read-only for an
 * existing record or editable for a new one. Both lists come from buildLimitItems, so they always
 * have the same ten rows in the same order. The top list holds the current limits and the bottom
 * list holds the requested ones. initData reads "KEY_TYPE" and "merchantId", sets up both lists
 * and asks the presenter for the limits. Type 1 passes the record's id, locks the requested list
 * and hides confirm. Other types pass null, unlock the list and show confirm. showLimitInfo fills
 * both lists, and for a record in state 2 it shows the reason.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.ApplyLimitAdapter;
import com.taldalix.taldalix_agent.model.ApplyLimitBean;
import com.taldalix.taldalix_agent.model.MerApplyLimitInfo;
import com.taldalix.taldalix_agent.model.MerLimitRecord;
import com.taldalix.taldalix_agent.persenter.MerchantApplyLimitPresenter;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

public class MerchantApplyLimitActivity extends XActivity<MerchantApplyLimitPresenter> {
    SimpleActionBar actionBar;
    LinearLayout rateT1Layout;
    TextView hintView;
    TextView t1Text;
    /**
     * 增值费率
     */
    TextView d0Text;
    Button confirmButton;
    RecyclerView payRateRecycler;
    /**
     * Shows the requested limits held by applyLimitAdapter, not rates.
     */
    RecyclerView d0PayRateRecycler;
    String merchantId;
    MerLimitRecord.TotalListBean applyRecord;
    private ApplyLimitAdapter currentLimitAdapter;
    private ApplyLimitAdapter applyLimitAdapter;
    private View confirmView;
    /**
     * Defaults to 1 and is overwritten from "KEY_TYPE". Value 1 means the read-only view of an
     * existing record.
     */
    int type = 1;

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm: {
                // Submits the rows applyLimitAdapter holds at this moment, together with the
                // merchant id.
                getP().applyRaiseLimit(merchantId, applyLimitAdapter.getData());
            }
            break;
        }
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        rateT1Layout = (LinearLayout) rootView.findViewById(R.id.ll_rate_t1);
        hintView = (TextView) rootView.findViewById(R.id.tv_hint);
        t1Text = (TextView) rootView.findViewById(R.id.tv_t1);
        d0Text = (TextView) rootView.findViewById(R.id.tv_d0);
        confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
        payRateRecycler = (RecyclerView) rootView.findViewById(R.id.rcv_pay_rate_t1);
        d0PayRateRecycler = (RecyclerView) rootView.findViewById(R.id.rcv_pay_rate_d0);
        confirmView = rootView.findViewById(R.id.btn_confirm);
        confirmView.setOnClickListener(v -> MerchantApplyLimitActivity.this.onClick(v));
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

        // Colours only the first character red, because the span covers [0,1). Both label texts
        // come from the layout and must be non-empty, or setSpan throws IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(t1Text.getText());
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spannableString1 = new SpannableString(d0Text.getText());
        spannableString1.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        t1Text.setText(spannableString);
        d0Text.setText(spannableString1);

        payRateRecycler.setNestedScrollingEnabled(false);
        payRateRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The two lists use separate adapter instances. Only the requested-limit adapter gets its
        // editability set below.
        currentLimitAdapter = new ApplyLimitAdapter();
        payRateRecycler.setAdapter(currentLimitAdapter);
        d0PayRateRecycler.setNestedScrollingEnabled(false);
        d0PayRateRecycler.setLayoutManager(new LinearLayoutManager(this));
        applyLimitAdapter = new ApplyLimitAdapter();
        d0PayRateRecycler.setAdapter(applyLimitAdapter);

        if (type == 1) {
            // For type 1 the record must be in the intent, because getId and getState are read
            // without a null check.
            applyRecord = getIntent().getParcelableExtra("KEY_APPLY_ID");
            getP().loadApplyLimit(merchantId, applyRecord.getId());
            // States 0 and 1 hide the hint. State 2 leaves it for showLimitInfo, which shows it
            // once the reason is loaded.
            if (applyRecord.getState() == 0) {
                hintView.setVisibility(View.GONE);
            } else if (applyRecord.getState() == 1) {
                hintView.setVisibility(View.GONE);
            }
            applyLimitAdapter.setEditable(false);
            confirmButton.setVisibility(View.GONE);
        } else {
            getP().loadApplyLimit(merchantId, null);
            // Only a new request makes the requested limits editable, which matches showing the
            // confirm button that submits them.
            applyLimitAdapter.setEditable(true);
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MerchantApplyLimitPresenter newP() {
        return new MerchantApplyLimitPresenter();
    }

    public void onApplySuccess() {
        ToastUtils.showShort("申请成功");
        finish();
    }

    /**
     * Builds one row per payment channel (debit card, credit card, WeChat, Alipay, UnionPay), with
     * a single-transaction row and then a daily row for each. The rows are always ten, in fixed
     * order. Each row carries a label, the value from the map and a key that matches the map's
     * field name.
     */
    private List buildLimitItems(MerApplyLimitInfo.ApplyMapBean applyMap) {
        if (applyMap == null) {
            // A null map is replaced by a new empty bean, so the list still has all ten rows and
            // the values come from that bean's getters.
            applyMap = new MerApplyLimitInfo.ApplyMapBean();
        }
        List<ApplyLimitBean> datas = new ArrayList<>();
        ApplyLimitBean item = new ApplyLimitBean("借记卡单笔", applyMap.getDebitSingleLimit(), "debitSingleLimit");
        datas .add(item);
        item = new ApplyLimitBean("借记卡单日", applyMap.getDebitSingleDayLimit(), "debitSingleDayLimit");
        datas .add(item);
        item = new ApplyLimitBean("信用卡单笔", applyMap.getCreditSingleLimit(), "creditSingleLimit");
        datas .add(item);
        item = new ApplyLimitBean("信用卡单日", applyMap.getCreditSingleDayLimit(), "creditSingleDayLimit");
        datas .add(item);
        item = new ApplyLimitBean("微信单笔", applyMap.getWechatSingleLimit(), "wechatSingleLimit");
        datas .add(item);
        item = new ApplyLimitBean("微信单日", applyMap.getWechatSingleDayLimit(), "wechatSingleDayLimit");
        datas .add(item);
        item = new ApplyLimitBean("支付宝单笔", applyMap.getAlipaySingleLimit(), "alipaySingleLimit");
        datas .add(item);
        item = new ApplyLimitBean("支付宝单日", applyMap.getAlipaySingleDayLimit(), "alipaySingleDayLimit");
        datas .add(item);
        item = new ApplyLimitBean("云闪付单笔", applyMap.getUnionpaySingleLimit(), "unionpaySingleLimit");
        datas .add(item);
        item = new ApplyLimitBean("云闪付单日", applyMap.getUnionpaySingleDayLimit(), "unionpaySingleDayLimit");
        datas .add(item);
        return datas;
    }

    /**
     * info must not be null. Each call replaces the contents of both lists, current from
     * getCurrentMap and requested from getApplyMap.
     */
    public void showLimitInfo(MerApplyLimitInfo info) {
        currentLimitAdapter.setNewData(buildLimitItems(info.getCurrentMap()));
        applyLimitAdapter.setNewData(buildLimitItems(info.getApplyMap()));
        // The type check comes first because applyRecord is only set when type is 1. With state 2
        // and remark "X" the hint reads "未通过\nX". With a null apply map it reads "未通过\n".
        if (type == 1 && applyRecord.getState() == 2) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText("未通过\n" + (info.getApplyMap() == null ? "" : info.getApplyMap().getRemark()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_apply_limit;
    }
}
