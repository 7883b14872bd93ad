/*
 * Drives one step of a merchant onboarding flow: picking a rate for each payment way and a settle
 * mode, which is T1 when neither switch is on and otherwise D1 or D0. initData builds the rate
 * list from demo settings, from JSON saved in SPUtils under mobile+agentId+loginName, or from
 * presenter defaults. It then restores the settle choice from a saved StepFourBean and the user
 * role, and updateIntNetType applies the role and flag overrides last. The D1 and D0 switches are
 * kept mutually exclusive and share one valueRate object. Save and commit go through the
 * presenter, and getDeviceSuc and saveInfoSuc move the flow on, branching on commitPending and
 * addMerchantType.
 */
package com.taldalix.taldalix_agent.activity.home.auth;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dao.DaoSession;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.suke.widget.SwitchButton;
import com.taldalix.taldalix_agent.BaseApc;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.AddDeviceInfoAct;
import com.taldalix.taldalix_agent.activity.home.DevicesTypeActivity;
import com.taldalix.taldalix_agent.activity.home.SubmitResultActivity;
import com.taldalix.taldalix_agent.adapter.PayRateAdapter;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.dao.StepThreeBeanDao;
import com.taldalix.taldalix_agent.dao.StepTwoBeanDao;
import com.taldalix.taldalix_agent.model.LoginBean;
import com.taldalix.taldalix_agent.model.MyRateBean;
import com.taldalix.taldalix_agent.model.MyRateListBean;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.model.PayRateBean;
import com.taldalix.taldalix_agent.model.StepFourBean;
import com.taldalix.taldalix_agent.model.StepThreeBean;
import com.taldalix.taldalix_agent.model.StepTwoBean;
import com.taldalix.taldalix_agent.model.ValueRateBean;
import com.taldalix.taldalix_agent.persenter.AuthFourPresenter;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.utils.FeatureFlags;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.ViewUtils;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

import event.MerInfoFinishEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import router.ActivityJumper;

import log.AppLogger;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

public class AuthFourActivity extends XActivity<AuthFourPresenter> {

    private Button commitButton;
    private TextView netInfoErrorText;
    private SimpleActionBar actionBar;
    private RecyclerView payRateList;
    private SwitchButton mainSwitch;
    private LinearLayout autoMoneyLayout;
    private LinearLayout bibidaoD0Layout;
    private RecyclerView payRateD0List;
    /**
     * Package-private so UncheckD1Listener can uncheck it from its dialog button.
     */
    SwitchButton d1Switch;
    private LinearLayout d1MoneyLayout;
    private LinearLayout d1RateLayout;
    private CalFloatNumView d1RateView;
    private SwitchButton d0Switch;
    private LinearLayout d0MoneyLayout;
    private LinearLayout d0RateLayout;
    private CalFloatNumView d0RateView;
    private LinearLayout t1RateLayout;
    private Button saveNextButton;
    private TextView selectRateText;
    private View saveNextView;
    private View commitView;
    private View tipIcon;
    
