// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer: the settings every chart component (axis, legend, description) holds.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setTextSize(float size) {
        // Stored raw; MPAndroidChart clamps to 6–24 and converts dp to pixels.
        mTextSize = size;
    }
}
