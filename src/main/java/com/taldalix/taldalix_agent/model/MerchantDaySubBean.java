/*
 * Holds one page of merchant trading statistics: a total count and a list of per-merchant rows.
 * Each ListBean row stores agent names, order counts for the previous day and the day before, day
 * intervals and timestamps exactly as they were set. None of the values are computed here. Only
 * the two agent-name getters change what they return, giving "-" when the name is null.
 */
package com.taldalix.taldalix_agent.model;

import java.util.List;

public class MerchantDaySubBean {

    /**
     * Stored separately from list; nothing here derives one from the other, so it need not match
     * the list size.
     */
    private int total;
    /**
     * Stays null until setList is called, so callers must check for null before iterating.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One merchant row. Most fields are primitives that read 0 when they were never set.
     */
    public static class ListBean {
        private int dirAgentLevel;
        private String agentNameBD;
        private String agentNameBDM;
        private String merchantId;
        private String dirAgentName;
        /**
         * A long timestamp, while lastTradetime below is held as text.
         */
        private long reportTime;
        private String merchantName;
        private String agentTree;
        private int preDayOrderCount;
        private int intervalLastTradeDays;
        /**
         * Stored as given; this class does not compute it from preDayOrderCount and
         * beforePreDayOrderCount.
         */
        private int orderCountDiff;
        private String lastTradetime;
        /**
         * Held as text, so any formatting in the value is kept and it must be parsed before it can
         * be used in arithmetic.
         */
        private String orderCountDayRate;
        private int beforePreDayOrderCount;
        private int intervalReportDays;
        private String merchantTopLevel;

        public int getDirAgentLevel() {
            return dirAgentLevel;
        }

        public void setDirAgentLevel(int dirAgentLevel) {
            this.dirAgentLevel = dirAgentLevel;
        }

        public String getAgentNameBD() {
            // Returns "-" as a display placeholder only when the value is null; an empty string is
            // returned unchanged.
            return agentNameBD == null ? "-" : agentNameBD;
        }

        public void setAgentNameBD(String agentNameBD) {
            this.agentNameBD = agentNameBD;
        }

        public String getAgentNameBDM() {
            // Uses the same "-" placeholder for a null value as getAgentNameBD.
            return agentNameBDM == null ? "-" : agentNameBDM;
        }

        public void setAgentNameBDM(String agentNameBDM) {
            this.agentNameBDM = agentNameBDM;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public String getDirAgentName() {
            return dirAgentName;
        }

        public void setDirAgentName(String dirAgentName) {
            this.dirAgentName = dirAgentName;
        }

        public long getReportTime() {
            return reportTime;
        }

        public void setReportTime(long reportTime) {
            this.reportTime = reportTime;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getAgentTree() {
            return agentTree;
        }

        public void setAgentTree(String agentTree) {
            this.agentTree = agentTree;
        }

        public int getPreDayOrderCount() {
            return preDayOrderCount;
        }

        public void setPreDayOrderCount(int preDayOrderCount) {
            this.preDayOrderCount = preDayOrderCount;
        }

        public int getIntervalLastTradeDays() {
            return intervalLastTradeDays;
        }

        public void setIntervalLastTradeDays(int intervalLastTradeDays) {
            this.intervalLastTradeDays = intervalLastTradeDays;
        }

        public int getOrderCountDiff() {
            return orderCountDiff;
        }

        public void setOrderCountDiff(int orderCountDiff) {
            this.orderCountDiff = orderCountDiff;
        }

        public String getLastTradetime() {
            return lastTradetime;
        }

        public void setLastTradetime(String lastTradetime) {
            this.lastTradetime = lastTradetime;
        }

        public String getOrderCountDayRate() {
            return orderCountDayRate;
        }

        public void setOrderCountDayRate(String orderCountDayRate) {
            this.orderCountDayRate = orderCountDayRate;
        }

        public int getBeforePreDayOrderCount() {
            return beforePreDayOrderCount;
        }

        public void setBeforePreDayOrderCount(int beforePreDayOrderCount) {
            this.beforePreDayOrderCount = beforePreDayOrderCount;
        }

        public int getIntervalReportDays() {
            return intervalReportDays;
        }

        public void setIntervalReportDays(int intervalReportDays) {
            this.intervalReportDays = intervalReportDays;
        }

        public String getMerchantTopLevel() {
            return merchantTopLevel;
        }

        public void setMerchantTopLevel(String merchantTopLevel) {
            this.merchantTopLevel = merchantTopLevel;
        }
    }
}
