/*
 * Runs the second step of merchant onboarding. It gathers license, ID and shop photos, the
 * address, an MCC category and validity dates, checks them, and saves them through saveStepTwo. A
 * photo tap sets currentImgSel and the file goes out via onImagePath. Success and then
 * uploadYsImgSuc store the resulting URL in map under that slot, and sometimes start a recognition
 * call whose answer comes back through showDoubleIdData, showBackIdData or showBusinessData. Next
 * chains checkAuthInputs, local name checks, validator.validate(), onValidationSucceeded, an
 * optional SMS check, postSave and showAuthSuccess. With netType 2 the screen becomes an update
 * form whose editable parts follow the audit map in infos.
 */
package com.taldalix.taldalix_agent.activity.home.auth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dao.DaoSession;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.taldalix.taldalix_agent.BaseApc;
import com.taldalix.taldalix_agent.FaceLicenseConfig;
import com.taldalix.taldalix_agent.FaceLivenessExpActivity;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseUploadActivity;
import com.taldalix.taldalix_agent.activity.home.DevicesTypeActivity;
import com.taldalix.taldalix_agent.activity.home.LocationActivity;
import com.taldalix.taldalix_agent.activity.home.MccActivity;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.constant.CardTypeEnum;
import com.taldalix.taldalix_agent.constant.RegexConstants;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.model.CityBean;
import com.taldalix.taldalix_agent.model.DoubleIdCardBean;
import com.taldalix.taldalix_agent.model.ImageBean;
import com.taldalix.taldalix_agent.model.JuHeBusinessBean;
import com.taldalix.taldalix_agent.model.MccBigBean;
import com.taldalix.taldalix_agent.model.MccSmallBean;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.persenter.CityPickerPresenter;
import com.taldalix.taldalix_agent.persenter.AuthTwoPresenter;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.utils.LocationHelper;
import com.taldalix.taldalix_agent.utils.FeatureFlags;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.ViewUtils;
import com.taldalix.taldalix_agent.view.VerificationCodeTimer;
import com.taldalix.taldalix_agent.view.ChineseRemoveWatcher;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import log.AppLogger;
import router.ActivityJumper;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import event.MerInfoFinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

public class AuthTwoActivity extends BaseUploadActivity<AuthTwoPresenter> implements Validator.ValidationListener {
    /**
     * Static, so every instance shares one list. initFace clears it and adds seven actions, then
     * setFaceConfig shuffles it in place and hands the SDK a view of its first three entries.
     */
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    /**
     * Passed unchanged to setLivenessRandom in setFaceConfig.
     */
    public static boolean isLivenessRandom = false;
    /**
     * Read from the add_merchant_type extra with default 1. The value 2 turns on update handling
     * in initData, the company radio listener, uploadYsImgSuc and postSave.
     */
    public int netType;
    /**
     * Taken from BaseApc in initData and then passed to loadStepData, getMerchantName and
     * saveStepTwo, so those calls expect initData to have run first.
     */
    public DaoSession daoSession;
    public TextView tvNetInfoError;
    public SimpleActionBar actionBar;
    public LinearLayout llBusinessImage;
    public LinearLayout llBusinessInfo;
    public FrameLayout flUploadBusiness;
    @NotEmpty(message = "请输入详细地址")
    public EditText etDetailAddress;

    /**
     * Turns a date written with the Chinese year, month and day marks into a dash-separated one.
     * The day mark is removed, a trailing month or year mark is cut, and the remaining year and
     * month marks become dashes. For example 2020年1月5日 becomes 2020年1月5 and then 2020-1-5, while
     * 2020年1月 becomes 2020年1 and then 2020-1. Numbers are not zero-padded, and a null date throws
     * at the first replaceAll.
     */
    public static String formatChineseDate(String date) {//日期格式转换
        String result = date.replaceAll("[日]", "");
        if (result.endsWith("月")) {
            result = result.substring(0, result.length() - 1);
        }
        if (result.endsWith("年")) {
            result = result.substring(0, result.length() - 1);
        }
        // The character class also matches a comma, so any comma in the input becomes a dash as
        // well.
        result = result.replaceAll("[年,月]", "-");
        return result;
    }

    /**
     * The two license dates are only filled by the date picker or by showBusinessData, so leaving
     * either empty blocks validation with its own message.
     */
    @NotEmpty(message = "请选择营业执照有效期结束日期")
    public TextView tvSelectValidTime;
    @NotEmpty(message = "请选择营业执照有效期开始日期")
    public TextView tvSelectValidTimeStart;
    public EditText etBusinessNo;
    public RadioGroup rgSelectCompany;
    public FrameLayout flIdcardFrontImage;
    public FrameLayout flImgIdcardVerso;
    public FrameLayout flIdcardHandImage;
    public FrameLayout flInnerShopImage;
    public FrameLayout flCollectMoneyImage;
    public FrameLayout flDoorImage;
    public FrameLayout flDoorInhandImage;
    public FrameLayout fl_mer_agree;
    @NotEmpty(message = "请选择mcc行业编码")
    public TextView tvSelectMcc;
    /**
     * The ID dates can also be filled by showBackIdData. The end date is read again in
     * onValidationSucceeded for the expiry rules.
     */
    @NotEmpty(message = "请选择身份证有效期结束日期")
    public TextView tvIdCardTime;
    @NotEmpty(message = "请选择身份证有效期开始日期")
    public TextView tvIdCardTimeStart;
    //商户名称
    public EditText etBusinessName;
    /**
     * Filled with comma-joined province, city and district names by the city picker listener in
     * initData.
     */
    @NotEmpty(message = "请选择市/县/区")
    public TextView tvSelectAddress;
    //商户经营地址
    public ChineseRemoveWatcher etDetailAddressWatcher;
    @NotEmpty(message = "请输入法人姓名")
    public EditText etRealName;
    @NotEmpty(message = "请输入法人手机号")
    public EditText etRealPhone;
    @NotEmpty(message = "请输入法人身份证号")
    public EditText etIdcardNo;
    public RadioGroup rgSelectLegalName;
    public RadioGroup rgSelectJoinActive;
    public TextView tvBusinessTitle;
    public RadioGroup rgMerAgreement;
    public RadioButton cbNot;
    public LinearLayout llPaper;
    public RadioButton cbPaper;
    public RadioButton cbHttp;
    public LinearLayout llHttp;
    public EditText etCodePhone;
    public EditText etCode;
    public TextView tvRed;
    public TextView tvSendCode;
    public LinearLayout llSmsCode;
    public LinearLayout llAgreement;
    public FrameLayout flAgreement1;
    public FrameLayout flAgreement2;
    public Button btnNextStep;
    public ScrollView entryScroll;
    public ImageView ivUploadBusiness;
    public ImageView ivIdcardFrontImage;
    public ImageView ivIdcardBackImage;
    public TextView tvDoorIdcardBackImage;
    public ImageView ivDoorIdcardHandImage;
    public ImageView ivDoorLicenseInhandImage;
    public ImageView ivInnerShopImage;
    public ImageView iv_mer_agree;
    public ImageView ivCollectMoneyImage;
    public ImageView ivDoorImage;
    public ImageView ivAgreement1;
    public ImageView ivAgreement2;

    public ImageView ivBaseInfo;//基本信息
    public ImageView ivBusinessInfo;//营业执照
    public ImageView ivAccInfo;//结算信息
    public TextView tvBaseInfo;
    public TextView tvBusinessInfo;
    public TextView tvAccInfo;

