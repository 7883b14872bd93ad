/*
 * Plain bean of two int device counts, activeNum and remainingNum, each with a getter and setter
 * and 0 when never set.
 */
package com.taldalix.taldalix_agent.modelv2;

public class DeviceCountEntity {
    private int activeNum;
    private int remainingNum;

    public int getActiveNum() {
        return activeNum;
    }

    public int getRemainingNum() {
        return remainingNum;
    }

    public void setActiveNum(int activeNum) {
        this.activeNum = activeNum;
    }

    public void setRemainingNum(int remainingNum) {
        this.remainingNum = remainingNum;
    }
}
