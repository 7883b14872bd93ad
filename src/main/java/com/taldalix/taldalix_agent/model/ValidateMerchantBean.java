/*
 * Carries a validation outcome: a boolean result, which is false until set, and a message, which
 * is null until set.
 */
package com.taldalix.taldalix_agent.model;

public class ValidateMerchantBean {
    boolean validateResult;
    String message;

    public boolean isValidateResult() {
        return validateResult;
    }

    public void setValidateResult(boolean validateResult) {
        this.validateResult = validateResult;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
