/*
 * Carries a single authCode string from a verification reply, null if absent.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 三要素（四要素）认证结果，authCode 为 "00" 时一致
 */
public class CertificationBean implements Serializable {
    private String authCode;

    public String getAuthCode() {
        return authCode;
    }
}
