/*
 * Holds one orderAmount value as a String, null when absent.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 月交易额
 */
public class LineChartBean implements Serializable {
    private String orderAmount;

    public String getOrderAmount() {
        return orderAmount;
    }
}
