/*
 * Read-only record for one agent search hit: agent id, real name, phone and the directSaleName
 * value, all kept as strings.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 代理商搜索结果
 */
public class SearchAgentBean implements Serializable {
    private String agentId;
    private String realName;
    private String phone;
    private String directSaleName;

    public String getAgentId() {
        return agentId;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public String getDirectSaleName() {
        return directSaleName;
    }
}
