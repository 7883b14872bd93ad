/*
 * Shows a menu of merchant management entries and opens a different screen for each one, hiding
 * some entries according to the logged-in user. bindUI looks up every row and sends all row clicks
 * to handleClick, which picks the target screen and bundle extras from the clicked view's id.
 * initData then sets row visibility from the current UserSession user. The visibility checks run
 * in sequence, and a later check can hide a row that an earlier one made visible.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.AliStoreMerAct;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.presenter.SimplePresenter;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import per.goweii.actionbarex.SimpleActionBar;

public class ActManage extends XActivity<SimplePresenter> {
    private SimpleActionBar actionBar;
    private LinearLayout linearD0;
    private LinearLayout linearAliStore;
    private LinearLayout linearWx;
    private LinearLayout linearAli;
    private LinearLayout linearApply;
    private LinearLayout linearMer;
    private LinearLayout linearRateChange;
    private LinearLayout linearMaintain;
    private LinearLayout linearAccChange;
    private LinearLayout linearMerAgreement;
    /**
     * Each btn* field holds the same view as its linear* counterpart, because both are looked up
     * with the same id; the btn* fields are used only to attach click listeners, and the linear*
     * fields only to change visibility.
     */
    private View btnD0;
    private View btnWx;
    private View btnAli;
    private View btnApply;
    private View btnAliStore;
    private View btnMer;
    private View btnMaintain;
    private View btnRateChange;
    private View btnAccChange;
    private View btnMerAgreement;
    @Override
    public SimplePresenter newP() {
        return new SimplePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_manage;
    }

    @Override
    public void bindUI(View rootView) {

        actionBar = rootView.findViewById(R.id.action_bar);

        linearD0 = rootView.findViewById(R.id.linear_D0);
        linearAliStore = rootView.findViewById(R.id.linear_ali_store);
        linearWx = rootView.findViewById(R.id.linear_wx);
        linearAli = rootView.findViewById(R.id.linear_ali);

        linearApply = rootView.findViewById(R.id.linear_apply);
        linearMer = rootView.findViewById(R.id.linear_mer);
        linearRateChange = rootView.findViewById(R.id.linear_rate_change);
        linearMaintain = rootView.findViewById(R.id.linear_maintain);
        linearAccChange = rootView.findViewById(R.id.linear_acc_change);
        linearMerAgreement = rootView.findViewById(R.id.linear_mer_agreement);
        btnD0 = rootView.findViewById(R.id.linear_D0);
        btnWx = rootView.findViewById(R.id.linear_wx);
        btnAli = rootView.findViewById(R.id.linear_ali);
        btnApply = rootView.findViewById(R.id.linear_apply);
        btnAliStore = rootView.findViewById(R.id.linear_ali_store);
        btnMer = rootView.findViewById(R.id.linear_mer);
        btnMaintain = rootView.findViewById(R.id.linear_maintain);
        btnRateChange = rootView.findViewById(R.id.linear_rate_change);
        btnAccChange = rootView.findViewById(R.id.linear_acc_change);
        btnMerAgreement = rootView.findViewById(R.id.linear_mer_agreement);
        // Every row shares one listener, so a new row needs both a listener here and a matching
        // case in handleClick, or tapping it does nothing.
        btnD0.setOnClickListener(this::handleClick);
        btnWx.setOnClickListener(this::handleClick);
        btnAli.setOnClickListener(this::handleClick);
        btnApply.setOnClickListener(this::handleClick);
        btnAliStore.setOnClickListener(this::handleClick);
        btnMer.setOnClickListener(this::handleClick);
        btnMaintain.setOnClickListener(this::handleClick);
        btnRateChange.setOnClickListener(this::handleClick);
        btnAccChange.setOnClickListener(this::handleClick);
        btnMerAgreement.setOnClickListener(this::handleClick);
    }

    /**
     * Dispatches on the clicked view's id; ids without a case fall through the switch and do
     * nothing.
     */
    private void handleClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.linear_ali_store:
                //支付宝门店
                ActivityUtils.startActivity(AliStoreMerAct.class);
                break;
            case R.id.linear_wx:
                //微信商户
                Bundle b = new Bundle();
                // ActMerListWx serves both the WeChat and Alipay rows, and only the BUNDLE_KEY1
                // value sent here (TYPE_WX or TYPE_ALIPAY) tells the two apart.
                b.putInt("BUNDLE_KEY1", ActMerListWx.TYPE_WX);
                ActivityUtils.startActivity(b,ActMerListWx.class);
                break;
            case R.id.linear_ali:
                //支付宝商户
                Bundle a = new Bundle();
                a.putInt("BUNDLE_KEY1", ActMerListWx.TYPE_ALIPAY);
                ActivityUtils.startActivity(a,ActMerListWx.class);
                break;
            case R.id.linear_D0:
                //D0商户
                Bundle c = new Bundle();
                // ActSelectMer is shared by the D0 and apply rows, which differ only in the
                // KEY_TYPE value: 0 here and 2 for the apply row.
                c.putInt("KEY_TYPE",0);
                ActivityUtils.startActivity(c,ActSelectMer.class);
                break;
            case R.id.linear_apply:
                Bundle d = new Bundle();
                d.putInt("KEY_TYPE",2);
                ActivityUtils.startActivity(d,ActSelectMer.class);
                break;
            case R.id.linear_mer:
                //商户列表
                Bundle e = new Bundle();
                // ActMerList is opened by three rows that differ only in USE_TYPE_KEY: 1 for the
                // merchant list, 3 for rate change and 4 for account change.
                e.putInt("USE_TYPE_KEY",1);
                ActivityUtils.startActivity(e,ActMerList.class);
                break;
            case R.id.linear_rate_change:
                //费率变更

                Bundle f = new Bundle();
                f.putInt("USE_TYPE_KEY",3);
                ActivityUtils.startActivity(f,ActMerList.class);
                break;
            case R.id.linear_maintain:
                //商户运维
                ActivityUtils.startActivity(ActMaintain.class);
                break;
            case R.id.linear_acc_change:
                Bundle i = new Bundle();
                i.putInt("USE_TYPE_KEY",4);
                ActivityUtils.startActivity(i,ActMerList.class);
                break;
            case R.id.linear_mer_agreement:
                //商户协议
                ActivityUtils.startActivity(ActMerAgreement.class);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The action bar's back image closes this screen.
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Users whose role has getInNetType() equal to 1 lose the D0 and Alipay store rows;
        // nothing in this method makes those rows visible again.
        if(UserSession.getUser().getUserRole().getInNetType() == 1){
            linearD0.setVisibility(View.GONE);
            linearAliStore.setVisibility(View.GONE);
        }
        // these roles have no rate change entry
        if(UserSession.getUser().getUserRole() == UserRole.TYPE_HBYZ || UserSession.getUser().getUserRole()== UserRole.TYPE_SCYZ ||
           UserSession.getUser().getUserRole() == UserRole.TYPE_HNYZ || UserSession.getUser().getUserRole() == UserRole.TYPE_HLJYZ ){
            linearRateChange.setVisibility(View.GONE);
        }else {
            // The else branch sets the rate change row back to visible for every other role, so
            // its final state never depends on the layout default.
            linearRateChange.setVisibility(View.VISIBLE);
        }




        // Runs after the role check, so for a user where isYWY() is true the rate change row ends
        // up hidden even if the else branch above showed it, along with five other rows.
        if(UserSession.getUser().isYWY()){
            linearApply.setVisibility(View.GONE);
            linearMer.setVisibility(View.GONE);
            linearMaintain.setVisibility(View.GONE);
            linearRateChange.setVisibility(View.GONE);
            linearAccChange.setVisibility(View.GONE);
            linearMerAgreement.setVisibility(View.GONE);
        }
        // The WeChat and Alipay rows are always set visible at the end, whatever the earlier
        // checks did.
        linearWx.setVisibility(View.VISIBLE);
        linearAli.setVisibility(View.VISIBLE);
    }
}
