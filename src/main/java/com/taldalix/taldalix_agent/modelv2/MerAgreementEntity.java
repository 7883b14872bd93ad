/*
 * Merchant agreement record that holds company, legal-person and contact details, merchant numbers
 * and signing status, with plain getters and setters for every field. It implements Serializable,
 * and no field is transient, so Java serialization writes all sixteen fields, including imagePath
 * and errorMsg. The fields are package-private, so code in this package can read or write them
 * without going through the accessors.
 */
package com.taldalix.taldalix_agent.modelv2;

import java.io.Serializable;

public class MerAgreementEntity  implements Serializable {

    /**
     * Package-private, like every field here, so the setters are not the only way these values
     * change.
     */
    String enterPriseName;
    /**
     * Kept as a String, unlike merchantType, which is an int.
     */
    String cettleType;
    String contactsTel;
    String legalPerson;
    String legalPhone;
    /**
     * An int here, while LimitChangeMerEntity stores merchantType as a String, so values cannot be
     * copied between the two types without converting.
     */
    int merchantType;
    String merchantId;
    String merchantName;
    String yinlianMerchantNo;
    String yishengMerchantNo;
    String agentName;
    /**
     * createTime is text, while reportTime below is a long, so the two time fields need different
     * formatting when shown.
     */
    String createTime;
    /**
     * Both sign fields are plain ints whose codes are not defined in this class; a new instance
     * holds 0 for each.
     */
    int signStatus;
    int signType;
    /**
     * A primitive long, so "no report time" shows up as 0, not null.
     */
    long  reportTime;


    /**
     * Image location and error text sit apart from the server-side merchant fields, but they are
     * serialized along with them.
     */
    String imagePath;
    String errorMsg;

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getYinlianMerchantNo() {
        return yinlianMerchantNo;
    }

    public void setYinlianMerchantNo(String yinlianMerchantNo) {
        this.yinlianMerchantNo = yinlianMerchantNo;
    }

    public String getYishengMerchantNo() {
        return yishengMerchantNo;
    }

    public void setYishengMerchantNo(String yishengMerchantNo) {
        this.yishengMerchantNo = yishengMerchantNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getEnterPriseName() {
        return enterPriseName;
    }

    public void setEnterPriseName(String enterPriseName) {
        this.enterPriseName = enterPriseName;
    }

    public String getCettleType() {
        return cettleType;
    }

    public void setCettleType(String cettleType) {
        this.cettleType = cettleType;
    }

    public String getContactsTel() {
        return contactsTel;
    }

    public void setContactsTel(String contactsTel) {
        this.contactsTel = contactsTel;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getLegalPhone() {
        return legalPhone;
    }

    public void setLegalPhone(String legalPhone) {
        this.legalPhone = legalPhone;
    }

    public int getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(int merchantType) {
        this.merchantType = merchantType;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
