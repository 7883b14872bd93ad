/*
 * A page of course entries: rows holds this page's items, and total holds the count reported for
 * the whole list.
 */
package com.taldalix.taldalix_agent.modelv2;

import java.io.Serializable;
import java.util.List;

/**
 * 课程列表（v2）
 */
public class CoureseEntity implements Serializable {
    private List<ListBean> rows;
    private int total;

    public List<ListBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One course with a numeric id, main and sub titles, body content, an outUrl string and a
     * fileName. outUrl and fileName are stored as given, and nothing checks that either is set.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String mainTitle;
        private String subTitle;
        private String content;
        private String outUrl;
        private String fileName;

        public int getId() {
            return id;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getContent() {
            return content;
        }

        public String getOutUrl() {
            return outUrl;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
