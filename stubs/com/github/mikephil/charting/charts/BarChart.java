// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer: a bar chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mFitBars;
    private float mGroupFromX;
    private float mGroupSpace;
    private float mBarSpace;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    /** Places the bars of each x value side by side, starting at fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // Only stores the arguments and redraws; MPAndroidChart moves each entry's x to its
        // grouped place and throws when no data is set.
        mGroupFromX = fromX;
        mGroupSpace = groupSpace;
        mBarSpace = barSpace;
        notifyDataSetChanged();
    }
}
