/*
 * Bundles four pieces that describe a project for an agent: the AllowdBean data, the project
 * entity, the agent's project flags and the project flag response. Callers either pass all four to
 * the constructor or start empty and use the setters; nothing here checks for null. isReplenish is
 * the one derived value, and it is read from the flag response.
 */
package com.taldalix.taldalix_agent.modelv2;

import com.taldalix.taldalix_agent.model.AllowdBean;

import java.io.Serializable;

public class ProjectInfoEntity implements Serializable {

    AllowdBean allowdBean;
    AgentProjectEntity projectEntity;
    ProjectAgentFlagEntity projectAgentFlagEntity;
    ProjectFlagRespose projectFlagRespose;

    public ProjectInfoEntity(){

    }

    public ProjectInfoEntity(AllowdBean allowdBean, AgentProjectEntity projectEntity, ProjectAgentFlagEntity projectAgentFlagEntity, ProjectFlagRespose projectFlagRespose) {
        this.allowdBean = allowdBean;
        this.projectEntity = projectEntity;
        this.projectAgentFlagEntity = projectAgentFlagEntity;
        this.projectFlagRespose = projectFlagRespose;
    }

    public AllowdBean getAllowdBean() {
        return allowdBean;
    }

    public ProjectAgentFlagEntity getProjectAgentFlagEntity() {
        return projectAgentFlagEntity;
    }

    public AgentProjectEntity getProjectEntity() {
        return projectEntity;
    }

    public ProjectFlagRespose getProjectFlagRespose() {
        return projectFlagRespose;
    }

    public boolean isReplenish() {
        // A missing response gives false rather than an exception; otherwise the after-info flag
        // decides, so a response with afterInfoFlag true gives true.
        return projectFlagRespose!=null && projectFlagRespose.isAfterInfoFlag();
    }

    public void setAllowdBean(AllowdBean allowdBean) {
        this.allowdBean = allowdBean;
    }

    public void setProjectAgentFlagEntity(ProjectAgentFlagEntity projectAgentFlagEntity) {
        this.projectAgentFlagEntity = projectAgentFlagEntity;
    }

    public void setProjectEntity(AgentProjectEntity projectEntity) {
        this.projectEntity = projectEntity;
    }

    public void setProjectFlagRespose(ProjectFlagRespose projectFlagRespose) {
        this.projectFlagRespose = projectFlagRespose;
    }
}
