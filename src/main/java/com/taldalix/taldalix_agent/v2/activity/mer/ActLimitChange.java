/*
 * Shows a merchant's transaction limits as ten rows, each pairing a current value with an applied
 * value, and in one mode lets the user submit a change. The KEY_TYPE extra picks the mode. A value
 * of 1 views an existing application passed as a Parcelable; any other value starts a new,
 * editable application with a visible confirm button. initData requires a non-empty merchantId,
 * sets up the list and asks the presenter for the detail. The presenter replies through
 * showLimitInfo, and a successful submit comes back through onApplySucceeded.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.ApplyLimitAdapter;
import com.taldalix.taldalix_agent.model.ApplyLimitBean;
import com.taldalix.taldalix_agent.model.MerApplyLimitInfo;
import com.taldalix.taldalix_agent.modelv2.LimitChangeMerEntity;
import com.taldalix.taldalix_agent.v2.presenter.MerApplyLimitPresenter;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

public class ActLimitChange extends XActivity<MerApplyLimitPresenter> {

    private SimpleActionBar actionBar;
    private TextView hintText;
    private TextView d0Text;
    private Button confirmButton;
    private RecyclerView rateList;
    String merchantId;
    LimitChangeMerEntity entity;
    private ApplyLimitAdapter adapter;
    /**
     * Same view as confirmButton, looked up again by the same id; its clicks go through onClick.
     */
    private View submitBtn;
    /**
     * A value of 1 means viewing an existing application. Replaced in initData by the KEY_TYPE
     * extra, which also defaults to 1.
     */
    int keyType = 1;

    private void onClick(View view) {
        if (view.getId() == R.id.btn_confirm) {
            // Sends whatever rows the adapter holds at the moment of the tap.
            getP().submitLimitChange(merchantId, adapter.getData());
        }
    }

    /**
     * Builds ten rows: a single-transaction row and a single-day row for each of debit card,
     * credit card, WeChat, Alipay and UnionPay. Each row takes its current value from currentMap
     * and its applied value from applyMap. Every row passes 0.01f, then 1000.0f for
     * single-transaction rows or 10000.0f for single-day rows, then a field-name string.
     */
    private List buildLimitItems(MerApplyLimitInfo.ApplyMapBean currentMap,
                                 MerApplyLimitInfo.ApplyMapBean applyMap) {
        List<ApplyLimitBean> items = new ArrayList<>();
        ApplyLimitBean item;

        // A missing current or applied map is replaced by an empty bean so the getters below can
        // still be read.
        if (currentMap == null) {
            currentMap = new MerApplyLimitInfo.ApplyMapBean();
        }
        if (applyMap == null) {
            applyMap = new MerApplyLimitInfo.ApplyMapBean();
        }
        item = new ApplyLimitBean("借记卡单笔", currentMap.getDebitSingleLimit(), applyMap.getDebitSingleLimit(), 0.01f, 1000.0f, "debitSingleLimit");
        items.add(item);

        item = new ApplyLimitBean("借记卡单日", currentMap.getDebitSingleDayLimit(), applyMap.getDebitSingleDayLimit(), 0.01f, 10000.0f, "debitSingleDayLimit");
        items.add(item);

        item = new ApplyLimitBean("信用卡单笔", currentMap.getCreditSingleLimit(), applyMap.getCreditSingleLimit(),0.01f, 1000.0f, "creditSingleLimit");
        items.add(item);

        item = new ApplyLimitBean("信用卡单日", currentMap.getCreditSingleDayLimit(), applyMap.getCreditSingleDayLimit(),0.01f, 10000.0f, "creditSingleDayLimit");
        items.add(item);

        item = new ApplyLimitBean("微信单笔", currentMap.getWechatSingleLimit(), applyMap.getWechatSingleLimit(),0.01f, 1000.0f, "wechatSingleLimit");
        items.add(item);

        item = new ApplyLimitBean("微信单日", currentMap.getWechatSingleDayLimit(), applyMap.getWechatSingleDayLimit(), 0.01f, 10000.0f, "wechatSingleDayLimit");
        items.add(item);

        item = new ApplyLimitBean("支付宝单笔", currentMap.getAlipaySingleLimit(), applyMap.getAlipaySingleLimit(),0.01f, 1000.0f, "alipaySingleLimit");
        items.add(item);

        item = new ApplyLimitBean("支付宝单日", currentMap.getAlipaySingleDayLimit(), applyMap.getAlipaySingleDayLimit(),0.01f, 10000.0f, "alipaySingleDayLimit");
        items.add(item);

        item = new ApplyLimitBean("云闪付单笔", currentMap.getUnionpaySingleLimit(), applyMap.getUnionpaySingleLimit(),0.01f, 1000.0f, "unionpaySingleLimit");
        items.add(item);

        item = new ApplyLimitBean("云闪付单日", currentMap.getUnionpaySingleDayLimit(), applyMap.getUnionpaySingleDayLimit(),0.01f, 10000.0f, "unionpaySingleDayLimit");
        items.add(item);

        return items;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        hintText = (TextView) rootView.findViewById(R.id.tv_hint);
        d0Text = (TextView) rootView.findViewById(R.id.tv_d0);
        confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
        rateList = (RecyclerView) rootView.findViewById(R.id.rcv_pay_rate_d0);

        submitBtn = rootView.findViewById(R.id.btn_confirm);
        submitBtn.setOnClickListener(view -> onClick(view));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        keyType = getIntent().getIntExtra("KEY_TYPE", 1);
        merchantId = getIntent().getStringExtra("merchantId");
        // Without a merchant id there is nothing to query, so the screen shows a toast and closes.
        // The return stops the rest of setup.
        if (TextUtils.isEmpty(merchantId)) {
            ToastUtils.showShort("merchantId 不能为空");
            finish();
            return;
        }

        // Colors only the first character of d0Text red; the text itself comes from the layout.
        SpannableString hintString = new SpannableString(d0Text.getText());
        hintString.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        d0Text.setText(hintString);

        // Nested scrolling is turned off so the list moves with its parent instead of scrolling on
        // its own.
        rateList.setNestedScrollingEnabled(false);
        rateList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApplyLimitAdapter();
        rateList.setAdapter(adapter);

        if (keyType == 1) {
            entity = getIntent().getParcelableExtra("KEY_APPLY_ID");
            // The apply id comes from the passed entity. The other branch sends null instead.
            getP().queryApplyDetail(merchantId, entity.getApplyId());

            // States 0 and 1 hide the hint now. For state 2 the hint is filled in later by
            // showLimitInfo, once the remark has arrived.
            if (entity.getState() == 0) {
                hintText.setVisibility(View.GONE);
            } else if (entity.getState() == 1) {
                hintText.setVisibility(View.GONE);
            } else if (entity.getState() == 2) {
            }
            // Viewing mode is read-only: the rows are not editable and the confirm button is
            // hidden.
            adapter.setEditable(false);
            confirmButton.setVisibility(View.GONE);
        } else {
            getP().queryApplyDetail(merchantId, null);
            adapter.setEditable(true);
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MerApplyLimitPresenter newP() {
        return new MerApplyLimitPresenter();
    }

    public void onApplySucceeded() {
        ToastUtils.showShort("申请成功");
        finish();
    }

    public void showLimitInfo(MerApplyLimitInfo result) {
        if (keyType == 1) {
            // Viewing mode shows the current limits next to the applied ones.
            adapter.setNewData(buildLimitItems(result.getCurrentMap(), result.getApplyMap()));
            if (entity.getState() == 2) {
                hintText.setVisibility(View.VISIBLE);
                // A missing applyMap gives an empty remark, so the hint shows only its first line.
                hintText.setText("未通过\n" + (result.getApplyMap() == null ? "" : result.getApplyMap().getRemark()));
            }
        } else {
            // A new application starts with the applied column equal to the current limits. For
            // example, the current debit single limit is also the starting requested value.
            adapter.setNewData(buildLimitItems(result.getCurrentMap(), result.getCurrentMap()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_apply_limit;
    }
}
