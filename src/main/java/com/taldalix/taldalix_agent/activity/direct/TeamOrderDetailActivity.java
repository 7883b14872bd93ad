/*
 * Shows order figures for one agent. initData reads the title and agentId extras and asks
 * TeamOrderDetailPresenter for details, which arrive in showDetail. showDetail fills today's
 * totals, yesterday's totals and averages, and the month totals. Difference values go through
 * setValueWithColor, which formats them and colours them by sign.
 */
package com.taldalix.taldalix_agent.activity.direct;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.TeamOrderBean;
import com.taldalix.taldalix_agent.persenter.TeamOrderDetailPresenter;
import com.taldalix.taldalix_agent.utils.AmountFormatter;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import per.goweii.actionbarex.SimpleActionBar;

public class TeamOrderDetailActivity extends XActivity<TeamOrderDetailPresenter> {

    private SimpleActionBar actionBar;

    private TextView todayAmountText;
    private TextView todayCountText;
    private TextView todayMerchantText;
    private TextView monthAmountText;
    private TextView monthCountText;
    private TextView maxAmountCompareText;
    private TextView maxCountCompareText;

    private TextView yesterdayTotalAmountText;
    private TextView yesterdayOneAmountText;
    private TextView yesterdayAmountCompareText;
    private TextView yesterdayTotalCountText;
    private TextView yesterdayOneCountText;
    private TextView yesterdayCountCompareText;
    private TextView yesterdayTotalMerchantText;
    private TextView yesterdayOneMerchantText;
    private TextView yesterdayMerchantCompareText;


    /**
     * The value must parse as a number, because Double.valueOf throws NumberFormatException
     * otherwise. Money values are formatted with AmountFormatter and other values are shown as
     * they are. The colour comes from the parsed value: zero is black, positive is mainColor and
     * negative is red. For example, "-12.5" is red and "0" is black.
     */
    private void setValueWithColor(TextView text, String value, boolean isMoney) {
        if (isMoney) {
            text.setText(AmountFormatter.format(value));
        } else {
            text.setText(value);
        }
        // The sign is taken from the original string, not from the formatted text.
        if (Double.valueOf(value) == 0) {
            text.setTextColor(getResources().getColor(R.color.black));
        } else if (Double.valueOf(value) > 0) {
            text.setTextColor(getResources().getColor(R.color.mainColor));
        } else {
            text.setTextColor(getResources().getColor(R.color.red));
        }
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        todayAmountText = rootView.findViewById(R.id.tv_money_today);
        todayCountText = rootView.findViewById(R.id.tv_num_today);
        todayMerchantText = rootView.findViewById(R.id.tv_merchant_num_today);
        monthAmountText = rootView.findViewById(R.id.tv_money_month);
        monthCountText = rootView.findViewById(R.id.tv_num_month);
        maxAmountCompareText = rootView.findViewById(R.id.tv_max_money_compare);
        maxCountCompareText = rootView.findViewById(R.id.tv_max_num_compare);

        yesterdayTotalAmountText = rootView.findViewById(R.id.tv_money_total_yestoday);
        yesterdayOneAmountText = rootView.findViewById(R.id.tv_money_one_yestoday);
        yesterdayAmountCompareText = rootView.findViewById(R.id.tv_money_yestoday_compare_weak);
        yesterdayTotalCountText = rootView.findViewById(R.id.tv_num_total_yestoday);
        yesterdayOneCountText = rootView.findViewById(R.id.tv_num_one_yestoday);
        yesterdayCountCompareText = rootView.findViewById(R.id.tv_num_yestoday_compare_weak);
        yesterdayTotalMerchantText = rootView.findViewById(R.id.tv_merchant_total_yestoday);
        yesterdayOneMerchantText = rootView.findViewById(R.id.tv_merchant_one_yestoday);
        yesterdayMerchantCompareText = rootView.findViewById(R.id.tv_merchant_yestoday_compare_weak);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Both the title and agentId are extras that TeamOrderActivity puts in the bundle when a
        // row is tapped.
        String title = getIntent().getStringExtra("title");
        actionBar.getTitleTextView().setText(title);
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        String agentId = getIntent().getStringExtra("agentId");
        // The request runs through the presenter, and the result comes back later in showDetail.
        getP().loadDetail(agentId);
    }

    @Override
    public TeamOrderDetailPresenter newP() {
        return new TeamOrderDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_order_detail;
    }

    public void showDetail(TeamOrderBean.DataBean data) {
        // Each numeric getter is joined with an empty string to turn it into text for
        // AmountFormatter.format, the same String form that setValueWithColor passes to it.
        todayAmountText.setText(AmountFormatter.format(data.getSumOrderAmount() + ""));
        todayCountText.setText(data.getSumOrderCount() + "");
        todayMerchantText.setText(data.getSumActiveMerchantCount() + "");

        yesterdayTotalAmountText.setText(AmountFormatter.format(data.getPreSumOrderAmount() + ""));
        yesterdayOneAmountText.setText(AmountFormatter.format(data.getPreAverageOrderAmount() + ""));
        // Each of the yesterday blocks shows a total and an average, followed by a coloured
        // difference. Only the amount difference is formatted as money.
        setValueWithColor(yesterdayAmountCompareText, data.getDaySumOrderAmountDiff() + "", true);

        yesterdayTotalCountText.setText(data.getPreSumOrderCount() + "");
        yesterdayOneCountText.setText(data.getPreAverageOrderCount() + "");
        setValueWithColor(yesterdayCountCompareText, data.getDaySumOrderCountDiff() + "", false);

        yesterdayTotalMerchantText.setText(data.getPreSumActiveMerchantCount() + "");
        yesterdayOneMerchantText.setText(data.getPreAverageActiveMerchantCount() + "");
        setValueWithColor(yesterdayMerchantCompareText, data.getDaySumActiveMerchantCountDiff() + "", false);

        monthAmountText.setText(AmountFormatter.format(data.getMonthOrderAmount() + ""));

        monthCountText.setText(data.getMonthOrderCount() + "");
        // Both month differences are coloured by sign. The amount difference is formatted as money
        // and the count difference is shown as it is.
        setValueWithColor(maxAmountCompareText, data.getMonthOrderAmountDiff() + "", true);
        setValueWithColor(maxCountCompareText, data.getMonthOrderCountDiff() + "", false);
    }
}
