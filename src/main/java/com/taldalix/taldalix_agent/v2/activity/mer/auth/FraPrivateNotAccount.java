/*
 * Fragment screen that collects a merchant's private settlement account (holder name, phone, ID
 * number and ID validity dates, bank, branch and region) along with photos keyed by numeric type
 * codes. It writes all of this into the shared MerDetailEntity and hands that entity to
 * MerchantApplyPresenter. Arguments supply the entity, the merchant id, the entry mode and the
 * auth code. initData pre-fills the views from the entity and, in mode 2, locks every field except
 * those the audit flags. A photo tap records its slot in `type` and starts an upload; the
 * presenter's upload callback then stores an ImageUpEntity in imageBeanMap under that slot. The
 * next and commit buttons run, in order, the photo check, Saripaar field validation, the phone and
 * ID-expiry checks and an optional virtual-device step, then reach savePrivateNotDao, which either
 * submits to the presenter or moves straight to the next step.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseUploadFragment;
import com.taldalix.taldalix_agent.activity.home.AuthorizeTipActivity;
import com.taldalix.taldalix_agent.activity.home.BankNameAct;
import com.taldalix.taldalix_agent.activity.mine.PictureShowAct;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.constant.RegexConstants;
import com.taldalix.taldalix_agent.model.AllowdBean;
import com.taldalix.taldalix_agent.model.BankIdentifyBean;
import com.taldalix.taldalix_agent.model.BankQueryBean;
import com.taldalix.taldalix_agent.model.CityBean;
import com.taldalix.taldalix_agent.model.DoubleIdCardBean;
import com.taldalix.taldalix_agent.model.ImageBean;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.model.SortModel;
import com.taldalix.taldalix_agent.model.SubBankBean;
import com.taldalix.taldalix_agent.modelv2.ImageUpEntity;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.persenter.CityPickerPresenter;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.ViewUtils;
import com.taldalix.taldalix_agent.v2.presenter.MerInfoView;
import com.taldalix.taldalix_agent.v2.presenter.MerchantApplyPresenter;
import com.taldalix.taldalix_agent.view.BankCardCheckPopup;
import com.taldalix.taldalix_agent.view.ChineseRemoveWatcher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Gets presenter callbacks through MerInfoView and Saripaar results through
 * Validator.ValidationListener. Bank choices made in other screens arrive as EventBus events.
 */
public class FraPrivateNotAccount extends BaseUploadFragment<MerchantApplyPresenter> implements MerInfoView, Validator.ValidationListener {
    /**
     * Plain View handles that point at the same widgets as the typed fields below. They are used
     * only to attach click listeners that forward to onClick.
     */
    private View mBtnNextStep;
    private View mBtnCommit;
    private View mFlSettleImage;
    private View mFlAuthorizeImage;
    private View mTvSettleImage;

    private View mTvBankName;
    private View mTvSelectAddress;
    private View mTvSubBankName;

    private View mFlIdcardFrontImage;
    private View mFlLicenceImage;
    private View mFlShipExplain;
    private View mFlShipProve;
    private View mTvShipExplainTip;
    private View mTvCerPublic;
    private View mFlIdcardBackImage;
    private View mFlIdcardHandImage;
    private View mTvCardValidityStart;
    private View mTvCardValidity;
    TextView tvSettleImage;
    FrameLayout flAuthorizeImage;
    private View mIvAuthorizeTip;
    CityPickerPresenter addressUtil;
    @NotEmpty(message = "请输入银行卡号")
    EditText etBankNo;
    //开户行
    @NotEmpty(message = "请选择银行名称")
    TextView tvBankName;
    FrameLayout flSettleImage;

    //手机号
    @NotEmpty(message = "请输入结算人手机号")
    EditText etSettlePhone;
    //身份证正面照
    ImageView ivIdcardFrontImage;
    //身份证反面照
    ImageView ivIdcardBackImage;
    //手持身份证照
    ImageView ivIdcardHandImage;
    ImageView ivSettleImage;
    ImageView ivAuthorizeImage;
    private Validator validator;
    @NotEmpty(message = "请选择开户地区")
    TextView tvSelectAddress;
    @NotEmpty(message = "请选择证件有效期开始日期")
    TextView tvCardValidityStart;
    @NotEmpty(message = "请选择证件有效期结束日期")
    TextView tvCardValidity;
    Button btnCommit;
    @NotEmpty(message = "请选择支行名称")
    TextView mTvBankSubName;
    /**
     * Images taken from the entity or uploaded, keyed by type code: 5 is the ID front, 6 the ID
     * back, 17 the hand-held ID, 7 the bank card, 8 the authorization, 9 the licence, and 36 and
     * 37 the ship explain and prove images. isNextCheck requires keys 5, 6, 17 and 7.
     * savePrivateNotDao sends every value in the map as the image list.
     */
    public HashMap<Integer, ImageUpEntity> imageBeanMap = new HashMap<>();
    Button btnNextStep;
    public CheckBox cbReplenish;
    public CheckBox cbReplenishPublic;

    //接收人
    @NotEmpty(message = "请输入收款人账户名称")
    EditText etReceiveName;
    //接收人身份证号
    @NotEmpty(message = "请输入身份证号")
    EditText etReceviceIdCard;
    /**
     * Bank, branch and region codes are kept apart from the visible text. They are filled from the
     * entity, the city picker, bank events or lookups, and savePrivateNotDao copies them unchanged
     * into the account bean.
     */
    private String bankCode;
    private String bankSubCode;
    private String bankProvinceCode;
    private String bankCityCode;
    private String bankAreaCode;
    FrameLayout fl_ship_explain;
    LinearLayout ll_ship_explain;
    ImageView iv_ship_explain;
    FrameLayout fl_ship_prove;
    LinearLayout ll_ship_prove;
    ImageView iv_ship_prove;
    FrameLayout fl_licence_image;
    LinearLayout ll_licence_image;
    ImageView iv_licence_image;
    private LinearLayout ll_card_validity;
    TextView tv_reason_type6_id;
    TextView tv_reason_type6;
    TextView tv_reason_type5;
    TextView tv_reason_type4;
    TextView tv_reason_type36;
    TextView tv_reason_type37;
    FrameLayout fl_idcard_front_image;
    FrameLayout fl_idcard_hand_image;
    FrameLayout fl_idcard_back_image;
    private String bankProvinceName;
    private String bankCityName;
    private String bankAreaName;
    /**
     * The date picker is rebuilt on every validity tap, so its callback writes into whichever
     * TextView was tapped last.
     */
    private TimePickerView build;
    private Button btn_commit_net;
    MerDetailEntity merDetailEntity;
    private String merchantId;
    /**
     * Entry mode, read from add_merchant_type (default 1). Mode 2 locks the form down to
     * audit-rejected fields, skips the bank-card OCR offer, and moves on through saveInfoSuc
     * without submitting.
     */
    private int netType;

