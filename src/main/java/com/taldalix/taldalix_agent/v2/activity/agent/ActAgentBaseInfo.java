/*
 * Shows a form for creating, editing or viewing an agent's base profile, and submits it through
 * AgentInfoPresenter. initData reads the launch extras. Type "add" leaves every field editable,
 * while "edit" or "my" asks the presenter for the agent and locks fields according to whether the
 * agent is real-name verified. The next button runs annotation validation over the @NotEmpty
 * fields. nextStepPage then either builds a new entity (add) or patches the loaded baseInfo.
 * Presenter callbacks fill the form, switch the page to edit mode, or move on to ActAgentProject
 * or back to ActMain.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.RegexConstants;
import com.taldalix.taldalix_agent.model.LoginBean;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.ActMain;
import com.taldalix.taldalix_agent.v2.presenter.AgentBaseEntity;
import com.taldalix.taldalix_agent.v2.presenter.ParentAgentBaseEntity;
import com.taldalix.taldalix_agent.v2.presenter.AgentView;
import com.taldalix.taldalix_agent.v2.presenter.AgentInfoPresenter;
import com.taldalix.taldalix_agent.view.HideEditTextView;
import com.taldalix.taldalix_agent.view.ChineseRemoveWatcher;

import event.AgentRefreshEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * Acts both as the presenter's view and as the validator's listener, so form-check results and
 * server results both arrive as callbacks on this activity.
 */
public class ActAgentBaseInfo extends XActivity<AgentInfoPresenter> implements AgentView, Validator.ValidationListener {
    private SimpleActionBar actionBar;
    @NotEmpty(message = "请输入个人或机构昵称")
    private EditText etAgentName;
    @NotEmpty(message = "请输入真实姓名")
    private HideEditTextView etRealName;
    @NotEmpty(message = "请设置登录手机")
    private EditText etAgentPhone;
    @NotEmpty(message = "请输入真实身份证信息")
    private HideEditTextView etIdcardNo;
    @NotEmpty(message = "请输入真实联系手机号")
    private HideEditTextView etContractPhone;
    private EditText etAgentPwd;
    private EditText etServicePhone;
    private EditText etExtNo;
    private ImageView ivContractTel;
    /**
     * Launch mode from the "type" extra: "add", "edit" or "my"; saveAgentSuccess changes it to
     * "edit" after a successful create.
     */
    private String operType;
    private Button btnNextStep;
    private LinearLayout llLoginPwd;
    /**
     * In non-add mode nextStepPage writes into these objects, so they must first be set by
     * showAgentAndRate.
     */
    private AgentBaseEntity.BaseInfoBean baseInfo;
    private AgentBaseEntity agentBaseBean;
    private String agentId;
    private TextView tvAddTime;
    private LinearLayout llAddTime;
    /**
     * Same view as btnNextStep, looked up a second time; this reference is the one that carries
     * the click listener.
     */
    private View mBtnNextStep;

