/*
 * Collects a merchant's corporate settlement account (card number, bank, region, branch, account
 * name) and the opening-licence image. When the pay channel list contains "JH", it also collects
 * an authorized person's ID details and photos. It writes these into the shared MerDetailEntity
 * and hands that to MerchantApplyPresenter. Clicks go through onClick: image slots set the type
 * field and start an upload whose callbacks (onImagePath, Success, uploadYsImgSuc) file the result
 * in imageBeanMap under that type. Submit buttons run isNextCheck, then Saripaar validation, then
 * certifySuccess, which reloads merchant info, checks devices, or saves. Bank choices arrive as
 * EventBus SortModel events, the region from CityPickerPresenter, and presenter results through
 * the MerInfoView overrides.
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
import com.taldalix.taldalix_agent.constant.CardTypeEnum;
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
import com.taldalix.taldalix_agent.modelv2.BeAuthInfoBean;
import com.taldalix.taldalix_agent.modelv2.ImageUpEntity;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.persenter.CityPickerPresenter;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.ViewUtils;
import com.taldalix.taldalix_agent.v2.presenter.MerInfoView;
import com.taldalix.taldalix_agent.v2.presenter.MerchantApplyPresenter;
import com.taldalix.taldalix_agent.view.BankCardCheckPopup;
import com.taldalix.taldalix_agent.view.ChineseRemoveWatcher;
import com.taldalix.taldalix_agent.view.MarkImageView;

import dao.DaoSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the presenter's MerInfoView and as the Saripaar ValidationListener, so each
 * validator.validate() call ends in onValidationSucceeded or onValidationFailed on this object.
 */
public class FraPublicAccount extends BaseUploadFragment<MerchantApplyPresenter> implements MerInfoView, Validator.ValidationListener {


    Button btnCommit;
    private Button btn_commit_net;
    FrameLayout flLicenceImage;
    ImageView ivLicenceImage;

    @NotEmpty(message = "请输入银行卡号")
    EditText etBankNo;
    @NotEmpty(message = "请选择开户银行")
    TextView tvBankName;
    @NotEmpty(message = "请选择开户地区")
    TextView tvSelectAddress;
    @NotEmpty(message = "请选择支行名称")
    TextView mTvBankSubName;
    @NotEmpty(message = "请输入账户名称")
    EditText etBusinessName;
    Button btnNextStep;


    LinearLayout llAuth;
    TextView tvReasonType11Id;
    MarkImageView ivIdcardFrontImageAuth;
    FrameLayout flIdcardFrontImage;
    MarkImageView ivIdcardBackImageAuth;
    FrameLayout flIdcardBackImage;
    EditText etRealName;
    EditText etRealPhone;
    TextView tvIdcardType;
    LinearLayout llCardType;
    EditText etIdcardNo;
    /**
     * The start and end dates are filled by the picker from initValidTime or by back-side ID
     * recognition in showBackIdData, never typed directly.
     */
    @NotEmpty(message = "请选择身份证有效期开始日期")
    TextView tvIdCardTimeStart;
    @NotEmpty(message = "请选择身份证有效期结束日期")
    TextView tvIdCardTime;
    TextView tv_reason_type4;
    /**
     * Second set of references to views already bound above; bindUI uses them only to attach click
     * listeners to the shared onClick dispatcher.
     */
    private View mFlLicenceImage;
    private View mBtnNextStep;
    private View mBtnCommit;
    private View mTvBankName;
    private View mTvSelectAddress;
    private View mTvSubBankName;
    private View mIvAuthorizeTip;
    private View mTvCerPublic;
    private View mFlIdcardFrontImage;
    private View mFlIdcardBackImage;
    private View mLlCardType;
    private View mTvIdCardTimeStart;
    private View mTvIdCardTime;

    /**
     * Most recently built date picker; initValidTime replaces it on every call and onClick shows
     * it right after building.
     */
    private TimePickerView build;

