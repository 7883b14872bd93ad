/*
 * A hub of merchant-management entries, each of which opens another activity. bindUI looks up
 * every entry and sends all clicks to onItemClick, which chooses the target by view id. Three
 * entries open BusinessListAct and differ only in the USE_TYPE_KEY extra (1, 3 or 4). initData
 * then trims the entries by the logged-in user's role: the D0 and ali-store rows are hidden when
 * the role's inNetType is 1, and the rate-change row is hidden for four specific roles.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.persenter.SelectMerPresenter;
import com.taldalix.taldalix_agent.utils.UserSession;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * @Description 管理界面
 */

public class ManageAct extends XActivity{
    private per.goweii.actionbarex.SimpleActionBar actionBar;
    /**
     * The *Layout fields and the matching *Item fields use the same ids, so each pair refers to
     * one view. The Layout reference is used to set visibility and the Item reference to take
     * clicks.
     */
    private LinearLayout d0Layout;
    private LinearLayout aliStoreLayout;
    private LinearLayout wxLayout;
    private LinearLayout applyLayout;
    private LinearLayout merLayout;
    private LinearLayout rateChangeLayout;
    private LinearLayout merAgreementLayout;
    private View d0Item;
    private View wxItem;
    private View applyItem;
    private View aliStoreItem;
    private View merItem;
    private View maintainItem;
    private View rateChangeItem;
    private View accChangeItem;
    private View merAgreementItem;

    @Override
    public int getLayoutId() {
        return R.layout.layout_manage;
    }

    /**
     * Returns no presenter; nothing on this screen goes through SelectMerPresenter.
     */
    @Override
    public SelectMerPresenter newP() {
        return null;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        d0Layout = (LinearLayout) rootView.findViewById(R.id.linear_D0);
        aliStoreLayout = (LinearLayout) rootView.findViewById(R.id.linear_ali_store);
        wxLayout = (LinearLayout) rootView.findViewById(R.id.linear_wx);
        applyLayout = (LinearLayout) rootView.findViewById(R.id.linear_apply);
        merLayout = (LinearLayout) rootView.findViewById(R.id.linear_mer);
        rateChangeLayout = (LinearLayout) rootView.findViewById(R.id.linear_rate_change);
        merAgreementLayout = (LinearLayout) rootView.findViewById(R.id.linear_mer_agreement);
        d0Item = rootView.findViewById(R.id.linear_D0);
        wxItem = rootView.findViewById(R.id.linear_wx);
        applyItem = rootView.findViewById(R.id.linear_apply);
        aliStoreItem = rootView.findViewById(R.id.linear_ali_store);
        merItem = rootView.findViewById(R.id.linear_mer);
        maintainItem = rootView.findViewById(R.id.linear_maintain);
        rateChangeItem = rootView.findViewById(R.id.linear_rate_change);
        accChangeItem = rootView.findViewById(R.id.linear_acc_change);
        merAgreementItem = rootView.findViewById(R.id.linear_mer_agreement);
        // Every listener delegates to onItemClick, so a new entry needs both a listener here and a
        // case in that switch.
        d0Item.setOnClickListener((view) -> {
            onItemClick(view);
        });
        wxItem.setOnClickListener((view) -> {
            onItemClick(view);
        });;
        applyItem.setOnClickListener((view) -> {
            onItemClick(view);
        });
        aliStoreItem.setOnClickListener((view) -> {
            onItemClick(view);
        });
        merItem.setOnClickListener((view) -> {
            onItemClick(view);
        });
        maintainItem.setOnClickListener((view) -> {
            onItemClick(view);
        });
        rateChangeItem.setOnClickListener((view) -> {
            onItemClick(view);
        });
        accChangeItem.setOnClickListener((view) -> {
            onItemClick(view);
        });
        merAgreementItem.setOnClickListener((view) -> {
            onItemClick(view);
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener(){

            @Override
            public void onClick() {
                finish();
            }
        });
        // Assumes a logged-in user whose role is set. For inNetType 1 the two rows are hidden;
        // otherwise their visibility stays as the layout sets it.
        if(UserSession.getUser().getUserRole().getInNetType()==1){
            d0Layout.setVisibility(View.GONE);
            aliStoreLayout.setVisibility(View.GONE);
        }
        // Roles are compared by identity with four UserRole constants. Those four hide the
        // rate-change row, and every other role makes it visible explicitly.
        if(UserSession.getUser().getUserRole()==UserRole.TYPE_HBYZ
||UserSession.getUser().getUserRole()==UserRole.TYPE_SCYZ
||UserSession.getUser().getUserRole()==UserRole.TYPE_HNYZ
||UserSession.getUser().getUserRole()==UserRole.TYPE_HLJYZ){
            rateChangeLayout.setVisibility(View.GONE);
        }
        else {
            rateChangeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches on the clicked view's id; an id with no case does nothing.
     */
    private void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.linear_D0:
                ActivityUtils.startActivity(SelectMerAct.class);
                break;
            case R.id.linear_ali_store:
                ActivityUtils.startActivity(AliStoreMerAct.class);
                break;
            case R.id.linear_wx:
                ActivityUtils.startActivity(MerListWxAct.class);
                break;
            case R.id.linear_apply:
                ActivityUtils.startActivity(MerListApplyLimitAct.class);
                break;
            case R.id.linear_mer:
                // The mer entry sends 1, rate change sends 3 and account change sends 4. These
                // values are the only difference between the three BusinessListAct launches.
                Bundle bundle=new Bundle();
                bundle.putInt("USE_TYPE_KEY",1);
                ActivityUtils.startActivity(bundle,BusinessListAct.class);
                break;
            case R.id.linear_maintain:
                ActivityUtils.startActivity(MaintainAct.class);
                break;
            case R.id.linear_rate_change:
                Bundle bundle2=new Bundle();
                bundle2.putInt("USE_TYPE_KEY",3);
                ActivityUtils.startActivity(bundle2,BusinessListAct.class);
                break;
            case R.id.linear_acc_change:
                Bundle bundle3=new Bundle();
                bundle3.putInt("USE_TYPE_KEY",4);
                ActivityUtils.startActivity(bundle3,BusinessListAct.class);
                break;
            case R.id.linear_mer_agreement:
                ActivityUtils.startActivity(MerAgreementAct.class);
                break;
        }
    }
}
