/*
 * Marker for a two-line chart that compares the current month with the top month by day. It reads
 * the String data of both sets at the highlighted day's position and shows them through
 * ImageUtils.formatValue.
 */
package com.taldalix.taldalix_agent.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.ImageUtils;

import java.util.List;

@SuppressLint("ViewConstructor")
public class MarkerViewMultiLine extends MarkerView {
    private LineChart lineChart;
    private final TextView timeView;
    private final TextView topValueView;
    private final TextView nowValueView;


    public MarkerViewMultiLine(LineChart chart, Context context, int layoutId) {
        super(context, layoutId);
        this.lineChart = chart;
        timeView = findViewById(R.id.tv_time);
        topValueView = findViewById(R.id.tv_top_value);
        nowValueView = findViewById(R.id.tv_now_value);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // 检索所有的 DataSet
        LineDataSet lineDataSet = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(0);
        LineDataSet lineDataSet2 = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(1);

        int day = (int) e.getX();
        List<Entry> values1 = lineDataSet.getValues();
        List<Entry> values2 = lineDataSet2.getValues();

        timeView.setText(day + "号");

        // Each series is read only when the day's position fits its length. For example, with day
        // 31 and a 30-entry top-month list, 30 < 30 fails. topValueView then keeps its previous
        // text while the current-month value still updates.
        if (day - 1 < values1.size()) {
            // 格式化并设置本月数据值
            String nowValue = (String) values1.get(day - 1).getData();
            nowValueView.setText("本月：" + ImageUtils.formatValue(nowValue));
        }
        if (day - 1 < values2.size()) {
            // 格式化并设置最高月数据值
            String topValue = (String) values2.get(day - 1).getData();
            topValueView.setText("最高月：" + ImageUtils.formatValue(topValue));
        }


        super.refreshContent(e, highlight);
    }


    @Override
    public MPPointF getOffset() {
        // Shifting by the full width and height puts the marker's bottom-right corner on the
        // highlighted point.
        return new MPPointF(-getWidth(), -getHeight());
    }
}
