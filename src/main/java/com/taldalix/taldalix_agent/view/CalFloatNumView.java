/*
 * A numeric stepper widget: an EditText between minus and plus buttons that holds a float and
 * displays it with a fixed number of decimals. The constructor inflates the layout, reads the
 * step, default, minimum, maximum and digit count from XML attributes, and attaches two watchers.
 * The first limits decimals; the second reparses the text into num and reports the truncated
 * string and the row position to an OnChangeListener. The buttons reparse the current text, apply
 * one step with BigDecimal and write the result back, which runs the watchers again. Setters
 * change the bounds, step, digits and value after construction.
 */
package com.taldalix.taldalix_agent.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.NumberRangeInputFilter;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 说明: 浮点数加减计算，小数直接截断不会进行四舍五入
 */
public class CalFloatNumView extends LinearLayout {
    EditText inputEdit;
    /**
     * This runs during field initialization, before the constructor reads attributes, so num
     * starts at 0f until the constructor sets it from the XML default.
     */
    private float num = getValueNum();
    private float stepValue;
    private float maxValue;
    private float minValue;
    private float defaultValue;
    ImageView subButton;
    ImageView addButton;
    private View subView;
    private View addView;
    /**
     * The number of decimals getStringValue keeps. A value of 0 switches the field to integer-only
     * input.
     */
    private int digitCount;
    /**
     * An opaque index echoed back to the listener, so one listener can tell apart many instances
     * of this view.
     */
    private int position;
    private OnChangeListener changeListener;
    private NumberRangeInputFilter inputFilter;
    private final DecimalInputWatcher textWatcher;

    public CalFloatNumView(Context context) {
        this(context, null);
    }

