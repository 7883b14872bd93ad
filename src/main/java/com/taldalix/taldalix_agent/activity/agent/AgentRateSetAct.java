/*
 * Shows and edits an agent's settlement rates, either as the step after entering base info for a
 * new agent or for an existing agent, including the signed-in agent's own profile. The launching
 * intent's extras supply the mode ("add", "edit" or "my"), the agent bean, the parent's bean and,
 * for existing agents, the agentId. The presenter prepares the rate items and the pay-rate list.
 * On confirm it builds the agent bean from the inputs and either saves it (add) or updates it by
 * agentId. Two switches show or hide the D0 and D1 rate rows; changes the mode or the parent does
 * not allow bring up dialogs whose OK handlers set the switch back. After a save or update, a tip
 * dialog's OK button decides where navigation goes.
 */
package com.taldalix.taldalix_agent.activity.agent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.suke.widget.SwitchButton;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.MainAct;
import com.taldalix.taldalix_agent.adapter.PayRateAdapter;
import com.taldalix.taldalix_agent.model.AgentBaseBean;
import com.taldalix.taldalix_agent.model.LoginBean;
import com.taldalix.taldalix_agent.model.ParentAgentBaseBean;
import com.taldalix.taldalix_agent.model.ValueRateBean;
import com.taldalix.taldalix_agent.persenter.AgentRatePresenter;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * Presenter-backed screen whose switch fields are public so the dialog listener classes in this
 * package can set them back after a refusal.
 */
public class AgentRateSetAct extends XActivity<AgentRatePresenter> {

    public Button btnConfirm;
    private NestedScrollView nestedScrollView;
    /**
     * Screen mode from the "type" extra: "add", "edit" or "my". It is compared with
     * TextUtils.equals, so a null type matches none of them and takes the update path in submit.
     */
    private String operType;
    public AgentBaseBean agentBean;
    public ParentAgentBaseBean parentBean;
    /**
     * Read from the extras only in "edit" and "my" modes, so it stays null when adding; submit
     * passes it only on the update paths.
     */
    private String agentId;
    public PayRateAdapter payRateAdapter;
    private View confirmView;
    public boolean isReadOnly;
    private SimpleActionBar actionBar;
    public TextView gtCardMonthAmount;
    public CalFloatNumView gtCardMonthRate;
    public TextView betweenCardMonthAmount;
    public CalFloatNumView betweenCardMonthRate;
    public TextView lessCardMonthAmount;
    public CalFloatNumView lessCardMonthRate;
    public TextView gtMobileMonthAmount;
    public CalFloatNumView gtMobileMonthRate;
    public TextView gtMobileWithdrawAmount;
    public CalFloatNumView gtMobileWithdrawRate;
    public TextView betweenMobileMonthAmount;
    public CalFloatNumView betweenMobileMonthRate;
    public TextView lessMobileMonthAmount;
    public CalFloatNumView lessMobileMonthRate;
    public TextView lessMobileWithdrawAmount;
    public CalFloatNumView lessMobileWithdrawRate;

    /**
     * Turns the ext1 feature on or off; while it is on, d0RateLayout with its d0RateView is
     * visible.
     */
    public SwitchButton ext1Switch;
    public RecyclerView payRateList;
    public CalFloatNumView d0RateView;
    public LinearLayout d0RateLayout;
    /**
     * Turns the D1 feature on or off; while it is on, d1RateLayout with its d1RateView is visible.
     */
    public SwitchButton d1Switch;
    public LinearLayout d1RateLayout;
    public CalFloatNumView d1RateView;

