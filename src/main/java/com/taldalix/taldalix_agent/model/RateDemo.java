/*
 * Groups one rate configuration: a settlement type, per-channel rate strings, two integer
 * maximums, D0/D1 support flags and a list of ValueRateBean entries. Every field starts at its
 * Java default (null, 0 or false) and changes only through setters, except settleType and
 * valueRate, which have getters but no setter in this class.
 */
package com.taldalix.taldalix_agent.model;

import java.util.List;

public class RateDemo {
    /*
    * 结算类型(d0,d1)
    * unionpayOffersRate；银联优惠费率
    * isD0; 是否支持D0
    * isD1;
    * */
    private String settleType;
    private String alipay;
    private String wechat;
    private String posConsumeD;
    private String posConsumeC;
    private String unionPayD;
    private String unionPayC;
    /**
     * The rate values are kept as text, but the two maximums are ints and read as 0 until set.
     */
    private int unionPayDMax;
    private int posConsumeDMax;
    private String unionpayOffersRate;
    /**
     * Accessors are isD0() and setD0(); both flags read false until set.
     */
    private boolean isD0;
    private boolean isD1;

    public boolean isD0() {
        return isD0;
    }

    public boolean isD1() {
        return isD1;
    }

    public void setD0(boolean d0) {
        isD0 = d0;
    }

    public void setD1(boolean d1) {
        isD1 = d1;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getPosConsumeC() {
        return posConsumeC;
    }

    public String getPosConsumeD() {
        return posConsumeD;
    }

    public int getPosConsumeDMax() {
        return posConsumeDMax;
    }


    /**
     * No method in this class writes settleType, so this returns null unless the field is filled
     * some other way.
     */
    public String getSettleType() {
        return settleType;
    }

    public String getUnionPayC() {
        return unionPayC;
    }

    public String getUnionPayD() {
        return unionPayD;
    }

    public int getUnionPayDMax() {
        return unionPayDMax;
    }

    public String getUnionpayOffersRate() {
        return unionpayOffersRate;
    }

    public List<ValueRateBean> getValueRate() {
        return valueRate;
    }

    public String getWechat() {
        return wechat;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setPosConsumeC(String posConsumeC) {
        this.posConsumeC = posConsumeC;
    }

    public void setPosConsumeD(String posConsumeD) {
        this.posConsumeD = posConsumeD;
    }

    public void setPosConsumeDMax(int posConsumeDMax) {
        this.posConsumeDMax = posConsumeDMax;
    }


    public void setUnionPayC(String unionPayC) {
        this.unionPayC = unionPayC;
    }

    public void setUnionPayD(String unionPayD) {
        this.unionPayD = unionPayD;
    }

    public void setUnionPayDMax(int unionPayDMax) {
        this.unionPayDMax = unionPayDMax;
    }

    public void setUnionpayOffersRate(String unionpayOffersRate) {
        this.unionpayOffersRate = unionpayOffersRate;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    /**
     * Declared after the accessors but used by getValueRate above; Java lets a field be referenced
     * anywhere in its class.
     */
    private List<ValueRateBean> valueRate;
}
