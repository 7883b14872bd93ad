// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer: one bar; a stacked bar keeps its values, and its y is their sum.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private float[] mYVals;

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        this.mYVals = vals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float f : vals) {
            sum += f;
        }
        return sum;
    }

    public float[] getYVals() {
        return mYVals;
    }
}
