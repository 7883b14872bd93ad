/*
 * Holds a device number plus the id and name recorded as rejecting agent, with getters that turn
 * null into "" so callers need no null checks.
 */
package com.taldalix.taldalix_agent.model;

public class DeviceBean {
    private String agentIdReject;

    private String agentNameReject;
    private String deviceNo;

    /**
     * The device number comes first in the parameter order, ahead of the agent id and name.
     */
    public DeviceBean(String device, String agentIdReject, String agentNameReject) {
        this.deviceNo = device;
        this.agentIdReject = agentIdReject;
        this.agentNameReject = agentNameReject;
    }

    public String getAgentIdReject() {
        return agentIdReject == null ? "" : agentIdReject;
    }

    public String getAgentNameReject() {
        return agentNameReject == null ? "" : agentNameReject;
    }

    public String getDeviceNo() {
        return deviceNo == null ? "" : deviceNo;
    }

    /**
     * The setters accept null and store it; only reading converts null to "".
     */
    public void setAgentIdReject(String agentIdReject) {
        this.agentIdReject = agentIdReject;
    }

    public void setAgentNameReject(String agentNameReject) {
        this.agentNameReject = agentNameReject;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }
}
