/*
 * Mutable record of a legal person's authentication data: name, phone, numeric legal type, legal
 * code and validity period. Every field has a setter, so a form can fill it piece by piece.
 */
package com.taldalix.taldalix_agent.modelv2;

import java.io.Serializable;

/**
 * 受益人（法人）认证信息
 */
public class BeAuthInfoBean implements Serializable {
    private String legal;
    private String phone;
    /**
     * legalType reads as 0 when it was never set; the class gives its values no meaning.
     */
    private int legalType;
    private String legalCode;
    /**
     * Validity begin and end are plain strings; no date parsing happens here, and nothing checks
     * their order.
     */
    private String legalValidityBegin;
    private String legalValidityEnd;
    private String legalValidityIsLong;

    public String getLegal() {
        return legal;
    }

    public void setLegal(String legal) {
        this.legal = legal;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getLegalType() {
        return legalType;
    }

    public void setLegalType(int legalType) {
        this.legalType = legalType;
    }

    public String getLegalCode() {
        return legalCode;
    }

    public void setLegalCode(String legalCode) {
        this.legalCode = legalCode;
    }

    public String getLegalValidityBegin() {
        return legalValidityBegin;
    }

    public void setLegalValidityBegin(String legalValidityBegin) {
        this.legalValidityBegin = legalValidityBegin;
    }

    public String getLegalValidityEnd() {
        return legalValidityEnd;
    }

    public void setLegalValidityEnd(String legalValidityEnd) {
        this.legalValidityEnd = legalValidityEnd;
    }

    public void setLegalValidityIsLong(String legalValidityIsLong) {
        this.legalValidityIsLong = legalValidityIsLong;
    }
}
