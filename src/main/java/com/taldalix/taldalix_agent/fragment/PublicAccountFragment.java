/*
 * Collects settlement details for a corporate account: bank, card number, account name, bank
 * region, branch, and two photos stored under the keys "settle" and "licence". A picked photo is
 * uploaded by onImagePath, Success forwards the returned URL to the presenter, and uploadYsImgSuc
 * records the path in paths and imageBeanMap under the slot named by type. Commit and next-step
 * both require the licence photo and pass Saripaar validation before certifySuccess. That either
 * checks the merchant's device count first (authCode 1) or goes straight to savePrivateNotDao,
 * which writes a StepThreeBean to the local DAO and then submits or finishes. Saved drafts and
 * presenter data flow back into the form through initPublicAccountDao(StepThreeBean).
 */
package com.taldalix.taldalix_agent.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import dao.DaoSession;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.taldalix.taldalix_agent.BaseApc;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseUploadFragment;
import com.taldalix.taldalix_agent.activity.home.AuthorizeTipActivity;
import com.taldalix.taldalix_agent.activity.home.BankNameAct;
import com.taldalix.taldalix_agent.activity.home.auth.AuthFourActivity;
import com.taldalix.taldalix_agent.activity.home.auth.AuthThreeActivity;
import com.taldalix.taldalix_agent.model.BankIdentifyBean;
import com.taldalix.taldalix_agent.model.BankQueryBean;
import com.taldalix.taldalix_agent.model.CityBean;
import com.taldalix.taldalix_agent.model.DoubleIdCardBean;
import com.taldalix.taldalix_agent.model.ImageBean;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.model.SortModel;
import com.taldalix.taldalix_agent.model.StepThreeBean;
import com.taldalix.taldalix_agent.model.StepTwoBean;
import com.taldalix.taldalix_agent.persenter.CityPickerPresenter;
import com.taldalix.taldalix_agent.persenter.MerchantCertifyView;
import com.taldalix.taldalix_agent.persenter.SettleInfoPresenter;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.FeatureFlags;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.ViewUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 对公账号类型
 */
public class PublicAccountFragment extends BaseUploadFragment<SettleInfoPresenter> implements MerchantCertifyView, Validator.ValidationListener {

    /**
     * Maps the slot name "settle" or "licence" to its uploaded image path. uploadYsImgSuc and
     * initPublicAccountDao(StepThreeBean) fill it, isNextCheck reads "licence", and
     * savePrivateNotDao passes both entries into the bean.
     */
    private HashMap<String, String> paths = new HashMap<>() ;

    /**
     * Code of the chosen bank, set from the bank event, the bank query result or a saved bean, and
     * emptied by setEmptyBank; the branch picker refuses to open while it is empty.
     */
    private String bankCode;

    /**
     * Read from the "NET_AUTH_CODE_TYPE" argument in updateIntNetType; a value of 1 makes
     * certifySuccess load the merchant's devices before saving.
     */
    private int authCode = 0;

    Button btnCommit;

    FrameLayout flLicenceImage;

    ImageView ivLicenceImage;

    private Validator validator;

    ImageView ivSettleImage;

    Button btnNextStep;
    /**
     * 开户行名称文本（枚举 - 银行名称）
     * 表单字段，不能为空
     */
    @NotEmpty(message = "请选择开户银行")
    TextView tvBankName;

    /**
     * 开户银行卡号
     * 表单字段，不能为空
     */
    @NotEmpty(message = "请输入银行卡号")
    EditText etBankNo;

    String merchantId;

    /**
     * 企业提交类型：1 首次提交；2 重新提交
     */
    public int netType;
    /**
     * Shows the audit-fail reason for audit entry "4" in resubmit mode.
     */
    TextView tv_reason_type4;

    /**
     * 账户名称(商户名称）
     * 表单字段，不能为空
     */
    @NotEmpty(message = "请输入账户名称")
    EditText etBusinessName;
    /**
     * 开户地区（省市）
     * 表单字段，不能为空
     */
    @NotEmpty(message = "请选择开户地区")
    TextView tvSelectAddress;


