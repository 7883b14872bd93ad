/*
 * Holds one settlement-exception record for a merchant as text fields. Each field is set and read
 * back unchanged with no defaults, so any field never set comes back as null.
 */
package com.taldalix.taldalix_agent.modelv2;

public class MerSettleBugEntity {

    private String businName;
    private String merchantName;
    /**
     * Kept as a String, not a number, so callers that need arithmetic must parse it and handle
     * null or non-numeric text themselves.
     */
    private String settleAbnormalAmt;
    private String settleAbnormalCause;
    /**
     * Stored as text exactly as received; no date parsing or format check happens here.
     */
    private String settleDate;
    private String yinlianMerchantNo;

    public String getBusinName() {
        return businName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getSettleAbnormalAmt() {
        return settleAbnormalAmt;
    }

    public String getSettleAbnormalCause() {
        return settleAbnormalCause;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public String getYinlianMerchantNo() {
        return yinlianMerchantNo;
    }

    public void setBusinName(String businName) {
        this.businName = businName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setSettleAbnormalAmt(String settleAbnormalAmt) {
        this.settleAbnormalAmt = settleAbnormalAmt;
    }

    public void setSettleAbnormalCause(String settleAbnormalCause) {
        this.settleAbnormalCause = settleAbnormalCause;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public void setYinlianMerchantNo(String yinlianMerchantNo) {
        this.yinlianMerchantNo = yinlianMerchantNo;
    }
}
