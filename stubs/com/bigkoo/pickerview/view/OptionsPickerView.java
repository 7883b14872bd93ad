// Stand-in for Android-PickerView: an options picker of up to three wheels. setPicker links the lists (the second
// and third lists are per item of the level above), setNPicker shows three independent lists. Items show their
// IPickerViewData text (else toString()). Confirm reports the chosen indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    /**
     * The wheels are Android NumberPickers in this stub, unlike Android-PickerView, which draws
     * its own WheelView for each level.
     */
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private List<T> nOptions2Items;
    private List<T> nOptions3Items;
    private boolean linkage;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initViews();
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        NumberPicker.OnValueChangeListener changeListener = (picker, oldVal, newVal) -> {
            if (linkage) {
                fillLinked(wheel1.getValue(), picker == wheel1 ? 0 : wheel2.getValue(),
                        picker == wheel3 ? wheel3.getValue() : 0);
            }
            if (mPickerOptions.optionsSelectChangeListener != null) {
                mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(
                        wheel1.getValue(), wheel2.getValue(), wheel3.getValue());
            }
        };
        wheel1.setOnValueChangedListener(changeListener);
        wheel2.setOnValueChangedListener(changeListener);
        wheel3.setOnValueChangedListener(changeListener);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.linkage = true;
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fillLinked(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    /** Three lists that do not depend on each other. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        this.linkage = false;
        this.options1Items = options1Items;
        this.nOptions2Items = options2Items;
        this.nOptions3Items = options3Items;
        fill(wheel1, options1Items, wheel1.getValue());
        fill(wheel2, options2Items, wheel2.getValue());
        fill(wheel3, options3Items, wheel3.getValue());
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        if (linkage) {
            fillLinked(option1, option2, option3);
        } else {
            fill(wheel1, options1Items, option1);
            fill(wheel2, nOptions2Items, option2);
            fill(wheel3, nOptions3Items, option3);
        }
    }

    private void fillLinked(int option1, int option2, int option3) {
        fill(wheel1, options1Items, option1);
        int o1 = wheel1.getValue();
        List<T> second = options2Items != null && o1 < options2Items.size() ? options2Items.get(o1) : null;
        fill(wheel2, second, option2);
        int o2 = wheel2.getValue();
        List<T> third = null;
        if (options3Items != null && o1 < options3Items.size() && options3Items.get(o1) != null
                && o2 < options3Items.get(o1).size()) {
            third = options3Items.get(o1).get(o2);
        }
        fill(wheel3, third, option3);
    }

    private void fill(NumberPicker wheel, List<T> items, int selected) {
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
    }

    @Override
    protected void returnData(View clickView) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(),
                    wheel3.getValue(), clickView);
        }
    }
}
