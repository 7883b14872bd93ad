/*
 * Wraps a company lookup response for the IModel interface: a message, a resultCode and a DataBean
 * of company registration details. The IModel methods report status from these fields. isBizError
 * is true unless resultCode is exactly "200", getErrorMsg returns the raw message, and isAuthError
 * and isNull always return false. The getters and setters turn a null message or resultCode into
 * an empty string. DataBean uses @SerializedName so that camelCase JSON keys such as companyName
 * map onto its lowercase field names.
 */
package com.taldalix.taldalix_agent.model;

import cn.taldalix.xdroidmvp.net.IModel;

import com.google.gson.annotations.SerializedName;

public class JuHeBusinessBean  implements IModel {

    /**
     * message : 查询成功
     * resultCode : 200
     */

    private String message;
    private String resultCode;
    private DataBean data;

    /**
     * Returns an empty string instead of null. getErrorMsg reads the field directly, so it can
     * still return null when message was never set.
     */
    public String getMessage() {
        if(message == null){
            return "";
        }
        return message;
    }

    /**
     * Callers get an empty string for a missing code. isBizError still compares the raw field.
     */
    public String getResultCode() {
        if(resultCode == null){
            return "";
        }
        return resultCode;
    }
    /**
     * Both setters store null as an empty string, so after a setter call the field is not null. A
     * field filled without its setter can still be null, and the getters cover that case.
     */
    public void setMessage(String value) {
        this.message =(value == null?"":value);
    }
    public void  setResultCode(String value) {
        this.resultCode = (value == null?"":value);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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
        // Calling equals on the literal means a null resultCode counts as a business error instead
        // of throwing. "201", " 200" and an empty string are errors too.
        return !"200". equals(resultCode);
    }

    @Override
    public boolean isNull() {
        return false;
    }

    /**
     * Static nested class holding the company details. Every field is a raw string, and no getter
     * here substitutes an empty string for null.
     */
    public static class DataBean {

        /**
         * Each annotation names the JSON key that feeds the field below it. Changing an annotation
         * value changes which key is read, while renaming the Java field does not.
         */
        @SerializedName("companyName")
        private String companyname;
        @SerializedName("companyAddr")
        private String companyaddr;
        @SerializedName("companyType")
        private String companytype;
        @SerializedName("companyComposition")
        private String companycomposition;
        @SerializedName("socialCreditCode")
        private String socialcreditcode;
        @SerializedName("registeredNo")
        private String registeredno;
        @SerializedName("juridicalPerson")
        private String juridicalperson;
        @SerializedName("registeredCapital")
        private String registeredcapital;
        @SerializedName("expireDate")
        private String expiredate;
        @SerializedName("establishDate")
        private String establishdate;

        public String getCompanyaddr() {
            return companyaddr;
        }

        public String getCompanycomposition() {
            return companycomposition;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getCompanytype() {
            return companytype;
        }

        public String getEstablishdate() {
            return establishdate;
        }

        public String getExpiredate() {
            return expiredate;
        }

        public String getJuridicalperson() {
            return juridicalperson;
        }

        public String getRegisteredcapital() {
            return registeredcapital;
        }

        public String getRegisteredno() {
            return registeredno;
        }

        public String getSocialcreditcode() {
            return socialcreditcode;
        }

        /**
         * True when the company type or the company composition contains 个体. Both values are read
         * raw, so a null one throws NullPointerException when contains is called on it. Because ||
         * stops at the first true operand, a type that matches returns true without reading
         * composition.
         */
        public boolean isSgle(){
            return getCompanytype().contains("个体") || getCompanycomposition().contains("个体");
        }
        public void setCompanyaddr(String companyaddr) {
            this.companyaddr = companyaddr;
        }

        public void setCompanycomposition(String companycomposition) {
            this.companycomposition = companycomposition;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public void setCompanytype(String companytype) {
            this.companytype = companytype;
        }

        public void setEstablishdate(String establishdate) {
            this.establishdate = establishdate;
        }

        public void setExpiredate(String expiredate) {
            this.expiredate = expiredate;
        }

        public void setJuridicalperson(String juridicalperson) {
            this.juridicalperson = juridicalperson;
        }

        public void setRegisteredcapital(String registeredcapital) {
            this.registeredcapital = registeredcapital;
        }

        public void setRegisteredno(String registeredno) {
            this.registeredno = registeredno;
        }

        public void setSocialcreditcode(String socialcreditcode) {
            this.socialcreditcode = socialcreditcode;
        }
    }
}
