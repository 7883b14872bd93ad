/*
 * Lists reward types on a single page. loadData asks the presenter for the types, and
 * showRewardTypes replaces the adapter's data with the result. Tapping a type opens ActAwardList,
 * passing the type's name as its title and its id as the awardType filter.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.AwardTypeAdapter;
import com.taldalix.taldalix_agent.model.AwardTypeBean;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.v2.presenter.AwardTypePresenter;

import router.ActivityJumper;

//奖励类型列表
public class ActAwardType extends BaseRefreshActivity<AwardTypePresenter> {

    @Override
    public AwardTypePresenter newP() {
        return new AwardTypePresenter();
    }

    /**
     * setNewData replaces the whole list. There is no paging, and load-more is switched off in
     * initData.
     */
    public void showRewardTypes(ListPageBeanV2 pageBeanV2) {
        adapter.setNewData(pageBeanV2.getRows());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Pull-to-refresh stays on and load-more is off, since each load delivers the full list.
        setRefreshAndLoadEnabled(true, false);

        actionBar.getTitleTextView().setText("奖励查询");

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AwardTypeBean awardType = (AwardTypeBean) ActAwardType.this.adapter.getItem(position);
                // The keys "awardTitle" and "awardType" must match the extras ActAwardList reads
                // in its initData.
                ActivityJumper.from(context)
                        .to(ActAwardList.class)
                        .putString("awardTitle", awardType.getName())
                        .putInt("awardType", awardType.getId())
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
