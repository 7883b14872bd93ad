/*
 * Keeps an Editable in decimal form after each edit. A leading point gets a 0, a redundant leading
 * zero is dropped, and a digit past the integer or fraction limit is removed. Each pass makes one
 * edit, which fires afterTextChanged again, so repeated passes reach the final form.
 */
package com.taldalix.taldalix_agent.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 仅输入小数 TextWatcher
 */
public class DecimalInputWatcher implements TextWatcher {

    private int maxInteger;//小数点前最大数字长度，-1表示不限制
    private int maxDecimal;//小数点后最大数字长度，-1表示不限制

    public DecimalInputWatcher(int maxInteger, int maxDecimal) {
        this.maxInteger = maxInteger;
        this.maxDecimal = maxDecimal;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        trimInput(s);
    }

    public void setMaxDecimal(int md) {
        maxDecimal = md;
    }

    private void trimInput(Editable s) {
        String input = s.toString();
        // -1 when there is no point; every branch below relies on that.
        int indxOfPoint = input.indexOf(".");
        if (indxOfPoint == 0) {//第一个就是点时，在点前面补个0
            s.insert(0, "0");
        } else if (input.equals("00")) {
            s.delete(1, 2);
        } else if (input.startsWith("0") && input.length() > 1 && (indxOfPoint == -1 || indxOfPoint > 1)) {
            s.delete(0, 1);
        } else {
            if (indxOfPoint < 0 && maxInteger != -1) {
                if (input.length() > maxInteger) {
                    // Removes the first digit over the limit. With maxInteger 3, "1234" loses "4".
                    s.delete(maxInteger, maxInteger + 1);
                }
            } else if (indxOfPoint >= 0 && maxDecimal != -1 && (input.length() - indxOfPoint - 1) > maxDecimal) {
                // With maxDecimal 2, "1.234" has 3 fraction digits and loses the char at index 4,
                // giving "1.23".
                s.delete(indxOfPoint + maxDecimal + 1, indxOfPoint + maxDecimal + 2);
            }
        }
    }
}
