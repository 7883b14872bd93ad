/*
 * Screen for creating, editing or viewing an agent's base information, and the validation and
 * hand-off flow that runs before the agent is saved or sent on to AgentRateSetAct. The next-step
 * button only starts Saripaar validation. Failures are toasted. On success, the contact phone is
 * checked, and then either showAuthSuccess runs directly or the presenter is asked to verify the
 * ID card. showAuthSuccess requests the parent agent's info, and its arrival in
 * showParentAgentInfo runs nextStepPage. That method saves or updates through the presenter, or
 * launches the rate page. In edit and my modes, the agent loaded into showAgentAndRate is the bean
 * that nextStepPage later modifies, so that load must finish first.
 */
package com.taldalix.taldalix_agent.activity.agent;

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
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.MainAct;
import com.taldalix.taldalix_agent.constant.RegexConstants;
import com.taldalix.taldalix_agent.model.AgentBaseBean;
import com.taldalix.taldalix_agent.model.LoginBean;
import com.taldalix.taldalix_agent.model.ParentAgentBaseBean;
import com.taldalix.taldalix_agent.persenter.AgentPresenter;
import com.taldalix.taldalix_agent.persenter.AgentView;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.view.ChineseRemoveWatcher;

import java.util.List;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import router.ActivityJumper;

import per.goweii.actionbarex.SimpleActionBar;

public class AgentBaseInfoAct extends XActivity<AgentPresenter> implements AgentView, Validator.ValidationListener {
    SimpleActionBar actionBar;

    @NotEmpty(message = "请输入个人或机构昵称")
    EditText etAgentName;
    @NotEmpty(message = "请输入真实姓名")
    EditText etRealName;
    @NotEmpty(message = "请设置登录手机")
    EditText etAgentPhone;
    EditText etAgentPwd;
    @NotEmpty(message = "请输入真实身份证信息")
    EditText etIdcardNo;
    @NotEmpty(message = "请输入真实联系手机号")
    EditText etContractPhone;
    EditText etServicePhone;
    LinearLayout llLoginPwd;
    ImageView ivContractTel;
    Button btnNextStep;
    /**
     * This is the same view as btnNextStep, since both are looked up by R.id.btn_next_step, and it
     * is the one given the click listener.
     */
    private View mBtnNextStep;
    TextView tvAddTime;
    LinearLayout llAddTime;
    public static final int STATE_NONE = 0;
    private Validator validator;
    /**
     * Set only by showAgentAndRate, so these stay null in add mode and until the edit or my load
     * arrives.
     */
    private AgentBaseBean.BaseInfoBean baseInfo;
    private AgentBaseBean agentBaseBean;
    private String agentId;
    private String operType;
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
        llLoginPwd = rootView.findViewById(R.id.ll_login_pwd);
        ivContractTel = rootView.findViewById(R.id.iv_contract_tel);
        btnNextStep = rootView.findViewById(R.id.btn_next_step);
        tvAddTime = rootView.findViewById(R.id.tv_add_time);
        llAddTime = rootView.findViewById(R.id.ll_add_time);
        mBtnNextStep = rootView.findViewById(R.id.btn_next_step);
        // A click only runs validation; every later step comes through the validation callbacks.
        mBtnNextStep.setOnClickListener(view -> onNextStep());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // Validator(this) scans this activity's annotated fields, and the listener routes the
        // result to onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);

        // The intent must carry extras; "type" picks the mode ("add", "edit" or "my"), and agentId
        // names the agent to load.
        Bundle bundle = getIntent().getExtras();
        operType = bundle.getString("type");
        agentId = bundle.getString("agentId");
        // This matches the tag that AgentListAct gives its certified tab, so agents opened from
        // that tab are locked more tightly.
        if (TextUtils.equals(bundle.getString("isReal"), "realname_tag")) {
            isReal = true;
        } else {
            isReal = false;
        }

        // Add mode skips this block and leaves every field editable; the other two modes fetch the
        // existing agent and lock fields.
        if (TextUtils.equals(operType, "edit") || TextUtils.equals(operType, "my")) {
            actionBar.getTitleTextView().setText("代理详情");
            getP().loadAgentAndRate(agentId);
            if (isReal) {
                unEnableEtReal();
            } else {
                unEnableEtNotReal();
            }
        }
        etAgentName.addTextChangedListener(new ChineseRemoveWatcher(etAgentName, RegexConstants.digitSpacePattern));
        etRealName.addTextChangedListener(new ChineseRemoveWatcher(etRealName, RegexConstants.digitSpacePattern));

