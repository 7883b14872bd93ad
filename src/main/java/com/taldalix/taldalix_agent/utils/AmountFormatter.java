/*
 * Formats a decimal string with thousands separators and exactly two fractional digits;
 * formatAmount and formatMoney only delegate to format.
 */
package com.taldalix.taldalix_agent.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额显示：千分位、两位小数，如 "1234.5" 显示为 "1,234.50"；空值显示 "0.00"
 */
public class AmountFormatter {

    private AmountFormatter() {
    }

    public static String format(String amount) {
        if (TextUtils.isEmpty(amount)) {
            amount = "0";
        }
        // trim lets padded input parse, and BigDecimal keeps the digits exact; extra decimals
        // round half-even, e.g. "2.345" gives "2.34". Non-numeric text throws
        // NumberFormatException.
        return new DecimalFormat("#,##0.00").format(new BigDecimal(amount.trim()));
    }

    public static String formatAmount(String amount) {
        return format(amount);
    }

    public static String formatMoney(String amount) {
        return format(amount);
    }
}
