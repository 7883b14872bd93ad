/*
 * Pairs an int code with its text description for one business-license validity type.
 */
package com.taldalix.taldalix_agent.modelv2;

import java.io.Serializable;

/**
 * 营业执照有效期类型
 */
public class BusnieesTypeBean implements Serializable {
    private int code;
    private String desc;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
