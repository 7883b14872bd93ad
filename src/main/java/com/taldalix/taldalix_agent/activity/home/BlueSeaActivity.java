/*
 * Start screen for the "新蓝海" campaign, with a rules image and an apply image. Both clicks go to
 * onClick, which tells them apart by view id. The rules image opens ImageActivity with a title and
 * a mipmap resource id to show, and the apply image opens BlueSeaAllActivity. No presenter is
 * created, because newP returns null.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.view.View;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import router.ActivityJumper;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * @description: 新蓝海活动
 */
public class BlueSeaActivity extends XActivity {

    SimpleActionBar actionBar;

    private View ruleView, applyView;



    @Override
    public int getLayoutId() {
        return R.layout.activity_blue_sea;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        ruleView = rootView.findViewById(R.id.iv_rule);
        applyView = rootView.findViewById(R.id.iv_ljsq);
        // Both listeners go through one onClick, which switches on the view id.
        ruleView.setOnClickListener(view -> onClick(view));
        applyView.setOnClickListener(view -> onClick(view));
    }


    /**
     * Ids other than the two images are ignored.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_rule:
                //规则详情
                ActivityJumper.from(this.context)
                        .putString("title", "新蓝海")
                        .putInt("srcInt", R.mipmap.bg_guize)
                        .to(ImageActivity.class)
                        .launch();
                break;
            case R.id.iv_ljsq:
                //立即申请
                ActivityUtils.startActivity(BlueSeaAllActivity.class);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The action bar's back icon only closes this screen.
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }


}
