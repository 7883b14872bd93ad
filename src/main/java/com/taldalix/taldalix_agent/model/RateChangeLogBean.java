/*
 * One change-log entry with both an id and an applyId, merchant identifiers, a createTime String
 * and an int status.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 费率/结算账户变更记录
 */
public class RateChangeLogBean implements Serializable {
    private int id;
    private int applyId;
    private String merchantId;
    private String merchantName;
    private int merchantType;
    private String yinlianMerchantNo;
    private String createTime;
    /**
     * status and merchantType are ints that read 0 when absent, so 0 cannot be told apart from a
     * missing value; no mapping of their values is defined here.
     */
    private int status;

    public int getId() {
        return id;
    }

    public int getApplyId() {
        return applyId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getMerchantType() {
        return merchantType;
    }

    public String getYinlianMerchantNo() {
        return yinlianMerchantNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }
}
