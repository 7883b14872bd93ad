/*
 * Lists a merchant's transaction orders page by page and lets the user filter them through a
 * bottom popup. initData reads the merchant and agent identifiers, sets up the action bar, asks
 * the presenter for the merchant's devices, and makes row taps open the order detail screen.
 * loadData and the popup's confirm callback both call loadOrders with the same stored filter
 * fields, so a filter stays in effect across later refreshes and page loads.
 */
package com.taldalix.taldalix_agent.activity.income;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.AllStoreAdapter;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.model.AllStoreEntity;
import com.taldalix.taldalix_agent.persenter.MerchantOrderPresenter;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.view.SelectInfoPopup;

import per.goweii.actionbarex.listener.OnRightTextClickListener;

import java.util.ArrayList;
import java.util.List;

import router.ActivityJumper;

import razerdp.basepopup.BasePopupWindow;

public class AllStoreActivity extends BaseRefreshActivity<MerchantOrderPresenter> {

    private SelectInfoPopup selectInfoPopup;

    /**
     * Filter values kept between loads. Each starts empty and all five are replaced together when
     * the popup is confirmed: field 1 holds the device serial, 2 the device type, 3 the status, 4
     * the business type and 5 the device name.
     */
    private String filterField1 = "";
    private String filterField2 = "";

    private String merchantId = "";
    private String agentId = "";
    private String filterField3 = "";
    private String filterField4 = "";
    private String filterField5 = "";
    @Override
    public MerchantOrderPresenter newP() {
        return new MerchantOrderPresenter();
    }

    /**
     * Builds a new popup on each call and replaces any earlier one, so the user picks from the
     * latest device list passed in. Outside taps do not dismiss it. The left icon switches to the
     * close icon when the popup opens, and any dismiss sets it back to the back arrow.
     */
    private void showFilterPopup(List deviceInfos) {
        selectInfoPopup = new SelectInfoPopup(this,deviceInfos);
        selectInfoPopup.setPopupGravity(Gravity.BOTTOM);
        selectInfoPopup.setAlignBackground(true);
        selectInfoPopup.setOutSideDismiss(false);

        selectInfoPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                actionBar.getLeftImageView().setImageResource(R.mipmap.icon_back);
            }
        });
        selectInfoPopup.setFilterConfirmListener(new SelectInfoPopup.FilterConfirmListener() {
            @Override
            public void onConfirm(String deviceSn, String deviceType, String deviceStatus, String bizType, String deviceName) {
                // Confirming restarts from page 1 with the presenter's data cleared, so rows from
                // the old filter are not mixed with the new ones. The loadOrders argument order is
                // status, name, serial, type, then business type.
                pageIndex = 1;//重置页码
                getP().clear();
                filterField1 = deviceSn;
                filterField2 = deviceType;
                filterField3 = deviceStatus;
                filterField4 = bizType;
                filterField5 = deviceName;
                getP().loadOrders(merchantId,agentId,filterField3,filterField5,filterField1,filterField2,filterField4,pageIndex,pageSize);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        merchantId = extras.getString("merchantId");
        if(UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT){
            //如果是直客
            agentId = "";
        }else{
            //如果是代理商
            agentId = extras.getString("agentId");
        }

        // The identifiers are assigned before super.initData runs; the inherited actionBar,
        // contentList and adapter are used only after that call.
        super.initData(savedInstanceState);
        setupActionBar();
        getP().loadDevicesByMerchant(merchantId);

        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.custom_divider));
        contentList.addItemDecoration(decoration);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllStoreEntity item = (AllStoreEntity) AllStoreActivity.this.adapter.getData().get(position);
                // Header rows open nothing. Any other row opens TradeContentAct and passes its
                // order id under the orderId key.
                if(!item.isHeader){
                    ActivityJumper.newIntent(AllStoreActivity.this)
                            .to(TradeContentAct.class)
                            .putString("orderId",item.getDataBean().getOrderId())
                            .launch();
                }
            }
        });
    }

    @Override
    public void loadData() {
        if(!isLoadingMore){//刷新的时候，要清空数据
            getP().clear();
            adapter.notifyDataSetChanged();
        }

        //加载数据
        getP().loadOrders(merchantId,agentId,filterField3,filterField5,filterField1,filterField2,filterField4,pageIndex,pageSize);

    }

    @Override
    public BaseQuickAdapter createAdapter() {
        List<AllStoreEntity> data = new ArrayList<>();
        return new AllStoreAdapter(data);
    }

    /**
     * Replaces the adapter's whole list with data instead of appending to it, then passes total to
     * showNoMoreFooter.
     */
    public void showStores(ArrayList data, int total) {
        adapter.setNewData(data);
        showNoMoreFooter(total);
    }

    public void showPopupWithList(List deviceInfos){
        showFilterPopup(deviceInfos);
    }
    /**
     * Builds the popup with an empty list so the filter button still has a popup to show.
     */
    public void showEmptyPopup() {
        List<String> list = new ArrayList<>();
        showFilterPopup(list);
    }

    private void setupActionBar() {
        actionBar.getTitleTextView().setText("交易明细");
        actionBar.getRightTextView().setText("筛选");
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                // A tap that comes before any device list has arrived creates an empty popup. Each
                // later tap toggles: a closed popup opens anchored to the action bar with the
                // close icon, and an open one goes to disDialog.
                if(selectInfoPopup == null){
                    showFilterPopup(new ArrayList<String>());
                }
                if(!selectInfoPopup.isShowing()){
                    actionBar.getLeftImageView().setImageResource(R.mipmap.icon_closed);
                    selectInfoPopup.showPopupWindow(actionBar);
                }else{
                    disDialog();
                }
            }
        });
    }
}
