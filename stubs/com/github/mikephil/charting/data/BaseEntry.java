// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer: the y value of an entry and the object the app attaches to it.
package com.github.mikephil.charting.data;

public abstract class BaseEntry {
    private float y;
    private Object mData;

    public BaseEntry(float y, Object data) {
        this.y = y;
        this.mData = data;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return mData;
    }
}
