/*
 * Wraps an identity check reply: resultCode and message describe the call, and the check result
 * sits one level down in data.authCode.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 身份证二要素认证结果
 */
public class JuHeIdcardAuthBean implements Serializable {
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
     * data stays null when the reply has no data object, so guard before reading authCode.
     */
    public static class DataBean implements Serializable {
        private String authCode;

        public String getAuthCode() {
            return authCode;
        }
    }
}
