/*
 * Shows a dashboard of merchant and order statistics for a chosen date range, and opens detail and
 * ranking screens when its entries are tapped. After bindUI finds the views and wires clicks,
 * initData adds tabs, attaches their listeners and then selects default tabs, and each selection
 * calls the presenter for one section. The presenter's results come back through
 * showNewMerchantCount, showOrderInfo and showSecondOrderInfo. Pull-to-refresh reloads all three
 * sections from the range state that the tab listeners last stored. disDialog ends the refresh
 * animation.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.mine.WebAct;
import com.taldalix.taldalix_agent.model.DirectOrderInfoBean;
import com.taldalix.taldalix_agent.utils.AmountFormatter;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.direct.ActDirectMerchant;
import com.taldalix.taldalix_agent.v2.activity.direct.ActDirectOrder;
import com.taldalix.taldalix_agent.v2.activity.direct.ActLostMerchant;
import com.taldalix.taldalix_agent.v2.activity.direct.ActMerchantAddSort;
import com.taldalix.taldalix_agent.v2.activity.direct.ActMerchantOrderSort;
import com.taldalix.taldalix_agent.v2.activity.direct.ActRealTimeSort;
import com.taldalix.taldalix_agent.v2.activity.direct.ActTeamOrder;
import com.taldalix.taldalix_agent.v2.presenter.DirectDataPresenter;

import app.ui.StatusBarHelper;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.actionbarex.listener.OnRightTextClickListener;

import java.util.Date;

import router.ActivityJumper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * Builds on XFragment with DirectDataPresenter, reached through getP(); the display methods below
 * are public so that presenter can push results into the views.
 */
public class FraDirectData extends XFragment<DirectDataPresenter> {
    
    private SimpleActionBar actionBar;
    private SmartRefreshLayout refreshLayout;
    private TextView newMerchantCountText;
    private TextView orderMoneyText;
    private TextView orderNumText;
    private TextView activeMerchantText;
    private TextView orderMoneyText2;
    private TextView orderNumText2;
    private TextView activeMerchantText2;
    private TabLayout dateRangeTabs;
    private TabLayout orderRangeTabs;
    private TabLayout orderRangeTabs2;
    /**
     * This and orderBdmSortText are looked up by the same ids as merchantBdmSortView and
     * orderBdmSortView, so each pair refers to one view: one field is used for visibility, the
     * other for clicks.
     */
    private TextView merchantBdmSortText;
    private TextView orderBdmSortText;
    
    private LinearLayout orderMoneyLayout;
    private LinearLayout activeMerchantLayout;
    /**
     * Alternate amount row for the first order section; it is shown instead of orderMoneyLayout
     * and activeMerchantLayout when a week or month tab is selected.
     */
    private LinearLayout orderMoneyCopyLayout;
    private TextView orderMoneyCopyText;
    
    private LinearLayout orderMoneyLayout2;
    private LinearLayout activeMerchantLayout2;
    /**
     * Same role as orderMoneyCopyLayout, for the second order section.
     */
    private LinearLayout orderMoneyCopyLayout2;
    private TextView orderMoneyCopyText2;
    private View merchantDetailView;
    private View dealDetailView;
    private View teamAllView;
    private View warnView;
    private View sortView;
    private View merchantBdSortView;
    private View merchantBdmSortView;
    private View orderBdSortView;
    private View orderBdmSortView;
    
    /**
     * Tab titles are in index order, and each tab listener maps a tab position to a RANGE_
     * constant by that order, so reordering an array means changing the matching switch too.
     */
    private String[] dateRangeTitles = new String[]{"今日", "昨日", "本周", "上周", "本月", "上月"};
    private String[] orderRangeTitles = new String[]{"今日", "本周", "本月"};
    private String[] orderRangeTitles2 = new String[]{"昨日", "上周", "上月"};
    
