/*
 * Pairs a count with a device type string; both are set only by the constructor, since there are
 * no setters.
 */
package com.taldalix.taldalix_agent.modelv2;

public class IssueEntity {

    private int num;
    private String deviceType;

    public IssueEntity(int num, String deviceType) {
        this.num = num;
        this.deviceType = deviceType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getNum() {
        return num;
    }

}
