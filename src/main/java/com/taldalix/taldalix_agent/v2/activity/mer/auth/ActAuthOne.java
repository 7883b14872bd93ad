/*
 * First step of a merchant onboarding form: it collects login name, short name, contact, phone,
 * remark, store type, project and branch, checks them, and builds a MerDetailEntity for
 * ActAuthTwo. initData reads intent extras and picks a mode: a new merchant prefilled from
 * SharedPreferences, an existing one loaded by id, update mode (netType 2), child-merchant mode
 * (pMerchantId) or backup mode (backupOriMerchantId). MerchantAuthPresenter loads data
 * asynchronously and calls back into the public methods showNetInfoShow, getProjectInfoSuc,
 * getBranchListSuc and saveInfoSuc. "Next" runs the Validator, then onValidationSucceeded, a
 * confirmation dialog, loadProjectInfo, getProjectInfoSuc(ProjectInfoEntity) and postSave, which
 * either submits through the presenter or goes straight to saveInfoSuc. The fields projectEntity,
 * branchListBean and storeType hold the current selections that these callbacks share.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.MerRemarkListAct;
import com.taldalix.taldalix_agent.activity.mine.PictureShowAct;
import com.taldalix.taldalix_agent.constant.RegexConstants;
import com.taldalix.taldalix_agent.constant.StoreType;
import com.taldalix.taldalix_agent.model.BranchListBean;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.modelv2.AgentProjectEntity;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.modelv2.ProjectInfoEntity;
import com.taldalix.taldalix_agent.utils.ViewUtils;
import com.taldalix.taldalix_agent.v2.activity.device.ActDevicesType;
import com.taldalix.taldalix_agent.v2.presenter.MerchantAuthPresenter;
import com.taldalix.taldalix_agent.view.ChineseRemoveWatcher;

import event.MerInfoFinishEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import router.ActivityJumper;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

import com.bigkoo.pickerview.view.OptionsPickerView;

public class ActAuthOne extends XActivity<MerchantAuthPresenter> implements Validator.ValidationListener {


    /**
     * Read from "add_merchant_type" and defaults to 1; the value 2 locks the form through
     * setUpdateUi and makes postSave skip the presenter submit.
     */
    public int netType;
    public String merchantId;
    /**
     * When non-empty, initData disables the identity fields and showNetInfoShow swaps this id with
     * merchantId in the loaded details.
     */
    public String backupMerchantId;
    /**
     * Either filled by showNetInfoShow from the presenter or created empty in postSave; passed on
     * to ActAuthTwo under "MER_INFO_KEY".
     */
    public MerDetailEntity merDetailEntity;
    SimpleActionBar actionBar;

    @NotEmpty(message = "请输入登录名")
    EditText etLoginName;

    @NotEmpty(message = "请输入商户简称")
    EditText etBusinessName;
    /**
     * tvContactPhone is an EditText despite its prefix; it has no annotation and is checked only
     * by checkNameAndPhone.
     */
    EditText etRemark, tvContactPhone, etServicePhone;
    @NotEmpty(message = "请输入联系人")
    EditText contactName;
    TextView tvAccInfo, tvBaseInfo, tvBusinessInfo, tvStoreType, tvStoreTypeHint, tvBranch;
    ImageView ivAccInfo, ivBaseInfo, ivBusinessInfo, ivRemark, ivHeader;
    ConstraintLayout clHeader;
    LinearLayout llMark, llStoreType, llBranch;
    TextView tvNetInfoError;
    Button btnNextStep;
    /**
     * Parent merchant id; when set, the remark row is hidden, the store type row is shown and a
     * store type becomes required in onValidationSucceeded.
     */
    public String pMerchantId;
    /**
     * Currently selected project, null until getProjectInfoSuc(List) or the project picker sets
     * it; the branch row, header image and payment data in postSave all come from it.
     */
    AgentProjectEntity projectEntity;
    private Validator validator;
    public StoreType storeType;
    /**
     * Set only from loaded merchant details in showNetInfoShow; postSave writes payChanelName but
     * takes the pay channel itself from projectEntity.
     */
    public String payChanel;
    public String payChanelName;
    @NotEmpty(message = "请选择入网渠道")
    TextView tvPayChanel;
    @NotEmpty(message = "请选择项目活动")
    TextView tvProject;
    public LinearLayout llProject;
    /**
     * Selected branch; the project picker clears it whenever a different project is chosen,
     * because branches are loaded per project number.
     */
    BranchListBean branchListBean;
    /**
     * These m-prefixed views are looked up again only to attach click listeners in bindUI.
     */
    private View mIvBusinessName;

    private View mIvContractTel;

    private View mBtnNextStep;

    private View mIvRemark;

    private View mLlStoreType;

    private View mLlProject;

    private View mLlPayChanel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_one;
    }

    @Override
    public MerchantAuthPresenter newP() {
        return new MerchantAuthPresenter();
    }


    /**
     * Relies on bindUI having assigned every view field, since each step here uses them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives 1, which is the non-update path below.
        netType = getIntent().getIntExtra("add_merchant_type", 1);
        merchantId = getIntent().getStringExtra("merchantId");
        pMerchantId = getIntent().getStringExtra("pMerchantId");
        backupMerchantId = getIntent().getStringExtra("backupOriMerchantId");

        // Two watchers go on the same field, one for each RegexConstants pattern, so every edit
        // passes through both; the remark field gets the same pair.
        etBusinessName.addTextChangedListener(new ChineseRemoveWatcher(etBusinessName, RegexConstants.invalidNameWithParensPattern));
        etBusinessName.addTextChangedListener(new ChineseRemoveWatcher(etBusinessName, RegexConstants.whitespacePattern));

        etRemark.addTextChangedListener(new ChineseRemoveWatcher(etRemark, RegexConstants.invalidNameWithParensPattern));

        etRemark.addTextChangedListener(new ChineseRemoveWatcher(etRemark, RegexConstants.whitespacePattern));

        // The rejection text is shown only when the extra holds non-empty text; otherwise the
        // banner keeps its layout visibility.
        String reportDesc = getIntent().getStringExtra("ReportDesc");
        if (!TextUtils.isEmpty(reportDesc)) {
            tvNetInfoError.setText(reportDesc);
            tvNetInfoError.setVisibility(View.VISIBLE);
        }

        // Any non-zero "BUNDLE_KEY1" enables the login name, contact and phone fields.
        if (getIntent().getIntExtra("BUNDLE_KEY1", 0) != 0) {
            etLoginName.setEnabled(true);
            contactName.setEnabled(true);
            tvContactPhone.setEnabled(true);
        }

        // Update mode: setUpdateUi runs first and disables the whole window, then the details
        // load; the "reason_key" extra must be an AuditDescMap, since setUpdateUi reads from it
        // without a null check.
        if (netType == 2) {
            setUpdateUi((MerchantBean.AuditDescMap) getIntent().getSerializableExtra("reason_key"));
            getP().loadMerchantInfo(merchantId);
        } else {
            // An existing merchant loads its details, and showNetInfoShow then requests the
            // projects; a new merchant gets phone and login name prefilled from SharedPreferences
            // and requests the projects directly.
            if (!TextUtils.isEmpty(merchantId)) {
                getP().loadMerchantInfo(merchantId);
            } else {
                String mobile = SPUtils.getInstance().getString("mobile");
                String login = SPUtils.getInstance().getString("mer_login_name");
                tvContactPhone.setText(mobile);
                etLoginName.setText(login);
                getP().loadBindProjects();
            }
            // Registration happens only outside update mode; the right-hand "close" text posts
            // MerInfoFinishEvent, which merInfoFinish below answers by finishing this screen.
            EventBus.getDefault().register(this);
            actionBar.getRightTextView().setVisibility(View.VISIBLE);
            actionBar.getRightTextView().setText("关闭");
            actionBar.getRightTextView().setOnClickListener(v -> EventBus.getDefault().post(new MerInfoFinishEvent()));
        }

        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);  //设置ActionBar的标题加粗显示
        actionBar.getLeftImageView().setOnClickListener(v -> finish());

        // Child-merchant mode; the login name is enabled only for netType 1, while contact and
        // phone are enabled in every netType.
        if (!TextUtils.isEmpty(pMerchantId)) {
            llMark.setVisibility(View.GONE);
            llStoreType.setVisibility(View.VISIBLE);
            tvStoreTypeHint.setVisibility(View.VISIBLE);

            if (netType == 1) {
                etLoginName.setEnabled(true);
            }
            contactName.setEnabled(true);
            tvContactPhone.setEnabled(true);
        }

        // Runs after the enabling blocks above, so backup mode always ends with these fields and
        // the project and store type rows disabled.
        if (!TextUtils.isEmpty(backupMerchantId)) {
            LogUtils.i("initData: backupMerchantId");
            etBusinessName.setEnabled(false);
            etLoginName.setEnabled(false);
            contactName.setEnabled(false);
            tvContactPhone.setEnabled(false);
            llProject.setEnabled(false);
            llStoreType.setEnabled(false);
        }

        // With no project chosen yet, this shows the default header image and hides the branch
        // row.
        updateIntNetType();

        contactName.addTextChangedListener(new ChineseRemoveWatcher(contactName, RegexConstants.nonChinesePattern));
        // The validator is created last; the next-step button calls validate() on it.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @Override
    public void bindUI(View rootView) {
        tvPayChanel = rootView.findViewById(R.id.tvPayChanel);
        tvProject = rootView.findViewById(R.id.tvProject);
        etLoginName = rootView.findViewById(R.id.et_login_name);
        etBusinessName = rootView.findViewById(R.id.et_business_name);
        etRemark = rootView.findViewById(R.id.et_remark);
        contactName = rootView.findViewById(R.id.contact_name);
        tvContactPhone = rootView.findViewById(R.id.tv_contact_phone);
        etServicePhone = rootView.findViewById(R.id.et_service_phone);
        actionBar = rootView.findViewById(R.id.action_bar);
        btnNextStep = rootView.findViewById(R.id.btn_next_step);
        ivRemark = rootView.findViewById(R.id.iv_remark);
        tvNetInfoError = rootView.findViewById(R.id.tv_net_info_error);
        tvAccInfo = rootView.findViewById(R.id.tv_acc_info);
        tvBaseInfo = rootView.findViewById(R.id.tv_base_info);
        tvBusinessInfo = rootView.findViewById(R.id.tv_business_info);
        ivBaseInfo = rootView.findViewById(R.id.iv_base_info);
        ivBusinessInfo = rootView.findViewById(R.id.iv_business_info);
        ivAccInfo = rootView.findViewById(R.id.iv_acc_info);
        ivHeader = rootView.findViewById(R.id.iv_header);
        clHeader = rootView.findViewById(R.id.cl_header);
        llMark = rootView.findViewById(R.id.ll_mark);
        llStoreType = rootView.findViewById(R.id.llStoreType);
        tvStoreType = rootView.findViewById(R.id.tvStoreType);
        tvStoreTypeHint = rootView.findViewById(R.id.tvStoreTypeHint);
        llBranch = rootView.findViewById(R.id.llBranch);
        tvBranch = rootView.findViewById(R.id.tvBranch);
        llProject = rootView.findViewById(R.id.llProject);

        mIvBusinessName = rootView.findViewById(R.id.iv_business_name);
        // Every clickable view goes through the one onClick, which dispatches on the view id.
        mIvBusinessName.setOnClickListener(v -> onClick(v));
        mIvContractTel = rootView.findViewById(R.id.iv_contract_tel);
        mIvContractTel.setOnClickListener(v -> onClick(v));
        mBtnNextStep = rootView.findViewById(R.id.btn_next_step);
        mBtnNextStep.setOnClickListener(v -> onClick(v));
        mIvRemark = rootView.findViewById(R.id.iv_remark);
        mIvRemark.setOnClickListener(v -> onClick(v));
        mLlStoreType = rootView.findViewById(R.id.llStoreType);
        mLlStoreType.setOnClickListener(v -> onClick(v));
        mLlProject = rootView.findViewById(R.id.llProject);
        mLlProject.setOnClickListener(v -> onClick(v));
        mLlPayChanel = rootView.findViewById(R.id.llPayChanel);
        mLlPayChanel.setOnClickListener(v -> onClick(v));
        llBranch.setOnClickListener(v -> onClick(v));
    }

    /**
     * Central click dispatcher for the example images, remark list, next step, and the project,
     * store type and branch pickers.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_contract_tel://客服电话示例
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", "客服电话展示");
                    bundle.putInt("picture", R.mipmap.pic_tel);
                    ActivityUtils.startActivity(bundle, PictureShowAct.class);
                }
                break;
            case R.id.iv_business_name://商户经营名称示例
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", "商户经营名称");
                    bundle.putInt("picture", R.mipmap.pic_name);
                    ActivityUtils.startActivity(bundle, PictureShowAct.class);
                }
                break;
            case R.id.iv_remark:
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("merchantId", merchantId);
                    ActivityUtils.startActivity(bundle, MerRemarkListAct.class);
                }
                break;
            case R.id.btn_next_step://下一步
                validator.validate();
                break;
            case R.id.llProject:
                {
                    // An empty or missing project list shows a dialog and opens no picker.
                    if (projectList == null || 0 == projectList.size()) {
                        showDialog("未获取到项目活动");
                        return;
                    }
                    OptionsPickerView<AgentProjectEntity> build = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {

                            // Clearing the branch only when the project number changes keeps a
                            // branch already chosen for the same project; the first selection,
                            // when projectEntity is null, also clears it.
                            if (null == projectEntity || !TextUtils.equals(projectEntity.getProjectNo(), projectList.get(options1).getProjectNo())) {
                                branchListBean = null;
                                tvBranch.setText("");
                            }
                            projectEntity = projectList.get(options1);
                            tvProject.setText(projectEntity.getProjectName());
                            updateIntNetType();
                            // Passing true means that when the fixed branch number returns several
                            // branches, getBranchListSuc opens the branch list straight away.
                            checkHaveFixBranchCode(projectEntity, true);
                        }
                    }).setTitleText("请选择项目活动")
                            .setSelectOptions(0)
                            .setSubmitColor(getResources().getColor(R.color.mainColor))
                            .setCancelColor(getResources().getColor(R.color.mainColor))
                            .build();
                    build.setPicker(projectList);
                    build.show();
                }
                break;
            case R.id.llStoreType:
                {
                    // The picker index maps straight into StoreType.values(), so option 0 is the
                    // first enum constant.
                    StoreType[] storeTypes = StoreType.values();
                    OptionsPickerView<StoreType> build = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            storeType = storeTypes[options1];
                            tvStoreType.setText(storeType.getPickerViewText());
                        }
                    }).setTitleText("请选择门店类型")
                            .setSelectOptions(0)
                            .setSubmitColor(getResources().getColor(R.color.mainColor))
                            .setCancelColor(getResources().getColor(R.color.mainColor))
                            .build();
                    build.setPicker(Arrays.asList(storeTypes));
                    build.show();
                }
                break;
            case R.id.llBranch:
                {
                    // A project with a fixed branch number reloads its branches, unless exactly
                    // one was found earlier, in which case it is already selected and the click
                    // does nothing. Otherwise ActBranchList opens with the project number, and its
                    // result comes back in onActivityResult under request code 1001.
                    if (projectEntity != null && !TextUtils.isEmpty(projectEntity.getFixedBranchNo())) {
                        if (isBranchOnlyOne) {
                            return;
                        }
                        getP().loadBankBranches(projectEntity.getProjectNo(), projectEntity.getFixedBranchNo(), true);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_KEY1", projectEntity.getProjectNo());
                    ActivityUtils.startActivityForResult(bundle, this, ActBranchList.class, 1001);
                }
                break;
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure with a toast: phone and login,
     * contact name length, store type (child merchants only), project, then branch.
     */
    @Override
    public void onValidationSucceeded() {
        String etLoginNameStr = etLoginName.getText().toString().trim();
        String tvContactPhoneStr = tvContactPhone.getText().toString().trim();
        // businessNameStr holds the contact name text; for example a two-character name passes the
        // 2–20 range and a one-character name fails it.
        String businessNameStr = contactName.getText().toString().trim();
        String etBusinessNameStr = etBusinessName.getText().toString().trim();
        // Arguments are phone first, then login name.
        if (!checkNameAndPhone(tvContactPhoneStr, etLoginNameStr)) {
            return;
        }
        if (businessNameStr.length() < 2 || businessNameStr.length() > 20) {
            ToastUtils.showShort("联系人名限制在2-20位");
            return;
        }

        if (!TextUtils.isEmpty(pMerchantId)) {
            if (storeType == null) {
                ToastUtils.showShort("请选择门店类型");
                return;
            }
        }

        if (projectEntity == null) {
            ToastUtils.showShort("请选择项目活动");
            return;
        }

        // A branch is required only when the selected project has its branch flag set.
        if (projectEntity.isBranchFlag() && branchListBean == null) {
            ToastUtils.showShort("请选择项网点");
            return;

        }
        // setCancelable(false) means the dialog closes only through its buttons; only the OK
        // button does anything, starting loadProjectInfo, whose success callback continues in
        // getProjectInfoSuc(ProjectInfoEntity).
        MessageDialog.show(this, "提示", "您录入的商户简称，将同时作为商户设备打印得小票抬头，请注意！", "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                getP().loadProjectInfo(projectEntity.getProjectNo());
                return false;
            }
        }).setCancelable(false);

    }


    /**
     * Each error shows its own toast, one per failed field.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(this);
            ToastUtils.showShort(message);
        }
    }


    /**
     * Delivered on the main thread, so finish() is called on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void merInfoFinish(MerInfoFinishEvent event) {
        finish();
    }


    /**
     * Reuses the action bar's right text view and replaces its close listener; the device screen
     * receives all of this screen's intent extras plus type 3.
     */
    private void showDeviceBtn() {
        actionBar.getRightTextView().setText("设备");
        actionBar.getRightTextView().setEnabled(true);
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.getRightTextView().setOnClickListener(v -> {
            ActivityJumper.with(context)
                    .to(ActDevicesType.class)
                    .putExtra("type", 3)
                    .extras(getIntent().getExtras())
                    .start();
        });
    }

    /**
     * Disables every view under the decor view, then re-enables only the next step button, remark
     * field and icon, and back arrow; this order matters, because enabling first would be undone
     * by the recursive disable.
     */
    private void unEnabled() {
        ViewUtils.setEnabledRecursively(getWindow().getDecorView(), false);

        btnNextStep.setEnabled(true);
        etRemark.setEnabled(true);
        ivRemark.setEnabled(true);
        actionBar.getLeftImageView().setEnabled(true);
        showDeviceBtn();
    }

    /**
     * Audit keys "1"–"3" mark the business info icon as wrong, and keys "4"–"6" mark the account
     * info icon; keys that are missing leave the icons unchanged.
     */
    private void setUpdateUi(MerchantBean.AuditDescMap auditDescMap) {
        unEnabled();
        actionBar.getTitleTextView().setText("商户资料补充");

        tvBaseInfo.setTextColor(getResources().getColor(R.color.black));
        if (isErrow(auditDescMap.getAuditDesc().get("1"))
                || isErrow(auditDescMap.getAuditDesc().get("2"))
                || isErrow(auditDescMap.getAuditDesc().get("3"))) {
            ivBusinessInfo.setImageResource(R.mipmap.icon_wrong);
        }
        if (isErrow(auditDescMap.getAuditDesc().get("4"))
                || isErrow(auditDescMap.getAuditDesc().get("5"))
                || isErrow(auditDescMap.getAuditDesc().get("6"))) {
            ivAccInfo.setImageResource(R.mipmap.icon_wrong);
        }

    }

    /**
     * A null entry counts as not failed; audit status "2" or "4" counts as failed, for example
     * status "2" returns true and "1" returns false.
     */
    private boolean isErrow(MerchantBean.AuditDescBean bean) {
        if (bean == null) {
            return false;
        }
        return TextUtils.equals(bean.getAudit_status(), "2") || TextUtils.equals(bean.getAudit_status(), "4");
    }


    /**
     * The parameter projectEntity is the ProjectInfoEntity from the presenter and hides the
     * AgentProjectEntity field, so the field is reached through this.projectEntity below.
     */
    private void postSave(ProjectInfoEntity projectEntity) {
        String phone = SPUtils.getInstance().getString("mobile");
        String etLoginNameStr = etLoginName.getText().toString().trim();
        String businessNameStr = etBusinessName.getText().toString().trim();
        // The local names are crossed: tvContactPhoneStr holds the contact name, and
        // contactNameStr2 holds the phone number.
        String tvContactPhoneStr = contactName.getText().toString().trim();
        String contactNameStr2 = tvContactPhone.getText().toString().trim();
        String etServicePhoneStr = etServicePhone.getText().toString().trim();

        String agent_id = SPUtils.getInstance().getString("agent_id_key");
        String remark = etRemark.getText().toString().trim();

        int storeTypeId = 0;
        if (storeType != null) {
            storeTypeId = storeType.getId();
        }

        // Creates an empty entity for a new merchant; loaded details are edited in place instead.
        if (merDetailEntity == null) {
            merDetailEntity = new MerDetailEntity();
        }

        MerDetailEntity.BasicBean.MerinfoBean merinfo = merDetailEntity.getBasic().getMerinfo();

        // The parent id and store type are written only when present, so values already loaded
        // stay otherwise.
        if (!TextUtils.isEmpty(pMerchantId)) {
            merinfo.setParentMerchantId(pMerchantId);
        }
        merinfo.setLoginName(etLoginNameStr);

        merinfo.setMerName(businessNameStr);
        merinfo.setLinkMan(tvContactPhoneStr);
        merinfo.setLinkPhone(contactNameStr2);
        merinfo.setRemark(remark);

        if (storeType != null) {
            merinfo.setStoreType(storeTypeId + "");
        }


        //设置数据
        merDetailEntity.getBasic().setPayChannel(this.projectEntity.getPayChannel());
        // Pay channel, channel list, project number and name, and the two rate flags all come from
        // the selected agent project; the channel name comes from loaded details and may be null.
        merDetailEntity.getBasic().setChannelName(payChanelName);
        merDetailEntity.getBasic().setPayChannelList(this.projectEntity.getPayChannelList());
        merDetailEntity.getBasic().getMerinfo().setProjectNo(this.projectEntity.getProjectNo());
        merDetailEntity.getBasic().getMerinfo().setProjectName(this.projectEntity.getProjectName());
        merDetailEntity.getBasic().getMerinfo().setRateShowFlag(this.projectEntity.isRateShowFlag());
        merDetailEntity.getBasic().getMerinfo().setRateUseFlag(this.projectEntity.isRateUseFlag());
        // Links the selected agent project into the project info before it is attached to the
        // merchant details.
        projectEntity.setProjectEntity(this.projectEntity);
        merDetailEntity.setProjectInfo(projectEntity);

        // Null when the project has no branch flag or no branch was chosen.
        merDetailEntity.getBasic().getMerinfo().setExtBranchInfo(branchListBean);

        // Update mode stores phone and login name back into SharedPreferences and goes straight to
        // step two; any other mode submits through the presenter, with a merchantId that is null
        // for a new merchant.
        if (netType == 2) {
            SPUtils.getInstance().put("mobile", contactNameStr2);
            SPUtils.getInstance().put("mer_login_name", etLoginNameStr);
            saveInfoSuc(merchantId);
        } else {
            getP().submitApplyments(merchantId, merDetailEntity);
        }
    }

    /**
     * Only lengths are checked: the phone must be exactly 11 characters and the login name 6–12,
     * so "abc12" (5) fails and "abc123" (6) passes.
     */
    private boolean checkNameAndPhone(String phone, String name) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showShort("请输入正确手机号");
            return false;
        }
        if (TextUtils.isEmpty(name) || name.length() < 6 || name.length() > 12) {
            ToastUtils.showShort("纯字母、纯数字或者二者的组合，最短6位，最长不超过12位");
            return false;
        }
        return true;
    }

    /**
     * Refreshes the parts of the UI that depend on the project: the header image follows
     * isHindFour, and the branch row is visible only with the branch flag. A "NET_AUTH_CODE_TYPE"
     * of 1 also swaps the right text for the device button.
     */
    private void updateIntNetType() {
        if (projectEntity != null && projectEntity.isHindFour()) {
            ivHeader.setImageResource(R.mipmap.step_one_yz);
        } else {
            ivHeader.setImageResource(R.mipmap.step_one);
        }

        if (projectEntity != null && projectEntity.isBranchFlag()) {
            llBranch.setVisibility(View.VISIBLE);
        } else {
            llBranch.setVisibility(View.GONE);
        }

        int netAuthCodeType = getIntent().getIntExtra("NET_AUTH_CODE_TYPE", 0);
        if (netAuthCodeType == 1) {
            showDeviceBtn();
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Starts empty so the project picker's size check works before the presenter responds.
     */
    List<AgentProjectEntity> projectList = new ArrayList<>();

    /**
     * An empty or null result leaves nothing selected. Otherwise the first project is the default,
     * replaced by the one whose number matches the loaded merchant's projectNo; for example, with
     * [A, B] and a saved number of B, B is selected.
     */
    public void getProjectInfoSuc(List<AgentProjectEntity> projectList) {
        if (null == projectList || projectList.size() == 0) {
            this.projectList = new ArrayList<>();
            return;
        }


        this.projectList = projectList;
        projectEntity = projectList.get(0);
        if (merDetailEntity != null) {
            MerDetailEntity.BasicBean basic = merDetailEntity.getBasic();
            if (basic.getMerinfo() != null) {
                String projectNo = merDetailEntity.getBasic().getMerinfo().getProjectNo();
                if (null != projectNo && !TextUtils.isEmpty(projectNo)) {
                    for (AgentProjectEntity entity : this.projectList) {
                        if (TextUtils.equals(entity.getProjectNo(), projectNo)) {
                            projectEntity = entity;
                            break;
                        }
                    }
                }
            }
        }
        tvProject.setText(projectEntity.getProjectName());
        updateIntNetType();
        // false here means that several branches do not open the list on their own while the
        // screen is loading.
        checkHaveFixBranchCode(projectEntity, false);
    }

    /**
     * Success callback of loadProjectInfo, reached only after the confirmation dialog; it hands
     * the project info to postSave.
     */
    public void getProjectInfoSuc(ProjectInfoEntity entity) {
        postSave(entity);
    }

    /**
     * Only projects with the branch flag and a fixed branch number trigger a lookup; at both call
     * sites data is the same object as the projectEntity field used in the request.
     */
    private void checkHaveFixBranchCode(AgentProjectEntity data, boolean checkBranch) {

        if (null == data || !data.isBranchFlag()) {
            return;
        }

        if (!TextUtils.isEmpty(data.getFixedBranchNo())) {
            getP().loadBankBranches(projectEntity.getProjectNo(), projectEntity.getFixedBranchNo(), checkBranch);
            return;
        }
    }

    /**
     * Request code 1001 is the branch list; a null result, for example a cancelled screen, leaves
     * the current branch unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (data == null) {
                return;
            }
            BranchListBean branchListBean = (BranchListBean) data.getSerializableExtra("BUNDLE_KEY1");
            selectBranchData(branchListBean);
            return;
        }
    }

    /**
     * Stores the branch for postSave and the validation check, and shows its name.
     */
    public void selectBranchData(BranchListBean bankBran) {
        this.branchListBean = bankBran;
        tvBranch.setText(bankBran.getBranchName());
    }

    /**
     * Set by getBranchListSuc; true makes a click on the branch row do nothing.
     */
    boolean isBranchOnlyOne = false;

    /**
     * Exactly one branch is auto-selected. A null, empty or larger result clears the flag, and
     * with checkBranch set it opens ActBranchList filtered by project and fixed branch number.
     */
    public void getBranchListSuc(List<BranchListBean> results, boolean checkBranch) {
        if (results != null && results.size() == 1) {//只有一项时
            //直接选中
            selectBranchData(results.get(0));
            isBranchOnlyOne = true;
            return;
        }
        isBranchOnlyOne = false;
        if (checkBranch) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY1", projectEntity.getProjectNo());
            bundle.putString("BUNDLE_KEY2", projectEntity.getFixedBranchNo());
            ActivityUtils.startActivityForResult(bundle, this, ActBranchList.class, 1001);
        }
    }

    /**
     * Closing the failure dialog in any way finishes this screen.
     */
    public void getProjectInfoFail() {
        MessageDialog.show(this, "提示", "获取项目失败,请重试")
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });

    }

    /**
     * Intent.getExtras() returns a copy, so the added keys do not change this activity's intent;
     * merchant details and project number are added only when details exist.
     */
    public void saveInfoSuc(String merchantId) {
        this.merchantId = merchantId;

        Bundle extras = getIntent().getExtras();

        if (merDetailEntity != null) {
            merDetailEntity.getBasic().getMerinfo().setMerchantId(merchantId);
            extras.putSerializable("MER_INFO_KEY", merDetailEntity);
            extras.putSerializable("PROJECT_NO", projectEntity.getProjectNo());
        }
        extras.putString("merchantId", merchantId);
        ActivityUtils.startActivity(extras, ActAuthTwo.class);
    }

    /**
     * Presenter callback with the loaded details. In backup mode, the project number comes from
     * the intent, the backup id becomes merchantId, and the loaded merchantId is kept as
     * backupOriMerchantId.
     */
    public void showNetInfoShow(MerDetailEntity merDetailEntity) {
        this.merDetailEntity = merDetailEntity;
        merDetailEntity.getBasic().getMerinfo().setMerchantId(merchantId);
        if (!TextUtils.isEmpty(backupMerchantId)) {
            String projectNo = getIntent().getStringExtra("PROJECT_NO");
            merDetailEntity.getBasic().getMerinfo().setProjectNo(projectNo);
            merDetailEntity.getBasic().getMerinfo().setMerchantId(backupMerchantId);
            merDetailEntity.getBasic().getMerinfo().setBackupOriMerchantId(merchantId);
        }
        etLoginName.setText(merDetailEntity.getBasic().getMerinfo().getLoginName());
        etBusinessName.setText(merDetailEntity.getBasic().getMerinfo().getMerName());
        contactName.setText(merDetailEntity.getBasic().getMerinfo().getLinkMan());
        // The service phone is always cleared rather than taken from the loaded details.
        etServicePhone.setText("");
        tvContactPhone.setText(merDetailEntity.getBasic().getMerinfo().getLinkPhone());
        etRemark.setText(merDetailEntity.getBasic().getMerinfo().getRemark());
        // An empty or non-numeric store type falls back to 0 before the lookup; for example "3"
        // parses to 3 and "x" stays 0.
        int type = 0;
        try {
            if (!TextUtils.isEmpty(merDetailEntity.getBasic().getMerinfo().getStoreType())) {
                type = Integer.parseInt(merDetailEntity.getBasic().getMerinfo().getStoreType());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        StoreType storeTypeById = StoreType.getStoreTypeByid(type);
        if (storeTypeById != null) {
            // Contact and phone are enabled only outside backup mode, so the backup lock from
            // initData holds.
            if (TextUtils.isEmpty(backupMerchantId)) {
                contactName.setEnabled(true);
                tvContactPhone.setEnabled(true);
            }
            storeType = storeTypeById;
            tvStoreType.setText(storeType.getPickerViewText());
            llMark.setVisibility(View.GONE);
            llStoreType.setVisibility(View.VISIBLE);
            tvStoreTypeHint.setVisibility(View.VISIBLE);

        }


        if (!TextUtils.isEmpty(merDetailEntity.getBasic().getPayChannel())) {
            payChanel = merDetailEntity.getBasic().getPayChannel();
            payChanelName = merDetailEntity.getBasic().getChannelName();
            tvPayChanel.setText(payChanelName);
        }

        // Restores the saved branch so validation passes without picking it again.
        if (merDetailEntity.getBasic().getMerinfo().getExtBranchInfo() != null) {
            branchListBean = merDetailEntity.getBasic().getMerinfo().getExtBranchInfo();
            tvBranch.setText(branchListBean.getBranchName());
        }

        //请求项目列表
        getP().loadBindProjects();
    }
}
