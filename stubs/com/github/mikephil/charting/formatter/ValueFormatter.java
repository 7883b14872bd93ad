// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer: turns values (axis labels, value texts) into text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
