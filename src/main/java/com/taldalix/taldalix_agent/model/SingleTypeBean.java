/*
 * Holds merchant records as a list of DataBean plus a separate total count, both set through
 * setters. Nothing ties total to list.size(), so a total of 120 can sit beside a list of 20
 * entries. DataBean is an inner, non-static class: each instance keeps a reference to an enclosing
 * SingleTypeBean, and plain code must write outer.new DataBean() to build one. Two of its getters
 * replace null with an empty string, and the rest return fields as stored.
 */
package com.taldalix.taldalix_agent.model;

import java.util.List;

public class SingleTypeBean {
    /**
     * Package-private with no initializer, so getList returns null rather than an empty list until
     * setList runs.
     */
    List<DataBean> list;
    /**
     * Reads 0 until setTotal is called, which is also what an empty result would report, so 0
     * alone does not tell the two apart.
     */
    int total;


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getList() {
        return list;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    public class DataBean {
        /*
         *agentNameBD 商务（String）
         * agentNameBDM 商务经理（String）
         * agentTree	顶级代理商（String）
         * dayPaywayCount	(int) 今天开通的通道数
         * dirAgentLevel 商户上一级所在的代理商等级（int
         * dirAgentName 商户上一级所在的代理商名称（String）
         * intervalLastTradeDays 最后交易时间到今日 间隔天数（int）
         * intervalReportDays 开通时间到今日间隔天数（int
         * lastTradeDate  最后一次交易的日期
         * lastTradetime 最后一次交易时间（String）
         * merchantId 商户id
         * merchantName 商户名称
         * preDayOrderCount    昨天交易笔数
         * preDayOrderPayway  昨天交易通道
         * reportTime 开通的通道时间
         */
        private String agentNameBD;
        private String agentNameBDM;
        private String agentTree;
        /**
         * These primitive ints default to 0 when never set, so 0 cannot be told apart from a
         * missing value.
         */
        private int dayPaywayCount;
        private int dirAgentLevel;
        private String dirAgentName;
        private int intervalLastTradeDays;
        private int intervalReportDays;
        private String lastTradeDate;
        private String lastTradetime;
        private String merchantId;
        private String merchantName;
        /**
         * Kept as a String even though it holds a count, so arithmetic on it needs parsing first.
         */
        private String preDayOrderCount;
        private String preDayOrderPayway;
        /**
         * Stored as a long, while the last trade date and time are strings, so the two kinds of
         * time need different handling when compared.
         */
        private long reportTime;

        /**
         * Returns "" for null here and in getAgentNameBDM, so these two can be shown directly,
         * while getAgentTree and the other String getters can return null.
         */
        public String getAgentNameBD() {
            return agentNameBD==null?"":agentNameBD;
        }

        public String getAgentNameBDM() {
            return agentNameBDM==null?"":agentNameBDM;
        }

        public String getAgentTree() {
            return agentTree;
        }

        public int getDayPaywayCount() {
            return dayPaywayCount;
        }

        public int getDirAgentLevel() {
            return dirAgentLevel;
        }

        public String getDirAgentName() {
            return dirAgentName;
        }

        public int getIntervalLastTradeDays() {
            return intervalLastTradeDays;
        }

        public int getIntervalReportDays() {
            return intervalReportDays;
        }

        public String getLastTradeDate() {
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

        public String getPreDayOrderCount() {
            return preDayOrderCount;
        }

        public String getPreDayOrderPayway() {
            return preDayOrderPayway;
        }

        public long getReportTime() {
            return reportTime;
        }

        public void setAgentNameBD(String agentNameBD) {
            this.agentNameBD = agentNameBD;
        }

        public void setAgentNameBDM(String agentNameBDM) {
            this.agentNameBDM = agentNameBDM;
        }

        public void setAgentTree(String agentTree) {
            this.agentTree = agentTree;
        }

        public void setDayPaywayCount(int dayPaywayCount) {
            this.dayPaywayCount = dayPaywayCount;
        }

        public void setDirAgentLevel(int dirAgentLevel) {
            this.dirAgentLevel = dirAgentLevel;
        }

        public void setDirAgentName(String dirAgentName) {
            this.dirAgentName = dirAgentName;
        }

        public void setIntervalLastTradeDays(int intervalLastTradeDays) {
            this.intervalLastTradeDays = intervalLastTradeDays;
        }

        public void setIntervalReportDays(int intervalReportDays) {
            this.intervalReportDays = intervalReportDays;
        }

        public void setLastTradeDate(String lastTradeDate) {
            this.lastTradeDate = lastTradeDate;
        }

        public void setLastTradetime(String lastTradetime) {
            this.lastTradetime = lastTradetime;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setPreDayOrderCount(String preDayOrderCount) {
            this.preDayOrderCount = preDayOrderCount;
        }

        public void setPreDayOrderPayway(String preDayOrderPayway) {
            this.preDayOrderPayway = preDayOrderPayway;
        }

        public void setReportTime(long reportTime) {
            this.reportTime = reportTime;
        }
    }
}
