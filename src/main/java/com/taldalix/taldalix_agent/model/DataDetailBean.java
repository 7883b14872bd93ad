/*
 * Holds one page of detail rows with a separately reported total; each row carries merchant and
 * agent names, order figures, a deviceCount and a reportDay.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;
import java.util.List;

/**
 * 数据明细列表
 */
public class DataDetailBean implements Serializable {
    private List<ListBean> list;
    /**
     * total is read independently of list and is not list.size().
     */
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean implements Serializable {
        private String merchantName;
        private String agentName;
        /**
         * orderAmount and avgAmount are Strings while orderCount, largeCount and deviceCount are
         * ints, so amounts need parsing before arithmetic and counts read 0 when absent.
         */
        private String orderAmount;
        private int orderCount;
        private int largeCount;
        private String avgAmount;
        private int deviceCount;
        private String reportDay;

        public String getMerchantName() {
            return merchantName;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public int getLargeCount() {
            return largeCount;
        }

        public String getAvgAmount() {
            return avgAmount;
        }

        public int getDeviceCount() {
            return deviceCount;
        }

        public String getReportDay() {
            return reportDay;
        }
    }
}
