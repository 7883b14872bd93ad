package com.taldalix.taldalix_agent.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class NumberRangeInputFilter implements InputFilter {

    private float minValue;
    private float maxValue;

    public NumberRangeInputFilter(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    private boolean isInRange(float minValue, float maxValue, float input) {
        // The bounds are inclusive and may be given in either order.
        return maxValue > minValue ? input >= minValue && input <= maxValue : input >= maxValue && input <= minValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A deletion is accepted, so the field can be emptied (CalFloatNumView reads empty as 0).
        if (start == end) {
            return null;
        }
        try {
            // The candidate is the existing text with the typed text put in place. Returning null
            // accepts the edit, and returning "" rejects it. Text that does not parse as a number,
            // such as a lone ".", is rejected.
            float input = Float.valueOf(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            if (isInRange(minValue, maxValue, input)) {
                return null;
            }
        } catch (Exception nfe) {}
        return "";
    }

}
