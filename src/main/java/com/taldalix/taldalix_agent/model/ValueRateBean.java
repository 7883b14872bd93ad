/*
 * Holds an int calcType, a calcVal kept as a String, and a settleType string, with no checks on
 * any of them. Because it is Serializable, instances can be written with Java serialization, for
 * example into a Bundle.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

public class ValueRateBean implements Serializable {
    int calcType;
    String calcVal;
    String settleType;

    /**
     * Leaves calcType at 0 and both strings null.
     */
    public ValueRateBean() {
    }

    public int getCalcType() {
        return calcType;
    }

    public void setCalcType(int calcType) {
        this.calcType = calcType;
    }

    public String getCalcVal() {
        return calcVal;
    }

    public void setCalcVal(String calcVal) {
        this.calcVal = calcVal;
    }

    public String getSettleType() {
        return settleType;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    /**
     * Sets all three fields at once, in the same order as the field declarations.
     */
    public ValueRateBean(int calcType, String calcVal, String settleType) {
        this.calcType = calcType;
        this.calcVal = calcVal;
        this.settleType = settleType;
    }
}
