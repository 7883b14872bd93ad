/*
 * Plain bean of three count strings, AutCount, waitAutCount and notAutCount, each with a getter
 * and setter.
 */
package com.taldalix.taldalix_agent.modelv2;

public class AuthCountEntity {
    /**
     * Unlike its siblings, this field starts with a capital A, so anything matching fields by name
     * must use "AutCount" exactly.
     */
    private String AutCount;
    private String waitAutCount;
    private String notAutCount;

    public String getAutCount() {
        return AutCount;
    }

    public String getNotAutCount() {
        return notAutCount;
    }

    public String getWaitAutCount() {
        return waitAutCount;
    }

    public void setAutCount(String autCount) {
        AutCount = autCount;
    }

    public void setNotAutCount(String notAutCount) {
        this.notAutCount = notAutCount;
    }

    public void setWaitAutCount(String waitAutCount) {
        this.waitAutCount = waitAutCount;
    }
}
