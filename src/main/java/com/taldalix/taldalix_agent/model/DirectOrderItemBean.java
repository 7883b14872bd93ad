/*
 * Describes one order line by type, money and count, with getters that fall back to zero text.
 */
package com.taldalix.taldalix_agent.model;

import android.text.TextUtils;

public class DirectOrderItemBean {
    String orderType;
    String orderNum;
    String orderMoney;

    /**
     * Arguments arrive as type, money, then count, so money is second even though the count field
     * is declared before it.
     */
    public DirectOrderItemBean(String type,String money,String num){
        this.orderType = type;
        this.orderMoney = money;
        this.orderNum = num;
    }

    /**
     * Returns "0.00" for both null and empty text, for example when the bean is built with money
     * "".
     */
    public String getOrderMoney() {
        return TextUtils.isEmpty(orderMoney) ?  "0.00" : orderMoney;
    }

    /**
     * Returns "0" for null or empty text; any other string is returned unchanged.
     */
    public String getOrderNum() {
        return TextUtils.isEmpty(orderNum) ?  "0" : orderNum;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
