/*
 * Serializable pair of string withdraw profit values, singleFixed and singleRate. The constructor
 * sets both together, and each can later be read or replaced on its own.
 */
package com.taldalix.taldalix_agent.modelv2;

import java.io.Serializable;

public class AgentWithdrawProfitRateEntity implements Serializable {
    /**
     * Both values are stored as given; null or non-numeric text is not rejected.
     */
    public AgentWithdrawProfitRateEntity(String singleFixed, String singleRate) {
        this.singleFixed = singleFixed;
        this.singleRate = singleRate;
    }

    String singleFixed;
    String singleRate;

    public String getSingleFixed() {
        return singleFixed;
    }

    public String getSingleRate() {
        return singleRate;
    }

    public void setSingleFixed(String singleFixed) {
        this.singleFixed = singleFixed;
    }

    public void setSingleRate(String singleRate) {
        this.singleRate = singleRate;
    }
}
