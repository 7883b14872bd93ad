/*
 * Pairs an image resource id and an integer code with a display name, all three set by the only
 * constructor.
 */
package com.taldalix.taldalix_agent.model;

import androidx.annotation.IdRes;

public class PayWayCodeBean {
    /**
     * Only the field carries this annotation; the constructor and setter parameters and the getter
     * return are plain ints.
     */
    @IdRes
    int payWayImg;
    int payWayCode;
    String payName;

    public PayWayCodeBean(int payWayImg, int  payWayCode, String payName) {
        this.payWayImg = payWayImg;
        this.payWayCode = payWayCode;
        this.payName = payName;
        
    }
    public String getPayName() {
        return payName;
    }

    public  int getPayWayCode() {
        return payWayCode;
    }

    public int getPayWayImg() {
        return payWayImg;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayWayCode(int payWayCode) {
        this.payWayCode = payWayCode;
    }

    public void setPayWayImg(int payWayImg) {
        this.payWayImg = payWayImg;
    }
}
