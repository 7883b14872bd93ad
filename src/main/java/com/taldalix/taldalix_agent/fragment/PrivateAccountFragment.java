/*
 * Drives the personal settlement-account form of merchant onboarding, from restoring a draft to
 * certifying and saving the bank details. Saved step-two and step-three rows for the current
 * mobile, agent and login name are read from the local DAO to prefill the form. Bank and branch
 * choices come back from BankNameAct over EventBus, the region comes from CityPickerPresenter, and
 * a card photo can be uploaded and recognized to fill the number and bank. Submitting goes through
 * the Saripaar validator, then a presenter check, then an optional device count, and ends in
 * savePrivateDao. That path shares the bank code fields, settlePath, imageBeanMap and isCommit.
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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.taldalix.taldalix_agent.constant.CardTypeEnum;
import com.taldalix.taldalix_agent.model.BankIdentifyBean;
import com.taldalix.taldalix_agent.model.BankQueryBean;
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

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivateAccountFragment extends BaseUploadFragment<SettleInfoPresenter> implements MerchantCertifyView, Validator.ValidationListener {

    private Validator validator;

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

    Button btnCommit;

    Button btnNextStep;

    FrameLayout flSettleImage;

    ImageView ivSettleImage;

    /**
     * Path or URL of the card photo, restored from the draft or set after an upload; while it is
     * empty both submit buttons stop with a toast.
     */
    private String settlePath;

    CityPickerPresenter addressUtil;

    private DaoSession session;
    /**
     * Starts as a blank bean and is replaced when a draft or presenter data is applied;
     * savePrivateDao writes this same object back with insertOrReplace.
     */
    private StepThreeBean stepThreeBean = new StepThreeBean();
    TextView tv_reason_type5;

    /**
     * Filled from the draft, the city picker, EventBus bank events or a bank query. setEmptyBank
     * resets the code fields, and the branch picker needs bankProvinceCode and bankCode to be
     * non-empty.
     */
    private String bankProvinceCode, bankProvinceName, bankCityCode, bankCityName,
            bankAreaCode, bankCode, bankSubCode, bankAreaName;

    /**
     * Keyed by image URL; it is serialized to JSON into the draft and passed to
     * submitSettleAccount.
     */
    public HashMap<String, ImageBean> imageBeanMap=new HashMap<>();
    /**
     * Read from the "add_merchant_type" argument, default 1. The value 2 shows audit reasons,
     * skips the recognition prompt and the name/ID certification, and saves without calling
     * submitSettleAccount.
     */
    private int netType;
    public boolean isXiaoWei;
    String merchantId;
    /**
     * legaIdCard and cerType come from the step-two row or showAccData. onValidationSucceeded
     * stops when legaIdCard is empty.
     */
    private String legaIdCard;
    private int cerType;
    /**
     * True when the commit button started validation and false for next step. Only when it is true
     * does getDeviceSuc demand at least one device.
     */
    private boolean isCommit = false;

    private View mBtnCommit;
    private View mBtnNextStep;
    private View mFlSettleImage;
    private View mTvBankName;
    private View mTvSelectAddress;
    private View mTvSubBankName;
    private View mIvAuthorizeTip;

    @Override
    public int getLayoutId() {
        return R.layout.layout_private_account;
    }

    /**
     * Loads drafts with the three SPUtils keys as query parameters and uses only the first row of
     * each list. Step two supplies the account name, legal ID and certificate type, and step three
     * restores the bank fields.
     */
    private void initPrivateAccountDao() {
        session = BaseApc.getInstance().getDaoSession();
        String mobile = SPUtils.getInstance().getString("mobile");
        String login_name = SPUtils.getInstance().getString("mer_login_name");
        String agent_id = SPUtils.getInstance().getString("agent_id_key");
        String[] params = {mobile, agent_id, login_name};
        List<StepThreeBean> list = session.queryRaw(StepThreeBean.class, "where mobile=? and agentId=? and login_name=?", params);
        List<StepTwoBean> list2 = session.queryRaw(StepTwoBean.class, "where mobile=? and agentId=? and login_name=?", params);
        if (list2 != null && list2.size() > 0) {
            StepTwoBean bean = list2.get(0);
            etAccountName.setText(bean.getLegal_name());
            legaIdCard = bean.getLegal_idcard();
            cerType = bean.getCer_type();
        }
        if (list != null && list.size() > 0) {
            initPrivateAccountDao(list.get(0));
        }
    }

    /**
     * Keeps the given bean as the one to save even when company_type is not 2, but fills the
     * fields only for type 2, which is the type savePrivateDao writes.
     */
    private void initPrivateAccountDao(StepThreeBean stepThreeBean) {
        this.stepThreeBean = stepThreeBean;
        if (stepThreeBean.getCompany_type() == 2) {
            etBankNo.setText(this.stepThreeBean.getBankNo());
            tvBankName.setText(this.stepThreeBean.getBankName());
            tvSelectAddress.setText(this.stepThreeBean.getBankAddress());
            mTvBankSubName.setText(this.stepThreeBean.getBankSubName());
            Glide.with(context).load(this.stepThreeBean.getSettlementPath()).into(ivSettleImage);
            settlePath = this.stepThreeBean.getSettlementPath();
            // Parses the stored image map; the null check covers a draft with no stored map.
            Map<String, ImageBean> map = new Gson().
                    fromJson(this.stepThreeBean.getImageBeanMap(),
                            new TypeToken<Map<String, ImageBean>>() {
                            }.getType());
            if(map!=null){
                for (ImageBean imgBean : map.values()) {
                    // Re-keys the entries by their own image URL, so entries with the same URL
                    // collapse into one.
                    imageBeanMap.put(imgBean.getImageUrl(),imgBean);
                }
            }
            bankCode = this.stepThreeBean.getBankCode();
            bankSubCode = this.stepThreeBean.getBankSubCode();
            bankProvinceCode = this.stepThreeBean.getBankProvinceId();
            bankCityCode = this.stepThreeBean.getBankCityId();
            bankAreaCode = this.stepThreeBean.getBankAddrDistrictId();
            bankProvinceName = this.stepThreeBean.getBankProvince();
            bankCityName = this.stepThreeBean.getBankCity();
            bankAreaName = this.stepThreeBean.getBankAddrDistrict();
        }
    }

    /**
     * Caller arguments are added after "isXiaoWei", so a caller key of the same name overrides the
     * flag.
     */
    public static PrivateAccountFragment instance(boolean isXiaoWei, Bundle bundle) {
        Bundle bundleParent = new Bundle();
        bundleParent.putBoolean("isXiaoWei", isXiaoWei);
        bundleParent.putAll(bundle);
        PrivateAccountFragment fragment = new PrivateAccountFragment();
        fragment.setArguments(bundleParent);
        return fragment;
    }

    @Override
    public void bindUI(View rootView) {
        // The same views are found again below into the View fields, which carry the click
        // listeners.
        btnCommit = rootView.findViewById(R.id.btn_commit);
        btnNextStep = rootView.findViewById(R.id.btn_next_step);
        flSettleImage = rootView.findViewById(R.id.fl_settle_image);
        ivSettleImage = rootView.findViewById(R.id.iv_settle_image);
        etAccountName = rootView.findViewById(R.id.et_account_name);
        etBankNo = rootView.findViewById(R.id.et_bank_no);
        tvBankName = rootView.findViewById(R.id.tv_bank_name);
        tvSelectAddress = rootView.findViewById(R.id.tv_select_address);
        mTvBankSubName = rootView.findViewById(R.id.tv_sub_bank_name);
        tv_reason_type5 = rootView.findViewById(R.id.tv_reason_type5);
        mBtnNextStep = rootView.findViewById(R.id.btn_next_step);
        mBtnCommit = rootView.findViewById(R.id.btn_commit);
        mFlSettleImage = rootView.findViewById(R.id.fl_settle_image);
        mTvBankName = rootView.findViewById(R.id.tv_bank_name);
        mTvSelectAddress = rootView.findViewById(R.id.tv_select_address);
        mTvSubBankName = rootView.findViewById(R.id.tv_sub_bank_name);
        mIvAuthorizeTip = rootView.findViewById(R.id.iv_authorize_tip);

        // Each listener forwards to onClick, which chooses the action by view id.
        mBtnNextStep.setOnClickListener(v->{
            onClick(v);
        });
        mBtnCommit.setOnClickListener(v->{
            onClick(v);
        });
        mFlSettleImage.setOnClickListener(v->{
            onClick(v);
        });
        mTvBankName.setOnClickListener(v->{
            onClick(v);
        });
        mTvSelectAddress.setOnClickListener(v->{
            onClick(v);
        });
        mTvSubBankName.setOnClickListener(v->{
            onClick(v);
        });
        mIvAuthorizeTip.setOnClickListener(v->{
            onClick(v);
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            isXiaoWei = bundle.getBoolean("isXiaoWei");
            // Absent means 1. Only 2 reads the "reason_key" audit descriptions and locks the form.
            netType = getArguments().getInt("add_merchant_type", 1);

            if (netType == 2) {
                Serializable serializable = getArguments().getSerializable("reason_key");
                if (null != serializable) {
                    unEnabled((MerchantBean.AuditDescMap) serializable);
                }
            }
        }
        // Writes into views, so bindUI must have run before this point.
        initPrivateAccountDao();
        validator = new Validator(this);
        validator.setValidationListener(this);
        addressUtil = new CityPickerPresenter(getContext(), bindToLifecycle());
        // Stores the codes and names of all three levels and shows them joined by commas, for
        // example "A,B,C" for province A, city B and area C.
        addressUtil.setOnCitySelectedListener((provinceBean, cityBean, areaBean) -> {
            bankProvinceCode = provinceBean.getCode();
            bankProvinceName = provinceBean.getName();
            bankCityCode = cityBean.getCode();
            bankCityName = cityBean.getName();
            bankAreaCode = areaBean.getCode();
            bankAreaName = areaBean.getName();
            tvSelectAddress.setText(provinceBean.getPickerViewText() + "," + cityBean.getPickerViewText() + "," + areaBean.getPickerViewText());
        });
        updateIntNetType();
    }

    private int authCode = 0;
    private void updateIntNetType() {
        // authCode 1 shows the commit button only when the direct-submit flag is also on. authCode
        // 1 also sends certifySuccess through the device check.
        authCode = getArguments().getInt("NET_AUTH_CODE_TYPE", 0);
        if (authCode == 1 && FeatureFlags.isDirectSubmit())
            btnCommit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onImagePath(String imagePath) {
        // Shows a waiting dialog and uploads the picked image under a random UUID file name ending
        // in ".png".
        WaitDialog.show( (AppCompatActivity) getActivity(), "载入中...");
        mAlOSSUtils.upload(UUID.randomUUID() + ".png", imagePath);
    }

    @Override
    public void uploadYsImgSuc(String imagePath, String ocridResult) {
        TipDialog.dismiss();
        if (getActivity()!=null) {
            getActivity().runOnUiThread(() -> {
                settlePath = imagePath;
                // Records the image with the host's address, the current time as "yyyy-MM-dd
                // HH:mm:ss" and the recognition result string.
                imageBeanMap.put(imagePath,new ImageBean(imagePath,((AuthThreeActivity)context).location.getAddress(),
                        DateUtils.format2(new Date(),"yyyy-MM-dd HH:mm:ss"),ocridResult));
                Glide.with(getActivity()).load(imagePath).into(ivSettleImage);
                // When netType is 2 no recognition prompt is shown, so audit-revision uploads only
                // replace the photo.
                if (netType!=2)
                MessageDialog.show( (AppCompatActivity) getActivity(), "提示", "是否识别银行卡信息", "识别", "取消")
                        .setOnOkButtonClickListener(new ImageConfirmListener(this, imagePath));
            });
        }
    }


    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_address:
                addressUtil.showDefault();
                break;
            case R.id.tv_bank_name:
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    ActivityUtils.startActivity(bundle, getActivity(), BankNameAct.class);
                }
                break;
            case R.id.tv_sub_bank_name:
                // Branch lookup is filtered by province, city and bank. The city code is passed
                // even if empty, but the province and bank are required.
                if (TextUtils.isEmpty(bankProvinceCode) || TextUtils.isEmpty(bankCode)) {
                    ToastUtils.showShort("请选择开户银行和地址");
                    break;
                }
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("bankProvince", bankProvinceCode);
                    bundle.putString("bankCity", bankCityCode);
                    bundle.putString("bankCode", bankCode);
                    ActivityUtils.startActivity(bundle, getActivity(), BankNameAct.class);
                }
                break;
            // Next step and commit differ only in the isCommit flag, which decides later whether
            // merchant devices are required.
            case R.id.btn_next_step:
                isCommit = false;
                if (TextUtils.isEmpty(settlePath)) {
                    ToastUtils.showShort("请上传银行卡正面照");
                    return;
                } else {
                    validator.validate();
                }
                break;
            case R.id.btn_commit:
                isCommit = true;
                if (TextUtils.isEmpty(settlePath)) {
                    ToastUtils.showShort("请上传银行卡正面照");
                    return;
                } else {
                    validator.validate();
                }
                break;
            case R.id.fl_settle_image:

                uploadBankImage();
                break;
            case R.id.iv_authorize_tip:

                ActivityUtils.startActivity(AuthorizeTipActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread while registered between onCreate and onDestroy. Type 1 is a
     * new bank and type 2 a branch; any other type or null is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankEvent(SortModel sortModel) {
        if (sortModel != null) {
            if (sortModel.getBankType() == 1) {
                // A new bank invalidates the earlier region and branch, so those codes and texts
                // are cleared before the new code is stored.
                setEmptyBank();
                bankCode = sortModel.getBankCode();
                tvBankName.setText(sortModel.getName());
            } else if (sortModel.getBankType() == 2) {
                bankSubCode = sortModel.getBankCode();
                mTvBankSubName.setText(sortModel.getName());
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Checks the trimmed number again even after validation passes.
        String bankNo = etBankNo.getText().toString().trim();
        if (TextUtils.isEmpty(bankNo)) {
            ToastUtils.showShort("银行卡不能为空");
            return;
        }

        // Without a legal ID from step two, nothing further happens and no message is shown.
        if (TextUtils.isEmpty(legaIdCard)) {
            return;
        }
        // Outside netType 2, an SFZ certificate type gets name, ID, card and bank certification;
        // every other case only checks the debit card with its bank code.
        if (netType != 2) {
            if (cerType== CardTypeEnum.SFZ.getType()) {
                String accountName = etAccountName.getText().toString().trim();
                String bankNoAuth = etBankNo.getText().toString().trim();
                getP().certifyMerchant(accountName, legaIdCard, bankNoAuth, bankCode);
            } else {
                getP().checkDebitCard(bankNo, bankCode);
            }

        } else
            getP().checkDebitCard(bankNo, bankCode);

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        // Shows one toast per failed field, so several empty fields give several toasts in a row.
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(getContext());

            // Display error messages
            ToastUtils.showShort(message);
        }
    }

    /**
     * Writes the current form into the step-three draft as company_type 2, including the district
     * name and code. For netType 2 it then goes straight to saveInfoSuc; otherwise the presenter
     * submits the account for merchantId.
     */
    private void savePrivateDao() {
        String mobile = SPUtils.getInstance().getString("mobile");
        String login_name = SPUtils.getInstance().getString("mer_login_name");
        String accountName = etAccountName.getText().toString();
        String bankNo = etBankNo.getText().toString().trim();
        String bankName = tvBankName.getText().toString().trim();
        String bankAddress = tvSelectAddress.getText().toString().trim();
        String subBankName = mTvBankSubName.getText().toString().trim();
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        String images = JsonUtils2.toJsonNonNull(imageBeanMap);
        stepThreeBean.privateAccout(login_name, mobile, accountName,
                bankNo, bankName, bankAddress, subBankName,
                settlePath, bankCode, bankProvinceName,
                bankCityName, bankProvinceCode,
                bankCityCode, bankSubCode, agentId,images);
        stepThreeBean.setBankAddrDistrict(bankAreaName);
        stepThreeBean.setBankAddrDistrictId(bankAreaCode);
        stepThreeBean.setCompany_type(2);
        session.insertOrReplace(stepThreeBean);
        if (netType==2){
            saveInfoSuc();
        }else{
            getP().submitSettleAccount(merchantId, bankProvinceName, bankProvinceCode, bankCityName, bankCityCode, bankAreaName, bankAreaCode, imageBeanMap, stepThreeBean);
        }
    }

    @Override
    public void saveInfoSuc() {
        // With direct submit on, the presenter submits by netType; otherwise AuthFourActivity
        // opens with the host activity's intent extras.
        if (FeatureFlags.isDirectSubmit()){
            getP().submitByType(netType, context);
        }else{
            ActivityUtils.startActivity(getActivity().getIntent().getExtras(), AuthFourActivity.class);
        }
    }

    /**
     * Fills the card number, bank code and bank name from the query. The region and branch stay as
     * setEmptyBank left them, so they must be picked again.
     */
    @Override
    public void bankQuerySuccess(BankQueryBean.DataBean data) {
        etBankNo.setText(data.getBankCardNo());
        bankCode = data.getBankNum();
        tvBankName.setText(data.getBankName());
    }

    @Override
    public SettleInfoPresenter newP() {
        return new SettleInfoPresenter();
    }

    @Override
    public void showDoubleIdData(DoubleIdCardBean.DataBean data) {

    }

    @Override
    public void showParentRateInfo(StepThreeBean stepThreeBean) {
        initPrivateAccountDao(stepThreeBean);
    }

    /**
     * An audit status of "2" or "4" counts as failed; a null bean never does.
     */
    private boolean isErrow(MerchantBean.AuditDescBean bean) {
        return null != bean && (TextUtils.equals(bean.getAudit_status(), "2")
                || TextUtils.equals(bean.getAudit_status(), "4"));
    }

    /**
     * Clears any earlier bank choice, then queries bank details by the recognized card number. The
     * answer arrives in bankQuerySuccess.
     */
    @Override
    public void showBankIdentifyData(BankIdentifyBean bankIdentifyBean) {
        setEmptyBank();
        BankIdentifyBean.DataBean dataBean = bankIdentifyBean.getData();
        getP().queryBankInfo(dataBean.getBankCardNo());
    }

    @Override
    public void showBackIdData(DoubleIdCardBean.DataBean backIdResult) {

    }

    /**
     * Applies presenter data the same way as a draft, then overrides the account name and the
     * identity fields used by certification.
     */
    @Override
    public void showAccData(StepThreeBean stepThreeBean, String bankName, String openName, String legaIdCard, int cerType) {
        initPrivateAccountDao(stepThreeBean);
        etAccountName.setText(openName);
        this.legaIdCard = legaIdCard;
        this.cerType = cerType;
    }

    @Override
    public void certifySuccess() {
        // With authCode 1 the merchant's device count is fetched first, and saving happens in
        // getDeviceSuc; otherwise the draft is saved now.
        if(authCode==1){

            getP().loadMerchantDevices(getArguments().getString("merchantId"));
        }else{
            savePrivateDao();
        }
    }

    @Override
    public void certifyFail(String message) {

        MessageDialog.show((AppCompatActivity) getActivity(), "提示", message, "我知道了", "取消");
    }

    @Override
    public void changeAccSuc() {
        getActivity().finish();
    }

    /**
     * Locks every view, then re-enables next step so the form can still move on. The card photo
     * frame is re-enabled only when audit entry "5" failed, and its reason is shown.
     */
    public void unEnabled(MerchantBean.AuditDescMap desc) {
        ViewUtils.setAllEnabled(getView(), false);
        btnNextStep.setEnabled(true);

        if (isErrow(desc.getAuditDesc().get("5"))) {
            flSettleImage.setEnabled(true);
            tv_reason_type5.setText("原因：" + desc.getAuditDesc().get("5").getAudit_fail_desc());
            tv_reason_type5.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setEmptyBankNo() {
        etBankNo.setText("");
    }

    /**
     * Only the codes and the visible texts are reset; the province, city and area names keep their
     * old values.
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
     * Commit with zero devices stops with a toast. Next step, or commit with at least one device,
     * saves the draft.
     */
    @Override
    public void getDeviceSuc(int deviceNum) {
        if (isCommit){
            if(deviceNum==0){

                ToastUtils.showShort("商户名下无设备，请先添加设备");
                return;
            }
        }
            savePrivateDao();

    }

    @Override
    public int getNetType() {
        return netType;
    }

    @Override
    public boolean isCommit() {
        return isCommit;
    }

    @Override
    public void Success(String imagePath, String orc) {
        // Uploads the image through the presenter as type 5, the same key unEnabled reads for the
        // card-photo audit entry.
        getP().uploadImage(5,imagePath);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy, so onBankEvent can receive
        // bank picks whenever the fragment exists.
        EventBus.getDefault().register(this);
        merchantId = getArguments().getString("merchantId");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