    private PayRateAdapter payRateAdapter;
    private DaoSession daoSession;
    private String mobile;
    private String loginName;
    private String agentId;
    /**
     * Settle type read from the saved StepFourBean; restoreSettleState re-checks D1 only when this
     * equals "D1", so null or any other value selects D0.
     */
    private String settleType;
    /**
     * Single value-rate object shared by both switches; its settle type is overwritten on every
     * toggle, and saveRateConfig persists it whichever switch is on.
     */
    private ValueRateBean valueRate;
    /**
     * Company type from the step-three record; a value of 1 blocks D0, and both the restore logic
     * and the D0 listener check it.
     */
    private int companyType;
    /**
     * When 1, save-next queries merchant info before saving, and the device and commit buttons are
     * shown.
     */
    private int netAuthCodeType = 0;
    /**
     * 2 disables most of the screen and skips the server rate save; 1 (the intent default) runs
     * the save-and-devices path; any other value only toasts in saveInfoSuc.
     */
    private int addMerchantType;
    /**
     * Set true by the commit button and false by save-next; getDeviceSuc and saveInfoSuc branch on
     * it after the presenter replies.
     */
    private boolean commitPending = false;
    private List payRates;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_four;
    }

    @Override
    public void bindUI(View rootView) {
        commitButton = rootView.findViewById(R.id.btn_commit);
        netInfoErrorText = rootView.findViewById(R.id.tv_net_info_error);
        actionBar = rootView.findViewById(R.id.action_bar);
        payRateList = rootView.findViewById(R.id.rcv_pay_rate);
        mainSwitch = rootView.findViewById(R.id.switch_button);
        autoMoneyLayout = rootView.findViewById(R.id.ll_auto_money);
        bibidaoD0Layout = rootView.findViewById(R.id.ll_bibidao_d0);
        payRateD0List = rootView.findViewById(R.id.rcv_pay_rate_d0);
        d1Switch = rootView.findViewById(R.id.switch_d1_button);
        d1MoneyLayout = rootView.findViewById(R.id.ll_d1_money);
        d1RateLayout = rootView.findViewById(R.id.ll_rate_d1);
        d1RateView = rootView.findViewById(R.id.cfn_rate_d1);
        d0Switch = rootView.findViewById(R.id.switch_d0_button);
        d0MoneyLayout = rootView.findViewById(R.id.ll_d0_money);
        d0RateLayout = rootView.findViewById(R.id.ll_rate_d0);
        d0RateView = rootView.findViewById(R.id.cfn_rate_d0);
        t1RateLayout = rootView.findViewById(R.id.ll_rate_t1);
        saveNextButton = rootView.findViewById(R.id.btn_save_next);
        selectRateText = rootView.findViewById(R.id.tv_select_rate);
        tipIcon = rootView.findViewById(R.id.iv_tip);
        // These refer to the same views as saveNextButton and commitButton; all three click
        // listeners route to onClick, which dispatches by view id.
        saveNextView = rootView.findViewById(R.id.btn_save_next);
        commitView = rootView.findViewById(R.id.btn_commit);
        tipIcon.setOnClickListener(view -> onClick(view));
        saveNextView.setOnClickListener(view -> onClick(view));
        commitView.setOnClickListener(view -> onClick(view));
    }

    @Override
    public void initData(Bundle state) {
        addMerchantType = getIntent().getIntExtra("add_merchant_type", 1);
        netAuthCodeType = getIntent().getIntExtra("NET_AUTH_CODE_TYPE",0);
        String reportDesc = getIntent().getStringExtra("ReportDesc");
        if (!TextUtils.isEmpty(reportDesc)) {
            netInfoErrorText.setText(reportDesc);
            netInfoErrorText.setVisibility(View.VISIBLE);
        }
        // These three stored values form the key for every saved record this screen reads and
        // writes, both in the DAO queries and in the SPUtils keys.
        daoSession = BaseApc.getInstance().getDaoSession();
        mobile = SPUtils.getInstance().getString("mobile");
        loginName = SPUtils.getInstance().getString("mer_login_name");
        agentId = SPUtils.getInstance().getString("agent_id_key");
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(v -> finish());
        bindSwitchListeners();
        StepTwoBeanDao stepTwoBeanDao = daoSession.getStepTwoBeanDao();
        // greenDAO unique() returns null when no row matches; stepTwoBean is null-checked
        // everywhere it is used.
        StepTwoBean stepTwoBean = stepTwoBeanDao.queryBuilder().where(StepTwoBeanDao.Properties.Mobile.eq(mobile), StepTwoBeanDao.Properties.AgentId.eq(agentId), StepTwoBeanDao.Properties.Login_name.eq(loginName)).unique();
        StepThreeBean stepThreeBean = daoSession.getStepThreeBeanDao().queryBuilder().where(StepThreeBeanDao.Properties.Contact_phone.eq(mobile), StepThreeBeanDao.Properties.AgentId.eq(agentId), StepThreeBeanDao.Properties.Login_name.eq(loginName)).unique();
        companyType = stepThreeBean.getCompany_type();
        // XiaoWei step-two data hides the auto-money section.
        if (stepTwoBean != null && stepTwoBean.isXiaoWei()) {
            autoMoneyLayout.setVisibility(View.GONE);
        }
        String rateJson;
        if (FeatureFlags.isRateDemo()) {
            LoginBean.RateDemo rateDemo = UserSession.getUser().getRateDemo();
            AuthFourPresenter presenter = getP();
            // Demo mode caps the default rates with the demo's PosConsumeDMax and skips all saved
            // SPUtils state.
            payRates = presenter.buildPayRates(presenter.getDefaultRates(), rateDemo.getPosConsumeDMax());
        } else {
            LoginBean loginBean = JsonUtils2.fromJson(SPUtils.getInstance().getString("user_info_key"), LoginBean.class);
            rateJson = SPUtils.getInstance().getString(mobile + agentId + loginName);
            // Strings shorter than five characters count as no saved config; for example "[]" has
            // length 2, so the presenter defaults are used instead.
            boolean hasRateConfig = !TextUtils.isEmpty(rateJson) && rateJson.length() >= 5;
            if (hasRateConfig) {
                payRates = JsonUtils2.parseJsonArrayStrict(rateJson, PayRateBean.class);
                // Label saved next to the rate JSON by saveRateConfig, restored so the chosen
                // combo name shows again.
                String savedRateName = SPUtils.getInstance().getString(mobile + agentId + loginName + "tvSelectRate");
                if (!TextUtils.isEmpty(savedRateName)) {
                    selectRateText.setText(savedRateName);
                }
            } else {
                // Direct-role users get the default rate values with 20 as the cap; other roles
                // start from the presenter's T1 rates and its own cap.
                if (loginBean.getUserRole() == UserRole.TYPE_DIRECT) {
                    AuthFourPresenter presenter = getP();
                    payRates = presenter.buildPayRates(presenter.getDefaultRateValues(), 20);
                } else {
                    AuthFourPresenter presenter = getP();
                    payRates = presenter.buildPayRates(presenter.loadT1Rates(), presenter.getPosConsumeDMax());
                }
            }
            // Each D1 or D0 entry sets that view's default until the loop breaks on the entry
            // matching the login role's rate type, so entries after the match are not applied.
            if (loginBean.getValueRate() != null) {
                Iterator<ValueRateBean> iterator = loginBean.getValueRate().iterator();

                while(iterator.hasNext()) {
                    ValueRateBean valueRateBean = iterator.next();
                    if (TextUtils.equals(valueRateBean.getSettleType(), "D1")) {
                        d1RateView.setDefaultValue(valueRateBean.getCalcVal());
                    }

                    if (TextUtils.equals(valueRateBean.getSettleType(), "D0")) {
                        d0RateView.setDefaultValue(valueRateBean.getCalcVal());
                    }

                    // stop at the value rate matching the user's fixed rate type
                    if (!TextUtils.isEmpty(UserSession.getUser().getUserRole().getRateType()) && TextUtils.equals(loginBean.getUserRole().getRateType(), valueRateBean.getSettleType())) {
                        valueRate = valueRateBean;
                        break;
                    }
                }
            }

            // A value rate saved by saveRateConfig overrides whatever the loop chose; it is saved
            // under the "D1" suffix even when its type is D0. A parse failure is only printed,
            // leaving the loop's choice.
            rateJson = SPUtils.getInstance().getString(mobile + agentId + loginName + "D1");
            if (!TextUtils.isEmpty(rateJson) && rateJson.length() >= 5) {
                try {
                    valueRate = JsonUtils2.fromJson(rateJson, ValueRateBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // From here valueRate is non-null; the switch listeners and updateIntNetType dereference
        // it without checks.
        if (valueRate == null) {
            valueRate = new ValueRateBean(1, "0", "D1");
        }

        // A fixed rate type on the session role always wins over the saved or configured settle
        // type.
        if (!TextUtils.isEmpty(UserSession.getUser().getUserRole().getRateType())) {
            valueRate.setSettleType(UserSession.getUser().getUserRole().getRateType());
        }

        payRateAdapter = new PayRateAdapter(payRates);
        payRateList.setNestedScrollingEnabled(false);
        payRateList.setLayoutManager(new LinearLayoutManager(this));
        payRateList.setAdapter(payRateAdapter);
        // Reads back the row saveRateConfig writes with insertOrReplace; only the first match is
        // used.
        List<StepFourBean> list = daoSession.queryRaw(StepFourBean.class, "where mobile=? and agentId=? and login_name=?", new String[]{mobile, agentId, loginName});
        if (list != null && list.size() > 0) {
            StepFourBean stepFourBean = list.get(0);
            settleType = stepFourBean.getSettleType();
            if (TextUtils.equals("D0", stepFourBean.getSettleType())) {
                if (valueRate != null) {
                    // Company type 1 may not settle D0, so a saved D0 choice is not restored and
                    // D1 is unchecked instead.
                    if (companyType != 1) {
                        d0Switch.setChecked(true);
                        d0MoneyLayout.setVisibility(View.VISIBLE);
                        d0RateLayout.setVisibility(View.VISIBLE);
                        d0RateView.setDefaultValue(valueRate.getCalcVal());
                    } else {
                        d1Switch.setChecked(false);
                    }
                }
            } else if (TextUtils.equals("D1", stepFourBean.getSettleType())) {
                if (valueRate != null) {
                    d1Switch.setChecked(true);
                    d1MoneyLayout.setVisibility(View.VISIBLE);
                    d1RateView.setDefaultValue(valueRate.getCalcVal());
                }
            }
        } else if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) {
            if (valueRate != null) {
                d1Switch.setChecked(true);
                d1RateView.setDefaultValue(valueRate.getCalcVal());
            }
        }
        // Supplement mode disables everything, then re-enables only the two switches, and only for
        // non-XiaoWei step-two data; a null stepTwoBean leaves them disabled.
        if (addMerchantType == 2) {
            unEnabled();
            if (stepTwoBean != null && !stepTwoBean.isXiaoWei()) {
                d1Switch.setEnabled(true);
                d0Switch.setEnabled(true);
            }
        } else {
            // Registers only outside mode 2; the right-bar button posts MerInfoFinishEvent, which
            // this activity's merInfoFinish and any other subscriber handle by finishing.
            EventBus.getDefault().register(this);
            actionBar.getRightTextView().setVisibility(View.VISIBLE);
            actionBar.getRightTextView().setText("关闭");
            actionBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MerInfoFinishEvent());
                }
            });
        }
        // Runs last so the role rate type and demo-flag overrides take precedence over the state
        // restored above.
        updateIntNetType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void merInfoFinish(MerInfoFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void bindSwitchListeners() {
        d1Switch.setOnCheckedChangeListener((button, checked) -> {
            // Users without D1 get a dialog whose OK button unchecks the switch; the early return
            // leaves valueRate unchanged, and the later uncheck re-enters this listener with
            // checked false, hiding the D1 rate layout.
            if (!UserSession.getUser().isD1() && checked) {
                MessageDialog
                        .show(this, "提示", "未配置隔天到功能,请联系上级")
                        .setOnOkButtonClickListener(new UncheckD1Listener(this))
                        .setCancelable(false);
                return;
            }
            if (checked) {
                // Checking one switch unchecks the other, whose listener then runs with checked
                // false and hides its rate layout, so at most one stays on.
                valueRate.setSettleType("D1");
                d0Switch.setChecked(false);
            } else {
                d1RateLayout.setVisibility(View.GONE);
            }
        });
        d0Switch.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                // For company type 1 the switch is left checked until the dialog's OK handler
                // reverts it, and valueRate is not touched.
                if (companyType == 1) {
                    MessageDialog.show(this, "提示", "请返回上一步修改为对私结算卡，\r\n即可开通笔笔到功能", "确定")
                            .setOnOkButtonClickListener((dialog, view) -> {
                                d0Switch.setChecked(false);
                                return false;
                            })
                            .setCancelable(false);
                    return;
                }
                valueRate.setSettleType("D0");
                d0RateLayout.setVisibility(View.VISIBLE);
                d1Switch.setChecked(false);
            } else {
                d0RateLayout.setVisibility(View.GONE);
            }
        });
        selectRateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().queryComboList();
            }
        });
    }

    /**
     * Used only in demo mode for the type-1 flow without net auth code 1; it shows both money
     * sections, re-selects the saved settle type, and locks rate editing in the adapter and both
     * rate views.
     */
    private void restoreSettleState() {
        d0MoneyLayout.setVisibility(View.VISIBLE);
        d1MoneyLayout.setVisibility(View.VISIBLE);
        d1RateLayout.setVisibility(View.GONE);
        if (TextUtils.equals(settleType, "D1")) {
            d1Switch.setChecked(true);
            d1MoneyLayout.setVisibility(View.VISIBLE);
        } else {
            d0Switch.setChecked(true);
            d0MoneyLayout.setVisibility(View.VISIBLE);
            d0RateLayout.setVisibility(View.VISIBLE);
        }
        payRateAdapter.setCanAdd(false);
        d0RateView.setCanAdd(false);
        d1RateView.setCanAdd(false);
    }

    /**
     * Locks rate editing, then takes the demo value rates in list order; valueRate ends up as the
     * last D0 or D1 entry. For example, with [D1, D0] the D0 entry is kept and both views get
     * their defaults.
     */
    private void applyRateDefaults() {
        payRateAdapter.setCanAdd(false);
        d0RateView.setCanAdd(false);
        d1RateView.setCanAdd(false);
        if (UserSession.getUser().getRateDemo().getValueRate() != null) {
            Iterator<ValueRateBean> iterator = UserSession.getUser().getRateDemo().getValueRate().iterator();

            while(iterator.hasNext()) {
                ValueRateBean valueRateBean = iterator.next();
                if (TextUtils.equals("D0", valueRateBean.getSettleType())) {
                    valueRate = valueRateBean;
                    d0RateView.setDefaultValue(valueRateBean.getCalcVal());
                } else if (TextUtils.equals("D1", valueRateBean.getSettleType())) {
                    valueRate = valueRateBean;
                    d1RateView.setDefaultValue(valueRateBean.getCalcVal());
                }
            }
        }
    }

    private void updateIntNetType() {
        // Roles that may choose any type see both money sections.
        if (UserSession.getUser().getUserRole().isCanChooseAll()) {
            d0MoneyLayout.setVisibility(View.VISIBLE);
            d1MoneyLayout.setVisibility(View.VISIBLE);
        }

        // A fixed role rate type checks and locks its switch and loads valueRate's value; with no
        // fixed type only the D1 money section is shown.
        if (TextUtils.equals(UserSession.getUser().getUserRole().getRateType(), "D1")) {
            d1MoneyLayout.setVisibility(View.VISIBLE);
            d1Switch.setChecked(true);
            d1RateView.setDefaultValue(valueRate.getCalcVal());
            d1Switch.setEnabled(false);
        } else if (TextUtils.equals(UserSession.getUser().getUserRole().getRateType(), "D0")) {
            d0Switch.setChecked(true);
            d0MoneyLayout.setVisibility(View.VISIBLE);
            d0RateLayout.setVisibility(View.VISIBLE);
            d0RateView.setDefaultValue(valueRate.getCalcVal());
            d0Switch.setEnabled(false);
        } else {
            d1MoneyLayout.setVisibility(View.VISIBLE);
        }

        // Demo mode runs last so its locked state and demo defaults override everything above;
        // applyRateDefaults may also replace valueRate.
        if (FeatureFlags.isRateDemo()) {
            if (addMerchantType == 1 && netAuthCodeType != 1) {
                restoreSettleState();
                applyRateDefaults();
            } else {
                applyRateDefaults();
            }
        }

        // Net auth code 1 shows the device button, which replaces the close-button listener set in
        // initData, and shows the commit button.
        if (netAuthCodeType == 1) {
            showDeviceBtn();
            commitButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns the adapter rows into the request's rate bean: pay way 5 fills only the UnionPay
     * offers rate from the right value, and every other row becomes a RatesBean of id, right value
     * and max.
     */
    private NetInfoShowBean.RateInofsBean.RateBean buildRateInfo(List list) {
        NetInfoShowBean.RateInofsBean rateInofsBean = new NetInfoShowBean.RateInofsBean();
        NetInfoShowBean.RateInofsBean.RateBean rateBean = new NetInfoShowBean.RateInofsBean.RateBean();
        List<NetInfoShowBean.RateInofsBean.RateBean.RatesBean> list1 = new ArrayList();

        for(int j = 0; j < list.size(); ++j) {
            PayRateBean payRateBean = (PayRateBean)list.get(j);
            if (payRateBean.getPayWayId() == 5) {
                rateBean.setUnionpayOffersRate(payRateBean.getRightBean().getValue());
            } else {
                // A middle value of 0 or less sends an empty max; a middle value of 20 sends "20".
                String max = payRateBean.getMiddleBean().getValue() > 0 ? String.valueOf(payRateBean.getMiddleBean().getValue()) : "";
                NetInfoShowBean.RateInofsBean.RateBean.RatesBean ratesBean = new NetInfoShowBean.RateInofsBean.RateBean.RatesBean("" + payRateBean.getPayWayId(), payRateBean.getRightBean().getValue(), max);
                list1.add(ratesBean);
            }
        }

        rateBean.setRates(list1);
        rateInofsBean.setT1(rateBean);
        return rateBean;
    }

    private void onClick(View view) {
        int i = view.getId();
        // Dispatch by id: commit sets commitPending and queries merchant info; save-next clears it
        // and either queries merchant info (net auth code 1) or saves directly; the tip icon opens
        // an explanation dialog.
        if (i != R.id.btn_commit) {
            if (i != R.id.btn_save_next) {
                if (i == R.id.iv_tip) {
                    SpanUtils spanUtils = new SpanUtils();
                    // SpanUtils applies a style to the most recently appended segment, so only the
                    // second appended text is coloured red.
                    spanUtils.append("\nT+1\u7ed3\u7b97\n  \u5165\u7f51\u65f6\u9009\u62e9T+1\u6a21\u5f0f\uff0c\u5165\u7f51\u6210\u529f\u540e\u5546\u6237\u53ef\u7533\u8bf7\"\u5f00\u901a\u63d0\u73b0\"\u4ee5\u53ca\"D+0\"\u7ed3\u7b97\u6a21\u5f0f\n\nD+1(\u9694\u5929\u5230)\u7ed3\u7b97\n  \u5165\u7f51\u65f6\u9009\u62e9D+1\u6a21\u5f0f\uff0c\u5165\u7f51\u540e\u5546\u6237\u53ef\u7533\u8bf7\"D+0\"\u7ed3\u7b97\u6a21\u5f0f\uff0c").append("\u5546\u6237\u4e0d\u53ef\u7533\u8bf7\"\u5f00\u901a\u63d0\u73b0\"").setForegroundColor(Color.RED);
                    TextView textView = new TextView(this);
                    textView.setTextColor(Color.BLACK);
                    textView.setText(spanUtils.create());
                    textView.setPadding(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
                    MessageDialog.show(this, "结算方式说明", null).setMessageTextInfo((new TextInfo()).setGravity(Gravity.START)).setCustomView(textView);
                }

            } else {
                commitPending = false;
                if (netAuthCodeType == 1) {
                    AuthFourPresenter authFourPresenter = getP();
                    authFourPresenter.queryMerchantInfo(getIntent().getStringExtra("merchantId"));
                } else {
                    saveRateConfig();
                }
            }
        } else {
            commitPending = true;
            AuthFourPresenter authFourPresenter = getP();
            authFourPresenter.queryMerchantInfo(getIntent().getStringExtra("merchantId"));
        }
    }

    private void unEnabled() {
        // Disables every view under the window, then re-enables only what supplement mode needs:
        // the save button (relabelled), the back arrow and the device button. The combo label is
        // hidden.
        ViewUtils.setEnabledAll(getWindow().getDecorView(), false);
        payRateAdapter.setCanAdd(false);
        saveNextButton.setEnabled(true);
        saveNextButton.setText("\u63d0\u4ea4\u5ba1\u6838");
        actionBar.getLeftImageView().setEnabled(true);
        selectRateText.setVisibility(View.GONE);
        actionBar.getTitleTextView().setText("\u5546\u6237\u8d44\u6599\u8865\u5145");
        showDeviceBtn();
    }

    private void showDeviceBtn() {
        actionBar.getRightTextView().setText("\u8bbe\u5907");
        actionBar.getRightTextView().setEnabled(true);
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        // Forwards all of this screen's intent extras to the device-type screen, adding type 3.
        actionBar.getRightTextView().setOnClickListener(v -> ActivityJumper.from(context).to(DevicesTypeActivity.class).putInt("type", 3).putExtras(getIntent().getExtras()).launch());
    }

    
    @Override
    public AuthFourPresenter newP() {
        return new AuthFourPresenter();
    }

    /**
     * Persists the adapter rows as JSON and the combo label under keys derived from
     * mobile+agentId+loginName, so initData can restore them on the next visit.
     */
    public void saveRateConfig() {
        List<PayRateBean> list = payRateAdapter.getData();
        String str = JsonUtils2.toJsonNonNull(list);
        AppLogger.e(str);
        SPUtils.getInstance().put(mobile + agentId + loginName, str);
        SPUtils.getInstance().put(mobile + agentId + loginName + "tvSelectRate", selectRateText.getText().toString());
        // Whichever switch is on writes its view's value into valueRate and saves it under the
        // "D1" suffix key; with neither on the key is removed, so initData then uses the login
        // value rates or the fallback.
        if (d1Switch.isChecked() && valueRate != null) {
            valueRate.setSettleType("D1");
            valueRate.setCalcVal(d1RateView.getStringValue());
            str = JsonUtils2.toJsonNonNull(valueRate);
            SPUtils.getInstance().put(mobile + agentId + loginName + "D1", str);
        } else if (d0Switch.isChecked() && valueRate != null) {
            valueRate.setSettleType("D0");
            valueRate.setCalcVal(d0RateView.getStringValue());
            str = JsonUtils2.toJsonNonNull(valueRate);
            SPUtils.getInstance().put(mobile + agentId + loginName + "D1", str);
        } else {
            SPUtils.getInstance().remove(mobile + agentId + loginName + "D1");
        }

        // T1 is chosen only when both switches are off; for example, with D0 on the StepFourBean
        // records "D0", taken from the valueRate set just above.
        String settleType = !d1Switch.isChecked() && !d0Switch.isChecked() ? "T1" : valueRate.getSettleType();
        StepFourBean stepFourBean = new StepFourBean(loginName, mobile, false, false, settleType, agentId);
        // Overwrites the step-four row that initData reads on the next visit.
        daoSession.insertOrReplace(stepFourBean);
        // Supplement mode skips the server rate save and moves on to saveInfoSuc; otherwise the
        // presenter saves the rates, sending valueRate only for D1 or D0.
        if (addMerchantType == 2) {
            saveInfoSuc();
        } else {
            if (!d1Switch.isChecked() && !d0Switch.isChecked()) {
                getP().saveMerchantRate(getIntent().getStringExtra("merchantId"), settleType, buildRateInfo(list), null);
            } else {
                getP().saveMerchantRate(getIntent().getStringExtra("merchantId"), settleType, buildRateInfo(list), valueRate);
            }
        }
    }

    public void showComboPicker(MyRateBean myRateBean) {
        // A total count of 0 means no combos exist, and a toast is shown instead of the picker.
        if (myRateBean.getTotalCount() == 0) {
            ToastUtils.showShort("暂无套餐记录，请前往网页端进行添加");
        } else {
            List<String> list = new ArrayList();
            final List<MyRateBean.RowsBean> rows = myRateBean.getRows();
            Iterator<MyRateBean.RowsBean> rowIterator = rows.iterator();

            while(rowIterator.hasNext()) {
                MyRateBean.RowsBean rowsBean = rowIterator.next();
                list.add(rowsBean.getRateComboName());
            }

            // options1 indexes rows directly; picking a row queries that combo's record and
            // updates the label that saveRateConfig later persists.
            OptionsPickerView build = (new OptionsPickerBuilder(this.context, (options1, option2, options3, v) -> {
                getP().queryComboRecord(rows.get(options1).getComboId());
                selectRateText.setText(rows.get(options1).getRateComboName());
            })).setTitleText("请选择费率套餐").setSubmitColor(this.getResources().getColor(R.color.mainColor)).setCancelColor(this.getResources().getColor(R.color.mainColor)).build();
            build.setPicker(rows);
            build.show();
        }
    }

    public void onRateListLoaded(MyRateListBean myRateListBean) {
        ArrayList rates = getP().extractRates(myRateListBean);
        // The cap comes from the third rate entry's max parsed as an integer, so the rate list
        // must have at least three entries with a numeric max.
        ArrayList newRates = getP().buildPayRates(rates, Integer.valueOf(myRateListBean.getRates().get(2).getMax()));
        payRateAdapter.setNewData(newRates);
        // The D1 switch ends up on only if a D1 value rate is present; checking it goes through
        // the listener, which shows the dialog for users without D1.
        if (myRateListBean.getValueRate() != null) {
            boolean hasD1 = false;
            Iterator<ValueRateBean> rateIterator = myRateListBean.getValueRate().iterator();

            while(rateIterator.hasNext()) {
                ValueRateBean valueBean = rateIterator.next();
                if (TextUtils.equals(valueBean.getSettleType(), "D1")) {
                    d1RateView.setDefaultValue(valueBean.getCalcVal());
                    hasD1 = true;
                }
            }
            d1Switch.setChecked(hasD1);
        }
    }

    public void saveInfoSuc() {
        // Type 1 after commit submits the selected devices; after save-next it opens the
        // device-info screen with type 0 added to the current extras.
        if (addMerchantType == 1) {
            if (commitPending) {
                getP().saveMerchantDevices(getP().loadSelectedDevices(), getIntent().getStringExtra("merchantId"));
            } else {
                Bundle extras = getIntent().getExtras();
                extras.putInt("type", 0);
                ActivityUtils.startActivity(extras, AddDeviceInfoAct.class);
            }
        } else if (addMerchantType == 2) {
            // Supplement mode sends the selected devices together with this merchant's id and the
            // parent merchant id from the intent.
            List deviceList = getP().loadSelectedDevices();
            getP().supplementMerchantInfo(deviceList, "", getIntent().getStringExtra("merchantId"), getIntent().getStringExtra("pMerchantId"));
        } else {
            // Any other merchant type only shows a toast with the type number appended.
            ToastUtils.showShort("\u5f02\u5e38\u64cd\u4f5c\u6d41\u7a0b#" + addMerchantType);
        }
    }

    public void gotoSubmitResult() {
        ActivityUtils.startActivity(SubmitResultActivity.class);
    }

    public void getDeviceSuc(int deviceCount) {
        // Commit with zero devices stops with a toast; save-next proceeds with saving whatever the
        // device count.
        if (commitPending && deviceCount == 0) {
            ToastUtils.showShort("\u5546\u6237\u540d\u4e0b\u65e0\u8bbe\u5907\uff0c\u8bf7\u5148\u6dfb\u52a0\u8bbe\u5907");
        } else {
            saveRateConfig();
        }
    }

}
