/*
 * Holds a merchant's WeChat and Alipay details as strings: ids, apply and authorization states,
 * authorization messages, QR code values and a channel QR code type. Every state is kept as text,
 * so any check against a state compares strings, not numbers.
 */
package com.taldalix.taldalix_agent.model;

public class MerWxDetailBean {

    /**
     * Every field is null until assigned, and the getters return it unchanged with no empty-string
     * default.
     */
    private String wechatAutMsg;
    private String wechatApplyState;
    private String wechatAutState;
    private String wechatId;
    private String alipayId;
    private String alipayAutState;
    private String wechatQrCode;
    private String alipayAutMsg;
    private String aliQrCode;
    /**
     * A single value covering both channels, not one per channel.
     */
    private String channelQrCodeType;
    private String alipayApplyState;

    public String getAliQrCode() {
        return aliQrCode;
    }

    public String getAlipayApplyState() {
        return alipayApplyState;
    }

    public String getAlipayAutMsg() {
        return alipayAutMsg;
    }

    public String getAlipayAutState() {
        return alipayAutState;
    }

    public String getAlipayId() {
        return alipayId;
    }

    public String getChannelQrCodeType() {
        return channelQrCodeType;
    }

    public String getWechatApplyState() {
        return wechatApplyState;
    }

    public String getWechatAutMsg() {
        return wechatAutMsg;
    }

    public String getWechatAutState() {
        return wechatAutState;
    }

    public String getWechatId() {
        return wechatId;
    }

    public String getWechatQrCode() {
        return wechatQrCode;
    }

    public void setWechatApplyState(String wechatApplyState) {
        this.wechatApplyState = wechatApplyState;
    }

    public void setWechatAutMsg(String wechatAutMsg) {
        this.wechatAutMsg = wechatAutMsg;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public void setWechatQrCode(String wechatQrCode) {
        this.wechatQrCode = wechatQrCode;
    }
}
