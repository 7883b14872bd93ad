/*
 * Summarises entry results as a success count, a failure count and a per-activity breakdown list.
 * Unlike several sibling beans it is not Serializable.
 */
package com.taldalix.taldalix_agent.model;

import java.util.List;

public class BlueSeaSumBean {

    private int enterSuccCounts;
    private int enterFailCounts;
    /**
     * Breakdown list, null until set; the class does not keep it consistent with the two counts.
     */
    private List<DetailsBean> details;

    public List<DetailsBean> getDetails() {
        return details;
    }

    public int getEnterFailCounts() {
        return enterFailCounts;
    }

    public int getEnterSuccCounts() {
        return enterSuccCounts;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public void setEnterFailCounts(int enterFailCounts) {
        this.enterFailCounts = enterFailCounts;
    }

    public void setEnterSuccCounts(int enterSuccCounts) {
        this.enterSuccCounts = enterSuccCounts;
    }

    /**
     * One breakdown row: an activity code paired with its entered count, both ints defaulting to
     * 0.
     */
    public static class DetailsBean {

        private int activityCode;
        private int merceEntereds;

        public int getActivityCode() {
            return activityCode;
        }

        public int getMerceEntereds() {
            return merceEntereds;
        }

        public void setActivityCode(int activityCode) {
            this.activityCode = activityCode;
        }

        public void setMerceEntereds(int merceEntereds) {
            this.merceEntereds = merceEntereds;
        }
    }
}
