/*
 * Holds the full detail of one trade: merchant and device identity, agent names, order amounts,
 * fees and rates, payment way, refund state, reply code and profit figures. Most values, including
 * several fees, rates and profit amounts, are kept as strings exactly as set. orderAmount,
 * orderActualAmount and orderFee are doubles, orderStatus is an int and payTime is a long. No
 * getter adds a default, so unset strings return null and unset numbers return zero.
 */
package com.taldalix.taldalix_agent.modelv2;

public class TradeDetailEntity {

    private String activityType;
    private String annulFee;
    private String bankNo;
    private String busincName;
    /**
     * customerId, merchantNo and mercode are separate text identifiers; nothing here ties them
     * together or checks that they match.
     */
    private String customerId;
    private String deviceModel;
    private String deviceName;
    private String deviceNo;
    /**
     * Device fields are plain text with no fixed set of values, so any check on deviceType is a
     * string comparison.
     */
    private String deviceType;
    private String directAgentName;
    private String extendFee;
    private String extendRate;
    private String firstAgentName;
    /**
     * gatewayMerchantOrderId, merchantOrderId and orderId are three independent identifiers; none
     * is derived from another.
     */
    private String gatewayMerchantOrderId;
    /**
     * Freeze state is a String rather than a boolean, so tests on it compare text; isFreezeDesc
     * holds a separate description string that is not derived from it.
     */
    private String isFreeze;
    private String isFreezeDesc;
    private String merchantName;
    private String merchantNo;
    private String merchantOrderId;
    private String mercode;
    /**
     * orderActualAmount, orderAmount and orderFee are doubles, so binary rounding applies: adding
     * 0.1 and 0.2 gives 0.30000000000000004, not 0.3, and equality checks on sums can fail.
     */
    private double orderActualAmount;
    private double orderAmount;
    /**
     * orderExtendFee, extendFee and extendRate are all text, so the class fixes no unit, scale or
     * relation between them.
     */
    private String orderExtendFee;
    private double orderFee;
    private String orderId;
    private String orderRate;
    /**
     * The numeric status and orderStatusDesc are set separately and never mapped to each other
     * here, so both must come from the same source to agree.
     */
    private int orderStatus;
    private String orderStatusDesc;
    private String ownProfit;
    /**
     * Held as a long and returned as set with no conversion; an unset value reads as 0.
     */
    private long payTime;
    private String paywayDesc;
    /**
     * paywayId, paywayName and paywayDesc are three separate strings with no lookup between them.
     */
    private String paywayId;
    private String paywayName;
    /**
     * refundAmount is text while orderAmount is a double, so comparing the two first needs a parse
     * of the refund value, which may be null.
     */
    private String refundAmount;
    private String refundId;
    private String refundStatus;
    private String replayMsg;
    /**
     * replyCode and replayMsg are stored independently; no code-to-message mapping happens in this
     * class.
     */
    private String replyCode;
    private String settleType;
    private String terminalNo;
    /**
     * totalProfit and ownProfit are both text; no relation between them, such as one bounding the
     * other, is computed or enforced.
     */
    private String totalProfit;

    public String getActivityType() {
        return activityType;
    }

    public String getAnnulFee() {
        return annulFee;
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

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDeviceType() {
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

    public double getOrderActualAmount() {
        return orderActualAmount;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderExtendFee() {
        return orderExtendFee;
    }

    public double getOrderFee() {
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

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setDeviceType(String deviceType) {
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
     * Setters only assign. No rounding, sign check or validation happens on any value, including
     * these amounts.
     */
    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderFee(double orderFee) {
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

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

}