    /**
     * Two-element start/end array from getDateRange. It stays null until the first dateRangeTabs
     * selection, and loadData sends whatever is stored here.
     */
    private String[] dateRange;
    /**
     * Holds a RANGE_ constant for the first order section; it defaults to 0 (RANGE_TODAY) until a
     * tab listener sets it.
     */
    private int orderTypeFirst;
    /**
     * Holds a RANGE_ constant for the second order section; its default of 0 is RANGE_TODAY, which
     * none of the second section's tabs produce, so the initial tab selection in initData is
     * needed to give it a real value.
     */
    private int orderTypeSecond;
    
    /**
     * Range codes used both as getDateRange input and as the order type sent to the presenter; the
     * date tabs use positions 0..5 in this same order.
     */
    public final int RANGE_TODAY = 0;
    public final int RANGE_YESTERDAY = 1;
    public final int RANGE_THIS_WEEK = 2;
    public final int RANGE_LAST_WEEK = 3;
    public final int RANGE_THIS_MONTH = 4;
    public final int RANGE_LAST_MONTH = 5;
    
    /**
     * Reloads all three sections with the current stored ranges; called only by pull-to-refresh.
     * It depends on the tab listeners having run at least once, which the tab selections at the
     * end of initData ensure.
     */
    private void loadData() {
        getP().loadMerchantTotal(dateRange);
        getP().loadRankedOrderAlt(orderTypeFirst);
        getP().loadRankedOrder(orderTypeSecond);
    }
    
    private void setupTabs(TabLayout tabs, String[] titles) {
        for (String title : titles) {
            tabs.addTab(tabs.newTab().setText(title));
        }
    }
    
