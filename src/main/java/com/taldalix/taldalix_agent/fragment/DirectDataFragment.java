/*
 * Shows a direct-agent dashboard with three independent sections: the new-merchant count for one
 * of six periods, order totals for a current period, and order totals for a previous period. Each
 * section has its own TabLayout, and selecting a tab stores that section's period in a field and
 * asks the presenter to load it. The public show methods write the loaded results into the views.
 * Pull-to-refresh calls reloadData, which repeats all three loads using the stored periods, and
 * disDialog stops the refresh indicator. initData depends on the views bound in bindUI, and the
 * tab selections at its end trigger the first loads.
 */
package com.taldalix.taldalix_agent.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.StatusBarHelper;

import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.direct.DirectMerchantAct;
import com.taldalix.taldalix_agent.activity.direct.DirectOrderAct;
import com.taldalix.taldalix_agent.activity.direct.LostMerchantActivity;
import com.taldalix.taldalix_agent.activity.direct.MerchantAddSortActivity;
import com.taldalix.taldalix_agent.activity.direct.MerchantOrderSortActivity;
import com.taldalix.taldalix_agent.activity.direct.RealTimeSortActivity;
import com.taldalix.taldalix_agent.activity.direct.TeamOrderActivity;
import com.taldalix.taldalix_agent.activity.mine.WebAct;
import com.taldalix.taldalix_agent.model.DirectOrderInfoBean;
import com.taldalix.taldalix_agent.persenter.DirectDataPresenter;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.utils.AmountFormatter;
import com.taldalix.taldalix_agent.utils.DateUtils;

import per.goweii.actionbarex.listener.OnRightTextClickListener;

import java.util.Date;

import router.ActivityJumper;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import per.goweii.actionbarex.SimpleActionBar;

public class DirectDataFragment extends XFragment<DirectDataPresenter> {

    private SimpleActionBar actionBar;
    private SmartRefreshLayout refreshLayout;

    private TextView newMerchantText;
    private TextView orderMoneyText;
    private TextView orderNumText;
    private TextView activeMerchantText;

    // previous period orders
    private TextView orderMoneyText2;
    private TextView orderNumText2;
    private TextView activeMerchantText2;

    private TabLayout addMerchantTab;
    private TabLayout orderTab;
    private TabLayout orderTab2;

    private TextView merchantBdmSortText;
    private TextView orderBdmSortText;

    private LinearLayout orderMoneyLayout;
    private LinearLayout activeMerchantLayout;
    private LinearLayout orderMoneyCopyLayout;
    private TextView orderMoneyCopyText;

    private LinearLayout orderMoneyLayout2;
    private LinearLayout activeMerchantLayout2;
    private LinearLayout orderMoneyCopyLayout2;
    private TextView orderMoneyCopyText2;

    /**
     * The order of these labels must match the index constants below, because addMerchantTab
     * positions and getDateRange cases both use the same 0 to 5 numbering.
     */
    private String[] allPeriods = new String[]{"今日", "昨日", "本周", "上周", "本月", "上月"};
    /**
     * orderTab positions 0, 1 and 2 map to the even indices 0, 2 and 4 of allPeriods. orderTab2
     * positions map to the odd indices 1, 3 and 5.
     */
    private String[] currentPeriods = new String[]{"今日", "本周", "本月"};
    private String[] previousPeriods = new String[]{"昨日", "上周", "上月"};
    /**
     * These are final fields initialized with constants, which makes them compile-time constants,
     * so the switches can use them as case labels.
     */
    public final int todayIndex = 0;
    public final int yesterdayIndex = 1;
    public final int thisWeekIndex = 2;
    public final int lastWeekIndex = 3;
    public final int thisMonthIndex = 4;
    public final int lastMonthIndex = 5;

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
     * Holds the allPeriods index of the current-period order tab, which is 0, 2 or 4; reloadData
     * reuses it.
     */
    private int orderPeriod;
    /**
     * Holds the allPeriods index of the previous-period order tab, which is 1, 3 or 5; reloadData
     * reuses it.
     */
    private int lastPeriod;
    /**
     * Holds the start and end dates as "yyyy-MM-dd" strings, built by getDateRange for the
     * selected addMerchantTab period; it stays null until a tab in that section is selected.
     */
    private String[] dateRange;

