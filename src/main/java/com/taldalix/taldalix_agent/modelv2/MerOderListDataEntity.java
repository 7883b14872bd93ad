/*
 * Row model for an order list in a multi-view-type RecyclerView adapter. It holds one order's
 * status, amount, pay time, ids, fees, profits, refund data, device and terminal data, and agent
 * and merchant names. getItemType always returns 1, so every instance goes to the adapter's type-1
 * layout. Only orderStatus, orderAmount, payTime, deviceType and appImgId are numeric; every other
 * money, rate and fee field is kept as a String, so any sums or comparisons must parse them first.
 * The remaining members are plain accessors.
 */
package com.taldalix.taldalix_agent.modelv2;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MerOderListDataEntity implements MultiItemEntity {
    /**
     * Has a getter but no setter in this class, so it reads 0 unless assigned some other way.
     */
    private int appImgId;
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * A numeric code, with orderStatusDesc below holding the matching text. Neither is derived
     * from the other here.
     */
    private int orderStatus;   //订单状态
    /**
     * The only amount stored as a double, so it may show binary rounding (for example, 0.1 + 0.2
     * gives 0.30000000000000004) unless it is formatted before display.
     */
    private double orderAmount; //订单金额
    /**
     * A primitive long, so an order with no pay time reads 0.
     */
    private long payTime; //支付完成时间
    private String orderId; //平台订单号
    private String merchantOrderId; //三方订单号
    private String customerId; //平台会员id
    /**
     * Profit, fee and refund amounts are Strings, so a missing value is null rather than 0, and
     * arithmetic needs parsing.
     */
    private String totalProfit; //总佣金
    private String paywayId; //支付渠道
    /**
     * A text flag with its display text in isFreezeDesc. This class does not define which values
     * count as frozen.
     */
    private String isFreeze; //是否冻结
    private String annulFee;
    private String gatewayMerchantOrderId;
    private String orderFee;
    private String bankNo;
    private String ownProfit;
    /**
     * Named replayMsg, separate from replyCode below; the accessors use the same spelling.
     */
    private String replayMsg;
    private String isFreezeDesc;
    private String firstAgentName;
    private String deviceNo;
    private String refundAmount;
    /**
     * A numeric code, unlike deviceNo and deviceName, which are text.
     */
    private int deviceType;
    private String refundId;
    private String settleType;
    private String busincName;
    private String extendFee;
    private String paywayDesc;
    private String activityType;
    private String mercode;
    private String merchantName;
    private String directAgentName;
    private String merchantNo;
    private String extendRate;
    private String paywayName;
    private String refundStatus;
    private String deviceName;

    /**
     * The response code is text and stays separate from replayMsg, so the two can be set
     * independently.
     */
    private String replyCode; //响应码
    /**
     * The rate is a String, like extendRate, so its format is whatever the caller stored.
     */
    private String orderRate; //订单费率
    private String terminalNo;
    /**
     * Has a getter and setter like the rest. Nothing here keeps it in step with orderStatus.
     */
    private String orderStatusDesc;

    public String getActivityType() {
        return activityType;
    }

    public String getAnnulFee() {
        return annulFee;
    }

    /**
     * Returns the field as stored, 0 by default, since no setter in this class assigns it.
     */
    public int getAppImgId() {
        return appImgId;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getBusincName() {
        return busincName;
    }

    public String getCustomerId() {
        return customerId;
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

    public String getDirectAgentName() {
        return directAgentName;
    }

    public String getExtendFee() {
        return extendFee;
    }

    public String getExtendRate() {
        return extendRate;
    }

    public String getFirstAgentName() {
        return firstAgentName;
    }

    public String getGatewayMerchantOrderId() {
        return gatewayMerchantOrderId;
    }

    public String getIsFreeze() {
        return isFreeze;
    }

    public String getIsFreezeDesc() {
        return isFreezeDesc;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getMercode() {
        return mercode;
    }

    /**
     * Returns the raw double; no rounding or formatting is applied here.
     */
    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderRate() {
        return orderRate;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public String getOwnProfit() {
        return ownProfit;
    }

    public long getPayTime() {
        return payTime;
    }

    public String getPaywayDesc() {
        return paywayDesc;
    }

    public String getPaywayId() {
        return paywayId;
    }

    public String getPaywayName() {
        return paywayName;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getRefundId() {
        return refundId;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getReplayMsg() {
        return replayMsg;
    }

    public String getReplyCode() {
        return replyCode;
    }

    public String getSettleType() {
        return settleType;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAnnulFee(String annulFee) {
        this.annulFee = annulFee;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setBusincName(String busincName) {
        this.busincName = busincName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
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

    public void setDirectAgentName(String directAgentName) {
        this.directAgentName = directAgentName;
    }

    public void setExtendFee(String extendFee) {
        this.extendFee = extendFee;
    }

    public void setExtendRate(String extendRate) {
        this.extendRate = extendRate;
    }

    public void setFirstAgentName(String firstAgentName) {
        this.firstAgentName = firstAgentName;
    }

    public void setGatewayMerchantOrderId(String gatewayMerchantOrderId) {
        this.gatewayMerchantOrderId = gatewayMerchantOrderId;
    }

    public void setIsFreeze(String isFreeze) {
        this.isFreeze = isFreeze;
    }

    public void setIsFreezeDesc(String isFreezeDesc) {
        this.isFreezeDesc = isFreezeDesc;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setMercode(String mercode) {
        this.mercode = mercode;
    }

    /**
     * Stores the double as given; there is no check for negative or NaN values.
     */
    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderRate(String orderRate) {
        this.orderRate = orderRate;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public void setOwnProfit(String ownProfit) {
        this.ownProfit = ownProfit;
    }

    /**
     * No unit conversion is done here; the value is stored exactly as passed.
     */
    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setPaywayDesc(String paywayDesc) {
        this.paywayDesc = paywayDesc;
    }

    public void setPaywayId(String paywayId) {
        this.paywayId = paywayId;
    }

    public void setPaywayName(String paywayName) {
        this.paywayName = paywayName;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setReplayMsg(String replayMsg) {
        this.replayMsg = replayMsg;
    }

    public void setReplyCode(String replyCode) {
        this.replyCode = replyCode;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    /**
     * Stored as given with no parsing, so a malformed number passes through unchanged.
     */
    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }
}
