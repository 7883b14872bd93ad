/*
 * Holds one page of real-time ranking rows, one per agent, with a total reported separately from
 * the list size.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;
import java.util.List;

/**
 * 实时排行
 */
public class RealTimeSortBean implements Serializable {
    private List<DataBean> list;
    private int total;

    public List<DataBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class DataBean implements Serializable {
        private String agentName;
        /**
         * increasedMerchantCount, sumActiveMerchantCount and reportMerchantCount are ints that
         * read 0 when absent.
         */
        private int increasedMerchantCount;
        private int sumActiveMerchantCount;
        /**
         * sumOrderCount is an int here, while sumOrderAmount is a String. The same-named
         * sumOrderCount in MerchantAddSortBean and DirectSortDetailBean is a String, so values
         * cannot be copied across these beans without conversion.
         */
        private int sumOrderCount;
        private String sumOrderAmount;
        private int reportMerchantCount;

        public String getAgentName() {
            return agentName;
        }

        public int getIncreasedMerchantCount() {
            return increasedMerchantCount;
        }

        public int getSumActiveMerchantCount() {
            return sumActiveMerchantCount;
        }

        public int getSumOrderCount() {
            return sumOrderCount;
        }

        public String getSumOrderAmount() {
            return sumOrderAmount;
        }

        public int getReportMerchantCount() {
            return reportMerchantCount;
        }
    }
}
