// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer: one value (x, y) of a data set.
package com.github.mikephil.charting.data;

public class Entry extends BaseEntry {
    private float x;

    public Entry(float x, float y, Object data) {
        super(y, data);
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
