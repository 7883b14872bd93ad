/*
 * Models a list of merchant agreement records: totalCount holds a count and totalList holds the
 * DataBean rows. Each row carries names, phone numbers, merchant numbers, an image path, an error
 * message and int codes for signing status, signing type and merchant type. Both classes implement
 * Serializable, so an instance can go through Java serialization as a whole. DataBean is an inner
 * (non-static) class, so every row is tied to an enclosing MerAgreementBean, and serializing a row
 * also writes that enclosing object.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;
import java.util.List;

public class MerAgreementBean implements Serializable {

    /**
     * Public and also exposed through accessors, so callers may write it directly. It is stored
     * apart from totalList, and nothing here keeps it equal to the list's size.
     */
    public int totalCount;
    public List<DataBean> totalList;

    public int getTotalCount() {
        return totalCount;
    }

    public List<DataBean> getTotalList() {
        return totalList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalList(List<DataBean> totalList) {
        this.totalList = totalList;
    }

    /**
     * Creating a row outside the outer class needs an existing outer instance (outer.new
     * DataBean()), and the hidden reference to that instance is serialized with the row.
     */
    public class DataBean implements Serializable{

        /**
         * Fields are package-private, so classes in this package can read them without the
         * getters.
         */
        String agentName;
        String enterpriseName;
        String yinlianMerchantNo;
        String legalPerson;
        String contactsTel;
        String legalPhone;
        String imagePath;
        int merchantType;
        String merchantName;
        String errorMsg;
        String merchantId;
        String cettleType;
        /**
         * The signing status, signing type and merchant type are raw ints whose values are not
         * interpreted here.
         */
        int signStatus;
        int signType;
        /**
         * reportTime is a long while createTime is a String, so the two times need different
         * handling when shown or compared.
         */
        long reportTime;
        String yishengMerchantNo;
        String createTime;

        public String getAgentName() {
            return agentName;
        }

        public String getCettleType() {
            return cettleType;
        }

        public String getContactsTel() {
            return contactsTel;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public String getLegalPhone() {
            return legalPhone;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public int getMerchantType() {
            return merchantType;
        }

        public long getReportTime() {
            return reportTime;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public int getSignType() {
            return signType;
        }

        public String getYinlianMerchantNo() {
            return yinlianMerchantNo;
        }

        public String getYishengMerchantNo() {
            return yishengMerchantNo;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setCettleType(String cettleType) {
            this.cettleType = cettleType;
        }

        public void setContactsTel(String contactsTel) {
            this.contactsTel = contactsTel;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public void setLegalPhone(String legalPhone) {
            this.legalPhone = legalPhone;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMerchantType(int merchantType) {
            this.merchantType = merchantType;
        }

        public void setReportTime(long reportTime) {
            this.reportTime = reportTime;
        }

        public void setSignStatus(int signStatus) {
            this.signStatus = signStatus;
        }

        public void setSignType(int signType) {
            this.signType = signType;
        }

        public void setYinlianMerchantNo(String yinlianMerchantNo) {
            this.yinlianMerchantNo = yinlianMerchantNo;
        }

        public void setYishengMerchantNo(String yishengMerchantNo) {
            this.yishengMerchantNo = yishengMerchantNo;
        }
    }
}
