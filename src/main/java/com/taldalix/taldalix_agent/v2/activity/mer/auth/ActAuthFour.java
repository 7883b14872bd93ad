/*
 * Drives the settlement-mode and pay-rate step of merchant onboarding. Here the user picks T1, D1
 * or D0 settlement, an optional timed-settlement hour and a rate combo, then saves or submits the
 * merchant. initData reads the merchant detail and flags from the intent, restores
 * timed-settlement state, wires the listeners and asks the presenter for rates; onRateDemoLoaded
 * then fills the rate rows, the D0/D1 defaults and the switches. The D1, D0 and timed-settlement
 * switches exclude one another, and each change queues a debounced availability check whose result
 * onSettleTypeChecked applies. Saving goes through saveMerchantInfo, which caches the rates in
 * SPUtils, writes them into merDetail and then either submits or calls saveInfoSuc, where
 * submitToNet picks the next step.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.suke.widget.SwitchButton;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.PayRateAdapter;
import com.taldalix.taldalix_agent.model.MyRateBean;
import com.taldalix.taldalix_agent.model.MyRateListNewBean;
import com.taldalix.taldalix_agent.model.PayRateBean;
import com.taldalix.taldalix_agent.model.RateDemo;
import com.taldalix.taldalix_agent.model.ValueRateBean;
import com.taldalix.taldalix_agent.modelv2.BusinessInfos;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.utils.PayRateHelper;
import com.taldalix.taldalix_agent.utils.ImageUtils;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.ViewUtils;
import com.taldalix.taldalix_agent.v2.activity.device.ActAddDeviceInfo;
import com.taldalix.taldalix_agent.v2.activity.device.ActDevicesType;
import com.taldalix.taldalix_agent.v2.presenter.MerAuthPresenter;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

import event.MerInfoFinishEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

import com.bigkoo.pickerview.view.OptionsPickerView;

public class ActAuthFour extends XActivity<MerAuthPresenter> {

    private LinearLayout timeSettleLayout;
    private LinearLayout setTimeSettleLayout;
    private TextView timeSettleText;

    /**
     * Package-visible so that ClearTimeSettleOnCancelListener can uncheck it from a dialog
     * callback.
     */
    SwitchButton timeSettleSwitch;

    private Button commitButton;
    private Button commitNetButton;
    private TextView netInfoErrorText;
    private SimpleActionBar actionBar;
    private RecyclerView payRateList;
    private SwitchButton autoSwitch;
    private LinearLayout autoMoneyLayout;

    private LinearLayout bibidaoD0Layout;
    private RecyclerView payRateD0List;

    /**
     * Package-visible so that ClearD1OnOkListener can uncheck it after the D1-not-configured
     * notice.
     */
    SwitchButton d1Switch;
    private LinearLayout d1MoneyLayout;

    private LinearLayout rateD1Layout;
    private CalFloatNumView rateD1Input;

    private SwitchButton d0Switch;
    private LinearLayout d0MoneyLayout;
    private LinearLayout rateD0Layout;
    private CalFloatNumView rateD0Input;

    private LinearLayout rateT1Layout;

    private Button saveNextButton;
    private TextView selectRateText;

    private View tipView;
    private View commitNetView;


    private PayRateAdapter payRateAdapter;
    private String accType;

    /**
     * The D0 or D1 value-rate entry that saveMerchantInfo stamps with the chosen settle type and
     * attaches to merDetail. It stays unset until onRateDemoLoaded picks one from the loaded rates
     * or creates a default D1 entry with value "0".
     */
    private ValueRateBean valueRate;

    /**
     * 商户号
     */
    private String merchantId;
    private String linkPhone;
    private String loginName;
    private String agentId;

    /**
     * Default rate rows built in onRateDemoLoaded. It is still unset when initData creates the
     * adapter, which receives its rows later through setNewData.
     */
    private List rateList;

    /**
     * 类型1，新增。2，补充资料
     */
    private int addMerchantType;

    /**
     * 商户实体信息
     */
    public MerDetailEntity merDetail;



    RateDemo rateDemo;
    /**
     * A value of 1 adds the commit button and the device action, and makes save and commit reload
     * the merchant info first. Any other value uses the direct save paths.
     */
    private int netAuthCodeType = 0;//入网错误编码

    private View saveNextView;
    private View commitView;

    /**
     * Set by whichever button or dialog starts a save. saveInfoSuc and onDevicesReady read it to
     * decide between submitting to the network and going on to device entry.
     */
    private boolean submitToNet = false;
    private View setTimeSettleView;
    /**
     * Hour picker for timed settlement; it is built on first use and reused afterwards.
     */
    OptionsPickerView pickerDialog;
    /**
     * Set by requestSettleType and cleared only in onSettleTypeChecked. While it is true, further
     * settle-type changes queue no new check.
     */
    private boolean settleRequestPending = false;

    @Override
    public MerAuthPresenter newP() {
        return new MerAuthPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_four;
    }

    @Override
    public void bindUI(View rootView) {
        timeSettleLayout = rootView.findViewById(R.id.llTimeSettle);
        setTimeSettleLayout = rootView.findViewById(R.id.llSetTimeSettle);
        timeSettleText = rootView.findViewById(R.id.tvTimeSettle);
        timeSettleSwitch = rootView.findViewById(R.id.switchTimeSettle);

        commitButton = rootView.findViewById(R.id.btn_commit);
        commitNetButton = rootView.findViewById(R.id.btn_commit_net);
        netInfoErrorText = rootView.findViewById(R.id.tv_net_info_error);
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        payRateList = (RecyclerView) rootView.findViewById(R.id.rcv_pay_rate);
        autoSwitch = (SwitchButton) rootView.findViewById(R.id.switch_button);
        autoMoneyLayout = (LinearLayout) rootView.findViewById(R.id.ll_auto_money);
        bibidaoD0Layout = (LinearLayout) rootView.findViewById(R.id.ll_bibidao_d0);
        payRateD0List = (RecyclerView) rootView.findViewById(R.id.rcv_pay_rate_d0);

        d1Switch = (SwitchButton) rootView.findViewById(R.id.switch_d1_button);
        d1MoneyLayout = (LinearLayout) rootView.findViewById(R.id.ll_d1_money);
        rateD1Layout = (LinearLayout) rootView.findViewById(R.id.ll_rate_d1);
        rateD1Input = (CalFloatNumView) rootView.findViewById(R.id.cfn_rate_d1);

        d0Switch = (SwitchButton) rootView.findViewById(R.id.switch_d0_button);
        d0MoneyLayout = (LinearLayout) rootView.findViewById(R.id.ll_d0_money);
        rateD0Layout = (LinearLayout) rootView.findViewById(R.id.ll_rate_d0);
        rateD0Input = (CalFloatNumView) rootView.findViewById(R.id.cfn_rate_d0);

        rateT1Layout = (LinearLayout) rootView.findViewById(R.id.ll_rate_t1);
        saveNextButton = (Button) rootView.findViewById(R.id.btn_save_next);
        selectRateText = (TextView) rootView.findViewById(R.id.tv_select_rate);
        tipView = rootView.findViewById(R.id.iv_tip);
        commitNetView = rootView.findViewById(R.id.btn_commit_net);

        saveNextView = rootView.findViewById(R.id.btn_save_next);
        commitView = rootView.findViewById(R.id.btn_commit);

        setTimeSettleView = rootView.findViewById(R.id.llSetTimeSettle);
        tipView.setOnClickListener(v -> onClick(v));
        commitNetView.setOnClickListener(v -> onClick(v));
        saveNextView.setOnClickListener(v -> onClick(v));
        commitView.setOnClickListener(v -> onClick(v));
        setTimeSettleView.setOnClickListener(v -> onClick(v));
    }

    /**
     * Wires the settle switches and the combo selector. initData calls this after restoring the
     * timed-settlement switch, so that restore does not raise the confirmation dialog.
     */
    private void initListeners() {
        d1Switch.setOnCheckedChangeListener((compoundButton, b) -> {
            // rateDemo comes from onRateDemoLoaded. When it reports no D1 support, turning D1 on
            // shows a notice whose OK handler unchecks D1 again.
            if (!rateDemo.isD1() && b) {
                final ActAuthFour context = ActAuthFour.this;
                MessageDialog.show(context, "提示", "未配置隔天到功能,请联系上级")
                        .setOnOkButtonClickListener(new ClearD1OnOkListener(ActAuthFour.this)).setCancelable(false);

                timeSettleSwitch.setChecked(false);
                return;
            }

            // Turning D1 on switches D0 and timed settlement off. Each setChecked fires that
            // switch's own listener, so D0 also hides its rate row and queues a check.
            if (b) {
                valueRate.setSettleType("D1");
                d0Switch.setChecked(false);
                timeSettleSwitch.setChecked(false);
            } else {
                rateD1Layout.setVisibility(View.GONE);
            }
            // Reached for both on and off, so one tap can arrive here several times through the
            // chained listeners; requestSettleType merges these calls into one request.
            requestSettleType();
        });
        d0Switch.setOnCheckedChangeListener((compoundButton, b) -> {
            // Mirrors D1 but also reveals the rate input row. saveMerchantInfo reads rateD0Input
            // for D0, while D1 is always saved with value "0".
            if (b) {
                valueRate.setSettleType("D0");
                rateD0Layout.setVisibility(View.VISIBLE);
                d1Switch.setChecked(false);
                timeSettleSwitch.setChecked(false);
            } else {
                rateD0Layout.setVisibility(View.GONE);
            }
            requestSettleType();
        });
        timeSettleSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            // Turning timed settlement on asks for confirmation first. OK reveals the hour row;
            // cancel unchecks the switch through ClearTimeSettleOnCancelListener, which re-enters
            // this listener with false and hides the row.
            if (b) {
                final ActAuthFour context = ActAuthFour.this;
                MessageDialog.show(context, "提示", "商户审核通过后，将自动申请定时结算业务。\r\n"
                        + "自动申请开始至审核通过的当天，该商户将暂时不支持撤销或退货。\r\n"
                        + "是否确认申请定时结算？", "确定", "取消")
                        .setOnOkButtonClickListener((baseDialog, v) -> {
                            setTimeSettleLayout.setVisibility(View.VISIBLE);
                            return false;
                        }).setOnCancelButtonClickListener(new ClearTimeSettleOnCancelListener(ActAuthFour.this))
                        .setCancelable(false)
                        .setMessageTextInfo(new TextInfo().setGravity(Gravity.START));
            } else {
                setTimeSettleLayout.setVisibility(View.GONE);
            }
        });
        selectRateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loads the combo list for the merchant's project number, so merDetail and its
                // project info must be present.
                getP().loadComboList(merDetail.getProjectInfo().getProjectEntity().getProjectNo());
            }
        });
    }

    /**
     * Debounces the timed-settlement availability check: the first call in a burst posts one task
     * 500 ms later, and that task reads the switches when it runs, not when it was queued.
     * Example: tapping D0 on also unchecks D1, giving two calls, but only one check is sent, with
     * settle type "D0". With neither switch on, the type sent is "T1".
     */
    private void requestSettleType() {
        if (!settleRequestPending) {
            settleRequestPending = true;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String settleType = "T1";
                    if (d0Switch.isChecked()) {
                        settleType = "D0";
                    } else if (d1Switch.isChecked()) {
                        settleType = "D1";
                    }
                    getP().checkScheduledSettlement(merchantId, settleType);
                }
            }, 500);
        }
    }

    /**
     * Click dispatcher for the views registered in bindUI.
     */
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tip:
                // Builds the settlement-mode explanation with its last clause in red, and shows it
                // in a custom TextView inside the dialog.
                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append("\nT+1结算\n  入网时选择T+1模式，入网成功后商户可申请\"开通提现\"以及\"D+0\"结算模式\n\nD+1(隔天到)结算\n  入网时选择D+1模式" +
                        "，入网后商户可申请\"D+0\"结算模式，").append("商户不可申请\"开通提现\"").setForegroundColor(Color.RED);
                TextView textView = new TextView(this);
                textView.setTextColor(Color.BLACK);
                textView.setText(spanUtils.create());
                textView.setPadding(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
                MessageDialog.show(this, "结算方式说明", null)
                        .setMessageTextInfo(new TextInfo().setGravity(Gravity.START)).setCustomView(textView);
                break;


            case R.id.btn_commit_net:
                // With error code 1, the merchant info is reloaded before submitting. Otherwise a
                // merchant with a backup original merchant id is saved at once, and any other
                // merchant first asks the presenter to check for a carried virtual device.
                if (netAuthCodeType == 1) {
                    submitToNet = true;
                    getP().loadMerInfo(getIntent().getStringExtra("merchantId"));
                } else {
                    if (!TextUtils.isEmpty(merDetail.getBasic()
                            .getMerinfo()
                            .getBackupOriMerchantId())) {
                        saveMerchantInfo(null);
                    } else {
                        getP().checkCarryVirtualDevice(merchantId);
                    }
                }
                break;
            case R.id.btn_save_next:
                // Save-and-next never submits to the network, so a later saveInfoSuc for a new
                // merchant opens device entry.
                submitToNet = false;
                if (netAuthCodeType == 1) {
                    getP().loadMerInfo(getIntent().getStringExtra("merchantId"));
                } else {
                    saveMerchantInfo(null);
                }
                break;

            case R.id.btn_commit:
                // Commit always submits, after reloading the merchant info for the id in the
                // intent.
                submitToNet = true;
                getP().loadMerInfo(getIntent().getStringExtra("merchantId"));
                break;
            case R.id.llSetTimeSettle:
                // The hour options come from the presenter once. The chosen entry's text goes into
                // timeSettleText, which saveMerchantInfo later stores as settleTimer.
                if (pickerDialog == null) {
                    final List hourOptions = getP().buildHourOptions();
                    pickerDialog =
                            new OptionsPickerBuilder(ActAuthFour.this, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int opt1, int opt2, int opt3, View v) {
                                    timeSettleText.setText((CharSequence) hourOptions.get(opt1));
                                }
                            }).setTitleText("排序选项").setSelectOptions(0)
                                    .setSubmitColor(getResources().getColor(R.color.mainColor))
                                    .setCancelColor(getResources().getColor(R.color.mainColor)).build();
                    pickerDialog.setPicker(hourOptions);
                }
                pickerDialog.show();
                break;
            default:
                break;
        }
    }


    /**
     * Handles a virtual-device check result. With a device, the user chooses: OK submits to the
     * network after reloading the merchant info, while cancel saves with submitToNet false, so a
     * later saveInfoSuc for a new merchant opens device entry. Without a device, it saves at once.
     */
    public void isCarryVirtualDevice(boolean isCarry) {
        if (isCarry) {
            MessageDialog.show(this,
                    "入网设备",
                    "是否需要现在选择设备？（您可点击“选择设备”一次性为该商户添加入网设备，也可“直接入网”，待入网成功后为该商户增机。）",
                    "直接入网", "选择设备").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            submitToNet = true;
                            getP().loadMerInfo(getIntent().getStringExtra("merchantId"));
                            return false;
                        }
                    }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            submitToNet = false;
                            saveMerchantInfo(null);
                            return false;
                        }
                    });
        } else {
            saveMerchantInfo(null);
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to 1, a new merchant, when the extra is missing. merDetail must be present
        // because it is dereferenced below without a check.
        addMerchantType = getIntent().getIntExtra("add_merchant_type", 1);
        merDetail = (MerDetailEntity) getIntent().getSerializableExtra("MER_INFO_KEY");
        merchantId = getIntent().getStringExtra("merchantId");
        netAuthCodeType = getIntent().getIntExtra("NET_AUTH_CODE_TYPE", 0);
        String netErrorInfo = getIntent().getStringExtra("ReportDesc");
        if (!TextUtils.isEmpty(netErrorInfo)) {
            netInfoErrorText.setText(netErrorInfo);
            netInfoErrorText.setVisibility(View.VISIBLE);
        }
        linkPhone = merDetail.getBasic().getMerinfo().getLinkPhone();
        loginName = merDetail.getBasic().getMerinfo().getLoginName();
        // Together with linkPhone and loginName, this forms the SPUtils key prefix used by
        // saveMerchantInfo.
        agentId = SPUtils.getInstance().getString("agent_id_key");
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(view -> finish());

        List<BusinessInfos> businessInfos = merDetail.getBusinessInfos();
        // Restores timed settlement from existing business infos. Any entry whose JSON data holds
        // settleTimer sets the hour text, and parse failures are only printed. The first active
        // entry with business id 1 shows the hour row, checks the switch and ends the loop.
        if (businessInfos.size() > 0) {
            for (BusinessInfos businessInfo : businessInfos) {
                try {
                    Map map = JsonUtils2.parseMap(businessInfo.getData());
                    if (map.containsKey("settleTimer")) {
                        timeSettleText.setText((String) map.get("settleTimer"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (businessInfo.getBusinessId() == 1 && businessInfo.getIsActive() == 1) {
                    setTimeSettleLayout.setVisibility(View.VISIBLE);
                    timeSettleSwitch.setChecked(true);
                    break;
                }
            }
        }

        initListeners();
        accType = merDetail.getBasic().getAccInfo().getAccType();
        if (merDetail.isXiaoWei()) {
            autoMoneyLayout.setVisibility(View.GONE);
        }

        payRateAdapter = new PayRateAdapter(rateList);
        payRateList.setNestedScrollingEnabled(false);
        payRateList.setLayoutManager(new LinearLayoutManager(this));
        payRateList.setAdapter(payRateAdapter);
        // The switch states, rate rows and valueRate are set only once onRateDemoLoaded runs.
        getP().loadMerchantRates(merDetail.getProjectInfo().getProjectEntity().getProjectNo(), agentId, merchantId);

        // Supplementing data locks the whole form except the submit buttons. It then re-enables
        // the D1/D0 switches for merchants that are not isXiaoWei.
        if (addMerchantType == 2) {
            unEnabled();
            if (!merDetail.isXiaoWei()) {
                d1Switch.setEnabled(true);
                d0Switch.setEnabled(true);
            }
        } else {
            // New merchants subscribe to MerInfoFinishEvent. The right-hand close action posts
            // that event, so every subscriber, this screen included, finishes.
            EventBus.getDefault().register(this);
            actionBar.getRightTextView().setVisibility(View.VISIBLE);
            actionBar.getRightTextView().setText("关闭");
            actionBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new MerInfoFinishEvent());
                }
            });
        }
        // Runs last so that, with error code 1, the device action replaces the close action set
        // just above.
        updateIntNetType();
    }

    /**
     * Closes this screen whenever a MerInfoFinishEvent is posted; the event is delivered on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void merInfoFinish(MerInfoFinishEvent msg) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Next step after the merchant info is saved. For a new merchant (type 1), it submits to the
     * network when submitToNet is set; otherwise it passes the intent extras plus type 0, the
     * merchant id, the detail and the project number to ActAddDeviceInfo. A supplement (type 2) is
     * submitted as such, and any other type only shows a toast with its number.
     */
    public void saveInfoSuc() {
        if (addMerchantType == 1) {
            if (submitToNet) {
                getP().submitSysApplyments(merchantId, merDetail);
            } else {
                Bundle extras = getIntent().getExtras();
                extras.putInt("type", 0);
                extras.putString("merchantId", merchantId);
                if (merDetail != null) {
                    extras.putSerializable("MER_INFO_KEY", merDetail);
                    extras.putString("PROJECT_NO",
                            merDetail.getBasic().getMerinfo().getProjectNo());
                }
                ActivityUtils.startActivity(extras, ActAddDeviceInfo.class);
            }
        } else if (addMerchantType == 2) {
            getP().submitSupplement(merchantId, merDetail);
        } else {
            ToastUtils.showShort("异常操作流程#" + addMerchantType);
        }
    }


    public void openSubmitResult() {
        ActivityUtils.startActivity(ActSubmitResult.class);
    }

    /**
     * Collects the form into merDetail and caches it. The rates are stored as JSON under
     * linkPhone+agentId+loginName, the combo label under that key plus "tvSelectRate", and the D1
     * or D0 entry under that key plus "D1". For example, "L", "A" and "N" give "LAN",
     * "LANtvSelectRate" and "LAND1".
     */
    public void saveMerchantInfo(List devices) {

        List<PayRateBean> saveRates = payRateAdapter.getData();
        String rateData = JsonUtils2.toJsonNonNull(saveRates);
        log.AppLogger.e(rateData);
        SPUtils.getInstance().put(linkPhone + agentId + loginName, rateData);
        SPUtils.getInstance().put(linkPhone + agentId + loginName + "tvSelectRate",
                selectRateText.getText().toString());
        // D1 and D0 share the "D1" key and are told apart by the settle type inside the JSON. D1
        // is saved with value "0" and D0 with the formatted rateD0Input value; with neither switch
        // on, the key is removed.
        if (d1Switch.isChecked() && valueRate != null) {
            //D1
            valueRate.setSettleType("D1");
            valueRate.setCalcVal("0");
            String rate = JsonUtils2.toJsonNonNull(valueRate);
            SPUtils.getInstance().put(linkPhone + agentId + loginName + "D1", rate);

        } else {
            if (d0Switch.isChecked() && valueRate != null) {
                valueRate.setSettleType("D0");
                String toJson = ImageUtils.formatRate(rateD0Input.getStringValue());
                valueRate.setCalcVal(toJson);
                String rate = JsonUtils2.toJsonNonNull(valueRate);
                SPUtils.getInstance().put(linkPhone + agentId + loginName + "D1", rate);
            } else {
                SPUtils.getInstance().remove(linkPhone + agentId + loginName + "D1");
            }
        }
        // The adapter rows become the T1 function list. valueRate goes into merDetail only when D1
        // or D0 is on, and a null devices argument keeps the current device list.
        List funcInfoList = PayRateHelper.toFuncInfoList(saveRates, "T1");

        merDetail.setFuncInfoList(funcInfoList);
        if (d1Switch.isChecked() || d0Switch.isChecked()) {
            merDetail.setValueRate(valueRate);
        } else {
            merDetail.setValueRate(null);
        }
        if (devices != null)
            merDetail.setDeviceList(devices);

        // The business infos are replaced by a single entry with id 1, an active flag of 1 or 0
        // from the timed-settlement switch, and the hour text as settleTimer even when the switch
        // is off.
        Map map = new HashMap();
        map.put("settleTimer", timeSettleText.getText().toString());
        String data = JsonUtils2.toJsonNonNull(map);
        BusinessInfos bin;
        if (timeSettleSwitch.isChecked()) {
            //自动申请定时结算
            bin = new BusinessInfos(1, 1, data);
        } else {
            //清空定时结算信息
            bin = new BusinessInfos(1, 0, data);

        }

        merDetail.setBusinessInfos(Arrays.asList(bin));

        // Supplements skip the applyments call and go straight to saveInfoSuc; new merchants are
        // sent through submitApplyments.
        if (addMerchantType == 2) {
            saveInfoSuc();
        } else {
            getP().submitApplyments(merchantId, merDetail);
        }
    }

    /**
     * Turns off setCanAdd on the rate list and on both the D0 and D1 inputs; onRateDemoLoaded
     * calls this for projects with the rate-use flag.
     */
    public void disableRateInput() {
        payRateAdapter.setCanAdd(false);
        rateD0Input.setCanAdd(false);
        rateD1Input.setCanAdd(false);
    }


    /**
     * Non-cancelable device notice whose OK button opens ActSubmitResult.
     */
    public void showDeviceTip() {
        MessageDialog.show(this, R.string.str_tip,
                R.string.str_device_tip).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        openSubmitResult();
                        return false;
                    }
                }).
                setCancelable(false)
                .setMessageTextInfo(new TextInfo().setGravity(Gravity.START));
    }

    /**
     * Explains which merchant details can be changed to make timed settlement available.
     */
    public void showCardPop() {
        MessageDialog.show(this, "提示", "当前商户信息无法申请开通定时结算，如仍需要开通定时结算，可尝试修改以下信息：\n" +
                "1）商户结算方式；\n" +
                "2）商户MCC。若MCC为5411、7297、7298、5813、7999、5541、7011，申请开通的机率会增大；\n" +
                "3）商户入网项目。")
                .setMessageTextInfo(new TextInfo().setGravity(Gravity.START));
    }

    /**
     * 定时结算可用时显示定时结算开关，否则隐藏并关闭
     */
    public void onSettleTypeChecked(boolean available) {
        // Hiding also unchecks the switch, whose listener then hides the hour row. Clearing
        // settleRequestPending lets the next switch change queue a new check.
        if (available) {
            timeSettleLayout.setVisibility(View.VISIBLE);
        } else {
            timeSettleLayout.setVisibility(View.GONE);
            timeSettleSwitch.setChecked(false);
        }
        settleRequestPending = false;
    }

    /**
     * An empty page only shows a toast. Otherwise the combo rows feed the picker, and choosing one
     * loads that combo's record and shows its name in selectRateText.
     */
    public void showComboPicker(ListPageBeanV2 page) {
        if (page.getTotal() == 0) {
            ToastUtils.showShort("暂无套餐记录，请前往网页端进行添加");
            return;
        }
        List<String> stringList = new ArrayList<>();
        List<MyRateBean.RowsBean> rows = page.getRows();
        for (MyRateBean.RowsBean rowsBean : rows) {
            stringList.add(rowsBean.getRateComboName());
        }
        OptionsPickerView comboPicker = new OptionsPickerBuilder(context,
                (option1, option2, option3, view) -> {
                    getP().loadComboRecord(rows.get(option1).getComboId());
                    selectRateText.setText(rows.get(option1).getRateComboName());
                }).setTitleText("请选择费率套餐")
                .setSubmitColor(getResources().getColor(R.color.mainColor))
                .setCancelColor(getResources().getColor(R.color.mainColor))
                .build();
        comboPicker.setPicker(rows);
        comboPicker.show();
    }

    /**
     * Replaces the rate rows with the combo's pay-way rates. When the combo has value rates, both
     * inputs are reset to 0 before its D1 and D0 values are applied. D1 is then preferred over D0,
     * but only if its money row is visible, which onRateDemoLoaded sets when D1 is supported.
     * Example: a combo with both D1 and D0 on a D1-capable merchant turns D1 on, and D0 off
     * through D1's listener; without D1 support, both switches go off even though D0 is present.
     */
    public void onComboRecordLoaded(MyRateListNewBean comboRates) {
        ArrayList payRates = PayRateHelper.toPayRates(comboRates.getAgentPaywayRates(), "", 2);
        payRateAdapter.setNewData(payRates);
        if (comboRates.getValueRate() != null) {
            rateD1Input.setDefaultValue(0.0F);
            rateD0Input.setDefaultValue(0.0F);
            boolean hasD1 = false;
            boolean hasD0 = false;
            for (ValueRateBean comboValueRate : comboRates.getValueRate()) {
                if (TextUtils.equals(comboValueRate.getSettleType(), "D1")) {
                    rateD1Input.setDefaultValue(ImageUtils.parseRate(comboValueRate.getCalcVal()));
                    hasD1 = true;
                }
                if (TextUtils.equals(comboValueRate.getSettleType(), "D0")) {
                    rateD0Input.setDefaultValue(ImageUtils.parseRate(comboValueRate.getCalcVal()));
                    hasD0 = true;
                }
            }
            if (hasD1) {
                if (d1MoneyLayout.getVisibility() == View.VISIBLE) {
                    d1Switch.setChecked(true);
                } else {
                    d1Switch.setChecked(false);
                    d0Switch.setChecked(false);
                }
            } else if (hasD0) {
                if (d0MoneyLayout.getVisibility() == View.VISIBLE) {
                    d0Switch.setChecked(true);
                } else {
                    d1Switch.setChecked(false);
                    d0Switch.setChecked(false);
                }
            } else {
                d1Switch.setChecked(false);
                d0Switch.setChecked(false);
            }
        }
    }

    /**
     * Error code 1 shows the device action and the commit button, and a project with isHindFour
     * retitles the network commit button.
     */
    private void updateIntNetType() {
        if (netAuthCodeType == 1) {
            showDeviceBtn();
            commitButton.setVisibility(View.VISIBLE);
        }

        if (merDetail.getProjectInfo()
                .getProjectEntity()
                .isHindFour()) {
            commitNetButton.setText("提交入网");
        }
    }

    /**
     * When submitting to the network with an empty device list, one device from createDeviceBean
     * is added, so the submission carries at least one device.
     */
    public void onDevicesReady(List devices) {
        if (submitToNet && devices.size() == 0) {
            devices = new ArrayList();
            devices.add(getP().createDeviceBean("15", merDetail));
        }
        saveMerchantInfo(devices);
    }

    /**
     * 显示设备选择按钮
     */
    private void showDeviceBtn() {
        actionBar.getRightTextView().setText("设备");
        // Enabled explicitly because unEnabled disables the whole window before calling this
        // method.
        actionBar.getRightTextView().setEnabled(true);
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        // Opens ActDevicesType with type 3 and all of the current intent extras.
        actionBar.getRightTextView()
                .setOnClickListener(view -> router.ActivityJumper.newIntent(context).to(ActDevicesType.class)
                        .putInt("type", 3)
                        .putBundle(getIntent().getExtras())
                        .launch());
    }

    /**
     * Applies the loaded rate configuration. contains and contains2 flag D0 and D1 support and
     * reveal their money rows, and rateDemo is kept for the D1 listener.
     */
    public void onRateDemoLoaded(RateDemo payrate) {
        boolean contains = payrate.isD0();
        boolean contains2 = payrate.isD1();


        if (contains) {
            d0MoneyLayout.setVisibility(View.VISIBLE);
        }
        if (contains2) {
            d1MoneyLayout.setVisibility(View.VISIBLE);
        }
        rateDemo = payrate;
        int posConsumeDMax = payrate.getPosConsumeDMax();
        ArrayList<Float> payRates;
        // && binds tighter than ||, so raw rates are used when merDetail already has both a value
        // rate and a function list, or when the project sets its rate-use flag. Otherwise floor
        // rates are used, with posConsumeDMax raised to at least 20: 15 becomes 20, and 30 stays
        // 30.
        if (merDetail.getValueRate() != null && merDetail.getFuncInfoList() != null || (merDetail.getProjectInfo()
                .getProjectEntity()
                .isRateUseFlag())) {
            payRates = getP().toRawRateList(payrate);
            rateList = PayRateHelper.createDefaultPayRates(payRates, posConsumeDMax);
        } else {
            payRates = getP().toFloorRateList(payrate);
            if (posConsumeDMax <= 20) {
                posConsumeDMax = 20;
            }
            rateList = PayRateHelper.createDefaultPayRates(payRates, posConsumeDMax);
        }

        payRateAdapter.setNewData(rateList);
        // Each value-rate entry sets its D0 or D1 input default. When the overall settle type is
        // D0 or D1 and supported, the entry is kept as valueRate and that switch is turned on; for
        // D0, its rate row is also shown.
        List<ValueRateBean> valueRateList = payrate.getValueRate();
        if (payrate.getValueRate() != null) {
            for (ValueRateBean valueRate : valueRateList) {
                if (TextUtils.equals("D0", valueRate.getSettleType())) {
                    rateD0Input.setDefaultValue(ImageUtils.parseRate(valueRate.getCalcVal()));
                } else if (TextUtils.equals("D1", valueRate.getSettleType())) {
                    rateD1Input.setDefaultValue(ImageUtils.parseRate(valueRate.getCalcVal()));
                }
                if (TextUtils.equals("D0", payrate.getSettleType()) && contains) {
                    this.valueRate = valueRate;
                    d0MoneyLayout.setVisibility(View.VISIBLE);
                    rateD0Layout.setVisibility(View.VISIBLE);
                    d0Switch.setChecked(true);
                } else if (TextUtils.equals("D1", payrate.getSettleType()) && contains2) {
                    this.valueRate = valueRate;
                    d1MoneyLayout.setVisibility(View.VISIBLE);
                    d1Switch.setChecked(true);
                }
            }
        }
        // With nothing picked, a D1 default with value "0" is created. If exactly one mode is
        // supported it is preselected: D0 always, D1 only when the project sets its rate-use flag.
        // With both or neither supported, the switches stay as they are.
        if (valueRate == null) {
            valueRate = new ValueRateBean(1, "0", "D1");
            if (!(contains && contains2)) {
                if (contains) {
                    d0MoneyLayout.setVisibility(View.VISIBLE);
                    rateD0Layout.setVisibility(View.VISIBLE);
                    d0Switch.setChecked(true);
                } else if (contains2) {
                    if (merDetail.getProjectInfo()
                            .getProjectEntity()
                            .isRateUseFlag()) {
                        d1MoneyLayout.setVisibility(View.VISIBLE);
                        d1Switch.setChecked(true);
                    }
                }
            }
        }
        // Projects with the rate-use flag lock rate input whatever the merchant type or error
        // code.
        if (merDetail.getProjectInfo()
                .getProjectEntity()
                .isRateUseFlag()) {
            if (addMerchantType == 1 && netAuthCodeType != 1) {
                disableRateInput();
            } else {
                disableRateInput();
            }
        }
        // Checks timed-settlement availability for the switch state just set up.
        requestSettleType();
    }

    /**
     * Read-only mode for supplements. It disables every view in the window, then re-enables only
     * save-next (retitled for review), the network commit button and the back icon; it also hides
     * the combo selector, retitles the screen and adds the device action.
     */
    private void unEnabled() {
        ViewUtils.setEnabledRecursive(getWindow().getDecorView(), false);
        payRateAdapter.setCanAdd(false);
        saveNextButton.setEnabled(true);
        saveNextButton.setText("提交审核");
        commitNetButton.setEnabled(true);
        actionBar.getLeftImageView().setEnabled(true);
        selectRateText.setVisibility(View.GONE);
        actionBar.getTitleTextView().setText("商户资料补充");
        showDeviceBtn();
    }
}
