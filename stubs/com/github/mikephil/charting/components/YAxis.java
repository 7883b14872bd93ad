// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer: a y axis of a chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
