/*
 * Screen for setting an agent's pay rates, opened with an intent whose "type" extra picks the
 * mode: "add", "edit" or "my". initData reads the agent and parent beans from the extras and asks
 * DirectAgentRatePresenter to prepare rate entries. In edit or my mode it also asks the presenter
 * to apply the agent's rates. It then fills three PayRateAdapter lists from the presenter. Two
 * switches show or hide the bibidaoD0Layout and rateD1Layout areas, and the confirm button passes
 * a presenter-built bean to save or update. A success dialog then routes back to MainAct or
 * AgentListAct.
 */
package com.taldalix.taldalix_agent.activity.agent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.suke.widget.SwitchButton;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.MainAct;
import com.taldalix.taldalix_agent.adapter.PayRateAdapter;
import com.taldalix.taldalix_agent.model.AgentBaseBean;
import com.taldalix.taldalix_agent.model.LoginBean;
import com.taldalix.taldalix_agent.model.ParentAgentBaseBean;
import com.taldalix.taldalix_agent.persenter.DirectAgentRatePresenter;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * 代理 费率设置
 */

public class DirectAgentRateSetAct extends XActivity<DirectAgentRatePresenter> {


    private SimpleActionBar actionBar;

    /**
     * Public so that KeepSwitchOffListener and ReopenSwitchListener, which hold only the activity,
     * can reset its checked state from dialog callbacks.
     */
    public SwitchButton switchButton;

    private RecyclerView payRateList;

    private RecyclerView d0PayRateList;

    private LinearLayout bibidaoD0Layout;    //D0区域

    private SwitchButton switchD1Button;

    private LinearLayout d1MoneyLayout;

    private LinearLayout rateD1Layout;

    private RecyclerView d1PayRateList;

    private Button confirmButton;

    private NestedScrollView scrollView;

    private View confirmView;



    /**
     * Mode from the "type" extra, compared against "add", "edit" and "my"; any other value is
     * handled like an update on submit.
     */
    private String agentType;
    public AgentBaseBean agentBean;
    public ParentAgentBaseBean parentAgentBean;
    public PayRateAdapter adapter;
    public PayRateAdapter d0Adapter;
    public PayRateAdapter d1Adapter;
    public boolean rateEnabled;

    /**
     * Read from the extras only in "edit" or "my" mode; in other modes it is still null when
     * passed to updateAgent.
     */
    private String agentId;

