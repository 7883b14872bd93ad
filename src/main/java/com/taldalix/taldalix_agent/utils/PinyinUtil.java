/*
 * Builds the initials string one character at a time. ASCII characters are kept unchanged, letter
 * case included, and other characters are encoded in GB2312 and looked up in the level-one zone
 * table.
 */
package com.taldalix.taldalix_agent.utils;

import java.nio.charset.Charset;

/**
 * 汉字拼音首字母（按 GB2312 一级汉字的拼音顺序查表）；字母、数字等原样保留，查不到的汉字为 "#"
 */
public class PinyinUtil {

    private static final Charset GB2312 = Charset.forName("GB2312");

    // 一级汉字区位码中各拼音首字母的起点，最后一项为一级汉字的终点
    private static final int[] SEC_POS_VALUES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
            3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] FIRST_LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private PinyinUtil() {
    }

    /**
     * 拼音首字母串（小写），如 "中国银行" 为 "zgyh"
     */
    public static String toPinyin(String text) {
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            builder.append(firstLetter(c));
        }
        return builder.toString();
    }

    public static String toPinyinAbbr(String text) {
        return toPinyin(text);
    }

    private static char firstLetter(char c) {
        if (c < 0x80) {
            return c;
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        // A character GB2312 cannot encode comes out as a single replacement byte and becomes "#".
        if (bytes.length < 2) {
            return '#';
        }
        // Each byte minus 160 gives the zone and the position, combined as zone*100+position for
        // the table search.
        int secPos = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < FIRST_LETTERS.length; i++) {
            // i stops at 22, so i + 1 still indexes the final end bound.
            if (secPos >= SEC_POS_VALUES[i] && secPos < SEC_POS_VALUES[i + 1]) {
                return FIRST_LETTERS[i];
            }
        }
        return '#';
    }
}
