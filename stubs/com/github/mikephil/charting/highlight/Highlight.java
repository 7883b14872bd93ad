// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer: a highlighted value of a chart.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }
}
