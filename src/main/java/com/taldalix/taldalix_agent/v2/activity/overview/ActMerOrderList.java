/*
 * Lists one merchant's orders in a refreshing, paged list and lets the user narrow them with a
 * bottom filter popup. Filter values start as intent extras and are replaced by what the popup
 * confirms. Each load hands them all to MerOrderListPresenter.loadOrderPage, along with the
 * merchant, the agent and the paging state. The presenter returns results through setPageData and
 * opens the filter through showFilterWithData or showFilterWithoutData. Tapping an order row opens
 * ActTradeContent for that order's id.
 */
package com.taldalix.taldalix_agent.v2.activity.overview;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.modelv2.MerOderListDataEntity;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.adapter.MerOrderListAdapter;
import com.taldalix.taldalix_agent.v2.presenter.MerOrderListPresenter;
import com.taldalix.taldalix_agent.view.SelectInfoPopup;

import per.goweii.actionbarex.listener.OnRightTextClickListener;

import java.util.ArrayList;
import java.util.List;

import router.ActivityJumper;

import razerdp.basepopup.BasePopupWindow;

public class ActMerOrderList extends BaseRefreshActivity<MerOrderListPresenter> {

    /**
     * These six filters go to loadOrderPage as strings; only the first two seed the popup, and the
     * popup can change the first five.
     */
    private String filterFirst = "";
    private String filterSecond = "";
    private String merchantId = "";
    private String agentId = "";
    private String filterThird = "";
    private String filterFourth = "";
    private String filterFifth = "";
    private String filterSixth = "";
    /**
     * Rebuilt on every showFilterPopup call; the title-bar handler only creates it when it is
     * still null.
     */
    private SelectInfoPopup selectPopup;

    @Override
    public MerOrderListPresenter newP() {
        return new MerOrderListPresenter();
    }


    public void showFilterWithData(List statusList) {
        showFilterPopup(statusList);
    }

    public void showFilterWithoutData() {
        showFilterPopup(null);
    }

    /**
     * Replaces the whole list with data, expands every group row, and reports size plus newSize as
     * the total; for example 20 rows and newSize 10 report 30 to showNoMoreFooter.
     */
    public void setPageData(List data, int newSize) {
        int size = data.size();
        int total = size + newSize;
        adapter.setNewData(data);
        adapter.expandAll();
        showNoMoreFooter(total);
    }

    private void showFilterPopup(List statusList) {
        // The popup starts from the current filterFirst and filterSecond, and statusList may be
        // null when opened from the title bar.
        selectPopup = new SelectInfoPopup(ActMerOrderList.this, statusList, filterFirst, filterSecond);
        selectPopup.setPopupGravity(Gravity.BOTTOM);
        selectPopup.setAlignBackground(true);
        selectPopup.setOutSideDismiss(false);
        selectPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the back arrow that the title-bar click swapped for the close icon when
                // the popup opened.
                actionBar.getLeftImageView().setImageResource(R.mipmap.icon_back);
            }
        });
        selectPopup.setFilterConfirmListener(new SelectInfoPopup.FilterConfirmListener() {
            @Override
            public void onConfirm(String filterFirst, String filterSecond, String filterThird, String filterFourth, String filterFifth) {
                ActMerOrderList.this.filterFirst = filterFirst;
                ActMerOrderList.this.filterSecond = filterSecond;
                ActMerOrderList.this.filterThird = filterThird;
                ActMerOrderList.this.filterFourth = filterFourth;
                ActMerOrderList.this.filterFifth = filterFifth;
                // The popup's parameters shadow the fields, so the qualified names are needed to
                // store them; autoRefresh then reloads page data with the new filters.
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // getExtras is dereferenced directly, so this screen expects to be started with extras.
        merchantId = bundle.getString("merchantId");
        filterFirst = bundle.getString("BUNDLE_KEY1");
        filterSecond = bundle.getString("BUNDLE_KEY2");
        filterSixth = bundle.getString("BUNDLE_KEY3");

        // Direct-role users always query with an empty agentId, whatever the intent carries.
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) {
            agentId = "";
        } else {
            agentId = bundle.getString("agentId");
        }
        super.initData(savedInstanceState);
        initTitleBar();

        // Fetches the merchant's devices for the filter; this is separate from the order page
        // request that loadData makes.
        getP().loadAllDevices(merchantId);

        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.custom_divider);
        dividerItemDecoration.setDrawable(drawable);
        contentList.addItemDecoration(dividerItemDecoration);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes adapter data, which mixes group and order rows, so only
                // MerOderListDataEntity rows navigate.
                MultiItemEntity entity = (MultiItemEntity) ActMerOrderList.this.adapter.getData().get(position);
                if (entity instanceof MerOderListDataEntity) {
                    ActivityJumper.with(ActMerOrderList.this)
                            .to(ActTradeContent.class)
                            .putString("orderId", ((MerOderListDataEntity) entity).getOrderId())
                            .launch();
                }
            }
        });
    }

    @Override
    public void loadData() {
        // A fresh load or refresh clears the presenter's collected state first, while loading more
        // keeps it so the next page adds on.
        if (!isLoadingMore) {
            getP().clear();
        }
        getP().loadOrderPage(filterSixth, merchantId, agentId, filterThird, filterFifth, filterFirst, filterSecond, filterFourth, pageIndex, pageSize);

    }

    private void initTitleBar() {
        actionBar.getTitleTextView().setText("交易明细");
        actionBar.getRightTextView().setText("筛选");
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                // Creates the popup without a status list on the first tap if the presenter has
                // not built one yet.
                if (selectPopup == null) {
                    showFilterPopup(null);
                }
                // The same button both opens the popup, switching the left icon to close, and
                // otherwise calls disDialog while it is showing.
                if (!selectPopup.isShowing()) {
                    actionBar.getLeftImageView().setImageResource(R.mipmap.icon_closed);
                    selectPopup.showPopupWindow(actionBar);
                } else {
                    disDialog();
                }
            }
        });

    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MerOrderListAdapter(new ArrayList());
    }
}