    /**
     * Dispatches every click wired in bindUI by view id; an id with no case does nothing. The four
     * ranking entries share two target screens and differ only in the DIRECT_AGENT_KEY extra,
     * TYPE_BD or TYPE_BDM.
     */
    private void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.ll_merchant_detail:
                ActivityUtils.startActivity(ActDirectMerchant.class);
                break;
            case R.id.ll_deal_detail:
                ActivityUtils.startActivity(ActDirectOrder.class);
                break;
            case R.id.tv_team_all:
                ActivityUtils.startActivity(ActTeamOrder.class);
                break;
            case R.id.tv_warn:
                ActivityUtils.startActivity(ActLostMerchant.class);
                break;
            case R.id.tv_sort:
                ActivityUtils.startActivity(ActRealTimeSort.class);
                break;
            case R.id.tv_merchant_bd_sort:
                ActivityJumper.from(context)
                        .putExtra("DIRECT_AGENT_KEY", "TYPE_BD")
                        .target(ActMerchantAddSort.class)
                        .start();
                break;
            case R.id.tv_merchant_bdm_sort:
                ActivityJumper.from(context)
                        .putExtra("DIRECT_AGENT_KEY", "TYPE_BDM")
                        .target(ActMerchantAddSort.class)
                        .start();
                break;
            case R.id.tv_order_bd_sort:
                ActivityJumper.from(context)
                        .putExtra("DIRECT_AGENT_KEY", "TYPE_BD")
                        .target(ActMerchantOrderSort.class)
                        .start();
                break;
            case R.id.tv_order_bdm_sort:
                ActivityJumper.from(context)
                        .putExtra("DIRECT_AGENT_KEY", "TYPE_BDM")
                        .target(ActMerchantOrderSort.class)
                        .start();
                break;
        }
    }
    
    // Start and end date (yyyy-MM-dd) of the given range type
    public String[] getDateRange(int dateType) {
        Date startDate = new Date();
        Date endDate = new Date();
        
        switch (dateType) {
            // Today needs no adjustment, so it returns at once with the same date twice.
            case RANGE_TODAY:
                return new String[]{
                        DateUtils.format2(startDate, "yyyy-MM-dd"),
                        DateUtils.format2(endDate, "yyyy-MM-dd")
                };
            case RANGE_YESTERDAY:
                startDate = DateUtils.subtractDays(startDate, 1);
                endDate = DateUtils.subtractDays(endDate, 1);
                break;
            case RANGE_THIS_WEEK:
                startDate = DateUtils.getMondayOfWeek(startDate);
                endDate = DateUtils.getSundayOfWeek(endDate);
                break;
            case RANGE_LAST_WEEK:
                startDate = DateUtils.getLastWeekStart(startDate);
                endDate = DateUtils.getLastWeekSunday(endDate);
                break;
            case RANGE_THIS_MONTH:
                startDate = DateUtils.getMonthStart(startDate);
                endDate = DateUtils.getMonthEnd(endDate);
                break;
            case RANGE_LAST_MONTH:
                startDate = DateUtils.getFirstDayOfLastMonth(startDate);
                endDate = DateUtils.getLastDayOfLastMonth(endDate);
                break;
            // Any code outside 0..5 throws, so callers must pass one of the RANGE_ constants.
            default:
                throw new IllegalStateException(
                        "Unexpected value: " + dateType);
        }
        return new String[]{
                DateUtils.format2(startDate, "yyyy-MM-dd"),
                DateUtils.format2(endDate, "yyyy-MM-dd")
        };
    }
    
    @Override
    public DirectDataPresenter newP() {
        return new DirectDataPresenter();
    }
    
    /**
     * Writes the total amount to both the normal and the copy text, because the tab listener
     * decides which of their layouts is visible; the string concatenation gives the same text as
     * String.valueOf does in showOrderInfo.
     */
    public void showSecondOrderInfo(DirectOrderInfoBean orderInfoBean) {
        orderMoneyText2.setText(AmountFormatter.format(orderInfoBean.getTotalAmount() + ""));
        orderMoneyCopyText2.setText(AmountFormatter.format(orderInfoBean.getTotalAmount() + ""));
        orderNumText2.setText(String.valueOf(orderInfoBean.getTotalCount()));
        activeMerchantText2.setText(String.valueOf(orderInfoBean.getActivtyMerchant()));
    }
    
    /**
     * Fills the first order section, again setting both amount views so either visible layout is
     * current.
     */
    public void showOrderInfo(DirectOrderInfoBean orderInfoBean) {
        orderMoneyText.setText(AmountFormatter.format(String.valueOf(orderInfoBean.getTotalAmount())));
        orderMoneyCopyText.setText(AmountFormatter.format(String.valueOf(orderInfoBean.getTotalAmount())));
        orderNumText.setText(String.valueOf(orderInfoBean.getTotalCount()));
        activeMerchantText.setText(String.valueOf(orderInfoBean.getActivtyMerchant()));
    }
    
    public void showNewMerchantCount(int count) {
        newMerchantCountText.setText(String.valueOf(count));
    }
    
    /**
     * Called before initData by the base fragment flow; every view initData and the listeners
     * touch must be found here, or they would hit a null field.
     */
    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        refreshLayout = rootView.findViewById(R.id.srl_refresh);
        newMerchantCountText = rootView.findViewById(R.id.tv_new_merchant);
        orderMoneyText = rootView.findViewById(R.id.tv_order_money);
        orderNumText = rootView.findViewById(R.id.tv_order_num);
        activeMerchantText = rootView.findViewById(R.id.tv_active_merchant);
        orderMoneyText2 = rootView.findViewById(R.id.tv_order_money2);
        orderNumText2 = rootView.findViewById(R.id.tv_order_num2);
        activeMerchantText2 = rootView.findViewById(R.id.tv_active_merchant2);
        dateRangeTabs = rootView.findViewById(R.id.tab_add_merchant);
        orderRangeTabs = rootView.findViewById(R.id.tab_order);
        orderRangeTabs2 = rootView.findViewById(R.id.tab_order2);
        merchantBdmSortText = rootView.findViewById(R.id.tv_merchant_bdm_sort);
        orderBdmSortText = rootView.findViewById(R.id.tv_order_bdm_sort);
        orderMoneyLayout = rootView.findViewById(R.id.ll_order_money);
        activeMerchantLayout = rootView.findViewById(R.id.ll_active_merchant);
        orderMoneyCopyLayout = rootView.findViewById(R.id.ll_order_money_copy);
        orderMoneyCopyText = rootView.findViewById(R.id.tv_order_money_copy);
        
        orderMoneyLayout2 = rootView.findViewById(R.id.ll_order_money2);
        activeMerchantLayout2 = rootView.findViewById(R.id.ll_active_merchant2);
        orderMoneyCopyLayout2 = rootView.findViewById(R.id.ll_order_money_copy2);
        orderMoneyCopyText2 = rootView.findViewById(R.id.tv_order_money_copy2);
    
        merchantDetailView = rootView.findViewById(R.id.ll_merchant_detail);
        dealDetailView = rootView.findViewById(R.id.ll_deal_detail);
        teamAllView = rootView.findViewById(R.id.tv_team_all);
        warnView = rootView.findViewById(R.id.tv_warn);
        sortView = rootView.findViewById(R.id.tv_sort);
        merchantBdSortView = rootView.findViewById(R.id.tv_merchant_bd_sort);
        merchantBdmSortView = rootView.findViewById(R.id.tv_merchant_bdm_sort);
        orderBdSortView = rootView.findViewById(R.id.tv_order_bd_sort);
        orderBdmSortView = rootView.findViewById(R.id.tv_order_bdm_sort);
        
        // All nine clickable entries share the one onItemClick handler, which tells them apart by
        // id.
        merchantDetailView.setOnClickListener(v -> onItemClick(v));
        dealDetailView.setOnClickListener(v -> onItemClick(v));
        teamAllView.setOnClickListener(v -> onItemClick(v));
        warnView.setOnClickListener(v -> onItemClick(v));
        sortView.setOnClickListener(v -> onItemClick(v));
        merchantBdSortView.setOnClickListener(v -> onItemClick(v));
        merchantBdmSortView.setOnClickListener(v -> onItemClick(v));
        orderBdSortView.setOnClickListener(v -> onItemClick(v));
        orderBdmSortView.setOnClickListener(v -> onItemClick(v));
    }
    
    /**
     * Whenever the loading dialog is dismissed, the pull-to-refresh animation is also stopped, so
     * a refresh started by the user ends together with the load.
     */
    @Override
    public void disDialog() {
        super.disDialog();
        refreshLayout.finishRefresh();
    }
    
    @Override
    public void initData(Bundle savedInstanceState) {
        // The back image finishes the host activity rather than popping the fragment.
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                context.finish();
            }
        });
        // Opens WebAct with a fixed page address and title passed as url and name extras.
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                ActivityJumper.from(context)
                        .putExtra("url", "http://c.merchant-portal.example/merchant-level-agreement.html")
                        .putExtra("name", "商户等级说明")
                        .target(WebAct.class)
                        .start();
            }
        });
        // Tabs are added before any listener is attached. TabLayout selects the first tab added to
        // an empty layout without firing these listeners, so no load happens at this point.
        setupTabs(dateRangeTabs, dateRangeTitles);
        setupTabs(orderRangeTabs, orderRangeTitles);
        setupTabs(orderRangeTabs2, orderRangeTitles2);
        dateRangeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            
            }
        
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Positions match dateRangeTitles order. An unknown position leaves dateRange
                // unchanged but still reloads with it.
                switch (position) {
                    case 0:
                        dateRange = getDateRange(RANGE_TODAY);
                        break;
                    case 1:
                        dateRange = getDateRange(RANGE_YESTERDAY);
                        break;
                    case 2:
                        dateRange = getDateRange(RANGE_THIS_WEEK);
                        break;
                    case 3:
                        dateRange = getDateRange(RANGE_LAST_WEEK);
                        break;
                    case 4:
                        dateRange = getDateRange(RANGE_THIS_MONTH);
                        break;
                    case 5:
                        dateRange = getDateRange(RANGE_LAST_MONTH);
                        break;
                }
                // Only the merchant total is reloaded; the two order sections keep their own
                // ranges.
                getP().loadMerchantTotal(dateRange);
            }
        
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            
            }
        });
        orderRangeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            
            }
        
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Today shows the full row with active merchants, while week and month swap in the
                // copy layout that holds only the amount, both still filled by showOrderInfo.
                switch (position) {
                    case 0:
                        orderTypeFirst = RANGE_TODAY;
                        activeMerchantLayout.setVisibility(View.VISIBLE);
                        orderMoneyLayout.setVisibility(View.VISIBLE);
                        orderMoneyCopyLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        orderTypeFirst = RANGE_THIS_WEEK;
                        activeMerchantLayout.setVisibility(View.GONE);
                        orderMoneyLayout.setVisibility(View.GONE);
                        orderMoneyCopyLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        orderTypeFirst = RANGE_THIS_MONTH;
                        activeMerchantLayout.setVisibility(View.GONE);
                        orderMoneyLayout.setVisibility(View.GONE);
                        orderMoneyCopyLayout.setVisibility(View.VISIBLE);
                        break;
                }
                getP().loadRankedOrderAlt(orderTypeFirst);
            }
        
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            
            }
        });
        // Mirrors the first order listener for past periods: yesterday shows the full row, and
        // last week or last month show only the copy amount row.
        orderRangeTabs2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            
            }
        
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        orderTypeSecond = RANGE_YESTERDAY;
                        activeMerchantLayout2.setVisibility(View.VISIBLE);
                        orderMoneyLayout2.setVisibility(View.VISIBLE);
                        orderMoneyCopyLayout2.setVisibility(View.GONE);
                        break;
                    case 1:
                        orderTypeSecond = RANGE_LAST_WEEK;
                        activeMerchantLayout2.setVisibility(View.GONE);
                        orderMoneyLayout2.setVisibility(View.GONE);
                        orderMoneyCopyLayout2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        orderTypeSecond = RANGE_LAST_MONTH;
                        activeMerchantLayout2.setVisibility(View.GONE);
                        orderMoneyLayout2.setVisibility(View.GONE);
                        orderMoneyCopyLayout2.setVisibility(View.VISIBLE);
                        break;
                }
                getP().loadRankedOrder(orderTypeSecond);
            }
        
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            
            }
        });
        // The listener's refreshLayout parameter shadows the field; loadData ignores it, and the
        // spinner is stopped later in disDialog.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // Only users of level 1 see the TYPE_BDM ranking entries; their click handlers stay wired,
        // but hidden views cannot be tapped.
        if (UserSession.getUser().getLevel() == 1) {
            merchantBdmSortText.setVisibility(View.VISIBLE);
            orderBdmSortText.setVisibility(View.VISIBLE);
        } else {
            merchantBdmSortText.setVisibility(View.GONE);
            orderBdmSortText.setVisibility(View.GONE);
        }
        // Selecting a tab other than the auto-selected first one fires onTabSelected, which stores
        // the range and triggers the first load of each section. The defaults are this week for
        // merchants, this week for the first order section and last week for the second.
        dateRangeTabs.getTabAt(2).select();
        orderRangeTabs.getTabAt(1).select();
        orderRangeTabs2.getTabAt(1).select();
    }
    
    /**
     * The status bar is set to transparent before super.onViewCreated runs the base fragment's
     * setup.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        StatusBarHelper.applyStatusBar(getActivity(), true, android.R.color.transparent);
        super.onViewCreated(view, savedInstanceState);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_direct_data;
    }
    
}
