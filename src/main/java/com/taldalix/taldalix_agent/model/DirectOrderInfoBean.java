/*
 * Summary of direct orders: totalAmount is kept as a String, while totalCount and activtyMerchant
 * are ints that read 0 when absent.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 直营交易汇总
 */
public class DirectOrderInfoBean implements Serializable {
    private String totalAmount;
    private int totalCount;
    private int activtyMerchant;

    public String getTotalAmount() {
        return totalAmount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getActivtyMerchant() {
        return activtyMerchant;
    }
}
