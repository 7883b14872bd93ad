/*
 * Shows a paged list of the agent's rate packages below a fixed header, and opens ActMyRateList
 * for a tapped package, passing its comboId and rate package name. BaseRefreshActivity owns the
 * adapter built by createAdapter, the paging fields and refresh/load-more. loadData forwards
 * pageIndex and pageSize to the presenter, and showPage merges each returned page.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.MyRateAdapter;
import com.taldalix.taldalix_agent.model.MyRateBean;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.v2.presenter.MyRatePresenter;

import router.ActivityJumper;

public class ActMyRate extends BaseRefreshActivity<MyRatePresenter> {
    @Override
    public MyRatePresenter newP() {
        return new MyRatePresenter();
    }

    /**
     * 费率套餐列表
     */
    public void showPage(ListPageBeanV2<MyRateBean.RowsBean> listPageBeanV2) {
        // A fresh load clears the old rows first, while load-more appends. The total count goes to
        // showNoMoreFooter so it can tell whether more pages remain.
        if (!isLoadingMore)
            adapter.getData().clear();
        adapter.addData(listPageBeanV2.getRows());
        showNoMoreFooter(listPageBeanV2.getTotal());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("我的费率套餐");
        View headView = LayoutInflater.from(this).inflate(R.layout.header_my_rate, null);
        adapter.setHeaderView(headView);
        setRefreshAndLoadEnabled(true, true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter subtracts the header count from the position it reports, so
                // getItem(position) lines up with the data list even though a header view is set.
                MyRateBean.RowsBean item = ((MyRateBean.RowsBean) ActMyRate.this.adapter.getItem(position));
                ActivityJumper.newIntent(ActMyRate.this.context)
                        .putInt("comboId", item.getComboId())
                        .putString("title", item.getRateComboName())
                        .to(ActMyRateList.class)
                        .launch();
            }
        });
    }

    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    @Override
    public void loadData() {
        getP().loadComboList(pageIndex, pageSize);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MyRateAdapter();
    }
}
