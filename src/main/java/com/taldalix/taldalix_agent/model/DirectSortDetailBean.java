/*
 * Holds one page of ranking detail: each list entry describes one merchant, and total is reported
 * separately from the list size.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;
import java.util.List;

/**
 * 排行详情列表
 */
public class DirectSortDetailBean implements Serializable {
    private List<DataBean> list;
    private int total;

    public List<DataBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class DataBean implements Serializable {
        private String merchantId;
        private String merchantName;
        /**
         * auditDate is the only numeric time field here, a long, while sumOrderCount and
         * sumOrderAmount are Strings even though they hold totals.
         */
        private long auditDate;
        private String sumOrderCount;
        private String sumOrderAmount;
        /**
         * merchantCurLevel and merchantTopLevel are plain Strings; no ordering between them is
         * enforced here.
         */
        private String merchantCurLevel;
        private String merchantTopLevel;

        public String getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public long getAuditDate() {
            return auditDate;
        }

        public String getSumOrderCount() {
            return sumOrderCount;
        }

        public String getSumOrderAmount() {
            return sumOrderAmount;
        }

        public String getMerchantCurLevel() {
            return merchantCurLevel;
        }

        public String getMerchantTopLevel() {
            return merchantTopLevel;
        }
    }
}
