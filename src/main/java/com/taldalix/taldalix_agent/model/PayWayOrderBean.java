/*
 * Carries six independent strings keyed wx, zfb, scj, scd, yld and ylj, set only through setters
 * after the implicit no-arg constructor.
 */
package com.taldalix.taldalix_agent.model;

public class PayWayOrderBean {
    private String wx;
    private String zfb;
    private String scj;
    private String scd;
    private String yld;
    private String ylj;

    /**
     * Getters return the fields unchanged, so an unset value reads as null, not the empty string
     * some other beans in this package substitute.
     */
    public String getScd() {
        return scd;
    }

    public String getScj() {
        return scj;
    }

    public String getWx() {
        return wx;
    }

    public String getYld() {
        return yld;
    }


    public String getYlj() {
        return ylj;
    }

    public String getZfb() {
        return zfb;
    }

    public void setScd(String scd) {
        this.scd = scd;
    }

    public void setScj(String scj) {
        this.scj = scj;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public void setYld(String yld) {
        this.yld = yld;
    }

    public void setYlj(String ylj) {
        this.ylj = ylj;
    }

    public void setZfb(String zfb) {
        this.zfb = zfb;
    }
}
