/*
 * Wraps a single auth code string, exposed only through its getter.
 */
package com.taldalix.taldalix_agent.model;

public class AuthCodeBean {

    String authCode;

    public String getAuthCode() {
        return authCode;
    }
}
