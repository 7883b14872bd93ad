/*
 * Collects the settlement details for a private (personal) settlement account: bank card, bank,
 * region and branch, payee name, ID number and validity dates, phone number, and five images. The
 * images are stored under the slot keys front, back, hand, settle and authorize. Every tap goes
 * from bindUI to onClick. An image tap sets `type` and then starts an upload, and the result is
 * recorded in `paths` and `imageBeanMap`. Submitting checks the images in isNextCheck, then runs
 * the Saripaar field checks, then certifies or checks the card, and finally savePrivateNotDao
 * writes a StepThreeBean to the local DAO and either submits it or moves to the next step. Local
 * draft rows are found by the mobile, agent id and login name held in SPUtils, so those keys must
 * be set before this fragment initialises.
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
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
import com.taldalix.taldalix_agent.activity.mine.PictureShowAct;
import com.taldalix.taldalix_agent.model.BankIdentifyBean;
import com.taldalix.taldalix_agent.model.BankQueryBean;
import com.taldalix.taldalix_agent.model.DoubleIdCardBean;
import com.taldalix.taldalix_agent.model.ImageBean;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.model.SortModel;
import com.taldalix.taldalix_agent.model.StepOneBean;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivateNotAccountFragment extends BaseUploadFragment<SettleInfoPresenter> implements MerchantCertifyView, Validator.ValidationListener {
    @NotEmpty(message = "请输入银行卡号")
    EditText etBankNo;
    @NotEmpty(message = "请输入收款人账户名称")
    EditText etReceiveName;
    @NotEmpty(message = "请输入身份证号")
    EditText etReceviceIdCard;
    @NotEmpty(message = "请选择证件有效期开始日期")
    TextView tvCardValidityStart;
    @NotEmpty(message = "请选择证件有效期结束日期")
    TextView tvCardValidity;
    Button btnCommit;
    Button btnNextStep;
    /**
     * Picker rebuilt by initValidTime on each tap of a date field, so its callbacks always write
     * into the field that was tapped.
     */
    private TimePickerView build;
    ImageView ivIdcardFrontImage;
    ImageView ivIdcardBackImage;
    ImageView ivIdcardHandImage;
    FrameLayout fl_idcard_back_image;
    FrameLayout fl_idcard_front_image;
    FrameLayout fl_idcard_hand_image;
    @NotEmpty(message = "请输入结算人手机号")
    EditText etSettlePhone;
    TextView tv_reason_type6_id;
    TextView tv_reason_type6;
    FrameLayout flSettleImage;
    TextView tv_reason_type5;
    @NotEmpty(message = "请选择开户地区")
    TextView tvSelectAddress;
    @NotEmpty(message = "请选择支行名称")
    TextView mTvBankSubName;
    ImageView ivSettleImage;
    TextView tvSettleImage;
    ImageView ivAuthorizeImage;
    FrameLayout flAuthorizeImage;
    @NotEmpty(message = "请选择银行名称")
    TextView tvBankName;
    /**
     * Comes from the "add_merchant_type" argument and defaults to 1; the value 2 locks the form
     * through unEnabled, uses checkDebitCard instead of certification, and makes savePrivateNotDao
     * skip the settlement submission.
     */
    private int netType;
    CityPickerPresenter addressUtil;
    private Validator validator;
    /**
     * Pay channel of the first step-one row; the value "RYX" makes the authorization image
     * mandatory in isNextCheck.
     */
    private String payChanel;
    private DaoSession daoSession;
    /**
     * Sign type of the first step-two row; it stays 0 when there is no row, and any value other
     * than 2 also makes the authorization image mandatory.
     */
    private int signType;
    String merchantId;
    private String bankAreaCode;
    private String bankAreaName;
    private String bankCityCode;
    private String bankCityName;
    private String bankCode;
    private String bankProvinceCode;
    private String bankProvinceName;
    private String bankSubCode;
    /**
     * The m-prefixed views below are second lookups of ids already bound to the typed fields
     * above; bindUI uses them only to attach click listeners.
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
    private View mFlIdcardBackImage;
    private View mFlIdcardHandImage;
    private View mTvCardValidityStart;
    private View mTvCardValidity;
    private View mIvAuthorizeTip;
    /**
     * Maps an image slot key to the file id returned by an upload, or to the stored path restored
     * from a draft; isNextCheck reads it and savePrivateNotDao persists it.
     */
    private HashMap<String ,String> paths=new HashMap<>();
    /**
     * Upload metadata (location address, capture time, url), keyed by file id for new uploads; it
     * is serialised to JSON into the draft and passed to submitSettleAccount.
     */
    public HashMap<String ,ImageBean> imageBeanMap= new HashMap<>();
    /**
     * Slot of the upload in progress; onClick sets it before starting an upload, and Success and
     * uploadYsImgSuc read it when the result arrives, so tapping another slot first redirects that
     * result; while it is empty no case in Success matches.
     */
    private String type="";
    /**
     * Replaced by whichever bean initPrivateNoAccountDao(StepThreeBean) receives, so a restored
     * draft object is refilled and written back by savePrivateNotDao.
     */
    private StepThreeBean stepThreeBean=new StepThreeBean();
    /**
     * True when the commit button started the submission and false for next step; getDeviceSuc
     * uses it to demand at least one device.
     */
    private boolean isCommit;
    /**
     * Comes from the "NET_AUTH_CODE_TYPE" argument and defaults to 0; the value 1 routes
     * certifySuccess through the device count, and together with the feature flag it reveals the
     * commit button.
     */
    private int authCode;

    @Override
    public int getLayoutId() {
        return R.layout.layout_private_not_account;
    }

    /**
     * Returns null for an empty url and the mapped entry when one exists; otherwise it builds an
     * ImageBean that holds only the url, with the other three fields set to empty strings.
     */
    private ImageBean getImageBeanByUrl(Map<String ,ImageBean> stringImageBeanMap,String url){
        if(TextUtils.isEmpty(url)){
            return null;
        }
        if(stringImageBeanMap!=null&&stringImageBeanMap.get(url)!=null){
            return stringImageBeanMap.get(url);
        }
        return new ImageBean(url,"","","");
    }

    /**
     * 初始化对私未结算信息
     */
    private void initPrivateNoAccountDao() {
        daoSession = BaseApc.getInstance().getDaoSession();

        List<StepOneBean> stepOneBeans = daoSession.queryRaw(StepOneBean.class,
                "where mobile=? and login_name=?",
                SPUtils.getInstance().getString("mobile"),
                SPUtils.getInstance().getString("mer_login_name"));
        if (stepOneBeans != null && stepOneBeans.size() > 0) {
            payChanel = stepOneBeans.get(0).getPayChanel();
        }

        List<StepTwoBean> stepTwoBeans = daoSession.queryRaw(StepTwoBean.class,
                "where mobile=? and agentId=? and login_name=?",
                SPUtils.getInstance().getString("mobile"),
                SPUtils.getInstance().getString("agent_id_key"),
                SPUtils.getInstance().getString("mer_login_name"));
        if (stepTwoBeans != null && stepTwoBeans.size() > 0) {
            signType = stepTwoBeans.get(0).getSignType();
        }

        List<StepThreeBean> stepThreeBeans = daoSession.queryRaw(StepThreeBean.class,
                "where mobile=? and agentId=? and login_name=?",
                SPUtils.getInstance().getString("mobile"),
                SPUtils.getInstance().getString("agent_id_key"),
                SPUtils.getInstance().getString("mer_login_name"));
        if (stepThreeBeans != null && stepThreeBeans.size() > 0) {
            StepThreeBean bean=stepThreeBeans.get(0);
            // Hands the row to the overload, which fills the form only when the row's company type
            // is 3.
            initPrivateNoAccountDao(bean);

        }
    }

    /**
     * Builds a picker that offers only year, month and day and starts at today. A picked date is
     * written as yyyy-MM-dd, for example 5 Sep 2013 becomes "2013-09-05". The long-term button
     * writes "长期", except on the start field.
     */
    private void initValidTime(final TextView target) {
        Calendar selectedDate = Calendar.getInstance();
        build = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                target.setText(time);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLongTermText("长期有效")
                .isDialog(false)
                .setSubmitColor(getResources().getColor(R.color.mainColor))
                .setCancelColor(getResources().getColor(R.color.mainColor))
                .setDate(selectedDate)
                .setLongTermListener(v1 -> {
                    // The same builder serves both date fields, so the view id decides whether the
                    // long-term choice is refused; when it is, the start text is left unchanged.
                    if (target.getId()==tvCardValidityStart.getId()){
                        ToastUtils.showShort("开始日期不能选择长期");
                        return;
                    }
                    target.setText("长期");
                })
                .build();
    }

    /**
     * The bundle must be non-null, because onCreate dereferences getArguments() to read
     * "merchantId".
     */
    public static PrivateNotAccountFragment instance(Bundle bundle) {
        PrivateNotAccountFragment fragment = new PrivateNotAccountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Audit status "2" or "4" marks an item as failed; a null entry counts as not failed.
     */
    private boolean isErrow(MerchantBean.AuditDescBean bean) {
        if (bean != null && (TextUtils.equals(bean.getAudit_status(), "2")
                || TextUtils.equals(bean.getAudit_status(), "4"))) {
            return true;
        }
        return false;
    }

    /**
     * Stops at the first missing image, in the order front, back, hand, settle, and shows one
     * toast. The authorization image is required only if payChanel is "RYX" or signType is not 2;
     * for example, channel "ABC" with signType 2 passes without it. This check runs before the
     * Saripaar validation, so image errors are reported first.
     */
    private boolean isNextCheck() {
        if (TextUtils.isEmpty(paths.get("front"))) {
            ToastUtils.showShort("请上传身份证正面照");
            return false;
        }
        if (TextUtils.isEmpty(paths.get("back"))) {
            ToastUtils.showShort("请上传身份证反面照");
            return false;
        }
        if (TextUtils.isEmpty(paths.get("hand"))) {
            ToastUtils.showShort("请上传手持身份证照");
            return false;
        }
        if (TextUtils.isEmpty(paths.get("settle"))) {
            ToastUtils.showShort("请上传银行卡正面照");
            return false;
        }
        String path = paths.get("authorize");
        if (TextUtils.equals(payChanel, "RYX") || signType!=2) {
            if (TextUtils.isEmpty(path)) {
                ToastUtils.showShort("请上传清算授权书");
                return false;
            }
        }
        return true;
    }

    /**
     * Receives the local path from the base upload flow, shows a wait dialog, and uploads the file
     * under a random UUID name ending in .png.
     */
    @Override
    protected void onImagePath(String path) {
        WaitDialog.show((AppCompatActivity) getActivity(), "载入中...");
        mAlOSSUtils.upload(UUID.randomUUID() + ".png", path);

    }

    /**
     * Forwards the uploaded file name to the presenter with a category number: 3 for any of the
     * three ID images, 5 for the bank card and 6 for the authorization. An empty or unknown `type`
     * uploads nothing.
     */
    @Override
    public void Success(String fileName, String imageUrl) {
        switch (type) {
            case "back":
            case "hand":
            case "front":
                getP().uploadImage(3, fileName);
                break;
            case "settle":
                getP().uploadImage(5, fileName);
                break;
            case "authorize": {
                getP().uploadImage(6, fileName);
            }
            break;
        }
    }

    /**
     * Fills the card number, bank code and bank name from the card lookup. Region and branch were
     * cleared beforehand by setEmptyBank in showBankIdentifyData, so they must be chosen again.
     */
    @Override
    public void bankQuerySuccess(BankQueryBean.DataBean data) {
        etBankNo.setText(data.getBankCardNo());
        this.bankCode = data.getBankNum();
        tvBankName.setText(data.getBankName());
    }

    /**
     * Binds the typed fields first and then the listener views, because the validator and later
     * callbacks read the typed fields.
     */
    @Override
    public void bindUI(View rootView) {
        btnCommit = rootView.findViewById(R.id.btn_commit);
        btnNextStep = rootView.findViewById(R.id.btn_next_step);
        ivIdcardFrontImage = rootView.findViewById(R.id.iv_idcard_front_image);
        ivIdcardBackImage = rootView.findViewById(R.id.iv_idcard_back_image);
        ivIdcardHandImage = rootView.findViewById(R.id.iv_idcard_hand_image);
        flSettleImage = rootView.findViewById(R.id.fl_settle_image);
        flAuthorizeImage = rootView.findViewById(R.id.fl_authorize_image);
        fl_idcard_front_image = rootView.findViewById(R.id.fl_idcard_front_image);
        fl_idcard_back_image = rootView.findViewById(R.id.fl_idcard_back_image);
        fl_idcard_hand_image = rootView.findViewById(R.id.fl_idcard_hand_image);
        ivSettleImage = rootView.findViewById(R.id.iv_settle_image);
        ivAuthorizeImage = rootView.findViewById(R.id.iv_authorize_image);
        etBankNo = rootView.findViewById(R.id.et_bank_no);
        tvBankName = rootView.findViewById(R.id.tv_bank_name);
        tvSelectAddress = rootView.findViewById(R.id.tv_select_address);
        mTvBankSubName = rootView.findViewById(R.id.tv_sub_bank_name);
        etReceiveName = rootView.findViewById(R.id.et_receive_name);
        etReceviceIdCard = rootView.findViewById(R.id.et_recevice_id_card);
        tvCardValidityStart = rootView.findViewById(R.id.tv_card_validity_start);
        tvCardValidity = rootView.findViewById(R.id.tv_card_validity);
        tvSettleImage = rootView.findViewById(R.id.tv_settle_image);
        etSettlePhone = rootView.findViewById(R.id.et_settle_phone);
        tv_reason_type6_id = rootView.findViewById(R.id.tv_reason_type6_id);
        tv_reason_type6 = rootView.findViewById(R.id.tv_reason_type6);
        tv_reason_type5 = rootView.findViewById(R.id.tv_reason_type5);
        mBtnNextStep = rootView.findViewById(R.id.btn_next_step);
        mBtnCommit = rootView.findViewById(R.id.btn_commit);
        mFlSettleImage = rootView.findViewById(R.id.fl_settle_image);
        mFlAuthorizeImage = rootView.findViewById(R.id.fl_authorize_image);
        mTvSettleImage = rootView.findViewById(R.id.tv_settle_image);
        mTvBankName = rootView.findViewById(R.id.tv_bank_name);
        mTvSelectAddress = rootView.findViewById(R.id.tv_select_address);
        mTvSubBankName = rootView.findViewById(R.id.tv_sub_bank_name);
        mFlIdcardFrontImage = rootView.findViewById(R.id.fl_idcard_front_image);
        mFlIdcardBackImage = rootView.findViewById(R.id.fl_idcard_back_image);
        mFlIdcardHandImage = rootView.findViewById(R.id.fl_idcard_hand_image);
        mTvCardValidityStart = rootView.findViewById(R.id.tv_card_validity_start);
        mTvCardValidity = rootView.findViewById(R.id.tv_card_validity);
        mIvAuthorizeTip = rootView.findViewById(R.id.iv_authorize_tip);

        // Every listener delegates to onClick, which dispatches on the view id.
        mBtnNextStep.setOnClickListener(v -> onClick(v));
        mBtnCommit.setOnClickListener(v -> onClick(v));
        mFlSettleImage.setOnClickListener(v -> onClick(v));
        mFlAuthorizeImage.setOnClickListener(v -> onClick(v));
        mTvSettleImage.setOnClickListener(v -> onClick(v));
        mTvBankName.setOnClickListener(v -> onClick(v));
        mTvSelectAddress.setOnClickListener(v -> onClick(v));
        mTvSubBankName.setOnClickListener(v -> onClick(v));
        mFlIdcardFrontImage.setOnClickListener(v -> onClick(v));
        mFlIdcardBackImage.setOnClickListener(v -> onClick(v));
        mFlIdcardHandImage.setOnClickListener(v -> onClick(v));
        mTvCardValidityStart.setOnClickListener(v -> onClick(v));
        mTvCardValidity.setOnClickListener(v -> onClick(v));
        mIvAuthorizeTip.setOnClickListener(v -> onClick(v));
    }

    /**
     * Next step and commit run the same checks and differ only in isCommit. Image slots set `type`
     * before uploading. Bank name and branch open BankNameAct with type 1 or 2 and request code 1
     * or 2; onBankEvent handles SortModel events with the matching bankType.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                isCommit = false;
                if (isNextCheck()) validator.validate();
                break;
            case R.id.btn_commit:
                isCommit = true;
                if (isNextCheck()) validator.validate();
                break;
            case R.id.fl_settle_image:
                type = "settle";
                uploadBankImage();
                break;
            case R.id.fl_authorize_image:
                type = "authorize";
                uploadPhoto();
                break;
            case R.id.tv_settle_image:
                Bundle bundle = new Bundle();
                bundle.putString("name", "清算授权书展示");
                bundle.putInt("picture", R.mipmap.pic_qs);
                ActivityUtils.startActivity(bundle, PictureShowAct.class);
                break;
            case R.id.tv_bank_name:
                if (getActivity() != null) {
                    Bundle banlBundle = new Bundle();
                    banlBundle.putInt("type", 1);
                    ActivityUtils.startActivityForResult(banlBundle, getActivity(), BankNameAct.class, 1);
                }
                break;
            case R.id.tv_select_address:
                addressUtil.showDefault();
                break;
            case R.id.tv_sub_bank_name:
                // A branch lookup needs the province and the bank; the city code is not checked
                // and is passed as it stands.
                if (TextUtils.isEmpty(bankProvinceCode) || TextUtils.isEmpty(bankCode)) {
                    ToastUtils.showShort("请选择开户银行和地址");
                    return;
                }
                if (getActivity() != null) {
                    Bundle banlBundle = new Bundle();
                    banlBundle.putInt("type", 2);
                    banlBundle.putString("bankProvince", bankProvinceCode);
                    banlBundle.putString("bankCity", bankCityCode);
                    banlBundle.putString("bankCode", bankCode);
                    ActivityUtils.startActivityForResult(banlBundle, getActivity(), BankNameAct.class, 2);
                }
                break;
            case R.id.fl_idcard_front_image:
                type = "front";
                uploadFrontImage();
                break;
            case R.id.fl_idcard_back_image:

                type = "back";
                uploadBackImage();
                break;
            case R.id.fl_idcard_hand_image:
                type = "hand";
                uploadPhoto();
                break;
            case R.id.tv_card_validity_start:
                // The picker is rebuilt for the tapped field before it is shown, because its
                // callbacks capture that field.
                initValidTime(tvCardValidityStart);
                build.show();
                break;
            case R.id.tv_card_validity:
                initValidTime(tvCardValidity);
                build.show();
                break;
            case R.id.iv_authorize_tip:
                ActivityUtils.startActivity(AuthorizeTipActivity.class);
        }
    }


    /**
     * For netType 2 the form is locked according to the audit map before the draft is loaded. The
     * address picker callback stores the codes and names of province, city and area and shows them
     * joined by commas, for example "A,B,C". updateIntNetType runs last and may reveal the commit
     * button.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            netType = getArguments().getInt("add_merchant_type", 1);
            if (netType == 2) { //增量进件默认不可编辑
                Serializable serializable = getArguments().getSerializable("reason_key");
                if (serializable != null) {
                    // The "reason_key" argument must be a MerchantBean.AuditDescMap, or this cast
                    // throws.
                    MerchantBean.AuditDescMap map = (MerchantBean.AuditDescMap) getArguments().getSerializable("reason_key");
                    unEnabled(map);
                }
            }
        }
        initPrivateNoAccountDao();
        validator = new Validator(this);
        validator.setValidationListener(this);
        addressUtil = new CityPickerPresenter(getContext(), bindToLifecycle());
        addressUtil.setOnCitySelectedListener((province, city, area) -> {
            bankProvinceCode = province.getCode();
            bankProvinceName = province.getName();
            bankCityCode = city.getCode();
            bankCityName = city.getName();
            bankAreaCode = area.getCode();
            bankAreaName = area.getName();
            tvSelectAddress.setText(province.getPickerViewText() + "," + city.getPickerViewText() + "," + area.getPickerViewText());
        });
        updateIntNetType();
    }

    /**
     * Runs on the main thread. Choosing a bank (type 1) first clears the region and branch,
     * because a branch belongs to one bank. Choosing a branch (type 2) changes only the branch
     * code and name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankEvent(SortModel sortModel) {
        if (sortModel != null) {
            if (sortModel.getBankType() == 1) {
                setEmptyBank();
                bankCode = sortModel.getBankCode();
                tvBankName.setText(sortModel.getName());
            } else if (sortModel.getBankType() == 2) {
                bankSubCode = sortModel.getBankCode();
                mTvBankSubName.setText(sortModel.getName());
            }
        }
    }

    /**
     * Registers with EventBus so that onBankEvent receives events; onDestroy unregisters, which
     * ties delivery to the fragment's lifetime.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        merchantId = getArguments().getString("merchantId");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Shows one toast for each failed rule, in the order Saripaar reports them.
        for (ValidationError error : errors) {
            ToastUtils.showShort(error.getCollatedErrorMessage(getContext()));
        }
    }

    /**
     * The card number is trimmed, so a number made only of spaces stops here. For any netType
     * other than 2 the payee is certified with name, ID number, card number and bank code; for
     * netType 2 only the debit card is checked.
     */
    @Override
    public void onValidationSucceeded() {
        String bankNo = etBankNo.getText().toString().trim();
        if (TextUtils.isEmpty(bankNo)) {
            ToastUtils.showShort("银行卡不能为空");
            return;
        }
        if (netType != 2) {
            String realName = etReceiveName.getText().toString().trim();
            String phone = etSettlePhone.getText().toString();
            String idCard = etReceviceIdCard.getText().toString().trim();
            getP().certifyMerchant(realName, idCard, bankNo, bankCode);
            return;
        }
        getP().checkDebitCard(bankNo, bankCode);
    }

    /**
     * For authCode 1 the device count for the merchant is loaded first, and getDeviceSuc decides
     * whether to save; any other value saves at once.
     */
    @Override
    public void certifySuccess() {
        if (authCode == 1) {
            String str  = getArguments().getString("merchantId");
            getP().loadMerchantDevices(str);
        } else {
            savePrivateNotDao();
        }

    }

    /**
     * Closes the host activity once the account change is reported.
     */
    @Override
    public void changeAccSuc() {
        getActivity().finish();
    }

    @Override
    public void certifyFail(String msg) {
        // Shows the failure text only; the form stays as it was, so the user can correct it and
        // submit again.
        MessageDialog.show((AppCompatActivity) getActivity(), "提示",
                msg, "我知道了", "取消");
    }

    /**
     * Only the bean is used, and it refills the form through the restore path.
     */
    @Override
    public void showAccData(StepThreeBean bean, String bankAddress, String bankNo, String bankSubName, int type) {
        initPrivateNoAccountDao(bean);
    }

    /**
     * Collects trimmed field values, the SP identity keys, the image paths and the JSON of
     * imageBeanMap into stepThreeBean. The draft is stored before any network step, so it survives
     * a failed submission. For netType 2 the flow continues with saveInfoSuc; otherwise the
     * settlement account is submitted for merchantId.
     */
    private void savePrivateNotDao() {
        String mMobile = SPUtils.getInstance().getString("mobile");
        String loginName = SPUtils.getInstance().getString("mer_login_name");
        String bankNo = etBankNo.getText().toString().trim();
        String bankName = tvBankName.getText().toString().trim();
        String bankAddress = tvSelectAddress.getText().toString().trim();
        String bankSubName = mTvBankSubName.getText().toString().trim();
        String idCard = etReceviceIdCard.getText().toString().trim();
        String cardValidityStart = tvCardValidityStart.getText().toString().trim();
        String cardValidity = tvCardValidity.getText().toString().trim();
        String etReceiveNameStr = etReceiveName.getText().toString().trim();
        String etSettlePhoneStr = etSettlePhone.getText().toString().trim();
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        String imageBeanJson= JsonUtils2.toJson(imageBeanMap);
        stepThreeBean.privateNotAccount(
                loginName,
                mMobile,
                bankNo,
                bankName,
                bankAddress,
                bankSubName,
                idCard,
                paths.get("authorize"),
                paths.get("settle"),
                paths.get("front"),
                paths.get("back"),
                paths.get("hand"),
                bankCode,
                bankProvinceName,bankCityName,bankProvinceCode, bankCityCode, bankSubCode, agentId,imageBeanJson);
        stepThreeBean.setBankAddrDistrict(bankAreaName);
        stepThreeBean.setBankAddrDistrictId(bankAreaCode);
        // Company type 3 is the marker that initPrivateNoAccountDao(StepThreeBean) requires before
        // it refills the form from this row.
        stepThreeBean.setCompany_type(3);
        stepThreeBean.setAccLegalValidityStart(cardValidityStart);
        stepThreeBean.setAccLegalValidity(cardValidity);
        stepThreeBean.setEnterpriseName(etReceiveNameStr);
        stepThreeBean.setSettlePhone(etSettlePhoneStr);
        daoSession.insertOrReplace(stepThreeBean);
        if (netType == 2) { //仅修改信息
            saveInfoSuc();
            return;
        }
        getP().submitSettleAccount(merchantId, bankProvinceName, bankProvinceCode, bankCityName,
                bankCityCode, bankAreaName, bankAreaCode, imageBeanMap, stepThreeBean);

    }


    @Override
    public SettleInfoPresenter newP() {
        return new SettleInfoPresenter();
    }


    @Override
    public void uploadYsImgSuc(String fileId, String imageUrl) {
        TipDialog.dismiss();
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // The file id is stored under the current slot and gets an ImageBean with the host's
            // location address and a yyyy-MM-dd HH:mm:ss timestamp. The host activity must be an
            // AuthThreeActivity for this cast.
            paths.put(type, fileId);
            imageBeanMap.put(fileId,new ImageBean(fileId,((AuthThreeActivity)context).location
                    .getAddress(), DateUtils.format2(new Date(),"yyyy-MM-dd HH:mm:ss"),imageUrl));
            switch (type) {
                case "back":
                    Glide.with(context).load(fileId).into(ivIdcardBackImage);
                    // After the back image, recognition is offered for side "F"; after the front
                    // image, for side "Z".
                    uploadDoubleImage("F");
                    break;
                case "hand":
                    Glide.with(context).load(fileId).into(ivIdcardHandImage);
                    break;
                case "front":
                    Glide.with(context).load(fileId).into(ivIdcardFrontImage);
                    uploadDoubleImage("Z");
                    break;
                case "settle":
                    Glide.with(getActivity()).load(fileId).into(ivSettleImage);
                    // Bank card recognition is offered only when netType is not 2, because in the
                    // locked form the card data stays as it was.
                    if (netType != 2) {
                        MessageDialog.show((AppCompatActivity) getActivity(), "提示",
                                "是否识别银行卡信息", "识别", "取消")
                                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        getP().identifyBank(fileId);
                                        return false;
                                    }
                                });
                    }
                    break;
                case "authorize":
                    Glide.with(context).load(fileId).into(ivAuthorizeImage);
                    break;
            }
        });
    }

    /**
     * Asks before recognition; side "Z" sends the front image and any other side sends the back
     * image. showDoubleIdData and showBackIdData are the callbacks that fill in name and number,
     * and the validity dates.
     */
    private void uploadDoubleImage(String side) {
        MessageDialog.show((AppCompatActivity) getActivity(), "提示",
                "是否识别身份证信息", "识别", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                if (TextUtils.equals(side, "Z")) {
                    getP().identifyIdCard(paths.get("front"), side);
                } else {
                    getP().identifyIdCard(paths.get("back"), side);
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

    /**
     * Disables every view under getView(), so it needs the fragment's view to exist. It then
     * re-enables next step only; the commit button stays disabled. A failed item "5" re-enables
     * the bank card image and shows its reason. A failed item "6" re-enables the authorization
     * image and the three ID images and shows the reason in both labels.
     */
    public void unEnabled(MerchantBean.AuditDescMap map){
        ViewUtils.setAllEnabled(getView(),false);
        btnNextStep.setEnabled(true);
        if (isErrow(map.getAuditDesc().get("5"))) {
            flSettleImage.setEnabled(true);
            tv_reason_type5.setText("原因：" + map.getAuditDesc().get("5").getAudit_fail_desc());
            tv_reason_type5.setVisibility(View.VISIBLE);
        }
        if (isErrow(map.getAuditDesc().get("6"))) {
            flAuthorizeImage.setEnabled(true);
            tv_reason_type6.setText("原因：" + map.getAuditDesc().get("6").getAudit_fail_desc());
            tv_reason_type6.setVisibility(View.VISIBLE);
            fl_idcard_front_image.setEnabled(true);
            fl_idcard_back_image.setEnabled(true);
            fl_idcard_hand_image.setEnabled(true);
            tv_reason_type6_id.setText("原因：" + map.getAuditDesc().get("6").getAudit_fail_desc());
            tv_reason_type6_id.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setEmptyBankNo() {
        etBankNo.setText("");
    }

    @Override
    public void showBankIdentifyData(BankIdentifyBean bean) {
        setEmptyBank();
        BankIdentifyBean.DataBean data = bean.getData();
        getP().queryBankInfo(data.getBankCardNo());
    }

    @Override
    public void showBackIdData(DoubleIdCardBean.DataBean data) {
        try {
            String valiDate = data.getValiditydate(); //20130905-长期
            String[] validities = valiDate.split("-");
            Date parse = DateUtils.parse2(validities[0], "yyyyMMdd");
            tvCardValidityStart.setText(DateUtils.format2(parse, "yyyy-MM-dd"));
            if (validities[1].contains("长")) {
                tvCardValidity.setText("长期");
            } else {
                parse = DateUtils.parse2(validities[1], "yyyyMMdd");
                tvCardValidity.setText(DateUtils.format2(parse, "yyyy-MM-dd"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("识别错误，请手动选择身份证有效期");
        }
    }

    @Override
    public void showDoubleIdData(DoubleIdCardBean.DataBean data) {
        etReceiveName.setText(data.getCustName());
        etReceviceIdCard.setText(data.getCustCertNo());
    }

    @Override
    public void showParentRateInfo(StepThreeBean stepThreeBean) {
        initPrivateNoAccountDao(stepThreeBean);
    }

    /**
     * Keeps the bean so that a later save rewrites it. Only company type 3 refills the views,
     * loads the five images with Glide, restores the bank and region codes and names, and sets the
     * image slot paths.
     */
    private void initPrivateNoAccountDao(StepThreeBean stepThreeBean) {
        this.stepThreeBean = stepThreeBean;
        if (stepThreeBean.getCompany_type() == 3) {
            etBankNo.setText(this.stepThreeBean.getBankNo());
            tvBankName.setText(this.stepThreeBean.getBankName());
            tvSelectAddress.setText(this.stepThreeBean.getBankAddress());
            mTvBankSubName.setText(this.stepThreeBean.getBankSubName());
            etReceiveName.setText(this.stepThreeBean.getEnterpriseName());
            etSettlePhone.setText(this.stepThreeBean.getSettlePhone());
            etReceviceIdCard.setText(this.stepThreeBean.getAccLegalCode());
            tvCardValidity.setText(this.stepThreeBean.getAccLegalValidity());
            tvCardValidityStart.setText(this.stepThreeBean.getAccLegalValidityStart());

            Glide.with(context).load(this.stepThreeBean.getSettlementPath()).into(ivSettleImage);
            Glide.with(context).load(this.stepThreeBean.getSettlementFrontImagePath()).into(ivIdcardFrontImage);
            Glide.with(context).load(this.stepThreeBean.getSettlementVersoImagePath()).into(ivIdcardBackImage);
            Glide.with(context).load(this.stepThreeBean.getIdcardHandImagePath()).into(ivIdcardHandImage);
            Glide.with(context).load(this.stepThreeBean.getDissolutionAuthImagePath()).into(ivAuthorizeImage);

            bankCode = this.stepThreeBean.getBankCode();
            bankSubCode = this.stepThreeBean.getBankSubCode();
            bankProvinceCode = this.stepThreeBean.getBankProvinceId();
            bankCityCode = this.stepThreeBean.getBankCityId();
            bankAreaCode = this.stepThreeBean.getBankAddrDistrictId();
            bankProvinceName=this.stepThreeBean.getBankProvince();
            bankCityName=this.stepThreeBean.getBankCity();
            bankAreaName=this.stepThreeBean.getBankAddrDistrict();

            paths.put("settle", this.stepThreeBean.getSettlementPath());
            paths.put("authorize", this.stepThreeBean.getDissolutionAuthImagePath());
            paths.put("front", this.stepThreeBean.getSettlementFrontImagePath());
            paths.put("back", this.stepThreeBean.getSettlementVersoImagePath());
            paths.put("hand", this.stepThreeBean.getIdcardHandImagePath());

            // Gson returns null for null or empty JSON. Restored entries are merged into
            // imageBeanMap under getImageUrl() and do not replace the whole map.
            Map<String, ImageBean> imageBeanMapData=new Gson().fromJson(this.stepThreeBean.getImageBeanMap(),new TypeToken<Map<String, ImageBean>>(){}.getType());
           if(!TextUtils.isEmpty(this.stepThreeBean.getImageBeanMap())&&imageBeanMapData!=null){
               for(ImageBean imageBean:imageBeanMapData.values()){
                   imageBeanMap.put(imageBean.getImageUrl(),imageBean);
               }
           }
        }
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
    public void getDeviceSuc(int num) {
        if (isCommit && num == 0) {
            ToastUtils.showShort("商户名下无设备，请先添加设备");
            return;
        }
        savePrivateNotDao();
    }

    /**
     * Reveals the commit button only when authCode is 1 and the feature flag is on; otherwise its
     * layout visibility is left unchanged.
     */
    private void updateIntNetType() {
        authCode = getArguments().getInt("NET_AUTH_CODE_TYPE", 0);
        if (authCode == 1 && FeatureFlags.isEnabled()) {
            btnCommit.setVisibility(View.VISIBLE);
            return;
        }
    }

    /**
     * With the flag on, the presenter submits by netType; with it off, AuthFourActivity opens with
     * the host intent's extras, so the arguments the host received are passed on.
     */
    private void saveInfo() {
        if (FeatureFlags.isEnabled()) {
            getP().submitByType(netType, context);
        } else {
            ActivityUtils.startActivity(getActivity().getIntent().getExtras(), AuthFourActivity.class);
        }
    }

    @Override
    public void saveInfoSuc() {
        saveInfo();
    }
}