    /**
     * Read from NET_AUTH_CODE_TYPE. When it is 1, commit actions reload merchant info instead of
     * saving, and the commit button is shown for hindFour projects.
     */
    private int authCode = 0;
    /**
     * Slot code of the photo frame tapped last. Success and uploadYsImgSuc both read it, so it
     * must still hold that value when the upload result comes back.
     */
    private int type;
    /**
     * True when the current action is a final commit rather than a plain next step. The presenter
     * reads it through isCommit(), and getDeviceSuc uses it to decide whether to add a default
     * device.
     */
    private boolean isCommit = false;

    /**
     * Builds the fragment with the given arguments. initData and updateIntNetType read
     * add_merchant_type, MER_INFO_KEY, merchantId, reason_key and NET_AUTH_CODE_TYPE from them.
     */
    public static FraPrivateNotAccount instance(Bundle arguments) {
        FraPrivateNotAccount f = new FraPrivateNotAccount();
        f.setArguments(arguments);
        return f;
    }

    /**
     * Supplies the presenter that the rest of the class reaches through getP().
     */
    @Override
    public MerchantApplyPresenter newP() {
        return new MerchantApplyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_private_not_account;
    }

    /**
     * Registers with EventBus so onBankEvent receives bank picks. Because the matching unregister
     * is in onDestroy, the subscription lasts the fragment's whole life, not only while it is
     * shown.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Looks up every widget once. This must run before initData, which writes to these fields.
     * Every tappable view is routed to onClick, which switches on the view id.
     */
    @Override
    public void bindUI(View rootView) {
        btnCommit = (Button) rootView.findViewById(R.id.btn_commit);
        btnNextStep = (Button) rootView.findViewById(R.id.btn_next_step);
        btn_commit_net = (Button) rootView.findViewById(R.id.btn_commit_net);
        ivIdcardFrontImage = (ImageView) rootView.findViewById(R.id.iv_idcard_front_image);
        ivIdcardBackImage = (ImageView) rootView.findViewById(R.id.iv_idcard_back_image);
        ivIdcardHandImage = (ImageView) rootView.findViewById(R.id.iv_idcard_hand_image);
        flSettleImage = (FrameLayout) rootView.findViewById(R.id.fl_settle_image);
        flAuthorizeImage = (FrameLayout) rootView.findViewById(R.id.fl_authorize_image);
        fl_idcard_front_image = (FrameLayout) rootView.findViewById(R.id.fl_idcard_front_image);
        fl_idcard_back_image = (FrameLayout) rootView.findViewById(R.id.fl_idcard_back_image);
        fl_idcard_hand_image = (FrameLayout) rootView.findViewById(R.id.fl_idcard_hand_image);
        ivSettleImage = (ImageView) rootView.findViewById(R.id.iv_settle_image);
        ivAuthorizeImage = (ImageView) rootView.findViewById(R.id.iv_authorize_image);
        etBankNo = (EditText) rootView.findViewById(R.id.et_bank_no);
        tvBankName = (TextView) rootView.findViewById(R.id.tv_bank_name);
        tvSelectAddress = (TextView) rootView.findViewById(R.id.tv_select_address);
        mTvBankSubName = (TextView) rootView.findViewById(R.id.tv_sub_bank_name);
        etReceiveName = (EditText) rootView.findViewById(R.id.et_receive_name);
        etReceviceIdCard = (EditText) rootView.findViewById(R.id.et_recevice_id_card);
        tvCardValidityStart = (TextView) rootView.findViewById(R.id.tv_card_validity_start);
        tvCardValidity = (TextView) rootView.findViewById(R.id.tv_card_validity);
        tvSettleImage = (TextView) rootView.findViewById(R.id.tv_settle_image);
        etSettlePhone = (EditText) rootView.findViewById(R.id.et_settle_phone);
        ll_ship_explain = (LinearLayout) rootView.findViewById(R.id.ll_ship_explain);
        fl_ship_explain = (FrameLayout) rootView.findViewById(R.id.fl_ship_explain);
        iv_ship_explain = (ImageView) rootView.findViewById(R.id.iv_ship_explain);
        ll_ship_prove = (LinearLayout) rootView.findViewById(R.id.ll_ship_prove);
        fl_ship_prove = (FrameLayout) rootView.findViewById(R.id.fl_ship_prove);
        iv_ship_prove = (ImageView) rootView.findViewById(R.id.iv_ship_prove);
        ll_licence_image = (LinearLayout) rootView.findViewById(R.id.ll_licence_image);
        fl_licence_image = (FrameLayout) rootView.findViewById(R.id.fl_licence_image);
        iv_licence_image = (ImageView) rootView.findViewById(R.id.iv_licence_image);
        ll_card_validity = (LinearLayout) rootView.findViewById(R.id.ll_card_validity);
        tv_reason_type6_id = (TextView) rootView.findViewById(R.id.tv_reason_type6_id);
        tv_reason_type6 = (TextView) rootView.findViewById(R.id.tv_reason_type6);
        tv_reason_type5 = (TextView) rootView.findViewById(R.id.tv_reason_type5);
        tv_reason_type4 = (TextView) rootView.findViewById(R.id.tv_reason_type4);
        tv_reason_type36 = (TextView) rootView.findViewById(R.id.tv_reason_type36);
        tv_reason_type37 = (TextView) rootView.findViewById(R.id.tv_reason_type37);

        mBtnNextStep = rootView.findViewById(R.id.btn_next_step);
        mBtnCommit = rootView.findViewById(R.id.btn_commit);
        mFlSettleImage = rootView.findViewById(R.id.fl_settle_image);
        mFlAuthorizeImage = rootView.findViewById(R.id.fl_authorize_image);
        mTvSettleImage = rootView.findViewById(R.id.tv_settle_image);

        mTvBankName = rootView.findViewById(R.id.tv_bank_name);
        mTvSelectAddress = rootView.findViewById(R.id.tv_select_address);
        mTvSubBankName = rootView.findViewById(R.id.tv_sub_bank_name);

        mFlIdcardFrontImage = rootView.findViewById(R.id.fl_idcard_front_image);
        mFlLicenceImage = rootView.findViewById(R.id.fl_licence_image);
        mFlShipExplain = rootView.findViewById(R.id.fl_ship_explain);
        mFlShipProve = rootView.findViewById(R.id.fl_ship_prove);
        mTvShipExplainTip = rootView.findViewById(R.id.tv_ship_explain_tip);
        mTvCerPublic = rootView.findViewById(R.id.tv_cer_public);
        mFlIdcardBackImage = rootView.findViewById(R.id.fl_idcard_back_image);
        mFlIdcardHandImage = rootView.findViewById(R.id.fl_idcard_hand_image);
        mTvCardValidityStart = rootView.findViewById(R.id.tv_card_validity_start);
        mTvCardValidity = rootView.findViewById(R.id.tv_card_validity);
        mIvAuthorizeTip = rootView.findViewById(R.id.iv_authorize_tip);
        cbReplenish = (CheckBox) rootView.findViewById(R.id.cbReplenish);
        cbReplenishPublic = (CheckBox) rootView.findViewById(R.id.cbReplenishPublic);


        mBtnNextStep.setOnClickListener((View v) -> onClick(v));
        mBtnCommit.setOnClickListener((View v) -> onClick(v));
        mFlSettleImage.setOnClickListener((View v) -> onClick(v));
        mFlAuthorizeImage.setOnClickListener((View v) -> onClick(v));
        mTvSettleImage.setOnClickListener((View v) -> onClick(v));

        mTvBankName.setOnClickListener((View v) -> onClick(v));
        mTvSelectAddress.setOnClickListener((View v) -> onClick(v));
        mTvSubBankName.setOnClickListener((View v) -> onClick(v));

        mFlIdcardFrontImage.setOnClickListener((View v) -> onClick(v));
        mFlLicenceImage.setOnClickListener((View v) -> onClick(v));
        mFlShipExplain.setOnClickListener((View v) -> onClick(v));
        mFlShipProve.setOnClickListener((View v) -> onClick(v));
        mTvShipExplainTip.setOnClickListener((View v) -> onClick(v));
        mTvCerPublic.setOnClickListener((View v) -> onClick(v));
        mFlIdcardBackImage.setOnClickListener((View v) -> onClick(v));
        mFlIdcardHandImage.setOnClickListener((View v) -> onClick(v));
        mTvCardValidityStart.setOnClickListener((View v) -> onClick(v));
        mTvCardValidity.setOnClickListener((View v) -> onClick(v));
        mIvAuthorizeTip.setOnClickListener((View v) -> onClick(v));


        findViewById(R.id.btn_commit_net).setOnClickListener((View v) -> onClick(v));
    }

