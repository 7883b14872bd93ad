/*
 * Lists the reward categories and opens AwardListActivity for the one tapped. The tap sends the
 * item's name as "awardTitle" and its id as "awardType", the two extras AwardListActivity reads.
 * Only pull-to-refresh is on, because showTypes swaps in the whole list at once.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.AwardTypeAdapter;
import com.taldalix.taldalix_agent.model.AwardTypeBean;
import com.taldalix.taldalix_agent.persenter.AwardTypePresenter;

import java.util.List;

import router.ActivityJumper;

/**
 * @description: 激励查询的类型列表
 */
public class AwardTypeActivity extends BaseRefreshActivity<AwardTypePresenter> {

    @Override
    public AwardTypePresenter newP() {
        return new AwardTypePresenter();
    }

    public void showTypes(List types) {
        // Replaces all adapter data, so each refresh fully replaces the categories.
        adapter.setNewData(types);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Refresh stays on and load-more is off, because the types arrive as one complete list.
        setRefreshAndLoadEnabled(true, false);
        actionBar.getTitleTextView().setText("奖励查询");

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                AwardTypeBean awardTypeBean = (AwardTypeBean) AwardTypeActivity.this.adapter.getItem(i);
                // The extra keys must match the ones AwardListActivity.initData reads, or it falls
                // back to a null title and type 0.
                ActivityJumper.from(context)
                        .to(AwardListActivity.class)
                        .putString("awardTitle", awardTypeBean.getName())
                        .putInt("awardType", awardTypeBean.getId())
                        .launch();

            }
        });

    }

    @Override
    public void loadData() {
        getP().loadAwardTypes();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new AwardTypeAdapter();
    }
}
