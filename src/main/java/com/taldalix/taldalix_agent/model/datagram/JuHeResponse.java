/*
 * Adapts this verification reply to the IModel checks used by the network layer. It never reports
 * null or auth errors, treats every resultCode other than "200" as a business error, and uses
 * message as the error text.
 */
package com.taldalix.taldalix_agent.model.datagram;

import cn.taldalix.xdroidmvp.net.IModel;

/**
 * 聚合数据（身份、银行卡核验与识别）响应：resultCode 为 "200" 时成功
 */
public class JuHeResponse implements IModel {
    private String resultCode;
    private String message;
    private String orderId;
    private Object data;

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    public Object getData() {
        return data;
    }

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        // A null resultCode also counts as a business error, because "200".equals(null) is false.
        return !"200".equals(resultCode);
    }

    @Override
    public String getErrorMsg() {
        return message;
    }
}