    /**
     * Reads the arguments, wires the two replenish check boxes, fills the form from the entity,
     * creates the validator and the city picker, and applies visibility last. The replenish lines
     * call merDetailEntity directly, so a MER_INFO_KEY argument must be present.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        if (getArguments() != null) {
            netType = getArguments().getInt("add_merchant_type", 1);
            merDetailEntity = (MerDetailEntity) getArguments().getSerializable("MER_INFO_KEY");
            merchantId = getArguments().getString("merchantId");
            // In mode 2 the audit map from reason_key disables the form before pre-fill. Text is
            // still set on the disabled views afterwards.
            if (netType == 2) {
                MerchantBean.AuditDescMap auditDescMap = (MerchantBean.AuditDescMap) getArguments().getSerializable("reason_key");
                if (auditDescMap != null) {
                    unEnabled(auditDescMap);
                }
            }
        }
        etReceiveName.addTextChangedListener(new ChineseRemoveWatcher(etReceiveName, RegexConstants.whitespacePattern));
        etSettlePhone.addTextChangedListener(new ChineseRemoveWatcher(etSettlePhone, RegexConstants.whitespacePattern));
        // Both replenish boxes are shown only when the project allows replenishing. The pre-fill
        // can still check them from code while they are hidden.
        cbReplenish.setVisibility(merDetailEntity.getProjectInfo().isReplenish() ? View.VISIBLE : View.GONE);
        // Checking the box fills key 7 without an upload. An existing entry is flagged as after;
        // otherwise a new entity is created with a generated trade number and an empty path.
        // Either way isNextCheck then passes for the bank photo. Unchecking clears the preview and
        // removes key 7, which makes the bank card photo required again. While the box is visible,
        // the bank photo frame is disabled whenever the box is checked.
        cbReplenish.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Integer type = 7;
            ImageUpEntity imageUpEntity = imageBeanMap.get(type);
            if (imageUpEntity != null) {
                imageUpEntity.setAfter(isChecked);
            }
            if (isChecked) {
                if (imageUpEntity == null) {
                    //手动补充
                    String replenishNo = BusinessConstants.generateTradeNo();
                    imageUpEntity = new ImageUpEntity(type, 1, "", replenishNo, "", "");
                }
                imageBeanMap.put(type, imageUpEntity);
                Glide.with(this).load(imageUpEntity.getCrfPath()).into(ivSettleImage);
            } else {
                ivSettleImage.setImageResource(0);
                imageBeanMap.remove(type);
            }
            if (cbReplenish.getVisibility() == View.VISIBLE) {
                flSettleImage.setEnabled(!isChecked);
            }
        });

        cbReplenishPublic.setVisibility(merDetailEntity.getProjectInfo().isReplenish() ? View.VISIBLE : View.GONE);
        // Same handling as the bank replenish box, but for key 9, the licence slot, with its
        // preview in iv_licence_image.
        cbReplenishPublic.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Integer type = 9;
            ImageUpEntity imageUpEntity = imageBeanMap.get(type);
            if (imageUpEntity != null) {
                imageUpEntity.setAfter(isChecked);
            }
            if (isChecked) {
                if (imageUpEntity == null) {
                    //手动补充
                    String replenishNo = BusinessConstants.generateTradeNo();
                    imageUpEntity = new ImageUpEntity(type, 1, "", replenishNo, "", "");
                }
                imageBeanMap.put(type, imageUpEntity);
                Glide.with(this).load(imageUpEntity.getCrfPath()).into(iv_licence_image);
            } else {
                iv_licence_image.setImageResource(0);
                imageBeanMap.remove(type);
            }
            if (cbReplenish.getVisibility() == View.VISIBLE) {
                fl_licence_image.setEnabled(!isChecked);
            }
        });
        // Fills the form only when an entity came with the arguments.
        if (merDetailEntity != null) {
            initPrivateNoAccountDao(merDetailEntity);
        }
        // The Validator scans this fragment's annotated fields. validate() reports to
        // onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
        addressUtil = new CityPickerPresenter(getContext(), bindToLifecycle());
        addressUtil.setOnCitySelectedListener(new CityPickerPresenter.OnCitySelectedListener() {
            @Override
            public void onCitiesSelected(CityBean province, CityBean city, CityBean area) {
                // Picking a region stores its codes and names, shows them comma-joined, and asks
                // the presenter for branches of the current bank in that province and city.
                // showSubBankInfo takes the first branch it receives. bankCode can still be empty
                // at this point if no bank has been picked yet.
                bankProvinceCode = province.getCode();
                bankProvinceName = province.getName();
                bankCityCode = city.getCode();
                bankCityName = city.getName();
                bankAreaCode = area.getCode();
                bankAreaName = area.getName();
                tvSelectAddress.setText(province.getPickerViewText() + "," + city.getPickerViewText() + "," + area.getPickerViewText());
                getP().querySubBanks(bankProvinceCode, bankCityCode, bankCode);
            }
        });
        // Runs last because it needs both the arguments and the entity that were read above.
        updateIntNetType();
    }

    /**
     * True only when an audit entry exists and its status is "2" or "4". unEnabled re-enables a
     * slot only for these statuses.
     */
    private boolean isErrow(MerchantBean.AuditDescBean auditDescBean) {
        return auditDescBean != null && (TextUtils.equals(auditDescBean.getAudit_status(), "2") || TextUtils.equals(auditDescBean.getAudit_status(), "4"));
    }

