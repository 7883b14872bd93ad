/*
 * Groups a transaction summary across merchants with one page of per-merchant rows, each row a
 * MerOrderEntity.
 */
package com.taldalix.taldalix_agent.modelv2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商户交易统计：total 为汇总，pageData 为按商户的分页明细
 */
public class MerInvokeEntity implements Serializable {
    private TotalBean total;
    private PageDataBean pageData;

    public TotalBean getTotal() {
        return total;
    }

    public PageDataBean getPageData() {
        return pageData;
    }

    public void setPageData(PageDataBean pageData) {
        this.pageData = pageData;
    }

    public static class TotalBean implements Serializable {
        /**
         * recentUpdateTime is a long with no unit conversion here; totalOrderAmount is a string,
         * so summing it needs parsing.
         */
        private long recentUpdateTime;
        private int totalOrderCount;
        private String totalOrderAmount;

        public long getRecentUpdateTime() {
            return recentUpdateTime;
        }

        public int getTotalOrderCount() {
            return totalOrderCount;
        }

        public String getTotalOrderAmount() {
            return totalOrderAmount;
        }
    }

    public static class PageDataBean implements Serializable {
        private List<MerOrderEntity> rows;
        private int total;

        /**
         * Starts rows as an empty list, so a page built in code can be appended to at once; total
         * stays 0 until something sets the field.
         */
        public PageDataBean() {
            rows = new ArrayList<>();
        }

        public List<MerOrderEntity> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }
    }
}
