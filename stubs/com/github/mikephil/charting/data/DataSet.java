// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer: the entries of one series with its label, colours and drawing flags.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike MPAndroidChart, which recomputes the entries' value ranges when a data set is built and
 * again in setValues, this stub only stores the list and never works out a minimum or maximum.
 */
public abstract class DataSet<T extends Entry> {
    protected List<T> mValues;
    private String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected boolean mDrawIcons = true;
    protected boolean mDrawValues = true;
    protected boolean mHighlightEnabled = true;
    protected MPPointF mIconsOffset = new MPPointF(0, 0);
    protected int mValueTextColor = 0xFF000000;

    public DataSet(List<T> values, String label) {
        this.mValues = values == null ? new ArrayList<T>() : values;
        this.mLabel = label;
    }

    public List<T> getValues() {
        return mValues;
    }

    public void setValues(List<T> values) {
        mValues = values;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int color : colors) {
            mColors.add(color);
        }
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public void setIconsOffset(MPPointF offset) {
        mIconsOffset = offset;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }
}