    public ImageView ivHeader;
    public ConstraintLayout clHeader;

    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, String> map = new HashMap<>();
    /**
     * Keyed by URL. Each entry holds the current location address, the upload time as yyyy-MM-dd
     * HH:mm:ss and the type string given to uploadYsImgSuc.
     */
    public HashMap<String, ImageBean> imageBeanMap = new HashMap<>();
    /**
     * The three MCC values are set together from MccActivity's 1003 result. The category picker in
     * showMccBig sets only mccMoldCode, and clears mccCode when the category changes.
     */
    public String mccMoldCode = "";
    public String mccCode = "";
    /**
     * An empty mccType stops onValidationSucceeded with a prompt to pick the MCC again.
     */
    public String mccType = "";
    /**
     * Starts as "1". rgSelectLegalName switches it between "1" and "0", and saveStepTwo receives
     * it unchanged.
     */
    public String isLegalPerson = "1";
    /**
     * From the NET_AUTH_CODE_TYPE extra with default 0. Only the value 1 adds the etCodePhone
     * watcher and the device button.
     */
    public int authCode;
    public TextView tvSelectMccBig;
    /**
     * Filled only on the first showMccBig call, when the picker is built over this same list.
     */
    public List<MccBigBean> optionItemsOne = new ArrayList<>();
    /**
     * Holds the image slot the user last tapped. The upload result arrives later through Success
     * and uploadYsImgSuc, and both route by this value. matPic sets it to 7 for the face capture.
     */
    public int currentImgSel = 0;
    public LinearLayout llJoinActive;
    public RadioGroup rgSingInfo;
    public LinearLayout llSingInfo;
    public LinearLayout llLegalName;

    public TextView tvSpAgreementTip;
    public LinearLayout llSpecificAgreement;

    public List<CityBean> options1Items = new ArrayList<>();
    public List<List<CityBean>> options2Items = new ArrayList<>();
    public List<List<List<CityBean>>> options3Items = new ArrayList<>();
    /**
     * Created in initData and tied to the activity lifecycle. A tap on tv_select_address calls
     * showDefault on it, and its listener writes the chosen codes and names.
     */
    CityPickerPresenter addressUtil;
    /**
     * Province, city and district codes from the last city-picker choice; they stay null until a
     * choice is made.
     */
    public String merProvinceCode;
    public String merCityCode;
    public String merDistrictCode;
    /**
     * True only after rb_xiaowei_business is checked. It hides the license sections, skips the
     * name and license-number checks on Next, changes update-mode locking, and is passed on to the
     * next screen as the xiaowei extra.
     */
    public boolean isXiaoWei;
    public TextView tvCardType;

    /**
     * SFZ by default. With SFZ the number must pass the 18-digit ID check and the expiry rules;
     * any other type only needs a non-empty number.
     */
    public CardTypeEnum cardType = CardTypeEnum.SFZ;
    /**
     * Parent merchant id from the intent. When it is present, llSingInfo is shown, and rbSingNo
     * loads that merchant's data.
     */
    public String pMerchantId;
    /**
     * Set by spAgreementMust; when true, the cbNot option is hidden.
     */
    public boolean spAgreementMust = false;

    /**
     * These private references point at the same views bound earlier in bindUI. They are used only
     * to wire clicks into onClick.
     */
    private View mFlUploadBusiness;//上传执照
    private View mFlIdcardFrontImage;
    private View mFlIdcardHandImage;
    private View mFlImgIdcardVerso;
    private View mFlInnerShopImage;
    private View mFlMerAgree;
    private View mFlCollectMoneyImage;
    private View mFlDoorImage;
    private View mFlDoorInhandImage;
    private View mFlAgreement1;
    private View mFlAgreement2;
    private View mTvSelectMccBig;
    private View mTvSelectMcc;
    private View mTvSelectValidTimeStart;
    private View mTvSelectValidTime;
    private View mTvIdCardTime;
    private View mTvIdCardTimeStart;
    private View mTvSelectAddress;
    private View mIvAddress;
    private View mLlCardType;
    private View mTvSendCode;
    private View mBtnNextStep;
    /**
     * Reason lines for audit entries "1", "2" and "3". unEnabled fills and shows one when that
     * entry is in error.
     */
    public TextView tv_reason_type1, tv_reason_type2, tv_reason_type3;
    /**
     * Audit map from the reason_key extra in update mode. setUpdateUi and unEnabled call
     * getAuditDesc() on it directly and read keys "1" to "6", so update mode needs this extra.
     */
    MerchantBean.AuditDescMap infos;

    @Override
    public int getLayoutId() {

        return R.layout.activity_auth_two;
    }

    @Override
    public AuthTwoPresenter newP() {
        return new AuthTwoPresenter();
    }

    /**
     * Built in initData over this activity's annotated fields. The Next button calls validate() on
     * it.
     */
    public Validator validator;
    /**
     * Replaced by initValidTime on every date tap, so the picker that is shown writes into the
     * field that was just tapped.
     */
    public TimePickerView build;
    /**
     * Counts down one minute in one-second steps on tvSendCode. showMsgCode starts it once a code
     * has been sent.
     */
    public VerificationCodeTimer timerCount;
    public String tempIdCard;
    /**
     * Compared with etCodePhone by the authCode 1 watcher: any difference makes llSmsCode visible,
     * and equal text hides it.
     */
    public String tempCodePhone;
    /**
     * When true, onValidationSucceeded passes the phone and code to checkSmsCode instead of
     * calling postSave. initData sets it to false in update mode.
     */
    public boolean needCheckMsgCode = false;
    /**
     * When false, the xiaowei branch of postSave goes straight to showAuthSuccess without
     * checkWhiteList.
     */
    public boolean needCheckFace = false;

