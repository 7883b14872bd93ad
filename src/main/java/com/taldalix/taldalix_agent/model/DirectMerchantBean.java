/*
 * Holds one page of direct merchants: totalList gives each merchant's name, merchantType and
 * agentName, and totalCount is reported alongside rather than counted from the list.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;
import java.util.List;

/**
 * 直营商户列表
 */
public class DirectMerchantBean implements Serializable {
    private List<TotalListBean> totalList;
    private int totalCount;

    public List<TotalListBean> getTotalList() {
        return totalList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public static class TotalListBean implements Serializable {
        private String merchantName;
        /**
         * merchantType is a String here, unlike the int merchantType in the record beans, so
         * compare it as text.
         */
        private String merchantType;
        private String agentName;

        public String getMerchantName() {
            return merchantName;
        }

        public String getMerchantType() {
            return merchantType;
        }

        public String getAgentName() {
            return agentName;
        }
    }
}