    public CalFloatNumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public CalFloatNumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, because it assigns inputEdit, which the watchers and
        // applyDigitCount below use.
        inflateView(context);
        TypedArray ta = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CalFloatNumView, 0, 0);

        // Attributes are read by styleable index. The defaults are a step of 0.1, a default,
        // maximum and minimum of 0, and 2 digits.
        stepValue = ta.getFloat(3, 0.1f);
        defaultValue = ta.getFloat(4, 0);
        num = defaultValue;
        maxValue = ta.getFloat(1, 0);
        minValue = ta.getFloat(2, 0);
        digitCount = ta.getInt(0, 2);
        ta.recycle();    //回收资源,为下次调用做好准备
        // The watcher starts with 2 decimals; applyDigitCount then retunes it to digitCount.
        textWatcher = new DecimalInputWatcher(-1, 2);
        inputEdit.addTextChangedListener(textWatcher);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change refreshes num here, including changes made by the buttons and
                // the setters. Empty text counts as 0.
                String text = inputEdit.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    num = Float.parseFloat(text);
                } else {
                    num = 0f;
                }
                if (changeListener != null) {
                    // The listener receives the truncated display string, not the raw float.
                    changeListener.onValueChanged(getStringValue(), position);
                }
            }
        });
        // Runs last so that the input type and the watcher match digitCount and the value is
        // displayed. changeListener is still null here, so the resulting setText fires no
        // callback.
        applyDigitCount();
    }

    private void decrease() {
        String text = inputEdit.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            num = Float.parseFloat(text);
        } else {
            num = 0f;
        }
        // The step is applied only while the current value is above minValue. Otherwise the value
        // is just rewritten at the current precision.
        if (num > minValue) {
            // Building each BigDecimal from Float.toString makes the subtraction work on the
            // decimal strings, so 0.3 - 0.1 gives 0.2 rather than a binary float approximation.
            BigDecimal b1 = new BigDecimal(Float.toString(num));
            BigDecimal b2 = new BigDecimal(Float.toString(stepValue));
            num = b1.subtract(b2).floatValue();

        }
        // Writing the text back triggers the watchers, which reparse num and notify the listener.
        inputEdit.setText(getStringValue());
    }

    private float getValueNum() {
        return defaultValue;
    }

    public int getDigitCount() {
        return digitCount;
    }

    public float getNum() {
        return num;
    }

    public int getPosition() {
        return position;
    }

    public String getStringValue() {
        BigDecimal decimal = new BigDecimal(Float.toString(num));
        // RoundingMode.DOWN truncates toward zero. With 2 digits, 1.239 gives "1.23" and -1.239
        // gives "-1.23".
        return decimal.setScale(digitCount, RoundingMode.DOWN)
                .toPlainString();
    }

    public void bindViews(View view) {
        inputEdit = view.findViewById(R.id.tv_num);
        subButton = view.findViewById(R.id.iv_sub_num);
        addButton = view.findViewById(R.id.iv_add_num);
        // subView and addView refer to the same views as subButton and addButton. The View fields
        // receive the click handlers, and the ImageView fields are used for visibility changes.
        subView = view.findViewById(R.id.iv_sub_num);
        addView = view.findViewById(R.id.iv_add_num);
        subView.setOnClickListener(this::onClick);
        addView.setOnClickListener(this::onClick);
    }

    public void setMaxValue(String maxValue) {
        // Float.parseFloat throws NumberFormatException for text that is not a number.
        this.maxValue = Float.parseFloat(maxValue);
    }


    public void setRange(float min, float max) {
        // setFilters installs this filter as the field's only InputFilter. It does not change the
        // minValue and maxValue the buttons check against.
        inputFilter = new NumberRangeInputFilter(min, max);
        inputEdit.setFilters(new InputFilter[]{inputFilter});
        inputFilter.setMaxValue(max);
        inputFilter.setMinValue(min);
    }

    public void setCanAdd(boolean visible) {
        int visibility = visible ? VISIBLE : GONE;
        addButton.setVisibility(visibility);
        subButton.setVisibility(visibility);
        // Disabling the field also gives it a plain white background, which turning it back on
        // does not undo.
        if (!visible) {
            inputEdit.setBackgroundResource(android.R.color.white);
        }
        inputEdit.setEnabled(visible);
    }

    @SuppressLint("DefaultLocale")
    public void setDefaultValue(float defaultValue) {
        this.defaultValue = defaultValue;
        this.num = defaultValue;
        inputEdit.setText(getStringValue());
    }

    public void setDefaultValue(String value) {
        float f = Float.parseFloat(value);
        // Both the stored default and the current value take the parsed number, and the display
        // shows it truncated to digitCount.
        this.num = defaultValue = f;
        inputEdit.setText(getStringValue());
    }

    public void setDigitCount(int digitCount) {
        this.digitCount = digitCount;
        applyDigitCount();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setOnChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStepValue(float stepValue) {
        this.stepValue = stepValue;
    }

    public void setValueNum(float value) {
        this.defaultValue = value;
        // Has the same effect as setDefaultValue(float): it updates the default and the current
        // value and re-displays the value.
        this.num = value;
        inputEdit.setText(getStringValue());
    }

    public void setValueNum(String value) {
        float f = Float.parseFloat(value);
        this.num = defaultValue = f;
        inputEdit.setText(getStringValue());
    }

    private void applyDigitCount() {
        // With decimals, the field accepts decimal input and the watcher is limited to digitCount
        // places. With 0 digits, the field accepts integers only and the decimal watcher is
        // detached.
        if (digitCount > 0) {
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            textWatcher.setMaxDecimal(digitCount);
        } else {
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputEdit.removeTextChangedListener(textWatcher);
        }
        // Re-displays the value at the new precision; for example, 1.25 at 1 digit becomes "1.2".
        inputEdit.setText(getStringValue());
    }

    private void increase() {
        String text = inputEdit.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            num = Float.parseFloat(text);
        } else {
            num = 0f;
        }
        // The step is applied only while the current value is below maxValue.
        if (num < maxValue) {

            BigDecimal b1 = new BigDecimal(Float.toString(num));
            BigDecimal b2 = new BigDecimal(Float.toString(stepValue));
            num = b1.add(b2).floatValue();
        }
        inputEdit.setText(getStringValue());

    }

    private void inflateView(Context context) {
        View view = inflate(context, R.layout.layout_oper_num_view, this);
        bindViews(view);
    }

    void onClick(View view) {
        // Clicks are dispatched by view id; any other id is ignored.
        switch (view.getId()) {
            case R.id.iv_add_num:
                increase();
                break;
            case R.id.iv_sub_num:
                decrease();
                break;
        }
    }

    public interface OnChangeListener {
        void onValueChanged(String newValue, int position);
    }
}
