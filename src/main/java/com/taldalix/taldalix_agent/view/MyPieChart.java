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
    protected void init() {
        super.init();
        // Runs after super.init(), so this renderer replaces whatever was assigned to mRenderer
        // there. mAnimator and mViewPortHandler are passed through unchanged.
        mRenderer = new MyPieChartRenderer(this, mAnimator, mViewPortHandler);
    }
}
