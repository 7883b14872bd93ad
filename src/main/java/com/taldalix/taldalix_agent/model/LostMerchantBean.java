/*
 * Carries a list of merchant records together with an integer total; each record holds two agent
 * names, merchant identity and level, and timing of the last trade and report. total is stored on
 * its own and is not derived from the list.
 */
package com.taldalix.taldalix_agent.model;

import java.util.List;

public class LostMerchantBean {

    List<DataBean> list;
    /**
     * Set independently of list; nothing here keeps it equal to list.size().
     */
    int total;

    public List<DataBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * This is a non-static inner class, so creating an instance directly requires an enclosing
     * LostMerchantBean instance.
     */
    public class DataBean {

        private String agentNameBD;
        private String agentNameBDM;
        /**
         * The days since the last trade are held as a String while intervalReportDays is an int,
         * so callers must parse this one before doing arithmetic.
         */
        private String intervalLastTradeDays;
        private int intervalReportDays;
        /**
         * The last trade is held both as a long and as a string, and nothing here keeps the two
         * consistent.
         */
        private long lastTradeDate;
        private String lastTradetime;
        private String merchantId;
        private String merchantName;
        private String merchantTopLevel;

        public String getAgentNameBD() {
            return agentNameBD;
        }

        public String getAgentNameBDM() {
            return agentNameBDM;
        }

        public String getIntervalLastTradeDays() {
            return intervalLastTradeDays;
        }

        public int getIntervalReportDays() {
            return intervalReportDays;
        }

        public long getLastTradeDate() {
            return lastTradeDate;
        }

        public String getLastTradetime() {
            return lastTradetime;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getMerchantTopLevel() {
            return merchantTopLevel;
        }

        public void setAgentNameBD(String agentNameBD) {
            this.agentNameBD = agentNameBD;
        }

        public void setAgentNameBDM(String agentNameBDM) {
            this.agentNameBDM = agentNameBDM;
        }

        public void setIntervalLastTradeDays(String intervalLastTradeDays) {
            this.intervalLastTradeDays = intervalLastTradeDays;
        }

        public void setIntervalReportDays(int intervalReportDays) {
            this.intervalReportDays = intervalReportDays;
        }

        public void setLastTradetime(String lastTradetime) {
            this.lastTradetime = lastTradetime;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMerchantTopLevel(String merchantTopLevel) {
            this.merchantTopLevel = merchantTopLevel;
        }
    }
}