    public void showParentAgentInfo(ParentAgentBaseEntity parentAgentBaseEntity){
    }
    private Validator validator;
    /**
     * True only when the "isReal" extra equals "realname_tag"; decides which fields get locked in
     * edit or my mode.
     */
    private boolean isReal = false;

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        etAgentName = rootView.findViewById(R.id.et_agent_name);
        etRealName = rootView.findViewById(R.id.et_real_name);
        etAgentPhone = rootView.findViewById(R.id.et_agent_phone);
        etIdcardNo = rootView.findViewById(R.id.et_idcard_no);
        etContractPhone = rootView.findViewById(R.id.et_contract_phone);
        etAgentPwd = rootView.findViewById(R.id.et_agent_pwd);
        etServicePhone = rootView.findViewById(R.id.et_service_phone);
        etExtNo = rootView.findViewById(R.id.et_ext_no);
        llLoginPwd = rootView.findViewById(R.id.ll_login_pwd);
        ivContractTel = rootView.findViewById(R.id.iv_contract_tel);
        btnNextStep = rootView.findViewById(R.id.btn_next_step);
        tvAddTime = rootView.findViewById(R.id.tv_add_time);
        llAddTime = rootView.findViewById(R.id.ll_add_time);
        mBtnNextStep = rootView.findViewById(R.id.btn_next_step);
        mBtnNextStep.setOnClickListener(v -> onNextStep());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new per.goweii.actionbarex.listener.OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The validator must exist before the button can be pressed, because each click calls
        // validate() and the result is reported back to this activity.
        validator = new Validator(this);
        validator.setValidationListener(this);
        Bundle extras = getIntent().getExtras();
        operType = extras.getString("type");
        agentId = extras.getString("agentId");
        String tag = extras.getString("isReal");
        // A missing or different tag counts as not verified.
        if (TextUtils.equals(tag, "realname_tag")) {
            isReal = true;
        } else {
            isReal = false;
        }
        // Add mode skips both the load and the locking, so all inputs stay enabled and the
        // password row stays visible.
        if (TextUtils.equals(operType, "edit") || TextUtils.equals(operType, "my")) {
            actionBar.getTitleTextView().setText("代理详情");
            getP().findAgentAndRate(agentId);
            if (isReal) {
                unEnableEtReal();
            } else {
                unEnableEtNotReal();
            }

        }
        // Both name fields get a ChineseRemoveWatcher built with RegexConstants.digitSpacePattern,
        // attached after any loaded text is requested.
        etAgentName.addTextChangedListener(new ChineseRemoveWatcher(etAgentName, RegexConstants.digitSpacePattern));
        etRealName.addTextChangedListener(new ChineseRemoveWatcher(etRealName, RegexConstants.digitSpacePattern));

    }

    public boolean isYz() {
        return UserSession.getUser().getUserRole().getInNetType() == 1;
    }


    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            ToastUtils.showShort(error.getCollatedErrorMessage(this));
        }
    }


    @Override
    public void onValidationSucceeded() {
        String realName = etRealName.getText().toString();
        String idCard = etIdcardNo.getText().toString();
        String contractPhone = etContractPhone.getText().toString();
        // The contact phone must be exactly 11 characters: a 10-character entry stops here and
        // nothing is submitted.
        if (contractPhone.length() != 11) {
            ToastUtils.showShort("请输入正确手机号");
            return;
        }
        showAuthSuccess();
    }

    @Override
    public void showAgentAndRate(AgentBaseEntity agentBaseBean) {
        // setMaskLevel and the reveal listeners are set only in "edit" mode; "my" mode skips them.
        if(TextUtils.equals(operType, "edit")){
            int dataDesensitizationLevel = UserSession.getUser().getDataDesensitizationLevel();
            //设置脱敏程度
            etRealName.setMaskLevel(dataDesensitizationLevel);
            etIdcardNo.setMaskLevel(dataDesensitizationLevel);
            etContractPhone.setMaskLevel(dataDesensitizationLevel);
            // 完全脱敏时，查看明文需要记录
            if(dataDesensitizationLevel==2){
                etRealName.setOnShowListener(view -> addRealNameViewRecord(agentBaseBean, view));
                etIdcardNo.setOnShowListener(view -> addIdCardViewRecord(agentBaseBean, view));
                etContractPhone.setOnShowListener(view -> addPhoneViewRecord(agentBaseBean, view));
            }
        }

        actionBar.getTitleTextView().setText("代理详情");
        this.agentBaseBean = agentBaseBean;
        baseInfo = agentBaseBean.getBaseInfo();
        etAgentName.setText(baseInfo.getName());
        etRealName.setText(baseInfo.getRealname());
        etAgentPhone.setText(baseInfo.getAccount());
        // A createTime of 0 is treated as absent and leaves the add-time text unchanged; otherwise
        // the millisecond value is formatted as year-month-day hour:minute:second.
        if (baseInfo.getCreateTime() != 0) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateVal = TimeUtils.date2String(new Date(baseInfo.getCreateTime()), simpleDateFormat);
            tvAddTime.setText(dateVal);
        }
        etIdcardNo.setText(baseInfo.getIdCardNo());
        etContractPhone.setText(baseInfo.getPhone());
        etExtNo.setText(baseInfo.getExtField());
    }

    public void showAuthSuccess() {
        nextStepPage();
    }

    //创建或修改
    private void nextStepPage() {
        //姓名
        String realName = etRealName.getText().toString();
        //身份号码
        String idCardNo = etIdcardNo.getText().toString();
        //联系手机号
        String contractPhone = etContractPhone.getText().toString();
        //渠道商编号
        String extNo = etExtNo.getText().toString();
        // Add mode builds a fresh entity from every field; the other modes only patch the loaded
        // one.
        if (TextUtils.equals(operType, "add")) {
            String pwd = etAgentPwd.getText().toString();
            //个人或机构昵称
            String agentName = etAgentName.getText().toString();
            //登录手机
            String agentPhone = etAgentPhone.getText().toString();
            // A password of 7 characters fails and one of 8 passes; the login phone must then be
            // exactly 11 characters.
            if (TextUtils.isEmpty(pwd) || pwd.length() < 8) {
                ToastUtils.showShort("请设置正确登录密码");
                return;
            }
            if (TextUtils.isEmpty(agentPhone) || agentPhone.length() != 11) {
                ToastUtils.showShort("请输入正确手机号");
                return;
            }
            agentBaseBean = new AgentBaseEntity();
            baseInfo = new AgentBaseEntity.BaseInfoBean();
            //代理商id
            String agentIdKey = SPUtils.getInstance().getString("agent_id_key");
            baseInfo.setAgentId(agentIdKey);
            //登录手机
            baseInfo.setAccount(agentPhone);
            //真实姓名
            baseInfo.setRealname(realName);
            //机构名称
            baseInfo.setName(agentName);
            //密码
            baseInfo.setPassword(pwd);
            //身份证号码
            baseInfo.setIdCardNo(idCardNo);
            //联系手机号
            baseInfo.setPhone(contractPhone);
            //渠道商编号
            baseInfo.setExtField(extNo);
            agentBaseBean.setBaseInfo(baseInfo);
            // The result comes back through saveAgentSuccess.
            getP().saveAgentRate(agentBaseBean);
        } else {
            // Only the four editable fields are copied into the loaded baseInfo, so the name,
            // account and password keep their loaded values. The result arrives in
            // updateAgentSuccess.
            baseInfo.setRealname(realName);
            baseInfo.setIdCardNo(idCardNo);
            baseInfo.setPhone(contractPhone);
            baseInfo.setExtField(extNo);
            getP().updateAgentRatesAndInfo(agentBaseBean, agentId);
        }


    }

    /**
     * Validation runs first; submission happens only from onValidationSucceeded.
     */
    private void onNextStep() {
        validator.validate();
    }

    // 未实名：只锁定账号相关输入
    private void unEnableEtNotReal() {
        // For an unverified agent only the account inputs are locked, so real name, ID card and
        // contact phone stay editable.
        etAgentName.setEnabled(false);
        etAgentPhone.setEnabled(false);
        etAgentPwd.setEnabled(false);
        llLoginPwd.setVisibility(View.GONE);
        llAddTime.setVisibility(View.VISIBLE);
    }

    // 已实名：实名信息也不可修改
    private void unEnableEtReal() {
        // For a verified agent the identity fields are locked as well as the account inputs.
        etIdcardNo.setEnabled(false);
        etContractPhone.setEnabled(false);
        etRealName.setEnabled(false);
        etAgentName.setEnabled(false);
        etAgentPhone.setEnabled(false);
        etAgentPwd.setEnabled(false);
        llLoginPwd.setVisibility(View.GONE);
        llAddTime.setVisibility(View.VISIBLE);
    }

    private void updateIntNetType() {
        // When the user role cannot set its own rates, the button and title are relabelled.
        if (!UserSession.getUser().getUserRole().isCanDiyRate()) {
            btnNextStep.setText("保存并提交");
            actionBar.getTitleTextView().setText("基本信息");
        }
    }

    @Override
    public void saveAgentSuccess(String agentId) {
        // Anything listening for AgentRefreshEvent is notified before this page moves on.
        EventBus.getDefault().post(new AgentRefreshEvent());
        this.agentId = agentId;
        // The intent is built while operType is still "add", so the next page receives "add". Only
        // afterwards does this page switch to edit mode, lock every field and reload the saved
        // agent by its new id.
        router.ActivityJumper.newIntent(ActAgentBaseInfo.this).putString("type", operType).putSerializable("data", agentBaseBean).putString("agentId", agentId)
                .to(ActAgentProject.class).launch();
        this.operType = "edit";
        actionBar.getTitleTextView().setText("代理详情");
        unEnableEtReal();
        getP().findAgentAndRate(agentId);

    }

    @Override
    public void updateAgentSuccess() {
        // In "my" mode a successful update means the user's own verification finished, so a dialog
        // is shown instead of moving to the project page.
        if (TextUtils.equals(operType, "my")) {
            showTipDialog("实名认证成功");
        } else {
            router.ActivityJumper.newIntent(ActAgentBaseInfo.this).putString("type", operType).putSerializable("data", agentBaseBean).putString("agentId", agentId)
                    .to(ActAgentProject.class).launch();
        }

    }

    private void showTipDialog(String msg) {
        // The dialog cannot be cancelled, so its OK button is the only way out.
        MessageDialog.show(this, "提示", msg, "确定").
                setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // Marks the cached user JSON as real-name verified and puts it in the
                        // session; if nothing is cached, the session is left as it is.
                        String userInfo = SPUtils.getInstance().getString("user_info_key");
                        if (!TextUtils.isEmpty(userInfo)) {
                            LoginBean user = JsonUtils2.fromJson2(userInfo, LoginBean.class);
                            user.setIsRealName(1);
                            UserSession.setUser(user);
                        }
                        // Restarts the main activity and then finishes every other activity,
                        // leaving only the fresh main screen.
                        ActivityUtils.finishActivity(ActMain.class);
                        ActivityUtils.startActivity(ActMain.class);
                        ActivityUtils.finishOtherActivities(ActMain.class);
                        return false;
                    }
                })
                .setCancelable(false);
    }

    @Override
    public AgentInfoPresenter newP() {
        return new AgentInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_base_info;
    }

    /**
     * Each of these helpers logs one plaintext reveal against the agent's account, labelled by the
     * field that was shown.
     */
    private void addRealNameViewRecord(AgentBaseEntity agentBaseBean, View view) {
        getP().addViewRecord(agentBaseBean.getBaseInfo().getAccount(),"代理列表-代理详情-真实姓名");
    }
    private void addIdCardViewRecord(AgentBaseEntity agentBaseBean, View view) {
        getP().addViewRecord(agentBaseBean.getBaseInfo().getAccount(),"代理列表-代理详情-身份证号");
    }
    private void addPhoneViewRecord(AgentBaseEntity agentBaseBean, View view) {
        getP().addViewRecord(agentBaseBean.getBaseInfo().getAccount(),"代理列表-代理详情-联系手机");
    }
}
