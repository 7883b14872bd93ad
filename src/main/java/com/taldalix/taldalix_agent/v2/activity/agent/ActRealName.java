/*
 * Read-only profile screen for an agent. The agent id is read from SPUtils under "agent_id_key"
 * and passed to RealNamePresenter.loadAgentBriefInfo. showInfo then fills the text views from an
 * AgentBriefInfoEntity, and the ID card and phone numbers go through MaskUtils before they are
 * displayed.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.AgentBriefInfoEntity;
import com.taldalix.taldalix_agent.utils.MaskUtils;
import com.taldalix.taldalix_agent.v2.presenter.RealNamePresenter;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import per.goweii.actionbarex.SimpleActionBar;

public class ActRealName extends XActivity<RealNamePresenter> {
    private SimpleActionBar actionBar;
    private TextView bankNoView;
    private TextView userNameView;
    private TextView realNameView;
    private TextView idCardView;
    private TextView phoneView;
    private TextView bankCompanyView;
    private TextView companyNameView;
    private TextView parentNameView;

    @Override
    public void bindUI(View view) {
        actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        companyNameView = (TextView) view.findViewById(R.id.tv_company_name);
        userNameView = (TextView) view.findViewById(R.id.tv_user_name);
        realNameView = (TextView) view.findViewById(R.id.tv_real_name);
        idCardView = (TextView) view.findViewById(R.id.tv_idcard_no);
        phoneView = (TextView) view.findViewById(R.id.tv_contact_phone);
        bankCompanyView = (TextView) view.findViewById(R.id.tv_bank_company_name);
        bankNoView = (TextView) view.findViewById(R.id.tv_bank_no);
        parentNameView = (TextView) view.findViewById(R.id.tv_parent_name);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        String agentId = SPUtils.getInstance().getString("agent_id_key");
        getP().loadAgentBriefInfo(agentId);
    }

    @Override
    public RealNamePresenter newP() {
        return new RealNamePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }

    /**
     * Fills every field from a single entity, which must be non-null.
     */
    public void showInfo(AgentBriefInfoEntity entity) {
        userNameView.setText(entity.getAccount());
        realNameView.setText(entity.getRealname());
        idCardView.setText(MaskUtils.maskIdCard(entity.getIdCardNo()));
        phoneView.setText(MaskUtils.maskPhone(entity.getPhone()));
        bankCompanyView.setText(entity.getBankCompanyName());
        bankNoView.setText(entity.getBankNo());
        parentNameView.setText(entity.getParentAgentName());
        companyNameView.setText(entity.getName());
    }
}
