package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;
import com.taldalix.taldalix_agent.utils.MyPieChartRenderer;

public class MyPieChart extends PieChart {

    PointF centerPoint = new PointF();

    public MyPieChart(Context context) {
        super(context);
    }

    public MyPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void q() {
        super.q();
        // Runs after super.q(), so this renderer replaces whatever was assigned to p there. s and
        // r are passed through unchanged.
        p = new MyPieChartRenderer(this, s, r);
    }
}
