/*
 * Holds a single int count that can only be read here; it stays 0 unless reflection or
 * same-package code fills it.
 */
package com.taldalix.taldalix_agent.modelv2;

public class CountEntity {

    int count;

    public int getCount() {
        return count;
    }

}
