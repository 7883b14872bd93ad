/*
 * Defines a contract for objects that can report an agent id and name as strings.
 */
package com.taldalix.taldalix_agent.model;

public interface IAgentBean {
    String getAgentId();
    String getAgentName();
}
