/*
 * Pairs a device type name with two resource ids, one small and one large.
 */
package com.taldalix.taldalix_agent.model;

import androidx.annotation.IdRes;

public class DeviceTypeBean {

    String deviceTypeName;

    @IdRes
    int bigIc;
    @IdRes
    int smallIc;

    /**
     * The small id is the second argument and the big id the third, the reverse of the field
     * declaration order, so callers must pass them in that order.
     */
    public DeviceTypeBean(String name ,int smallIc,int bigIc){
        this.deviceTypeName = name;
        this.bigIc = bigIc;
        this.smallIc = smallIc;
    }

    public int getBigIc() {
        return bigIc;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public int getSmallIc() {
        return smallIc;
    }

    public void setBigIc(int bigIc) {
        this.bigIc = bigIc;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public void setSmallIc(int smallIc) {
        this.smallIc = smallIc;
    }


}
