/*
 * Result of saving the second step: success and message report the save itself, and
 * validateMerchant carries a separate merchant check with its own result and message.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 进件第二步保存结果，validateMerchant 为商户校验结果
 */
public class AuthTwoResult implements Serializable {
    private boolean success;
    private String message;
    private ValidateMerchantBean validateMerchant;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the field as stored; it is null when no validation object was assigned, so check it
     * before calling isValidateResult.
     */
    public ValidateMerchantBean getValidateMerchant() {
        return validateMerchant;
    }

    public static class ValidateMerchantBean implements Serializable {
        private boolean validateResult;
        private String message;

        public boolean isValidateResult() {
            return validateResult;
        }

        public String getMessage() {
            return message;
        }
    }
}
