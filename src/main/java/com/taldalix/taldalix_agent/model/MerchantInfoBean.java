/*
 * Holds a summary row for one merchant: its name and id, a total amount, an order count, and the
 * id and name of the linked agent, each exposed through a plain getter and setter with no checks.
 */
package com.taldalix.taldalix_agent.model;

public class MerchantInfoBean {

    private String merName;
    private String merchantId;
    /**
     * A double, so large or fractional totals are subject to binary rounding.
     */
    private double allAmount;
    /**
     * Held as text, so it must be parsed before use in arithmetic.
     */
    private String orderCount;
    private String agentId;
    private String agentName;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getMerName() {
        return merName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public double getAllAmount() {
        return allAmount;
    }

    public void setAllAmount(double allAmount) {
        this.allAmount = allAmount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }
}
