/*
 * Carries a yes/no result flag and a message; isResult reports the flag, which stays false when it
 * was never set.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 通用结果
 */
public class ResultBean implements Serializable {
    private boolean result;
    private String message;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
