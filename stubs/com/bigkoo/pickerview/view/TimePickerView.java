// Stand-in for Android-PickerView: a date/time picker. One NumberPicker wheel per field the type array shows
// (year, month, day, hour, minute, second, each with its label), kept inside the range date. Each turn reports the
// date to the OnTimeSelectChangeListener; confirm reports it to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * The wheels are Android NumberPickers in this stub, unlike Android-PickerView, which builds
     * its time wheels from its own WheelView.
     */
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();
    private final Calendar startDate;
    private final Calendar endDate;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        startDate = pickerOptions.startDate != null ? pickerOptions.startDate : bound(1900, 0, 1, 0, 0, 0);
        endDate = pickerOptions.endDate != null ? pickerOptions.endDate : bound(2100, 11, 31, 23, 59, 59);
        initViews();
        for (int i = 0; i < wheels.length; i++) {
            final String label = mPickerOptions.labels[i] == null ? "" : mPickerOptions.labels[i];
            NumberPicker wheel = addWheel();
            wheel.setFormatter(value -> value + label);
            wheel.setVisibility(mPickerOptions.type[i] ? View.VISIBLE : View.GONE);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                readWheels();
                updateWheels();
                if (mPickerOptions.timeSelectChangeListener != null) {
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
                }
            });
            wheels[i] = wheel;
        }
        setDate(mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance());
    }

    private static Calendar bound(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        clamp();
        updateWheels();
    }

    private void readWheels() {
        int day = wheels[2].getValue();
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(Calendar.YEAR, wheels[0].getValue());
        current.set(Calendar.MONTH, wheels[1].getValue() - 1);
        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        current.set(Calendar.HOUR_OF_DAY, wheels[3].getValue());
        current.set(Calendar.MINUTE, wheels[4].getValue());
        current.set(Calendar.SECOND, wheels[5].getValue());
        clamp();
    }

    private void clamp() {
        if (current.before(startDate)) {
            current.setTimeInMillis(startDate.getTimeInMillis());
        } else if (current.after(endDate)) {
            current.setTimeInMillis(endDate.getTimeInMillis());
        }
    }

    private void updateWheels() {
        // Each field runs from the range start (when the fields above it equal the start) to the range end.
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < wheels.length; i++) {
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = atStart ? startDate.get(field) + offset : current.getActualMinimum(field) + offset;
            int max = atEnd ? endDate.get(field) + offset : current.getActualMaximum(field) + offset;
            int value = current.get(field) + offset;
            NumberPicker wheel = wheels[i];
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(value);
            wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
            atStart = atStart && value == startDate.get(field) + offset;
            atEnd = atEnd && value == endDate.get(field) + offset;
        }
    }

    @Override
    protected void returnData(View clickView) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), clickView);
        }
    }
}
