/*
 * Plain bean of six double transaction totals: overall figures plus direct and non-direct month
 * and yesterday figures. Only the four direct and non-direct fields have setters.
 */
package com.taldalix.taldalix_agent.modelv2;

public class AgentTranEntity {
    /**
     * Amounts are binary doubles, so 0.1 + 0.2 reads back as 0.30000000000000004; rounding for
     * display is left to the reader.
     */
    private double totalAmount;
    /**
     * This field and totalAmount are private and have no setter, so only reflection can fill them;
     * otherwise they read as 0.0.
     */
    private double yesterdayTotalAmount;
    private double unDirectMonthTotalAmount;
    private double unDirectYesterdayTotalAmount;
    private double directMonthTotalAmount;
    /**
     * The field is spelled "YesterDay" with a capital D, unlike unDirectYesterdayTotalAmount, so
     * anything matching fields by name must use each spelling as it stands.
     */
    private double directYesterDayTotalAmount;

    public double getDirectMonthTotalAmount() {
        return directMonthTotalAmount;
    }

    public double getDirectYesterDayTotalAmount() {
        return directYesterDayTotalAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getUnDirectMonthTotalAmount() {
        return unDirectMonthTotalAmount;
    }

    public double getUnDirectYesterdayTotalAmount() {
        return unDirectYesterdayTotalAmount;
    }

    public double getYesterdayTotalAmount() {
        return yesterdayTotalAmount;
    }

    public void setDirectMonthTotalAmount(double directMonthTotalAmount) {
        this.directMonthTotalAmount = directMonthTotalAmount;
    }

    public void setDirectYesterDayTotalAmount(double directYesterDayTotalAmount) {
        this.directYesterDayTotalAmount = directYesterDayTotalAmount;
    }

    public void setUnDirectMonthTotalAmount(double unDirectMonthTotalAmount) {
        this.unDirectMonthTotalAmount = unDirectMonthTotalAmount;
    }

    public void setUnDirectYesterdayTotalAmount(double unDirectYesterdayTotalAmount) {
        this.unDirectYesterdayTotalAmount = unDirectYesterdayTotalAmount;
    }
}