    @Override
    public DirectDataPresenter newP() {
        return new DirectDataPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_direct_data;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        refreshLayout = rootView.findViewById(R.id.srl_refresh);

        newMerchantText = rootView.findViewById(R.id.tv_new_merchant);
        orderMoneyText = rootView.findViewById(R.id.tv_order_money);
        orderNumText = rootView.findViewById(R.id.tv_order_num);
        activeMerchantText = rootView.findViewById(R.id.tv_active_merchant);

        orderMoneyText2 = rootView.findViewById(R.id.tv_order_money2);
        orderNumText2 = rootView.findViewById(R.id.tv_order_num2);
        activeMerchantText2 = rootView.findViewById(R.id.tv_active_merchant2);

        addMerchantTab = rootView.findViewById(R.id.tab_add_merchant);
        orderTab = rootView.findViewById(R.id.tab_order);
        orderTab2 = rootView.findViewById(R.id.tab_order2);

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
        // This looks up the same id as merchantBdmSortText, so it is the same view; the level
        // check in initData therefore also shows or hides this clickable entry.
        merchantBdmSortView = rootView.findViewById(R.id.tv_merchant_bdm_sort);
        orderBdSortView = rootView.findViewById(R.id.tv_order_bd_sort);
        orderBdmSortView = rootView.findViewById(R.id.tv_order_bdm_sort);

        // All nine entry views share onEntryClick, which dispatches on the clicked view's id.
        merchantDetailView.setOnClickListener(this::onEntryClick);
        dealDetailView.setOnClickListener(this::onEntryClick);
        teamAllView.setOnClickListener(this::onEntryClick);
        warnView.setOnClickListener(this::onEntryClick);
        sortView.setOnClickListener(this::onEntryClick);
        merchantBdSortView.setOnClickListener(this::onEntryClick);
        merchantBdmSortView.setOnClickListener(this::onEntryClick);
        orderBdSortView.setOnClickListener(this::onEntryClick);
        orderBdmSortView.setOnClickListener(this::onEntryClick);
    }

    /**
     * Finishing the refresh here stops the pull-to-refresh indicator whenever the base class
     * dismisses its loading dialog.
     */
    @Override
    public void disDialog() {
        super.disDialog();
        refreshLayout.finishRefresh();
    }

