/*
 * Shows a merchant's current settlement details beside the requested change. initData reads the
 * application id from the intent and asks the presenter to load it. The presenter answers through
 * showSettleInfo, which fills an optional hint and places one SettleInfoFragment for the current
 * data and another for the applied-for data.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.fragment.SettleInfoFragment;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.persenter.MerchantAccChangePresenter;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import per.goweii.actionbarex.SimpleActionBar;

public class MerchantAccChangeActivity extends XActivity<MerchantAccChangePresenter> {
    SimpleActionBar actionBar;
    TextView tvHint;
    TextView tvT1;
    FrameLayout flCurrent;
    TextView tvT2;
    FrameLayout flApply;

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        tvHint = rootView.findViewById(R.id.tv_hint);
        tvT1 = rootView.findViewById(R.id.tv_t1);
        flCurrent = rootView.findViewById(R.id.fl_current);
        tvT2 = rootView.findViewById(R.id.tv_t2);
        flApply = rootView.findViewById(R.id.fl_apply);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                MerchantAccChangeActivity.this.finish();
            }
        });

        // A missing "id" extra yields 0, and the presenter is still called with it.
        int merchantApplyId = getIntent().getIntExtra("id", 0);
        getP().loadSettleInfo(merchantApplyId);
    }

    @Override
    public MerchantAccChangePresenter newP() {
        return new MerchantAccChangePresenter();
    }

    public void showSettleInfo(String hint, NetInfoShowBean current, NetInfoShowBean apply) {
        // The hint appears only when non-empty; otherwise the view keeps the visibility set by the
        // layout.
        if(!TextUtils.isEmpty(hint)) {
            tvHint.setText(hint);
            tvHint.setVisibility(View.VISIBLE);
        }
        // Each call adds a fresh pair of fragments in two separate transactions, so a second call
        // adds new fragments into the containers beside the old ones instead of replacing them.
        SettleInfoFragment fragment1 = SettleInfoFragment.newInstance(current);
        SettleInfoFragment fragment2 = SettleInfoFragment.newInstance(apply);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_current,fragment1).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_apply,fragment2).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_acc_change;
    }
}
