/*
 * Collects a merchant's private settlement account: holder name, card number, bank, region and
 * branch, plus a bank card photo stored under type 7 and an optional licence photo under type 9.
 * initData reads the merchant entity and mode from the arguments and fills the form. Bank choices
 * arrive as EventBus events, regions come from CityPickerPresenter, and uploads end in
 * uploadYsImgSuc, all writing shared fields such as bankCode and imageBeanMap. A submit button
 * sets isCommit and runs the validator, and certifySuccess then picks a route that ends in
 * savePrivateDao. initData uses the views found in bindUI, so bindUI must run first.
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
import com.taldalix.taldalix_agent.model.AllowdBean;
import com.taldalix.taldalix_agent.model.BankIdentifyBean;
import com.taldalix.taldalix_agent.model.BankQueryBean;
import com.taldalix.taldalix_agent.model.CityBean;
import com.taldalix.taldalix_agent.model.DoubleIdCardBean;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view through the MerInfoView callbacks, and receives the Saripaar
 * results for the annotated form fields through the validation listener.
 */
public class FraPrivateAccount extends BaseUploadFragment<MerchantApplyPresenter> implements MerInfoView, Validator.ValidationListener {

    Button btnCommit;
    Button btnNextStep;
    /**
     * Read from the NET_AUTH_CODE_TYPE argument, defaulting to 0. A value of 1 shows btnCommit for
     * hindFour projects, makes the commit-net button commit, and sends certifySuccess through
     * loadMerInfo.
     */
    private int authCode = 0;
    private Button btn_commit_net;
    MerDetailEntity merDetailEntity;
    FrameLayout flSettleImage;
    ImageView ivSettleImage;
    LinearLayout ll_licence_image;
    FrameLayout fl_licence_image;
    ImageView iv_licence_image;
    @NotEmpty(message = "请输入账户名称")
    EditText etAccountName;

    @NotEmpty(message = "请输入银行账号")
    EditText etBankNo;

    @NotEmpty(message = "请选择开户银行")
    TextView tvBankName;

    @NotEmpty(message = "请选择开户地区")
    TextView tvSelectAddress;

    @NotEmpty(message = "请选择支行名称")
    TextView mTvBankSubName;

    TextView tv_reason_type5;
    TextView tv_reason_type4;
    private Validator validator;
    private String legaIdCard;//法人身份证号
    private int cerType;//法人证件类型
    /**
     * The crfType of the image being picked, set by the click handler before an upload starts. It
     * is read again when the upload finishes, so it decides which map key and ImageView the result
     * goes to.
     */
    private int imgType;
    /**
     * Bank, branch and region codes are filled from the saved entity, from bank events, from the
     * region picker or from card recognition. savePrivateDao copies them into the account info as
     * they stand.
     */
    private String bankCode;
    private String bankProvinceCode;
    private String bankCityCode;
    private String bankAreaCode;
    private String bankSubCode;
    private String bankProvinceName;
    private String bankCityName;
    private String bankAreaName;

    CityPickerPresenter addressUtil;

    /**
     * True when the user chose a commit action rather than a plain next step. getDeviceSuc and the
     * isCommit() callback read it after validation.
     */
    private boolean isCommit = false;
    String merchantId;

    BankCardCheckPopup cardCheckPop;

    /**
     * Copies the caller's arguments into a fresh Bundle, so later changes to the caller's Bundle
     * do not reach the fragment.
     */
    public static FraPrivateAccount instance(Bundle arguments) {
        FraPrivateAccount dt = new FraPrivateAccount();
        Bundle bundle = new Bundle();
        bundle.putAll(arguments);
        dt.setArguments(bundle);
        return dt;
    }

    /**
     * Uploaded or restored images keyed by crfType. Key 7 must be present before any submit button
     * validates. Every value except key 0 becomes the entity's image list in savePrivateDao.
     */
    public HashMap<Integer, ImageUpEntity> imageBeanMap = new HashMap<>();

