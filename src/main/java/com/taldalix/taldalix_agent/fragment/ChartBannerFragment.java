/*
 * Shows one page of an agent's overview figures: transaction amounts, active merchants and new
 * merchants, each for a day, a week and a month. The page mode comes from the "param1" argument:
 * mode 0 shows the current periods and mode 1 the previous ones. onCreate reads the mode before
 * anything else uses it and registers the fragment with the default EventBus. Each posted
 * AgentOverviewBean then fills the value views on the main thread. In mode 1, initData also
 * replaces the caption texts with previous-period wording, so the same layout serves both pages.
 */
package com.taldalix.taldalix_agent.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.AgentOverviewBean;
import com.taldalix.taldalix_agent.persenter.BlankPresenter;
import com.taldalix.taldalix_agent.utils.AmountFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChartBannerFragment extends XFragment<BlankPresenter> {

    /**
     * Page mode read in onCreate: 0 selects the current-period getters and 1 the previous-period
     * ("Yes") getters. Any other value leaves the labels and values untouched.
     */
    private int type = 0;
    /**
     * Caption views (hint*) and value views for the three periods, all looked up in bindUI from
     * fragment_chart_banner.
     */
    TextView hintMoneyToday, hintMoneyWeek, hintMoneyMonth, hintMerchantToday, hintMerchantWeek,
            hintMerchantMonth, merchantTodayAdd, hintMerchantTodayAdd, merchantWeekAdd, hintMerchantWeekAdd,
            merchantMonthAdd, hintMerchantMonthAdd, moneyToday, moneyWeek, moneyMonth, merchantToday,
            merchantWeek, merchantMonth;

    public ChartBannerFragment() {
    }


    /**
     * Stores the mode under "param1", the key onCreate reads back, so the mode survives the
     * fragment being re-created from its arguments.
     */
    public static ChartBannerFragment newInstance(int type) {
        ChartBannerFragment fragment = new ChartBannerFragment();
        Bundle args = new Bundle();
        args.putInt("param1", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindUI(View rootView) {
        hintMoneyToday = rootView.findViewById(R.id.tv_hint_money_today);
        hintMoneyWeek = rootView.findViewById(R.id.tv_hint_money_weak);
        hintMoneyMonth = rootView.findViewById(R.id.tv_hint_money_mouth);
        hintMerchantToday = rootView.findViewById(R.id.tv_hint_merchant_today);
        hintMerchantWeek = rootView.findViewById(R.id.tv_hint_merchant_weak);
        hintMerchantMonth = rootView.findViewById(R.id.tv_hint_merchant_mouth);
        merchantTodayAdd = rootView.findViewById(R.id.tv_merchant_today_add);
        hintMerchantTodayAdd = rootView.findViewById(R.id.tv_hint_merchant_today_add);
        merchantWeekAdd = rootView.findViewById(R.id.tv_merchant_weak_add);
        hintMerchantWeekAdd = rootView.findViewById(R.id.tv_hint_merchant_weak_add);
        merchantMonthAdd = rootView.findViewById(R.id.tv_merchant_mouth_add);
        hintMerchantMonthAdd = rootView.findViewById(R.id.tv_hint_merchant_mouth_add);
        moneyToday = rootView.findViewById(R.id.tv_money_today);
        moneyWeek = rootView.findViewById(R.id.tv_money_weak);
        moneyMonth = rootView.findViewById(R.id.tv_money_mouth);
        merchantToday = rootView.findViewById(R.id.tv_merchant_today);
        merchantWeek = rootView.findViewById(R.id.tv_merchant_weak);
        merchantMonth = rootView.findViewById(R.id.tv_merchant_mouth);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart_banner;
    }

    @Override
    public BlankPresenter newP() {
        return new BlankPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Mode 0 keeps the layout's own captions; only mode 1 rewrites them.
        switch (type) {
            case 0:
                break;
            case 1:
                // Relabels every caption as yesterday, last week or last month, to match the
                // previous-period values that showAgentOverview writes in mode 1.
                hintMoneyToday.setText("昨日交易（元）");
                hintMoneyWeek.setText("上周交易（元）");
                hintMoneyMonth.setText("上月交易（元）");
                hintMerchantToday.setText("昨日活跃商户（户）");
                hintMerchantWeek.setText("上周活跃商户（户）");
                hintMerchantMonth.setText("上月活跃商户（户）");
                hintMerchantTodayAdd.setText("昨日新增商户（户）");
                hintMerchantWeekAdd.setText("上周新增商户（户）");
                hintMerchantMonthAdd.setText("上月新增商户（户）");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The mode keeps its default of 0 when no arguments were set.
            type = getArguments().getInt("param1");
        }
        // Registration is paired with the unregister in onDestroy. Without that pair, the bus
        // would keep a reference to a destroyed fragment and keep delivering events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread whatever thread posted the bean, because it writes straight to
     * TextViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAgentOverview(AgentOverviewBean agentOverview) {
        switch (type) {
            case 0:
                // Amounts pass through AmountFormatter, while counts are shown as plain numbers.
                moneyToday.setText(AmountFormatter.formatAmount(agentOverview.getDayMerchantAmount()));
                moneyWeek.setText(AmountFormatter.formatAmount(agentOverview.getWeekMerchantAmount()));
                moneyMonth.setText(AmountFormatter.formatAmount(agentOverview.getMonthMerchantAmount()));
                // Appending "" turns the count into a String. TextView.setText(int) would treat a
                // bare int as a string resource id.
                merchantToday.setText(agentOverview.getDayActiveMerchantCount() + "");
                merchantWeek.setText(agentOverview.getWeekActiveMerchantCount() + "");
                merchantMonth.setText(agentOverview.getMonthActiveMerchantCount() + "");
                merchantTodayAdd.setText(agentOverview.getNewAddMerCountToday() + "");
                merchantWeekAdd.setText(agentOverview.getNewAddMerCountWeek() + "");
                merchantMonthAdd.setText(agentOverview.getNewAddMerCountMonth() + "");
                break;
            case 1:
                // Same three rows as mode 0, filled from the previous-period getters, for example
                // getYesDayMerchantAmount instead of getDayMerchantAmount.
                moneyToday.setText(AmountFormatter.formatAmount(agentOverview.getYesDayMerchantAmount()));
                moneyWeek.setText(AmountFormatter.formatAmount(agentOverview.getYesWeekMerchantAmount()));
                moneyMonth.setText(AmountFormatter.formatAmount(agentOverview.getYesMonthMerchantAmount()));
                merchantToday.setText(agentOverview.getYesDayActiveMerchantCount() + "");
                merchantWeek.setText(agentOverview.getYesWeekActiveMerchantCount() + "");
                merchantMonth.setText(agentOverview.getYesMonthActiveMerchantCount() + "");
                merchantTodayAdd.setText(agentOverview.getNewAddMerCountYes() + "");
                merchantWeekAdd.setText(agentOverview.getNewAddMerCountYesWeek() + "");
                merchantMonthAdd.setText(agentOverview.getNewAddMerCountYesMonth() + "");
                break;
        }
    }

}