    /**
     * Receives the bank picked in BankNameAct on the main thread. Type 1 matches the request made
     * from the bank-name field: it first clears bank, region and branch through setEmptyBank,
     * because a branch is looked up by bank code and region. Type 2 matches the branch request and
     * only sets the branch code and name. Null events and other types change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankEvent(SortModel model) {
        if (model != null) {
            if (model.getBankType() == 1) {
                setEmptyBank();
                bankCode = model.getBankCode();
                tvBankName.setText(model.getName());
            } else if (model.getBankType() == 2) {
                bankSubCode = model.getBankCode();
                mTvBankSubName.setText(model.getName());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Registration in onCreate and unregistration here tie EventBus delivery of bank events to the
     * fragment's lifetime.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bank region codes and names, filled by the city picker callback or restored from saved
     * account info, and copied into AccInfoBean by savePrivateNotDao.
     */
    private String bankProvinceCode;
    private String bankProvinceName;
    private String bankCityCode;
    private String bankCityName;
    /**
     * Uploaded images keyed by crfType: 9 is the opening licence, 33 and 34 the front and back of
     * the authorized person's ID, as the toasts in isNextCheck show. Its values become the
     * entity's image list on save.
     */
    public HashMap<Integer, ImageUpEntity> imageBeanMap = new HashMap<>();
    public CheckBox cbReplenish;
    MerDetailEntity merDetailEntity;
    private Validator validator;
    String merchantId;
    CityPickerPresenter addressUtil;
    /**
     * ID type of the authorized person; starts as SFZ and is changed by the card-type picker or
     * restored from BeAuthInfoBean.
     */
    public CardTypeEnum cardType = CardTypeEnum.SFZ;
    private String bankCode;
    private String bankSubCode;
    /**
     * crfType of the upload in progress. onClick sets it before uploadPhoto, and Success and
     * uploadYsImgSuc read it again when the upload finishes, so it must not change until the image
     * has been stored.
     */
    private int type;
    /**
     * Read from add_merchant_type (default 1). Value 2 puts the screen into audit-correction mode
     * in initData and makes saving call saveInfoSuc directly instead of submitSettleInfo.
     */
    public int netType;
    private DaoSession daoSession;
    /**
     * From NET_AUTH_CODE_TYPE (default 0); value 1 makes certifySuccess reload merchant info
     * instead of saving directly.
     */
    private int authCode = 0;
    /**
     * True when the user chose to submit for network entry; set by the submit buttons and the
     * device dialog, read by getDeviceSuc and exposed through isCommit().
     */
    private boolean isCommit = false;
    private String bankAreaName;


    public static FraPublicAccount instance(Bundle bundle) {
        FraPublicAccount actAuthTwo = new FraPublicAccount();
        actAuthTwo.setArguments(bundle);
        return actAuthTwo;
    }

    /**
     * Shows the extra commit button only when authCode is 1 and the project isHindFour, and
     * relabels btn_commit_net whenever isHindFour holds. It reads merDetailEntity, so initData
     * calls it last.
     */
    private void updateIntNetType() {
        authCode = getArguments().getInt("NET_AUTH_CODE_TYPE", 0);
        if (authCode == 1 && merDetailEntity.getProjectInfo().getProjectEntity().isHindFour()) {
            btnCommit.setVisibility(View.VISIBLE);
        }

        if (merDetailEntity.getProjectInfo().getProjectEntity().isHindFour()){
            btn_commit_net.setText("提交入网");
        }
    }

    /**
     * Image check run before field validation. The licence image (9) is always required; the two
     * ID images only when the pay channel list contains "JH". The first missing image is toasted
     * and stops the submit. A placeholder entry put by the replenish checkbox counts as present.
     */
    private boolean isNextCheck() {
        if (imageBeanMap.get(9) == null) {
            ToastUtils.showShort("未上传开户许可证");
            return false;
        }
        if (merDetailEntity.getBasic().getPayChannelList().contains("JH")) {
            if (imageBeanMap.get(33) == null) {
                ToastUtils.showShort("未上传被授权人身份证正面照");
                return false;
            }
            if (imageBeanMap.get(34) == null) {
                ToastUtils.showShort("未上传被授权人身份证反面照");
                return false;
            }

        }
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_public_account;
    }