    //填入业务数据
    private void initPrivateNoAccountDao(MerDetailEntity merDetailEntity) {
        // Fills the form only when the stored account type is "01"; otherwise the views and codes
        // are left as they are. Each image entry is stored in imageBeanMap by its crfType and
        // shown in its preview. An entry whose path equals the fixed explain-image path is flagged
        // as after. For types 7 and 9, such an entry checks the replenish box instead of loading a
        // preview, and the box's listener then disables the frame.
        MerDetailEntity.BasicBean.AccInfoBean accInfo = merDetailEntity.getBasic().getAccInfo();
        if (TextUtils.equals(accInfo.getAccType(), "01")) {
            etReceiveName.setText(accInfo.getAccName());
            etSettlePhone.setText(accInfo.getAccMobile());
            etReceviceIdCard.setText(accInfo.getAccLegalCode());
            tvCardValidity.setText(accInfo.getUnincorporateCardEnd());
            tvCardValidityStart.setText(accInfo.getUnincorporateCardBegin());
            etBankNo.setText(accInfo.getAccNo());
            tvBankName.setText(accInfo.getBankName());
            mTvBankSubName.setText(accInfo.getBranchBankName());
            tvSelectAddress.setText(accInfo.getBankProvince() + "," + accInfo.getBankCity() + "," + accInfo.getBankDistrict());
            for (ImageUpEntity upEntity : merDetailEntity.getImageList()) {
                boolean isDefault = TextUtils.equals("https://images.example/img/img_explain.png", upEntity.getCrfPath());
                upEntity.setAfter(isDefault);
                imageBeanMap.put(upEntity.getCrfType(), upEntity);
                String crfPath = upEntity.getCrfPath();
                if (upEntity.getCrfType() == 5) {
                    Glide.with(context).load(crfPath)
                            .into(ivIdcardFrontImage);
                } else if (upEntity.getCrfType() == 6) {
                    Glide.with(context).load(crfPath).into(ivIdcardBackImage);
                } else if (upEntity.getCrfType() == 17) {
                    Glide.with(context).load(crfPath).into(ivIdcardHandImage);
                } else if (upEntity.getCrfType() == 7) {
                    if ("https://images.example/img/img_explain.png".equals(upEntity.getCrfPath())) {
                        cbReplenish.setChecked(true);
                    } else {
                        Glide.with(context).load(crfPath).into(ivSettleImage);
                    }
                } else if (upEntity.getCrfType() == 8) {
                    Glide.with(context).load(crfPath).into(ivAuthorizeImage);
                } else if (upEntity.getCrfType() == 9) {
                    if ("https://images.example/img/img_explain.png".equals(upEntity.getCrfPath())) {
                        cbReplenishPublic.setChecked(true);
                    } else {
                        Glide.with(context).load(crfPath).into(iv_licence_image);
                    }
                } else if (upEntity.getCrfType() == 36) {
                    Glide.with(context).load(crfPath).into(iv_ship_explain);
                } else if (upEntity.getCrfType() == 37) {
                    Glide.with(context).load(crfPath).into(iv_ship_prove);
                }
            }
            // Codes and names are restored from the account, so a save with no new picks sends the
            // same values back.
            bankCode = accInfo.getBankCode();
            bankSubCode = accInfo.getBranchBankNo();
            bankProvinceCode = accInfo.getBankProvinceCode();
            bankCityCode = accInfo.getBankCityCode();
            bankAreaCode = accInfo.getBankDistrictCode();
            bankProvinceName = accInfo.getBankProvince();
            bankCityName = accInfo.getBankCity();
            bankAreaName = accInfo.getBankDistrict();
        }
    }

