/*
 * Holds the list of banks, each entry a bankCode and bankName pair.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;
import java.util.List;

/**
 * 银行列表
 */
public class BankInfoBean implements Serializable {
    /**
     * Only the top-level list is read-only; each DataBean has setters, so callers can build
     * entries themselves or edit loaded ones in place.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String bankCode;
        private String bankName;

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
