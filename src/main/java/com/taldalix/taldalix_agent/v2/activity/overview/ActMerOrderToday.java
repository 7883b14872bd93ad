/*
 * Shows today's order summary and a list of per-merchant statistics below it. Two presenter
 * requests feed the screen: loadTradeVolume fills the summary header through showTodayOrder, and
 * loadMerOrderStatistics fills the list and its update time through showMerInvoke. Header views
 * are created in addHeader during initData, so the show methods depend on that having run first. A
 * footer link opens ActMerOrderSort for the full sorted list.
 */
package com.taldalix.taldalix_agent.v2.activity.overview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.modelv2.AgentTodayOrderEntity;
import com.taldalix.taldalix_agent.modelv2.MerInvokeEntity;
import com.taldalix.taldalix_agent.utils.AmountFormatter;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.adapter.MerOrderAdapterV2;
import com.taldalix.taldalix_agent.v2.presenter.AgentOrderView;
import com.taldalix.taldalix_agent.v2.presenter.OrderStatisticsPresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ActMerOrderToday extends BaseRefreshActivity<OrderStatisticsPresenter> implements AgentOrderView {

    private TextView updateTimeView;
    private TextView updateTime2View;
    private TextView amountView;
    private TextView countView;
    private TextView bigCountView;
    private TextView averageView;
    private TextView merAllView;
    private TextView merVisibleView;
    private String beginDate;
    private String endDate;

    @Override
    public OrderStatisticsPresenter newP() {
        return new OrderStatisticsPresenter();
    }

    @Override
    public void showMerInvoke(MerInvokeEntity data) {
        // Rows are cleared on refresh and then always appended, so loading more adds the next page
        // to the existing rows.
        if (!isLoadingMore) {
            adapter.getData().clear();
        }
        adapter.addData(data.getPageData().getRows());
        try {
            // The update time comes from the list totals, formatted as HH:mm:ss; any failure while
            // reading or formatting it is only logged, and the list stays filled.
            updateTime2View.setText("更新时间 " + DateUtils.format2(new Date(data.getTotal().getRecentUpdateTime()), "HH:mm:ss"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTodayOrder(AgentTodayOrderEntity data) {
        try {
            // Errors in the timestamp are caught separately so the amount and count fields below
            // are still filled.
            updateTimeView.setText("更新时间 " + DateUtils.format2(new Date(data.getRecentUpdateTime()), "HH:mm:ss"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        amountView.setText(AmountFormatter.format(data.getTotalOrderAmount()));
        // Counts are turned into text by concatenating with "" so setText receives a string
        // instead of an int resource id.
        countView.setText(data.getTotalOrderCount() + "");
        bigCountView.setText(data.getTotalBigOrderCount() + "");
        averageView.setText(AmountFormatter.format(data.getAverageAmt()));
        merAllView.setText(data.getTotalInMerCount() + "");
        merVisibleView.setText(data.getTotalValidMerCount() + "");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date in yyyy-MM-dd serves as both begin and end of the statistics query.
        beginDate = TimeUtils.date2String(Calendar.getInstance().getTime(), sdf);
        endDate = beginDate;
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("我的交易额");
        // Pull-to-refresh is turned on and the second flag is passed as false; this list also has
        // a header and footer added right after.
        setRefreshAndLoadEnabled(true, false);
        addHeader();
        addFooter();

    }

    private void addFooter() {
        View footer = LayoutInflater.from(context).inflate(R.layout.footer_mer_order, null);
        footer.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(ActMerOrderSort.class);
            }
        });
        adapter.setFooterView(footer);
    }

    private void addHeader() {
        View header = LayoutInflater.from(context).inflate(R.layout.header_mer_order, null);
        updateTimeView = header.findViewById(R.id.tv_update_time);
        amountView = header.findViewById(R.id.tv_amt);
        countView = header.findViewById(R.id.tv_count);
        bigCountView = header.findViewById(R.id.tv_big_count);
        averageView = header.findViewById(R.id.tv_amt_average);
        merAllView = header.findViewById(R.id.tv_mer_all);
        merVisibleView = header.findViewById(R.id.tv_mer_visible);
        LinearLayout merLayout = header.findViewById(R.id.ll_mer);
        LinearLayout merHintLayout = header.findViewById(R.id.ll_mer_hint);
        // Direct-role users never see the merchant count rows, since they are hidden for that
        // role.
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) {
            merLayout.setVisibility(View.GONE);
            merHintLayout.setVisibility(View.GONE);
        } else {
            merLayout.setVisibility(View.VISIBLE);
            merHintLayout.setVisibility(View.VISIBLE);
        }
        // The summary goes through the activity's setHeaderView, while the second header with its
        // own update time goes straight to the adapter.
        setHeaderView(header);
        View header1 = LayoutInflater.from(context).inflate(R.layout.header_mer_order2, null);
        updateTime2View = header1.findViewById(R.id.tv_update_time2);
        adapter.setHeaderView(header1);
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.layout_empty_color;
    }

    @Override
    public void loadData() {
        // The summary is fetched only on a fresh load or refresh, never when loading another page.
        if (!isLoadingMore) {
            getP().loadTradeVolume("");
        }
        getP().loadMerOrderStatistics("", beginDate, endDate, pageIndex, 10);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MerOrderAdapterV2();
    }
}