    /**
     * Handles every tap. The three action buttons differ only in how they set isCommit: btn_commit
     * always sets true, btn_next_step sets false, and btn_commit_net sets true only when authCode
     * is 1. Each of them runs isNextCheck first, so Saripaar validation starts only once the four
     * required photos exist. Photo frames set `type` and then open the matching picker; the upload
     * helpers belong to BaseUploadFragment.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                isCommit = true;
                if (isNextCheck()) {
                    validator.validate();
                }
                break;
            case R.id.btn_commit_net:
                if (authCode == 1) {
                    isCommit = true;
                    if (isNextCheck()) {
                        validator.validate();
                    } else {
                        return;
                    }
                } else {
                    isCommit = false;
                    if (isNextCheck()) {
                        validator.validate();
                        return;
                    }
                }
                break;
            case R.id.btn_next_step:
                isCommit = false;
                if (isNextCheck()) {
                    validator.validate();
                }
                break;
            case R.id.fl_authorize_image:
                type = 8;
                uploadPhoto();
                break;
            case R.id.fl_idcard_front_image:
                type = 5;
                uploadFrontImage();
                break;
            case R.id.fl_idcard_back_image:
                type = 6;
                uploadBackImage();
                break;
            case R.id.fl_idcard_hand_image:
                type = 17;
                uploadPhoto();
                break;
            case R.id.fl_settle_image:
                type = 7;
                uploadBankImage();
                break;
            case R.id.tv_select_address:
                // When the project has an allowed-bank bean, the region picker is limited to its
                // allowed province and city. Otherwise every region is offered.
                AllowdBean allowdBean = merDetailEntity.getProjectInfo().getAllowdBean();
                if (allowdBean != null) {
                    addressUtil.showWithPresets(allowdBean.getAllowProvinceCode(), allowdBean.getAllowCityCode(), null);
                } else {
                    addressUtil.showDefault();
                }
                break;
            // Opens the bank list with request code 1, passing type 1 and the allowed-bank bean.
            // onBankEvent handles SortModel events with bank types 1 and 2, matching the types
            // passed here and for branches.
            case R.id.tv_bank_name:
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putSerializable("bank", merDetailEntity.getProjectInfo().getAllowdBean());
                    ActivityUtils.startActivityForResult(bundle, getActivity(), BankNameAct.class, 1);
                }
                break;
            case R.id.tv_sub_bank_name:
                // Branch choices depend on both the province and the bank, so both must be picked
                // first. The city code is passed even if it is empty.
                if (TextUtils.isEmpty(bankProvinceCode)
                        || TextUtils.isEmpty(bankCode)) {
                    ToastUtils.showShort("请选择开户银行和地址");
                    return;
                }

                if (getActivity() != null) {
                    Bundle subBundle = new Bundle();
                    subBundle.putInt("type", 2);
                    subBundle.putString("bankProvince", bankProvinceCode);
                    subBundle.putString("bankCity", bankCityCode);
                    subBundle.putString("bankCode", bankCode);
                    ActivityUtils.startActivityForResult(subBundle, getActivity(), BankNameAct.class, 2);
                }
                break;
            // The start and end fields share one picker, which is rebuilt each time so it targets
            // the field that was tapped.
            case R.id.tv_card_validity_start:
                initValidTime(tvCardValidityStart);
                build.show();
                break;
            case R.id.tv_card_validity:
                initValidTime(tvCardValidity);
                build.show();
                break;
            case R.id.fl_licence_image:
                type = 9;
                uploadPhoto();
                break;
            // This case and the two sample cases below only open a picture screen with a title.
            // They change no state.
            case R.id.tv_settle_image:
                Bundle agreementBundle = new Bundle();
                agreementBundle.putString("name", "清算授权书展示");
                agreementBundle.putInt("picture", R.mipmap.pic_qs);
                ActivityUtils.startActivity(agreementBundle, PictureShowAct.class);
                break;
            case R.id.iv_authorize_tip:
                ActivityUtils.startActivity(AuthorizeTipActivity.class);
                break;
            case R.id.fl_ship_explain:
                type = 36;
                uploadPhoto();
                break;
            case R.id.fl_ship_prove:
                type = 37;
                uploadPhoto();
                break;
            case R.id.tv_ship_explain_tip:
                Bundle explainBundle = new Bundle();
                explainBundle.putString("name", "业务说明函展示");
                explainBundle.putInt("picture", R.mipmap.pic_ship_explain);
                ActivityUtils.startActivity(explainBundle, PictureShowAct.class);
                break;
            case R.id.tv_cer_public:
                Bundle cerBundle = new Bundle();
                cerBundle.putString("name", "对公开户凭证说明");
                cerBundle.putInt("picture", R.mipmap.icon_dydg);
                ActivityUtils.startActivity(cerBundle, PictureShowAct.class);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a picker showing only year, month and day, starting at today, and writes the pick
     * into selectTextView as yyyy-MM-dd. The long-term action writes 长期 only into the end field;
     * on the start field it shows a toast instead. onValidationSucceeded treats 长期 as non-expiring
     * only in the end field.
     */
    private void initValidTime(TextView selectTextView) {
        Calendar selectedDate = Calendar.getInstance();
        build = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                selectTextView.setText(time);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLongTermText("长期有效")
                .setCyclic(false)
                .setSubmitColor(getResources().getColor(R.color.mainColor)).setCancelColor(getResources().getColor(R.color.mainColor))
                .setDate(selectedDate)
                .setLongTermListener(view -> {
                    if (selectTextView.getId() == tvCardValidityStart.getId()) {
                        ToastUtils.showShort("开始日期不能选择长期");
                    } else {
                        selectTextView.setText("长期");
                    }
                }).build();
    }

    /**
     * Called with the local path of a picked photo. It shows a wait dialog and uploads the file
     * under a random UUID name with merchantId attached.
     */
    @Override
    protected void onImagePath(String file_src) {
        WaitDialog.show(((AppCompatActivity) getActivity()), "载入中...");
        mAlOSSUtils.uploadImage(UUID.randomUUID() + ".png", file_src, merchantId);
    }

    /**
     * Sends an uploaded url to the presenter together with the host's address and the current time
     * as yyyy-MM-dd HH:mm:ss. The first argument depends on `type`: 5, 6 and 17 send 3, 7 sends 5,
     * 8 sends 6, and 9, 36 and 37 send the type itself. Any other type sends nothing.
     */
    @Override
    public void Success(String url, String file_src) {
        // The host activity must be ActAuthThree; any other host makes this cast throw
        // ClassCastException.
        String location = ((ActAuthThree) context).location.getAddress();
        String format2 = DateUtils.format2(new Date(), "yyyy-MM-dd HH:mm:ss");
        switch (type) {
            case 5:
            case 6:
                getP().uploadImage(3, url, location, format2);
                break;
            case 7://银行照
                getP().uploadImage(5, url, location, format2);
                break;
            case 8:
                getP().uploadImage(6, url, location, format2);
                break;
            case 9: //企业照片
            case 36:
            case 37:
                getP().uploadImage(type, url, location, format2);
                break;
            case 17://手持照片
                getP().uploadImage(3, url, location, format2);
                break;
            default:
                break;
        }
    }

