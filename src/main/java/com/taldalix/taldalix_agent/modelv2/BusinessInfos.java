/*
 * Serializable record of one business entry: an int id, an int active code and a string payload.
 * The constructor sets all three, and each can be replaced later.
 */
package com.taldalix.taldalix_agent.modelv2;

import java.io.Serializable;

public class BusinessInfos implements Serializable {
    private int businessId;
    /**
     * isActive is an int rather than a boolean, so any value is accepted and stored unchecked.
     */
    private int isActive;
    private String data;

    public BusinessInfos(int businessId, int isActive, String data) {
        this.businessId = businessId;
        this.isActive = isActive;
        this.data = data;
    }

    public int getBusinessId() {
        return businessId;
    }

    public String getData() {
        return data;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }


}
