/*
 * Holds a company verification response for the IModel interface: an int charge, resultCode,
 * message, two order ids and a DataBean with authMsg and authCode. isBizError is true for any
 * resultCode other than "200", including null. getErrorMsg returns message as stored, and isNull
 * and isAuthError always return false. Of all the getters, only getAuthMsg turns null into an
 * empty string.
 */
package com.taldalix.taldalix_agent.model;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.net.IModel;

public class JuHeCompanyAuthBean implements IModel {

    /**
     * charge : 0
     * resultCode : 200
     * message : 查询成功
     * data : {"authMsg":"一致","authCode":"1"}
     */

    private int charge;
    /**
     * Unlike the other getters in the same role, these accessors apply no null defaults, so unset
     * fields come back as null.
     */
    private String resultCode;
    private String message;
    private DataBean data;
    private String orderId;
    private String shiyiOrderId;

    public int getCharge() {
        return charge;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getShiyiOrderId() {
        return shiyiOrderId;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setShiyiOrderId(String shiyiOrderId) {
        this.shiyiOrderId = shiyiOrderId;
    }

    public static class DataBean {
        /**
         * authMsg : 一致
         * authCode : 1
         */

        private String authMsg;
        private String authCode;

        /**
         * Returns an empty string for a missing message, so the result can be shown without a null
         * check. getAuthCode has no such default.
         */
        public String getAuthMsg() {
            if(authMsg == null){
                return  "";
            }
            return authMsg;
        }

        public String getAuthCode() {
            return authCode;
        }

        public void setAuthMsg(String authMsg) {
            this.authMsg = authMsg;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }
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
    public String getErrorMsg() {
        return message;
    }

    @Override
    public boolean isBizError() {
        // TextUtils.equals accepts null on either side. A null resultCode compares unequal to
        // "200" and so is reported as a business error without throwing.
        return !TextUtils.equals(resultCode,"200");
    }
}
