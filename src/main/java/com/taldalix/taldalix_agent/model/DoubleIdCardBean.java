/*
 * Wraps an identity card recognition reply: resultCode and message give the outcome, and data
 * gives custName, custCertNo and validitydate.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 身份证识别结果
 */
public class DoubleIdCardBean implements Serializable {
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
     * All three DataBean fields are Strings with no parsing, so validitydate stays in whatever
     * text form the reply uses.
     */
    public static class DataBean implements Serializable {
        private String custName;
        private String custCertNo;
        private String validitydate;

        public String getCustName() {
            return custName;
        }

        public String getCustCertNo() {
            return custCertNo;
        }

        public String getValiditydate() {
            return validitydate;
        }
    }
}
