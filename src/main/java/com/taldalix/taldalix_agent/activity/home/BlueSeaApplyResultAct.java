/*
 * Shows the outcome of a submission without a presenter. The left icon just closes this screen.
 * The right text posts MerchantRefreshEvent so subscribed lists reload, then opens a target screen
 * with CLEAR_TOP, chosen by the result type from the intent.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.MainAct;

import event.MerchantRefreshEvent;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.actionbarex.listener.OnRightTextClickListener;

import org.greenrobot.eventbus.EventBus;

import per.goweii.actionbarex.SimpleActionBar;

public class BlueSeaApplyResultAct extends XActivity {
    SimpleActionBar actionBar;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar =(SimpleActionBar) rootView.findViewById(R.id.action_bar);
    }

    public int resultType;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to -1 when the extra is missing, which later routes to MainAct.
        resultType =  getIntent().getIntExtra("",-1);
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                EventBus.getDefault().post(new MerchantRefreshEvent());
                Intent intent = new Intent();
                // CLEAR_TOP returns to an existing instance of the target in the task, removing
                // the screens above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Type 0 opens AliStoreMerAct, 1 opens BlueSeaMerListAct, 2 opens
                // BlueSeaApplyListAct, and any other value opens MainAct. BlueSeaApplyNormalAct
                // sends 1 or 2.
                if (resultType == 0)
                    intent.setClass(context, AliStoreMerAct.class);
                else if (resultType == 1)
                    intent.setClass(context, BlueSeaMerListAct.class);
                else if (resultType == 2)
                    intent.setClass(context, BlueSeaApplyListAct.class);
                else
                    intent.setClass(context, MainAct.class);

                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blue_sea_apply_result;
    }
}
