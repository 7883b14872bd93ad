/*
 * Runs the first step of merchant onboarding, where the operator enters the login name, short
 * name, contact and pay channel. Intent extras pick the mode. netType 2 shows audit feedback on a
 * mostly disabled form with a device button. Otherwise the user enters or resumes data, and a
 * close button posts MerInfoFinishEvent. The presenter loads or restores field values and the pay
 * channel list. The Saripaar validator checks the annotated fields, and onValidationSucceeded adds
 * further checks and a confirm dialog before the presenter submits. saveInfoSuc then opens
 * AuthTwoActivity with the new merchantId. merchantId, payChanel, storeType and payChannelList are
 * the state shared between these callbacks.
 */
package com.taldalix.taldalix_agent.activity.home.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dao.DaoSession;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.taldalix.taldalix_agent.BaseApc;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.DevicesTypeActivity;
import com.taldalix.taldalix_agent.activity.home.MerRemarkListAct;
import com.taldalix.taldalix_agent.activity.mine.PictureShowAct;
import com.taldalix.taldalix_agent.constant.RegexConstants;
import com.taldalix.taldalix_agent.constant.StoreType;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.model.PayChannelBean;
import com.taldalix.taldalix_agent.persenter.AuthOnePresenter;
import com.taldalix.taldalix_agent.utils.FeatureFlags;
import com.taldalix.taldalix_agent.utils.ViewUtils;
import com.taldalix.taldalix_agent.view.ChineseRemoveWatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import router.ActivityJumper;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

import event.MerInfoFinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * 商户资料第一步：基础信息填写
 */
public class AuthOneActivity extends XActivity<AuthOnePresenter> implements Validator.ValidationListener {
    /**
     * Created in initData after bindUI has filled the annotated fields; validate() is called only
     * from the next-step button and reports back through the two listener methods.
     */
    public     Validator      validator;
    /**
     * Its text is set either by the channel picker or by the default chosen in showPayChannelList,
     * so the empty check only fails if neither has run.
     */
    @NotEmpty(message = "请选择入网渠道")
    public     TextView       tvPayChanel;
    @NotEmpty(message = "请输入登录名")
    public     EditText       etLoginName;
    @NotEmpty(message = "请输入商户简称")
    public     EditText       etBusinessName;
    public     EditText       etRemark;
    @NotEmpty(message = "请输入联系人")
    public     EditText       contactName;
    public     EditText       tvContactPhone;
    public     EditText       etServicePhone;
    public     SimpleActionBar     actionBar;
    public     Button         btnNextStep;
    public     ImageView      ivRemark;
    public     TextView       tvNetInfoError;
    public     ImageView      ivBaseInfo;
    public     ImageView      ivBusinessInfo;
    public     ImageView      ivAccInfo;
    public     TextView       tvBaseInfo;
    public     TextView       tvBusinessInfo;
    public     TextView       tvAccInfo;
    /**
     * Empty for a brand-new merchant; saveInfoSuc overwrites it with the id returned after
     * submission, and the remark screen receives whatever value it holds.
     */
    public     String         merchantId;
    public     ImageView      ivHeader;
    public     DaoSession     daoSession;
    /**
     * Code of the chosen pay channel; while empty, showPayChannelList fills it with a default, and
     * once set, a later list reload keeps it.
     */
    public     String         payChanel;
    public     String         payChanelName;
    /**
     * Stays null until showPayChannelList runs, which is why the channel picker checks it before
     * opening.
     */
    List<PayChannelBean> payChannelList;

    public     ConstraintLayout clHeader;
    public     LinearLayout       llMark;
    public     LinearLayout       llStoreType;
    public     TextView           tvStoreType;
    public     TextView           tvStoreTypeHint;
    private    View               mIvBusinessName;
    /**
     * When non-empty, the store type row is shown and a store type becomes mandatory in
     * onValidationSucceeded.
     */
    public     String             pMerchantId;
    /**
     * Null until the user picks one from the store type picker.
     */
    public     StoreType          storeType;
    private    View              mIvContractTel;
    private    View              mBtnNextStep;
    private    View              mIvRemark;
    private    View              mLlStoreType;
    private    View              mLlPayChanel;
    /**
     * Read from the "add_merchant_type" extra with default 1; only the value 2 switches to the
     * audit-revision layout.
     */
    public     int              netType;//2 修改审核信息