    public DirectAgentRateSetAct() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_direct_agent_rate_set;
    }

    @Override
    public DirectAgentRatePresenter newP() {
        return new DirectAgentRatePresenter();
    }

    @Override
    public void bindUI(View rootView) {

        actionBar = rootView.findViewById(R.id.action_bar);
        switchButton = rootView.findViewById(R.id.switch_button);
        payRateList = rootView.findViewById(R.id.rcv_pay_rate);
        d0PayRateList = rootView.findViewById(R.id.rcv_pay_rate_d0);
        bibidaoD0Layout = rootView.findViewById(R.id.ll_bibidao_d0);
        switchD1Button = rootView.findViewById(R.id.switch_d1_button);
        d1MoneyLayout = rootView.findViewById(R.id.ll_d1_money);
        rateD1Layout = rootView.findViewById(R.id.ll_rate_d1);
        d1PayRateList = rootView.findViewById(R.id.rcv_pay_rate_d1);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        scrollView = rootView.findViewById(R.id.nsv);
        // confirmView and confirmButton are looked up by the same id, so this click handler is the
        // confirm button's.
        confirmView = rootView.findViewById(R.id.btn_confirm);
        confirmView.setOnClickListener(v->{
            submitAgent();
        });

    }

    /**
     * The dialog is not cancelable, so the OK click is the way out, and agentType decides where
     * that click navigates.
     */
    private void showTipDialog(String msg) {
        MessageDialog.show(this, "提示", msg, "确定")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        //如果是我的代理
                        if (TextUtils.equals(agentType, "my")) {
                            // In "my" mode the cached login JSON is rewritten with isRealName set
                            // to 1, so later reads of user_info_key see the flag; an empty cache
                            // is left untouched.
                            String infoKey = SPUtils.getInstance().getString("user_info_key");
                            if (!TextUtils.isEmpty(infoKey)) {
                                LoginBean loginBean = JsonUtils2.fromJson2(infoKey, LoginBean.class);
                                loginBean.setIsRealName(1);
                                String s = JsonUtils2.toJsonNonNull(loginBean);
                                SPUtils.getInstance().put("user_info_key", s);
                            }
                            // Finishing MainAct, starting it again, then finishing every other
                            // activity leaves a fresh MainAct as the only screen.
                            ActivityUtils.finishActivity(MainAct.class);
                            ActivityUtils.startActivity(MainAct.class);
                            ActivityUtils.finishOtherActivities(MainAct.class);
                        } else {
                            // Returns to AgentListAct, finishing the activities above it while
                            // keeping AgentListAct itself (false).
                            ActivityUtils.finishToActivity(AgentListAct.class, false);
                        }
                        return false;
                    }
                }).setCancelable(false);
    }


    /**
     * Both outcome methods end in showTipDialog and differ only in the message shown.
     */
    public void saveAgentSuccess() {
        showTipDialog("代理保存成功");
    }

    public void updateAgentSuccess() {
        showTipDialog("代理更新成功");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(this::finish);
        // The extras must exist and carry "data" and "parent". agentBean is read without a null
        // check below, even in "add" mode, and parentAgentBean is read the same way inside the
        // switch listener.
        Bundle bundle = getIntent().getExtras();
        agentType = bundle.getString("type");
        parentAgentBean = (ParentAgentBaseBean) bundle.getSerializable("parent");
        agentBean = (AgentBaseBean) bundle.getSerializable("data");
        // initRateEntries runs before applyAgentRates and before the build calls that feed the
        // adapters.
        getP().initRateEntries();
        if (TextUtils.equals(agentType, "edit") || TextUtils.equals(agentType, "my")) {
            actionBar.getTitleTextView().setText("代理详情");
            agentId = bundle.getString("agentId");
            getP().applyAgentRates();
        }


        switchButton.setOnCheckedChangeListener((button, b) -> {

            boolean ext1 = agentBean.getBaseInfo().isExt1();
            //新建条件下面的条件就不成立了
            if (TextUtils.equals(agentType, "edit") && ext1 && !b) {
                MessageDialog.show(this, "提示", "该代理已经开启笔笔到功能\n暂不允许关闭该功能")
                        .setOnOkButtonClickListener(new ReopenSwitchListener(this)).setCancelable(false);
                return;
            }

            //parent没有开启
            if (!parentAgentBean.getBaseInfo().isParentIsExt1() && b) {
                MessageDialog.show(this, "提示", "当前账户，未配置笔笔到功能")
                        .setOnOkButtonClickListener(new KeepSwitchOffListener(this)).setCancelable(false);
                return;
            }

            bibidaoD0Layout.setVisibility(b ? View.VISIBLE : View.GONE);
        });
        switchD1Button.setOnCheckedChangeListener((a, b) -> {
            if (b) {
                rateD1Layout.setVisibility(View.VISIBLE);

            } else {
                rateD1Layout.setVisibility(View.GONE);

            }
        });

        // Each list gets its own adapter and LinearLayoutManager; adapter and d1Adapter are both
        // filled from buildD0PayRates.
        adapter = new PayRateAdapter(getP().buildD0PayRates());
        payRateList.setLayoutManager(new LinearLayoutManager(this));
        d0Adapter = new PayRateAdapter(getP().buildT1PayRates());
        d0PayRateList.setLayoutManager(new LinearLayoutManager(this));
        d1Adapter = new PayRateAdapter(getP().buildD0PayRates());
        d1PayRateList.setLayoutManager(new LinearLayoutManager(this));

        payRateList.setAdapter(adapter);
        d0PayRateList.setAdapter(d0Adapter);
        d1PayRateList.setAdapter(d1Adapter);

        // This setChecked runs after the listener was registered, so it passes through the same
        // checks; the explicit visibility call shows the area here regardless.
        if (agentBean.getBaseInfo().isExt1()) {
            switchButton.setChecked(true);
            bibidaoD0Layout.setVisibility(View.VISIBLE);
        }

        // 如果是我的代理
        if(TextUtils.equals(agentType, "my")){
            adapter.setCanAdd(false);
            d0Adapter.setCanAdd(false);
            d1Adapter.setCanAdd(false);
            lockSwitch();
        }
    }

    /**
     * Clearing both flags stops taps from toggling switchButton; switchD1Button stays usable.
     */
    private void lockSwitch() {
        switchButton.setClickable(false);
        switchButton.setEnabled(false);
    }

    /**
     * "add" saves a new agent; every other type, "my" included, updates the agent identified by
     * agentId with the same presenter-built bean.
     */
    private void submitAgent() {

        if (TextUtils.equals(agentType, "add")) {
            getP().saveAgent(getP().buildAgentBean());
        } else if (TextUtils.equals(agentType, "my")) {

            getP().updateAgent(getP().buildAgentBean(), agentId);
        } else {
            getP().updateAgent(getP().buildAgentBean(), agentId);
        }
    }
}
