/*
 * Describes one device reward: the agent it belongs to, the device and merchant involved, and the
 * reward paid. It is a passive Serializable holder: every value passes through its getter and
 * setter unchanged, with no defaults or validation. Fields that are never set stay null for the
 * strings and 0 for the numbers.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

public class AwardDeviceBean implements Serializable {

    /**
     * Activation, first-trade and reward times are all kept as strings, so their formatting is
     * left to whoever fills and reads the bean.
     */
    private String activateTime;
    private String agentId;
    private String agentName;
    /**
     * Agent tree is an opaque string, stored exactly as received and never parsed here.
     */
    private String agentTree;
    /**
     * Creation time is the only time held as a long rather than a string, so it can be compared or
     * sorted numerically without parsing. It defaults to 0 when unset.
     */
    private long createTime;
    private String deviceModel;
    private String deviceName;
    private String deviceNo;
    /**
     * Device type is an int code whose meaning is not interpreted in this class.
     */
    private int deviceType;
    private String firstTradeTime;
    private String merchantName;
    /**
     * Reward amount is a whole int with no unit conversion applied. An unset bean reports 0, which
     * the getter cannot tell apart from a genuine zero reward.
     */
    private int rewardAmount;
    private String rewardTime;
    /**
     * Reward type is an int code, stored as given.
     */
    private int rewardType;
    private String yinlianMerchantNo;

    public String getActivateTime() {
        return activateTime;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAgentTree() {
        return agentTree;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getFirstTradeTime() {
        return firstTradeTime;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardTime() {
        return rewardTime;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getYinlianMerchantNo() {
        return yinlianMerchantNo;
    }

    public void setActivateTime(String activateTime) {
        this.activateTime = activateTime;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAgentTree(String agentTree) {
        this.agentTree = agentTree;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setFirstTradeTime(String firstTradeTime) {
        this.firstTradeTime = firstTradeTime;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardTime(String rewardTime) {
        this.rewardTime = rewardTime;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setYinlianMerchantNo(String yinlianMerchantNo) {
        this.yinlianMerchantNo = yinlianMerchantNo;
    }
}
