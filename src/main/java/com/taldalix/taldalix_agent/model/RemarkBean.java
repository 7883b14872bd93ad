/*
 * Holds a page of merchant remarks as a list of content and creation-time pairs plus a total
 * count, all exposed read-only through getters.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商户备注列表
 */
public class RemarkBean implements Serializable {
    private List<DataBean> totalList;
    private int totalCount;

    public List<DataBean> getTotalList() {
        return totalList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * One remark; createTime is kept as the text received and is never parsed into a date here.
     */
    public static class DataBean implements Serializable {
        private String remarkContent;
        private String createTime;

        public String getRemarkContent() {
            return remarkContent;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
