/*
 * Holds summary order figures for one agent. Counts are ints that default to 0; amounts and the
 * update time are strings with no parsing or defaults.
 */
package com.taldalix.taldalix_agent.model;

public class AgentTodayOrderInfo {

    private int orderCount;
    private String orderAmount;
    /**
     * Stored as given. This class never derives it from orderAmount and orderCount.
     */
    private String eachOrderAmount;
    private int merchantListCount;
    private int bigOrderCount;
    private int EffectiveMerAmount; // 有效商户量
    private String updateTime;

    public int getBigOrderCount() {
        return bigOrderCount;
    }

    public String getEachOrderAmount() {
        return eachOrderAmount;
    }

    public int getEffectiveMerAmount() {
        return EffectiveMerAmount;
    }

    public int getMerchantListCount() {
        return merchantListCount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setBigOrderCount(int bigOrderCount) {
        this.bigOrderCount = bigOrderCount;
    }

    public void setEachOrderAmount(String eachOrderAmount) {
        this.eachOrderAmount = eachOrderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
