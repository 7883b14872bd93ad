/*
 * Holds three int counts that start at zero, each with a plain getter and setter and no checks.
 */
package com.taldalix.taldalix_agent.model;

public class TeamOverviewBean {

    private int merchants;

    public int getMerchants() {
        return merchants;
    }

    public void setMerchants(int merchants) {
        this.merchants = merchants;
    }

    public int getPostNets() {
        return postNets;
    }

    public void setPostNets(int postNets) {
        this.postNets = postNets;
    }

    public int getManagers() {
        return managers;
    }

    public void setManagers(int managers) {
        this.managers = managers;
    }

    /**
     * Declared after the accessors that use them, which Java allows because field order does not
     * affect member access.
     */
    private int postNets;
    private int managers;


}
