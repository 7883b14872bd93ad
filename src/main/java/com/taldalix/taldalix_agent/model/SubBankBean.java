/*
 * Wraps a list of branch entries, each pairing a branch name with its bankUnionCode string.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;
import java.util.List;

/**
 * 支行列表
 */
public class SubBankBean implements Serializable {
    /**
     * getData returns this field unchanged, so it is null whenever no list was set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String subBankName;
        private String bankUnionCode;

        public String getSubBankName() {
            return subBankName;
        }

        public String getBankUnionCode() {
            return bankUnionCode;
        }
    }
}
