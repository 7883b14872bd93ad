/*
 * Holds a device count and a device type as ints, matching the sample in its comment (deviceTotal
 * 18, deviceType 1). Fields that are never set stay at 0.
 */
package com.taldalix.taldalix_agent.model;

public class IssueBean {
    /**
     * "deviceTotal":18,
     * "deviceType":1
     */

    private int deviceTotal;
    private int deviceType;

    public int getDeviceTotal() {
        return deviceTotal;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceTotal(int deviceTotal) {
        this.deviceTotal = deviceTotal;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