    /**
     * Builds a year-month-day picker bound to one TextView and writes the chosen day as
     * yyyy-MM-dd. It opens on today and cannot be dismissed by tapping outside. onClick must call
     * this before build.show(), because build holds the picker for whichever field was tapped
     * last.
     */
    private void initValidTime(final TextView target) {
        // 时间选择器
        Calendar selectedDate = Calendar.getInstance();
        build = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                target.setText(time);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("长期有效")
                .setOutSideCancelable(false)
                .setSubmitColor(getResources().getColor(R.color.mainColor))
                .setCancelColor(getResources().getColor(R.color.mainColor))
                .setDate(selectedDate)
                .setLayoutListener(v -> {
                    // In the layout listener the end-date fields receive the text 长期. The two
                    // start-date fields refuse it with a toast instead, because a start date
                    // cannot be open-ended.
                    if (target.getId() != tvSelectValidTimeStart.getId() && target.getId() != tvIdCardTimeStart.getId()) {
                        target.setText("长期");
                    } else {
                        com.blankj.utilcode.util.ToastUtils.showShort("开始日期不能选择长期");
                    }
                }).build();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        netType = getIntent().getIntExtra("add_merchant_type", 1); // 1 新增，2更新
        pMerchantId = getIntent().getStringExtra("pMerchantId");
        authCode = getIntent().getIntExtra("NET_AUTH_CODE_TYPE", 0);
        ViewUtils.showRequiredMark(tvRed);

        // A parent merchant id offers the choice between entering fresh data and copying the
        // parent's.
        if (!TextUtils.isEmpty(pMerchantId)) {
            llSingInfo.setVisibility(View.VISIBLE);
        }
        // ReportDesc, when given, is shown in tvNetInfoError above the form.
        String desc = getIntent().getStringExtra("ReportDesc");
        if (!TextUtils.isEmpty(desc)) {
            tvNetInfoError.setText(desc);
            tvNetInfoError.setVisibility(View.VISIBLE);
        }
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The same watcher object is kept in a field so showBusinessData can turn it off and on
        // again.
        etDetailAddressWatcher = new ChineseRemoveWatcher(etDetailAddress, RegexConstants.punctuationPattern);
        etDetailAddress.addTextChangedListener(etDetailAddressWatcher);

        // Shows the detail block for the chosen agreement option: cb_not hides both blocks,
        // cb_paper shows llPaper, and cb_http shows llHttp.
        rgMerAgreement.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.cb_not:
                    llPaper.setVisibility(View.GONE);
                    llHttp.setVisibility(View.GONE);
                    break;
                case R.id.cb_paper:
                    llPaper.setVisibility(View.VISIBLE);
                    llHttp.setVisibility(View.GONE);
                    break;
                case R.id.cb_http:
                    llPaper.setVisibility(View.GONE);
                    llHttp.setVisibility(View.VISIBLE);
                    break;
            }
        });

        // Every edit of the legal-person phone is copied into etCodePhone, so the SMS target
        // follows it unless edited by hand afterwards.
        etRealPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etCodePhone.setText(s);
            }
        });
        // Only with authCode 1 does a changed SMS phone reveal the code row. The check runs on
        // each edit, including the edits copied over from etRealPhone.
        if (authCode == 1) {
            etCodePhone.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String curCodePhone = etCodePhone.getText().toString();
                    if (!TextUtils.equals(tempCodePhone, curCodePhone)) {
                        llSmsCode.setVisibility(View.VISIBLE);
                    } else {
                        llSmsCode.setVisibility(View.GONE);
                    }
                }
            });
        }
        // The DAO session has to be set before loadStepData, which receives it.
        daoSession = BaseApc.getInstance().getDaoSession();
        getP().loadStepData(daoSession);

        // Update mode reads the audit map and locks fields through setUpdateUi. The EventBus
        // registration and the close action below apply only to new entries.
        if (netType == 2) {//商戶信息更新
            getIntent().getStringExtra("merchantId");
            infos = (MerchantBean.AuditDescMap) getIntent().getSerializableExtra("reason_key");
            setUpdateUi(infos);
            needCheckMsgCode = false;
        } else {
            // Registering lets merInfoFinish receive MerInfoFinishEvent. The close action posts
            // that event, so this screen and any other registered subscriber finish together.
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

        // 对公，对私，小微企业
        rgSelectCompany.setOnCheckedChangeListener((group, checkedId) -> {
            // Both license types show the license sections. Xiaowei hides them and drops the
            // optional note from the door-with-ID label. isXiaoWei is set inside each case before
            // the update-mode block below reads it.
            switch (checkedId) {
                case R.id.rb_business:
                    onOperBus(true);
                    isXiaoWei=false;
                    showBusinessViews();
                    tvBusinessTitle.setText("营业执照信息");
                    tvDoorIdcardBackImage.setText("点击上传手持身份证\n在店门口合照(非必填)");
                    break;
                case R.id.rb_unity_business:
                    onOperBus(false);
                    isXiaoWei=false;
                    showBusinessViews();
                    tvBusinessTitle.setText("营业执照信息");
                    tvDoorIdcardBackImage.setText("点击上传手持身份证\n在店门口合照(非必填)");
                    break;
                case R.id.rb_xiaowei_business:
                    onOperBus(true);
                    hideBusinessViews();
                    isXiaoWei=true;
                    tvBusinessTitle.setText("基本信息");
                    tvDoorIdcardBackImage.setText("点击上传手持身份证\n在店门口合照");
                    break;
            }
            // In update mode, switching to xiaowei relocks the screen through unEnabled, while the
            // other types re-enable every view in the window.
            if (netType == 2) {
                if (isXiaoWei) {
                    unEnabled(infos);
                } else {
                    ViewUtils.setEnabledRecursively(getWindow().getDecorView(), true);
                }
            }

        });
        // Maps the two legal-name choices to "1" and "0" for saveStepTwo.
        rgSelectLegalName.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_business_yes:
                    isLegalPerson = "1";
                    break;
                case R.id.rb_business_no:
                    isLegalPerson = "0";
                    break;
            }
        });

        rgSingInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Restarts this activity with the same extras and no transition, then finishes
                    // the current one. The result is a fresh copy of the form with none of the
                    // entered data.
                    case R.id.rbSingYes://直接选择
                        Bundle extras = getIntent().getExtras();
                        ActivityUtils.startActivity(extras, AuthTwoActivity.class);
                        overridePendingTransition(0, 0);
                        finish();
                        break;
                    // Loads the parent merchant's data through loadMerchantInfo, using the
                    // pMerchantId extra.
                    case R.id.rbSingNo://复制上级信息
                        String pMerchantId = getIntent().getStringExtra("pMerchantId");
                        getP().loadMerchantInfo(pMerchantId);
                        break;
                }
            }
        });
        // Face SDK setup runs before the location setup, which can end the activity if permission
        // is refused or no fix is obtained.
        initFace();

        initLocat();

        // 实例CityPickerPresenter
        addressUtil = new CityPickerPresenter(this, bindToLifecycle());
        // Saves the chosen codes and names in SPUtils and shows the names. With province, city and
        // district codes A, B and C, the saved code string is A,B,C under step_two_address_code.
        addressUtil.setOnCitySelectedListener(new CityPickerPresenter.OnCitySelectedListener() {
            @Override
            public void onCitiesSelected(CityBean province, CityBean city, CityBean district) {
                merProvinceCode = province.getCode();
                merCityCode = city.getCode();
                merDistrictCode = district.getCode();

                String tempCode = merProvinceCode + "," + merCityCode + "," + merDistrictCode;
                SPUtils.getInstance().put("step_two_address_code", tempCode.trim());

                StringBuilder addressStr = new StringBuilder();
                addressStr.append(province.getPickerViewText()).append(",");
                addressStr.append(city.getPickerViewText()).append(",");
                addressStr.append(district.getPickerViewText());

                SPUtils.getInstance().put("step_two_address", addressStr.toString().trim());
                tvSelectAddress.setText(addressStr.toString());
            }
        });
        // The validator scans this activity's annotated fields and reports back to this class as
        // its listener.
        validator = new Validator(this);
        validator.setValidationListener(this);

        // 60 * 1000 ms in total with a 1000 ms tick gives sixty one-second steps.
        timerCount = new VerificationCodeTimer(tvSendCode, 60 * 1000, 1000); // 设置一分钟
        // FOCUS_BEFORE_DESCENDANTS on a focusable ScrollView, plus requestFocusFromTouch on every
        // touch, lets the ScrollView take focus ahead of its EditText children.
        entryScroll.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);//处理ScrollView子控件抢夺焦点
        entryScroll.setFocusable(true);
        entryScroll.setFocusableInTouchMode(true);
        entryScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so normal scrolling still happens.
                v.requestFocusFromTouch();
                return false;
            }
        });
        // Role, channel and authCode changes run after the mode setup. With authCode 1,
        // showDeviceBtn therefore replaces the close action that new entries set up above.
        updateIntNetType();
        getP().queryProtocolStatus();
    }

    /**
     * Hides the join-active section for TYPE_JXYZ, or for any role whose isHindJoinActive is true.
     * It swaps the header image on the yz channel, and with authCode 1 turns the right action into
     * the device button.
     */
    private void updateIntNetType() {
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_JXYZ || UserSession.getUser().getUserRole().isHindJoinActive()) {
            llJoinActive.setVisibility(View.GONE);
        }
        if (FeatureFlags.isYzChannel()) {
            ivHeader.setImageResource(R.mipmap.step_two_yz);
        }
        if (authCode == 1) {
            showDeviceBtn();
        }
    }

    // 准备活体动作列表并初始化人脸SDK
    private void initFace() {
        // Clearing first keeps the static list at exactly seven entries across repeated launches
        // of this screen.
        livenessList.clear();
        livenessList.add(LivenessTypeEnum.Eye);
        livenessList.add(LivenessTypeEnum.Mouth);
        livenessList.add(LivenessTypeEnum.HeadUp);
        livenessList.add(LivenessTypeEnum.HeadDown);
        livenessList.add(LivenessTypeEnum.HeadLeft);
        livenessList.add(LivenessTypeEnum.HeadRight);
        livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
        initLib();
    }

    /**
     * Initializes the face SDK with the license id and file name from FaceLicenseConfig, then
     * applies setFaceConfig to the SDK's current config.
     */
    private void initLib() {
        FaceSDKManager.getInstance().initialize(this, FaceLicenseConfig.licenseId,
                FaceLicenseConfig.licenseFileName);
        setFaceConfig();
    }

    /**
     * 初始化传参数
     */
    private void setFaceConfig() {
        // Edits the SDK's current config object and writes it back with setFaceConfig at the end.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 修改活体动作，据需求设置
        Collections.shuffle(livenessList);
        // After the shuffle, the first three of the seven actions are used, so each setup picks
        // three distinct actions in random order, such as Mouth, HeadLeft and Eye. subList returns
        // a view on the static list.
        config.setLivenessTypeList(livenessList.subList(0, 3));
        // 修改活体动作是否随机,根据需求设置
        config.setLivenessRandom(isLivenessRandom);
        //设置照片模糊度阈值
        config.setBlurnessValue(0.5f);
        //设置照片亮度阈值
        config.setBrightnessValue(40f);
        config.setCropFaceValue(400);
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        //设置人脸检测最小阈值
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        //设置照片遮挡阈值
        config.setOcclusionValue(0.5f);
        //设置是否进行质量检测
        config.setCheckFaceQuality(true);
        config.setFaceDecodeNumberOfThreads(2);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }


    /**
     * Hides the license image and license info blocks for xiaowei merchants; showBusinessViews
     * shows them again.
     */
    public void hideBusinessViews() {
        llBusinessImage.setVisibility(View.GONE);
        llBusinessInfo.setVisibility(View.GONE);
    }

    public void showBusinessViews() {
        llBusinessImage.setVisibility(View.VISIBLE);
        llBusinessInfo.setVisibility(View.VISIBLE);
    }

    private void onOperBus(boolean b)
    {
        if (b) {
            llLegalName.setVisibility(View.GONE);
        } else {
            llLegalName.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the right action into the device entry, which opens DevicesTypeActivity with type 3
     * and this screen's extras. It is called for authCode 1 and from unEnabled in update mode.
     */
    private void showDeviceBtn() {
        actionBar.getRightTextView().setText("设备");
        actionBar.getRightTextView().setEnabled(true);
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.getRightTextView().setOnClickListener(v -> {
            ActivityJumper.from(context).target(DevicesTypeActivity.class)
                    .put("type", 3)
                    .putExtras(getIntent().getExtras())
                    .start();
        });
    }

    /**
     * True only for a non-null audit entry whose status is the string "2" or "4". A missing entry
     * counts as no error.
     */
    private boolean isErrow(MerchantBean.AuditDescBean audit_status1) {
        return audit_status1 != null && (TextUtils.equals(audit_status1.getAudit_status(), "2") || TextUtils.equals(audit_status1.getAudit_status(), "4"));
    }

    /**
     * Locks fields through unEnabled, retitles the bar and flags the step icons. Errors in entries
     * 1 to 3 mark the license step wrong, and errors in entries 4 to 6 mark the settlement step.
     * For example, entry 5 with status "4" changes only ivAccInfo.
     */
    private void setUpdateUi(MerchantBean.AuditDescMap infos) {
        unEnabled(infos);
        actionBar.getTitleTextView().setText("商户资料补充");
        tvBusinessInfo.setTextColor(getResources().getColor(R.color.black));
        if (isErrow(infos.getAuditDesc().get("1")) || isErrow(infos.getAuditDesc().get("2")) || isErrow(infos.getAuditDesc().get("3"))) {
            ivBusinessInfo.setImageResource(R.mipmap.icon_wrong);
        }
        if (isErrow(infos.getAuditDesc().get("4")) || isErrow(infos.getAuditDesc().get("5")) || isErrow(infos.getAuditDesc().get("6"))) {
            ivAccInfo.setImageResource(R.mipmap.icon_wrong);
        }
    }


    /**
     * With isXiaoWei, the whole window is disabled except the company radio group; otherwise
     * nothing is disabled here. Next, back and the device action stay usable either way. Each of
     * entries 1, 2 and 3 that is in error re-enables its own frames and shows its failure text
     * after the 原因： prefix.
     */
    private void unEnabled(MerchantBean.AuditDescMap infos) {
        if (isXiaoWei) {
            ViewUtils.setEnabledRecursively(getWindow().getDecorView(), false);
            ViewUtils.setEnabledRecursively(rgSelectCompany, true);
        }
        btnNextStep.setEnabled(true);
        actionBar.getLeftImageView().setEnabled(true);
        showDeviceBtn();
        // Entry 1 covers the shop, cashier, door, hand-held license and agreement photos.
        if (isErrow(infos.getAuditDesc().get("1"))) {

            flInnerShopImage.setEnabled(true);
            flDoorImage.setEnabled(true);
            flCollectMoneyImage.setEnabled(true);
            flDoorInhandImage.setEnabled(true);
            flAgreement1.setEnabled(true);
            flAgreement2.setEnabled(true);
            tv_reason_type1.setText("原因：" + infos.getAuditDesc().get("1").getAudit_fail_desc());
            tv_reason_type1.setVisibility(View.VISIBLE);
        }
        // Entry 2 covers the business-license upload frame.
        if (isErrow(infos.getAuditDesc().get("2"))) {

            flUploadBusiness.setEnabled(true);
            tv_reason_type2.setText("原因：" + infos.getAuditDesc().get("2").getAudit_fail_desc());
            tv_reason_type2.setVisibility(View.VISIBLE);
        }
        // Entry 3 covers the ID front, ID back and hand-held ID frames.
        if (isErrow(infos.getAuditDesc().get("3"))) {
            flIdcardFrontImage.setEnabled(true);
            flImgIdcardVerso.setEnabled(true);
            flIdcardHandImage.setEnabled(true);
            tv_reason_type3.setText("原因：" + infos.getAuditDesc().get("3").getAudit_fail_desc());
            tv_reason_type3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a wait dialog and uploads the local file under a random UUID name with a .png suffix.
     * currentImgSel must already name the target slot, because Success routes by it.
     */
    @Override
    protected void onImagePath(String imagePath) {
        WaitDialog.show(this, "载入中...");
        mAlOSSUtils.upload(UUID.randomUUID() + ".png", imagePath);
    }

    /**
     * Opens the face capture screen with request 1002 and selects slot 7. The returned photo is
     * then uploaded and compared with the ID front in uploadYsImgSuc.
     */
    public void matPic() {
        currentImgSel = 7;
        Intent intent = new Intent(context, FaceLivenessExpActivity.class);
        startActivityForResult(intent, 1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1001:
                    String address = data.getStringExtra("addressName");
                    etDetailAddress.setText(address);
                    break;

                case 1002:
                    WaitDialog.show(this, "对比中");
                    String path = data.getStringExtra("path");
                    if (!TextUtils.isEmpty(path)) {
                        // A non-empty path is uploaded through onImagePath while currentImgSel is
                        // still 7 from matPic.
                        onImagePath(path);
                    }
                    LogUtils.i(path);
                    break;
                case 1003:
                    // MccActivity returns the category and subcategory together, so both labels
                    // and all three MCC fields are replaced at once.
                    MccSmallBean mccSmallBean = data.getParcelableExtra("mccBean");
                    mccMoldCode = mccSmallBean.getMccMoldCode();
                    tvSelectMccBig.setText(mccSmallBean.getMccMoldDesc());
                    mccCode = mccSmallBean.getMccCode();
                    mccType = mccSmallBean.getMccType();

                    tvSelectMcc.setText(mccSmallBean.getMccTypeDesc());
                    break;
            }
        }

    }

    /**
     * Called on the main thread when MerInfoFinishEvent is posted, and closes this step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void merInfoFinish(MerInfoFinishEvent event) {
        finish();
    }

    /**
     * Fills the name and ID number from the recognition result for the ID front.
     */
    public void showDoubleIdData(DoubleIdCardBean.DataBean data) {//结果回调
        etRealName.setText(data.getCustName());
        etIdcardNo.setText(data.getCustCertNo());
    }

    /**
     * Splits the validity text at the dash, reads each part as yyyyMMdd and shows it as
     * yyyy-MM-dd; an end part containing 长 becomes 长期. A missing part or a parse error is caught,
     * and the user is asked to pick the dates by hand.
     */
    public void showBackIdData(DoubleIdCardBean.DataBean data) {
        try {
            String[] split = data.getValiditydate().split("-");
            Date parse = DateUtils.parse2(split[0], "yyyyMMdd");
            tvIdCardTimeStart.setText(DateUtils.format2(parse, "yyyy-MM-dd"));
            if (split[1].contains("长")) {
                tvIdCardTime.setText("长期");
            } else {
                Date parse1 = DateUtils.parse2(split[1], "yyyyMMdd");
                tvIdCardTime.setText(DateUtils.format2(parse1, "yyyy-MM-dd"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            com.blankj.utilcode.util.ToastUtils.showShort("识别错误，请手动选择身份证有效期");
        }
    }

    /**
     * Rejects recognition results whose isSgle flag does not fit the chosen company type:
     * rb_unity_business needs isSgle true, and rb_business needs it false. Otherwise it fills the
     * name, license number and address.
     */
    public void showBusinessData(JuHeBusinessBean bean) {
        JuHeBusinessBean.DataBean data = bean.getData();
        if (rgSelectCompany.getCheckedRadioButtonId() == R.id.rb_unity_business && !data.isSgle()) {
            com.blankj.utilcode.util.ToastUtils.showShort("营业执照类型不正确,请上传个体营业执照");
            return;
        }
        if (rgSelectCompany.getCheckedRadioButtonId() == R.id.rb_business && data.isSgle()) {
            com.blankj.utilcode.util.ToastUtils.showShort("营业执照类型不正确,请上传企业营业执照");
            return;
        }
        etBusinessName.setText(data.getCompanyname());
        etBusinessNo.setText(data.getSocialcreditcode());
        // The watcher is off only for this write, so later typing in the address field is filtered
        // again.
        etDetailAddressWatcher.setEnabled(false);
        etDetailAddress.setText(data.getCompanyaddr());
        etDetailAddressWatcher.setEnabled(true);
        String est = data.getEstablishdate();
        String end = data.getExpiredate();
        LogUtils.e(end);
        // Each date is filled only when present and free of 无 and 永, and it goes through
        // formatChineseDate first.
        if (!TextUtils.isEmpty(est) && !est.contains("无") && !est.contains("永")) {
            tvSelectValidTimeStart.setText(formatChineseDate(est));
        }
        if (!TextUtils.isEmpty(end) && !end.contains("无") && !end.contains("永")) {
            tvSelectValidTime.setText(formatChineseDate(end));
        }
    }

    /**
     * Binds every view field, then routes clicks from the image frames, pickers, send-code and
     * Next into onClick. initData reads these fields, so this binding has to come first.
     */
    @Override
    public void bindUI(View inflate) {
        tvNetInfoError = (TextView) inflate.findViewById(R.id.tv_net_info_error);
        btnNextStep = (Button) inflate.findViewById(R.id.btn_next_step);
        ivUploadBusiness = (ImageView) inflate.findViewById(R.id.iv_upload_business);
        ivIdcardFrontImage = (ImageView) inflate.findViewById(R.id.iv_idcard_front_image);//身份证正面
        ivIdcardBackImage = (ImageView) inflate.findViewById(R.id.iv_idcard_back_image);//身份证反面
        tvDoorIdcardBackImage = (TextView) inflate.findViewById(R.id.tv_door_idcard_hand_image);
        ivDoorIdcardHandImage = (ImageView) inflate.findViewById(R.id.iv_door_idcard_hand_image);
        ivDoorLicenseInhandImage = (ImageView) inflate.findViewById(R.id.iv_door_license_inhand_image);
        entryScroll = (ScrollView) inflate.findViewById(R.id.entryScroll);
        tvSelectMccBig = (TextView) inflate.findViewById(R.id.tv_select_mcc_big);//mcc行业编码一级
        tvSelectMcc = (TextView) inflate.findViewById(R.id.tv_select_mcc);//mcc行业编码二级
        tvSelectValidTimeStart = (TextView) inflate.findViewById(R.id.tv_select_valid_time_start);
        tvSelectValidTime = (TextView) inflate.findViewById(R.id.tv_select_valid_time);
        ivInnerShopImage = (ImageView) inflate.findViewById(R.id.iv_inner_shop_image);
        iv_mer_agree = (ImageView) inflate.findViewById(R.id.iv_mer_agree);
        ivCollectMoneyImage = (ImageView) inflate.findViewById(R.id.iv_collect_money_image);
        ivDoorImage = (ImageView) inflate.findViewById(R.id.iv_door_image);
        tvIdCardTimeStart = (TextView) inflate.findViewById(R.id.tv_id_card_time_start);
        tvIdCardTime = (TextView) inflate.findViewById(R.id.tv_id_card_time);
        etBusinessName = (EditText) inflate.findViewById(R.id.et_business_name);//商户名称
        etBusinessNo = (EditText) inflate.findViewById(R.id.et_business_no);//执照编号
        tvSelectAddress = (TextView) inflate.findViewById(R.id.tv_select_address);//地址
        etDetailAddress = (EditText) inflate.findViewById(R.id.et_detail_address);//详细地址
        etRealName = (EditText) inflate.findViewById(R.id.et_real_name);
        etRealPhone = (EditText) inflate.findViewById(R.id.et_real_phone);//法人手机号
        etIdcardNo = (EditText) inflate.findViewById(R.id.et_idcard_no);//法人身份证号码
        rgSelectCompany = (RadioGroup) inflate.findViewById(R.id.rg_select_company);//对公、对私、小微
        rgSelectLegalName = (RadioGroup) inflate.findViewById(R.id.rg_select_legal_name);//法人姓名、非法人姓名
        rgSelectJoinActive = (RadioGroup) inflate.findViewById(R.id.rg_select_join_active);
        llJoinActive = (LinearLayout) inflate.findViewById(R.id.ll_join_active);
        llSingInfo = (LinearLayout) inflate.findViewById(R.id.llSingInfo);
        rgSingInfo = (RadioGroup) inflate.findViewById(R.id.rgSingInfo);
        llLegalName = (LinearLayout) inflate.findViewById(R.id.ll_legal_name);//法人基本信息
        tvBusinessTitle = (TextView) inflate.findViewById(R.id.tv_business_title);
        actionBar = (SimpleActionBar) inflate.findViewById(R.id.action_bar);
        llBusinessImage = (LinearLayout) inflate.findViewById(R.id.ll_business_image);
        llBusinessInfo = (LinearLayout) inflate.findViewById(R.id.ll_business_info);
        flUploadBusiness = (FrameLayout) inflate.findViewById(R.id.fl_upload_business);//上传营业执照
        flIdcardFrontImage = (FrameLayout) inflate.findViewById(R.id.fl_idcard_front_image);//身份证正面
        flImgIdcardVerso = (FrameLayout) inflate.findViewById(R.id.fl_img_idcard_verso);//身份证反面
        flIdcardHandImage = (FrameLayout) inflate.findViewById(R.id.fl_idcard_hand_image);
        flInnerShopImage = (FrameLayout) inflate.findViewById(R.id.fl_inner_shop_image);//店内正面照片
        fl_mer_agree = (FrameLayout) inflate.findViewById(R.id.fl_mer_agree);
        flCollectMoneyImage = (FrameLayout) inflate.findViewById(R.id.fl_collect_money_image);//收银台
        flDoorImage = (FrameLayout) inflate.findViewById(R.id.fl_door_image);//门头照
        flDoorInhandImage = (FrameLayout) inflate.findViewById(R.id.fl_door_inhand_image);
        flAgreement1 = (FrameLayout) inflate.findViewById(R.id.fl_agreement1);
        flAgreement2 = (FrameLayout) inflate.findViewById(R.id.fl_agreement2);
        llSpecificAgreement = (LinearLayout) inflate.findViewById(R.id.llSpecificAgreement);
        tvSpAgreementTip = (TextView) inflate.findViewById(R.id.tv_sp_agreement_tip);

        rgMerAgreement = (RadioGroup) inflate.findViewById(R.id.rg_mer_agreement);
        cbNot = (RadioButton) inflate.findViewById(R.id.cb_not);
        cbPaper = (RadioButton) inflate.findViewById(R.id.cb_paper);
        cbHttp = (RadioButton) inflate.findViewById(R.id.cb_http);
        llPaper = (LinearLayout) inflate.findViewById(R.id.ll_paper);
        llHttp = (LinearLayout) inflate.findViewById(R.id.ll_http);
        etCodePhone = (EditText) inflate.findViewById(R.id.et_code_phone);
        etCode = (EditText) inflate.findViewById(R.id.et_code);
        tvRed = (TextView) inflate.findViewById(R.id.tv_red);
        tvSendCode = (TextView) inflate.findViewById(R.id.tv_send_code);
        llSmsCode = (LinearLayout) inflate.findViewById(R.id.ll_sms_code);
        llAgreement = (LinearLayout) inflate.findViewById(R.id.ll_agreement);
        ivAgreement1 = (ImageView) inflate.findViewById(R.id.iv_agreement1);
        ivAgreement2 = (ImageView) inflate.findViewById(R.id.iv_agreement2);
        ivBaseInfo = (ImageView) inflate.findViewById(R.id.iv_base_info);//基本信息
        ivBusinessInfo = (ImageView) inflate.findViewById(R.id.iv_business_info);//营业执照
        ivAccInfo = (ImageView) inflate.findViewById(R.id.iv_acc_info);//结算信息
        tvBaseInfo = (TextView) inflate.findViewById(R.id.tv_base_info);
        tvBusinessInfo = (TextView) inflate.findViewById(R.id.tv_business_info);
        tvAccInfo = (TextView) inflate.findViewById(R.id.tv_acc_info);
        ivHeader = (ImageView) inflate.findViewById(R.id.iv_header);
        clHeader = (ConstraintLayout) inflate.findViewById(R.id.cl_header);
        tvCardType = (TextView) inflate.findViewById(R.id.tv_idcard_type);
        tv_reason_type1 = (TextView) inflate.findViewById(R.id.tv_reason_type1);
        tv_reason_type2 = (TextView) inflate.findViewById(R.id.tv_reason_type2);
        tv_reason_type3 = (TextView) inflate.findViewById(R.id.tv_reason_type3);

        mFlUploadBusiness = inflate.findViewById(R.id.fl_upload_business);//上传营业执照
        mFlIdcardFrontImage = inflate.findViewById(R.id.fl_idcard_front_image);//身份证正面
        mFlIdcardHandImage = inflate.findViewById(R.id.fl_idcard_hand_image);//手持身份证照片
        mFlImgIdcardVerso = inflate.findViewById(R.id.fl_img_idcard_verso);//身份证反面
        mFlInnerShopImage = inflate.findViewById(R.id.fl_inner_shop_image);//店内正面相片
        mFlMerAgree = inflate.findViewById(R.id.fl_mer_agree);//承诺书
        mFlCollectMoneyImage = inflate.findViewById(R.id.fl_collect_money_image);//收银台照片
        mFlDoorImage = inflate.findViewById(R.id.fl_door_image);//门头照片
        mFlDoorInhandImage = inflate.findViewById(R.id.fl_door_inhand_image);//手持营业执照照片
        mFlAgreement1 = inflate.findViewById(R.id.fl_agreement1);//拍照上传合作协议
        mFlAgreement2 = inflate.findViewById(R.id.fl_agreement2);//拍照上传合作协议
        mTvSelectMccBig = inflate.findViewById(R.id.tv_select_mcc_big);//行业或某分类
        mTvSelectMcc = inflate.findViewById(R.id.tv_select_mcc);//行业或某分类
        mTvSelectValidTimeStart = inflate.findViewById(R.id.tv_select_valid_time_start);//营业执照有效期
        mTvSelectValidTime = inflate.findViewById(R.id.tv_select_valid_time);//营业执照有效期
        mTvIdCardTime = inflate.findViewById(R.id.tv_id_card_time);//身份证有效期
        mTvIdCardTimeStart = inflate.findViewById(R.id.tv_id_card_time_start);//身份证有效期
        mTvSelectAddress = inflate.findViewById(R.id.tv_select_address);//省市区
        mIvAddress = inflate.findViewById(R.id.iv_address);//选择详细地址
        mLlCardType = inflate.findViewById(R.id.ll_card_type);//证件类型
        mTvSendCode = inflate.findViewById(R.id.tv_send_code);//发送验证码
        mBtnNextStep = inflate.findViewById(R.id.btn_next_step);//下一步

        // Every listener forwards to the single onClick, which tells the views apart by id.
        mFlUploadBusiness.setOnClickListener(v -> onClick(v));
        mFlIdcardFrontImage.setOnClickListener(v -> onClick(v));
        mFlIdcardHandImage.setOnClickListener(v -> onClick(v));
        mFlImgIdcardVerso.setOnClickListener(v -> onClick(v));
        mFlInnerShopImage.setOnClickListener(v -> onClick(v));
        mFlMerAgree.setOnClickListener(v -> onClick(v));
        mFlCollectMoneyImage.setOnClickListener(v -> onClick(v));
        mFlDoorImage.setOnClickListener(v -> onClick(v));
        mFlDoorInhandImage.setOnClickListener(v -> onClick(v));
        mFlAgreement1.setOnClickListener(v -> onClick(v));
        mFlAgreement2.setOnClickListener(v -> onClick(v));
        mTvSelectMccBig.setOnClickListener(v -> onClick(v));
        mTvSelectMcc.setOnClickListener(v -> onClick(v));
        mTvSelectValidTimeStart.setOnClickListener(v -> onClick(v));
        mTvSelectValidTime.setOnClickListener(v -> onClick(v));
        mTvIdCardTime.setOnClickListener(v -> onClick(v));
        mTvIdCardTimeStart.setOnClickListener(v -> onClick(v));
        mTvSelectAddress.setOnClickListener(v -> onClick(v));
        mIvAddress.setOnClickListener(v -> onClick(v));
        mLlCardType.setOnClickListener(v -> onClick(v));
        mTvSendCode.setOnClickListener(v -> onClick(v));
        mBtnNextStep.setOnClickListener(v -> onClick(v));
    }

    public OptionsPickerView pvOptions;

    /**
     * Dispatches by view id. Image frames set currentImgSel before starting an upload, so the
     * later result lands in the right slot.
     */
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_address:
                ActivityUtils.startActivityForResult(AuthTwoActivity.this, LocationActivity.class, 1001);
                break;


            // Slot 1 and the shop, door, agreement and hand-held slots go through uploadPhoto,
            // while the ID front and back use their own upload methods.
            case R.id.fl_upload_business://营业执照
                currentImgSel = 1;
                uploadPhoto();
                break;
            case R.id.fl_idcard_front_image://身份证正面
                currentImgSel = 2;
                uploadFrontImage();
                break;
            case R.id.fl_img_idcard_verso://身份证反面
                currentImgSel = 3;
                uploadBackImage();
                break;
            case R.id.fl_inner_shop_image://店内正面照
                currentImgSel = 4;
                uploadPhoto();
                break;
            case R.id.fl_mer_agree://承诺书
                currentImgSel = 18;
                uploadPhoto();
                break;
            case R.id.fl_collect_money_image://收银台照片
                currentImgSel = 5;
                uploadPhoto();
                break;
            case R.id.fl_door_image://门头照
                currentImgSel = 6;
                uploadPhoto();
                break;
            case R.id.fl_idcard_hand_image://身份证合照
                currentImgSel = 8;
                uploadPhoto();
                break;
            case R.id.fl_door_inhand_image://手持营业执照照片
                currentImgSel = 9;
                uploadPhoto();
                break;
            case R.id.fl_agreement1://合作协议一
                currentImgSel = 16;
                uploadPhoto();
                break;
            case R.id.fl_agreement2:
                currentImgSel = 17;
                uploadPhoto();
                break;

            case R.id.tv_select_mcc_big:
                getP().queryMccBigList();
                break;
            case R.id.tv_select_mcc:
                MccBigBean temp = new MccBigBean();
                temp.setMccMoldCode(mccMoldCode);
                temp.setMccMoldDesc(tvSelectMccBig.getText().toString());
                // Passes the current category to MccActivity as KEY_INFO, or null when no category
                // code has been chosen yet.
                MccBigBean dd = TextUtils.isEmpty(mccMoldCode) ? null : temp;
                ActivityJumper.from(context).put("KEY_INFO", dd).forResult(1003).target(MccActivity.class).start();
                break;
            // Each date field first rebuilds build for itself and then shows it.
            case R.id.tv_select_valid_time_start://营业执照有效期开始日期
                initValidTime(tvSelectValidTimeStart);
                build.show();
                break;
            case R.id.tv_select_valid_time://营业执照有效期截止日期
                initValidTime(tvSelectValidTime);
                build.show();
                break;

            case R.id.tv_id_card_time_start://身份证有效期开始日期
                initValidTime(tvIdCardTimeStart);
                build.show();
                break;

            case R.id.tv_id_card_time://身份证有效期截止日期
                initValidTime(tvIdCardTime);
                build.show();
                break;

            case R.id.tv_select_address://省市区(收入地址)
                addressUtil.showDefault();
                break;
            // Offers every CardTypeEnum value in declaration order. The chosen index maps straight
            // back into values to set cardType and its label.
            case R.id.ll_card_type:
                CardTypeEnum[] values = CardTypeEnum.values();
                OptionsPickerView cardTypePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        cardType = values[options1];
                        tvCardType.setText(cardType.getPickerViewText());
                    }
                })
                        .setTitleText("请选择证件类型")
                        .setSelectOptions(0)
                        .setSubmitColor(getResources().getColor(R.color.mainColor))
                        .setCancelColor(getResources().getColor(R.color.mainColor))
                        .build();

                cardTypePicker.setPicker(Arrays.asList(values));
                cardTypePicker.show();
                break;
            // Sends the SMS code only when ViewUtils.isPhoneNumber accepts the number; otherwise
            // the tap does nothing.
            case R.id.tv_send_code:
                String toPhoneStr = etCodePhone.getText().toString();
                if (ViewUtils.isPhoneNumber(toPhoneStr)) {
                    getP().sendMessageCode(toPhoneStr);
                }
                break;

            case R.id.btn_next_step:
                // checkAuthInputs must pass first. Outside xiaowei, the merchant name must then be
                // non-empty and free of every character in specialCharPattern, and the license
                // number must be non-empty, before the annotation checks run.
                if (getP().checkAuthInputs()) {
                    String bsName = etBusinessName.getText().toString().trim();
                    String bsNo = etBusinessNo.getText().toString().trim();
                    if (!isXiaoWei) {
                        if (TextUtils.isEmpty(bsName)) {
                            ToastUtils.showShort("请输入商户名称");
                            return;
                        }
                        // Checks one character at a time: a name containing any single character
                        // of specialCharPattern is rejected at the first match.
                        for (char str : BusinessConstants.specialCharPattern.toCharArray()) {
                            boolean specialFlag = bsName.contains(str + "");
                            if (specialFlag) {
                                ToastUtils.showShort("商户营业执照名称请勿输入特殊字符，请修改");
                                return;
                            }
                        }
                        if (TextUtils.isEmpty(bsNo)) {
                            ToastUtils.showShort("请输入营业执照号");
                            return;
                        }
                    }
                    // Validation reports back to onValidationSucceeded or onValidationFailed;
                    // nothing after this call in the case depends on its outcome.
                    validator.validate();
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onValidationSucceeded() {
        String realPhone = etRealPhone.getText().toString().trim();
        // Only the length is checked here: the trimmed phone must be exactly 11 characters.
        if (TextUtils.isEmpty(realPhone) || realPhone.length() != 11) {
            com.blankj.utilcode.util.ToastUtils.showShort("请输入正确手机号");
            return;
        }
        String idcardNo = etIdcardNo.getText().toString().trim();
        if (cardType == CardTypeEnum.SFZ) {
            if (!RegexUtils.isIDCard18(idcardNo)) {
                com.blankj.utilcode.util.ToastUtils.showShort("输入身份证号不合法");
                return;
            }
            String idCardTime = tvIdCardTime.getText().toString().trim();
            // An end date of 长期 skips the expiry rules.
            if (!TextUtils.equals(idCardTime, "长期")) {
                try {
                    Date endDate = DateUtils.parse2(idCardTime, "yyyy-MM-dd");
                    Date today = new Date();
                    // Expired IDs are refused, and so are IDs with 90 days or fewer left. With 60
                    // days remaining, getDiffDays gives 60, which is not above 90, so Next stops
                    // here; with 120 days the check passes.
                    if (today.getTime() > endDate.getTime()) {
                        com.blankj.utilcode.util.ToastUtils.showShort("您的身份证已过期");
                        return;
                    } else {
                        int day = DateUtils.getDiffDays(today, endDate);
                        if (day <= 90) {
                            com.blankj.utilcode.util.ToastUtils.showShort("身份证有效期即将过期，请提供换领后新身份证");
                            return;
                        }
                    }
                } catch (Exception e) {
                    // If the end date cannot be parsed, the stack trace is printed and the
                    // remaining checks run as though the date had passed.
                    e.printStackTrace();
                }
            }
        } else {
            // Other card types only need a non-empty number.
            if (TextUtils.isEmpty(idcardNo)) {
                com.blankj.utilcode.util.ToastUtils.showShort("证件号码不合法");
                return;
            }
        }
        String detailAddressTemp = etDetailAddress.getText().toString().trim();
        // The trimmed detail address must match alphanumericChinesePattern as a whole.
        if (!RegexUtils.isMatch(RegexConstants.alphanumericChinesePattern, detailAddressTemp)) {
            com.blankj.utilcode.util.ToastUtils.showShort("商户经营地址请勿输入特殊字符，请修改");
            return;
        }

        if (TextUtils.isEmpty(mccType)) {
            com.blankj.utilcode.util.ToastUtils.showShort("请重新选择mcc分类");
            return;
        }


        // needCheckMsgCode decides whether the SMS code is verified before saving; when it is
        // false, postSave runs directly.
        if (needCheckMsgCode) {
            String phone = etCodePhone.getText().toString();
            String code = etCode.getText().toString();
            getP().checkSmsCode(phone, code);
        } else {
            postSave();
        }
    }

    /**
     * Chooses the save path from the company type. Both license types call authCompany with the
     * name, license number and legal name in either mode. In update mode any other selection saves
     * at once; in new mode xiaowei may go through checkWhiteList, and no selection shows a prompt.
     */
    public void postSave() {
        int checkedRadioButtonId = rgSelectCompany.getCheckedRadioButtonId();
        if (netType == 2) {
            if (checkedRadioButtonId == R.id.rb_business || checkedRadioButtonId == R.id.rb_unity_business) {//更新对公账户接口
                String bsName = etBusinessName.getText().toString().trim();
                String bsNo = etBusinessNo.getText().toString().trim();
                String reName = etRealName.getText().toString().trim();
                getP().authCompany(bsName, bsNo, reName);
            } else {
                showAuthSuccess();
            }

        } else {
            if (checkedRadioButtonId == R.id.rb_business || checkedRadioButtonId == R.id.rb_unity_business) {
                String bsName = etBusinessName.getText().toString().trim();
                String bsNo = etBusinessNo.getText().toString().trim();
                String reName = etRealName.getText().toString().trim();
                getP().authCompany(bsName, bsNo, reName);
            } else if (checkedRadioButtonId == R.id.rb_xiaowei_business) {
                // The roles TYPE_HBYZ, TYPE_SCYZ and TYPE_HLJYZ save xiaowei merchants without the
                // white-list step.
                if (UserSession.getUser().getUserRole() == UserRole.TYPE_HBYZ
                        || UserSession.getUser().getUserRole() == UserRole.TYPE_SCYZ
                        || UserSession.getUser().getUserRole() == UserRole.TYPE_HLJYZ) {
                    showAuthSuccess();
                    return;
                }
                if (!needCheckFace) {
                    showAuthSuccess();
                    return;
                }
                getP().checkWhiteList();
            } else {
                // No company type is checked at all, so nothing is saved.
                showDialog("请选择企业类型");
            }
        }
    }

    /**
     * Last gate before saving. A stored merchant name containing 有限公司 is refused unless
     * rb_business is checked. Otherwise saveStepTwo receives the session, the legal-person flag,
     * the mode and the merchantId extra.
     */
    public void showAuthSuccess() {
        int checkedRadioButtonId = rgSelectCompany.getCheckedRadioButtonId();
        if (getP().getMerchantName(daoSession).contains("有限公司") && checkedRadioButtonId != R.id.rb_business) {
            ToastUtils.showShort("商户简称不允许包含有限公司");
            return;
        }
        getP().saveStepTwo(daoSession, isLegalPerson, netType, getIntent().getStringExtra("merchantId"));
    }

    /**
     * Puts the xiaowei flag first and then copies every original extra onto the same bundle before
     * opening AuthThreeActivity. This screen is not finished here.
     */
    public void saveInfoSuc() {
        Bundle extras = new Bundle();
        extras.putBoolean("xiaowei", isXiaoWei);
        extras.putAll(getIntent().getExtras());
        ActivityUtils.startActivity(extras, AuthThreeActivity.class);
    }

    /**
     * Built in initLocat and stopped in its own first callback.
     */
    public LocationHelper mLocationHelper;

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Starts as an empty AMapLocation, so uploadYsImgSuc has an object to read before any fix
     * arrives. A successful fix replaces it.
     */
    public AMapLocation mAMapLocation = new AMapLocation("");

    /**
     * Requests coarse and fine location. When permission is granted the helper starts, and its
     * first callback stops it, so one reading is taken. A failed fix or a refused permission shows
     * a dialog, and dismissing that dialog finishes the activity.
     */
    private void initLocat() {
        mLocationHelper = new LocationHelper().setContext(context).build().setListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                mLocationHelper.stop();
                if (null != aMapLocation) {
                    // Error code 0 means success, and only then is the location kept for later
                    // image records.
                    if (aMapLocation.getErrorCode() == 0) {
                        mAMapLocation = aMapLocation;
                    } else {
                        // 定位失败
                        AppLogger.error("定位失败" + aMapLocation.getErrorCode());
                        MessageDialog.show(context, "提示", "获取定位失败，请确定是否开启位置信息")
                                .setOnDismissListener(new OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        finish();
                                    }
                                });
                    }
                }
            }
        });
        // The permission result stream is tied to this activity through bindToLifecycle.
        getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(bindToLifecycle()).subscribe(aBoolean -> {
            if (aBoolean) {
                mLocationHelper.start();
            } else {
                MessageDialog.show(context, "提示", "您没有定位权限，请在设置中打开授权")
                        .setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                finish();
                            }
                        });
            }
        });

    }

    /**
     * Records the URL with location and time, shows it in the slot named by currentImgSel and
     * stores it in map under the same number. Slots 1, 2 and 3 also start recognition, except in
     * update mode with xiaowei. runOnUiThread moves this work onto the main thread, whichever
     * thread calls the method.
     */
    public void uploadYsImgSuc(String url, String type) {
        TipDialog.dismiss();
        runOnUiThread(() -> {
            String imgMsg = mAMapLocation.getAddress();
            imageBeanMap.put(url, new ImageBean(url, imgMsg, DateUtils.format2(new Date(), "yyyy-MM-dd HH:mm:ss"), type));
            switch (currentImgSel) {
                case 1://营业执照
                    Glide.with(AuthTwoActivity.this).load(url).into(ivUploadBusiness);
                    map.put(1, url);
                    // In update mode with xiaowei, the image is kept but recognition is not
                    // started; the same rule applies to slots 2 and 3.
                    if (netType == 2 && isXiaoWei) return;
                    getP().recognizeBusinessLicense(url);
                    break;
                case 2://身份证正面
                    Glide.with(AuthTwoActivity.this).load(url).into(ivIdcardFrontImage);
                    map.put(2, url);
                    if (netType == 2 && isXiaoWei) return;
                    uploadDoubleImage("Z");
                    break;
                case 3://身份证反面
                    Glide.with(AuthTwoActivity.this).load(url).into(ivIdcardBackImage);
                    map.put(3, url);
                    if (netType == 2 && isXiaoWei) return;
                    uploadDoubleImage("F");
                    break;
                case 4://店内正面照
                    Glide.with(AuthTwoActivity.this).load(url).into(ivInnerShopImage);
                    map.put(4, url);
                    break;
                case 5://收银台照片
                    Glide.with(AuthTwoActivity.this).load(url).into(ivCollectMoneyImage);
                    map.put(5, url);
                    break;
                case 6://门头照
                    Glide.with(AuthTwoActivity.this).load(url).into(ivDoorImage);
                    map.put(6, url);
                    break;
                case 8://手持身份证在店门口合照
                    Glide.with(AuthTwoActivity.this).load(url).into(ivDoorIdcardHandImage);
                    map.put(8, url);
                    break;
                case 9: //手持营业执照照片
                    Glide.with(AuthTwoActivity.this).load(url).into(ivDoorLicenseInhandImage);
                    map.put(9, url);
                    break;
                case 16:// 协议一
                    Glide.with(AuthTwoActivity.this).load(url).into(ivAgreement1);
                    map.put(16, url);
                    break;
                case 17://合作协议二
                    Glide.with(AuthTwoActivity.this).load(url).into(ivAgreement2);
                    map.put(17, url);
                    break;
                case 18:// 商户信息登记表
                    Glide.with(AuthTwoActivity.this).load(url).into(iv_mer_agree);
                    map.put(18, url);
                    break;
                case 7://匹配人脸
                    // faceImg is the stored ID front URL and is null if slot 2 has not been
                    // uploaded yet; the face photo is stored under 7 after matchFace is called.
                    String faceImg = map.get(2);
                    getP().matchFace(url, faceImg);
                    map.put(7, url);
                    break;
            }
        });
    }

    /**
     * Asks before running recognition. On 识别 it sends the slot 2 URL when doubleType is "Z",
     * otherwise the slot 3 URL, and passes doubleType along unchanged.
     */
    private void uploadDoubleImage(String doubleType) {
        MessageDialog.show(AuthTwoActivity.this, "提示", "是否识别身份证信息", "识别", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        if (TextUtils.equals("Z", doubleType)) {
                            getP().recognizeIdCard(map.get(2), doubleType);
                        } else {
                            getP().recognizeIdCard(map.get(3), doubleType);
                        }
                        return false;
                    }
                });
    }

    /**
     * Routes the uploaded path by currentImgSel to uploadImage with a type code: 2 for the
     * license, 3 for the ID front, back and door-with-ID photo, and 1 for the other listed slots.
     * Any other slot skips uploadImage: matPic's slot 7 comes through default to uploadYsImgSuc
     * with an empty type and reaches matchFace.
     */
    @Override
    public void Success(String photoPath, String bucketName) {
        switch (currentImgSel) {
            case 1://营业执照照片
                getP().uploadImage(2, photoPath);
                break;
            case 4://店内正面照片
            case 5://收银台照片
            case 6://门头照片
                getP().uploadImage(1, photoPath);
                break;
            case 8://手持身份证在店门口合照
            case 2: //身份证正面
            case 3://身份证反面
                getP().uploadImage(3, photoPath);
                break;
            case 17:
            case 18:
            case 9: //手持营业执照照片
            case 16://合作协议一
                getP().uploadImage(1, photoPath);
                break;
            default:
                uploadYsImgSuc(photoPath, "");
                break;
        }
    }

    /**
     * Shows one toast per failed field, in the order the validator returns them.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            com.blankj.utilcode.util.ToastUtils.showShort(error.getCollatedErrorMessage(AuthTwoActivity.this));
        }
    }

    /**
     * Builds the picker only on the first call, adding list to optionItemsOne; later calls show
     * that same picker with its first items. Picking a category that differs from the shown label
     * clears the subcategory label and mccCode, while reselecting the same one keeps them.
     */
    public void showMccBig(List<MccBigBean> list) {
        if (pvOptions == null) {
            optionItemsOne.addAll(list);
            pvOptions = new OptionsPickerBuilder(AuthTwoActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    MccBigBean entity = optionItemsOne.get(options1);
                    String moldDesc = entity.getPickerViewText();
                    mccMoldCode = entity.getMccMoldCode();
                    if (!TextUtils.equals(moldDesc, tvSelectMccBig.getText().toString())) {
                        tvSelectMcc.setText("");
                        mccCode = "";
                    }
                    tvSelectMccBig.setText(moldDesc);
                }
            })
                    .setTitleText("MCC行业编码")
                    .setSelectOptions(0)
                    .setSubmitColor(getResources().getColor(R.color.mainColor))
                    .setCancelColor(getResources().getColor(R.color.mainColor))
                    .build();
            pvOptions.setPicker(optionItemsOne);
        }
        pvOptions.show();
    }

    /**
     * Confirms the send and starts the one-minute countdown on tvSendCode when the timer exists.
     */
    public void showMsgCode() {
        ToastUtils.showShort("短信验证码发送成功");
        if (null != timerCount) {
            timerCount.start();
        }
    }

    /**
     * Stores the flag and appends 必填 or 选填 in parentheses to the current tip text. When required,
     * the cbNot option is hidden, and the tip gets the required marker in either case.
     */
    public void spAgreementMust(boolean b) {
        spAgreementMust = b;
        tvSpAgreementTip.setText(String.format("%s(%s)", tvSpAgreementTip.getText(), b ? "必填" : "选填"));
        if (spAgreementMust) {
            cbNot.setVisibility(View.GONE);
        }
        ViewUtils.showRequiredMark(tvSpAgreementTip);
    }

    /**
     * Shows the existing-license message from result. Pressing the button goes on to
     * showAuthSuccess, so the save still proceeds after the notice.
     */
    public void validateBusinessLicenseFail(String result) {
        MessageDialog.show(AuthTwoActivity.this, "该营业执照号已存在", result, "我知道了").setButtonPositiveTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.mainColor)))
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        showAuthSuccess();
                        return false;
                    }
                });
    }
}
