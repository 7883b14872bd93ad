/*
 * Formats pie values as percent labels; values are shown as given, not multiplied by 100.
 */
package com.taldalix.taldalix_agent.utils;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * 饼图数值显示为百分比，如 12.5 显示为 "12.5%"
 */
public class PercentValueFormatter extends ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("0.0");

    public PercentValueFormatter(PieChart pieChart) {
    }

    @Override
    public String getFormattedValue(float value) {
        // The "0.0" pattern always shows one decimal: 12 becomes "12.0%" and 12.46 becomes
        // "12.5%".
        return format.format(value) + "%";
    }
}