    @Override
    public void bindUI(View rootView) {
        // btn_next_step, iv_remark and llStoreType are each looked up twice, once into a typed
        // field and once into a plain View, and both references point to the same view.
        tvPayChanel = (TextView) rootView.findViewById(R.id.tvPayChanel);
        etLoginName = (EditText) rootView.findViewById(R.id.et_login_name);
        etBusinessName = (EditText) rootView.findViewById(R.id.et_business_name);
        etRemark = (EditText) rootView.findViewById(R.id.et_remark);
        contactName = (EditText) rootView.findViewById(R.id.contact_name);
        tvContactPhone = (EditText) rootView.findViewById(R.id.tv_contact_phone);
        etServicePhone = (EditText) rootView.findViewById(R.id.et_service_phone);
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        btnNextStep = (Button) rootView.findViewById(R.id.btn_next_step);
        ivRemark = (ImageView) rootView.findViewById(R.id.iv_remark);
        tvNetInfoError = (TextView) rootView.findViewById(R.id.tv_net_info_error);
        ivBaseInfo = (ImageView) rootView.findViewById(R.id.iv_base_info);
        ivBusinessInfo = (ImageView) rootView.findViewById(R.id.iv_business_info);
        ivAccInfo = (ImageView) rootView.findViewById(R.id.iv_acc_info);
        ivHeader = (ImageView) rootView.findViewById(R.id.iv_header);
        tvBaseInfo = (TextView) rootView.findViewById(R.id.tv_base_info);
        tvBusinessInfo = (TextView) rootView.findViewById(R.id.tv_business_info);
        tvAccInfo = (TextView) rootView.findViewById(R.id.tv_acc_info);
        clHeader = (ConstraintLayout) rootView.findViewById(R.id.cl_header);
        llMark = (LinearLayout) rootView.findViewById(R.id.ll_mark);
        llStoreType = (LinearLayout) rootView.findViewById(R.id.llStoreType);
        tvStoreType = (TextView) rootView.findViewById(R.id.tvStoreType);
        tvStoreTypeHint = (TextView) rootView.findViewById(R.id.tvStoreTypeHint);
        mIvBusinessName = rootView.findViewById(R.id.iv_business_name);
        mIvContractTel = rootView.findViewById(R.id.iv_contract_tel);
        mBtnNextStep = rootView.findViewById(R.id.btn_next_step);
        mIvRemark = rootView.findViewById(R.id.iv_remark);
        mLlStoreType = rootView.findViewById(R.id.llStoreType);
        mLlPayChanel = rootView.findViewById(R.id.llPayChanel);
        // All six clickable views share onClick, which switches on the view id.
        mIvBusinessName.setOnClickListener(view -> onClick(view));
        mIvContractTel.setOnClickListener(view -> onClick(view));
        mBtnNextStep.setOnClickListener(view -> onClick(view));
        mIvRemark.setOnClickListener(view -> onClick(view));
        mLlStoreType.setOnClickListener(view -> onClick(view));
        mLlPayChanel.setOnClickListener(view -> onClick(view));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        netType = getIntent().getIntExtra("add_merchant_type", 1);
        merchantId = getIntent().getStringExtra("merchantId");
        pMerchantId = getIntent().getStringExtra("pMerchantId");
        daoSession = BaseApc.getInstance().getDaoSession();
        // Watchers are attached in initData rather than bindUI, after the intent has been read.
        etBusinessName.addTextChangedListener(new ChineseRemoveWatcher(etBusinessName, RegexConstants.invalidNamePattern));
        String reportDesc = getIntent().getStringExtra("ReportDesc");
        // The error banner is shown only when the intent carries a non-empty ReportDesc.
        if (!TextUtils.isEmpty(reportDesc)) {
            tvNetInfoError.setText(reportDesc);
            tvNetInfoError.setVisibility(View.VISIBLE);
        }
        // Any non-zero BUNDLE_KEY1 makes login name, contact name and contact phone editable.
        if (getIntent().getIntExtra("BUNDLE_KEY1",0)!=0){
            etLoginName.setEnabled(true);
            contactName.setEnabled(true);
            tvContactPhone.setEnabled(true);
        }
        // Audit mode disables the window first, then loads the existing merchant; this branch does
        // not register with EventBus, so close events do not reach it.
        if (netType == 2) {
            MerchantBean.AuditDescMap auditDescMap = (MerchantBean.AuditDescMap) getIntent().getSerializableExtra("reason_key");
            setUpdateUi(auditDescMap);
              getP().loadMerchantInfo(merchantId);
        } else {
            // With no merchantId, login name and contact phone are prefilled from
            // SharedPreferences, and the presenter gets those two values with the DaoSession to
            // restore the step-one form.
            if (TextUtils.isEmpty(merchantId)) {
                String mobile = SPUtils.getInstance().getString("mobile");
                String loginName = SPUtils.getInstance().getString("mer_login_name");
                tvContactPhone.setText(mobile);
                etLoginName.setText(loginName);
                getP().restoreStepOneForm(daoSession, mobile, loginName);
            } else {
                getP().loadMerchantInfo(merchantId);
            }
            // Registration lets merInfoFinish receive the MerInfoFinishEvent that the close button
            // posts, so every registered onboarding screen, this one included, finishes together.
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
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(v -> AuthOneActivity.this.finish());
        // A parent merchant id hides the remark row and shows the store type row. Login name is
        // editable only when the merchant is new, while both contact fields are always editable.
        if (!TextUtils.isEmpty(pMerchantId)) {
            llMark.setVisibility(View.GONE);
            llStoreType.setVisibility(View.VISIBLE);
            tvStoreTypeHint.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(merchantId)) {
                etLoginName.setEnabled(true);
            }
            contactName.setEnabled(true);
            tvContactPhone.setEnabled(true);
        }
        // Runs after the right-hand button is configured, so NET_AUTH_CODE_TYPE 1 replaces the
        // close action with the device action.
        updateIntNetType();
        contactName.addTextChangedListener(new ChineseRemoveWatcher(contactName, RegexConstants.nonChinesePattern));
        validator = new Validator(this);
        validator.setValidationListener(this);

        // Until this load delivers a list through showPayChannelList, tapping the channel row
        // shows a dialog instead of a picker.
        getP().loadPayChannels();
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

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Shows one toast per failing field, in the order the validator reports them.
        for (ValidationError error : errors) {
            ToastUtils.showShort(error.getCollatedErrorMessage(this));
        }
    }

