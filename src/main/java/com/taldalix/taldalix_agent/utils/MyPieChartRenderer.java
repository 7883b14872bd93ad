/*
 * Subclasses MPAndroidChart's PieChartRenderer without overriding anything, so every pie is drawn
 * exactly as the base renderer draws it.
 */
package com.taldalix.taldalix_agent.utils;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * MyPieChart 的饼图渲染器
 */
public class MyPieChartRenderer extends PieChartRenderer {

    public MyPieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
