/*
 * Wraps a bank card recognition reply: resultCode and message give the outcome, and data holds the
 * recognised card number.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 银行卡识别结果
 */
public class BankIdentifyBean implements Serializable {
    private String resultCode;
    private String message;
    private DataBean data;

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * data stays null when the reply has no data object, so check it before calling getBankCardNo.
     */
    public static class DataBean implements Serializable {
        private String bankCardNo;

        public String getBankCardNo() {
            return bankCardNo;
        }
    }
}
