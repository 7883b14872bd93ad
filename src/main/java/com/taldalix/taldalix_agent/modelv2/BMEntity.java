/*
 * Holds one int switch, offDeviceSwitch, which can only be read here and stays 0 unless reflection
 * or same-package code fills it.
 */
package com.taldalix.taldalix_agent.modelv2;

public class BMEntity {

    int offDeviceSwitch;

    public int getOffDeviceSwitch() {
        return offDeviceSwitch;
    }
}
