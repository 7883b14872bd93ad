/*
 * Carries one team member's agent id and name, a display label and order and merchant statistics,
 * all as Strings. The constructor fills only id, name and label; the statistics start null.
 * Getters return stored text, except that the label falls back to the name and two merchant
 * counters fall back to "0".
 */
package com.taldalix.taldalix_agent.model;

import android.text.TextUtils;

public class TeamListBean {
    String agentId;
    String agentName;
    String pickText;
    String totalMer;//直属下级商户总数

    /**
     * This field and yesterdayMerCount have no setter; being package-private, they can be assigned
     * directly by code in the same package.
     */
    String monthOrderMerCount;
    String yesterdayMerCount;
    String dayOrderCount;//平台当日交易成功笔数（包含团队）
    String dayOrderAmt;//平台当日交易成功金额（包含团队）
    String monthOrderCount;//平台当月交易成功笔数（包含团队）
    String monthOrderAmt;//平台当月交易成功金额（包含团队）

    public TeamListBean(String agentId, String agentName, String pickText) {
        this.agentId = agentId;
        this.agentName = agentName;
        this.pickText = pickText;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getDayOrderAmt() {
        return dayOrderAmt;
    }

    public String getDayOrderCount() {
        return dayOrderCount;
    }

    public String getMonthOrderAmt() {
        return monthOrderAmt;
    }

    public String getMonthOrderCount() {
        return monthOrderCount;
    }

    public String getMonthOrderMerCount() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either yields "0";
        // a value such as " " is returned unchanged.
        return TextUtils.isEmpty(monthOrderMerCount) ? "0" : monthOrderMerCount;
    }

    public String getPickText() {
        // Only null triggers the fallback: with pickText null and agentName "north" this returns
        // "north", but an empty pickText is returned as is.
        return pickText == null ? agentName : pickText;
    }

    public String getTotalMer() {
        return totalMer;
    }

    public String getYesterdayMerCount() {
        return TextUtils.isEmpty(yesterdayMerCount) ? "0" : yesterdayMerCount;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setDayOrderAmt(String dayOrderAmt) {
        this.dayOrderAmt = dayOrderAmt;
    }

    public void setDayOrderCount(String dayOrderCount) {
        this.dayOrderCount = dayOrderCount;
    }

    public void setMonthOrderAmt(String monthOrderAmt) {
        this.monthOrderAmt = monthOrderAmt;
    }

    public void setMonthOrderCount(String monthOrderCount) {
        this.monthOrderCount = monthOrderCount;
    }

    public void setPickText(String pickText) {
        this.pickText = pickText;
    }

    public void setTotalMer(String totalMer) {
        this.totalMer = totalMer;
    }
}
