// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer: the legend of a chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
