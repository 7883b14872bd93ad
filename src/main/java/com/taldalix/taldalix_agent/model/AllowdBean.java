/*
 * Holds the banks, provinces and cities that opening is allowed for. It keeps a general list, a
 * list for merchants and a list for devices, plus merchant account types and merchant types. Each
 * list is reached only through its getter or setter, with no checks or defaults, so a list that is
 * never set stays null. The two nested bank types each carry a code, a name and a union code. The
 * OCR variant types its codes as Object, so it can hold whatever value type is put there.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class implements Serializable, Java serialization also writes every list it holds,
 * so the element types in those lists must be serializable as well.
 */
public class AllowdBean implements Serializable {

    /**
     * 允许开通的银行列表
     */
    private List<AllowBankBean> allowBank;
    /**
     * 允许开通的城市列表
     */
    private List<CityBean> allowCityCode;


    /**
     * Bank entries held as AllowOcrBankBean rather than AllowBankBean; they differ only in that
     * their code fields are typed Object.
     */
    private List<AllowOcrBankBean> allowOcrBank;

    /**
     * 允许开通的省级列表
     */
    private List<CityBean> allowProvinceCode;
    /**
     * 允许机具开通的城市列表
     */
    private List<CityBean> deviceCityCode;
    /**
     * 允许商户开通的城市列表
     */
    private List<CityBean> merCityCode;
    /**
     * 允许商户开通的省级列表
     */
    private List<CityBean> merProvinceCode;
    /**
     * 允许机具开通的省级列表
     */
    private List<CityBean> deviceProvinceCode;

    /**
     * Merchant account types as plain strings, stored and returned as given.
     */
    private List<String> merchantAccountTypeList;

    /**
     * Merchant types as integer codes, stored and returned as given with no range check.
     */
    private List<Integer> merchantTypeList;


    public List<AllowBankBean> getAllowBank() {
        return allowBank;
    }

    public List<CityBean> getAllowCityCode() {
        return allowCityCode;
    }

    public List<AllowOcrBankBean> getAllowOcrBank() {
        return allowOcrBank;
    }

    public List<CityBean> getAllowProvinceCode() {
        return allowProvinceCode;
    }

    public List<CityBean> getDeviceCityCode() {
        return deviceCityCode;
    }

    public List<CityBean> getDeviceProvinceCode() {
        return deviceProvinceCode;
    }

    public List<CityBean> getMerCityCode() {
        return merCityCode;
    }

    public List<CityBean> getMerProvinceCode() {
        return merProvinceCode;
    }

    public List<String> getMerchantAccountTypeList() {
        return merchantAccountTypeList;
    }

    public List<Integer> getMerchantTypeList() {
        return merchantTypeList;
    }

    public void setAllowBank(List<AllowBankBean> allowBank) {
        this.allowBank = allowBank;
    }

    public void setAllowCityCode(List<CityBean> allowCityCode) {
        this.allowCityCode = allowCityCode;
    }

    public void setAllowOcrBank(List<AllowOcrBankBean> allowOcrBank) {
        this.allowOcrBank = allowOcrBank;
    }

    public void setAllowProvinceCode(List<CityBean> allowProvinceCode) {
        this.allowProvinceCode = allowProvinceCode;
    }

    /**
     * Bank entry in which code, name and union code are all strings; unset fields stay null.
     */
    public static class AllowBankBean implements Serializable {

        private String bankCode;
        private String bankName;
        private String unionCode;

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getUnionCode() {
            return unionCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setUnionCode(String unionCode) {
            this.unionCode = unionCode;
        }
    }

    /**
     * Replaces the whole list reference; the list passed in is kept rather than copied.
     */
    public void setMerchantTypeList(List<Integer> merchantTypeList) {
        this.merchantTypeList = merchantTypeList;
    }

    /**
     * Bank entry whose code and union code are Object, so any value type can be stored.
     * CartFilterBean builds one with only the name set, which leaves both codes null.
     */
    public static class AllowOcrBankBean implements Serializable {

        private Object bankCode;
        private String bankName;
        private Object unionCode;

        public Object getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public Object getUnionCode() {
            return unionCode;
        }

        public void setBankCode(Object bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setUnionCode(Object unionCode) {
            this.unionCode = unionCode;
        }
    }
}
