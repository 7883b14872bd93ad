/*
 * Paged list of the agent's rate packages under a static header. loadData asks the presenter for a
 * page, showRates fills the adapter, and tapping a row opens MyRateListActivity for that package.
 */
package com.taldalix.taldalix_agent.activity.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.MyRateAdapter;
import com.taldalix.taldalix_agent.model.MyRateBean;
import com.taldalix.taldalix_agent.persenter.MyRatePresenter;

import router.ActivityJumper;

public class MyRateActivity extends BaseRefreshActivity<MyRatePresenter> {


    @Override
    protected boolean isAutoRefresh() {
        // Turns off the base class's automatic refresh for this screen.
        return false;
    }

    @Override
    public void loadData() {
        getP().loadRateList(pageIndex, pageSize);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MyRateAdapter();
    }

    @Override
    public MyRatePresenter newP() {
        return new MyRatePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("我的费率套餐");
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_my_rate, null);
        adapter.setHeaderView(headerView);
        // Both pull-to-refresh and load-more are on, since the list is paged.
        setRefreshAndLoadEnabled(true, true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyRateBean.RowsBean item = (MyRateBean.RowsBean) MyRateActivity.this.adapter.getItem(position);
                // Sends comboId and title, the two extras that MyRateListActivity checks; it shows
                // a toast and finishes when the title is empty or comboId is -1.
                ActivityJumper.from(context).putInt("comboId", item.getComboId())
                        .putString("title", item.getRateComboName())
                        .to(MyRateListActivity.class).launch();
            }
        });
    }

    public void showRates(MyRateBean result) {
        // A fresh load replaces the rows, while a load-more page is appended; the total count is
        // passed to showNoMoreFooter.
        if (!isLoadingMore) {
            adapter.getData().clear();
        }
        adapter.addData(result.getRows());
        showNoMoreFooter(result.getTotalCount());
    }
}