    /**
     * Names and codes of the bank's province, city and district, set together by the city picker
     * callback or from a saved bean.
     */
    private String bankProvinceName;
    private String bankCityName;
    private String bankAreaName;
    private String bankProvinceCode;
    private String bankCityCode;
    private String bankAreaCode;
    /**
     * 开户支行名称
     * 支行名称（枚举-银行支行）
     */
    @NotEmpty(message = "请选择支行名称")
    TextView mTvBankSubName;
    /**
     * Branch code, set when the bank event carries bankType 2.
     */
    private String bankSubCode;

    /**
     * These View references point at the same ids as the typed fields and are used only to route
     * clicks to onClick(View) in bindUI.
     */
    private View mTvSubBankName;

    /**
     * Province, city and district picker created in initData; its callback fills the region fields
     * and the address text.
     */
    CityPickerPresenter addressUtil;
    private View mTvSelectAddress;

    private View mTvBankName;

    private View mIvAuthorizeTip;

    private View mBtnCommit;

    private View mBtnNextStep;

    private View mFlSettleImage;

    private View mFlLicenceImage;
    private DaoSession daoSession;
    /**
     * Names the image slot the pending upload belongs to. onClick sets it before picking, and
     * Success and uploadYsImgSuc read it later, so a new pick before an earlier upload returns
     * changes where that earlier result is stored.
     */
    private String type = "";
    /**
     * Draft record written to the DAO by savePrivateNotDao; initPublicAccountDao(StepThreeBean)
     * replaces it with the loaded bean.
     */
    private StepThreeBean stepThreeBean = new StepThreeBean();

    /**
     * Keyed by image path, each value holds the path, the host activity's location address, a
     * timestamp and a name; it is stored as JSON in the bean and passed to submitSettleAccount.
     */
    public HashMap<String,ImageBean> imageBeanMap = new HashMap<>();

    @Override
    protected void onImagePath(String path) {
        // The wait dialog stays up until uploadYsImgSuc dismisses it; the file is uploaded under a
        // random UUID name with a .png suffix.
        WaitDialog.show((AppCompatActivity) getActivity(), "载入中...");
        mAlOSSUtils.upload(UUID.randomUUID() + ".png",path);
    }

    @Override
    public void Success(String url, String name) {
        // 4: 开户许可证，5: 结算卡照片
        switch (type) {
            case "settle":
                getP().uploadImage(5, url);
                break;
            case "licence":
                getP().uploadImage(4, url);
                break;
        }
    }

    @Override
    public void uploadYsImgSuc(String path, String name) {
        // If the fragment has no activity, the upload result is dropped and paths stays unchanged.
        TipDialog.dismiss();
        if(getActivity() != null)
            getActivity().runOnUiThread(() -> {
                paths.put(type, path);
                // Casts context to AuthThreeActivity to read its location, so this fragment must
                // be hosted by that activity; the timestamp uses the pattern yyyy-MM-dd HH:mm:ss.
                imageBeanMap.put(path,new ImageBean(path,((AuthThreeActivity)context).location.getAddress(),
                        DateUtils.format2(new Date(), "yyyy-MM-dd HH:mm:ss"),name));
                switch (type) {
                    case "settle":
                        Glide.with(getActivity()).load(path).into(ivSettleImage);
                        // Recognition is offered only outside resubmit mode (netType 2); choosing
                        // OK passes the new path to BankCardRecognizeListener.
                        if(netType != 2)
                            MessageDialog.show((AppCompatActivity) getActivity(), "提示","是否识别银行卡信息", "识别","取消").setOnOkButtonClickListener(new BankCardRecognizeListener(this,path));
                        break;
                    case "licence":
                        Glide.with(getActivity()).load(path).into(ivLicenceImage);
                        break;
                }
        });
    }

    @Override
    public SettleInfoPresenter newP() {
        return new SettleInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_public_account;
    }

