/*
 * Read-only details of one transaction: order id and time, pay type, amounts and fees, status and
 * activity labels, and the merchant and device it belongs to.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 交易详情
 */
public class TradeContentBean implements Serializable {
    private String orderId;
    private String orderTime;
    /**
     * payType is the only numeric code here; orderStatus and activityType are kept as strings.
     */
    private int payType;
    /**
     * All amounts and fees are strings, so this class does no arithmetic or rounding. Any sum or
     * comparison needs parsing first, for example with BigDecimal so the decimal places stay
     * exact.
     */
    private String dealAmount;
    private String actualAmount;
    private String settleAmount;
    private String orderFee;
    private String orderExtendFee;
    private String annulFee;
    private String orderStatus;
    private String activityType;
    private String merName;
    private String merNo;
    private String deviceNo;
    private String deviceName;
    private String deviceModel;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getPayType() {
        return payType;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public String getOrderExtendFee() {
        return orderExtendFee;
    }

    public String getAnnulFee() {
        return annulFee;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getMerName() {
        return merName;
    }

    public String getMerNo() {
        return merNo;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }
}
