/*
 * Transaction summary: totalCount plus a map from a String key to lists of entries, each with an
 * orderId, a count and an amount.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 商户交易：按日期分组的交易列表
 */
public class AllStoreBean implements Serializable {
    private int totalCount;
    /**
     * Key order depends on the Map implementation that was supplied, since this class sorts
     * nothing. getDataList returns this same map, not a copy.
     */
    private Map<String,List<DataBean>> dataList;

    public int getTotalCount() {
        return totalCount;
    }

    public Map<String,List<DataBean>> getDataList() {
        return dataList;
    }

    public static class DataBean implements Serializable {
        private String orderId;
        private int allCount;
        private double allAmount;

        public String getOrderId() {
            return orderId;
        }

        public int getAllCount() {
            return allCount;
        }

        public double getAllAmount() {
            return allAmount;
        }
    }
}