    /**
     * Presenter callback after an image upload. It stores a new entity under the current `type`,
     * replacing any earlier one, closes the tip dialog, and shows the preview on the UI thread.
     * Types 5 and 6 go on to offer ID OCR through uploadDoubleImage. Type 7 offers bank-card OCR
     * unless netType is 2.
     */
    @Override
    public void uploadYsImgSuc(String url, String merchantId, String merchantName, String createTime) {
        imageBeanMap.put(type, new ImageUpEntity(type, url, merchantId, merchantName, createTime));
        TipDialog.dismiss();
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                switch (type) {
                    case 5://身份证正面
                        Glide.with(context).load(url).into(ivIdcardFrontImage);
                        uploadDoubleImage("Z");
                        break;
                    case 6:
                        Glide.with(context).load(url).into(ivIdcardBackImage);
                        uploadDoubleImage("F");
                        break;
                    case 7://银行卡正面
                        Glide.with(getActivity()).load(url).into(ivSettleImage);
                        if (netType != 2) {//新进件才进行OCR
                            MessageDialog.show(((AppCompatActivity) getActivity()), "提示", "是否识别银行卡信息", "识别", "取消")
                                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            getP().identifyBankCard(url);
                                            return false;
                                        }
                                    });
                        }
                        break;
                    case 8:
                        Glide.with(context).load(url).into(ivAuthorizeImage);
                        break;
                    case 9://营业执照
                        Glide.with(context).load(url).into(iv_licence_image);
                        break;
                    case 17:
                        Glide.with(context).load(url).into(ivIdcardHandImage);
                        break;
                    case 36:
                        Glide.with(context).load(url).into(iv_ship_explain);
                        break;
                    case 37:
                        Glide.with(context).load(url).into(iv_ship_prove);
                        break;
                    default:
                        break;
                }
            });
        }
    }

    /**
     * Checks the required photo keys in the order 5, 6, 17, 7 and toasts for the first one
     * missing. Licence, authorization and ship images are not required here. A checked bank
     * replenish box satisfies key 7.
     */
    private boolean isNextCheck() {
        if (imageBeanMap.get(5) == null) {
            ToastUtils.showShort("请上传身份证正面照");
            return false;
        }
        if (imageBeanMap.get(6) == null) {
            ToastUtils.showShort("请上传身份证反面照");
            return false;
        }
        if (imageBeanMap.get(17) == null) {
            ToastUtils.showShort("请上传手持身份证照");
            return false;
        }
        if (imageBeanMap.get(7) == null) {
            ToastUtils.showShort("请上传银行卡正面照");
            return false;
        }
        return true;
    }

    /**
     * Runs after every annotated field has passed. After trimming, the bank number must be
     * non-blank and the phone must be exactly 11 characters, so a 10-character number stops here.
     * Unless the end date is 长期, it must be later than now and DateUtils.getDiffDays(now, end)
     * must be above 90. For example, a result of 60 is rejected and 120 passes. An end date that
     * fails to parse only prints the exception and falls through to certifySuccess.
     */
    @Override
    public void onValidationSucceeded() {
        String bankNo = etBankNo.getText().toString().trim();
        if (TextUtils.isEmpty(bankNo)) {
            ToastUtils.showShort("银行卡不能为空");
            return;
        }
        String phone = etSettlePhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showShort("请输入正确手机号");
            return;
        }
        String validity = tvCardValidity.getText().toString().trim();
        if (!TextUtils.equals(validity, "长期")) {
            try {
                Date date = DateUtils.parse2(validity, "yyyy-MM-dd");
                Date date2 = new Date();
                long l = date2.getTime();
                long l2 = date.getTime();
                // Compares epoch milliseconds. Any end earlier than the current instant counts as
                // expired; an equal value does not.
                if (l > l2) {
                    //过期
                    ToastUtils.showShort("您的身份证已过期");
                    return;
                } else if (DateUtils.getDiffDays(date2, date) <= 90) {
                    //快过期
                    ToastUtils.showShort("身份证有效期即将过期，请提供换领后新身份证");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        certifySuccess();

    }

    /**
     * Shows the given message in a plain two-button dialog. Neither button has a listener, so
     * nothing follows the dialog.
     */
    public void certifyFail(String message) {
        MessageDialog.show(((AppCompatActivity) getActivity()), "提示", message, "我知道了", "取消");
    }

    /**
     * Chooses the save route. With authCode 1 it reloads merchant info through the presenter. For
     * hindFour projects it saves directly if the merchant has a backup original merchant id, and
     * otherwise asks the presenter about virtual devices, whose answer arrives in
     * isCarryVirtualDevice. Every other case saves directly.
     */
    public void certifySuccess() {
        if (authCode == 1) {
            getP().loadMerInfo(getArguments().getString("merchantId"));
        } else if (merDetailEntity.getProjectInfo().getProjectEntity().isHindFour()) {
            if (!TextUtils.isEmpty(merDetailEntity.getBasic().getMerinfo().getBackupOriMerchantId())) {
                savePrivateNotDao();
                return;
            }
            getP().checkVirtualDevice(merchantId);
        } else {
            savePrivateNotDao();
        }
    }

    /**
     * If the merchant carries virtual devices, asks how to proceed. The OK button sets isCommit
     * and reloads merchant info; the cancel button clears isCommit and saves. With no devices it
     * saves at once.
     */
    @Override
    public void isCarryVirtualDevice(boolean isCarry) {
        if (isCarry) {
            MessageDialog.show(((AppCompatActivity) getActivity()), "入网设备",
                    "是否需要现在选择设备？（您可点击“选择设备”一次性为该商户添加入网设备，也可“直接入网”，待入网成功后为该商户增机。）", "直接入网", "选择设备")
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            isCommit = true;
                            getP().loadMerInfo(merchantId);
                            return false;
                        }
                    }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    isCommit = false;
                    savePrivateNotDao();
                    return false;
                }
            });
        } else {
            savePrivateNotDao();
        }
    }

    /**
     * Copies the form values and stored codes into the entity's account bean with type "01". It
     * replaces the entity's image list with every imageBeanMap value, in the map's iteration
     * order. The validity dates are written only while their row is visible. Mode 2 then moves on
     * through saveInfoSuc without a request; every other mode submits through the presenter.
     */
    private void savePrivateNotDao() {
        String phone = SPUtils.getInstance().getString("mobile");
        String merNo = SPUtils.getInstance().getString("mer_login_name");
        String bankNo = etBankNo.getText().toString().trim();
        String bankName = tvBankName.getText().toString().trim();
        String bankSubName = mTvBankSubName.getText().toString().trim();
        String startTime = tvCardValidityStart.getText().toString().trim();
        String endTime = tvCardValidity.getText().toString().trim();
        String receiveName = etReceiveName.getText().toString().trim();
        String settlePhone = etSettlePhone.getText().toString().trim();
        String receviceIdCard = etReceviceIdCard.getText().toString().trim();
        imageBeanMap.remove(0);
        ArrayList<ImageUpEntity> imageUpReqs = new ArrayList<>(imageBeanMap.values());
        merDetailEntity.setImageList(imageUpReqs);
        MerDetailEntity.BasicBean.AccInfoBean accInfoBean = merDetailEntity.getBasic().getAccInfo();
        accInfoBean.setAccName(receiveName);
        accInfoBean.setAccMobile(settlePhone);
        accInfoBean.setAccLegalCode(receviceIdCard);
        accInfoBean.setAccType("01");//企业对公，01 个人对私
        accInfoBean.setAccNo(bankNo);
        accInfoBean.setBankName(bankName);
        accInfoBean.setBranchBankName(bankSubName);
        accInfoBean.setBankCode(bankCode);
        accInfoBean.setBranchBankNo(bankSubCode);
        accInfoBean.setBankProvinceCode(bankProvinceCode);
        accInfoBean.setBankCityCode(bankCityCode);
        accInfoBean.setBankDistrictCode(bankAreaCode);
        accInfoBean.setBankProvince(bankProvinceName);
        accInfoBean.setBankCity(bankCityName);
        accInfoBean.setBankDistrict(bankAreaName);
        if (ll_card_validity.getVisibility() == View.VISIBLE) {
            accInfoBean.setUnincorporateCardBegin(startTime);
            accInfoBean.setUnincorporateCardEnd(endTime);
        }
        if (netType == 2) {
            saveInfoSuc();
        } else {
            getP().submitSettleInfo(merchantId, merDetailEntity);
        }

    }

    private void saveInfo() {}

    /**
     * Offers OCR for one side of the ID. "Z" sends the path stored under key 5, and any other
     * value sends key 6. uploadYsImgSuc stores that key just before calling here, so get() returns
     * an entry when the dialog is reached that way.
     */
    private void uploadDoubleImage(String cardOCR) {
        MessageDialog.show(((AppCompatActivity) getActivity()), "提示", "是否识别身份证信息", "识别", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        if (TextUtils.equals(cardOCR, "Z")) {
                            getP().identifyIdCard(imageBeanMap.get(5).getCrfPath(), cardOCR);
                        } else {
                            getP().identifyIdCard(imageBeanMap.get(6).getCrfPath(), cardOCR);
                        }
                        return false;
                    }
                });
    }

    /**
     * OCR result for the front of the ID. It fills only the holder name and the ID number.
     */
    @Override
    public void showDoubleIdData(DoubleIdCardBean.DataBean data) {
        etReceiveName.setText(data.getCustName());
        etReceviceIdCard.setText(data.getCustCertNo());
    }

    /**
     * Result of a bank lookup. It fills the card number, the bank code and the bank name. Region
     * and branch stay empty when showBankIdentifyData cleared them first.
     */
    @Override
    public void bankQuerySuccess(BankQueryBean.DataBean data) {
        etBankNo.setText(data.getBankCardNo());
        bankCode = data.getBankNum();
        tvBankName.setText(data.getBankName());
    }

    /**
     * Takes only the first branch in the list. An empty list leaves the earlier branch code and
     * text unchanged.
     */
    @Override
    public void showSubBankInfo(List<SubBankBean.DataBean> subBankBeans) {
        if (subBankBeans.size() > 0) {
            SubBankBean.DataBean dataBean = subBankBeans.get(0);
            bankSubCode = dataBean.getBankUnionCode();
            mTvBankSubName.setText(dataBean.getSubBankName());
        }
    }

    /**
     * Clears the bank, region and branch codes and their texts. The province, city and area name
     * fields keep their values.
     */
    @Override
    public void setEmptyBank() {
        bankCode = "";
        tvBankName.setText("");
        bankCityCode = "";
        bankProvinceCode = "";
        bankAreaCode = "";
        tvSelectAddress.setText("");
        bankSubCode = "";
        mTvBankSubName.setText("");
    }

    /**
     * Lets the presenter branch on the entry mode.
     */
    @Override
    public int getNetType() {
        return netType;
    }

    /**
     * Clears only the card number input; bankCode and the other codes are left as they are.
     */
    @Override
    public void setEmptyBankNo() {

        etBankNo.setText("");
    }

    /**
     * Parses the validity string from back-side OCR: two yyyyMMdd parts joined by '-'. The first
     * part becomes the start date as yyyy-MM-dd. The second part becomes 长期 if it contains 长, and
     * is otherwise reformatted the same way. A null value, a missing dash or a bad date lands in
     * the catch, which shows a toast. If only the second part fails, the start date has already
     * been set.
     */
    @Override
    public void showBackIdData(DoubleIdCardBean.DataBean data) {
        try {
            String validitydate = data.getValiditydate();
            String[] split = validitydate.split("-");
            Date date = DateUtils.parse2(split[0], "yyyyMMdd");
            tvCardValidityStart.setText(DateUtils.format2(date, "yyyy-MM-dd"));
            if (split[1].contains("长")) {
                tvCardValidity.setText("长期");
            } else {
                Date date2 = DateUtils.parse2(split[1], "yyyyMMdd");
                tvCardValidity.setText(DateUtils.format2(date2, "yyyy-MM-dd"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("识别错误，请手动选择身份证有效期");
        }
    }

    /**
     * Returns null for an empty key and the mapped bean when one exists. Otherwise it returns a
     * new ImageBean holding the key, with empty strings in its other fields. A null map falls
     * through to that last case.
     */
    private ImageBean getImageBeanByUrl(Map<String, ImageBean> map, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (map != null && map.get(key) != null) {
            return map.get(key);
        }
        return new ImageBean(key, "", "", "");
    }

    /**
     * Presenter success after an account change; it closes the host activity.
     */
    @Override
    public void changeAccSuc() {
        getActivity().finish();
    }

    /**
     * Replaces the held entity with the fetched one and refills the form, so later saves write
     * into this new object.
     */
    @Override
    public void showAccData(MerDetailEntity merDetailEntity) {
        this.merDetailEntity = merDetailEntity;
        initPrivateNoAccountDao(this.merDetailEntity);
    }

    /**
     * Refills the form from the given entity without replacing the held one, so saves still write
     * into the original object.
     */
    @Override
    public void showParentRateInfo(MerDetailEntity merDetailEntity) {
        initPrivateNoAccountDao(merDetailEntity);
    }

    /**
     * Read by the presenter to tell a final commit from a next step.
     */
    @Override
    public boolean isCommit() {
        return isCommit;
    }

    /**
     * Returns the held entity itself, so any change the presenter makes to it is also seen here.
     */
    @Override
    public MerDetailEntity getMerInfo() {
        return merDetailEntity;
    }


    /**
     * Next step after a save. hindFour projects let the presenter dispatch. Otherwise the host's
     * intent extras are reused with the updated entity under MER_INFO_KEY, and ActAuthFour is
     * started while the host stays open.
     */
    @Override
    public void saveInfoSuc() {
        if (merDetailEntity.getProjectInfo().getProjectEntity().isHindFour()) {
            getP().dispatchStep(netType, context, merDetailEntity);
        } else {
            Bundle bundle = getActivity().getIntent().getExtras();
            if (merDetailEntity != null) {
                bundle.putSerializable("MER_INFO_KEY", merDetailEntity);
            }
            ActivityUtils.startActivity(bundle, ActAuthFour.class);
        }
    }

    /**
     * Runs on the main thread. Bank type 1 means a new bank: all bank data is cleared first and
     * then the code and name are set, so region and branch must be picked again. Bank type 2 sets
     * only the branch. Other types and null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankEvent(SortModel event) {
        if (event != null) {
            if (event.getBankType() == 1) {
                setEmptyBank();
                bankCode = event.getBankCode();
                tvBankName.setText(event.getName());
            } else if (event.getBankType() == 2) {
                bankSubCode = event.getBankCode();
                mTvBankSubName.setText(event.getName());
            }
        }
    }


    /**
     * Receives the device count from the presenter. On a commit with zero devices, a new list
     * holding one device built with code "15" replaces the presenter's list. The save then runs
     * whatever the size.
     */
    @Override
    public void getDeviceSuc(int size) {
        if (isCommit && size == 0) {
            getP().deviceList = new ArrayList<>();
            getP().deviceList.add(getP().buildDeviceInfo("15", merDetailEntity));
        }
        savePrivateNotDao();
    }

    /**
     * Creates the card-check popup once and reuses it; each time it is shown, the expected number
     * is refreshed from the input. On confirm, the checked number and the validity flag go into
     * the entity, and then it saves or submits by the same netType rule as savePrivateNotDao. The
     * flag is reset to false 500 ms later on the calling thread's looper.
     */
    @Override
    public void showCardPop() {
        if (cardCheckPop == null) {
            cardCheckPop = new BankCardCheckPopup(context);
            cardCheckPop.setPopupGravity(Gravity.CENTER);
            cardCheckPop.setCheckListener(new BankCardCheckPopup.OnCardCheckListener() {
                @Override
                public void onCardChecked(String cardNo, boolean isBankCardValid) {
                    merDetailEntity.getBasic().getAccInfo().setAccNo(cardNo);
                    etBankNo.setText(cardNo);
                    merDetailEntity.getBasic().getAccInfo().setBankAuthFlag(isBankCardValid);
                    if (netType == 2) {
                        saveInfoSuc();
                    } else {
                        getP().submitSettleInfo(merchantId, merDetailEntity);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            merDetailEntity.getBasic().getAccInfo().setBankAuthFlag(false);
                        }
                    }, 500);
                }
            });
        }
        cardCheckPop.setExpectedCardNo(etBankNo.getText().toString());
        cardCheckPop.showPopupWindow();
    }

    /**
     * Result of bank-card OCR. It clears every bank choice and then asks the presenter to look up
     * the recognised card number.
     */
    @Override
    public void showBankIdentifyData(BankIdentifyBean identifyBean) {
        setEmptyBank();
        BankIdentifyBean.DataBean data = identifyBean.getData();
        getP().queryBankCard(data.getBankCardNo());
    }

    /**
     * Toasts the message of each failed field. No save step runs after a failure.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            ToastUtils.showShort(error.getCollatedErrorMessage(getContext()));
        }
    }

    /**
     * Disables every view under the root, then re-enables the next and network-commit buttons. It
     * reopens only the slots whose audit entry has status 2 or 4 and shows the failure reason for
     * each. Key "5" reopens the bank photo, "6" the authorization and all three ID photos, "4" the
     * licence, and "36" and "37" the ship images. Text inputs stay disabled.
     */
    public void unEnabled(MerchantBean.AuditDescMap auditDescMap) {
        ViewUtils.setEnabled(getView(), false);
        btnNextStep.setEnabled(true);
        btn_commit_net.setEnabled(true);
        if (isErrow(auditDescMap.getAuditDesc().get("5"))) {
            flSettleImage.setEnabled(true);
            tv_reason_type5.setText("原因：" + auditDescMap.getAuditDesc().get("5").getAudit_fail_desc());
            tv_reason_type5.setVisibility(View.VISIBLE);
        }
        if (isErrow(auditDescMap.getAuditDesc().get("6"))) {
            flAuthorizeImage.setEnabled(true);
            tv_reason_type6.setText("原因：" + auditDescMap.getAuditDesc().get("6").getAudit_fail_desc());
            tv_reason_type6.setVisibility(View.VISIBLE);


            fl_idcard_front_image.setEnabled(true);
            fl_idcard_back_image.setEnabled(true);
            fl_idcard_hand_image.setEnabled(true);
            tv_reason_type6_id.setText("原因：" + auditDescMap.getAuditDesc().get("6").getAudit_fail_desc());
            tv_reason_type6_id.setVisibility(View.VISIBLE);
        }
        if (isErrow(auditDescMap.getAuditDesc().get("4"))) {
            fl_licence_image.setEnabled(true);
            tv_reason_type4.setText("原因：" + auditDescMap.getAuditDesc().get("4").getAudit_fail_desc());
            tv_reason_type4.setVisibility(View.VISIBLE);
        }
        if (isErrow(auditDescMap.getAuditDesc().get("36"))) {
            fl_ship_explain.setEnabled(true);
            tv_reason_type36.setText("原因：" + auditDescMap.getAuditDesc().get("36").getAudit_fail_desc());
            tv_reason_type36.setVisibility(View.VISIBLE);
        }
        if (isErrow(auditDescMap.getAuditDesc().get("37"))) {
            fl_ship_prove.setEnabled(true);
            tv_reason_type37.setText("原因：" + auditDescMap.getAuditDesc().get("37").getAudit_fail_desc());
            tv_reason_type37.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created by showCardPop on first use and kept for later calls.
     */
    BankCardCheckPopup cardCheckPop;

    /**
     * Sets visibility from the arguments and the entity. The commit button appears for authCode 1
     * with hindFour, and the licence row for merchant type "2". The validity row appears only when
     * the pay channel list contains one of the three listed channel codes. hindFour projects also
     * get a new label on the network-commit button. The validity row's visibility decides whether
     * savePrivateNotDao writes the dates.
     */
    private void updateIntNetType() {
        authCode = getArguments().getInt("NET_AUTH_CODE_TYPE", 0);
        if (authCode == 1 && merDetailEntity.getProjectInfo().getProjectEntity().isHindFour()) {
            btnCommit.setVisibility(View.VISIBLE);
        }
        if ("2".equals(merDetailEntity.getBasic().getMerinfo().getMerchantType())) {
            ll_licence_image.setVisibility(View.VISIBLE);
        }
        if (merDetailEntity.getBasic().getPayChannelList().contains("DY")
                || merDetailEntity.getBasic().getPayChannelList().contains("LESHUA")
                || merDetailEntity.getBasic().getPayChannelList().contains("FUYOU")) {
            ll_card_validity.setVisibility(View.VISIBLE);
        } else {
            ll_card_validity.setVisibility(View.GONE);
        }
        if (merDetailEntity.getProjectInfo().getProjectEntity().isHindFour()) {
            btn_commit_net.setText("提交入网");

        }
    }

}
