/*
 * Holds an amount total, two counts and a list of per-merchant rows, each row with a name and an
 * amount. Each value is stored exactly as set: nothing here ties allAmount to the sum of the row
 * amounts, or totalCount to the list size.
 */
package com.taldalix.taldalix_agent.model;

import java.util.List;

public class WithdrawIncomeBean {

    private double allAmount;
    private int orderCount;
    private int totalCount;
    /**
     * Null until setTotalList is called; the setter keeps the caller's list reference.
     */
    private List<TotalListBean> totalList;

    public double getAllAmount() {
        return allAmount;
    }

    public void setAllAmount(double allAmount) {
        this.allAmount = allAmount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<TotalListBean> getTotalList() {
        return totalList;
    }

    public void setTotalList(List<TotalListBean> totalList) {
        this.totalList = totalList;
    }

    /**
     * Static nested class, so rows can be created on their own; merchantAmount defaults to 0.0 and
     * merchantName to null.
     */
    public static class TotalListBean {
        private double merchantAmount;
        private String merchantName;

        public double getMerchantAmount() {
            return merchantAmount;
        }

        public void setMerchantAmount(double merchantAmount) {
            this.merchantAmount = merchantAmount;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }
    }
}
