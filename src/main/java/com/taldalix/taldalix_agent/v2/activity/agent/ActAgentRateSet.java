/*
 * Shows an agent's rate settings for entry, editing or read-only viewing, chosen by the "type"
 * extra ("add", "edit" or "my"). bindUI looks up every view, and initData reads the parent-agent
 * and agent entities from the intent extras. initData then asks the presenter to fill in the
 * parent's rates, and the agent's own rates for edit or my, and wires the two feature switches.
 * Their rows come from the presenter's pay-rate beans. Tapping confirm sends the presenter's built
 * parameters to either the save call or the update call. saveAgentSuccess and updateAgentSuccess
 * then show a dialog whose OK button leaves this screen.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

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
import com.taldalix.taldalix_agent.adapter.PayRateAdapter;
import com.taldalix.taldalix_agent.model.LoginBean;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.ActMain;
import com.taldalix.taldalix_agent.v2.presenter.AgentBaseEntity;
import com.taldalix.taldalix_agent.v2.presenter.AgentRateSetPresenter2;
import com.taldalix.taldalix_agent.v2.presenter.ParentAgentBaseEntity;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

import per.goweii.actionbarex.SimpleActionBar;

//代理详情--》代理费率页
public class ActAgentRateSet extends XActivity<AgentRateSetPresenter2> {
    /**
     * The "type" extra is compared against "add", "edit" and "my" in several places. "my" also
     * locks the inputs and, after a successful update, rewrites the cached user and restarts
     * ActMain.
     */
    private String type;//页面类型：add、edit、my
    /**
     * Read from the extras only in edit or my mode, so it stays null for add. The add branch of
     * submitRate does not pass it.
     */
    private String agentId;//代理id
    /**
     * The switch listeners check whether this parent has 笔笔到 (ext1) or D1 before the switches may
     * be turned on.
     */
    public ParentAgentBaseEntity parentAgentData;//上级代理
    /**
     * Read from the "data" extra. The switch listeners use its base info to see whether the agent
     * already had ext1 or D1.
     */
    public AgentBaseEntity agentData;//该代理的基本信息

    //view相关
    public boolean isDirty;
    public NestedScrollView scrollView;
    public SimpleActionBar actionBar;

    /**
     * Paired amount and rate views, one pair per layout id: three card month tiers, three mobile
     * month tiers, and two mobile withdraw entries.
     */
    public TextView gtCardMonthAmountView;
    public CalFloatNumView gtCardMonthRateView;
    public TextView betweenCardMonthAmountView;
    public CalFloatNumView betweenCardMonthRateView;
    public TextView lessCardMonthAmountView;
    public CalFloatNumView lessCardMonthRateView;
    public TextView gtMobileMonthAmountView;
    public CalFloatNumView gtMobileMonthRateView;
    public TextView gtMobileWithdrawAmountView;
    public CalFloatNumView gtMobileWithdrawRateView;
    public TextView betweenMobileMonthAmountView;
    public CalFloatNumView betweenMobileMonthRateView;
    public TextView lessMobileMonthAmountView;
    public CalFloatNumView lessMobileMonthRateView;
    public TextView lessMobileWithdrawAmountView;
    public CalFloatNumView lessMobileWithdrawRateView;

    //笔笔到区域
    public SwitchButton switchButton;
    public RecyclerView payRateRecyclerView;//动态添加不同行数的通道，利用recyclerView

    /**
     * D0 rate input. It sits in rateD0Layout, which the 笔笔到 switch listener shows only while the
     * switch is on.
     */
    public CalFloatNumView cfnRateD0View;
    public LinearLayout rateD0Layout;

    //隔天到
    public SwitchButton switchD1Button;
    /**
     * Shown or hidden by the switchD1Button listener, following its checked state.
     */
    public LinearLayout rateD1Layout;
    public CalFloatNumView cfnRateD1View;

    /**
     * Looked up from the same R.id.btn_confirm as btnConfirm. Only this reference gets the click
     * listener.
     */
    private View confirmButtonView;
    public Button btnConfirm;

    public PayRateAdapter payRateAdapter;

    @Override
    public AgentRateSetPresenter2 newP() {
        return new AgentRateSetPresenter2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_rate_set;
    }

    @Override
    public void bindUI(View view) {
        // initData and the switch listeners use these views without null checks, so every id must
        // exist in activity_agent_rate_set.
        actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        gtCardMonthAmountView = (TextView) view.findViewById(R.id.gt_card_month_amount);
        gtCardMonthRateView = (CalFloatNumView) view.findViewById(R.id.gt_card_month_rate);
        betweenCardMonthAmountView = (TextView) view.findViewById(R.id.between_card_month_amount);
        betweenCardMonthRateView = (CalFloatNumView) view.findViewById(R.id.between_card_month_rate);
        lessCardMonthAmountView = (TextView) view.findViewById(R.id.less_card_month_amount);
        lessCardMonthRateView = (CalFloatNumView) view.findViewById(R.id.less_card_month_rate);
        gtMobileMonthAmountView = (TextView) view.findViewById(R.id.gt_mobile_month_amount);
        gtMobileMonthRateView = (CalFloatNumView) view.findViewById(R.id.gt_mobile_month_rate);
        gtMobileWithdrawAmountView = (TextView) view.findViewById(R.id.gt_mobile_withdraw_amount);
        gtMobileWithdrawRateView = (CalFloatNumView) view.findViewById(R.id.gt_mobile_withdraw_rate);
        betweenMobileMonthAmountView = (TextView) view.findViewById(R.id.between_mobile_month_amount);
        betweenMobileMonthRateView = (CalFloatNumView) view.findViewById(R.id.between_mobile_month_rate);
        lessMobileMonthAmountView = (TextView) view.findViewById(R.id.less_mobile_month_amount);
        lessMobileMonthRateView = (CalFloatNumView) view.findViewById(R.id.less_mobile_month_rate);
        lessMobileWithdrawAmountView = (TextView) view.findViewById(R.id.less_mobile_withdraw_amount);
        lessMobileWithdrawRateView = (CalFloatNumView) view.findViewById(R.id.less_mobile_withdraw_rate);
        switchButton = (SwitchButton) view.findViewById(R.id.switch_button);
        payRateRecyclerView = (RecyclerView) view.findViewById(R.id.rcv_pay_rate);
        cfnRateD0View = (CalFloatNumView) view.findViewById(R.id.cfn_rate_d0);
        rateD0Layout = (LinearLayout) view.findViewById(R.id.ll_rate_d0);
        switchD1Button = (SwitchButton) view.findViewById(R.id.switch_d1_button);
        rateD1Layout = (LinearLayout) view.findViewById(R.id.ll_rate_d1);
        cfnRateD1View = (CalFloatNumView) view.findViewById(R.id.cfn_rate_d1);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        scrollView = (NestedScrollView) view.findViewById(R.id.nsv);

        confirmButtonView = view.findViewById(R.id.btn_confirm);
        confirmButtonView.setOnClickListener(view1 -> submitRate());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(() -> finish());

        // Turning off the list's own nested scrolling lets its rows scroll with the outer
        // NestedScrollView.
        payRateRecyclerView.setNestedScrollingEnabled(false);

        // The launching intent must carry extras "type", "parent" and "data", plus "agentId" for
        // edit or my. getExtras returns null when no extras were supplied.
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type");

        parentAgentData = (ParentAgentBaseEntity) bundle.getSerializable("parent");
        agentData = (AgentBaseEntity) bundle.getSerializable("data");
        //构建上级代理的倍率和额外配置项
        getP().showParentAgentRates();

        //构建该代理信息
        if (TextUtils.equals(type, "edit") || TextUtils.equals(type, "my")) {
            // Only these two types retitle the bar, read agentId and have the presenter show the
            // agent's existing rates. In add mode only the parent's rates are shown.
            actionBar.getTitleTextView().setText("代理详情");
            agentId = bundle.getString("agentId");
            getP().showAgentRates();
        }

        //笔笔到
        switchButton.setOnCheckedChangeListener((view, isChecked) -> {
            // The rules run in order. First, in edit mode an agent whose stored ext1 is true may
            // not switch it off; the dialog's OK sets the switch back to on. Second, turning the
            // switch on while the parent lacks ext1 is refused, and OK sets it back to off.
            // Example: edit, stored ext1 true, user turns it off → first rule fires and returns
            // before the visibility line, so rateD0Layout stays as it was.
            final boolean isOldExt1Power = agentData.getBaseInfo().isExt1();
            if (TextUtils.equals(type, "edit") && isOldExt1Power && !isChecked) {
                MessageDialog.show(ActAgentRateSet.this, "提示", "该代理已经开启笔笔到功能\n暂不允许关闭该功能")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                switchButton.setChecked(true);
                                return false;
                            }
                        }).setCancelable(false);
                return;
            }
            if (!parentAgentData.getBaseInfo().isParentIsExt1() && isChecked) {
                MessageDialog.show(ActAgentRateSet.this, "提示", "未配置笔笔到功能,请联系上级")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                switchButton.setChecked(false);
                                return false;
                            }
                        }).setCancelable(false);
                return;
            }
            // Reached only when neither rule refused the change, so the D0 row follows the
            // accepted state.
            rateD0Layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        //隔天到
        switchD1Button.setOnCheckedChangeListener((view, isChecked) -> {
            // Same two rules as the 笔笔到 switch, this time using isD1 and isParentIsD1, and
            // controlling rateD1Layout.
            final boolean isOldD1Power = agentData.getBaseInfo().isD1();
            if (TextUtils.equals(type, "edit") && isOldD1Power && !isChecked) {
                MessageDialog.show(ActAgentRateSet.this, "提示", "该代理已经开启隔天到功能\n暂不允许关闭该功能")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                switchD1Button.setChecked(true);
                                return false;
                            }
                        }).setCancelable(false);
                return;
            }
            if (!parentAgentData.getBaseInfo().isParentIsD1() && isChecked) {
                MessageDialog.show(ActAgentRateSet.this, "提示", "未配置笔笔到功能,请联系上级")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                switchD1Button.setChecked(false);
                                return false;
                            }
                        }).setCancelable(false);
                return;
            }
            rateD1Layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        // The channel rows come from the presenter's buildPayRateBeans. The layout manager is set
        // before the adapter is attached.
        payRateAdapter = new PayRateAdapter(getP().buildPayRateBeans());
        payRateRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        payRateRecyclerView.setAdapter(payRateAdapter);

        //是否可操作
        if (TextUtils.equals(type, "my")) {//不允许添加通道
            // In "my" mode channels cannot be added and every rate input and both switches are
            // locked. The confirm button stays active.
            payRateAdapter.setCanAdd(false);
            lockRateInputs();
        }
    }

    /**
     * Parameters are built from the current state of the views at tap time. Only "add" calls
     * saveAgentRate; "my" and every other type call updateAgentInfoAndRates with agentId.
     */
    private void submitRate() {
        if (TextUtils.equals(type, "add")) {
            getP().saveAgentRate(getP().buildSubmitParams());
        } else if (TextUtils.equals(type, "my")) {
            getP().updateAgentInfoAndRates(getP().buildSubmitParams(), agentId);
        } else {
            getP().updateAgentInfoAndRates(getP().buildSubmitParams(), agentId);
        }
    }

    public void saveAgentSuccess() {
        showTipDialog("代理保存成功");
    }

    public void updateAgentSuccess() {
        showTipDialog("代理更新成功");
    }

    /**
     * The dialog cannot be cancelled, so leaving the screen always goes through OK. In "my" mode
     * OK updates the cached login JSON under "user_info_key" by setting isRealName to 1, skipping
     * this when nothing is cached. It then leaves ActMain as the only activity. Any other type
     * returns to ActAgentList.
     */
    private void showTipDialog(String tip) {
        MessageDialog.show(this, "提示", tip, "确定").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                if (TextUtils.equals(type, "my")) {
                    String str = SPUtils.getInstance().getString("user_info_key");
                    if (!TextUtils.isEmpty(str)) {
                        LoginBean current = JsonUtils2.fromJson2(str, LoginBean.class);
                        current.setIsRealName(1);
                        str = JsonUtils2.toJsonNonNull(current);
                        SPUtils.getInstance().put("user_info_key", str);
                    }

                    // The old ActMain is finished before a new one starts. finishOtherActivities
                    // then clears everything except ActMain, keeping the fresh instance.
                    ActivityUtils.finishActivity(ActMain.class);
                    ActivityUtils.startActivity(ActMain.class);
                    ActivityUtils.finishOtherActivities(ActMain.class);
                } else {
                    // The false argument keeps ActAgentList itself open and finishes the
                    // activities above it.
                    ActivityUtils.finishToActivity(ActAgentList.class, false);
                }
                return false;
            }
        }).setCancelable(false);
    }

    /**
     * Covers the 笔笔到 and D1 switches (both click and enabled state), the D0/D1 rates, the two
     * withdraw rates and the six month-rate inputs.
     */
    private void lockRateInputs() {
        switchButton.setClickable(false);
        switchButton.setEnabled(false);
        switchD1Button.setClickable(false);
        switchD1Button.setEnabled(false);
        cfnRateD0View.setCanAdd(false);
        cfnRateD1View.setCanAdd(false);
        gtMobileWithdrawRateView.setCanAdd(false);
        lessMobileWithdrawRateView.setCanAdd(false);
        gtCardMonthRateView.setCanAdd(false);
        betweenCardMonthRateView.setCanAdd(false);
        lessCardMonthRateView.setCanAdd(false);
        gtMobileMonthRateView.setCanAdd(false);
        betweenMobileMonthRateView.setCanAdd(false);
        lessMobileMonthRateView.setCanAdd(false);
    }
}
