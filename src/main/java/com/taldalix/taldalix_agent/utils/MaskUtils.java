/*
 * Masks the middle of bank card, ID card and phone strings with asterisks, keeping a fixed prefix
 * and suffix so the output length equals the input length. Null or empty input gives "", and input
 * outside each method's length rule is returned unmasked.
 */
package com.taldalix.taldalix_agent.utils;

public class MaskUtils {

    public static String maskBankCard(String val) {
        String value = "";
        if (val == null || val.length() == 0) {
            return value;
        }
        if (val.length() < 10) {
            return val;
        }
        // Keeps 6 leading and 4 trailing characters. For example, a 16-character card gives 6
        // kept, 6 stars and 4 kept.
        int starCount = val.length() - 10;
        for (int i = 0; i < starCount; i++) {
            value += "*";
        }
        value = String.format("%s%s%s", val.substring(0, 6), value, val.substring(val.length() - 4));
        return value;
    }

    public static String maskIdCard(String val) {
        String value = "";
        if (val == null || val.length() == 0) {
            return value;
        }
        if (val.length() < 15) {
            return val;
        }
        // Keeps 3 leading and 4 trailing characters. For example, an 18-character ID gives 3 kept,
        // 11 stars and 4 kept.
        int starCount = val.length() - 7;
        for (int i = 0; i < starCount; i++) {
            value += "*";
        }
        value = String.format("%s%s%s", val.substring(0, 3), value, val.substring(val.length() - 4));
        return value;
    }

    public static String maskPhone(String val) {
        String value = "";
        if (val == null || val.length() == 0) {
            return value;
        }
        // Only exactly 11 characters are masked, giving 3 kept, 4 stars and 4 kept.
        if (val.length() != 11) {
            return val;
        }
        int starCount = val.length() - 7;
        for (int i = 0; i < starCount; i++) {
            value += "*";
        }
        value = String.format("%s%s%s", val.substring(0, 3), value, val.substring(val.length() - 4));
        return value;
    }
}