    /**
     * The holder name, legal ID code and certificate type are always taken from the licence info.
     * Bank fields and images are restored only when the saved account type is "00", which is the
     * type savePrivateDao writes.
     */
    private void initPrivateAccountDao(MerDetailEntity merDetailEntity) {
        etAccountName.setText(merDetailEntity.getBasic().getLicInfo().getMerLegal());
        legaIdCard = merDetailEntity.getBasic().getLicInfo().getLegalCode();
        cerType = merDetailEntity.getBasic().getLicInfo().getLegalType();
        MerDetailEntity.BasicBean.AccInfoBean accInfo = merDetailEntity.getBasic().getAccInfo();
        if (TextUtils.equals(accInfo.getAccType(), "00")) {
            etBankNo.setText(accInfo.getAccNo());
            tvBankName.setText(accInfo.getBankName());
            mTvBankSubName.setText(accInfo.getBranchBankName());
            tvSelectAddress.setText(accInfo.getBankProvince() + "," + accInfo.getBankCity() + "," + accInfo.getBankDistrict());

            List<ImageUpEntity> imageList = merDetailEntity.getImageList();
            // Every saved image is put into the map, not only types 7 and 9. This lets
            // savePrivateDao send back the images of other steps.
            for (ImageUpEntity imageUpEntity : imageList) {
                // A path equal to the fixed placeholder URL marks the image as one to be supplied
                // later, so its flag is set and no picture is loaded.
                imageUpEntity.setAfter(TextUtils.equals("https://assets.example/img/img_explain.png", imageUpEntity.getCrfPath()));
                imageBeanMap.put(imageUpEntity.getCrfType(), imageUpEntity);
                if (imageUpEntity.getCrfType() == 7) {
                    if ("https://assets.example/img/img_explain.png".equals(imageUpEntity.getCrfPath())) {
                        // Because initData attaches the listener before calling this method,
                        // checking the box runs that listener. For a placeholder entry of type 7
                        // it keeps the map entry, loads the placeholder and disables the photo
                        // frame.
                        cbReplenish.setChecked(true);
                    } else
                        Glide.with(context).load(imageUpEntity.getCrfPath()).into(ivSettleImage);
                } else if (imageUpEntity.getCrfType() == 9) {
                    if ("https://assets.example/img/img_explain.png".equals(imageUpEntity.getCrfPath())) {
                        cbReplenishPublic.setChecked(true);
                    } else
                        Glide.with(context).load(imageUpEntity.getCrfPath()).into(iv_licence_image);
                }

            }

            // Restoring the codes lets an untouched form resubmit the same bank, branch and
            // region.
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
     * True only for audit status "2" or "4". A missing audit entry counts as no error.
     */
    private boolean isErrow(MerchantBean.AuditDescBean auditDescBean) {
        return auditDescBean != null && (TextUtils.equals(auditDescBean.getAudit_status(), "2") || TextUtils.equals(auditDescBean.getAudit_status(), "4"));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle arguments) {
        super.initData(arguments);
        Bundle bundle = getArguments();
        if (bundle != null) {
            merDetailEntity = (MerDetailEntity) bundle.getSerializable("MER_INFO_KEY");
            merchantId = bundle.getString("merchantId");
            // Mode defaults to 1. Mode 2 disables most of the form through unEnabled, skips the
            // settle-info submission in savePrivateDao and skips the recognition prompt after a
            // bank card upload.
            netType = getArguments().getInt("add_merchant_type", 1);
            if (netType == 2) {
                MerchantBean.AuditDescMap auditDescMap = (MerchantBean.AuditDescMap) getArguments().getSerializable("reason_key");
                if (auditDescMap != null)
                    unEnabled(auditDescMap);
            }
        }
        // Both checkboxes are shown only for projects that allow images to be supplied later. The
        // two listeners below test this visibility before toggling the frames.
        cbReplenish.setVisibility(merDetailEntity.getProjectInfo().isReplenish() ? View.VISIBLE : View.GONE);
        // Checking means the bank card photo will come later. It keeps or creates the type 7
        // entry, creating one with a fresh trade number if none exists, so the submit check passes
        // and the frame is disabled. Unchecking clears the picture and removes key 7, so a real
        // upload is required again.
        cbReplenish.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ImageUpEntity imageUpEntity = imageBeanMap.get(7);
            if (imageUpEntity != null) imageUpEntity.setAfter(isChecked);
            if (isChecked) {

                if (imageUpEntity == null) {
                    imageUpEntity = new ImageUpEntity(7, 1, "", BusinessConstants.generateTradeNo(), "", "");
                }
                imageBeanMap.put(7, imageUpEntity);
                Glide.with(this).load(imageUpEntity.getCrfPath()).into(ivSettleImage);
            } else {
                ivSettleImage.setImageResource(0);
                imageBeanMap.remove(7);
            }
            if (cbReplenish.getVisibility() == View.VISIBLE) flSettleImage.setEnabled(!isChecked);
        });

        cbReplenishPublic.setVisibility(merDetailEntity.getProjectInfo().isReplenish() ? View.VISIBLE : View.GONE);
        // Same scheme as the bank card checkbox, but for the type 9 licence image and its frame.
        cbReplenishPublic.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ImageUpEntity imageUpEntity = imageBeanMap.get(9);
            if (imageUpEntity != null) imageUpEntity.setAfter(isChecked);
            if (isChecked) {
                if (imageUpEntity == null) {
                    imageUpEntity = new ImageUpEntity(9, 1, "", BusinessConstants.generateTradeNo(), "", "");
                }
                imageBeanMap.put(9, imageUpEntity);
                Glide.with(this).load(imageUpEntity.getCrfPath()).into(iv_licence_image);
            } else {
                iv_licence_image.setImageResource(0);
                imageBeanMap.remove(9);
            }
            // Tests cbReplenish rather than cbReplenishPublic. Both have the same visibility, so
            // the result is the same.
            if (cbReplenish.getVisibility() == View.VISIBLE)
                fl_licence_image.setEnabled(!isChecked);
        });
        // This runs after both checkbox listeners exist, so restored placeholders trigger them and
        // update the frames and the map.
        if (merDetailEntity != null)
            initPrivateAccountDao(merDetailEntity);
        validator = new Validator(this);
        validator.setValidationListener(this);
        addressUtil = new CityPickerPresenter(getContext(), bindToLifecycle());
        addressUtil.setOnCitySelectedListener(new CityPickerPresenter.OnCitySelectedListener() {
            @Override
            public void onCitiesSelected(CityBean province, CityBean city, CityBean area) {
                // Picking a region stores its codes and names, then asks for branches of the
                // chosen bank in that province and city. The answer arrives in showSubBankInfo.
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
        updateIntNetType();
    }

    private void updateIntNetType() {
        // The commit button appears only when authCode is 1 and the project is hindFour. The
        // licence row appears only for merchant type "2".
        authCode = getArguments().getInt("NET_AUTH_CODE_TYPE", 0);
        if (authCode == 1 && merDetailEntity.getProjectInfo().getProjectEntity().isHindFour()) {
            btnCommit.setVisibility(View.VISIBLE);
        }
        if ("2".equals(merDetailEntity.getBasic().getMerinfo().getMerchantType())) {
            ll_licence_image.setVisibility(View.VISIBLE);
        }

        if (merDetailEntity.getProjectInfo().getProjectEntity().isHindFour()) {
            btn_commit_net.setText("提交入网");
        }
    }

    @Override
    public void Success(String path, String name) {
        getP().uploadImage(imgType, path, ((ActAuthThree) context).location.getAddress(), DateUtils.format2(new Date(), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public void bindUI(View rootView) {
        btnCommit = (Button) rootView.findViewById(R.id.btn_commit);
        btnNextStep = (Button) rootView.findViewById(R.id.btn_next_step);
        btn_commit_net = (Button) rootView.findViewById(R.id.btn_commit_net);
        flSettleImage = (FrameLayout) rootView.findViewById(R.id.fl_settle_image);
        ivSettleImage = (ImageView) rootView.findViewById(R.id.iv_settle_image);
        ll_licence_image = (LinearLayout) rootView.findViewById(R.id.ll_licence_image);
        fl_licence_image = (FrameLayout) rootView.findViewById(R.id.fl_licence_image);
        iv_licence_image = (ImageView) rootView.findViewById(R.id.iv_licence_image);
        etAccountName = (EditText) rootView.findViewById(R.id.et_account_name);
        etBankNo = (EditText) rootView.findViewById(R.id.et_bank_no);
        tvBankName = (TextView) rootView.findViewById(R.id.tv_bank_name);
        tvSelectAddress = (TextView) rootView.findViewById(R.id.tv_select_address);
        mTvBankSubName = (TextView) rootView.findViewById(R.id.tv_sub_bank_name);
        tv_reason_type5 = (TextView) rootView.findViewById(R.id.tv_reason_type5);
        tv_reason_type4 = (TextView) rootView.findViewById(R.id.tv_reason_type4);

        mBtnNextStep = rootView.findViewById(R.id.btn_next_step);
        mBtnCommit = rootView.findViewById(R.id.btn_commit);
        mFlSettleImage = rootView.findViewById(R.id.fl_settle_image);
        mFlLicenceImage = rootView.findViewById(R.id.fl_licence_image);
        mTvCerPublic = rootView.findViewById(R.id.tv_cer_public);
        mTvBankName = rootView.findViewById(R.id.tv_bank_name);
        mTvSelectAddress = rootView.findViewById(R.id.tv_select_address);
        mTvSubBankName = rootView.findViewById(R.id.tv_sub_bank_name);
        mIvAuthorizeTip = rootView.findViewById(R.id.iv_authorize_tip);
        cbReplenish = (CheckBox) rootView.findViewById(R.id.cbReplenish);
        cbReplenishPublic = (CheckBox) rootView.findViewById(R.id.cbReplenishPublic);

        mBtnNextStep.setOnClickListener(this::onClick);
        mBtnCommit.setOnClickListener(this::onClick);
        mFlSettleImage.setOnClickListener(this::onClick);
        mFlLicenceImage.setOnClickListener(this::onClick);
        mTvCerPublic.setOnClickListener(this::onClick);
        mTvBankName.setOnClickListener(this::onClick);
        mTvSelectAddress.setOnClickListener(this::onClick);
        mTvSubBankName.setOnClickListener(this::onClick);
        mIvAuthorizeTip.setOnClickListener(this::onClick);
        findViewById(R.id.btn_commit_net).setOnClickListener(this::onClick);
    }

    private View mBtnNextStep;
    private View mBtnCommit;
    private View mFlSettleImage;
    private View mFlLicenceImage;
    private View mTvCerPublic;
    private View mTvBankName;
    private View mTvSelectAddress;
    private View mTvSubBankName;
    private View mIvAuthorizeTip;
    public CheckBox cbReplenish;
    public CheckBox cbReplenishPublic;

    /**
     * The three submit buttons differ only in the isCommit value they set. Each one stops with a
     * toast if no type 7 image is in the map, and otherwise runs the validator, which ends in
     * onValidationSucceeded or onValidationFailed.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                isCommit = false;
                if (imageBeanMap.get(7) == null) {
                    ToastUtils.showShort("请上传银行卡正面照");
                    return;
                }
                validator.validate();
                break;
            case R.id.btn_commit:
                isCommit = true;
                if (imageBeanMap.get(7) == null) {
                    ToastUtils.showShort("请上传银行卡正面照");
                    return;
                }
                validator.validate();
                break;
            case R.id.fl_settle_image:
                // imgType must be set before the picker starts, because the upload callbacks read
                // it later. The bank card frame uses uploadBankImage and the licence frame uses
                // uploadPhoto.
                imgType = 7;
                uploadBankImage();
                break;
            case R.id.btn_commit_net:
                // With authCode 1 this button commits. Otherwise it behaves like the next-step
                // button.
                if (authCode == 1) {
                    isCommit = true;
                    if (imageBeanMap.get(7) == null) {
                        ToastUtils.showShort("请上传银行卡正面照");
                        return;
                    }
                    validator.validate();
                } else {
                    isCommit = false;
                    if (imageBeanMap.get(7) == null) {
                        ToastUtils.showShort("请上传银行卡正面照");
                        return;
                    }
                    validator.validate();
                }
                break;
            case R.id.fl_licence_image:
                imgType = 9;
                uploadPhoto();
                break;
            case R.id.tv_bank_name:
                if (getActivity() != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("type", 1);
                    bundle1.putSerializable("bank", merDetailEntity.getProjectInfo().getAllowdBean());
                    // BankNameAct is opened with type 1 and the project's allowed banks. The
                    // choice comes back as a SortModel event in onBankEvent.
                    ActivityUtils.startActivity(bundle1, getActivity(), BankNameAct.class);
                }
                break;
            case R.id.tv_sub_bank_name:
                // The branch list depends on both the bank and the province, so it cannot be
                // opened before both are chosen.
                if (TextUtils.isEmpty(bankProvinceCode) || TextUtils.isEmpty(bankCode)) {
                    ToastUtils.showShort("请选择开户银行和地址");
                    return;
                }
                if (getActivity() != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("type", 2);
                    bundle1.putString("bankProvince", bankProvinceCode);
                    bundle1.putString("bankCity", bankCityCode);
                    bundle1.putString("bankCode", bankCode);
                    ActivityUtils.startActivity(bundle1, getActivity(), BankNameAct.class);
                }
                break;
            case R.id.tv_select_address:
                // Projects with an allowed-region bean open the picker preset to that province and
                // city. Other projects get the default picker.
                AllowdBean allowdBean = merDetailEntity.getProjectInfo().getAllowdBean();
                if (allowdBean != null)
                    addressUtil.showWithPresets(allowdBean.getAllowProvinceCode(), allowdBean.getAllowCityCode(), null);
                else addressUtil.showDefault();
                break;
            case R.id.tv_cer_public:
                Bundle bundle2 = new Bundle();
                bundle2.putString("name", "对公开户凭证说明");
                bundle2.putInt("picture", R.mipmap.icon_dydg);
                ActivityUtils.startActivity(bundle2, PictureShowAct.class);
                break;
            case R.id.iv_authorize_tip:
                ActivityUtils.startActivity(AuthorizeTipActivity.class);
                break;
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankEvent(SortModel bankEvent) {
        if (bankEvent != null) {
            if (bankEvent.getBankType() == 1) {
                setEmptyBank();
                bankCode = bankEvent.getBankCode();
                tvBankName.setText(bankEvent.getName());
            } else if (bankEvent.getBankType() == 2) {
                bankSubCode = bankEvent.getBankCode();
                mTvBankSubName.setText(bankEvent.getName());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from creation until destruction, so bank events are received even while the
        // fragment is not visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showAccData(MerDetailEntity merDetailEntity) {
        this.merDetailEntity = merDetailEntity;
        initPrivateAccountDao(merDetailEntity);
    }

    @Override
    protected void onImagePath(String imagePath) {
        WaitDialog.show((AppCompatActivity) getActivity(), "载入中...");
        mAlOSSUtils.uploadImage(UUID.randomUUID() + ".png", imagePath, merchantId);
    }

    @Override
    public void showSubBankInfo(List<SubBankBean.DataBean> subBanks) {
        if (subBanks.size() > 0) {
            SubBankBean.DataBean dataBean = subBanks.get(0);
            bankSubCode = dataBean.getBankUnionCode();
            mTvBankSubName.setText(dataBean.getSubBankName());
        }
    }

    @Override
    public void showParentRateInfo(MerDetailEntity merDetailEntity) {
        initPrivateAccountDao(merDetailEntity);
    }

    @Override
    public void setEmptyBank() {
        bankCode = "";
        tvBankName.setText("");
        bankProvinceCode = "";
        bankCityCode = "";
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
    public boolean isCommit() {
        return isCommit;
    }

    @Override
    public MerDetailEntity getMerInfo() {
        return merDetailEntity;
    }

    @Override
    public void uploadYsImgSuc(String path, String crfCode, String tradeNo, String picType) {
        imageBeanMap.put(imgType, new ImageUpEntity(imgType, path, crfCode, tradeNo, picType));
        TipDialog.dismiss();
        if (getActivity() != null) {
            // Glide and the dialogs touch views, so the result is handled on the UI thread.
            getActivity().runOnUiThread(() -> {
                switch (imgType) {
                    case 7:
                        Glide.with(getActivity()).load(path).into(ivSettleImage);
                        if (netType != 2)
                            MessageDialog.show((AppCompatActivity) getActivity(), "提示", "是否识别银行卡信息", "识别", "取消")
                                    .setOnOkButtonClickListener(new BankImageConfirm(this, path));
                        break;
                    case 9:
                        Glide.with(getActivity()).load(path).into(iv_licence_image);
                        break;
                }
            });
        }

    }

    @Override
    public void onValidationSucceeded() {
        // The bank number is trimmed before this test, so input made only of spaces is rejected
        // here.
        if (TextUtils.isEmpty(etBankNo.getText().toString().trim())) {
            ToastUtils.showShort("银行卡不能为空");
            return;
        }
        certifySuccess();

    }

    public void certifySuccess() {
        // authCode 1 reloads the merchant info. hindFour projects without a backup merchant ID
        // first check virtual devices, and the answer arrives in isCarryVirtualDevice. Every other
        // case saves directly.
        if (authCode == 1) {
            getP().loadMerInfo(getArguments().getString("merchantId"));
        } else if (merDetailEntity.getProjectInfo().getProjectEntity().isHindFour()) {
            if (!TextUtils.isEmpty(merDetailEntity.getBasic().getMerinfo().getBackupOriMerchantId())) {
                //如果存在，说明是备机进件
                savePrivateDao();
            } else {
                getP().checkVirtualDevice(merchantId);
            }
        } else {
            savePrivateDao();
        }
    }


    /**
     * Writes the form, the codes and the image list into the entity's account info, with account
     * type "00" so initPrivateAccountDao restores it later. The phone number and legal code come
     * from the licence info.
     */
    private void savePrivateDao() {

        String accName = etAccountName.getText().toString();
        String bankAccNo = etBankNo.getText().toString().trim();
        String bankName = tvBankName.getText().toString().trim();
        String ssss = tvSelectAddress.getText().toString();
        String subBankName = mTvBankSubName.getText().toString().trim();
        // Images of type 0 are left out of the submitted list.
        imageBeanMap.remove(0);
        List<ImageUpEntity> imageUpEntities = new ArrayList<>(imageBeanMap.values());
        merDetailEntity.setImageList(imageUpEntities);
        MerDetailEntity.BasicBean.LicInfoBean licInfo = merDetailEntity.getBasic().getLicInfo();
        MerDetailEntity.BasicBean.AccInfoBean accInfo = merDetailEntity.getBasic().getAccInfo();
        accInfo.setAccName(accName);
        accInfo.setAccMobile(licInfo.getLegalPhone());
        accInfo.setAccLegalCode(licInfo.getLegalCode());
        accInfo.setAccType("00");
        accInfo.setAccNo(bankAccNo);
        accInfo.setBankName(bankName);
        accInfo.setBranchBankName(subBankName);

        accInfo.setBankCode(bankCode);
        accInfo.setBranchBankNo(bankSubCode);
        accInfo.setBankProvinceCode(bankProvinceCode);
        accInfo.setBankCityCode(bankCityCode);
        accInfo.setBankDistrictCode(bankAreaCode);

        accInfo.setBankProvince(bankProvinceName);
        accInfo.setBankCity(bankCityName);
        accInfo.setBankDistrict(bankAreaName);
        // Mode 2 skips the settle-info request and moves straight to the next step. Other modes
        // send the entity to the presenter.
        if (netType == 2) {
            saveInfoSuc();
        } else {
            getP().submitSettleInfo(merchantId, merDetailEntity);
        }
    }

    @Override
    public void getDeviceSuc(int kucun) {
        if (isCommit) {
            if (kucun == 0) {
                //有货
                getP().deviceList = new ArrayList<>();
                getP().deviceList.add(getP().buildDeviceInfo("15", merDetailEntity));
            }
        }
        savePrivateDao();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            ToastUtils.showShort(error.getCollatedErrorMessage(getContext()));
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_private_account;
    }

    @Override
    public void showDoubleIdData(DoubleIdCardBean.DataBean data) {
    }

    @Override
    public void showBackIdData(DoubleIdCardBean.DataBean data) {
    }

    @Override
    public void showBankIdentifyData(BankIdentifyBean bankIdentifyBean) {
        setEmptyBank();
        BankIdentifyBean.DataBean data = bankIdentifyBean.getData();
        getP().queryBankCard(data.getBankCardNo());
    }

    @Override
    public void bankQuerySuccess(BankQueryBean.DataBean bankQBd) {
        etBankNo.setText(bankQBd.getBankCardNo());
        bankCode = bankQBd.getBankNum();
        tvBankName.setText(bankQBd.getBankName());

    }

    @Override
    public void showCardPop() {
        if (cardCheckPop == null) {

            cardCheckPop = new BankCardCheckPopup(context);
            cardCheckPop.setPopupGravity(Gravity.CENTER);

            cardCheckPop.setCheckListener(new BankCardCheckPopup.OnCardCheckListener() {
                @Override
                public void onCardChecked(String cardNo, boolean hasAuth) {

                    // The checked card number and its auth flag go into the entity, then the same
                    // submission route as savePrivateDao follows.
                    merDetailEntity.getBasic().getAccInfo().setAccNo(cardNo);
                    etBankNo.setText(cardNo);
                    merDetailEntity.getBasic().getAccInfo().setBankAuthFlag(hasAuth);
                    if (netType == 2) {
                        saveInfoSuc();
                    } else {
                        getP().submitSettleInfo(merchantId, merDetailEntity);
                    }

                    // The auth flag is reset 500 ms later on the handler's thread. Only work that
                    // reads the entity within that window sees it set.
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

    @Override
    public void changeAccSuc() {
        getActivity().finish();
    }

    @Override
    public void isCarryVirtualDevice(boolean carry) {
        if (carry) {
            MessageDialog.show((AppCompatActivity) getActivity(), "入网设备",
                    "是否需要现在选择设备？（您可点击“选择设备”一次性为该商户添加入网设备，也可“直接入网”，待入网成功后为该商户增机。）",
                    "直接入网", "选择设备").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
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
                    savePrivateDao();
                    return false;
                }
            });
        } else {
            savePrivateDao();
        }


    }

    public void certifyFail(String message) {
        MessageDialog.show((AppCompatActivity) getActivity(), "提示", message, "我知道了", "取消");

    }

    @Override
    public MerchantApplyPresenter newP() {
        return new MerchantApplyPresenter();
    }

    /**
     * 1 by default; 2 when the form reopens for an audit correction.
     */
    private int netType;

    @Override
    public int getNetType() {
        return netType;
    }

    /**
     * Disables every view in the fragment, then re-enables the two navigation buttons. It
     * re-enables only the image frames whose audit entry failed: key "5" controls the bank card
     * frame and key "4" the licence frame, each with its reason shown.
     */
    public void unEnabled(MerchantBean.AuditDescMap auditDescMap) {
        ViewUtils.setViewsEnabled(getView(), false);
        btnNextStep.setEnabled(true);
        btn_commit_net.setEnabled(true);
        if (isErrow(auditDescMap.getAuditDesc().get("5"))) {
            flSettleImage.setEnabled(true);
            tv_reason_type5.setText("原因：" + auditDescMap.getAuditDesc().get("5").getAudit_fail_desc());
            tv_reason_type5.setVisibility(View.VISIBLE);
        }
        if (isErrow(auditDescMap.getAuditDesc().get("4"))) {
            fl_licence_image.setEnabled(true);
            tv_reason_type4.setText("原因：" + auditDescMap.getAuditDesc().get("4").getAudit_fail_desc());
            tv_reason_type4.setVisibility(View.VISIBLE);
        }
    }
}