    @Override
    public AgentRatePresenter newP() {
        return new AgentRatePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_rate_set;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        gtCardMonthAmount = rootView.findViewById(R.id.gt_card_month_amount);
        gtCardMonthRate = rootView.findViewById(R.id.gt_card_month_rate);
        betweenCardMonthAmount = rootView.findViewById(R.id.between_card_month_amount);
        betweenCardMonthRate = rootView.findViewById(R.id.between_card_month_rate);
        lessCardMonthAmount = rootView.findViewById(R.id.less_card_month_amount);
        lessCardMonthRate = rootView.findViewById(R.id.less_card_month_rate);
        gtMobileMonthAmount = rootView.findViewById(R.id.gt_mobile_month_amount);
        gtMobileMonthRate = rootView.findViewById(R.id.gt_mobile_month_rate);
        gtMobileWithdrawAmount = rootView.findViewById(R.id.gt_mobile_withdraw_amount);
        gtMobileWithdrawRate = rootView.findViewById(R.id.gt_mobile_withdraw_rate);
        betweenMobileMonthAmount = rootView.findViewById(R.id.between_mobile_month_amount);
        betweenMobileMonthRate = rootView.findViewById(R.id.between_mobile_month_rate);
        lessMobileMonthAmount = rootView.findViewById(R.id.less_mobile_month_amount);
        lessMobileMonthRate = rootView.findViewById(R.id.less_mobile_month_rate);
        lessMobileWithdrawAmount = rootView.findViewById(R.id.less_mobile_withdraw_amount);
        lessMobileWithdrawRate = rootView.findViewById(R.id.less_mobile_withdraw_rate);

        ext1Switch = rootView.findViewById(R.id.switch_button);
        payRateList = rootView.findViewById(R.id.rcv_pay_rate);
        d0RateView = rootView.findViewById(R.id.cfn_rate_d0);
        d0RateLayout = rootView.findViewById(R.id.ll_rate_d0);
        d1Switch = rootView.findViewById(R.id.switch_d1_button);
        d1RateLayout = rootView.findViewById(R.id.ll_rate_d1);
        d1RateView = rootView.findViewById(R.id.cfn_rate_d1);
        btnConfirm = rootView.findViewById(R.id.btn_confirm);

        nestedScrollView = rootView.findViewById(R.id.nsv);

        confirmView = rootView.findViewById(R.id.btn_confirm);
        // The confirm button is the only trigger for submit.
        confirmView.setOnClickListener(v -> submit());

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(() -> finish());
        // Turns off the list's own nested scrolling so it moves with the surrounding
        // NestedScrollView.
        payRateList.setNestedScrollingEnabled(false);
        // Every entry to this screen must carry extras: type, parent and data are read without
        // checks, and parentBean and agentBean are dereferenced later without null checks.
        Bundle extras = getIntent().getExtras();
        operType = extras.getString("type");

        parentBean = (ParentAgentBaseBean) extras.getSerializable("parent");
        agentBean = (AgentBaseBean) extras.getSerializable("data");

        getP().initRateItems();

        // Viewing an existing agent, including one's own profile, relabels the title and has the
        // presenter fill in the saved rate values; add mode does neither.
        if (TextUtils.equals(operType, "edit") || TextUtils.equals(operType, "my")) {
            actionBar.getTitleTextView().setText("代理详情");
            agentId = extras.getString("agentId");
            getP().showRateValues();
        }

        // Turning ext1 off is refused in edit mode when the saved agent already has it on: a
        // dialog that cannot be cancelled appears, and its OK handler checks the switch again.
        // Turning it on is refused when the parent lacks ext1, and OK unchecks it. Any other
        // change just shows or hides the D0 row. Example: edit mode, saved ext1 true, user
        // unchecks, dialog appears, OK turns the switch back on.
        ext1Switch.setOnCheckedChangeListener((view, isChecked) -> {
            boolean ext1 = agentBean.getBaseInfo().isExt1();
            if (TextUtils.equals(operType, "edit") && ext1 && !isChecked) {
                MessageDialog.show(AgentRateSetAct.this, "提示",
                        "该代理已经开启笔笔到功能\n" +
                                "暂不允许关闭该功能")
                        .setOnOkButtonClickListener(new Ext1ReopenListener(AgentRateSetAct.this))
                        .setCancelable(false);
            } else {
                if (!parentBean.getBaseInfo().isParentIsExt1() && isChecked) {
                    MessageDialog.show(AgentRateSetAct.this, "提示",
                            "未配置笔笔到功能,请联系上级")
                            .setOnOkButtonClickListener(new Ext1CancelListener(AgentRateSetAct.this))
                            .setCancelable(false);
                } else {
                    d0RateLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                }
            }
        });

        // Same rules as the ext1 switch, applied to D1 using the saved isD1 and the parent's
        // isParentIsD1, showing or hiding the D1 rate row.
        d1Switch.setOnCheckedChangeListener((view, isChecked) -> {
            boolean d1 = agentBean.getBaseInfo().isD1();

            if (TextUtils.equals(operType, "edit") && d1 && !isChecked) {
                MessageDialog.show(AgentRateSetAct.this, "提示",
                        "该代理已经开启隔天到功能\n" +
                                "暂不允许关闭该功能")
                        .setOnOkButtonClickListener(new D1ReopenListener(AgentRateSetAct.this))
                        .setCancelable(false);
            } else {
                if (!parentBean.getBaseInfo().isParentIsD1() && isChecked) {
                    MessageDialog.show(AgentRateSetAct.this, "提示",
                            "未配置笔笔到功能,请联系上级")
                            .setOnOkButtonClickListener(new D1CancelListener(AgentRateSetAct.this))
                            .setCancelable(false);
                } else {
                    d1RateLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                }
            }
        });

        payRateAdapter = new PayRateAdapter(getP().buildPayRates());
        payRateList.setLayoutManager(new LinearLayoutManager(this));
        payRateList.setAdapter(payRateAdapter);

        // Restores the saved switch states after the listeners are attached; the matching rows are
        // also made visible directly here.
        if (agentBean.getBaseInfo().isExt1()) {
            ext1Switch.setChecked(true);
            d0RateLayout.setVisibility(View.VISIBLE);
        }

        if (agentBean.getBaseInfo().isD1()) {
            d1Switch.setChecked(true);
            d1RateLayout.setVisibility(View.VISIBLE);
        }

        // Fills each D0/D1 rate input with the agent's saved value and sets its minimum to the
        // parent's value for the same settle type, or to 0 when the parent has none. Example:
        // parent D0 calcVal "0.38" and agent D0 "0.45" give a d0RateView showing 0.45 with a
        // minimum of 0.38. If the parent lists a settle type twice, the later entry wins, and a
        // type the agent lacks leaves its view unchanged.
        if (agentBean.getValueRate() != null) {
            String prD0MinValue = "0";
            String prD1MinValue = "0";

            if (parentBean.getValueRate() != null) {
                for (ValueRateBean valueRateBean : parentBean.getValueRate()) {
                    if (TextUtils.equals(valueRateBean.getSettleType(), "D0")) {
                        prD0MinValue = valueRateBean.getCalcVal();
                    }
                    if (TextUtils.equals(valueRateBean.getSettleType(), "D1")) {
                        prD1MinValue = valueRateBean.getCalcVal();
                    }
                }
            }

            for (ValueRateBean valueRateBean : agentBean.getValueRate()) {
                if (TextUtils.equals(valueRateBean.getSettleType(), "D0")) {
                    d0RateView.setDefaultValue(valueRateBean.getCalcVal());
                    // The parent's calcVal must parse as a float here; a non-numeric string throws
                    // NumberFormatException.
                    d0RateView.setMinValue(Float.parseFloat(prD0MinValue));
                }
                if (TextUtils.equals(valueRateBean.getSettleType(), "D1")) {
                    d1RateView.setDefaultValue(valueRateBean.getCalcVal());
                    d1RateView.setMinValue(Float.parseFloat(prD1MinValue));
                }
            }
        }

        // Own-profile mode turns off canAdd on the pay-rate adapter, then freezes the remaining
        // inputs.
        if (TextUtils.equals(operType, "my")) {
            payRateAdapter.setCanAdd(false);
            lockRateInputs();
        }

    }

