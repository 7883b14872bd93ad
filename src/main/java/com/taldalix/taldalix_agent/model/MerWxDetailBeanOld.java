/*
 * Holds WeChat and Alipay details in a different shape from MerWxDetailBean. For each channel it
 * stores an id, a certificate URL, a state, an authorization state and a return message. It has no
 * QR code fields, it has a setter for every field, and all values are plain strings returned
 * exactly as stored.
 */
package com.taldalix.taldalix_agent.model;

public class MerWxDetailBeanOld {

    /**
     * The ten fields form two mirrored groups of five, one for each channel.
     */
    private String alipayId;
    private String alipayCertUrl;
    private String wechatCertUrl;
    /**
     * The state and the authorization state are stored separately, and neither is derived from the
     * other.
     */
    private String wechatState;
    private String wechatId;
    private String alipayAuthorizeState;
    /**
     * The return messages are free text kept beside the states; nothing here parses them.
     */
    private String wechatRetMsg;
    private String alipayRetMsg;
    private String alipayState;
    private String wechatAuthorizeState;

    public String getAlipayAuthorizeState() {
        return alipayAuthorizeState;
    }

    public String getAlipayCertUrl() {
        return alipayCertUrl;
    }

    public String getAlipayId() {
        return alipayId;
    }

    public String getAlipayRetMsg() {
        return alipayRetMsg;
    }

    public String getAlipayState() {
        return alipayState;
    }

    public String getWechatAuthorizeState() {
        return wechatAuthorizeState;
    }

    public String getWechatCertUrl() {
        return wechatCertUrl;
    }

    public String getWechatId() {
        return wechatId;
    }

    public String getWechatRetMsg() {
        return wechatRetMsg;
    }

    public String getWechatState() {
        return wechatState;
    }

    public void setAlipayAuthorizeState(String alipayAuthorizeState) {
        this.alipayAuthorizeState = alipayAuthorizeState;
    }

    public void setAlipayCertUrl(String alipayCertUrl) {
        this.alipayCertUrl = alipayCertUrl;
    }

    public void setAlipayId(String alipayId) {
        this.alipayId = alipayId;
    }

    public void setAlipayRetMsg(String alipayRetMsg) {
        this.alipayRetMsg = alipayRetMsg;
    }

    public void setAlipayState(String alipayState) {
        this.alipayState = alipayState;
    }

    public void setWechatAuthorizeState(String wechatAuthorizeState) {
        this.wechatAuthorizeState = wechatAuthorizeState;
    }

    public void setWechatCertUrl(String wechatCertUrl) {
        this.wechatCertUrl = wechatCertUrl;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public void setWechatRetMsg(String wechatRetMsg) {
        this.wechatRetMsg = wechatRetMsg;
    }

    public void setWechatState(String wechatState) {
        this.wechatState = wechatState;
    }
}
