/*
 * Plain bean of detail figures for one entry: an hour value, agent and merchant names, total and
 * average transaction amounts, and counts of transactions, big transactions and devices, each with
 * a getter and setter.
 */
package com.taldalix.taldalix_agent.modelv2;

public class DataDetailEntity {
    /**
     * No range check is done, so any int, including a negative one, is stored as given.
     */
    private int hours;//小时
    private String agentName;
    private String merName;//特约商户
    private double totalTransAmount;//总交易额
    /**
     * The average is stored, not computed, so it does not follow the total and the count. For
     * example, setting the total to 300.0 and the count to 3 leaves the average at 0.0 until
     * setAvgTransAmount is called.
     */
    private double avgTransAmount;//平均金额
    private int transCount;//总交易笔数
    private int bigTransCount;//大单笔数
    private int deviceCount;//设备数

    public String getAgentName() {
        return agentName;
    }

    public double getAvgTransAmount() {
        return avgTransAmount;
    }

    public int getBigTransCount() {
        return bigTransCount;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public int getHours() {
        return hours;
    }

    public String getMerName() {
        return merName;
    }

    public double getTotalTransAmount() {
        return totalTransAmount;
    }

    public int getTransCount() {
        return transCount;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAvgTransAmount(double avgTransAmount) {
        this.avgTransAmount = avgTransAmount;
    }

    public void setBigTransCount(int bigTransCount) {
        this.bigTransCount = bigTransCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public void setTotalTransAmount(double totalTransAmount) {
        this.totalTransAmount = totalTransAmount;
    }

    public void setTransCount(int transCount) {
        this.transCount = transCount;
    }
}
