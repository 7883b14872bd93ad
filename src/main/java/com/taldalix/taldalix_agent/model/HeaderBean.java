/*
 * Holds a header row's time label, order total and amount total as strings set through the
 * constructor or setters.
 */
package com.taldalix.taldalix_agent.model;

public class HeaderBean {
    private String headerTime;
    private String allCount;
    private String allCountAmount;

    /**
     * Maps when to the time label, allOrder to the count, and allAmount to the amount.
     */
    public HeaderBean(String when,String allOrder,String allAmount){
        this.headerTime =when;
        this.allCount = allOrder;
        this.allCountAmount = allAmount;
    }

    /**
     * Unlike the other two getters, this one returns the raw value, so it can be null.
     */
    public String getAllCount() {
        return allCount;
    }

    public String getAllCountAmount() {
        return allCountAmount == null ? "" : allCountAmount;
    }

    public String getHeaderTime() {
        return headerTime == null ? "" : headerTime;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

    public void setAllCountAmount(String allCountAmount) {
        this.allCountAmount = allCountAmount;
    }

    public void setHeaderTime(String headerTime) {
        this.headerTime = headerTime;
    }
}
