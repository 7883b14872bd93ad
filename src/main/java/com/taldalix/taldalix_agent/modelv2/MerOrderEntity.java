/*
 * One merchant's transaction summary: id, name, an int order count and a total amount kept as a
 * string, so any arithmetic on the amount needs parsing first.
 */
package com.taldalix.taldalix_agent.modelv2;

import java.io.Serializable;

/**
 * 商户交易汇总
 */
public class MerOrderEntity implements Serializable {
    private String merchantId;
    private String merchantName;
    private int totalOrderCount;
    private String totalOrderAmount;

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getTotalOrderCount() {
        return totalOrderCount;
    }

    public String getTotalOrderAmount() {
        return totalOrderAmount;
    }
}
