/*
 * Read-only settings of one agent project: number and name, a branch flag with a fixed branch
 * number, the hindFour flag, pay channel settings and two rate flags.
 */
package com.taldalix.taldalix_agent.modelv2;

import java.io.Serializable;
import java.util.List;

/**
 * 代理商项目
 */
public class AgentProjectEntity implements Serializable {
    private String projectNo;
    private String projectName;
    private boolean branchFlag;
    private String fixedBranchNo;
    private boolean hindFour;
    /**
     * A single payChannel string sits beside payChannelList; the class keeps both as received and
     * never checks that one appears in the other.
     */
    private String payChannel;
    private List<String> payChannelList;
    private boolean rateShowFlag;
    private boolean rateUseFlag;

    public String getProjectNo() {
        return projectNo;
    }

    public String getProjectName() {
        return projectName;
    }

    public boolean isBranchFlag() {
        return branchFlag;
    }

    public String getFixedBranchNo() {
        return fixedBranchNo;
    }

    public boolean isHindFour() {
        return hindFour;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public List<String> getPayChannelList() {
        return payChannelList;
    }

    public boolean isRateShowFlag() {
        return rateShowFlag;
    }

    public boolean isRateUseFlag() {
        return rateUseFlag;
    }
}
