/*
 * Orders SortModel items by their letters string, placing "@" before everything and "#" after
 * everything, with all other values in String.compareTo order.
 */
package com.taldalix.taldalix_agent.utils;

import com.taldalix.taldalix_agent.model.SortModel;

import java.util.Comparator;

public class SortModelComparator implements Comparator {

    /*
 * (非 Javadoc)
 *
 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
 */

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments must be SortModel, or the cast throws ClassCastException.
        SortModel c1 = (SortModel) o1;
        SortModel c2 = (SortModel) o2;
        return compareLetters(c1, c2);
    }

    /**
     * 实现比较规则
     *
     * @param c1
     */
    public int compareLetters(SortModel c1, SortModel c2) {
        if (c1.getLetters().equals(c2.getLetters())) {
            return 0;
        } else if (c1.getLetters().equals("@") || c2.getLetters().equals("#")) {
            return -1;
        } else if (c1.getLetters().equals("#") || c2.getLetters().equals("@")) {
            return 1;
        } else {
            return c1.getLetters().compareTo(c2.getLetters());
        }
    }
}
