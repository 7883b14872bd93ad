/*
 * Holds two count values as strings, one per type key, and each getter returns "" in place of
 * null.
 */
package com.taldalix.taldalix_agent.model;

public class DeviceCountBean {
    private String type2;

    private String type4;

    public String getType2() {
        return type2 == null ? "" : type2;
    }

    public String getType4() {
        return type4 == null ? "" : type4;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public void setType4(String type4) {
        this.type4 = type4;
    }
}
