/*
 * Collects a direct agent's base and identity details as the step before the rate screen. It
 * serves a new agent, or an existing one that "edit" and "my" modes load by agentId. Pressing next
 * runs annotation validation, then checks the contact phone length, then asks the presenter to
 * verify the real name against the ID number. showAuthSuccess then loads the parent agent's info,
 * and showParentAgentInfo passes it to nextStepPage, which opens DirectAgentRateSetAct with the
 * agent bean. For existing agents, showAgentAndRate fills the form and locks the account fields.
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

import com.blankj.utilcode.util.ToastUtils;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.RegexConstants;
import com.taldalix.taldalix_agent.model.AgentBaseBean;
import com.taldalix.taldalix_agent.model.ParentAgentBaseBean;
import com.taldalix.taldalix_agent.persenter.AgentPresenter;
import com.taldalix.taldalix_agent.persenter.AgentView;
import com.taldalix.taldalix_agent.view.ChineseRemoveWatcher;

import java.util.Arrays;
import java.util.List;

import router.ActivityJumper;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import per.goweii.actionbarex.SimpleActionBar;

import com.bigkoo.pickerview.view.OptionsPickerView;

public class DirectAgentBaseInfoAct extends XActivity<AgentPresenter> implements AgentView, Validator.ValidationListener {

    SimpleActionBar actionBar;
    @NotEmpty(message = "请输入个人或机构昵称")
    EditText etAgentName;
    @NotEmpty(message = "请设置登录手机")
    EditText etAgentPhone;
    EditText etAgentPwd;
    @NotEmpty(message = "请输入真实姓名")
    EditText etRealName;
    @NotEmpty(message = "请输入真实身份证信息")
    EditText etIdcardNo;
    @NotEmpty(message = "请输入真实联系手机号")
    EditText etContractPhone;
    EditText etServicePhone;
    LinearLayout llLoginPwd;
    ImageView ivContractTel;
    Button btnNextStep;
    TextView tvAddTime;
    /**
     * The picker-filled TextViews are required too, so a superior and a type must be chosen before
     * next step passes.
     */
    @NotEmpty(message = "请选择所属上级")
    TextView tvSuperior;
    @NotEmpty(message = "请选择所属类型")
    TextView tvType;
    LinearLayout llAddTime;
    private Validator validator;
    private String operType;
    private String agentId;
    /**
     * Set only by showAgentAndRate; the non-add branch of nextStepPage writes the edited identity
     * fields into it.
     */
    private AgentBaseBean.BaseInfoBean baseInfo;
    private AgentBaseBean agentBaseBean;
    private View mBtnNextStep;
    private View mTvSuperior;
    private View mTvType;
    /**
     * Fixed option lists shown by the two pickers in click.
     */
    String[] superiors = new String[]{"小强", "小明", "小红"};
    String[] types = new String[]{"BDM", "BD"};


    @Override
    public AgentPresenter newP() {
        return new AgentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_direct_agent_base_info;
    }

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
        tvSuperior = rootView.findViewById(R.id.tv_superior);
        tvType = rootView.findViewById(R.id.tv_type);
        llAddTime = rootView.findViewById(R.id.ll_add_time);
        mBtnNextStep = rootView.findViewById(R.id.btn_next_step);
        mBtnNextStep.setOnClickListener(v -> onNextStep());
        mTvSuperior = rootView.findViewById(R.id.tv_superior);
        mTvType = rootView.findViewById(R.id.tv_type);
        mTvSuperior.setOnClickListener(this::click);
        mTvType.setOnClickListener(this::click);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // The Validator scans this activity's annotated fields and reports through
        // onValidationFailed or onValidationSucceeded.
        validator = new Validator(this);
        validator.setValidationListener(this);

        Bundle extras = getIntent().getExtras();
        operType = extras.getString("type");
        agentId = extras.getString("agentId");
        // Existing agents are fetched so showAgentAndRate can fill the form; add mode loads
        // nothing.
        if (TextUtils.equals(operType, "edit")
                || TextUtils.equals(operType, "my")) {
            getP().loadAgentAndRate(agentId);
        }

        etRealName.addTextChangedListener(new ChineseRemoveWatcher(etRealName, RegexConstants.digitSpacePattern));
    }

    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_superior://选择上级
                // options1 is a position in superiors, the same array handed to setPicker below,
                // so the two must stay one array.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(context, (options1, options2, options3, v1) -> {
                    tvSuperior.setText(superiors[options1]);
                })
                        .setTitleText("所属上级选择")
                        .setSubmitColor(getResources().getColor(R.color.mainColor))
                        .setCancelColor(getResources().getColor(R.color.mainColor))
                        .build();

                pvOptions.setPicker(Arrays.asList(superiors));//选项的数据
                pvOptions.show();
                break;
            case R.id.tv_type://选择类型
                // As with the superior picker, the chosen position indexes types, which is also
                // the list passed to setPicker.
                OptionsPickerView pvOptions1 = new OptionsPickerBuilder(context, (options1, options2, options3, v1) -> {
                    tvType.setText(types[options1]);
                })
                        .setTitleText("所属类型选择")
                        .setSubmitColor(getResources().getColor(R.color.mainColor))
                        .setCancelColor(getResources().getColor(R.color.mainColor))
                        .build();

                pvOptions1.setPicker(Arrays.asList(types));//选项的数据
                pvOptions1.show();
                break;
            default:
                break;
        }
    }

    /**
     * Reached only after the ID check and the parent lookup. It builds or updates the agent bean
     * and opens the rate screen with the mode, the bean and the parent info.
     */
    private void nextStepPage(ParentAgentBaseBean parentAgentBaseBean) {

        String realName = etRealName.getText().toString();
        String idcardNo = etIdcardNo.getText().toString();
        String contractPhone = etContractPhone.getText().toString();
        // Add mode builds a new bean from every input, with extra checks. The password needs at
        // least 8 characters ("abc12345" passes, "abc1234" fails) and the login phone exactly 11.
        // These run after the remote ID check, and a failed check shows a toast and stays on this
        // screen.
        if (TextUtils.equals(operType, "add")) {
            String agentPwd = etAgentPwd.getText().toString();
            String agentName = etAgentName.getText().toString();
            String agentPhone = etAgentPhone.getText().toString();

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

            ActivityJumper.from(this)
                    .putString("type", operType)
                    .putSerializable("data", agentBaseBean)
                    .putSerializable("parent", parentAgentBaseBean)
                    .to(DirectAgentRateSetAct.class)
                    .launch();
        } else {

            // In edit or own-profile mode, only the real name, ID number and contact phone are
            // written back. Name, login phone and password stay as loaded, since unEnableEtNotReal
            // disabled their inputs. showAgentAndRate must have run first, or baseInfo is null.
            baseInfo.setRealName(realName);
            baseInfo.setIdCardNo(idcardNo);
            baseInfo.setPhone(contractPhone);

            // agentBaseBean is the bean baseInfo was taken from, and agentId goes along for the
            // update.
            ActivityJumper.from(this)
                    .putString("type", operType)
                    .putSerializable("data", agentBaseBean)
                    .putSerializable("parent", parentAgentBaseBean)
                    .putString("agentId", agentId)
                    .to(DirectAgentRateSetAct.class)
                    .launch();
        }
    }

    /**
     * Only starts validation; the rest of the flow continues in the validation callbacks.
     */
    void onNextStep() {
        validator.validate();
    }

    /**
     * Locks the account inputs for an existing agent, hides the password row and shows the
     * creation-time row.
     */
    private void unEnableEtNotReal() {
        etAgentName.setEnabled(false);
        etAgentPhone.setEnabled(false);
        etAgentPwd.setEnabled(false);
        llLoginPwd.setVisibility(View.GONE);
        llAddTime.setVisibility(View.VISIBLE);
    }

    private void unEnableEtReal() {
        etAgentName.setEnabled(false);
        etAgentPhone.setEnabled(false);
        etAgentPwd.setEnabled(false);
        llLoginPwd.setVisibility(View.GONE);
        llAddTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Shows each error's collated message as a toast in turn, whatever kind of view failed.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            // Display error messages
            if (view instanceof EditText) {
                ToastUtils.showShort(message);
            } else {
                ToastUtils.showShort(message);
            }
        }
    }

    @Override
    public void onValidationSucceeded() {

        String realName = etRealName.getText().toString();
        String idcardNo = etIdcardNo.getText().toString();
        String contractPhone = etContractPhone.getText().toString();

        // The contact phone is only checked for having 11 characters, not for being digits. A
        // 10-character entry stops here, before any verification request.
        if (contractPhone.length() != 11) {
            ToastUtils.showShort("请输入正确手机号");
            return;
        }

        // Starts the remote ID check; showAuthSuccess is the next step when it passes.
        getP().verifyIdCard(realName, idcardNo);
    }

    @Override
    public void showAgentAndRate(AgentBaseBean agentBaseBean) {
        actionBar.getTitleTextView().setText("代理详情");
        this.agentBaseBean = agentBaseBean;
        baseInfo = agentBaseBean.getBaseInfo();


        etAgentName.setText(baseInfo.getName());
        etRealName.setText(baseInfo.getRealName());
        etAgentPhone.setText(baseInfo.getAccount());

        tvAddTime.setText(baseInfo.getCreateTime());

        etIdcardNo.setText(baseInfo.getIdCardNo());
        etContractPhone.setText(baseInfo.getPhone());
        unEnableEtNotReal();


    }

    @Override
    public void showAuthSuccess() {
        // A passed ID check leads to fetching the parent agent, whose info the rate screen
        // receives as the "parent" extra.
        getP().loadParentAgentInfo();
    }

    @Override
    public void showParentAgentInfo(ParentAgentBaseBean parentAgentBaseBean) {
        // Forwards the parent info to nextStepPage, which sends it as the "parent" extra.
        nextStepPage(parentAgentBaseBean);
    }

    /**
     * This screen starts no save or update itself, so these callbacks do nothing.
     */
    @Override
    public void saveAgentSuccess() {

    }

    @Override
    public void updateAgentSuccess() {

    }

}
