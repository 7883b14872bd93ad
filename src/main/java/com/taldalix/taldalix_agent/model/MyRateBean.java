/*
 * Holds a page of rate combos: a total count and a list of RowsBean rows, each with a combo name,
 * numeric id, info text and agent id. The total is stored separately from the list, and the list
 * stays null until setRows is called.
 */
package com.taldalix.taldalix_agent.model;

import java.util.List;

public class MyRateBean {

    private int totalCount;
    private List<RowsBean> rows;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One rate combo; its toString is what makes a row display as its name.
     */
    public static class RowsBean {

        private String rateComboName;
        private int comboId;
        private String rateComboInfo;
        private String agentId;

        public String getRateComboName() {
            return rateComboName;
        }

        public void setRateComboName(String rateComboName) {
            this.rateComboName = rateComboName;
        }

        public int getComboId() {
            return comboId;
        }

        public void setComboId(int comboId) {
            this.comboId = comboId;
        }

        public String getRateComboInfo() {
            return rateComboInfo;
        }

        public void setRateComboInfo(String rateComboInfo) {
            this.rateComboInfo = rateComboInfo;
        }

        public String getAgentId() {
            return agentId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        /**
         * Returns only the combo name, so anything that renders a row through toString shows that
         * name; a null name gives null here.
         */
        @Override
        public String toString() {
            return rateComboName;
        }
    }
}