    @Override
    public void bindUI(View view) {
        btnCommit = view.findViewById(R.id.btn_commit);
        btn_commit_net = view.findViewById(R.id.btn_commit_net);
        flLicenceImage = view.findViewById(R.id.fl_licence_image);
        ivLicenceImage = view.findViewById(R.id.iv_licence_image);
        etBankNo = view.findViewById(R.id.et_bank_no);
        tvBankName = view.findViewById(R.id.tv_bank_name);
        tvSelectAddress = view.findViewById(R.id.tv_select_address);
        mTvBankSubName = view.findViewById(R.id.tv_sub_bank_name);
        etBusinessName = view.findViewById(R.id.et_business_name);
        btnNextStep = view.findViewById(R.id.btn_next_step);
        llAuth = view.findViewById(R.id.ll_auth);
        tvReasonType11Id = view.findViewById(R.id.tv_reason_type11_id);
        ivIdcardFrontImageAuth = view.findViewById(R.id.iv_idcard_front_image_auth);
        flIdcardFrontImage = view.findViewById(R.id.fl_idcard_front_image);
        ivIdcardBackImageAuth = view.findViewById(R.id.iv_idcard_back_image_auth);
        flIdcardBackImage = view.findViewById(R.id.fl_idcard_back_image);
        etRealName = view.findViewById(R.id.et_real_name);
        etRealPhone = view.findViewById(R.id.et_real_phone);
        tvIdcardType = view.findViewById(R.id.tv_idcard_type);
        llCardType = view.findViewById(R.id.ll_card_type);
        etIdcardNo = view.findViewById(R.id.et_idcard_no);
        tvIdCardTimeStart = view.findViewById(R.id.tv_id_card_time_start);
        tvIdCardTime = view.findViewById(R.id.tv_id_card_time);
        tv_reason_type4 = view.findViewById(R.id.tv_reason_type4);
        mFlLicenceImage = view.findViewById(R.id.fl_licence_image);
        mBtnNextStep = view.findViewById(R.id.btn_next_step);
        mBtnCommit = view.findViewById(R.id.btn_commit);
        mTvBankName = view.findViewById(R.id.tv_bank_name);
        mTvSelectAddress = view.findViewById(R.id.tv_select_address);
        mTvSubBankName = view.findViewById(R.id.tv_sub_bank_name);
        mIvAuthorizeTip = view.findViewById(R.id.iv_authorize_tip);
        mTvCerPublic = view.findViewById(R.id.tv_cer_public);
        mFlIdcardFrontImage = view.findViewById(R.id.fl_idcard_front_image);
        mFlIdcardBackImage = view.findViewById(R.id.fl_idcard_back_image);
        mLlCardType = view.findViewById(R.id.ll_card_type);
        mTvIdCardTimeStart = view.findViewById(R.id.tv_id_card_time_start);
        mTvIdCardTime = view.findViewById(R.id.tv_id_card_time);
        cbReplenish = view.findViewById(R.id.cbReplenish);
        mFlLicenceImage.setOnClickListener(v -> onClick(v));
        mBtnNextStep.setOnClickListener(v -> onClick(v));
        mBtnCommit.setOnClickListener(v -> onClick(v));
        mTvBankName.setOnClickListener(v -> onClick(v));
        mTvSelectAddress.setOnClickListener(v -> onClick(v));
        mTvSubBankName.setOnClickListener(v -> onClick(v));
        mIvAuthorizeTip.setOnClickListener(v -> onClick(v));
        mTvCerPublic.setOnClickListener(v -> onClick(v));
        mFlIdcardFrontImage.setOnClickListener(v -> onClick(v));
        mFlIdcardBackImage.setOnClickListener(v -> onClick(v));
        mLlCardType.setOnClickListener(v -> onClick(v));
        mTvIdCardTimeStart.setOnClickListener(v -> onClick(v));
        mTvIdCardTime.setOnClickListener(v -> onClick(v));
        findViewById(R.id.btn_commit_net).setOnClickListener(v -> onClick(v));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            netType = getArguments().getInt("add_merchant_type", 1);
            merDetailEntity = (MerDetailEntity) getArguments().getSerializable("MER_INFO_KEY");
            merchantId = getArguments().getString("merchantId");
            // In correction mode, audit reasons passed under reason_key lock the form except for
            // the rejected sections.
            if (netType == 2) {
                MerchantBean.AuditDescMap map = (MerchantBean.AuditDescMap) getArguments().getSerializable("reason_key");
                if (map != null) {
                    unEnabled(map);
                }
            }
            // The authorized-person block is shown only for the JH channel, matching the extra
            // image checks in isNextCheck.
            if (merDetailEntity.getBasic().getPayChannelList().contains("JH")) {
                llAuth.setVisibility(View.VISIBLE);
            }
        }
        etRealName.addTextChangedListener(new ChineseRemoveWatcher(etRealName, RegexConstants.whitespacePattern));
        etRealPhone.addTextChangedListener(new ChineseRemoveWatcher(etRealPhone, RegexConstants.whitespacePattern));
        cbReplenish.setVisibility(merDetailEntity.getProjectInfo().isReplenish() ? View.VISIBLE : View.GONE);
        // Checked: mark the licence entry as provided later. If no entry exists, create a
        // placeholder type-9 entry with a fresh trade number and empty paths, store it and load
        // its path into the preview. Unchecked: clear the preview and drop the type-9 entry, so
        // isNextCheck asks for a real upload again.
        cbReplenish.setOnCheckedChangeListener((buttonView1, isChecked) -> {
            ImageUpEntity imageUpEntity = imageBeanMap.get(9);
            if (imageUpEntity != null) {
                imageUpEntity.setAfter(isChecked);
            }
            if (isChecked) {
                if (imageUpEntity == null) {
                    String s = BusinessConstants.generateTradeNo();
                    imageUpEntity = new ImageUpEntity(9, 1, "", s, "", "");
                }
                imageBeanMap.put(9, imageUpEntity);
                Glide.with(this).load(imageUpEntity.getCrfPath()).into(ivLicenceImage);
            } else {
                ivLicenceImage.setImageResource(0);
                imageBeanMap.remove(9);
            }
            // While the checkbox is shown, the licence frame stays disabled as long as it is
            // checked, so no upload can replace the placeholder.
            if (cbReplenish.getVisibility() == View.VISIBLE)
                flLicenceImage.setEnabled(!isChecked);
        });
        if (merDetailEntity != null) {
            initPublicAccountDao(merDetailEntity);
        }
        validator = new Validator(this);
        validator.setValidationListener(this);
        // The selection stores code and name for province, city and district. The shown text joins
        // the three picker labels with commas, e.g. "A,B,C", the same layout initPublicAccountDao
        // uses.
        addressUtil = new CityPickerPresenter(getContext(), bindToLifecycle());
        addressUtil.setOnCitySelectedListener(new CityPickerPresenter.OnCitySelectedListener() {
            @Override
            public void onCitiesSelected(CityBean province, CityBean city, CityBean district) {
                bankProvinceCode = province.getCode();
                bankProvinceName = province.getName();
                bankCityCode = city.getCode();
                bankCityName = city.getName();
                bankAreaCode = district.getCode();
                bankAreaName = district.getName();
                tvSelectAddress.setText(province.getPickerViewText() + "," + city.getPickerViewText() + "," + district.getPickerViewText());
            }
        });
        updateIntNetType();
    }


    /**
     * Returns the map's entry for url, or a new ImageBean with only the url set when the map is
     * null or lacks it; an empty url gives null.
     */
    private ImageBean getImageBeanByUrl(Map<String, ImageBean> map, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (map != null && map.get(url) != null) {
            return map.get(url);
        }
        return new ImageBean(url, "", "", "");
    }

    /**
     * Audit statuses "2" and "4" count as rejected; a null bean or any other status does not.
     */
    private boolean isErrow(MerchantBean.AuditDescBean bean) {
        if (bean != null && (TextUtils.equals(bean.getAudit_status(), "2") || TextUtils.equals(bean.getAudit_status(), "4"))) {
            return true;
        }
        return false;
    }

    /**
     * Disables every view under the fragment root, then re-enables the next-step button. It also
     * re-enables only the rejected sections: key "4" unlocks the licence image and shows its
     * failure reason, and key "11" unlocks both ID image slots and shows theirs.
     */
    public void unEnabled(MerchantBean.AuditDescMap map) {
        ViewUtils.setEnabledRecursively(getView(), false);
        btnNextStep.setEnabled(true);

        if (isErrow(map.getAuditDesc().get("4"))) {
            flLicenceImage.setEnabled(true);
            tv_reason_type4.setText("原因：" + map.getAuditDesc().get("4").getAudit_fail_desc());
            tv_reason_type4.setVisibility(View.VISIBLE);
        }

        if (isErrow(map.getAuditDesc().get("11"))) {
            flIdcardFrontImage.setEnabled(true);
            flIdcardBackImage.setEnabled(true);
            tvReasonType11Id.setText("原因：" + map.getAuditDesc().get("11").getAudit_fail_desc());
            tvReasonType11Id.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onImagePath(String path) {
        WaitDialog.show((AppCompatActivity) getActivity(), "载入中...");
        mAlOSSUtils.uploadImage(UUID.randomUUID() + ".png", path, merchantId);
    }


    @Override
    public void Success(String imgUrl, String path) {
        getP().uploadImage(type, imgUrl, ((ActAuthThree) context).location.getAddress(), DateUtils.format2(new Date(), "yyyy-MM-dd HH:mm:ss"));
    }


    @Override
    public void onValidationSucceeded() {
        if (etBankNo.getText().toString().trim().startsWith("62")) {
            MessageDialog.show((AppCompatActivity) getActivity(), "提示", "请确认卡号是对公账户银行卡账号", "我知道了", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    saveData();
                    return false;
                }
            });
        } else {
            saveData();
        }
    }

    private void saveData() {
        certifySuccess();
    }

    public void certifyFail(String message) {
        MessageDialog.show((AppCompatActivity) getActivity(), "提示", message, "我知道了", "取消");
    }

    /**
     * Picks the save path. When authCode is 1, merchant info is reloaded first. Otherwise,
     * isHindFour projects without a backup original merchant id ask the presenter to check virtual
     * devices, with the answer arriving in isCarryVirtualDevice. Every other case saves at once.
     */
    public void certifySuccess() {
        if (authCode == 1) {
            getP().loadMerInfo(getArguments().getString("merchantId"));
        } else {
            if (merDetailEntity.getProjectInfo().getProjectEntity().isHindFour()) {
                if (!TextUtils.isEmpty(merDetailEntity.getBasic().getMerinfo().getBackupOriMerchantId())) {
                    savePrivateNotDao();
                } else {
                    getP().checkVirtualDevice(merchantId);
                }
            } else {
                savePrivateNotDao();
            }
        }
    }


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

    @Override
    public void bankQuerySuccess(BankQueryBean.DataBean data) {
        etBankNo.setText(data.getBankCardNo());
        bankCode = data.getBankNum();
        tvBankName.setText(data.getBankName());
    }


    /**
     * Copies the form into merDetailEntity in place. This covers all images, the account block
     * with type "10", the legal phone and code taken from the licence info, and the
     * authorized-person block. Correction mode (netType 2) goes straight to saveInfoSuc; otherwise
     * submitSettleInfo sends the entity.
     */
    private void savePrivateNotDao() {

        String businessName = etBusinessName.getText().toString().trim();
        String bankNo = etBankNo.getText().toString().trim();
        String bankNam = tvBankName.getText().toString().trim();
        String addressName = tvSelectAddress.getText().toString().trim();
        String bankSubName = mTvBankSubName.getText().toString().trim();
        String merId = SPUtils.getInstance().getString("agent_id_key");
        // The entry keyed 0 is removed before the map's values become the image list.
        imageBeanMap.remove(0);


        // A new list of the map's values, so image order follows HashMap iteration rather than
        // upload order.
        ArrayList<ImageUpEntity> imageUpEntities = new ArrayList<>(imageBeanMap.values());
        merDetailEntity.setImageList(imageUpEntities);
        MerDetailEntity.BasicBean.LicInfoBean licInfo = merDetailEntity.getBasic().getLicInfo();
        MerDetailEntity.BasicBean.AccInfoBean accInfo = merDetailEntity.getBasic().getAccInfo();
        accInfo.setAccName(businessName);
        accInfo.setAccMobile(licInfo.getLegalPhone());
        accInfo.setAccLegalCode(licInfo.getLegalCode());
        accInfo.setAccType("10");
        accInfo.setAccNo(bankNo);
        accInfo.setBankName(bankNam);
        accInfo.setBranchBankName(bankSubName);
        accInfo.setBankCode(bankCode);
        accInfo.setBranchBankNo(bankSubCode);
        accInfo.setBankProvinceCode(bankProvinceCode);
        accInfo.setBankCityCode(bankCityCode);
        accInfo.setBankDistrictCode(bankAreaCode);
        accInfo.setBankProvince(bankProvinceName);
        accInfo.setBankCity(bankCityName);
        accInfo.setBankDistrict(bankAreaName);

        BeAuthInfoBean beAuthInfo = merDetailEntity.getBasic().getBeAuthInfo();
        String name = etRealName.getText().toString().trim();
        String phone = etRealPhone.getText().toString().trim();
        String idCardNO = etIdcardNo.getText().toString().trim();
        String timeStart = tvIdCardTimeStart.getText().toString().trim();
        String timeEnd = tvIdCardTime.getText().toString().trim();

        beAuthInfo.setLegal(name);
        beAuthInfo.setPhone(phone);
        beAuthInfo.setLegalType(cardType.getType());
        beAuthInfo.setLegalCode(idCardNO);
        beAuthInfo.setLegalValidityBegin(timeStart);
        beAuthInfo.setLegalValidityEnd(timeEnd);
        // An end date containing 长, such as the 长期 written by the picker or by recognition, sets
        // the long-term flag to "1"; a date like 2030-01-01 gives "0".
        beAuthInfo.setLegalValidityIsLong(timeEnd.contains("长") ? "1" : "0");

        if (netType == 2) {
            saveInfoSuc();
        } else {
            getP().submitSettleInfo(merchantId, merDetailEntity);
        }
    }

    @Override
    public void showAccData(MerDetailEntity merDetailEntity) {
        this.merDetailEntity = merDetailEntity;
        initPublicAccountDao(merDetailEntity);
        etBusinessName.setText(merDetailEntity.getBasic().getLicInfo().getBusinName());
    }

    @Override
    public void showSubBankInfo(List<SubBankBean.DataBean> list) {

    }



    /**
     * Fills the form from an entity. The business name is always copied. Account fields, the
     * authorized person, images and the cached codes are copied only when accType is "10", the
     * type savePrivateNotDao writes; any other account type leaves them untouched.
     */
    private void initPublicAccountDao(MerDetailEntity merDetailEntity) {

        etBusinessName.setText(merDetailEntity.getBasic().getLicInfo().getBusinName());
        MerDetailEntity.BasicBean.AccInfoBean accInfo = merDetailEntity.getBasic().getAccInfo();

        if (TextUtils.equals(accInfo.getAccType(), "10")) {
            etBankNo.setText(accInfo.getAccNo());
            tvBankName.setText(accInfo.getBankName());
            mTvBankSubName.setText(accInfo.getBranchBankName());
            tvSelectAddress.setText(accInfo.getBankProvince() + "," + accInfo.getBankCity() + "," + accInfo.getBankDistrict());
            BeAuthInfoBean beAuthInfo = merDetailEntity.getBasic().getBeAuthInfo();
            if (beAuthInfo != null) {
                etRealName.setText(beAuthInfo.getLegal());
                etRealPhone.setText(beAuthInfo.getPhone());
                cardType = CardTypeEnum.getByType(beAuthInfo.getLegalType());
                tvIdcardType.setText(cardType.getPickerViewText());
                etIdcardNo.setText(beAuthInfo.getLegalCode());

                tvIdCardTimeStart.setText(beAuthInfo.getLegalValidityBegin());
                tvIdCardTime.setText(beAuthInfo.getLegalValidityEnd());

            }
            // Each image is registered by crfType and flagged as after-provision when its path is
            // the fixed explanation image. A type-9 image with that path ticks the replenish box
            // instead of loading a preview, which runs the checkbox listener.
            for (ImageUpEntity image : merDetailEntity.getImageList()) {
                image.setAfter(TextUtils.equals("https://assets.example/img/img_explain.png", image.getCrfPath()));
                imageBeanMap.put(image.getCrfType(), image);
                if (image.getCrfType() == 9) {
                    if ("https://assets.example/img/img_explain.png".equals(image.getCrfPath())) {
                        cbReplenish.setChecked(true);
                    } else {
                        Glide.with(context).load(image.getCrfPath()).into(ivLicenceImage);
                    }
                }
                if (image.getCrfType() == 33) {
                    Glide.with(context).load(image.getCrfPath()).into(ivIdcardFrontImageAuth);
                }
                if (image.getCrfType() == 34) {
                    Glide.with(context).load(image.getCrfPath()).into(ivIdcardBackImageAuth);
                }
            }
            // The cached codes are restored too, so saving without touching the pickers writes the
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
     * District code, set alongside bankAreaName by the city picker or initPublicAccountDao.
     */
    private String bankAreaCode;

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            ToastUtils.showShort(error.getCollatedErrorMessage(getContext()));
        }
    }

    @Override
    public void changeAccSuc() {
        getActivity().finish();
    }

    @Override
    public void showBankIdentifyData(BankIdentifyBean model) {
        setEmptyBank();
        BankIdentifyBean.DataBean data = model.getData();
        getP().queryBankCard(data.getBankCardNo());
    }

    @Override
    public void showParentRateInfo(MerDetailEntity merDetailEntity) {
        initPublicAccountDao(merDetailEntity);
    }


    @Override
    public void showDoubleIdData(DoubleIdCardBean.DataBean idCardBean) {
        etRealName.setText(idCardBean.getCustName());
        etIdcardNo.setText(idCardBean.getCustCertNo());
    }

    @Override
    public void showBackIdData(DoubleIdCardBean.DataBean idCardBean) {
        try {
            String validitydate = idCardBean.getValiditydate();
            String[] strings = validitydate.split("-");
            Date start = DateUtils.parse2(strings[0], "yyyyMMdd");
            tvIdCardTimeStart.setText(DateUtils.format2(start, "yyyy-MM-dd"));
            if (strings[1].contains("长")) {
                tvIdCardTime.setText("长期");
            } else {
                Date end = DateUtils.parse2(strings[1], "yyyyMMdd");
                tvIdCardTime.setText(DateUtils.format2(end, "yyyy-MM-dd"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("识别错误，请手动选择身份证有效期");
        }
    }

    @Override
    public void uploadYsImgSuc(String imgUrl, String path, String url, String id) {
        imageBeanMap.put(type, new ImageUpEntity(type, imgUrl, path, url, id));
        TipDialog.dismiss();
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                switch (type) {
                    case 9:
                        Glide.with(getActivity()).load(imgUrl).into(ivLicenceImage);
                        break;
                    case 33:
                        Glide.with(getActivity()).load(imgUrl).into(ivIdcardFrontImageAuth);
                        if (netType == 2 && merDetailEntity.isXiaoWei()) {
                            return;
                        }
                        uploadDoubleImage("Z");
                        break;
                    case 34:
                        Glide.with(getActivity()).load(imgUrl).into(ivIdcardBackImageAuth);
                        if (netType == 2 && merDetailEntity.isXiaoWei()) {
                            return;
                        }
                        uploadDoubleImage("F");
                        break;
                    default:
                        break;
                }
            });
        }
    }

    /**
     * Asks whether to recognize the ID. On OK it sends the stored path of image 33 for side Z, or
     * of image 34 otherwise, to identifyIdCard; cancel does nothing.
     */
    private void uploadDoubleImage(final String side) {
        MessageDialog.show((AppCompatActivity) context, "提示", "是否识别身份证信息", "识别", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                if (TextUtils.equals("Z", side)) {
                    getP().identifyIdCard(imageBeanMap.get(33).getCrfPath(), side);
                } else {
                    getP().identifyIdCard(imageBeanMap.get(34).getCrfPath(), side);
                }

                return false;
            }
        });

    }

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

    @Override
    public void setEmptyBankNo() {
        etBankNo.setText("");
    }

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

    @Override
    public void getDeviceSuc(int size) {
        if (isCommit) {
            if (size == 0) {
                getP().deviceList = new ArrayList<>();
                getP().deviceList.add(getP().buildDeviceInfo("15", merDetailEntity));
            }
        }
        savePrivateNotDao();
    }

    @Override
    public boolean isCommit() {
        return isCommit;
    }

    /**
     * Created on first use and reused afterwards, so its listener is registered only once.
     */
    BankCardCheckPopup cardCheckPop;
    @Override
    public void showCardPop() {
        if (cardCheckPop == null) {
            cardCheckPop = new BankCardCheckPopup(context);
            cardCheckPop.setPopupGravity(Gravity.CENTER);
            cardCheckPop.setCheckListener(new BankCardCheckPopup.OnCardCheckListener() {
                @Override
                public void onCardChecked(String cardNo, boolean isAuthorized) {
                    merDetailEntity.getBasic().getAccInfo().setAccNo(cardNo);
                    etBankNo.setText(cardNo);
                    merDetailEntity.getBasic().getAccInfo().setBankAuthFlag(isAuthorized);
                    if (netType == 2) {
                        saveInfoSuc();
                    } else {
                        getP().submitSettleInfo(merchantId, merDetailEntity);
                    }
                    // reset the flag shortly after it has been sent
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            merDetailEntity.getBasic().getAccInfo().setBankAuthFlag(false);
                        }
                    }, 500L);
                }
            });
        }
        // The expected number is refreshed on every show because the field may have changed since
        // the popup was built.
        cardCheckPop.setExpectedCardNo(etBankNo.getText().toString());
        cardCheckPop.showPopupWindow();
    }

    @Override
    public int getNetType() {
        return netType;
    }

    @Override
    public MerDetailEntity getMerInfo() {
        return merDetailEntity;
    }


    /**
     * Builds a date-only picker (year, month, day) starting at today that writes yyyy-MM-dd into
     * v. Its cancel button is relabelled as long-term. On the end field it writes 长期, which
     * savePrivateNotDao maps to the long-term flag; on the start field it only shows a toast. A
     * new picker is built on each call.
     */
    private void initValidTime(TextView v) {
        Calendar nextYear = Calendar.getInstance();
        build = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v1) {//选中事件回调
                String dateString1 = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                v.setText(dateString1);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("长期有效").isCyclic(false)
                .setSubmitColor(getResources().getColor(R.color.mainColor)).setCancelColor(getResources().getColor(R.color.mainColor))
                .setDate(nextYear)
                .addOnCancelClickListener(v1 -> {
                    if (v.getId() == tvIdCardTimeStart.getId()) {
                        ToastUtils.showShort("开始日期不能选择长期");
                    } else {
                        v.setText("长期");
                    }
                }).build();

    }

    @Override
    public MerchantApplyPresenter newP() {
        return new MerchantApplyPresenter();
    }


    /**
     * Single click dispatcher. Image slots set type before uploadPhoto so the upload callbacks
     * file the result under the right key. Submit buttons set isCommit, then require isNextCheck
     * before Saripaar validation. btn_commit_net sets isCommit true only when authCode is 1.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_idcard_front_image:
                type = 33;
                uploadPhoto();
                break;
            case R.id.fl_idcard_back_image:
                type = 34;
                uploadPhoto();
                break;
            case R.id.fl_licence_image:
                type = 9;
                uploadPhoto();
                break;
            case R.id.tv_bank_name:
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    // The bank list opens with type 1 and the project's allowed banks; onBankEvent
                    // handles bankType 1 to match this request.
                    bundle.putSerializable("bank", merDetailEntity.getProjectInfo().getAllowdBean());
                    ActivityUtils.startActivityForResult(bundle, getActivity(), BankNameAct.class, 1);
                }
                break;
            case R.id.tv_select_address:
                //选择地区
                AllowdBean allowdBean = merDetailEntity.getProjectInfo().getAllowdBean();
                if (allowdBean != null) {
                    addressUtil.showWithPresets(allowdBean.getAllowProvinceCode(), allowdBean.getAllowCityCode(), null);
                } else {
                    addressUtil.showDefault();
                }
                break;
            case R.id.tv_sub_bank_name:
                // A branch can only be requested once both bank and province are chosen; the
                // request carries the province, city and bank codes.
                if (TextUtils.isEmpty(bankProvinceCode) || TextUtils.isEmpty(bankCode)) {
                    ToastUtils.showShort("请选择开户银行和地址");
                } else {
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        bundle.putString("bankProvince", bankProvinceCode);
                        bundle.putString("bankCity", bankCityCode);
                        bundle.putString("bankCode", bankCode);
                        ActivityUtils.startActivityForResult(bundle, getActivity(), BankNameAct.class, 2);
                    }
                }
                break;
            case R.id.btn_commit_net:
                //提交入网
                if (authCode == 1) {
                    isCommit = true;
                    if (!isNextCheck()) {
                        return;
                    }
                    validator.validate();
                } else {
                    isCommit = false;
                    if (!isNextCheck()) {
                        return;
                    }
                    validator.validate();
                }
                break;
            case R.id.btn_commit:
                //提交入网
                isCommit = true;
                if (!isNextCheck()) {
                    return;
                }
                validator.validate();
                break;
            case R.id.tv_id_card_time:
                initValidTime(tvIdCardTime);
                build.show();
                break;
            case R.id.tv_id_card_time_start:
                initValidTime(tvIdCardTimeStart);
                //初始化完成后，显示
                build.show();
                break;
            case R.id.ll_card_type://证件类型
                // Options are all CardTypeEnum values in declaration order, so the selected index
                // maps straight back through cardTypes[options1].
                CardTypeEnum[] cardTypes = CardTypeEnum.values();
                OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        cardType = cardTypes[options1];
                        tvIdcardType.setText(cardType.getPickerViewText());
                    }
                }).setTitleText("请选择证件类型").setSelectOptions(0).setSubmitColor(getResources().getColor(R.color.mainColor)).setCancelColor(getResources().getColor(R.color.mainColor)).build();
                pvOptions.setPicker(Arrays.asList(cardTypes));
                pvOptions.show();
                break;
            case R.id.tv_cer_public:
                // Opens a picture screen showing the sample corporate account certificate.
                Bundle bundle = new Bundle();
                bundle.putString("name", "对公开户凭证说明");
                bundle.putInt("picture", R.mipmap.icon_dydg);
                ActivityUtils.startActivity(bundle, PictureShowAct.class);
                break;
            case R.id.iv_authorize_tip:
                ActivityUtils.startActivity(AuthorizeTipActivity.class);
                break;
            case R.id.btn_next_step://下一步
                // Plain next step: clears isCommit, so getDeviceSuc adds no default device.
                isCommit = false;
                if (!isNextCheck()) {
                    return;
                }
                validator.validate();
                break;
        }
    }


}
