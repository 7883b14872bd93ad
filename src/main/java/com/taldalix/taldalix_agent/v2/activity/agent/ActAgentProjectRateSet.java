/*
 * Shows and edits an agent's project rates: basic pay rates in a list, D0 and D1 settlement rates
 * behind switches, card and mobile monthly profit tiers and a withdraw rate. initData reads the
 * type, agent id and project entity from the launching intent and builds the adapter. It then
 * either fills the views through showProjectDetail or asks the presenter to load the rates.
 * Confirm runs the build methods, writes the screen back into that same entity and returns it as
 * the activity result. In type "my" the rate inputs are locked and confirm is hidden.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.app.Activity;
import android.content.Intent;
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

import com.kongzue.dialog.v3.MessageDialog;
import com.suke.widget.SwitchButton;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.PayRateThreeAdapter;
import com.taldalix.taldalix_agent.model.ValueRateBean;
import com.taldalix.taldalix_agent.modelv2.AgentProfitRatesEntity;
import com.taldalix.taldalix_agent.modelv2.AgentProjectDetailEntity;
import com.taldalix.taldalix_agent.modelv2.AgentWithdrawProfitRateEntity;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.utils.PayRateHelper;
import com.taldalix.taldalix_agent.utils.ImageUtils;
import com.taldalix.taldalix_agent.v2.presenter.AgentRateSetPresenter;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

public class ActAgentProjectRateSet extends XActivity<AgentRateSetPresenter> {


    private SimpleActionBar actionBar;
    private TextView gtCardMonthAmount;
    private CalFloatNumView gtCardMonthRate;
    private TextView betweenCardMonthAmount;
    private CalFloatNumView betweenCardMonthRate;
    private TextView lessCardMonthAmount;
    private CalFloatNumView lessCardMonthRate;
    private TextView gtMobileMonthAmount;
    private CalFloatNumView gtMobileMonthRate;
    private TextView gtMobileWithdrawAmount;
    private CalFloatNumView gtMobileWithdrawRate;
    private TextView betweenMobileMonthAmount;
    private CalFloatNumView betweenMobileMonthRate;
    private TextView lessMobileMonthAmount;
    private CalFloatNumView lessMobileMonthRate;
    private TextView lessMobileWithdrawAmount;
    private CalFloatNumView lessMobileWithdrawRate;
    /**
     * Package-private so that UncheckD0Listener can switch it back off.
     */
    SwitchButton d0Switch;
    private RecyclerView rcvPayRate;
    private CalFloatNumView d0RateView;
    private LinearLayout d0Layout;
    /**
     * Package-private so that UncheckD1Listener can switch it back off.
     */
    SwitchButton d1Switch;
    private LinearLayout d1Layout;
    private CalFloatNumView d1RateView;
    private Button confirmButton;

    private View confirmView;

    /**
     * Starts empty in initData and gets rows from showProjectDetail; buildBasicRates reads its
     * data back.
     */
    public PayRateThreeAdapter payRateAdapter;

    /**
     * Read from the intent extra "type": "my" makes the screen read-only, "add" takes the D0/D1
     * defaults from the parent flags, and any other value uses the project's own flags.
     */
    private String projectType;

    /**
     * Passed to the presenter together with the project number when the basic rates must be
     * loaded.
     */
    private String agentId;
    AgentProjectDetailEntity projectDetail;//项目基础数据
    private NestedScrollView scrollView;
    /**
     * If set, its D0 and D1 entries give the lowest values the D0/D1 rate views may hold;
     * otherwise the floor stays "0".
     */
    List valueRates;

    @Override
    public AgentRateSetPresenter newP() {
        return new AgentRateSetPresenter();
    }

    @Override
    public void bindUI(View rootView) {

        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);

        gtCardMonthAmount = (TextView) rootView.findViewById(R.id.gt_card_month_amount);
        gtCardMonthRate = (CalFloatNumView) rootView.findViewById(R.id.gt_card_month_rate);
        betweenCardMonthAmount = (TextView) rootView.findViewById(R.id.between_card_month_amount);
        betweenCardMonthRate = (CalFloatNumView) rootView.findViewById(R.id.between_card_month_rate);
        lessCardMonthAmount = (TextView) rootView.findViewById(R.id.less_card_month_amount);
        lessCardMonthRate = (CalFloatNumView) rootView.findViewById(R.id.less_card_month_rate);
        gtMobileMonthAmount = (TextView) rootView.findViewById(R.id.gt_mobile_month_amount);
        gtMobileMonthRate = (CalFloatNumView) rootView.findViewById(R.id.gt_mobile_month_rate);
        gtMobileWithdrawAmount = (TextView) rootView.findViewById(R.id.gt_mobile_withdraw_amount);
        gtMobileWithdrawRate = (CalFloatNumView) rootView.findViewById(R.id.gt_mobile_withdraw_rate);
        betweenMobileMonthAmount = (TextView) rootView.findViewById(R.id.between_mobile_month_amount);
        betweenMobileMonthRate = (CalFloatNumView) rootView.findViewById(R.id.between_mobile_month_rate);
        lessMobileMonthAmount = (TextView) rootView.findViewById(R.id.less_mobile_month_amount);
        lessMobileMonthRate = (CalFloatNumView) rootView.findViewById(R.id.less_mobile_month_rate);
        lessMobileWithdrawAmount = (TextView) rootView.findViewById(R.id.less_mobile_withdraw_amount);
        lessMobileWithdrawRate = (CalFloatNumView) rootView.findViewById(R.id.less_mobile_withdraw_rate);
        d0Switch = (SwitchButton) rootView.findViewById(R.id.switch_button);
        rcvPayRate = (RecyclerView) rootView.findViewById(R.id.rcv_pay_rate);
        d0RateView = (CalFloatNumView) rootView.findViewById(R.id.cfn_rate_d0);
        d0Layout = (LinearLayout) rootView.findViewById(R.id.ll_rate_d0);
        d1Switch = (SwitchButton) rootView.findViewById(R.id.switch_d1_button);
        d1Layout = (LinearLayout) rootView.findViewById(R.id.ll_rate_d1);
        d1RateView = (CalFloatNumView) rootView.findViewById(R.id.cfn_rate_d1);
        confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);

        scrollView = (NestedScrollView) rootView.findViewById(R.id.nsv);

        // This is the same view as confirmButton, since both look up btn_confirm.
        confirmView = rootView.findViewById(R.id.btn_confirm);
        confirmView.setOnClickListener(view -> returnResultAndFinish());

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(() -> finish());
        // A "my" project later replaces this title with its own.
        actionBar.getTitleTextView().setText("添加项目活动");
        rcvPayRate.setNestedScrollingEnabled(false);
        Bundle bundle = this.getIntent().getExtras();
        projectType = bundle.getString("type");
        agentId = bundle.getString("agentId");
        // Both type checks and showProjectDetail dereference this entity, so the intent must carry
        // it under "BUNDLE_KEY1".
        projectDetail = (AgentProjectDetailEntity) bundle.getSerializable("BUNDLE_KEY1");

        // Listeners are attached only when the screen is editable, so in "my" mode toggling the
        // switches does nothing beyond the switch itself.
        if (!TextUtils.equals(projectType, "my")) {
            d0Switch.setOnCheckedChangeListener((view, checked) -> {
                // Turning D0 on when the parent has no D0 opens a non-cancelable dialog and leaves
                // the layout hidden; its OK button unchecks the switch through UncheckD0Listener.
                if (!projectDetail.isParentIsD0() && checked) {
                    MessageDialog.show(this, "提示", "未配置笔笔到功能,请联系上级").setOnOkButtonClickListener(new UncheckD0Listener(ActAgentProjectRateSet.this)).setCancelable(false);
                    return;
                }
                d0Layout.setVisibility(checked ? View.VISIBLE : View.GONE);
            });

            d1Switch.setOnCheckedChangeListener((view, checked) -> {
                if (!projectDetail.isParentIsD1() && checked) {
                    MessageDialog.show(this, "提示", "未配置笔笔到功能,请联系上级").setOnOkButtonClickListener(new UncheckD1Listener(ActAgentProjectRateSet.this)).setCancelable(false);
                    return;
                }
                d1Layout.setVisibility(checked ? View.VISIBLE : View.GONE);
            });

        }

        // The adapter must exist before showProjectDetail runs, because that method calls
        // setNewData on it.
        payRateAdapter = new PayRateThreeAdapter(new ArrayList<>());
        rcvPayRate.setLayoutManager(new LinearLayoutManager(this));
        rcvPayRate.setAdapter(payRateAdapter);


        // The details are shown right away only when the entity already carries basic rates;
        // otherwise the presenter is asked to load them.
        if (projectDetail.getBasicRates() == null) {
            getP().loadRateInfo(projectDetail.getProjectNo(), agentId);
        } else {
            showProjectDetail(projectDetail);
        }


        if (TextUtils.equals(projectType, "my")) {//我的项目
            actionBar.getTitleTextView().setText("项目详情");
            payRateAdapter.setCanAdd(false);
            confirmButton.setVisibility(View.GONE);
        }


    }

    //返回结果.界面返回数据
    private void returnResultAndFinish() {
        // The caller reads the edited entity from the same "BUNDLE_KEY1" key it used to pass it
        // in.
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY1", collectProjectDetail());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    //查看才调用
    private void lockRateInputs() {
        // Disabling the switches keeps their listeners from firing; the rate views get
        // setCanAdd(false) so they can no longer be changed.
        d1Switch.setClickable(false);
        d1Switch.setEnabled(false);
        d1RateView.setCanAdd(false);

        d0Switch.setClickable(false);
        d0Switch.setEnabled(false);
        d0RateView.setCanAdd(false);
        gtCardMonthRate.setCanAdd(false);
        betweenCardMonthRate.setCanAdd(false);
        lessCardMonthRate.setCanAdd(false);
        gtMobileMonthRate.setCanAdd(false);
        betweenMobileMonthRate.setCanAdd(false);
        lessMobileMonthRate.setCanAdd(false);
        gtMobileWithdrawRate.setCanAdd(false);
        lessMobileWithdrawRate.setCanAdd(false);

    }

    /**
     * Public so that it can also be called with an entity other than the one passed in the intent;
     * it replaces projectDetail, and collectProjectDetail later writes into that entity.
     */
    public void showProjectDetail(AgentProjectDetailEntity projectDetailEntity) {
        this.projectDetail = projectDetailEntity;

        List<MerDetailEntity.FuncInfoListBean> basicRates = projectDetailEntity.getBasicRates();
        if (basicRates != null && basicRates.size() > 0) {
            // Basic rates are converted to adapter rows with an empty second argument and 3; an
            // empty or null list leaves the adapter rows as they were.
            ArrayList threeRateList = PayRateHelper.toPayRates(basicRates, "", 3);
            this.payRateAdapter.setNewData(threeRateList);
        }


        boolean isD0;
        boolean isD1;
        // When adding, the switches start from what the parent allows; when viewing or editing,
        // they start from the project's own D0/D1 flags.
        if (TextUtils.equals(projectType, "add")) {
            isD0 = this.projectDetail.isParentIsD0();
            isD1 = this.projectDetail.isParentIsD1();

        } else {
            isD0 = this.projectDetail.isD0();

            isD1 = this.projectDetail.isD1();
        }

        this.d0Switch.setChecked(isD0);
        d0Layout.setVisibility(isD0 ? View.VISIBLE : View.GONE);

        this.d1Switch.setChecked(isD1);
        d1Layout.setVisibility(isD1 ? View.VISIBLE : View.GONE);

        List<ValueRateBean> pParentRates = projectDetailEntity.getValueRates();

        if (pParentRates != null) {

            // Floors default to "0" and are replaced only by matching D0/D1 entries in the
            // valueRates field.
            String d0Mind0 = "0";
            String d1Mind1 = "0";

            if (this.valueRates != null) {
                for (Object ValueRateBeanObject : this.valueRates) {
                    ValueRateBean valueRateBean = (ValueRateBean) ValueRateBeanObject;
                    if (TextUtils.equals(valueRateBean.getSettleType(), "D0")) {
                        d0Mind0 = ImageUtils.divide(valueRateBean.getCalcVal(), 100);
                    }
                    if (TextUtils.equals(valueRateBean.getSettleType(), "D1")) {
                        d1Mind1 = ImageUtils.divide(valueRateBean.getCalcVal(), 100);
                    }
                }
            }

            // Each stored rate goes through ImageUtils.divide by 100 for display; buildValueRates
            // multiplies by 100 again when collecting.
            for (ValueRateBean valueRateBean : pParentRates) {
                if (TextUtils.equals(valueRateBean.getSettleType(), "D0")) {
                    d0RateView.setDefaultValue(ImageUtils.divide(valueRateBean.getCalcVal(), 100));
                    d0RateView.setMinValue(Float.parseFloat(d0Mind0) );
                }


                if (TextUtils.equals(valueRateBean.getSettleType(), "D1")) {
                    d1RateView.setDefaultValue(ImageUtils.divide(valueRateBean.getCalcVal(), 100));
                    d1RateView.setMinValue(Float.parseFloat(d1Mind1));
                }
            }




            // The profit tiers and withdraw values below are filled only when the entity has a
            // value-rate list, because this code sits inside that null check.
            List<AgentProfitRatesEntity> agentProfitRates = projectDetailEntity.getAgentProfitRates();

            if (agentProfitRates != null) {

                for (AgentProfitRatesEntity agentProfitRatesEntity : agentProfitRates) {
                    // Paying way "10000" fills the card views and "20000" fills the mobile views;
                    // entries with other ids are skipped.
                    if (TextUtils.equals(agentProfitRatesEntity.getPaywayId(), "10000")) {
                        gtCardMonthAmount.setText(agentProfitRatesEntity.getMax());
                        // The middle tier is shown as "rangeMin-rangeMax", for example
                        // "1000-5000"; buildAgentProfitRate splits this text on "-" to get the two
                        // bounds back.
                        betweenCardMonthAmount.setText(agentProfitRatesEntity.getRangeMin() + "-" + agentProfitRatesEntity.getRangeMax());
                        lessCardMonthAmount.setText(agentProfitRatesEntity.getMin());
                        gtCardMonthRate.setValueNum(ImageUtils.divide(agentProfitRatesEntity.getMaxRate(), 100));
                        betweenCardMonthRate.setValueNum(ImageUtils.divide(agentProfitRatesEntity.getRangeRate(), 100));
                        lessCardMonthRate.setValueNum(ImageUtils.divide(agentProfitRatesEntity.getMinRate(), 100));
                    }

                    if (TextUtils.equals(agentProfitRatesEntity.getPaywayId(), "20000")) {
                        gtMobileMonthAmount.setText(agentProfitRatesEntity.getMax());
                        betweenMobileMonthAmount.setText(agentProfitRatesEntity.getRangeMin() + "-" + agentProfitRatesEntity.getRangeMax());
                        lessMobileMonthAmount.setText(agentProfitRatesEntity.getMin());
                        gtMobileMonthRate.setValueNum(ImageUtils.divide(agentProfitRatesEntity.getMaxRate(), 100));
                        betweenMobileMonthRate.setValueNum(ImageUtils.divide(agentProfitRatesEntity.getRangeRate(), 100));
                        lessMobileMonthRate.setValueNum(ImageUtils.divide(agentProfitRatesEntity.getMinRate(), 100));
                    }

                }
            }

            // Both withdraw tier labels are the fixed text "2000" and are not taken from the
            // entity.
            this.gtMobileWithdrawAmount.setText("2000");
            this.lessMobileWithdrawAmount.setText("2000");
            AgentWithdrawProfitRateEntity agentWithdrawProfitRate = projectDetailEntity.getAgentWithdrawProfitRate();
            if (agentWithdrawProfitRate != null) {
                gtMobileWithdrawRate.setValueNum(ImageUtils.divide(agentWithdrawProfitRate.getSingleRate(), 100));
                // The fixed fee is shown without dividing by 100, just as buildWithdrawProfitRate
                // sends it back without multiplying.
                lessMobileWithdrawRate.setValueNum(agentWithdrawProfitRate.getSingleFixed());
            }
        }

        // A "my" project is read-only, so the inputs are locked after the values have been filled
        // in.
        if (TextUtils.equals(projectType, "my")) {
            lockRateInputs();
        }
    }

    /**
     * Changes the held entity in place and returns it, so the result carries every field the
     * screen does not touch unchanged.
     */
    public AgentProjectDetailEntity collectProjectDetail() {

        projectDetail.setBasicRates(buildBasicRates());
        projectDetail.setValueRates(buildValueRates());
        projectDetail.setAgentProfitRates(buildAgentProfitRates());
        projectDetail.setAgentWithdrawProfitRate(buildWithdrawProfitRate());

        return projectDetail;

    }

    /**
     * Adds a rate entry for each checked switch, D1 first, and sets the entity's D0/D1 flags to
     * match the switches; with both off it returns an empty list.
     */
    private List buildValueRates() {
        List<ValueRateBean> valueRateBeans = new ArrayList<>();
        if (d1Switch.isChecked()) {
            ValueRateBean bean = new ValueRateBean();
            bean.setCalcType(1);
            // The displayed rate is multiplied by 100 to turn it back into the stored unit that
            // showProjectDetail divided.
            bean.setCalcVal(ImageUtils.multiply(d1RateView.getStringValue(), 100));
            bean.setSettleType("D1");
            valueRateBeans.add(bean);
            projectDetail.setD1(true);
        } else {
            projectDetail.setD1(false);
        }

        if (d0Switch.isChecked()) {
            ValueRateBean bean = new ValueRateBean();
            bean.setCalcType(1);
            bean.setCalcVal(ImageUtils.multiply(d0RateView.getStringValue(), 100));
            bean.setSettleType("D0");
            valueRateBeans.add(bean);
            projectDetail.setD0(true);
        } else {
            projectDetail.setD0(false);
        }
        return valueRateBeans;
    }

    private List buildBasicRates() {
        // Turns the adapter rows back into function-info entries tagged "T1".
        return PayRateHelper.toFuncInfoList(payRateAdapter.getData(), "T1");
    }

    /**
     * Always returns exactly two entries, card ("10000") then mobile ("20000").
     */
    private List buildAgentProfitRates() {
        ArrayList<AgentProfitRatesEntity> agentProfitRatesEntities = new ArrayList<>();
        agentProfitRatesEntities.add(buildAgentProfitRate("10000"));
        agentProfitRatesEntities.add(buildAgentProfitRate("20000"));
        return agentProfitRatesEntities;
    }

    /**
     * Only the rate is multiplied by 100; the fixed fee goes back as typed. The constructor takes
     * the fixed fee first and then the rate.
     */
    private AgentWithdrawProfitRateEntity buildWithdrawProfitRate() {
        String singleRate = gtMobileWithdrawRate.getStringValue();
        String singleFixed = lessMobileWithdrawRate.getStringValue();
        return new AgentWithdrawProfitRateEntity(singleFixed, ImageUtils.multiply(singleRate,100));
    }

    /**
     * Any id other than "10000" reads the mobile views.
     */
    private AgentProfitRatesEntity buildAgentProfitRate(String payforId) {
        new HashMap<>();
        String max;
        String rangeMin;
        String rangeMax;
        String min;
        String maxRate;
        String rangeRate;
        String minRate;
        if ("10000".equals(payforId)) {
            max = gtCardMonthAmount.getText().toString();
            // The range text must contain "-"; "1000-5000" gives rangeMin "1000" and rangeMax
            // "5000".
            String[] splitRange = betweenCardMonthAmount.getText().toString().split("-");
            rangeMin = splitRange[0];
            rangeMax = splitRange[1];
            min = lessCardMonthAmount.getText().toString();
            maxRate = gtCardMonthRate.getStringValue();
            rangeRate = betweenCardMonthRate.getStringValue();
            minRate = lessCardMonthRate.getStringValue();
        } else {
            max = gtMobileMonthAmount.getText().toString();
            String[] splitRange = betweenMobileMonthAmount.getText().toString().split("-");
            rangeMin = splitRange[0];
            rangeMax = splitRange[1];
            min = lessMobileMonthAmount.getText().toString();
            maxRate = gtMobileMonthRate.getStringValue();
            rangeRate = betweenMobileMonthRate.getStringValue();
            minRate = lessMobileMonthRate.getStringValue();

        }
        // The constructor takes rangeMax before rangeMin; all three rates are multiplied by 100
        // back into stored units.
        return new AgentProfitRatesEntity(payforId, max, rangeMax, rangeMin, min, ImageUtils.multiply(maxRate,100), ImageUtils.multiply(rangeRate,100), ImageUtils.multiply(minRate,100));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_rate_set;
    }

}