    @Override
    public void bindUI(View rootView) {
        btnCommit = rootView.findViewById(R.id.btn_commit);
        flLicenceImage = rootView.findViewById(R.id.fl_licence_image);
        ivSettleImage = rootView.findViewById(R.id.iv_settle_image);
        ivLicenceImage = rootView.findViewById(R.id.iv_licence_image);
        etBankNo = rootView.findViewById(R.id.et_bank_no);
        tvBankName = rootView.findViewById(R.id.tv_bank_name);
        tvSelectAddress =   rootView.findViewById(R.id.tv_select_address);
        mTvBankSubName =   rootView.findViewById(R.id.tv_sub_bank_name);
        etBusinessName =  rootView.findViewById(R.id.et_business_name);
        btnNextStep =  rootView.findViewById(R.id.btn_next_step);
        tv_reason_type4 = rootView.findViewById(R.id.tv_reason_type4);

        mFlSettleImage = rootView.findViewById(R.id.fl_settle_image);
        mFlLicenceImage = rootView.findViewById(R.id.fl_licence_image);
        mBtnNextStep = rootView.findViewById(R.id.btn_next_step);
        mBtnCommit = rootView.findViewById(R.id.btn_commit);
        mTvBankName = rootView.findViewById(R.id.tv_bank_name);
        mTvSelectAddress = rootView.findViewById(R.id.tv_select_address);
        mTvSubBankName = rootView.findViewById(R.id.tv_sub_bank_name);
        mIvAuthorizeTip = rootView.findViewById(R.id.iv_authorize_tip);
        mFlSettleImage.setOnClickListener(view -> onClick(view));
        mFlLicenceImage.setOnClickListener(view -> onClick(view));
        mBtnNextStep.setOnClickListener(view -> onClick(view));
        mBtnCommit.setOnClickListener(view -> onClick(view));
        mTvBankName.setOnClickListener(view -> onClick(view));
        mTvSelectAddress.setOnClickListener(view -> onClick(view));
        mTvSubBankName.setOnClickListener(view -> onClick(view));
        mIvAuthorizeTip.setOnClickListener(view -> onClick(view));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to 1 when the key is missing; with 2, the serialized audit map under
            // "reason_key" locks the form through unEnabled.
            netType = getArguments().getInt("add_merchant_type", 1);
            if (netType == 2){
                MerchantBean.AuditDescMap auditDescMap = (MerchantBean.AuditDescMap) getArguments().getSerializable("reason_key");
                if(auditDescMap!=null){
                    unEnabled(auditDescMap);
                }
            }
        }
        initPublicAccountDao();
        validator = new Validator(this);
        validator.setValidationListener(this);
        // The picker is tied to this fragment's lifecycle through bindToLifecycle.
        addressUtil = new CityPickerPresenter(getContext(),bindToLifecycle());
        addressUtil.setOnCitySelectedListener(new CityPickerPresenter.OnCitySelectedListener() {

            @Override
            public void onCitiesSelected(CityBean bean, CityBean bean1, CityBean bean2) {
            bankProvinceCode = bean.getCode();
            bankProvinceName = bean.getName();

            bankCityCode = bean1.getCode();
            bankCityName =  bean1.getName();

            bankAreaCode = bean2.getCode();
            bankAreaName = bean2.getName();
            // The address text joins the three picker texts with commas, giving for example
            // "A,B,C" for province A, city B and district C.
            tvSelectAddress.setText(bean.getPickerViewText() + ","
                    + bean1.getPickerViewText() + ","
                    + bean2.getPickerViewText());
            }
        });

