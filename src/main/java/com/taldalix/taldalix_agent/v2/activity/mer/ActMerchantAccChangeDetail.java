/*
 * Shows a settlement-account change request side by side, with the current settlement info in one
 * container and the requested info in the other. initData passes the record id from the intent to
 * the presenter. The presenter calls back showSettleInfo with an optional remark and both data
 * sets, and each set is rendered by its own SettleInfoFragment.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.fragment.SettleInfoFragment;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.v2.presenter.MerchantAccChangeDetailPresenter;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import per.goweii.actionbarex.SimpleActionBar;

public class ActMerchantAccChangeDetail extends XActivity<MerchantAccChangeDetailPresenter> {

    SimpleActionBar actionBar;
    FrameLayout currentContainer;
    TextView tvTitle1;
    FrameLayout applyContainer;
    TextView tvTitle2;
    TextView tvHint;

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        tvHint = rootView.findViewById(R.id.tv_hint);
        tvTitle1 = rootView.findViewById(R.id.tv_t1);
        currentContainer = rootView.findViewById(R.id.fl_current);
        tvTitle2 = rootView.findViewById(R.id.tv_t2);
        applyContainer = rootView.findViewById(R.id.fl_apply);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // A missing "id" extra becomes 0, which is still sent to the presenter.
        int id = getIntent().getIntExtra("id", 0);
        getP().loadApplyRecordDetail(id);

    }

    @Override
    public MerchantAccChangeDetailPresenter newP() {
        return new MerchantAccChangeDetailPresenter();
    }

    public void showSettleInfo(String remark, NetInfoShowBean oldData, NetInfoShowBean newData) {
        // The hint stays as inflated when the remark is empty; a non-empty remark sets the text
        // and makes the hint visible.
        if (!TextUtils.isEmpty(remark)) {
            tvHint.setText(remark);
            tvHint.setVisibility(View.VISIBLE);
        }
        SettleInfoFragment oldFragment = SettleInfoFragment.newInstance(oldData);
        SettleInfoFragment newFragment = SettleInfoFragment.newInstance(newData);
        // Old data goes into fl_current and new data into fl_apply, the same containers bound as
        // currentContainer and applyContainer; each add is committed as its own transaction.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_current, oldFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_apply, newFragment).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_acc_change;
    }
}
