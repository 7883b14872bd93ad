/*
 * Orders SortModel objects by name length, shorter first, and breaks ties with String.compareTo;
 * compare casts its raw Object arguments and delegates to compareByName.
 */
package com.taldalix.taldalix_agent.utils;

import com.taldalix.taldalix_agent.model.SortModel;

import java.util.Comparator;

/**
 * 自定义比较器：先按name长度，再按name升序
 */
public class SortModelComparator2 implements Comparator {

    /**
     * 先比较name长度，长度相同时以name升序比较
     */
    public int compareByName(SortModel o1, SortModel o2) {

        // Example: "Bo" sorts before "Amy" because length 2 < 3, even though "A" < "B".
        if (o1.getName().length() < o2.getName().length()) return -1;
        if (o1.getName().length() > o2.getName().length()) return 1;

        //String类型默认的compareTo()实现的是升序的比较
        return o1.getName().compareTo(o2.getName());
    }

    @Override
    public int compare(Object o1, Object o2) {
        //类型转换
        SortModel u1 = (SortModel) o1;
        SortModel u2 = (SortModel) o2;
        return this.compareByName(u1, u2);
    }
}
