/*
 * Shows the campaign's figures: merchants eligible for two activities, plus audit success and
 * failure counts. It also sends the user to eligible-merchant lists or to application records.
 * initData sets up back navigation and asks the presenter for stats, and showSum writes them into
 * the views. The screen registers with EventBus in bindEvent and unregisters in onDestroy, and
 * each MerchantRefreshEvent reloads the stats on the main thread. The two apply buttons decide by
 * reading the counts shown on screen.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.BlueSeaSumBean;
import com.taldalix.taldalix_agent.persenter.BlueSeaStatsPresenter;

import event.MerchantRefreshEvent;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.HashMap;

import router.ActivityJumper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * @description: 新蓝海活动管理
 */
public class BlueSeaAllActivity extends XActivity<BlueSeaStatsPresenter> {

    private SimpleActionBar actionBar;

    private TextView cyCountView, kxCountView;
    private TextView auditSucCountView, auditFailCountView;
    private View cyApplyView, kxApplyView, merApplyView;

    @Override
    public BlueSeaStatsPresenter newP() {
        return new BlueSeaStatsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blue_sea_all;
    }


    @Override
    public void bindEvent() {
        // Paired with the unregister in onDestroy. Without that pair, the bus would keep this
        // activity after it is destroyed.
        EventBus.getDefault().register(this);
    }

    /**
     * 收到商户刷新事件后重新加载统计
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blueSeaMerRefresh(MerchantRefreshEvent event) {
        // Runs on the main thread, so the presenter's result can update views directly.
        getP().loadStats();
    }


    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        cyCountView = rootView.findViewById(R.id.tv_cy_count);
        kxCountView = rootView.findViewById(R.id.tv_kx_count);
        auditSucCountView = rootView.findViewById(R.id.tv_audit_suc_count);
        auditFailCountView = rootView.findViewById(R.id.tv_audit_fail_count);

        cyApplyView = rootView.findViewById(R.id.tv_cy_apply);
        kxApplyView = rootView.findViewById(R.id.tv_kx_apply);
        merApplyView = rootView.findViewById(R.id.tv_mer_apply);
        cyApplyView.setOnClickListener(view -> onApplyClick(view));
        kxApplyView.setOnClickListener(view -> onApplyClick(view));
        merApplyView.setOnClickListener(view -> onApplyClick(view));
    }


    /**
     * 新蓝海活动-按钮点击
     */
    private void onApplyClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cy_apply:
                // The check reads the shown text, so it blocks only after showSum has written "0".
                // Before the stats load, the text is whatever the layout shows.
                if (TextUtils.equals("0", cyCountView.getText().toString())) {
                    MessageDialog.show(this, "提示", "很抱歉，当前您无商户可参加新蓝海活动");
                    return;
                }
                // 6 is the activity code that showSum uses for cyCountView, so the merchant list
                // opens for the same activity.
                ActivityJumper.from(this.context)
                        .putInt("USE_TYPE_KEY", 6)
                        .to(BlueSeaMerListAct.class)
                        .launch();
                break;

            case R.id.tv_kx_apply:
                if (TextUtils.equals("0", kxCountView.getText().toString())) {
                    MessageDialog.show(this, "提示", "很抱歉，当前您无商户可参加新蓝海活动");
                    return;
                }
                // 5 matches the activity code that showSum shows in kxCountView.
                ActivityJumper.from(this.context)
                        .putInt("USE_TYPE_KEY", 5)
                        .to(BlueSeaMerListAct.class)
                        .launch();
                break;

            case R.id.tv_mer_apply:
                //申请记录

                ActivityJumper.from(this.context)
                        .to(BlueSeaApplyListAct.class)
                        .launch();
                break;
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        getP().loadStats();
    }

    /**
     * A null result leaves every view as it was. Details are mapped from activity code to
     * eligible-merchant count, with code 5 going to kxCountView and code 6 to cyCountView, and a
     * missing code shows "0". Details of [(5, 3)] give "3" and "0". Null or empty details leave
     * both of those counts unchanged.
     */
    public void showSum(BlueSeaSumBean data) {
        if (data != null) {
            // Joining with "" passes a String to setText, so the count is never read as a string
            // resource id.
            auditSucCountView.setText("" + data.getEnterSuccCounts());
            auditFailCountView.setText("" + data.getEnterFailCounts());

            if (data.getDetails() != null && data.getDetails().size() > 0) {
                HashMap map = new HashMap<>();
                for (BlueSeaSumBean.DetailsBean details : data.getDetails()) {
                    map.put(details.getActivityCode(), details.getMerceEntereds());
                }
                kxCountView.setText(map.get(5) == null ? "0" : ("" + map.get(5)));
                cyCountView.setText(map.get(6) == null ? "0" : ("" + map.get(6)));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, which ends the registration made in bindEvent.
        EventBus.getDefault().unregister(this);
    }


}