        // Runs after the title is set above, so a role that cannot customise rates sees "基本信息".
        // showAgentAndRate resets the title to "代理详情" once the data arrives.
        updateIntNetType();
    }

    @Override
    public AgentPresenter newP() {
        return new AgentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_base_info;
    }

    @Override
    public void onValidationSucceeded() {
        final String realName = etRealName.getText().toString();
        String idcardNo = etIdcardNo.getText().toString();
        String contractPhone = etContractPhone.getText().toString();
        // The contact phone must be exactly 11 characters. For example, a 10-digit entry shows a
        // toast and stops the flow.
        if (contractPhone.length() != 11) {
            ToastUtils.showShort("请输入正确手机号");
            return;
        }
        // When inNetType is 1, ID-card verification is skipped and the flow goes straight to
        // loading parent-agent info.
        if (UserSession.getUser().getUserRole().getInNetType() == 1) {
            showAuthSuccess();
        } else {
            getP().verifyIdCard(realName, idcardNo);
        }
    }

    @Override
    public void saveAgentSuccess() {
        showTipDialog("代理保存成功");
    }

    @Override
    public void showAgentAndRate(AgentBaseBean agentBaseBean) {
        // The loaded bean is kept whole so the edit branch of nextStepPage can change three fields
        // and send the rest back unchanged. The password and service phone fields are not filled.
        actionBar.getTitleTextView().setText("代理详情");
        this.agentBaseBean = agentBaseBean;
        baseInfo = agentBaseBean.getBaseInfo();
        etAgentName.setText(baseInfo.getName());
        etRealName.setText(baseInfo.getRealName());
        etAgentPhone.setText(baseInfo.getAccount());
        tvAddTime.setText(baseInfo.getCreateTime());
        etIdcardNo.setText(baseInfo.getIdCardNo());
        etContractPhone.setText(baseInfo.getPhone());
    }

    @Override
    public void showAuthSuccess() {
        getP().loadParentAgentInfo();
    }

    @Override
    public void showParentAgentInfo(ParentAgentBaseBean parentAgentBaseBean) {
        nextStepPage(parentAgentBaseBean);
    }

    /**
     * 跳转到下一页
     * @param parentAgentBaseBean
     */
    private void nextStepPage(final ParentAgentBaseBean parentAgentBaseBean) {
        // The fields are read again here because this runs only after the parent info has come
        // back.
        final String realName = etRealName.getText().toString();
        String idcardNo = etIdcardNo.getText().toString();
        String contractPhone = etContractPhone.getText().toString();
        if (TextUtils.equals(operType, "add")) {
            String agentPwd = etAgentPwd.getText().toString();
            String agentName = etAgentName.getText().toString();
            String agentPhone = etAgentPhone.getText().toString();
            // The password needs at least 8 characters, so "1234567" is rejected. The login phone
            // needs exactly 11.
            if (TextUtils.isEmpty(agentPwd) || agentPwd.length() < 8) {
                ToastUtils.showShort("请设置正确登录密码");
                return;
            }
            if (TextUtils.isEmpty(agentPhone) || agentPhone.length() != 11) {
                ToastUtils.showShort("请输入正确手机号");
                return;
            }
            AgentBaseBean agentBaseBean = new AgentBaseBean();
            AgentBaseBean.BaseInfoBean baseInfoBean = new AgentBaseBean.BaseInfoBean();
            baseInfoBean.setAccount(agentPhone);
            baseInfoBean.setRealName(realName);
            baseInfoBean.setName(agentName);
            baseInfoBean.setPassword(agentPwd);
            baseInfoBean.setIdCardNo(idcardNo);
            baseInfoBean.setPhone(contractPhone);
            agentBaseBean.setBaseInfo(baseInfoBean);
            // The same inNetType switch as in onValidationSucceeded. Type 1 saves at once; any
            // other type carries the new bean and the parent info to the rate page.
            if (UserSession.getUser().getUserRole().getInNetType() == 1) {
                getP().saveAgent(agentBaseBean);
            } else {
                ActivityJumper.newIntent(AgentBaseInfoAct.this)
                        .putString("type", operType)
                        .putExtra("data", agentBaseBean)
                        .putExtra("parent", parentAgentBaseBean)
                        .to(AgentRateSetAct.class)
                        .launch();
            }
        } else {
            // Only real name, ID card and contact phone are copied back, the three fields still
            // editable for an agent without real-name status. This needs baseInfo, which is set
            // only in showAgentAndRate.
            baseInfo.setRealName(realName);
            baseInfo.setIdCardNo(idcardNo);
            baseInfo.setPhone(contractPhone);
            if (UserSession.getUser().getUserRole().getInNetType() == 1) {
                // This branch also passes agentId, so the update, or the rate page, targets the
                // loaded agent.
                getP().updateAgent(agentBaseBean, agentId);
            } else {
                ActivityJumper.newIntent(AgentBaseInfoAct.this)
                        .putString("type", operType)
                        .putExtra("data", agentBaseBean)
                        .putExtra("parent", parentAgentBaseBean)
                        .putString("agentId", agentId)
                        .to(AgentRateSetAct.class)
                        .launch();
            }
        }
    }

    @Override
    public void updateAgentSuccess() {
        showTipDialog("代理更新成功");
    }

    void onNextStep() {
        validator.validate();
    }

    @Override
    public void onValidationFailed(List<ValidationError> list) {
        for (ValidationError error : list) {
            ToastUtils.showShort(error.getCollatedErrorMessage(this));
        }
    }

    /**
     * 弹出对话框
     * @param tips
     */
    private void showTipDialog(String tips) {
        // The dialog cannot be cancelled, so only the OK button leaves it, and that button decides
        // where navigation goes.
        MessageDialog
                .show(AgentBaseInfoAct.this, "提示", tips, "确定")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // In "my" mode the user edited their own profile. The cached login JSON is
                        // marked real-name 1, then MainAct is finished and restarted and every
                        // other activity is closed, so the app reopens from a fresh home screen.
                        if (TextUtils.equals(operType, "my")) {
                            String user = SPUtils.getInstance().getString("user_info_key");
                            if (!TextUtils.isEmpty(user)) {
                                LoginBean loginBean = JsonUtils2.fromJson(user, LoginBean.class);
                                loginBean.setIsRealName(1);
                                String userEn = JsonUtils2.toJsonNonNull(loginBean);
                                SPUtils.getInstance().put("user_info_key", userEn);
                            }
                            ActivityUtils.finishActivity(MainAct.class);
                            ActivityUtils.startActivity(MainAct.class);
                            ActivityUtils.finishOtherActivities(MainAct.class);
                        } else {
                            // In the other modes, activities above AgentListAct are closed; false
                            // keeps the list itself open.
                            ActivityUtils.finishToActivity(AgentListAct.class, false);
                        }
                        return false;
                    }
                })
                .setCancelable(false);
    }

    /**
     * 当未实名对代理信息重设时
     */
    private void unEnableEtNotReal() {
        // Locks name, login phone and password and hides the password row, while real name, ID
        // card and contact phone stay editable for completing real-name details.
        etAgentName.setEnabled(false);
        etAgentPhone.setEnabled(false);
        etAgentPwd.setEnabled(false);
        llLoginPwd.setVisibility(View.GONE);
        llAddTime.setVisibility(View.VISIBLE);
    }

    /**
     * 已实名时禁止编辑全部信息
     */
    private void unEnableEtReal() {
        // Locks every input except etServicePhone, which stays enabled.
        etIdcardNo.setEnabled(false);
        etContractPhone.setEnabled(false);
        etRealName.setEnabled(false);
        etAgentName.setEnabled(false);
        etAgentPhone.setEnabled(false);
        etAgentPwd.setEnabled(false);
        llLoginPwd.setVisibility(View.GONE);
        llAddTime.setVisibility(View.VISIBLE);
    }

    /**
     * 入网自定义费
     */
    private void updateIntNetType() {
        // Changes only the button label and title. Whether the rate page is skipped depends on
        // inNetType in nextStepPage, not on this flag.
        if (!UserSession.getUser().getUserRole().isCanDiyRate()) {
            btnNextStep.setText("保存并提交");
            actionBar.getTitleTextView().setText("基本信息");
        }
    }
}