    /**
     * Freezes the ext1 and D1 switches, the D0/D1 rates and the monthly and withdraw rate inputs
     * for "my" mode.
     */
    private void lockRateInputs() {
        ext1Switch.setClickable(false);
        ext1Switch.setEnabled(false);
        d1Switch.setClickable(false);
        d1Switch.setEnabled(false);
        d0RateView.setCanAdd(false);
        d1RateView.setCanAdd(false);
        gtMobileWithdrawRate.setCanAdd(false);
        lessMobileWithdrawRate.setCanAdd(false);
        gtCardMonthRate.setCanAdd(false);
        betweenCardMonthRate.setCanAdd(false);
        lessCardMonthRate.setCanAdd(false);
        gtMobileMonthRate.setCanAdd(false);
        betweenMobileMonthRate.setCanAdd(false);
        lessMobileMonthRate.setCanAdd(false);
    }

    /**
     * Rebuilds the agent bean from the current inputs on each press. Add mode saves a new agent,
     * and every other mode updates the agent identified by agentId.
     */
    private void submit() {
        if (TextUtils.equals(operType, "add")) {
            getP().saveAgentRates(getP().buildAgentBean());
        } else if (TextUtils.equals(operType, "my")) {
            getP().updateAgentRates(getP().buildAgentBean(), agentId);
        } else {
            getP().updateAgentRates(getP().buildAgentBean(), agentId);
        }
    }

    /**
     * Shows the save tip; navigation happens from its OK button.
     */
    public void saveAgentSuccess() {
        showTipDialog("代理保存成功");
    }

    public void updateAgentSuccess() {
        showTipDialog("代理更新成功");
    }

    /**
     * The tip cannot be cancelled, so the user leaves through the OK handler below.
     */
    private void showTipDialog(String tip) {
        MessageDialog.show(this, "提示", tip, "确定").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // In own-profile mode, marks the stored login info as real-name verified by
                // rewriting the JSON under user_info_key with isRealName 1. Nothing is written
                // when no info is stored.
                if (TextUtils.equals(operType, "my")) {
                    String userInfo = SPUtils.getInstance().getString("user_info_key");
                    if (!TextUtils.isEmpty(userInfo)) {
                        LoginBean loginBean = JsonUtils2.fromJson(userInfo, LoginBean.class);
                        loginBean.setIsRealName(1);
                        userInfo = JsonUtils2.toJson(loginBean);
                        SPUtils.getInstance().put("user_info_key", userInfo);
                    }
                    // Finishing MainAct, starting a new one, then finishing all other activities
                    // leaves a fresh MainAct as the only open screen.
                    ActivityUtils.finishActivity(MainAct.class);
                    ActivityUtils.startActivity(MainAct.class);
                    ActivityUtils.finishOtherActivities(MainAct.class);
                } else {
                    // Otherwise returns to AgentListAct by closing the screens above it; false
                    // keeps AgentListAct itself open.
                    ActivityUtils.finishToActivity(AgentListAct.class, false);
                }
                return false;
            }
        }).setCancelable(false);
    }
}
