/*
 * Gives read access to a response's code and message, and holds the JSON key names "code", "msg"
 * and "description".
 */
package com.taldalix.taldalix_agent.model.datagram;

public interface ResponseInfo {

    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";
    public static final String KEY_DESCRIPTION = "description";

    public String getCode();

    public String getMsg();
}
