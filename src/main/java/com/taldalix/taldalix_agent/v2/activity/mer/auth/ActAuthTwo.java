/*
 * Second step of a merchant onboarding form. It gathers business licence data, the legal person's
 * ID and phone, store photos, the address, the MCC category and the signing mode. It prefills
 * everything from the MerDetailEntity passed in the intent, and lets the user fix only the
 * rejected groups when the entry type is 2. Each photo tap records a slot code in currentImgSel
 * and uploads the file. The upload callback hands the URL to the presenter, and uploadYsImgSuc
 * stores the result in imageBeanMap under that code. The next-step button runs several checks in
 * turn: its own field checks, the annotation validator, then onValidationSucceeded. It ends in an
 * SMS check or in postSave, whose saveInfo call leads to saveInfoSuc opening the third step.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.taldalix.taldalix_agent.FaceLivenessExpActivity;
import com.taldalix.taldalix_agent.FaceLicenseConfig;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseUploadActivity;
import com.taldalix.taldalix_agent.activity.home.LocationActivity;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.constant.CardTypeEnum;
import com.taldalix.taldalix_agent.constant.RegexConstants;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.model.AllowdBean;
import com.taldalix.taldalix_agent.model.CityBean;
import com.taldalix.taldalix_agent.model.DoubleIdCardBean;
import com.taldalix.taldalix_agent.model.JuHeBusinessBean;
import com.taldalix.taldalix_agent.model.MccBigBean;
import com.taldalix.taldalix_agent.model.MccSmallBean;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.modelv2.BusnieesTypeBean;
import com.taldalix.taldalix_agent.modelv2.ImageUpEntity;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.modelv2.ProjectFlagRespose;
import com.taldalix.taldalix_agent.persenter.CityPickerPresenter;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.utils.LocationHelper;
import com.taldalix.taldalix_agent.utils.FeatureFlags;
import com.taldalix.taldalix_agent.utils.PermissionRequester;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.NetworkChecker;
import com.taldalix.taldalix_agent.utils.ViewUtils;
import com.taldalix.taldalix_agent.v2.activity.device.ActDevicesType;
import com.taldalix.taldalix_agent.v2.presenter.AuthTwoPresenter;
import com.taldalix.taldalix_agent.view.VerificationCodeTimer;
import com.taldalix.taldalix_agent.view.ChineseRemoveWatcher;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import java.text.ParseException;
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

import event.MerInfoFinishEvent;

import log.AppLogger;

import router.ActivityJumper;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

public class ActAuthTwo extends BaseUploadActivity<AuthTwoPresenter> implements Validator.ValidationListener {

    @NotEmpty(message = "请输入详细地址")
    public EditText etDetailAddress;
    /**
     * Kept as a field so the watcher can be switched off while an address is written in from code,
     * in showBusinessData and showNetInfoShow, and switched back on afterwards.
     */
    public ChineseRemoveWatcher etDetailAddressWatcher;
    @NotEmpty(message = "请输入法人姓名")
    public EditText etRealName;
    @NotEmpty(message = "请输入法人手机号")
    public EditText etRealPhone;
    @NotEmpty(message = "请输入法人身份证号")
    public EditText etIdcardNo;
    public SimpleActionBar actionBar;
    public OptionsPickerView pvOptions;
    public ImageView ivInnerShopImage;
    public ImageView iv_mer_agree;
    public ImageView ivCollectMoneyImage;
    public ImageView ivDoorImage;
    public ImageView ivIdcardFrontImage;
    public ImageView ivIdcardBackImage;
    public TextView tvDoorIdcardBackImage;
    public ImageView ivDoorIdcardHandImage;
    public ImageView ivDoorLicenseInhandImage;
    public FrameLayout flInnerShopImage;

    public FrameLayout fl_mer_agree;
    public FrameLayout flCollectMoneyImage;
    public FrameLayout flDoorImage;
    public FrameLayout flImgIdcardVerso;
    public FrameLayout flIdcardFrontImage;
    public FrameLayout flUploadBusiness;
    public FrameLayout flIdcardHandImage;
    public FrameLayout flDoorInhandImage;
    public ImageView ivUploadBusiness;
    public TextView tvSelectMccBig;
    @NotEmpty(message = "请选择mcc行业编码")
    public TextView tvSelectMcc;
    @NotEmpty(message = "请选择营业执照有效期开始日期")
    public TextView tvSelectValidTimeStart;
    @NotEmpty(message = "请选择营业执照有效期结束日期")
    public TextView tvSelectValidTime;
    @NotEmpty(message = "请选择身份证有效期开始日期")
    public TextView tvIdCardTimeStart;
    @NotEmpty(message = "请选择身份证有效期结束日期")
    public TextView tvIdCardTime;
    public Button btnNextStep;
    public EditText etBusinessName;
    public EditText etBusinessNo;
    @NotEmpty(message = "请选择市/县/区")
    public TextView tvSelectAddress;
    /**
     * Set either by the city picker callback in initData or from the stored merchant info in
     * showNetInfoShow. The latest of the two wins.
     */
    public String merProvinceCode, merProvinceName;//所在省代码
    public String merCityCode, merCityName;//所在市代码
    public String merDistrictCode, merDistrictName;//所在县代码
    public FrameLayout flAgreement1;
    public FrameLayout flAgreement2;

    /**
     * Set by the big-category picker, the ActMcc result (request 1003) or the MCC lookup. Choosing
     * a different big category clears the small category text and mccCode.
     */
    public String mccMoldCode = "";
    public String mccCode = "";
    /**
     * onValidationSucceeded refuses to continue while this is empty, so a category restored
     * without a type forces the user to pick the MCC again.
     */
    public String mccType = "";
    public CheckBox cbReplenish;


    public ImageView ivAgreement1;
    public ImageView ivAgreement2;
    /**
     * Holds "1" or "0" from the legal-name radio group and starts as "1".
     */
    public String isLegalPerson = "1";
    public ImageView ivBaseInfo;
    public ImageView ivBusinessInfo;
    public ImageView ivAccInfo;

    public LinearLayout llSingInfo;

    public TextView tvBaseInfo;
    public TextView tvBusinessInfo;
    public TextView tvAccInfo;
    public RadioButton cbNot;
    public RadioButton cbPaper;
    public RadioButton cbHttp;

    public EditText etCodePhone;
    public EditText etCode;
    public String tempCodePhone;
    public String tempIdCard;
    public TextView tvRed;
    public TextView tvSendCode;
    public TextView tvSpAgreementTip;
    public TextView tvNetInfoError;

    public ImageView ivHeader;
    public TextView tvCardType;
    public TextView tvBusinessType;

    public ConstraintLayout clHeader;

    public ScrollView entryScroll;
    public LinearLayout llAgreement;
    public LinearLayout llSmsCode;
    public RadioGroup rgMerAgreement;
    public LinearLayout llSpecificAgreement;

    public LinearLayout llPaper;
    public LinearLayout llHttp;
    public TimePickerView build;
    public RadioGroup rgSelectCompany;
    public LinearLayout llLegalName;
    public RadioGroup rgSelectLegalName;

    public RadioGroup rgSelectJoinActive;
    public LinearLayout llJoinActive;

    public RadioGroup rgSingInfo;

    public Validator validator;

    /**
     * When true, a passed validation sends the SMS code to the presenter for checking instead of
     * calling postSave directly.
     */
    public boolean needCheckMsgCode = false;
    /**
     * Read from the "add_merchant_type" extra with a default of 1. The value 2 turns on correction
     * mode, where failed audit groups stay editable and saving skips the type-specific branch of
     * postSave.
     */
    public int netType;
    public String merchantId;
    public String pMerchantId;
    public MerDetailEntity merDetailEntity;
    /**
     * Read from "NET_AUTH_CODE_TYPE". When it is 1, the device button is shown and the code-phone
     * watcher is installed.
     */
    public int authCode;
    public boolean needCheckFace = false;

    public LinearLayout llBusinessImage;
    public LinearLayout llBusinessCardType;
    public LinearLayout llBusinessInfo;
    /**
     * Tracks whether the third merchant type is selected. It is set by the company radio listener
     * and by showNetInfoShow, and it changes which licence fields are checked and whether OCR runs
     * in correction mode.
     */
    public boolean isXiaoWei;

    public RadioButton rbUnityBusiness;
    public RadioButton rbBusiness;
    public RadioButton rbXiaowei;


    /**
     * Each shows the audit failure reason for groups "1", "2" and "3", and is made visible only by
     * unEnabled.
     */
    TextView tv_reason_type1, tv_reason_type2, tv_reason_type3;
    public TextView tvBusinessTitle, tv_cilcik_card, tv_card_name, tv_business_no_name, tv_card_time_name;

    /**
     * The audit result map from the "reason_key" extra. It is only filled in correction mode and
     * is reused by the company radio listener to re-apply the locks.
     */
    MerchantBean.AuditDescMap infos;

    /**
     * These point at the same views as the public fields above and exist only so bindUI can attach
     * the shared click handler to them.
     */
    private View mFlUploadBusiness;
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
    private View mLlBusinessCardType;
    private View mTvSendCode;
    private View mBtnNextStep;

    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, ImageUpEntity> imageBeanMap = new HashMap<>();

    public LocationHelper mLocationHelper;
    /**
     * Starts as an empty placeholder and is replaced only by a successful location fix. Its
     * address is attached to every uploaded image in Success.
     */
    public AMapLocation mAMapLocation = new AMapLocation("");
    /**
     * Shared between the click that starts an upload and the callbacks that finish it. It must
     * stay unchanged until uploadYsImgSuc runs, or the image is stored under the wrong slot.
     */
    public int currentImgSel = 0;
    /**
     * Filled once, when the big-category picker is first built, and never refreshed afterwards.
     */
    public List<MccBigBean> optionItemsOne = new ArrayList<>();

    /**
     * Starts as SFZ, the only type that gets the 18-digit ID and expiry checks. It may become null
     * when prefill finds no matching type, and then only the non-empty check applies.
     */
    public CardTypeEnum cardType = CardTypeEnum.SFZ;

    private VerificationCodeTimer timerCount;

    /**
     * Records that the code-phone watcher was installed in initData; nothing else in this class
     * reads it.
     */
    private boolean isSetEtCodePhoneListener = false;

    /**
     * Static, so it is shared by all instances. initFace clears it before refilling it so that
     * recreating the screen does not add the actions twice.
     */
    public static List<LivenessTypeEnum> livenessList = new ArrayList<LivenessTypeEnum>();
    public static boolean isLivenessRandom = false;
    /**
     * Empty until getLicValidityTypeSuc replaces it. While it is empty, tapping the type row
     * requests the list instead of opening a picker.
     */
    List<BusnieesTypeBean> busnieesTypeList = new ArrayList<>();
    public BusnieesTypeBean busnieesType = null;

    /**
     * Created after location setup with the lifecycle binding. Its selection callback writes the
     * codes, the names and two SPUtils entries.
     */
    CityPickerPresenter addressUtil;

    ImageUpEntity tempEntity = null;

    /**
     * Turns a date such as "2015年03月07日" into "2015-03-07" by parsing the Chinese pattern and
     * formatting the result.
     */
    public static String formatChineseDate(String chineseDate) {
        try {
            // 解析为 Date 对象
            Date date = DateUtils.parse2(chineseDate, "yyyy年MM月dd日");

            // 转换为目标格式（如 yyyy-MM-dd）
            return DateUtils.format2(date, "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
            // Any text that does not match the pattern gives an empty string. The date field is
            // then left blank, and @NotEmpty validation catches it later.
            return ""; // 解析失败返回空
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_two;
    }

    @Override
    public void bindUI(View view) {
        tvNetInfoError = view.findViewById(R.id.tv_net_info_error);
        btnNextStep = view.findViewById(R.id.btn_next_step);
        ivUploadBusiness = view.findViewById(R.id.iv_upload_business);
        ivIdcardFrontImage = view.findViewById(R.id.iv_idcard_front_image);
        ivIdcardBackImage = view.findViewById(R.id.iv_idcard_back_image);
        tvDoorIdcardBackImage = view.findViewById(R.id.tv_door_idcard_hand_image);
        ivDoorIdcardHandImage = view.findViewById(R.id.iv_door_idcard_hand_image);
        ivDoorLicenseInhandImage = view.findViewById(R.id.iv_door_license_inhand_image);
        entryScroll = view.findViewById(R.id.entryScroll);
        tvSelectMccBig = view.findViewById(R.id.tv_select_mcc_big);
        tvSelectMcc = view.findViewById(R.id.tv_select_mcc);
        tvSelectValidTimeStart = view.findViewById(R.id.tv_select_valid_time_start);
        tvSelectValidTime = view.findViewById(R.id.tv_select_valid_time);
        ivInnerShopImage = view.findViewById(R.id.iv_inner_shop_image);
        iv_mer_agree = view.findViewById(R.id.iv_mer_agree);
        ivCollectMoneyImage = view.findViewById(R.id.iv_collect_money_image);
        ivDoorImage = view.findViewById(R.id.iv_door_image);
        tvIdCardTimeStart = view.findViewById(R.id.tv_id_card_time_start);
        tvIdCardTime = view.findViewById(R.id.tv_id_card_time);
        etBusinessName = view.findViewById(R.id.et_business_name);
        etBusinessNo = view.findViewById(R.id.et_business_no);
        tvSelectAddress = view.findViewById(R.id.tv_select_address);
        etDetailAddress = view.findViewById(R.id.et_detail_address);
        etRealName = view.findViewById(R.id.et_real_name);
        etRealPhone = view.findViewById(R.id.et_real_phone);
        etIdcardNo = view.findViewById(R.id.et_idcard_no);
        rgSelectCompany = view.findViewById(R.id.rg_select_company);
        rgSelectLegalName = view.findViewById(R.id.rg_select_legal_name);
        rgSelectJoinActive = view.findViewById(R.id.rg_select_join_active);
        llJoinActive = view.findViewById(R.id.ll_join_active);
        llSingInfo = view.findViewById(R.id.llSingInfo);
        rgSingInfo = view.findViewById(R.id.rgSingInfo);
        llLegalName = view.findViewById(R.id.ll_legal_name);
        tvBusinessTitle = view.findViewById(R.id.tv_business_title);
        tv_cilcik_card = view.findViewById(R.id.tv_cilcik_card);
        tv_card_name = view.findViewById(R.id.tv_card_name);
        tv_business_no_name = view.findViewById(R.id.tv_business_no_name);
        tv_card_time_name = view.findViewById(R.id.tv_card_time_name);
        actionBar = view.findViewById(R.id.action_bar);
        llBusinessImage = view.findViewById(R.id.ll_business_image);
        llBusinessCardType = view.findViewById(R.id.ll_business_card_type);
        llBusinessInfo = view.findViewById(R.id.ll_business_info);
        flUploadBusiness = view.findViewById(R.id.fl_upload_business);
        flIdcardFrontImage = view.findViewById(R.id.fl_idcard_front_image);
        flImgIdcardVerso = view.findViewById(R.id.fl_img_idcard_verso);
        flIdcardHandImage = view.findViewById(R.id.fl_idcard_hand_image);
        flInnerShopImage = view.findViewById(R.id.fl_inner_shop_image);
        fl_mer_agree = view.findViewById(R.id.fl_mer_agree);
        flCollectMoneyImage = view.findViewById(R.id.fl_collect_money_image);
        flDoorImage = view.findViewById(R.id.fl_door_image);
        flDoorInhandImage = view.findViewById(R.id.fl_door_inhand_image);
        flAgreement1 = view.findViewById(R.id.fl_agreement1);
        flAgreement2 = view.findViewById(R.id.fl_agreement2);
        llSpecificAgreement = view.findViewById(R.id.llSpecificAgreement);
        tvSpAgreementTip = view.findViewById(R.id.tv_sp_agreement_tip);
        rgMerAgreement = view.findViewById(R.id.rg_mer_agreement);
        cbNot = view.findViewById(R.id.cb_not);
        cbPaper = view.findViewById(R.id.cb_paper);
        cbHttp = view.findViewById(R.id.cb_http);
        llPaper = view.findViewById(R.id.ll_paper);
        llHttp = view.findViewById(R.id.ll_http);
        etCodePhone = view.findViewById(R.id.et_code_phone);
        etCode = view.findViewById(R.id.et_code);
        tvRed = view.findViewById(R.id.tv_red);
        tvSendCode = view.findViewById(R.id.tv_send_code);
        llSmsCode = view.findViewById(R.id.ll_sms_code);
        llAgreement = view.findViewById(R.id.ll_agreement);
        ivAgreement1 = view.findViewById(R.id.iv_agreement1);
        ivAgreement2 = view.findViewById(R.id.iv_agreement2);
        ivBaseInfo = view.findViewById(R.id.iv_base_info);
        ivBusinessInfo = view.findViewById(R.id.iv_business_info);
        ivAccInfo = view.findViewById(R.id.iv_acc_info);
        tvBaseInfo = view.findViewById(R.id.tv_base_info);
        tvBusinessInfo = view.findViewById(R.id.tv_business_info);
        tvAccInfo = view.findViewById(R.id.tv_acc_info);
        ivHeader = view.findViewById(R.id.iv_header);
        clHeader = view.findViewById(R.id.cl_header);
        tvCardType = view.findViewById(R.id.tv_idcard_type);
        tvBusinessType = view.findViewById(R.id.tv_business_type);
        rbUnityBusiness = view.findViewById(R.id.rb_unity_business);
        rbBusiness = view.findViewById(R.id.rb_business);
        rbXiaowei = view.findViewById(R.id.rb_xiaowei_business);
        tv_reason_type1 = view.findViewById(R.id.tv_reason_type1);
        tv_reason_type2 = view.findViewById(R.id.tv_reason_type2);
        tv_reason_type3 = view.findViewById(R.id.tv_reason_type3);
        mFlUploadBusiness = view.findViewById(R.id.fl_upload_business);
        mFlIdcardFrontImage = view.findViewById(R.id.fl_idcard_front_image);
        mFlIdcardHandImage = view.findViewById(R.id.fl_idcard_hand_image);
        mFlImgIdcardVerso = view.findViewById(R.id.fl_img_idcard_verso);
        mFlInnerShopImage = view.findViewById(R.id.fl_inner_shop_image);
        mFlMerAgree = view.findViewById(R.id.fl_mer_agree);
        mFlCollectMoneyImage = view.findViewById(R.id.fl_collect_money_image);
        mFlDoorImage = view.findViewById(R.id.fl_door_image);
        mFlDoorInhandImage = view.findViewById(R.id.fl_door_inhand_image);
        mFlAgreement1 = view.findViewById(R.id.fl_agreement1);
        mFlAgreement2 = view.findViewById(R.id.fl_agreement2);
        mTvSelectMccBig = view.findViewById(R.id.tv_select_mcc_big);
        mTvSelectMcc = view.findViewById(R.id.tv_select_mcc);
        mTvSelectValidTimeStart = view.findViewById(R.id.tv_select_valid_time_start);
        mTvSelectValidTime = view.findViewById(R.id.tv_select_valid_time);
        mTvIdCardTime = view.findViewById(R.id.tv_id_card_time);
        mTvIdCardTimeStart = view.findViewById(R.id.tv_id_card_time_start);
        mTvSelectAddress = view.findViewById(R.id.tv_select_address);
        mIvAddress = view.findViewById(R.id.iv_address);
        mLlCardType = view.findViewById(R.id.ll_card_type);
        mLlBusinessCardType = view.findViewById(R.id.ll_business_card_type);
        mTvSendCode = view.findViewById(R.id.tv_send_code);
        mBtnNextStep = view.findViewById(R.id.btn_next_step);
        cbReplenish = view.findViewById(R.id.cbReplenish);
        // All these taps go to the single onClick method, which tells them apart by view id.
        mFlUploadBusiness.setOnClickListener(this::onClick);
        mFlIdcardFrontImage.setOnClickListener(this::onClick);
        mFlIdcardHandImage.setOnClickListener(this::onClick);
        mFlImgIdcardVerso.setOnClickListener(this::onClick);
        mFlInnerShopImage.setOnClickListener(this::onClick);
        mFlMerAgree.setOnClickListener(this::onClick);
        mFlCollectMoneyImage.setOnClickListener(this::onClick);
        mFlDoorImage.setOnClickListener(this::onClick);
        mFlDoorInhandImage.setOnClickListener(this::onClick);
        mFlAgreement1.setOnClickListener(this::onClick);
        mFlAgreement2.setOnClickListener(this::onClick);
        mTvSelectMccBig.setOnClickListener(this::onClick);
        mTvSelectMcc.setOnClickListener(this::onClick);
        mTvSelectValidTimeStart.setOnClickListener(this::onClick);
        mTvSelectValidTime.setOnClickListener(this::onClick);
        mTvIdCardTime.setOnClickListener(this::onClick);
        mTvIdCardTimeStart.setOnClickListener(this::onClick);
        mTvSelectAddress.setOnClickListener(this::onClick);
        mIvAddress.setOnClickListener(this::onClick);
        mLlCardType.setOnClickListener(this::onClick);
        mLlBusinessCardType.setOnClickListener(this::onClick);
        mTvSendCode.setOnClickListener(this::onClick);
        mBtnNextStep.setOnClickListener(this::onClick);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle savedInstanceState) {
        // The base class setup runs first, so the presenter from getP() and the upload helper
        // exist before anything below uses them.
        super.initData(savedInstanceState);
        netType = getIntent().getIntExtra("add_merchant_type", 1);
        // The entity is read without a null check throughout initData and the later helpers, so
        // callers must always pass "MER_INFO_KEY".
        merDetailEntity = (MerDetailEntity) getIntent().getSerializableExtra("MER_INFO_KEY");
        merchantId = getIntent().getStringExtra("merchantId");
        pMerchantId = getIntent().getStringExtra("pMerchantId");
        authCode = getIntent().getIntExtra("NET_AUTH_CODE_TYPE", 0);

        ViewUtils.markRequired(tvRed);
        int NET_AUTH_CODE_TYPE = getIntent().getIntExtra("NET_AUTH_CODE_TYPE", 0);

        // The sign-info choice appears only for a merchant that has a parent merchant id and is
        // not in the authCode 1 flow.
        if (!TextUtils.isEmpty(pMerchantId) && NET_AUTH_CODE_TYPE != 1) {
            llSingInfo.setVisibility(View.VISIBLE);
        }

        // An optional message from the caller, shown in a banner above the form when it is
        // present.
        String reportDesc = getIntent().getStringExtra("ReportDesc");
        if (!TextUtils.isEmpty(reportDesc)) {
            tvNetInfoError.setText(reportDesc);
            tvNetInfoError.setVisibility(View.VISIBLE);
        }


        // The back arrow only finishes this screen; no result is returned to the caller.
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //初始化输入框
        etBusinessName.addTextChangedListener(new ChineseRemoveWatcher(etBusinessName, RegexConstants.whitespacePattern));
        // Each watcher uses the whitespace pattern, except the address watcher, which uses the
        // punctuation pattern and is kept for later toggling.
        etBusinessNo.addTextChangedListener(new ChineseRemoveWatcher(etBusinessNo, RegexConstants.whitespacePattern));

        etRealName.addTextChangedListener(new ChineseRemoveWatcher(etRealName, RegexConstants.whitespacePattern));
        etRealPhone.addTextChangedListener(new ChineseRemoveWatcher(etRealPhone, RegexConstants.whitespacePattern));
        etDetailAddressWatcher = new ChineseRemoveWatcher(etDetailAddress, RegexConstants.punctuationPattern);
        etDetailAddress.addTextChangedListener(etDetailAddressWatcher);

        // Only the matching detail section is shown: paper signing shows llPaper, online signing
        // shows llHttp, and "not" hides both.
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
        // Copies every edit of the legal phone into the code phone field, which in turn drives the
        // watcher below.
        etRealPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etCodePhone.setText(s);

            }
        });


        // Installed when authCode is 1 or the SMS check has already passed. The watcher hides the
        // SMS row once the code phone equals tempCodePhone, and leaves the row as it is for any
        // other number.
        if (authCode == 1 || merDetailEntity.isSmsCheckFlag()) {
            isSetEtCodePhoneListener = true;
            etCodePhone.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String codePhone = etCodePhone.getText().toString();
                    String tempcodePhone = tempCodePhone;
                    if (!TextUtils.equals(tempcodePhone, codePhone)) {  //判断已填写手机号码和实际使用手机号码是否一致
                        //需要验证手机号码
                        return;

                    }
                    llSmsCode.setVisibility(View.GONE);
                }
            });

        }

        // In correction mode the rejected groups are unlocked from the reason map. Otherwise this
        // screen listens for MerInfoFinishEvent, and its close button posts one so that every
        // registered step finishes together.
        if (netType == 2) {
            infos = (MerchantBean.AuditDescMap) getIntent().getSerializableExtra("reason_key");
            setUpdateUi(infos);
        } else {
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

        // The merchant-type choice drives the business sections, the labels, the hand-photo hint
        // and the state of the hand-photo slot 16. It fires both for user taps and for check()
        // calls made in code, such as in hindOtherRb and showNetInfoShow.
        rgSelectCompany.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_business:
                    onOperBus(true);
                    isXiaoWei = false;
                    showBusinessViews();
                    tvDoorIdcardBackImage.setText("点击上传手持证件\n在收银台合照（选填）");
                    showCardType(true);
                    cbReplenish.setVisibility(View.GONE);
                    flIdcardHandImage.setEnabled(true);
                    // For the two licence-holding types, slot 16 is a normal optional upload. An
                    // entry that still holds the fixed explain image URL is reset to empty, and
                    // its preview is cleared.
                    ImageUpEntity imageUpEntity = imageBeanMap.get(16);
                    if (imageUpEntity != null) {
                        imageUpEntity.setAfter(false);
                        if (TextUtils.equals(imageUpEntity.getCrfPath(), "https://static.example/img/img_explain.png")) {
                            imageUpEntity.setCrfPath("");
                            ivDoorIdcardHandImage.setImageResource(0);
                        } else {
                            Glide.with(this).load(imageUpEntity.getCrfPath()).into(ivDoorIdcardHandImage);
                        }
                    } else {
                        ivDoorIdcardHandImage.setImageResource(0);
                    }
                    break;
                case R.id.rb_unity_business:
                    onOperBus(false);
                    isXiaoWei = false;
                    showBusinessViews();
                    tvDoorIdcardBackImage.setText("点击上传手持证件\n在收银台合照（选填）");
                    showCardType(false);
                    tvBusinessTitle.setText("营业执照信息");
                    cbReplenish.setVisibility(View.GONE);
                    flIdcardHandImage.setEnabled(true);
                    ImageUpEntity imageUpEntity1 = imageBeanMap.get(16);
                    if (imageUpEntity1 != null) {
                        imageUpEntity1.setAfter(false);
                        if (TextUtils.equals(imageUpEntity1.getCrfPath(), "https://static.example/img/img_explain.png")) {
                            imageUpEntity1.setCrfPath("");
                            ivDoorIdcardHandImage.setImageResource(0);
                        } else {
                            Glide.with(this).load(imageUpEntity1.getCrfPath()).into(ivDoorIdcardHandImage);
                        }
                    } else {
                        ivDoorIdcardHandImage.setImageResource(0);
                    }
                    break;
                // The third type needs the hand photo, so its hint drops "选填", and the replenish
                // box is shown only when the project allows it. If the box is already checked, the
                // stored slot 16 entry is marked as "after" and the slot is disabled.
                case R.id.rb_xiaowei_business:
                    onOperBus(true);
                    hideBusinessViews();
                    isXiaoWei = true;
                    tvDoorIdcardBackImage.setText("点击上传手持证件\n在收银台合照");
                    showCardType(false);
                    tvBusinessTitle.setText("基本信息");
                    cbReplenish.setVisibility(merDetailEntity.getProjectInfo().isReplenish() ? View.VISIBLE : View.GONE);
                    ImageUpEntity imageBean = imageBeanMap.get(16);
                    if (imageBean != null) {
                        if (cbReplenish.isChecked()) {
                            imageBean.setAfter(true);
                        }
                        Glide.with(this).load(imageBean.getCrfPath()).into(ivDoorIdcardHandImage);
                        if (imageBean.isAfter()) {
                            flIdcardHandImage.setEnabled(false);
                        }
                    } else {
                        ivDoorIdcardHandImage.setImageResource(0);
                    }
                    break;
            }
            // With DY as the only channel, paper signing is hidden and unchecked for the third
            // type and shown again for the others.
            if (merDetailEntity.isOnlyChannel("DY")) {
                if (isXiaoWei) {
                    cbPaper.setVisibility(View.GONE);
                    cbPaper.setChecked(false);
                } else {
                    cbPaper.setVisibility(View.VISIBLE);
                }
            }
            // In correction mode, switching to a licence type unlocks the whole window except the
            // agreement group. Switching back to the third type re-applies the locks from the
            // audit map.
            if (netType == 2) {
                if (!isXiaoWei) {
                    ViewUtils.setEnabledAll(getWindow().getDecorView(), true);
                    ViewUtils.setEnabledAll(rgMerAgreement, false);
                } else {
                    unEnabled(infos);
                }
            }
        });

        rgSelectLegalName.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_business_yes:
                    isLegalPerson = "1";
                    break;
                case R.id.rb_business_no:
                    isLegalPerson = "0";
                    break;
                default:
                    break;
            }
        });
        // "Yes" reopens this same screen with the same extras and no transition, then finishes the
        // current one. "No" asks the presenter for the parent merchant's details.
        rgSingInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbSingYes:
                        ActivityUtils.startActivity(getIntent().getExtras(), ActAuthTwo.class);
                        overridePendingTransition(0, 0);
                        finish();
                        break;
                    case R.id.rbSingNo:
                        getP().loadMerInfo(getIntent().getStringExtra("pMerchantId"));
                        break;
                }
            }
        });

        // validate() runs the @NotEmpty rules and reports to onValidationSucceeded or
        // onValidationFailed on this object.
        validator = new Validator(this);
        validator.setValidationListener(this);

        // The face SDK is set up before location is requested. The location request may end the
        // screen at once if permission is denied.
        initFace();

        initLocat();
        addressUtil = new CityPickerPresenter(this, bindToLifecycle());

        // Codes and names are joined with commas and stored. For example, province "p1", city "c1"
        // and district "d1" give "p1,c1,d1" under "step_two_address_code", and the names are
        // stored under "step_two_address" and shown in the field.
        addressUtil.setOnCitySelectedListener(new CityPickerPresenter.OnCitySelectedListener() {
            @Override
            public void onCitiesSelected(CityBean province, CityBean city, CityBean district) {
                merProvinceCode = province.getCode();
                merCityCode = city.getCode();
                merDistrictCode = district.getCode();
                merProvinceName = province.getPickerViewText();
                merCityName = city.getPickerViewText();
                merDistrictName = district.getPickerViewText();
                String sbCode = merProvinceCode + "," + merCityCode + "," + merDistrictCode;
                SPUtils.getInstance().put("step_two_address_code", sbCode.trim());
                StringBuilder sb = new StringBuilder();
                sb.append(province.getPickerViewText()).append(",").append(city.getPickerViewText()).append(",").append(district.getPickerViewText());
                SPUtils.getInstance().put("step_two_address", sb.toString().trim());
                tvSelectAddress.setText(sb.toString());
            }
        });
        //验证码时间
        timerCount = new VerificationCodeTimer(tvSendCode, 60000L, 1000L);


        // Letting the scroll view take focus on any touch draws focus away from the edit texts.
        // Returning false keeps normal scrolling and clicks working.
        entryScroll.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        entryScroll.setFocusable(true);
        entryScroll.setFocusableInTouchMode(true);
        entryScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });


        // spAgreementMust runs before showNetInfoShow because showNetInfoShow picks the default
        // signing radio by checking which signing options are visible.
        updateIntNetType();
        spAgreementMust(merDetailEntity.getProjectInfo().getProjectFlagRespose());
        showNetInfoShow(merDetailEntity);


    }

    /**
     * Fills the static list with seven actions, and setFaceConfig later shuffles them and keeps
     * three. Clearing first keeps the list at exactly seven entries.
     */
    private void initFace() {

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
     * Hides all three types, then shows each type listed by the project and checks the first one
     * listed. For example, the list [3, 1] shows the third and first types and checks the third.
     * Checking a radio fires the company listener.
     */
    private void hindOtherRb() {
        rbUnityBusiness.setVisibility(View.GONE);
        rbBusiness.setVisibility(View.GONE);
        rbXiaowei.setVisibility(View.GONE);
        boolean needCheck = false;
        for (Integer merType : merDetailEntity.getProjectInfo().getAllowdBean().getMerchantTypeList()) {
            if (merType == 1) {
                rbUnityBusiness.setVisibility(View.VISIBLE);
                if (!needCheck) {
                    rbUnityBusiness.setChecked(true);
                    needCheck = true;
                }
            } else if (merType == 2) {
                rbBusiness.setVisibility(View.VISIBLE);
                if (!needCheck) {
                    rbBusiness.setChecked(true);
                    needCheck = true;
                }
            } else if (merType == 3) {
                rbXiaowei.setVisibility(View.VISIBLE);
                if (!needCheck) {
                    rbXiaowei.setChecked(true);
                    needCheck = true;
                }
            }

        }
    }

    /**
     * Whichever flag is passed, the legal-name row ends up hidden.
     */
    private void onOperBus(boolean isHind) {
        if (isHind) {
            llLegalName.setVisibility(View.GONE);
        } else {
            llLegalName.setVisibility(View.GONE);
        }
    }

    /**
     * Applies role and project rules after prefill setup: whether to join the activity, the header
     * image, the allowed merchant types, the device button, and a lock on the type choice for
     * merchants that have a backup original id.
     */
    private void updateIntNetType() {
        UserRole userRole = UserSession.getInstance().getUserRole();
        if (userRole == UserRole.TYPE_JXYZ || UserSession.getInstance().getUserRole().isHindJoinActive()) {
            llJoinActive.setVisibility(View.GONE);
        }
        if (merDetailEntity.getProjectInfo().getProjectEntity().isHindFour()) {
            ivHeader.setImageResource(R.mipmap.step_two_yz);
        } else {
            ivHeader.setImageResource(R.mipmap.step_two);
        }

        // Type filtering happens only when the project sends a non-empty allowed list; otherwise
        // all three types stay visible.
        if (merDetailEntity.getProjectInfo().getAllowdBean() != null && FeatureFlags.isNotEmpty(merDetailEntity.getProjectInfo().getAllowdBean().getMerchantTypeList())){
            hindOtherRb();
        }

        // This replaces the close action that initData put on the same right-hand button for
        // non-correction entries.
        if (authCode == 1) {
            showDeviceBtn();
        }
        if (!TextUtils.isEmpty(merDetailEntity.getBasic().getMerinfo().getBackupOriMerchantId())) {
            ViewUtils.setEnabledAll(rgSelectCompany, false);
            llSingInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Audit keys "1" to "3" mark the business info step icon as wrong, and keys "4" to "6" mark
     * the account info step icon. Missing keys count as passed.
     */
    private void setUpdateUi(MerchantBean.AuditDescMap infos) {
        unEnabled(infos);
        actionBar.getTitleTextView().setText("商户资料补充");
        tvBusinessInfo.setTextColor(getResources().getColor(R.color.black));
        if (isErrow(infos.getAuditDesc().get("1")) || isErrow(infos.getAuditDesc().get("2"))
                || isErrow(infos.getAuditDesc().get("3"))) {
            ivBusinessInfo.setImageResource(R.mipmap.icon_wrong);
        }
        if (isErrow(infos.getAuditDesc().get("4")) || isErrow(infos.getAuditDesc().get("5"))
                || isErrow(infos.getAuditDesc().get("6"))) {
            ivAccInfo.setImageResource(R.mipmap.icon_wrong);
        }

    }

    /**
     * For the third type the whole window is disabled first and only the type choice is
     * re-enabled. For every type the agreement group stays locked, while the next button, the back
     * arrow and the device button stay usable. The slots of each failed group are then unlocked
     * and its reason is shown.
     */
    private void unEnabled(MerchantBean.AuditDescMap infos) {
        //只能修改错误项
        if (isXiaoWei) {
            ViewUtils.setEnabledAll(getWindow().getDecorView(), false);
            ViewUtils.setEnabledAll(rgSelectCompany, true);
        }
        ViewUtils.setEnabledAll(rgMerAgreement, false);
        btnNextStep.setEnabled(true);
        actionBar.getLeftImageView().setEnabled(true);
        showDeviceBtn();
        // Group "1" covers the store photos and the agreement images, group "2" the licence photo,
        // and group "3" the three ID photos.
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
        if (isErrow(infos.getAuditDesc().get("2"))) {
            flUploadBusiness.setEnabled(true);
            tv_reason_type2.setText("原因：" + infos.getAuditDesc().get("2").getAudit_fail_desc());
            tv_reason_type2.setVisibility(View.VISIBLE);
        }
        if (isErrow(infos.getAuditDesc().get("3"))) {
            flIdcardFrontImage.setEnabled(true);
            flImgIdcardVerso.setEnabled(true);
            flIdcardHandImage.setEnabled(true);
            tv_reason_type3.setText("原因：" + infos.getAuditDesc().get("3").getAudit_fail_desc());
            tv_reason_type3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A missing entry counts as passed. Status "2" or "4" counts as failed, and any other status
     * as passed.
     */
    private boolean isErrow(MerchantBean.AuditDescBean bean) {
        if (bean == null) {
            return false;
        }
        return (TextUtils.equals(bean.getAudit_status(), "2") || TextUtils.equals(bean.getAudit_status(), "4"));
    }

    /**
     * Opens the device type screen with type 3 and this screen's extras, so it sees the same
     * merchant data.
     */
    private void showDeviceBtn() {
        actionBar.getRightTextView().setText("设备");
        actionBar.getRightTextView().setEnabled(true);
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.getRightTextView().setOnClickListener(v -> {
            //设备
            ActivityJumper.with(context).to(ActDevicesType.class)
                    .putInt("type", 3)
                    .putExtras(getIntent().getExtras()).launch();
        });
    }

    /**
     * After shuffling, only the first three actions are used, so each run asks for a different
     * random three of the seven. The values that follow are fixed quality thresholds handed to the
     * face SDK.
     */
    private void setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 设置活体动作
        Collections.shuffle(livenessList); // 打乱顺序
        // subList needs at least three entries, and initFace always supplies seven.
        config.setLivenessTypeList(livenessList.subList(0, 3)); // 传入同步活体检测的动作
        config.setLivenessRandom(isLivenessRandom); // 设置是否乱序执行
        /*
         * ------------------模糊度设置
         */
        config.setBlurnessValue(0.5F);
        /*
         * ------------------亮度设置
         */
        config.setBrightnessValue(40.0F);
        /*
         * ------------------裁剪边缘设置
         */
        config.setCropFaceValue(400);
        /*
         * -----------------人脸姿态角设置
         */
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        /*
         * ------------------最小检测人脸设置
         */
        config.setMinFaceSize(200);
        /*
         * ------------------遮挡阈值设置
         */
        config.setNotFaceValue(0.6F);
        config.setOcclusionValue(0.5F);
        config.setCheckFaceQuality(true);
        config.setFaceDecodeNumberOfThreads(2);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    //人脸识别
    private void initLib() {
        // The SDK is initialised with the license config before the config is changed, so
        // setFaceConfig edits the config of an initialised manager.
        FaceSDKManager.getInstance().initialize(this, FaceLicenseConfig.FACE_APP_ID, FaceLicenseConfig.FACE_API_KEY);
        setFaceConfig();
    }

    private void initLocat() {
        // One-shot location: the first callback stops updates. A fix with error code 0 is kept for
        // upload tagging. Any other error code shows a dialog, and dismissing it finishes the
        // screen. A null callback is ignored.
        mLocationHelper = new LocationHelper().init(context).setDefaultOption().setListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                mLocationHelper.stopLocation();
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        mAMapLocation = aMapLocation;
                    } else {
                        //定位失败
                        AppLogger.error("定位失败" + aMapLocation.getErrorCode());
                        com.kongzue.dialog.v3.MessageDialog.show(context, "提示", "获取定位失败，请确定是否开启位置信息").setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                finish();
                            }
                        });
                    }
                }
            }
        });
        // Location starts only after permission is granted. A refusal posts a tip that closes the
        // screen, so the form cannot be used without location.
        PermissionRequester.requestLocation(this).compose(bindToLifecycle()).subscribe(granted -> {
            if (granted) {
                mLocationHelper.startLocation();
            } else {
                runOnUiThread(new ActAuthTwoLocationTip(this));
            }
        });
    }

    // 未授予定位权限时提示并关闭页面
    static class ActAuthTwoLocationTip implements Runnable {
        private final ActAuthTwo activity;

        ActAuthTwoLocationTip(ActAuthTwo activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            MessageDialog.show(activity, "提示", "请开启定位权限").setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    activity.finish();
                }
            });
        }
    }

    @Override
    public void Success(String url, String s) {
        getP().uploadCrfImage(currentImgSel, url, mAMapLocation.getAddress(), DateUtils.format2(new Date(), "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Routes every bound tap by view id. Photo slots set currentImgSel before uploading so the
     * upload callbacks know which image they belong to.
     */
    void onClick(View view) {
        int i = view.getId();
        // A new picker is built for each tap so that its callback writes into the date field that
        // was tapped.
        if (i == R.id.tv_select_valid_time_start || i == R.id.tv_select_valid_time) {
            initValidTime((TextView) view);
            build.show();
        } else if (i == R.id.tv_id_card_time || i == R.id.tv_id_card_time_start) {
            initValidTime((TextView) view);
            build.show();
        } else if (i == R.id.tv_select_mcc_big) {
            //获取mcc大类
            getP().loadMccBigTypes();
        } else if (i == R.id.tv_select_mcc) {
            // The current big category is passed to ActMcc only when one has been chosen;
            // otherwise null is passed. The result comes back to onActivityResult as request 1003.
            MccBigBean groupBean = new MccBigBean();
            groupBean.setMccMoldCode(mccMoldCode);
            groupBean.setMccMoldDesc(tvSelectMccBig.getText().toString());
            MccBigBean bigBean = null;
            if (!TextUtils.isEmpty(mccMoldCode)) {
                bigBean = groupBean;
            }
            ActivityJumper.with(context).putObject("KEY_INFO", bigBean).requestCode(1003).to(ActMcc.class).launch();
        } else if (i == R.id.btn_next_step) {
            // Tapping next does nothing without a network connection.
            if (!NetworkChecker.isConnected()) {
                return;
            }
            if (getP().validateInput()) {
                String businessName = etBusinessName.getText().toString().trim();

                String businessLicenseNo = etBusinessNo.getText().toString().trim();

                // Businesses of the third type have no licence fields, so only the other two types
                // need a business name, a name free of every character in specialCharPattern, and
                // a licence number.
                if (!isXiaoWei) {
                    //验证
                    if (TextUtils.isEmpty(businessName)) {
                        ToastUtils.showShort("请输入商户名称");
                        return;
                    }
                    char[] chars = BusinessConstants.specialCharPattern.toCharArray();
                    for (char c : chars) {
                        if (businessName.contains(String.valueOf(c))) {
                            ToastUtils.showShort("商户营业执照名称请勿输入特殊字符，请修改");
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(businessLicenseNo)) {
                        ToastUtils.showShort("请输入营业执照号");
                        return;
                    }
                }
                // Validation reports back asynchronously through onValidationSucceeded or
                // onValidationFailed.
                validator.validate();
            }

        } else if (i == R.id.fl_inner_shop_image) {
            currentImgSel = 1;
            uploadPhoto();
        } else if (i == R.id.fl_mer_agree) {
            currentImgSel = 12;
            uploadPhoto();
        } else if (i == R.id.fl_collect_money_image) {
            currentImgSel = 13;
            uploadPhoto();
        } else if (i == R.id.fl_door_image) {
            currentImgSel = 10;
            uploadPhoto();
        } else if (i == R.id.fl_img_idcard_verso) {
            // The two ID sides use dedicated upload methods, unlike the generic uploadPhoto used
            // by every other slot.
            currentImgSel = 4;
            uploadBackImage();
        } else if (i == R.id.fl_idcard_hand_image) {
            currentImgSel = 16;
            uploadPhoto();
        } else if (i == R.id.fl_idcard_front_image) {
            currentImgSel = 3;
            uploadFrontImage();
        } else if (i == R.id.fl_door_inhand_image) {
            currentImgSel = 18;
            uploadPhoto();
        } else if (i == R.id.fl_upload_business) {
            currentImgSel = 2;
            uploadPhoto();
        } else if (i == R.id.tv_send_code) {
            String codePhone = etCodePhone.getText().toString();
            // The code is requested only after the phone passes the check in ViewUtils.
            if (!ViewUtils.checkPhone(codePhone)) {
                return;
            }
            getP().sendMsgCode(codePhone);
        } else if (i == R.id.fl_agreement1) {
            currentImgSel = 31;
            uploadPhoto();
        } else if (i == R.id.fl_agreement2) {
            currentImgSel = 32;
            uploadPhoto();
        } else if (i == R.id.iv_address) {
            ActivityUtils.startActivityForResult(this, LocationActivity.class, 1001);
        } else if (i == R.id.tv_select_address) {
            AllowdBean allowdBean = merDetailEntity.getProjectInfo().getAllowdBean();
            // While the region list is still loading, a wait dialog is shown.
            if (addressUtil.isCountriesEmpty()) {
                showWaitDialog("加载中");
            }
            // When the project limits the region, the picker opens preset to the allowed province
            // and city.
            if (allowdBean != null) {
                addressUtil.showWithPresets(allowdBean.getMerProvinceCode(), allowdBean.getMerCityCode(), null);
            } else {
                addressUtil.showDefault();
            }
        } else if (i == R.id.ll_card_type) {
            // Offers every CardTypeEnum value, and the selected index maps straight back into the
            // same array.
            CardTypeEnum[] cardTypes = CardTypeEnum.values();
            OptionsPickerView pvOptions1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int op1, int option2, int options3, View v) {
                    cardType = cardTypes[op1];
                    tvCardType.setText(cardType.getPickerViewText());
                }
            }).setTitleText("请选择证件类型").setSelectOptions(0).setCancelColor(getResources().getColor(R.color.mainColor)).setSubmitColor(getResources().getColor(R.color.mainColor)).build();
            pvOptions1.setPicker(Arrays.asList(cardTypes));
            pvOptions1.show();
        } else if (i == R.id.ll_business_card_type) {
            // With no list loaded yet, the first tap only requests it. getLicValidityTypeSuc fills
            // the list without opening the picker, so the user taps again to choose.
            if (busnieesTypeList.size() > 0) {

                OptionsPickerView pvOptions1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int op1, int option2, int options3, View v) {
                        // Picking a type re-runs showCardType(true), so the licence labels switch
                        // to the generic certificate wording for any type other than 营业执照.
                        busnieesType = busnieesTypeList.get(op1);
                        tvBusinessType.setText(busnieesType.getDesc());
                        showCardType(true);

                    }
                }).setTitleText("请选择证件类型").setSelectOptions(0).setCancelColor(getResources().getColor(R.color.mainColor)).setSubmitColor(getResources().getColor(R.color.mainColor)).build();
                pvOptions1.setPicker(busnieesTypeList);
                pvOptions1.show();
            } else {
                getP().getLicValidityType();
            }

        }

    }

    /**
     * After the user confirms, the presenter runs OCR on the stored ID image: slot 3 for type "Z"
     * and slot 4 for any other type. That slot must already hold an entry.
     */
    private void uploadDoubleImage(String type) {
        MessageDialog.show(this, "提示", "是否识别身份证信息", "识别", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                if (TextUtils.equals("Z", type)) {
                    getP().ocrIdCard(imageBeanMap.get(3).getCrfPath(), type);
                } else {
                    getP().ocrIdCard(imageBeanMap.get(4).getCrfPath(), type);
                }
                return false;
            }
        });
    }

    /**
     * Records that the SMS check passed and hides the code row.
     */
    public void setCheckSmsSuc() {
        merDetailEntity.setSmsCheckFlag(true);
        llSmsCode.setVisibility(View.GONE);
    }

    /**
     * Fills both MCC labels from a code lookup. mccCode and mccType stay as prefill set them.
     */
    public void queryMccCodeInfoSuc(MccSmallBean mccBig) {
        mccMoldCode = mccBig.getMccMoldCode();
        tvSelectMccBig.setText(mccBig.getMccMoldDesc());
        tvSelectMcc.setText(mccBig.getPickerViewText());
    }

    /**
     * Warns that the licence number already exists, but pressing the button still goes on to
     * showAuthSuccess and the save.
     */
    public void validateBusinessLicenseFail(String msg) {
        MessageDialog.show(this, "该营业执照号已存在", msg, "我知道了").setButtonPositiveTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.mainColor)))
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        showAuthSuccess();
                        return false;
                    }
                });
    }

    /**
     * Passes this screen's extras plus the updated merchant entity to the third step. This screen
     * stays open and closes when MerInfoFinishEvent arrives.
     */
    public void saveInfoSuc() {
        Bundle extras = new Bundle();
        extras.putAll(getIntent().getExtras());
        if (merDetailEntity != null) {
            extras.putSerializable("MER_INFO_KEY", merDetailEntity);
        }
        ActivityUtils.startActivity(extras, ActAuthThree.class);
    }

    /**
     * The picker is built only on the first call. Later calls reuse it with the list from that
     * call, and any new list passed in is ignored.
     */
    public void showMccBig(List<MccBigBean> mccBigBeans) {
        if (pvOptions == null) {
            optionItemsOne.addAll(mccBigBeans);
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    MccBigBean mccBigBean = optionItemsOne.get(options1);
                    String tx = mccBigBean.getPickerViewText();
                    mccMoldCode = mccBigBean.getMccMoldCode();
                    // Picking a different big category clears the small category and mccCode.
                    // Re-picking the same one keeps them.
                    if (!TextUtils.equals(tx, tvSelectMccBig.getText().toString())) {
                        tvSelectMcc.setText("");
                        mccCode = "";
                    }
                    tvSelectMccBig.setText(tx);
                }
            }).setTitleText("MCC行业编码").setSelectOptions(0).setCancelColor(getResources().getColor(R.color.mainColor)).setSubmitColor(getResources().getColor(R.color.mainColor)).build();
            pvOptions.setPicker(optionItemsOne);
        }
        pvOptions.show();
    }

    /**
     * Shows year, month and day only. The chosen date is written as "yyyy-MM-dd", and the
     * long-term button writes "长期" into end fields but shows a toast for start fields.
     */
    private void initValidTime(TextView tvSelectTime) {
        Calendar selectedDate = Calendar.getInstance();
        build = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String str = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                tvSelectTime.setText(str);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLongTermText("长期有效").setCyclic(false).setSubmitColor(getResources().getColor(R.color.mainColor)).setCancelColor(getResources().getColor(R.color.mainColor)).setDate(selectedDate).setLongTermListener(v -> {
            if (tvSelectTime.getId() == tvSelectValidTimeStart.getId() || tvSelectTime.getId() == tvIdCardTimeStart.getId()) {
                ToastUtils.showShort("开始日期不能选择长期");
            } else {
                tvSelectTime.setText("长期");
            }
        }).build();
    }

    /**
     * Fills the licence fields from an OCR result. The address watcher is paused so the recognised
     * address is set exactly as returned.
     */
    public void showBusinessData(JuHeBusinessBean juHeBusiness) {

        JuHeBusinessBean.DataBean data = juHeBusiness.getData();
        etBusinessName.setText(data.getCompanyname());
        etBusinessNo.setText(data.getSocialcreditcode());
        etDetailAddressWatcher.setEnabled(false);
        etDetailAddress.setText(data.getCompanyaddr());
        etDetailAddressWatcher.setEnabled(true);
        String establishdate = data.getEstablishdate();
        String expiredate = data.getExpiredate();
        LogUtils.e(expiredate);
        // A start date containing "无" or "永" is skipped. For example, "2010年01月05日" becomes
        // "2010-01-05".
        if (!TextUtils.isEmpty(establishdate) && !establishdate.contains("无") && !establishdate.contains("永")) {
            tvSelectValidTimeStart.setText(formatChineseDate(establishdate));
        }
        // An empty end date, or one containing "无" or "永", is shown as "长期"; other values are
        // converted like the start date.
        if (TextUtils.isEmpty(expiredate) || expiredate.contains("无") || expiredate.contains("永")) {
            tvSelectValidTime.setText("长期");
        } else {
            tvSelectValidTime.setText(formatChineseDate(expiredate));
        }
    }

    public void showDoubleIdData(DoubleIdCardBean.DataBean data) {
        etRealName.setText(data.getCustName());
        etIdcardNo.setText(data.getCustCertNo());
    }

    /**
     * Expects "start-end" in yyyyMMdd form. For example, "20200101-20300101" gives 2020-01-01 and
     * 2030-01-01, and an end part containing "长" gives "长期". Text without a dash, or with dates
     * that do not parse, falls into the catch and asks for a manual choice.
     */
    public void showBackIdData(DoubleIdCardBean.DataBean data) {
        try {
            String[] dates = data.getValiditydate().split("-");
            Date startDate = DateUtils.parse2(dates[0], "yyyyMMdd");
            tvIdCardTimeStart.setText(DateUtils.format2(startDate, "yyyy-MM-dd"));
            if (dates[1].contains("长")) {
                tvIdCardTime.setText("长期");
            } else {
                Date endDate = DateUtils.parse2(dates[1], "yyyyMMdd");
                tvIdCardTime.setText(DateUtils.format2(endDate, "yyyy-MM-dd"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("识别错误，请手动选择身份证有效期");
        }
    }

    public void uploadYsImgSuc(String remoteFile, String imageUrl, String tyUrl, String fsUrl) {
        // The entry is stored under the slot that started the upload before the preview runs. An
        // existing entry for that slot is replaced.
        imageBeanMap.put(currentImgSel, new ImageUpEntity(currentImgSel, remoteFile, imageUrl, tyUrl, fsUrl));
        TipDialog.dismiss();
        runOnUiThread(() -> {
            switch (currentImgSel) {
                case 1:
                    Glide.with(this).load(remoteFile).into(ivInnerShopImage);
                    break;
                case 12:
                    Glide.with(this).load(remoteFile).into(iv_mer_agree);
                    break;
                case 13:
                    Glide.with(this).load(remoteFile).into(ivCollectMoneyImage);
                    break;
                case 10:
                    Glide.with(this).load(remoteFile).into(ivDoorImage);
                    break;
                case 31:
                    Glide.with(this).load(remoteFile).into(ivAgreement1);
                    break;
                case 32:
                    Glide.with(this).load(remoteFile).into(ivAgreement2);
                    break;
                case 3:
                    Glide.with(this).load(remoteFile).into(ivIdcardFrontImage);
                    // 小微商户修改资料时不识别
                    if (netType != 2 || !isXiaoWei) {
                        uploadDoubleImage("Z");
                    }
                    break;
                case 4:
                    Glide.with(this).load(remoteFile).into(ivIdcardBackImage);
                    if (netType != 2 || !isXiaoWei) {
                        uploadDoubleImage("F");
                    }
                    break;
                case 16:
                    Glide.with(this).load(remoteFile).into(ivDoorIdcardHandImage);
                    break;
                case 18:
                    Glide.with(this).load(remoteFile).into(ivDoorLicenseInhandImage);
                    break;

                case 2:
                    Glide.with(this).load(remoteFile).into(ivUploadBusiness);
                    if (netType != 2 || !isXiaoWei) {
                        getP().ocrBusinessLicense(remoteFile);
                    }
                    break;
                // Slot 99 is the face capture set by matPic. It is compared with the ID front
                // photo in slot 3, which must already be stored.
                case 99:
                    String facePathUrl = imageBeanMap.get(3).getCrfPath();
                    getP().verifyFace(remoteFile, facePathUrl);
                    break;
                default:
                    setImageRes(currentImgSel, remoteFile);
                    break;
            }
        });
    }


    /**
     * Loads a preview for a known slot and returns false for any other code, for example 9. For
     * slot 16 the fixed explain URL checks the replenish box instead, which runs that box's
     * listener and updates the map.
     */
    private boolean setImageRes(int currentImgSel, String remoteFile) {
        if (currentImgSel == 2) {
            Glide.with(this).load(remoteFile).into(ivUploadBusiness);
            return true;
        }
        if (currentImgSel == 3) {
            Glide.with(this).load(remoteFile).into(ivIdcardFrontImage);
            return true;
        }
        if (currentImgSel == 4) {
            Glide.with(this).load(remoteFile).into(ivIdcardBackImage);
            return true;
        }
        if (currentImgSel == 16) {

            if("https://static.example/img/img_explain.png".equals(remoteFile)) {
                cbReplenish.setChecked(true);
            } else {
                Glide.with(this).load(remoteFile).into(ivDoorIdcardHandImage);
            }
            return true;
        }
        if (currentImgSel == 1) {
            Glide.with(this).load(remoteFile).into(ivInnerShopImage);
            return true;
        }
        if (currentImgSel == 13) {
            Glide.with(this).load(remoteFile).into(ivCollectMoneyImage);
            return true;
        }
        if (currentImgSel == 10) {
            Glide.with(this).load(remoteFile).into(ivDoorImage);
            return true;
        }
        if (currentImgSel == 18) {
            Glide.with(this).load(remoteFile).into(ivDoorLicenseInhandImage);
            return true;
        }

        if (currentImgSel == 31) {
            Glide.with(this).load(remoteFile).into(ivAgreement1);
            return true;
        }

        if (currentImgSel == 32) {
            Glide.with(this).load(remoteFile).into(ivAgreement2);
            return true;
        }
        if (currentImgSel == 12) {
            Glide.with(this).load(remoteFile).into(iv_mer_agree);
            return true;
        }
        return false;
    }

    @Override
    public AuthTwoPresenter newP() {
        return new AuthTwoPresenter();
    }


    /**
     * Correction mode saves at once. The two licence types save directly. The third type goes to
     * the presenter's whitelist check only when the project requires face recognition and no
     * backup original id exists. Otherwise it saves, and with no type selected a dialog asks for
     * one.
     */
    public void postSave() {
        int checkedRadioButtonId = rgSelectCompany.getCheckedRadioButtonId();
        if (netType == 2) {
            showAuthSuccess();
            return;
        }
        switch (checkedRadioButtonId) {
            case R.id.rb_unity_business:
            case R.id.rb_business:
                showAuthSuccess();
                break;
            case R.id.rb_xiaowei_business:
                String backupOriMerchantId = merDetailEntity.getBasic().getMerinfo().getBackupOriMerchantId();
                if (merDetailEntity.getProjectInfo().getProjectAgentFlagEntity().isFaceRecognition() && TextUtils.isEmpty(backupOriMerchantId)) {
                    getP().checkMerWhite();
                } else {
                    showAuthSuccess();
                }
                break;
            default:
                showDialog("请选择企业类型");
        }
    }

    /**
     * Only for the first type: a name ending in "有限公司" is refused, while a name that contains it
     * elsewhere asks for confirmation first. For example, "某某有限公司" is refused and "某某有限公司分店"
     * prompts.
     */
    public void showAuthSuccess() {
        int businessType = rgSelectCompany.getCheckedRadioButtonId();
        String businName = etBusinessName.getText().toString();
        if (businessType == R.id.rb_unity_business) {
            if (businName.endsWith("有限公司")) {
                ToastUtils.showShort("个体工商户营业执照名称末尾不允许为“有限公司”");
                return;

            }
            if (businName.contains("有限公司")) {
                MessageDialog.show(this, "提示", "当前个体工商户的营业执照名称包含有限公司，企业类型是否正确？", "确定", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                getP().saveInfo(netType, merchantId);
                                return false;
                            }
                        });
                return;
            }

        }
        getP().saveInfo(netType, merchantId);
    }

    @Override
    protected void onImagePath(String path) {
        WaitDialog.show(this, "载入中...");
        String fileName = UUID.randomUUID() + ".png";
        mAlOSSUtils.uploadImage(fileName, path, merchantId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void merInfoFinish(MerInfoFinishEvent event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1001:
                    String addressName = data.getStringExtra("addressName");
                    etDetailAddress.setText(addressName);
                    break;
                // The compare wait dialog shows even when the path is empty, and in that case no
                // upload starts.
                case 1002:
                    WaitDialog.show(this, "对比中");
                    String path = data.getStringExtra("path");
                    if (!TextUtils.isEmpty(path)) {
                        onImagePath(path);
                    }
                    LogUtils.i(path);
                    break;
                case 1003:
                    MccSmallBean mccBean = data.getParcelableExtra("mccBean");
                    mccMoldCode = mccBean.getMccMoldCode();
                    tvSelectMccBig.setText(mccBean.getMccMoldDesc());
                    mccCode = mccBean.getMccCode();
                    mccType = mccBean.getMccType();
                    tvSelectMcc.setText(mccBean.getMccTypeDesc());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onValidationFailed(List<ValidationError> failedRules) {
        for (ValidationError error : failedRules) {
            ToastUtils.showShort(error.getCollatedErrorMessage(this));
        }
    }

    @Override
    public void onValidationSucceeded() {
        if (rgSelectCompany.getCheckedRadioButtonId() == R.id.rb_business) {
            // The second type also needs a licence type chosen.
            if (TextUtils.isEmpty(tvBusinessType.getText().toString())) {
                ToastUtils.showShort("请选择证件类型");
                return;
            }
        }
        String phone = etRealPhone.getText().toString().trim();
        // Only the length is checked; any 11 characters pass.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showShort("请输入正确手机号");
            return;
        }
        String idcardNo = etIdcardNo.getText().toString().trim();

        /**
         * 证件类型
         */
        if (cardType == CardTypeEnum.SFZ) {
            // For the SFZ type, the number must be a valid 18-digit ID, and an end date other than
            // "长期" must be in the future and more than 90 days away.
            if (!RegexUtils.isIDCard18(idcardNo)) {
                ToastUtils.showShort("输入身份证号不合法");
                return;
            }
            String idCardEndTime = tvIdCardTime.getText().toString().trim();
            if (!TextUtils.equals(idCardEndTime, "长期")) {
                try {
                    Date idCardEndDate = DateUtils.parse2(idCardEndTime, "yyyy-MM-dd");
                    Date now = new Date();
                    if (now.getTime() > idCardEndDate.getTime()) {
                        ToastUtils.showShort("您的身份证已过期");
                        return;
                    }
                    // For example, an end date 60 days ahead is refused and one 120 days ahead
                    // passes. A date that cannot be parsed is ignored by the catch below.
                    long diffDays = DateUtils.getDiffDays(now, idCardEndDate);
                    if (diffDays <= 90) {
                        ToastUtils.showShort("身份证有效期即将过期，请提供换领后新身份证");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (TextUtils.isEmpty(idcardNo)) {
            ToastUtils.showShort("证件号码不合法");
            return;
        }
        String businessAddress = etDetailAddress.getText().toString().trim();
        // The address must match the allowed character pattern and be at least 10 characters long.
        boolean matches = RegexUtils.isMatch(RegexConstants.alphanumericChinesePattern, businessAddress);
        if (!matches) {
            ToastUtils.showShort("商户经营地址请勿输入特殊字符，请修改");
            return;
        }
        if (businessAddress.length() < 10) {
            ToastUtils.showShort("设备详细地址字数不少于10个字");
            return;
        }
        if (TextUtils.isEmpty(mccType)) {
            ToastUtils.showShort("请重新选择mcc分类");
            return;
        }

        // Either path eventually reaches postSave: directly here, or after the presenter confirms
        // the SMS code.
        if (needCheckMsgCode) {
            String userPhone = etCodePhone.getText().toString();
            String msgCode = etCode.getText().toString();
            getP().checkSmsCode(userPhone, msgCode, merchantId);
        } else {
            postSave();
        }
    }

    /**
     * Shows the licence photo and licence info sections, which the third type hides.
     */
    public void showBusinessViews() {
        llBusinessImage.setVisibility(View.VISIBLE);
        llBusinessInfo.setVisibility(View.VISIBLE);
    }

    public void hideBusinessViews() {
        llBusinessImage.setVisibility(View.GONE);
        llBusinessInfo.setVisibility(View.GONE);
    }


    /**
     * Starts the 60-second countdown on the send button after the presenter confirms the code was
     * sent.
     */
    public void showMsgCode() {
        ToastUtils.showShort("短信验证码发送成功");
        if (timerCount != null) {
            timerCount.start();
        }
    }

    /**
     * Sets slot 99 before opening the liveness screen so that the returned capture is compared
     * against the ID front rather than stored as a normal photo.
     */
    public void matPic() {
        currentImgSel = 99;
        Intent intent = new Intent(context, FaceLivenessExpActivity.class);
        startActivityForResult(intent, 1002);
    }

    /**
     * With true, channels RYX or JH hide the type row and keep the licence wording. Otherwise the
     * row is shown, and a chosen type other than 营业执照 switches to the generic certificate labels
     * and returns early. Every other path falls through to the licence labels.
     */
    private void showCardType(boolean b) {
        if (b) {
            List<String> payChannelList = merDetailEntity.getBasic().getPayChannelList();
            if (payChannelList.contains("RYX") || payChannelList.contains("JH")) {
                llBusinessCardType.setVisibility(View.GONE);
            } else {
                llBusinessCardType.setVisibility(View.VISIBLE);
                if (busnieesType != null && !busnieesType.getDesc().equals("营业执照")) {
                    tvBusinessTitle.setText("证件信息");
                    tv_cilcik_card.setText("点击上传证件照");
                    tv_card_name.setText("证件名称");
                    etBusinessName.setHint("请与证件照完全一致");
                    tv_business_no_name.setText("证件代码");
                    etBusinessNo.setHint("请与证件照完全一致");
                    tv_card_time_name.setText("证件有效期");
                    return;
                }
            }
        } else {
            llBusinessCardType.setVisibility(View.GONE);
        }
        tvBusinessTitle.setText("营业执照信息");
        tv_cilcik_card.setText("点击上传营业执照");

        tv_card_name.setText("营业执照名称");
        etBusinessName.setHint("请与营业执照完全一致");

        tv_business_no_name.setText("营业执照号");
        etBusinessNo.setHint("请与营业执照完全一致");

        tv_card_time_name.setText("营业执照有效期");

    }

    /**
     * Prefills the form from the entity and sets up the replenish box. Checking a merchant type
     * here fires the company listener, so the labels and slot states it sets also apply.
     */
    public void showNetInfoShow(MerDetailEntity entity) {
        /**
         * 通道支持补件且为小微商户时显示补件选项
         */
        cbReplenish.setVisibility(
                //通道支持
                ((merDetailEntity.getProjectInfo().isReplenish())
                        //商户类型 小微
                        && (merDetailEntity.isXiaoWei()) ) ?View.VISIBLE:View.GONE);

        // Checking the box makes sure slot 16 has an entry, creating one with a generated trade
        // number if none exists. Unchecking sets isAfter to -1 and clears the preview. While the
        // box is visible, the hand-photo slot is disabled whenever the box is checked.
        cbReplenish.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ImageUpEntity imageUpEntity = imageBeanMap.get(16);
            if (imageUpEntity != null) {
                imageUpEntity.setAfter(isChecked);
            }

            if (isChecked) {
                if (imageUpEntity == null) {
                    String no = BusinessConstants.generateTradeNo();
                    imageUpEntity = new ImageUpEntity(16, 1, "", no, "", "");
                }
                imageBeanMap.put(16, imageUpEntity);
                Glide.with(ActAuthTwo.this).load(imageUpEntity.getCrfPath()).into(ivDoorIdcardHandImage);
            } else {
                if (imageUpEntity != null) {
                    imageUpEntity.isAfter = -1;
                }
                ivDoorIdcardHandImage.setImageResource(0);
            }
            if (cbReplenish.getVisibility() == View.VISIBLE) {
                flIdcardHandImage.setEnabled(!isChecked);
            }

        });
        MerDetailEntity.BasicBean.MerinfoBean merinfo = entity.getBasic().getMerinfo();
        MerDetailEntity.BasicBean.LicInfoBean licInfo = entity.getBasic().getLicInfo();


        String legalPhone = licInfo.getLegalPhone();
        // The legal phone is kept as the already-used number only for online signing, sign type 2.
        // The code-phone watcher compares against that number.
        if (!TextUtils.isEmpty(legalPhone) && merDetailEntity.getBasic().getMerinfo().getSignType() == 2) {
            tempCodePhone = legalPhone;
        }
        if (!TextUtils.isEmpty(licInfo.getLegalCode())) {
            tempIdCard = licInfo.getLegalCode();
        }

        //设置协议区域是否显示
        if (merDetailEntity.getBasic().getPayChannelList().contains("RYX")) {
            llAgreement.setVisibility(View.VISIBLE);
        } else {
            llSpecificAgreement.setVisibility(View.VISIBLE);
        }

        String merType = merinfo.getMerchantType();

        if ("1".equals(merType)) {
            //营业执照
            llLegalName.setVisibility(View.GONE);
            showBusinessViews();
            isXiaoWei = false;
            tvBusinessTitle.setText("营业执照信息");
            rgSelectCompany.check(R.id.rb_unity_business);
        } else if ("2".equals(merType)) {
            llLegalName.setVisibility(View.GONE);
            showBusinessViews();
            isXiaoWei = false;
            rgSelectCompany.check(R.id.rb_business);
        } else if ("3".equals(merType)) {
            llLegalName.setVisibility(View.GONE);
            hideBusinessViews();
            isXiaoWei = true;
            tvBusinessTitle.setText("基本信息");
            rgSelectCompany.check(R.id.rb_xiaowei_business);
        }
        // Requests the licence types asynchronously; getLicValidityTypeSuc then selects one and
        // sets the labels.
        getP().getLicValidityType();
        rgSelectJoinActive.check(R.id.rb_join_no);
        /**
         * isAfter 是否贴图
         */
        for (ImageUpEntity i : entity.getImageList()) {
            // An image is marked "after" exactly when its path is the fixed explain image URL.
            // Type 9 is not stored in the map and gets no preview, since setImageRes has no branch
            // for it.
            i.setAfter(TextUtils.equals("https://static.example/img/img_explain.png", i.getCrfPath()));
            if (i.getCrfType() != 9) {
                imageBeanMap.put(i.getCrfType(), i);
            }
            String path = i.getCrfPath();
            setImageRes(i.getCrfType(), path);
        }

        etBusinessName.setText(licInfo.getBusinName());
        etBusinessNo.setText(licInfo.getBusinLic());

        tvSelectValidTimeStart.setText(licInfo.getLicValidityBegin());
        tvSelectValidTime.setText(licInfo.getLicValidityEnd());
        mccCode = merinfo.getMerMcc();
        mccType = merinfo.getMccType();

        if (!TextUtils.isEmpty(mccCode)) {
            getP().queryMccCodeInfo(mccCode);
        }

        // getByType may return null, so the label is set only for a known type.
        cardType = CardTypeEnum.getByType(licInfo.getLegalType());

        if (cardType != null) {
            tvCardType.setText(cardType.getPickerViewText());
        }
        // Area names containing "null" are left out so the address field stays empty and
        // validation asks for a selection.
        if (!TextUtils.isEmpty(merinfo.getMerAreaName()) && !merinfo.getMerAreaName().contains("null")) {
            tvSelectAddress.setText(merinfo.getMerAreaName());
        }
        etDetailAddressWatcher.setEnabled(false);
        etDetailAddress.setText(merinfo.getMerAddr());
        etDetailAddressWatcher.setEnabled(true);
        etRealName.setText(licInfo.getMerLegal());

        etRealPhone.setText(legalPhone);
        etIdcardNo.setText(licInfo.getLegalCode());
        tvIdCardTimeStart.setText(licInfo.getLegalValidityBegin());
        tvIdCardTime.setText(licInfo.getLegalValidityEnd());
        merProvinceCode = merinfo.getProvinceCode();
        merCityCode = merinfo.getCityCode();
        merDistrictCode = merinfo.getDistrictCode();
        merProvinceName = merinfo.getProvince();
        merCityName = merinfo.getCity();
        merDistrictName = merinfo.getDistrict();

        String text;
        if (isXiaoWei) {
            text = "点击上传手持证件\n在收银台合照";
        } else {
            text = "点击上传手持证件\n在收银台合照（选填）";
        }
        tvDoorIdcardBackImage.setText(text);
        // The default signing radio depends on visibility, which is why spAgreementMust runs
        // first. If the stored mode is hidden, "not" is checked, and only when it is visible.
        if (merinfo.getSignType() == 1 && cbPaper.getVisibility() == View.VISIBLE) {
            cbPaper.setChecked(true);
        } else if (merinfo.getSignType() == 2 && cbHttp.getVisibility() == View.VISIBLE) {
            cbHttp.setChecked(true);
        } else {
            if (cbNot.getVisibility() == View.VISIBLE) {
                cbNot.setChecked(true);
            }
        }

        // With DY as the only channel, "not" is always hidden, and paper is also hidden for the
        // third type.
        if (merDetailEntity.isOnlyChannel("DY")) {
            cbNot.setVisibility(View.GONE);
            if (isXiaoWei) {
                cbPaper.setVisibility(View.GONE);
            }
        }

    }

    //根据签约方式配置显示必填项
    public void spAgreementMust(ProjectFlagRespose projectFlagRespose) {
        // A non-empty list shows only the listed modes: 0 for "not", 1 for paper and 2 for online.
        // An empty list leaves the layout's defaults.
        if (FeatureFlags.isNotEmpty(projectFlagRespose.getMerchantSignTypeList())) {
            cbNot.setVisibility(View.GONE);
            cbPaper.setVisibility(View.GONE);
            cbHttp.setVisibility(View.GONE);
            for (Integer i : projectFlagRespose.getMerchantSignTypeList()) {
                if (i == 0) {
                    cbNot.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    cbPaper.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    cbHttp.setVisibility(View.VISIBLE);
                }
            }
        }
        // Appends "(必填)" when "not" is visible and "(选填)" otherwise. For example, the list [1, 2]
        // hides "not" and gives "(选填)". Each call appends again to the current text.
        tvSpAgreementTip.setText(String.format("%s(%s)", tvSpAgreementTip.getText(), cbNot.getVisibility() == View.VISIBLE ? "必填" : "选填"));
        ViewUtils.markRequired(tvSpAgreementTip);
    }

    /**
     * 获取营业执照类型
     */
    public void getLicValidityTypeSuc(List<BusnieesTypeBean> busnieesTypeList) {
        this.busnieesTypeList = busnieesTypeList;
        BusnieesTypeBean yyzz = null;
        for (BusnieesTypeBean i : busnieesTypeList) {
            if (TextUtils.equals(i.getDesc(), "营业执照")) {
                yyzz = i;
            }
            if (merDetailEntity.getBasic().getLicInfo().getLicValidityType() != null) {
                if (i.getCode() == merDetailEntity.getBasic().getLicInfo().getLicValidityType()) {
                    busnieesType = i;
                    break;
                }
            }

        }
        if (busnieesType == null) {
            busnieesType = yyzz;
        }

        if (busnieesType != null) {
            tvBusinessType.setText(busnieesType.getDesc());
        }
        String merType = merDetailEntity.getBasic().getMerinfo().getMerchantType();

        if ("1".equals(merType)) {
            showCardType(false);
            //营业执照
            tvBusinessTitle.setText("营业执照信息");
        } else if ("2".equals(merType)) {
            showCardType(true);
        } else if ("3".equals(merType)) {
            showCardType(false);
            tvBusinessTitle.setText("基本信息");
        }

    }


}
