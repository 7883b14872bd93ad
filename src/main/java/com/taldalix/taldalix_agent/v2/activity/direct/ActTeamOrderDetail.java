/*
 * Shows one agent's team transaction figures for today, yesterday and the current month. initData
 * sets the title from the intent and asks the presenter to load data for the intent's agentId. The
 * presenter then calls bindOrderData, which fills every field: totals and averages as plain text,
 * and difference values through setColoredValue so that their color shows the sign. Amount fields
 * pass through AmountFormatter, and count fields are shown as they are.
 */
package com.taldalix.taldalix_agent.v2.activity.direct;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.TeamOrderBean;
import com.taldalix.taldalix_agent.utils.AmountFormatter;
import com.taldalix.taldalix_agent.v2.presenter.TeamOrderDetailPresenter;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import per.goweii.actionbarex.SimpleActionBar;

public class ActTeamOrderDetail extends XActivity<TeamOrderDetailPresenter> {

    private SimpleActionBar actionBar;
    private TextView moneyTodayView;
    private TextView numTodayView;
    private TextView merchantNumTodayView;
    private TextView moneyMonthView;
    private TextView numMonthView;
    private TextView maxMoneyCompareView;
    private TextView maxNumCompareView;
    private TextView moneyTotalYesterdayView;
    private TextView moneyOneYesterdayView;
    private TextView moneyYesterdayCompareView;
    private TextView numTotalYesterdayView;
    private TextView numOneYesterdayView;
    private TextView numYesterdayCompareView;
    private TextView merchantTotalYesterdayView;
    private TextView merchantOneYesterdayView;
    private TextView merchantYesterdayCompareView;

    // Zero is shown in black, positive values in the main color, negative values in red.
    private void setColoredValue(TextView textView, String value, boolean compare) {
        // compare picks the formatting only: amounts pass through AmountFormatter, while counts
        // keep the raw text. The color is always based on the unformatted value.
        if (compare) {
            textView.setText(AmountFormatter.format(value));
        } else {
            textView.setText(value);
        }
        // value must parse as a number, because Double.valueOf throws NumberFormatException on
        // text such as an empty string. For example, "-3" is shown in red and "0" in black.
        if (Double.valueOf(value) == 0) {
            textView.setTextColor(getResources().getColor(R.color.black));
        } else if (Double.valueOf(value) > 0) {
            textView.setTextColor(getResources().getColor(R.color.mainColor));
        } else {
            textView.setTextColor(getResources().getColor(R.color.red));
        }
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        moneyTodayView = (TextView) rootView.findViewById(R.id.tv_money_today);
        numTodayView = (TextView) rootView.findViewById(R.id.tv_num_today);
        merchantNumTodayView = (TextView) rootView.findViewById(R.id.tv_merchant_num_today);
        moneyMonthView = (TextView) rootView.findViewById(R.id.tv_money_month);
        numMonthView = (TextView) rootView.findViewById(R.id.tv_num_month);
        maxMoneyCompareView = (TextView) rootView.findViewById(R.id.tv_max_money_compare);
        maxNumCompareView = (TextView) rootView.findViewById(R.id.tv_max_num_compare);
        moneyTotalYesterdayView = (TextView) rootView.findViewById(R.id.tv_money_total_yestoday);
        moneyOneYesterdayView = (TextView) rootView.findViewById(R.id.tv_money_one_yestoday);
        moneyYesterdayCompareView = (TextView) rootView.findViewById(R.id.tv_money_yestoday_compare_weak);
        numTotalYesterdayView = (TextView) rootView.findViewById(R.id.tv_num_total_yestoday);
        numOneYesterdayView = (TextView) rootView.findViewById(R.id.tv_num_one_yestoday);
        numYesterdayCompareView = (TextView) rootView.findViewById(R.id.tv_num_yestoday_compare_weak);
        merchantTotalYesterdayView = (TextView) rootView.findViewById(R.id.tv_merchant_total_yestoday);
        merchantOneYesterdayView = (TextView) rootView.findViewById(R.id.tv_merchant_one_yestoday);
        merchantYesterdayCompareView = (TextView) rootView.findViewById(R.id.tv_merchant_yestoday_compare_weak);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // "title" and "agentId" come from the Bundle that ActTeamOrder builds from the tapped row.
        String title = getIntent().getStringExtra("title");
        actionBar.getTitleTextView().setText(title);
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        final String agentId = getIntent().getStringExtra("agentId");
        // The request is asynchronous; the fields stay at their layout defaults until the
        // presenter calls bindOrderData.
        getP().loadTeamOrderDetail(agentId);
    }

    @Override
    public TeamOrderDetailPresenter newP() {
        return new TeamOrderDetailPresenter();
    }

    /**
     * Each getter is turned into a String by concatenating with "", so a numeric value of -12.5
     * becomes "-12.5" before it is formatted or colored.
     */
    public void bindOrderData(TeamOrderBean.DataBean bean) {
        moneyTodayView.setText(AmountFormatter.format(bean.getSumOrderAmount() + ""));
        numTodayView.setText(bean.getSumOrderCount() + "");
        merchantNumTodayView.setText(bean.getSumActiveMerchantCount() + "");
        // The yesterday block shows a total, an average and a colored difference for each of
        // amount, order count and active merchants.
        moneyTotalYesterdayView.setText(AmountFormatter.format(bean.getPreSumOrderAmount() + ""));
        moneyOneYesterdayView.setText(AmountFormatter.format(bean.getPreAverageOrderAmount() + ""));
        // The amount difference uses compare=true, so it is formatted as money; the count
        // differences below pass false and are shown raw.
        setColoredValue(moneyYesterdayCompareView, bean.getDaySumOrderAmountDiff() + "", true);
        numTotalYesterdayView.setText(bean.getPreSumOrderCount() + "");
        numOneYesterdayView.setText(bean.getPreAverageOrderCount() + "");
        setColoredValue(numYesterdayCompareView, bean.getDaySumOrderCountDiff() + "", false);
        merchantTotalYesterdayView.setText(bean.getPreSumActiveMerchantCount() + "");
        merchantOneYesterdayView.setText(bean.getPreAverageActiveMerchantCount() + "");
        setColoredValue(merchantYesterdayCompareView, bean.getDaySumActiveMerchantCountDiff() + "", false);
        // The month block shows the amount and the count, followed by their two colored
        // differences.
        moneyMonthView.setText(AmountFormatter.format(bean.getMonthOrderAmount() + ""));
        numMonthView.setText(bean.getMonthOrderCount() + "");
        setColoredValue(maxMoneyCompareView, bean.getMonthOrderAmountDiff() + "", true);
        setColoredValue(maxNumCompareView, bean.getMonthOrderCountDiff() + "", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_order_detail;
    }
}
