/*
 * Holds a success flag and a message; isSuccess returns false unless the flag was set to true.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 通用提交结果
 */
public class SuccessBean implements Serializable {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
