/*
 * Wraps a bank card lookup reply: resultCode and message give the outcome, and data carries the
 * card number, bankName, bankNum and cardType.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 银行卡信息查询结果
 */
public class BankQueryBean implements Serializable {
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

    public static class DataBean implements Serializable {
        private String bankCardNo;
        private String bankName;
        private String bankNum;
        /**
         * cardType is an int that reads 0 when the reply omits it, so 0 cannot be told apart from
         * a missing value.
         */
        private int cardType;

        public String getBankCardNo() {
            return bankCardNo;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNum() {
            return bankNum;
        }

        public int getCardType() {
            return cardType;
        }
    }
}