        // Runs last, after the validator and picker exist, and only reads authCode and toggles the
        // commit button.
        updateIntNetType();
    }

    /**
     * Disables every view under the root, then re-enables next step; the licence frame is
     * re-enabled, with its reason shown, only when audit entry "4" has failed.
     */
    public void unEnabled(MerchantBean.AuditDescMap result){
        ViewUtils.setAllEnabled(getView(),false);
        btnNextStep.setEnabled(true);
        if (isErrow(result.getAuditDesc().get("4"))) {
            flLicenceImage.setEnabled(true);
            tv_reason_type4.setText("原因："+result.getAuditDesc().get("4").getAudit_fail_desc());
            tv_reason_type4.setVisibility(View.VISIBLE);
        }
    }


    /**
     * True only for a non-null entry whose audit status is "2" or "4"; a null entry counts as not
     * failed.
     */
    private boolean isErrow(MerchantBean.AuditDescBean auditDescBean) {
        return auditDescBean != null &&
                (TextUtils.equals(auditDescBean.getAudit_status(), "2")|| TextUtils.equals(auditDescBean.getAudit_status(), "4"));
    }

    /**
     * Delivered on the main thread by EventBus. bankType 1 first clears the bank, address and
     * branch through setEmptyBank and then stores the new bank; bankType 2 stores only the branch;
     * any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankEvent(SortModel bankModel) {
        if (bankModel != null) {
            if (bankModel.getBankType() == 1) {
                setEmptyBank();
                bankCode =  bankModel.getBankCode();
                tvBankName.setText(bankModel.getName());
            } else if (bankModel.getBankType() == 2) {
                bankSubCode =  bankModel.getBankCode();
                mTvBankSubName.setText(bankModel.getName());
            }
        }
    }

    @Override
    public void showBankIdentifyData(BankIdentifyBean bankIdentifyBean) {
        // Clears the bank, region and branch before asking the presenter to query bank info with
        // the recognized card number.
        setEmptyBank();
        BankIdentifyBean.DataBean dataBean = bankIdentifyBean.getData();
        getP().queryBankInfo(dataBean.getBankCardNo());
    }

    /**
     * 校验图片是否上传
     */
    private boolean isNextCheck() {
        if (TextUtils.isEmpty(paths.get("licence"))) {
            ToastUtils.showShort("未上传开户许可证");
            return  false;
        } else {
            return true;
        }
    }

    /**
     * Commit and next step differ only in isCommit, which getDeviceSuc and isCommit() read later;
     * both run the licence check and then validation.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                isCommit = true;
                if(isNextCheck()){
                    validator.validate();
                }
                break;
            case R.id.btn_next_step:
                isCommit = false;
                if(isNextCheck()){
                    validator.validate();
                }
                break;
            case R.id.fl_settle_image:
                type = "settle";
                uploadBankImage();
                break;
            case R.id.fl_licence_image:
                type = "licence";
                uploadPhoto();
                break;
            case R.id.iv_authorize_tip:
                ActivityUtils.startActivity(AuthorizeTipActivity.class);
                break;
            case R.id.tv_bank_name:
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    // Type 1 in the bundle with request code 1 opens the bank list; the branch
                    // case below uses 2 for both.
                    ActivityUtils.startActivityForResult(bundle, getActivity(), BankNameAct.class, 1);
                }
                break;
            case R.id.tv_select_address:
                addressUtil.showDefault();
                break;
            case R.id.tv_sub_bank_name:
                // The branch list needs the bank and province codes; the city code is passed as it
                // stands, even if empty.
                if (TextUtils.isEmpty(bankProvinceCode) || TextUtils.isEmpty(bankCode)) {
                    ToastUtils.showShort("请选择开户银行和地址");
                    return;
                }
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("bankProvince", bankProvinceCode);
                    bundle.putString("bankCity", bankCityCode);
                    bundle.putString("bankCode",bankCode);
                    ActivityUtils.startActivityForResult(bundle, getActivity(), BankNameAct.class, 2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Card numbers starting with "62" get a confirmation dialog first, and only its OK button
        // continues to saveData; other numbers save at once.
        if (etBankNo.getText().toString().trim().startsWith("62")) {
            MessageDialog.show((AppCompatActivity) getActivity(), "提示","请确认卡号是对公账户银行卡账号", "我知道了", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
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

    /**
     * Looks up drafts matching the mobile, agent id and login name kept in SPUtils. A step-two row
     * supplies the account name from its license name, and the first step-three row fills the rest
     * of the form.
     */
    private void initPublicAccountDao() {
        daoSession = BaseApc.getInstance().getDaoSession();
        String mobile = SPUtils.getInstance().getString("mobile");
        String mer_login_name = SPUtils.getInstance().getString("mer_login_name");
        String agent_id_key = SPUtils.getInstance().getString("agent_id_key");
        String[] params = {mobile, agent_id_key, mer_login_name};
        String[] params2 = {mobile, agent_id_key, mer_login_name};
        List<StepTwoBean> StepTwoBeans = daoSession.queryRaw(StepTwoBean.class, "where mobile=? and agentId=? and login_name=?", params2);
        List<StepThreeBean> stepThreeBeans = daoSession.queryRaw(StepThreeBean.class, "where mobile=? and agentId=? and login_name=?", params);
        if (StepTwoBeans != null && StepTwoBeans.size() > 0) {
            StepTwoBean stepTwoBean = StepTwoBeans.get(0);
            etBusinessName.setText(stepTwoBean.getLicense_name());
        }
        if (stepThreeBeans != null && stepThreeBeans.size() > 0) {
            initPublicAccountDao(stepThreeBeans.get(0));
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        // Each failed rule is shown as its own toast, so several empty fields give several toasts
        // in a row.
        for (ValidationError error : errors) {
            ToastUtils.showShort(error.getCollatedErrorMessage(getContext()));
        }
    }

    /**
     * p回到且保存数据库成功后执行
     */
    @Override
    public void saveInfoSuc() {
        // In the new flow the presenter submits according to netType; otherwise AuthFourActivity
        // starts with the host activity's extras.
        if(FeatureFlags.isNewFlow()){
            getP().submitByType(netType,context);
        }else{
            ActivityUtils.startActivity(getActivity().getIntent().getExtras(),AuthFourActivity.class);
        }
    }

    @Override
    public void bankQuerySuccess(BankQueryBean.DataBean data) {
        // Overwrites the card number, bank code and bank name; region and branch stay empty after
        // showBankIdentifyData cleared them.
        etBankNo.setText(data.getBankCardNo());
        bankCode = data.getBankNum();
        tvBankName.setText(data.getBankName());
    }

    @Override
    public void certifyFail(String msg) {
        MessageDialog.show((AppCompatActivity) getActivity(), "提示", msg, "我知道了",  "取消");
    }

    @Override
    public void certifySuccess() {
        // With authCode 1, the device count for the "merchantId" argument is loaded first and
        // getDeviceSuc decides whether to save.
        if (authCode == 1){
            getP().loadMerchantDevices(getArguments().getString("merchantId"));
        } else{
            savePrivateNotDao();
        }
    }

    /**
     * Builds the draft bean from the form text, the region fields, paths and the JSON of
     * imageBeanMap, then inserts or replaces it in the DAO. company_type 1 marks the draft as
     * corporate, so initPublicAccountDao(StepThreeBean) fills the form from it. In resubmit mode
     * (netType 2) only saveInfoSuc runs; otherwise the presenter submits the settlement account.
     */
    private void savePrivateNotDao() {
        String mobile = SPUtils.getInstance().getString("mobile");
        String mer_login_name = SPUtils.getInstance().getString("mer_login_name");
        String businessName = etBusinessName.getText().toString();
        String bankNo = etBankNo.getText().toString().trim();
        String bankName = tvBankName.getText().toString().trim();
        String bankAddress = tvSelectAddress.getText().toString().trim();
        String bankSubName = mTvBankSubName.getText().toString().trim();
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        // The same JSON is parsed back with Gson in initPublicAccountDao(StepThreeBean).
        String s = JsonUtils2.toJson(imageBeanMap);
        stepThreeBean.publicAccount(mer_login_name,mobile,businessName,bankNo,bankName,bankAddress,bankSubName,
                paths.get("licence"),paths.get("settle"),bankCode,bankProvinceName,bankCityName,bankProvinceCode,bankCityCode,bankSubCode,agentId,s);

        stepThreeBean.setBankAddrDistrict(bankAreaName);
        stepThreeBean.setBankAddrDistrictId(bankAreaCode);
        stepThreeBean.setCompany_type(1);
        daoSession.insertOrReplace(stepThreeBean);

        if(netType==2){//-- 资质审核失败 - 只更新结算信息再提交
            saveInfoSuc();
        }else{
            getP().submitSettleAccount(merchantId, bankProvinceName, bankProvinceCode, bankCityName, bankCityCode, bankAreaName, bankAreaCode,imageBeanMap,stepThreeBean);
        }
    }

    /**
     * Empty URL gives null; a null map or an unknown URL gives a placeholder ImageBean with empty
     * location, time and name.
     */
    private ImageBean getImageBeanByUrl(Map<String, ImageBean> mapTemp, String imageUrl) {
        String imagePath = imageUrl;
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }

        if (mapTemp == null || mapTemp.get(imagePath) == null) {
            return new ImageBean(imagePath, "","","");
        }

        return mapTemp.get(imagePath);
    }

    /**
     * The bundle must not be null, because onCreate reads "merchantId" from the arguments.
     */
    public static PublicAccountFragment instance(Bundle bundle) {
        PublicAccountFragment accountFragment = new PublicAccountFragment();
        accountFragment.setArguments(bundle);
        return accountFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so bank events reach onBankEvent only
        // while the fragment exists.
        EventBus.getDefault().register(this);
        merchantId = getArguments().getString("merchantId");
    }

    @Override
    public int getNetType(){
        return  netType;
    }

    @Override
    public void showAccData(StepThreeBean stepThreeBean, String businessName, String startTime, String regTime, int authStatus) {
        initPublicAccountDao(stepThreeBean);
        etBusinessName.setText(businessName);
    }

    /**
     * Always replaces the draft bean, but fills the form only for company_type 1; other beans
     * leave the fields, paths and imageBeanMap untouched.
     */
    private void initPublicAccountDao(StepThreeBean stepThreeBean){
        this.stepThreeBean = stepThreeBean;
        if(stepThreeBean.getCompany_type() == 1){
            String bankNo = stepThreeBean.getBankNo();
            String name = stepThreeBean.getBankName();
            String bankAddress = stepThreeBean.getBankAddress();
            String bankSubName = stepThreeBean.getBankSubName();
            String bankSettslePath = stepThreeBean.getSettlementPath();
            LogUtils.e(stepThreeBean.getOpenAccountAuthImagePath());
            String openAccountAuthImagePath = stepThreeBean.getOpenAccountAuthImagePath();
            etBankNo.setText(bankNo);
            tvBankName.setText(name);
            tvSelectAddress.setText(bankAddress);
            mTvBankSubName.setText(bankSubName);
            Glide.with(context).load(bankSettslePath).into(ivSettleImage);
            Glide.with(context).load(openAccountAuthImagePath).into(ivLicenceImage);

            bankCode = stepThreeBean.getBankCode();
            bankSubCode = stepThreeBean.getBankSubCode();
            bankProvinceCode = stepThreeBean.getBankProvinceId();
            bankCityCode = stepThreeBean.getBankCityId();
            bankAreaCode = stepThreeBean.getBankAddrDistrictId();
            bankProvinceName = stepThreeBean.getBankProvince();
            bankCityName = stepThreeBean.getBankCity();
            bankAreaName = stepThreeBean.getBankAddrDistrict();

            paths.put("settle",bankSettslePath);
            paths.put("licence",openAccountAuthImagePath);

            Gson gson = new Gson();

            TypeToken<Map<String, ImageBean>> typeToken = new TypeToken<Map<String, ImageBean>>() {};

            // Gson returns null for a null JSON string, which the check below skips. Entries are
            // re-keyed by each ImageBean's own URL and added to imageBeanMap without removing
            // existing ones.
            Map<String, ImageBean> map = gson.fromJson(stepThreeBean.getImageBeanMap(), typeToken.getType());
            if (map != null) {
                for (ImageBean imageBean : map.values()) {
                    imageBeanMap.put(imageBean.getImageUrl(), imageBean);
                }
            }
        }


    }

    @Override
    public void showParentRateInfo(StepThreeBean stepThreeBean) {
        initPublicAccountDao(stepThreeBean);
    }

    private void updateIntNetType(){
        // Defaults to 0 when missing; the commit button is made visible only when authCode is 1
        // and the new flow is on, otherwise its layout visibility stands.
        authCode = getArguments().getInt("NET_AUTH_CODE_TYPE",0);
        if(authCode == 1){
            if(FeatureFlags.isNewFlow()){
                btnCommit.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    @Override
    public boolean isCommit () {
        return isCommit;
    }

    @Override
    public void setEmptyBank() {  // 选择银行就得重新选择支行
        // The card number is kept; setEmptyBankNo clears it separately.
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
     * 结算账号清空
     */
    @Override
    public void setEmptyBankNo() {
        etBankNo.setText("");
    }

    @Override
    public void changeAccSuc() {
        getActivity().finish();
    }

    /**
     * True after Commit and false after Next step.
     */
    private boolean isCommit = false;
    @Override
    public void getDeviceSuc(int merchantDeviceCount) {
        // A zero device count blocks only Commit; Next step still saves with no devices.
        if(isCommit && merchantDeviceCount == 0){
            ToastUtils.showShort("商户名下无设备，请先添加设备");
            return;
        }
        savePrivateNotDao();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showBackIdData(DoubleIdCardBean.DataBean dataBean) {}

    @Override
    public void showDoubleIdData(DoubleIdCardBean.DataBean dataBean) {}
}