    @Override
    public void onValidationSucceeded() {
        String phone01 = etLoginName.getText().toString().trim();
        String number = tvContactPhone.getText().toString().trim();
        String name = contactName.getText().toString().trim();
        String etBusinessNameStr = etBusinessName.getText().toString().trim();
        // The trimmed short name must fully match alphanumericChinesePattern.
        if (!RegexUtils.isMatch(RegexConstants.alphanumericChinesePattern, etBusinessNameStr)) {
            ToastUtils.showShort("商户简称请勿输入特殊字符，请修改");
            return;
        }
        // The argument order matches checkNameAndPhone(num, name): the contact phone goes first
        // and the login name second.
        if (!checkNameAndPhone(number, phone01)) {
            return;
        }
        // The bound is inclusive on both ends: 2 characters pass, while 1 or 21 are rejected.
        if (name.length() < 2 || name.length() > 20) {
            ToastUtils.showShort("联系人名限制在2-20位");
            return;
        }
        // A store type is required only when a parent merchant id is present.
        if (!TextUtils.isEmpty(pMerchantId) && storeType == null) {
            ToastUtils.showShort("请选择门店类型");
            return;
        }
        // The dialog cannot be dismissed by tapping outside it, and submission happens only from
        // the OK button.
        MessageDialog.show(AuthOneActivity.this, "提示", "您录入的商户简称，将同时作为商户设备打印得小票抬头，请注意！", "确定", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        getP().submitStepOne(daoSession, netType, merchantId, pMerchantId);
                        return false;
                    }
                }).setCancelable(false);


    }

    /**
     * Copies all of this screen's intent extras, such as netType and pMerchantId, and adds the new
     * merchantId before opening step two. The id is also kept here so later actions on this screen
     * use it.
     */
    public void saveInfoSuc(String merchantId) {
        this.merchantId = merchantId;
        Bundle bundle = getIntent().getExtras();
        bundle.putString("merchantId", merchantId);
        ActivityUtils.startActivity(bundle, AuthTwoActivity.class);
    }

    /**
     * Checks lengths only. The phone must be exactly 11 characters and the login name 6–12, so
     * "abc12" (5) fails, while "abc123" passes here even though the characters are never
     * inspected.
     */
    private boolean checkNameAndPhone(String num, String name) {
        if (TextUtils.isEmpty(num) || num.length() != 11) {
            ToastUtils.showShort("请输入正确手机号");
            return false;
        }
        if (TextUtils.isEmpty(name) || name.length() < 6 || name.length() > 12) {
            ToastUtils.showShort("请输入6-12位英文数字组合作为登录名");
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_one;
    }

    @Override
    public AuthOnePresenter newP() {
        return new AuthOnePresenter();
    }

    /**
     * Both help icons open PictureShowAct with a title and an image resource. The next-step button
     * starts validation, and the remark icon passes the current merchantId on.
     */
    void onClick(View v) {
        Bundle intent;
        switch (v.getId()) {
            case R.id.iv_business_name:
                intent = new Bundle();
                intent.putString("name", "商户经营名称");
                intent.putInt("picture", R.mipmap.pic_name);
                ActivityUtils.startActivity(intent, PictureShowAct.class);
                break;
            case R.id.iv_contract_tel:
                intent = new Bundle();
                intent.putString("name", "客服电话展示");
                intent.putInt("picture", R.mipmap.pic_tel);
                ActivityUtils.startActivity(intent, PictureShowAct.class);
                break;
            case R.id.btn_next_step:
                validator.validate();
                break;
            case R.id.iv_remark:
                Bundle merchantIntent = new Bundle();
                merchantIntent.putString("merchantId", merchantId);
                ActivityUtils.startActivity(merchantIntent, MerRemarkListAct.class);
                break;
            case R.id.llStoreType:
                // The picker shows the enum constants in declaration order, so options1 indexes
                // straight back into the same array.
                final StoreType[] storeTypes = StoreType.values();
                // setSelectOptions(0) preselects the first entry whenever the picker opens,
                // whatever was chosen before.
                OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        storeType = storeTypes[options1];
                        tvStoreType.setText(storeType.getPickerViewText());
                    }
                })
                        .setTitleText("请选择门店类型")
                        .setSelectOptions(0)
                        .setSubmitColor(getResources().getColor(R.color.mainColor))
                        .setCancelColor(getResources().getColor(R.color.mainColor))
                        .build();
                pickerView.setPicker(Arrays.asList(storeTypes));
                pickerView.show();
                break;
            case R.id.llPayChanel:
                // A return here, instead of break, ends onClick before any picker is built.
                if (payChannelList == null || payChannelList.size() == 0) {
                    showDialog("未获取到入网渠道列表");
                    return;
                }
                OptionsPickerView pickerView2 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // setPicker received payChannelList, so options1 is an index into that
                        // same list. The code, name and label are updated together.
                        PayChannelBean payChannelBean = payChannelList.get(options1);
                        payChanel = payChannelBean.getPayChannel();
                        payChanelName = payChannelBean.getPayChannelName();
                        tvPayChanel.setText(payChannelBean.getPayChannelName());
                    }
                })
                        .setTitleText("请选择入网渠道")
                        .setSelectOptions(0)
                        .setSubmitColor(getResources().getColor(R.color.mainColor))
                        .setCancelColor(getResources().getColor(R.color.mainColor))
                        .build();
                pickerView2.setPicker(payChannelList);
                pickerView2.show();
                break;
        }
    }

    /**
     * @param auditDescMap 审核提示信息的MaP()
     */
    public void setUpdateUi(MerchantBean.AuditDescMap auditDescMap) {
        // The header icons turn to the wrong marker when the business info audit keys "1"–"3" or
        // the account info keys "4"–"6" have a failing status. auditDescMap and its map must be
        // non-null, because both are dereferenced directly.
        unEnabled();
        actionBar.getTitleTextView().setText("商户资料补充");
        tvBaseInfo.setTextColor(getResources().getColor(R.color.black));
        if (isErrow(auditDescMap.getAuditDesc().get("1")) || isErrow(auditDescMap.getAuditDesc().get("2")) || isErrow(auditDescMap.getAuditDesc().get("3"))) {
            ivBusinessInfo.setImageResource(R.mipmap.icon_wrong);
        }
        if (isErrow(auditDescMap.getAuditDesc().get("4")) || isErrow(auditDescMap.getAuditDesc().get("5")) || isErrow(auditDescMap.getAuditDesc().get("6"))) {
            ivAccInfo.setImageResource(R.mipmap.icon_wrong);
        }
    }

    private boolean isErrow(MerchantBean.AuditDescBean bean) {
        // Only status "2" or "4" counts as a failure; a missing entry counts as passed.
        return (bean != null) && (TextUtils.equals(bean.getAudit_status(), "2") || TextUtils.equals(bean.getAudit_status(), "4"));
    }

    private void unEnabled() {
        // Disables the whole decor view, then re-enables only next-step, remark, the back arrow
        // and the device button, so all other fields become read-only.
        ViewUtils.setEnabledRecursive(getWindow().getDecorView(), false);
        btnNextStep.setEnabled(true);
        etRemark.setEnabled(true);
        ivRemark.setEnabled(true);
        actionBar.getLeftImageView().setEnabled(true);
        showDeviceBtn();
    }

    private void showDeviceBtn() {
        // Setting a new click listener replaces the earlier one, such as the close action from
        // initData. The device screen receives type 3 plus this screen's intent extras.
        actionBar.getRightTextView().setText("设备");
        actionBar.getRightTextView().setEnabled(true);
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.getRightTextView().setOnClickListener(view -> {
            ActivityJumper.with(context).to(DevicesTypeActivity.class).
                    putInt("type", 3).putBundle(AuthOneActivity.this.getIntent().getExtras()).launch();
        });
    }

    private void updateIntNetType() {
        // In Yz mode the header step image is swapped for its variant.
        if (FeatureFlags.isYzMode()) {
            ivHeader.setImageResource(R.mipmap.step_one_yz);
        }
        int type = getIntent().getIntExtra("NET_AUTH_CODE_TYPE", 0);
        // Only type 1 adds the device button, and the default 0 leaves the right-hand button as it
        // is.
        if (type == 1) {
            showDeviceBtn();
        }
    }

    public void showNetInfoShow(NetInfoShowBean netInfoShow) {
        // Passes the contact phone and login name from the bean to the presenter together with the
        // DaoSession.
        getP().restoreStepOneDetail(daoSession, netInfoShow.getContactsTel(), netInfoShow.getMerLoginName());
    }

    public void showPayChannelList(List<PayChannelBean> payChannelList) {
        // A null or empty result becomes a single fallback channel, so get(0) below always has an
        // element. The local parameter is reassigned, and the caller's list is not touched.
        if (payChannelList == null || payChannelList.size() == 0) {
            payChannelList = new ArrayList<>();
            payChannelList.add(new PayChannelBean("YS","易升支付"));

        }
        this.payChannelList = payChannelList;
        // A default is chosen only when the user has not picked a channel yet. The first entry
        // with a non-zero is_default wins, otherwise the first entry is used. For example, with
        // flags [0, 1, 1] the second entry is chosen, and with [0, 0] the first.
        if (TextUtils.isEmpty(payChanel)) {
            PayChannelBean payChannelBean = payChannelList.get(0);
            for (PayChannelBean bean : payChannelList) {
                if (bean.getIs_default() != 0) {
                    payChannelBean = bean;
                    break;
                }
            }
            payChanel = payChannelBean.getPayChannel();
            payChanelName = payChannelBean.getPayChannelName();
            tvPayChanel.setText(payChannelBean.getPayChannelName());
        }
    }
}
