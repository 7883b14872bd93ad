/*
 * Generic page holder pairing a list of T with a count.
 */
package com.taldalix.taldalix_agent.model;

import java.util.List;

/**
 * v1 分页数据：{totalList, totalCount}，由 JsonUtils2.parseListPage 生成
 */
public class ListPageBean<T> {
    private List<T> totalList;
    private int totalCount;

    public List<T> getTotalList() {
        return totalList;
    }

    /**
     * setTotalList replaces the list without touching totalCount, so the two can diverge.
     */
    public void setTotalList(List<T> totalList) {
        this.totalList = totalList;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
