/*
 * Holds an agent's transaction totals, split into direct and non-direct merchants, into overall
 * and yesterday figures, and a total profit. Every value is a string, so any arithmetic is left to
 * callers.
 */
package com.taldalix.taldalix_agent.model;

public class AgentTranBean {
    private String agentId;//代理商Id,自己的Id
    private String directTotalAmount;   // 直营商户总交易
    private String directYesterDayTotalAmount;  // 直营昨日交易
    private String totalAgentProfit;    // 代理商总利润
    private String totalAmount; //代理商总交易
    private String unDirectTotalAmount; //非直营总交易
    private String unDirectYesterdayTotalAmount;// 非直营昨日交易
    private String yesterdayTotalAmount;//昨日交易总量

    /**
     * Only this getter and getDirectTotalAmount turn null into an empty string. The other six
     * getters return null when unset, so callers need a separate null check for those.
     */
    public String getAgentId() {
        return agentId == null ? "" : agentId;
    }

    public String getDirectTotalAmount() {
        return directTotalAmount == null ? "" : directTotalAmount;
    }

    public String getDirectYesterDayTotalAmount() {
        return directYesterDayTotalAmount;
    }

    public String getTotalAgentProfit() {
        return totalAgentProfit;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUnDirectTotalAmount() {
        return unDirectTotalAmount;
    }

    public String getUnDirectYesterdayTotalAmount() {
        return unDirectYesterdayTotalAmount;
    }

    public String getYesterdayTotalAmount() {
        return yesterdayTotalAmount;
    }

    /**
     * Setters store the value as given, null included. The empty-string defaults above apply only
     * when reading.
     */
    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setDirectTotalAmount(String directTotalAmount) {
        this.directTotalAmount = directTotalAmount;
    }

    public void setDirectYesterDayTotalAmount(String directYesterDayTotalAmount) {
        this.directYesterDayTotalAmount = directYesterDayTotalAmount;
    }

    public void setTotalAgentProfit(String totalAgentProfit) {
        this.totalAgentProfit = totalAgentProfit;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUnDirectTotalAmount(String unDirectTotalAmount) {
        this.unDirectTotalAmount = unDirectTotalAmount;
    }

    public void setUnDirectYesterdayTotalAmount(String unDirectYesterdayTotalAmount) {
        this.unDirectYesterdayTotalAmount = unDirectYesterdayTotalAmount;
    }

    public void setYesterdayTotalAmount(String yesterdayTotalAmount) {
        this.yesterdayTotalAmount = yesterdayTotalAmount;
    }
}
