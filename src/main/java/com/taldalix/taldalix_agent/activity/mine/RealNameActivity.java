/*
 * Shows the signed-in agent's real-name and bank details as read-only text. initData passes the
 * agent id stored under "agent_id_key" to the presenter. showBriefInfo is the public entry that
 * later fills the views from a bean. bindUI must have run before showBriefInfo is called, because
 * that method writes into the views found there.
 */
package com.taldalix.taldalix_agent.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.AgentBriefInfoBean;
import com.taldalix.taldalix_agent.persenter.AgentBriefInfoPresenter;
import com.taldalix.taldalix_agent.utils.MaskUtils;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * Read-only profile screen backed by AgentBriefInfoPresenter, which newP creates.
 */
public class RealNameActivity extends XActivity<AgentBriefInfoPresenter> {

    private SimpleActionBar actionBar;
    private TextView userNameView;
    private TextView realNameView;
    private TextView idCardNoView;
    private TextView contactPhoneView;
    private TextView bankCompanyNameView;
    private TextView bankNoView;
    private TextView parentNameView;
    private TextView companyNameView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        companyNameView = rootView.findViewById(R.id.tv_company_name);
        userNameView = rootView.findViewById(R.id.tv_user_name);
        realNameView = rootView.findViewById(R.id.tv_real_name);
        idCardNoView = rootView.findViewById(R.id.tv_idcard_no);
        contactPhoneView = rootView.findViewById(R.id.tv_contact_phone);
        bankCompanyNameView = rootView.findViewById(R.id.tv_bank_company_name);
        bankNoView = rootView.findViewById(R.id.tv_bank_no);
        parentNameView = rootView.findViewById(R.id.tv_parent_name);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // SPUtils returns an empty string for a missing key, so an unset id is still passed to the
        // presenter as "" rather than null.
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        getP().loadAgentBriefInfo(agentId);
    }

    @Override
    public AgentBriefInfoPresenter newP() {
        return new AgentBriefInfoPresenter();
    }

    /**
     * Only the ID card number and the phone go through MaskUtils before display; every other
     * field, the bank number included, is shown exactly as the bean holds it. The company-name
     * view takes getName(), while getBankCompanyName() goes to the bank company view.
     */
    public void showBriefInfo(AgentBriefInfoBean agentBriefInfoBean) {
        userNameView.setText(agentBriefInfoBean.getAccount());
        realNameView.setText(agentBriefInfoBean.getRealName());
        idCardNoView.setText(MaskUtils.maskIdCard(agentBriefInfoBean.getIdCardNo()));
        contactPhoneView.setText(MaskUtils.maskPhone(agentBriefInfoBean.getPhone()));
        bankCompanyNameView.setText(agentBriefInfoBean.getBankCompanyName());
        bankNoView.setText(agentBriefInfoBean.getBankNo());
        parentNameView.setText(agentBriefInfoBean.getParentAgentName());
        companyNameView.setText(agentBriefInfoBean.getName());
    }
}
