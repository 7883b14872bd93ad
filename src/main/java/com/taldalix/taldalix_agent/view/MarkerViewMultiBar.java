/*
 * Marker for a bar chart with at least two data sets, showing a per-day breakdown. Its amounts
 * come from strings stored as entry data, not from the bar values. The chart is held so each
 * refresh can read both sets at the highlighted day's position.
 */
package com.taldalix.taldalix_agent.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.AmountFormatter;

import java.util.List;

@SuppressLint("ViewConstructor")
public class MarkerViewMultiBar extends MarkerView {
    BarChart barChart;
    private final TextView timeView;
    private final TextView wechatView;
    private final TextView alipayView;
    private final TextView cardBorrowView;
    private final TextView cardLoanView;
    private final TextView unionBorrowView;
    private final TextView unionLoanView;
    private final TextView nonDirectTotalView;


    /**
     * The layout passed in must contain all eight text view ids looked up below.
     */
    public MarkerViewMultiBar(BarChart barChart, Context context, int layoutId) {
        super(context, layoutId);
        this.barChart = barChart;
        timeView = findViewById(R.id.tv_time);
        wechatView = findViewById(R.id.tv_wx);
        alipayView = findViewById(R.id.tv_ali);
        cardBorrowView = findViewById(R.id.tv_scj);
        cardLoanView = findViewById(R.id.tv_scd);
        unionBorrowView = findViewById(R.id.tv_ylj);
        unionLoanView = findViewById(R.id.tv_yld);
        nonDirectTotalView = findViewById(R.id.tv_fzs);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // 检索所有的 DataSet
        int index2 = (int) e.getX() - 1;

        // index2 is the int part of e.getX() minus one, so 1 reads position 0. The chart needs at
        // least two data sets, each with an entry at that position.
        BarDataSet dataSet1 = (BarDataSet) ((BarData) barChart.getData()).getDataSetByIndex(0);
        BarDataSet dataSet2 = (BarDataSet) ((BarData) barChart.getData()).getDataSetByIndex(1);

        // Entries are fetched by list position, not by matching x. Day d must therefore sit at
        // position d - 1 in both lists. For example, x 3.0 gives index2 2 and the label "3号".
        List<BarEntry> values1 = dataSet1.getValues();
        List<BarEntry> values2 = dataSet2.getValues();

        timeView.setText((int) e.getX() + "号");
        // The first set's entry data must be a String[] with at least six items. In order they are
        // WeChat, Alipay, card borrow, card loan, UnionPay QR borrow and UnionPay QR loan.
        String[] allValue = (String[]) values1.get(index2).getData();
        wechatView.setText("微信：" + AmountFormatter.format(allValue[0]));
        alipayView.setText("支付宝：" + AmountFormatter.format(allValue[1]));
        cardBorrowView.setText("刷卡借：" + AmountFormatter.format(allValue[2]));
        cardLoanView.setText("刷卡贷：" + AmountFormatter.format(allValue[3]));
        unionBorrowView.setText("银联二维码-借：" + AmountFormatter.format(allValue[4]));
        unionLoanView.setText("银联二维码-贷：" + AmountFormatter.format(allValue[5]));
        // The second set's entry data is a single String holding the non-direct total.
        nonDirectTotalView.setText("非直属：" + AmountFormatter.format((String) values2.get(index2).getData()));
        super.refreshContent(e, highlight);
    }


    @Override
    public MPPointF getOffset() {
        // Shifting by the full width and height puts the marker's bottom-right corner on the
        // highlighted point.
        return new MPPointF(-getWidth(), -getHeight());
    }
}
