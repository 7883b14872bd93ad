/*
 * Holds one page of courses: list carries the entries and totalNo a separately reported total.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;
import java.util.List;

/**
 * 课程列表（v1）
 */
public class CoureseBean implements Serializable {
    private List<ListBean> list;
    /**
     * totalNo is not computed from list, so it can differ from list.size() and reads 0 when
     * absent.
     */
    private int totalNo;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalNo() {
        return totalNo;
    }

    /**
     * Each entry holds an id, mainTitle, subTitle, content text, an outUrl and a fileName, all
     * read-only after loading.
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
