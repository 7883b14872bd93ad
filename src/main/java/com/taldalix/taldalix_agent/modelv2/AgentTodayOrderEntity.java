/*
 * Plain bean of today's order summary: total and average amounts as strings, four int counts and a
 * long update time, each behind its own getter and setter with no validation.
 */
package com.taldalix.taldalix_agent.modelv2;

public class AgentTodayOrderEntity {
    /**
     * Amounts are strings, so they keep whatever format they were given and are null until set.
     */
    private String totalOrderAmount;
    /**
     * int counts default to 0, so an unset count cannot be told apart from a real zero.
     */
    private int totalOrderCount;
    private int totalInMerCount;
    private int totalValidMerCount;
    private int totalBigOrderCount;
    /**
     * Stored as a raw long whose unit this class does not fix; it is 0 when never set.
     */
    private long recentUpdateTime;
    private String averageAmt;

    public String getAverageAmt() {
        return averageAmt;
    }

    public long getRecentUpdateTime() {
        return recentUpdateTime;
    }

    public int getTotalBigOrderCount() {
        return totalBigOrderCount;
    }

    public int getTotalInMerCount() {
        return totalInMerCount;
    }

    public String getTotalOrderAmount() {
        return totalOrderAmount;
    }

    public int getTotalOrderCount() {
        return totalOrderCount;
    }

    public int getTotalValidMerCount() {
        return totalValidMerCount;
    }

    public void setAverageAmt(String averageAmt) {
        this.averageAmt = averageAmt;
    }

    public void setRecentUpdateTime(long recentUpdateTime) {
        this.recentUpdateTime = recentUpdateTime;
    }

    public void setTotalBigOrderCount(int totalBigOrderCount) {
        this.totalBigOrderCount = totalBigOrderCount;
    }

    public void setTotalInMerCount(int totalInMerCount) {
        this.totalInMerCount = totalInMerCount;
    }

    public void setTotalOrderAmount(String totalOrderAmount) {
        this.totalOrderAmount = totalOrderAmount;
    }

    public void setTotalOrderCount(int totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }

    public void setTotalValidMerCount(int totalValidMerCount) {
        this.totalValidMerCount = totalValidMerCount;
    }
}
