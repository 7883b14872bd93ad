/*
 * Generic page holder: rows holds the items and total the full count; only rows can be replaced
 * after construction.
 */
package com.taldalix.taldalix_agent.modelv2;

import java.util.List;

/**
 * v2 分页数据：{rows, total}，由 JsonUtils2.parseListPageV2 生成
 */
public class ListPageBeanV2<T> {
    private List<T> rows;
    private int total;

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }
}
