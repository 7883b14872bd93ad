/*
 * Identifies one branch by name and number together with its owning agent's id and number. All
 * four values are strings passed through unchanged, and any that is never set stays null.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

public class BranchListBean implements Serializable {

    /**
     * The agent id and the agent number are stored separately.
     */
    private String agentId;
    private String agentNo;
    private String branchName;
    private String branchNo;

    public String getAgentId() {
        return agentId;
    }

    public String getAgentNo() {
        return agentNo;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }
}