    private void onEntryClick(View v) {
        // A click from an id not listed below falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.ll_merchant_detail:
                ActivityUtils.startActivity(DirectMerchantAct.class);
                break;
            case R.id.ll_deal_detail:
                ActivityUtils.startActivity(DirectOrderAct.class);
                break;
            case R.id.tv_team_all:
                ActivityUtils.startActivity(TeamOrderActivity.class);
                break;
            case R.id.tv_warn:
                ActivityUtils.startActivity(LostMerchantActivity.class);
                break;
            case R.id.tv_sort:
                ActivityUtils.startActivity(RealTimeSortActivity.class);
                break;
            case R.id.tv_merchant_bd_sort:
                // The BD and BDM sort entries open the same activity and differ only in the
                // DIRECT_AGENT_KEY extra, which is "TYPE_BD" or "TYPE_BDM".
                ActivityJumper.from(context)
                        .put("DIRECT_AGENT_KEY", "TYPE_BD")
                        .to(MerchantAddSortActivity.class)
                        .start();
                break;
            case R.id.tv_merchant_bdm_sort:
                ActivityJumper.from(context)
                        .put("DIRECT_AGENT_KEY", "TYPE_BDM")
                        .to(MerchantAddSortActivity.class)
                        .start();
                break;
            // Same pattern as the merchant sort entries, but it opens the order sort activity.
            case R.id.tv_order_bd_sort:
                ActivityJumper.from(context)
                        .put("DIRECT_AGENT_KEY", "TYPE_BD")
                        .to(MerchantOrderSortActivity.class)
                        .start();
                break;
            case R.id.tv_order_bdm_sort:
                ActivityJumper.from(context)
                        .put("DIRECT_AGENT_KEY", "TYPE_BDM")
                        .to(MerchantOrderSortActivity.class)
                        .start();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The status bar is styled before the base class handles view creation, using a
        // transparent color.
        StatusBarHelper.applyStatusBar(getActivity(), true, android.R.color.transparent);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The action bar's right-hand text opens WebAct with a fixed page URL and a title passed
        // as extras.
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                ActivityJumper.from(context)
                        .put("url", "http://c.partner-portal.example/merchant-level-agreement.html")
                        .put("name", "商户等级说明")
                        .to(WebAct.class)
                        .start();
            }
        });

        // Tabs are added before any listener is registered. TabLayout automatically selects the
        // first tab added to an empty layout, so building the tabs fires no loads.
        addTabs(addMerchantTab, allPeriods);
        addTabs(orderTab, currentPeriods);
        addTabs(orderTab2, previousPeriods);

        addMerchantTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case passes its own position to getDateRange. A position outside 0 to 5
                // leaves dateRange unchanged but still triggers a load.
                switch (tab.getPosition()) {
                    case todayIndex:
                        dateRange = getDateRange(todayIndex);
                        break;
                    case yesterdayIndex:
                        dateRange = getDateRange(yesterdayIndex);
                        break;
                    case thisWeekIndex:
                        dateRange = getDateRange(thisWeekIndex);
                        break;
                    case lastWeekIndex:
                        dateRange = getDateRange(lastWeekIndex);
                        break;
                    case thisMonthIndex:
                        dateRange = getDateRange(thisMonthIndex);
                        break;
                    case lastMonthIndex:
                        dateRange = getDateRange(lastMonthIndex);
                        break;
                }
                getP().loadNewMerchantTotal(dateRange);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        orderTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is today: it shows the active-merchant and order-amount rows and
                // hides the copy row. Week and month hide those two rows and show only the copy
                // row. An unexpected position keeps the previous orderPeriod.
                switch (tab.getPosition()) {
                    case 0:
                        orderPeriod = 0;
                        activeMerchantLayout.setVisibility(View.VISIBLE);
                        orderMoneyLayout.setVisibility(View.VISIBLE);
                        orderMoneyCopyLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        orderPeriod = 2;
                        activeMerchantLayout.setVisibility(View.GONE);
                        orderMoneyLayout.setVisibility(View.GONE);
                        orderMoneyCopyLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        orderPeriod = 4;
                        activeMerchantLayout.setVisibility(View.GONE);
                        orderMoneyLayout.setVisibility(View.GONE);
                        orderMoneyCopyLayout.setVisibility(View.VISIBLE);
                        break;
                }
                // The orderPeriod sent here is the allPeriods index, not the tab position. For
                // example, tab 1 sends 2.
                getP().loadRankedOrderInfo(orderPeriod);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        orderTab2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Mirrors orderTab but uses the previous periods. Position 0 is yesterday, with
                // the full rows; positions 1 and 2 map to indices 3 and 5 with only the copy row
                // shown.
                switch (tab.getPosition()) {
                    case 0:
                        lastPeriod = 1;
                        activeMerchantLayout2.setVisibility(View.VISIBLE);
                        orderMoneyLayout2.setVisibility(View.VISIBLE);
                        orderMoneyCopyLayout2.setVisibility(View.GONE);
                        break;
                    case 1:
                        lastPeriod = 3;
                        activeMerchantLayout2.setVisibility(View.GONE);
                        orderMoneyLayout2.setVisibility(View.GONE);
                        orderMoneyCopyLayout2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        lastPeriod = 5;
                        activeMerchantLayout2.setVisibility(View.GONE);
                        orderMoneyLayout2.setVisibility(View.GONE);
                        orderMoneyCopyLayout2.setVisibility(View.VISIBLE);
                        break;
                }
                getP().loadOrderInfo(lastPeriod);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        // The callback parameter hides the refreshLayout field. reloadData does not need it
        // because the stored periods drive all three loads.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                reloadData();
            }
        });

        // Only level 1 users see the BDM sort entries. Any other level hides both of them,
        // including their click targets.
        if (UserSession.getUser().getLevel() == 1) {
            merchantBdmSortText.setVisibility(View.VISIBLE);
            orderBdmSortText.setVisibility(View.VISIBLE);
        } else {
            merchantBdmSortText.setVisibility(View.GONE);
            orderBdmSortText.setVisibility(View.GONE);
        }

        // These selections fire the listeners and so perform the initial loads. addMerchantTab
        // moves from tab 0 to index 2 (this week). Each order tab moves from tab 0 to length minus
        // 2, which is tab 1 (this week and last week). Selecting a tab that is already selected
        // would call the empty onTabReselected instead and load nothing.
        addMerchantTab.getTabAt(thisWeekIndex).select();
        // With three current periods, 3 minus 2 gives tab 1, so orderPeriod becomes 2.
        orderTab.getTabAt(currentPeriods.length - 2).select();
        orderTab2.getTabAt(previousPeriods.length - 2).select();
    }

    /**
     * Writes the loaded new-merchant count as plain text.
     */
    public void showNewMerchantCount(int newMerchant) {
        newMerchantText.setText(String.valueOf(newMerchant));
    }

    public void showFirstSummary(DirectOrderInfoBean s) {
        // The same formatted amount goes to both the normal row and the copy row, so whichever row
        // the selected tab shows has the current value.
        orderMoneyText.setText(AmountFormatter.format(String.valueOf(s.getTotalAmount())));
        orderMoneyCopyText.setText(AmountFormatter.format(String.valueOf(s.getTotalAmount())));
        orderNumText.setText(String.valueOf(s.getTotalCount()));
        // The active-merchant row is visible only for the today tab, but it is still updated for
        // every period.
        activeMerchantText.setText(String.valueOf(s.getActivtyMerchant()));
    }

    public void showSecondSummary(DirectOrderInfoBean s) {
        // Concatenating with an empty string produces the same text as String.valueOf in
        // showFirstSummary, so both summaries format their amounts identically.
        orderMoneyText2.setText(AmountFormatter.format(s.getTotalAmount() + ""));
        orderMoneyCopyText2.setText(AmountFormatter.format(s.getTotalAmount() + ""));
        orderNumText2.setText(String.valueOf(s.getTotalCount()));
        activeMerchantText2.setText(String.valueOf(s.getActivtyMerchant()));
    }

    /**
     * Tabs are appended in array order, so tab position i shows tabNames[i]. The selection
     * listeners depend on this correspondence.
     */
    private void addTabs(TabLayout tabLayout, String[] tabNames) {
        for (int i = 0; i < tabNames.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabNames[i]));
        }
    }

    /**
     * Repeats all three loads with the last stored selections, without reading the tabs again.
     */
    private void reloadData() {
        getP().loadNewMerchantTotal(dateRange);
        getP().loadRankedOrderInfo(orderPeriod);
        getP().loadOrderInfo(lastPeriod);
    }

    /**
     *  0.今日 1.昨日 2.本周   3.上周  4.本月  5.上月
     */
    public String[] getDateRange(int index) {
        // Both dates start as the current moment, so the today case returns today's date twice.
        // For yesterday, both dates move back one day, giving a single-day range. Every other case
        // moves each end with its own DateUtils helper to the bounds of the week or month.
        Date startDate = new Date();
        Date endDate = new Date();
        switch(index) {
            case todayIndex:
                break;
            case yesterdayIndex:
                startDate = DateUtils.subtractDays(startDate, 1);
                endDate = DateUtils.subtractDays(endDate, 1);
                break;
            case thisWeekIndex:
                startDate = DateUtils.getMondayOfWeek(startDate);
                endDate = DateUtils.getSundayOfWeek(endDate);
                break;
            case lastWeekIndex:
                startDate = DateUtils.getLastWeekStart(startDate);
                endDate = DateUtils.getLastWeekSunday(endDate);
                break;
            case thisMonthIndex:
                startDate = DateUtils.getMonthStart(startDate);
                endDate = DateUtils.getMonthEnd(endDate);
                break;
            case lastMonthIndex:
                startDate = DateUtils.getFirstDayOfLastMonth(startDate);
                endDate = DateUtils.getLastDayOfLastMonth(endDate);
                break;
            // Any index outside 0 to 5 throws instead of returning a range.
            default:
                throw new IllegalStateException("Unexpected value: " + index);
        }

        // Formatting as "yyyy-MM-dd" drops the time of day, so each range is a pair of calendar
        // dates.
        return new String[]{DateUtils.format2(startDate, "yyyy-MM-dd"), DateUtils.format2(endDate, "yyyy-MM-dd")};
    }
}
