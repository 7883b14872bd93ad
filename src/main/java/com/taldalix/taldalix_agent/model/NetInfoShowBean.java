/*
 * Holds one merchant's network registration record as a serializable object graph. The outer bean
 * carries account, bank, legal-person, company, category and contact strings, and nests a list of
 * device records, a bean of image slots and a tiered rate structure. Values move through plain
 * setters and getters, plus the public bankAddress field; there is no required call order and no
 * shared state beyond each instance's own fields. Most getters return the stored value untouched,
 * a few turn null into an empty string, getBankAddress joins a location from two alternative field
 * sets with commas, and every image-slot getter swaps null for a fresh blank ImageBean.
 */
package com.taldalix.taldalix_agent.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable so an instance can be written whole. Java serialization walks every
 * non-transient field, which is why each nested bean type below also implements Serializable; any
 * new field must hold a serializable value at runtime, or writing the object fails with
 * NotSerializableException.
 */
public class NetInfoShowBean implements Serializable {

    /**
     * String fields start as null and stay null until set. Only getAccountType, getAccMobile,
     * getAccLegalCode, getAccLegalValidity, getContactsTel, getEnterpriseName, getLegalPerson,
     * getMerLoginName and getMerchantType turn that null into an empty string, and getBankAddress
     * never returns null; every other String getter can return null.
     */
    private String accLegalCode;
    private String accLegalValidity;
    private String accLegalValidityBegin;
    private String accMobile;
    private String accountType;
    /**
     * First of two location field sets. getBankAddress uses bankAddrProvince, bankAddrCity and
     * bankAddrDistrict whenever the province and city are both non-empty, and only otherwise looks
     * at the bank* set.
     */
    private String bankAddrCity;
    private String bankAddrCityId;
    private String bankAddrDistrict;
    private String bankAddrDistrictId;
    private String bankAddrProvince;
    private String bankAddrProvinceId;
    /**
     * Public, so it can be read and written directly as well as through setBankAddress;
     * getBankAddress builds its result from the province, city and district fields and does not
     * read this field.
     */
    public String bankAddress;
    /**
     * Second location set, which getBankAddress reads as its fallback; bankProvince, bankCity and
     * bankDistrict have no getter or setter of their own in this class.
     */
    private String bankCity;
    private String bankCityId;
    private String bankCode;
    private String bankCompanyName;
    private String bankDistrict;
    private String bankDistrictId;
    private String bankName;
    private String bankNo;
    private String bankProvince;
    private String bankProvinceId;
    private String bankSubCode;
    private String bankSubName;
    /**
     * The int fields cerType, companyType, isLegalPerson, signType and storeType default to 0 when
     * never set, so a stored 0 cannot be told apart from an absent value.
     */
    private int cerType;
    private String companyName;
    private int companyType;
    private String contactAddress;
    private String contacts;
    private String contactsTel;
    private String contractNo;

    /**
     * Declared as ArrayList rather than List, so setDeviceNoList accepts only an ArrayList; the
     * field is null until set.
     */
    private ArrayList<DeviceNoListBean> deviceNoList;
    private String enterpriseCode;
    private String enterpriseName;
    private String idCard;

    private ImagePathMapBean imagePathMap;
    private boolean isExt1;
    private int isLegalPerson;
    private String legalPerson;
    private String legalPhone;
    private String legalValidity;
    private String legalValidityBegin;
    /**
     * Licence and legal-person validity start and end values are plain strings; nothing here
     * parses them or checks that a start comes before an end.
     */
    private String licValidity;
    private String licValidityBegin;
    /**
     * Each code here (mcc, mccMold, mccType) has a matching *Desc text field; their setters are
     * independent, so nothing in this class keeps a code and its description in step.
     */
    private String mcc;
    private String mccDesc;
    private String mccMold;
    private String mccMoldDesc;
    private String mccType;
    private String mccTypeDesc;
    private String merAreaCode;
    private String merAreaName;
    private String merLoginName;
    private String merUnionAreaCode;
    private String merchantName;
    private String merchantType;
    private String payChannel;
    private String payChannelName;
    private RateInofsBean rateInfos;

    /**
     * Declared as Object, so it can hold any value or null; callers of getRegisteredAddress must
     * check the runtime type before casting.
     */
    private Object registeredAddress;
    private String remarkContent;
    private String settleType;
    private int signType;
    private String signUrl;
    private int storeType;
    private String streamId;

    private ValueRateBean valueRate;
    private boolean isExtD1;

    /**
     * Boxed Integer, unlike the int fields, so null stays distinct from 0; unboxing the result of
     * getIsJoinReduction into an int without a null check throws NullPointerException.
     */
    private Integer isJoinReduction;


    /**
     * Null becomes an empty string so callers can show or compare the value without a null check.
     */
    public String getAccountType() {
        return accountType == null ? "" : accountType;
    }

    public String getAccMobile() {
        return accMobile == null ? "" : accMobile;
    }

    public String getAccLegalCode() {
        return accLegalCode == null ? "" : accLegalCode;
    }

    public String getAccLegalValidity() {
        return accLegalValidity == null ? "" : accLegalValidity;
    }

    /**
     * Unlike the four getters above it, this returns the field as stored, so the result can be
     * null.
     */
    public String getAccLegalValidityBegin() {
        return accLegalValidityBegin;
    }

    public String getBankAddrCity() {
        return bankAddrCity;
    }

    public String getBankAddrCityId() {
        return bankAddrCityId;
    }

    public String getBankAddrDistrict() {
        return bankAddrDistrict;
    }

    public String getBankAddrDistrictId() {
        return bankAddrDistrictId;
    }

    public String getBankAddrProvince() {
        return bankAddrProvince;
    }

    public String getBankAddrProvinceId() {
        return bankAddrProvinceId;
    }

    /**
     * Builds a comma-separated location, preferring the bankAddr* fields. TextUtils.isEmpty treats
     * both null and an empty string as empty. Example: bankAddrProvince "P", bankAddrCity "C" and
     * bankAddrDistrict null give "P,C"; with district "D" the result is "P,C,D". Values from the
     * two sets are never mixed in one result.
     */
    public String getBankAddress() {
        // Province and city must both be present for this set to be chosen; the district is
        // optional and is appended only when non-empty.
        if (!TextUtils.isEmpty(bankAddrProvince)&&!TextUtils.isEmpty(bankAddrCity)){
            if (!TextUtils.isEmpty(bankAddrDistrict)) {
                return bankAddrProvince + "," + bankAddrCity + "," + bankAddrDistrict;
            } else {
                return bankAddrProvince + "," + bankAddrCity;
            }
        }else  if (!TextUtils.isEmpty(bankProvince)&&!TextUtils.isEmpty(bankCity)&&!TextUtils.isEmpty(bankCity)){
            if (!TextUtils.isEmpty(bankDistrict)) {
                return bankProvince + "," + bankCity + "," + bankDistrict;
            } else {
                return bankProvince + "," + bankCity;
            }
        }else {
            // Neither set has both a province and a city, so an empty string is returned rather
            // than null.
            return "";
        }
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankCompanyName() {
        return bankCompanyName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getBankSubCode() {
        return bankSubCode;
    }

    public String getBankSubName() {
        return bankSubName;
    }

    public int getCerType() {
        return cerType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getCompanyType() {
        return companyType;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContactsTel() {
        return contactsTel == null ? "" : contactsTel;
    }

    public String getContractNo() {
        return contractNo;
    }

    /**
     * Returns the stored list reference itself, so adding or removing entries through the result
     * changes this bean; null when never set.
     */
    public ArrayList<DeviceNoListBean> getDeviceNoList() {
        return deviceNoList;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getEnterpriseName() {
        return enterpriseName == null ? "" : enterpriseName;
    }

    public String getIdCard() {
        return idCard;
    }

    /**
     * Can return null; the blank-placeholder behaviour belongs to the getters inside
     * ImagePathMapBean, not to this accessor.
     */
    public ImagePathMapBean getImagePathMap() {
        return imagePathMap;
    }

    /**
     * isExt1 and isIsExt1 read the same field, and setIsExt1 and setExt1 both write it, so either
     * pair works on one shared value.
     */
    public boolean isExt1() {
        return isExt1;
    }

    public int getIsLegalPerson() {
        return isLegalPerson;
    }

    public String getLegalPerson() {
        return legalPerson == null ? "" : legalPerson;
    }

    public String getLegalPhone() {
        return legalPhone;
    }

    public String getLegalValidity() {
        return legalValidity;
    }

    public String getLegalValidityBegin() {
        return legalValidityBegin;
    }

    public String getLicValidity() {
        return licValidity;
    }

    public String getLicValidityBegin() {
        return licValidityBegin;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMccDesc() {
        return mccDesc;
    }

    public String getMccMold() {
        return mccMold;
    }

    public String getMccMoldDesc() {
        return mccMoldDesc;
    }

    public String getMccType() {
        return mccType;
    }

    public String getMccTypeDesc() {
        return mccTypeDesc;
    }

    public String getMerAreaCode() {
        return merAreaCode;
    }

    public String getMerAreaName() {
        return merAreaName;
    }

    public String getMerLoginName() {
        return merLoginName == null ? "" : merLoginName;
    }

    public String getMerUnionAreaCode() {
        return merUnionAreaCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantType() {
        return merchantType == null ? "" : merchantType;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayChannelName() {
        return payChannelName;
    }

    /**
     * Can return null, and each tier inside the returned bean can also be null.
     */
    public RateInofsBean getRateInfos() {
        return rateInfos;
    }

    public Object getRegisteredAddress() {
        return registeredAddress;
    }

    public String getRemarkContent() {
        return remarkContent;
    }

    public String getSettleType() {
        return settleType;
    }

    public int getSignType() {
        return signType;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public int getStoreType() {
        return storeType;
    }

    public String getStreamId() {
        return streamId;
    }

    public ValueRateBean getValueRate() {
        return valueRate;
    }

    public boolean isIsExt1() {
        return isExt1;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAccMobile(String accMobile) {
        this.accMobile = accMobile;
    }

    public void setAccLegalCode(String accLegalCode) {
        this.accLegalCode = accLegalCode;
    }

    public void setAccLegalValidity(String accLegalValidity) {
        this.accLegalValidity = accLegalValidity;
    }

    public void setAccLegalValidityBegin(String accLegalValidityBegin) {
        this.accLegalValidityBegin = accLegalValidityBegin;
    }

    public void setBankAddrCity(String bankAddrCity) {
        this.bankAddrCity = bankAddrCity;
    }

    public void setBankAddrCityId(String bankAddrCityId) {
        this.bankAddrCityId = bankAddrCityId;
    }

    public void setBankAddrDistrict(String bankAddrDistrict) {
        this.bankAddrDistrict = bankAddrDistrict;
    }

    public void setBankAddrDistrictId(String bankAddrDistrictId) {
        this.bankAddrDistrictId = bankAddrDistrictId;
    }

    public void setBankAddrProvince(String bankAddrProvince) {
        this.bankAddrProvince = bankAddrProvince;
    }

    public void setBankAddrProvinceId(String bankAddrProvinceId) {
        this.bankAddrProvinceId = bankAddrProvinceId;
    }

    /**
     * Writes only the public field; it does not change what getBankAddress returns.
     */
    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankCompanyName(String bankCompanyName) {
        this.bankCompanyName = bankCompanyName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setBankSubCode(String bankSubCode) {
        this.bankSubCode = bankSubCode;
    }

    public void setBankSubName(String bankSubName) {
        this.bankSubName = bankSubName;
    }

    public void setCerType(int cerType) {
        this.cerType = cerType;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setContactsTel(String contactsTel) {
        this.contactsTel = contactsTel;
    }

    /**
     * Keeps the given list reference without copying, so later changes the caller makes to that
     * list show up in this bean.
     */
    public void setDeviceNoList(ArrayList<DeviceNoListBean> deviceNoList) {
        this.deviceNoList = deviceNoList;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setImagePathMap(ImagePathMapBean imagePathMap) {
        this.imagePathMap = imagePathMap;
    }

    public void setIsExt1(boolean isExt1) {
        this.isExt1 = isExt1;
    }

    public void setIsLegalPerson(int isLegalPerson) {
        this.isLegalPerson = isLegalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setLegalPhone(String legalPhone) {
        this.legalPhone = legalPhone;
    }

    public void setLegalValidity(String legalValidity) {
        this.legalValidity = legalValidity;
    }

    public void setLegalValidityBegin(String legalValidityBegin) {
        this.legalValidityBegin = legalValidityBegin;
    }

    public void setLicValidity(String licValidity) {
        this.licValidity = licValidity;
    }

    public void setLicValidityBegin(String licValidityBegin) {
        this.licValidityBegin = licValidityBegin;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMccDesc(String mccDesc) {
        this.mccDesc = mccDesc;
    }

    public void setMccMold(String mccMold) {
        this.mccMold = mccMold;
    }

    public void setMccMoldDesc(String mccMoldDesc) {
        this.mccMoldDesc = mccMoldDesc;
    }

    public void setMccType(String mccType) {
        this.mccType = mccType;
    }

    public void setMccTypeDesc(String mccTypeDesc) {
        this.mccTypeDesc = mccTypeDesc;
    }

    public void setMerAreaCode(String merAreaCode) {
        this.merAreaCode = merAreaCode;
    }

    public void setMerAreaName(String merAreaName) {
        this.merAreaName = merAreaName;
    }

    public void setMerLoginName(String merLoginName) {
        this.merLoginName = merLoginName;
    }

    public void setMerUnionAreaCode(String merUnionAreaCode) {
        this.merUnionAreaCode = merUnionAreaCode;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayChannelName(String payChannelName) {
        this.payChannelName = payChannelName;
    }

    public void setRateInfos(RateInofsBean rateInfos) {
        this.rateInfos = rateInfos;
    }

    public void setRegisteredAddress(Object registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public void setRemarkContent(String remarkContent) {
        this.remarkContent = remarkContent;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setValueRate(ValueRateBean valueRate) {
        this.valueRate = valueRate;
    }

    public boolean isExtD1() {
        return isExtD1;
    }

    /**
     * Assigns isExtD1 without "this." because the parameter name extD1 differs from the field name
     * and does not shadow it.
     */
    public void setExtD1(boolean extD1) {
        isExtD1 = extD1;
    }

    public void setExt1(boolean isExt1) {
        this.isExt1 = isExt1;
    }

    /**
     * Returns the boxed value as stored, so null comes back when it was never set.
     */
    public Integer getIsJoinReduction() {
        return isJoinReduction;
    }

    public void setIsJoinReduction(Integer isJoinReduction) {
        this.isJoinReduction = isJoinReduction;
    }


    /**
     * One device record held in the outer bean's deviceNoList, with location names and their ids,
     * contact details and device identifiers. Every getter returns the field as stored, so String
     * results can be null and int results default to 0.
     */
    public static class DeviceNoListBean implements Serializable {
        private int activateStatus;
        private String cityId;
        private String cityName;
        private String contact;
        private String contactTel;
        private String deviceId;
        /**
         * Coordinates are kept as strings; any numeric use needs parsing by the caller, which must
         * cope with null or non-numeric text.
         */
        private String deviceLatitude;
        private String deviceLongitude;
        private String deviceModel;
        private String deviceName;
        private String deviceNo;
        private int deviceType;
        private String districtId;
        private String districtName;
        private String provinceId;
        private String provinceName;
        private String useAddress;

        public int getActivateStatus() {
            return activateStatus;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getContact() {
            return contact;
        }

        public String getContactTel() {
            return contactTel;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceLatitude() {
            return deviceLatitude;
        }

        public String getDeviceLongitude() {
            return deviceLongitude;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public String getDistrictId() {
            return districtId;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getUseAddress() {
            return useAddress;
        }

        public void setActivateStatus(int activateStatus) {
            this.activateStatus = activateStatus;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setContactTel(String contactTel) {
            this.contactTel = contactTel;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceLatitude(String deviceLatitude) {
            this.deviceLatitude = deviceLatitude;
        }

        public void setDeviceLongitude(String deviceLongitude) {
            this.deviceLongitude = deviceLongitude;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceNo(String deviceNo) {
            this.deviceNo = deviceNo;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public void setDistrictId(String districtId) {
            this.districtId = districtId;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setUseAddress(String useAddress) {
            this.useAddress = useAddress;
        }
    }


    /**
     * Groups seventeen ImageBean slots, each of which can be null in storage. Each getter here
     * substitutes a new ImageBean built from four empty strings when its slot is null, so callers
     * never get null. That placeholder is a fresh object on every call and is not stored, so
     * changes made to it are lost unless passed back through the matching setter.
     */
    public static class ImagePathMapBean implements Serializable {
        private ImageBean businessLicensePath;
        private ImageBean cashierImagePath;
        private ImageBean dissolutionAuthImagePath;
        private ImageBean doorwayImagePath;
        private ImageBean electronicSignatureImagePath;
        private ImageBean frontImagePath;
        private ImageBean legalStoreImagePath;
        private ImageBean merchantAgreementImagePath01;
        private ImageBean merchantAgreementImagePath02;
        private ImageBean merchantIdImagePath;
        private ImageBean openAccountAuthImagePath;
        private ImageBean settlementFrontImagePath;
        private ImageBean settlementPath;
        private ImageBean settlementVersoImagePath;
        private ImageBean storeImagePath;
        private ImageBean unLegalIdImagePath;
        private ImageBean versoImagePath;

        public ImageBean getBusinessLicensePath() {
            // Example: with businessLicensePath never set, two calls return two separate blank
            // ImageBean objects, and the field itself stays null.
            return businessLicensePath == null ? new ImageBean("", "", "", "") : businessLicensePath;
        }

        public ImageBean getCashierImagePath() {
            return cashierImagePath == null ? new ImageBean("", "", "", "") : cashierImagePath;
        }

        public ImageBean getDissolutionAuthImagePath() {
            return dissolutionAuthImagePath == null ? new ImageBean("", "", "", "") : dissolutionAuthImagePath;
        }

        public ImageBean getDoorwayImagePath() {
            return doorwayImagePath == null ? new ImageBean("", "", "", "") : doorwayImagePath;
        }

        public ImageBean getElectronicSignatureImagePath() {
            return electronicSignatureImagePath == null ? new ImageBean("", "", "", "") : electronicSignatureImagePath;
        }

        public ImageBean getFrontImagePath() {
            return frontImagePath == null ? new ImageBean("", "", "", "") : frontImagePath;
        }

        public ImageBean getLegalStoreImagePath() {
            return legalStoreImagePath == null ? new ImageBean("", "", "", "") : legalStoreImagePath;
        }

        public ImageBean getMerchantAgreementImagePath01() {
            return merchantAgreementImagePath01 == null ? new ImageBean("", "", "", "") : merchantAgreementImagePath01;
        }

        public ImageBean getMerchantAgreementImagePath02() {
            return merchantAgreementImagePath02 == null ? new ImageBean("", "", "", "") : merchantAgreementImagePath02;
        }

        public ImageBean getMerchantIdImagePath() {
            return merchantIdImagePath == null ? new ImageBean("", "", "", "") : merchantIdImagePath;
        }

        public ImageBean getOpenAccountAuthImagePath() {
            return openAccountAuthImagePath == null ? new ImageBean("", "", "", "") : openAccountAuthImagePath;
        }

        public ImageBean getSettlementFrontImagePath() {
            return settlementFrontImagePath == null ? new ImageBean("", "", "", "") : settlementFrontImagePath;
        }

        public ImageBean getSettlementPath() {
            return settlementPath == null ? new ImageBean("", "", "", "") : settlementPath;
        }

        public ImageBean getSettlementVersoImagePath() {
            return settlementVersoImagePath == null ? new ImageBean("", "", "", "") : settlementVersoImagePath;
        }

        public ImageBean getStoreImagePath() {
            return storeImagePath == null ? new ImageBean("", "", "", "") : storeImagePath;
        }

        public ImageBean getUnLegalIdImagePath() {
            return unLegalIdImagePath == null ? new ImageBean("", "", "", "") : unLegalIdImagePath;
        }

        public ImageBean getVersoImagePath() {
            return versoImagePath == null ? new ImageBean("", "", "", "") : versoImagePath;
        }

        /**
         * Passing null is allowed and makes getBusinessLicensePath fall back to the blank
         * placeholder again; the same holds for every setter in this class.
         */
        public void setBusinessLicensePath(ImageBean businessLicensePath) {
            this.businessLicensePath = businessLicensePath;
        }

        public void setCashierImagePath(ImageBean cashierImagePath) {
            this.cashierImagePath = cashierImagePath;
        }

        public void setDissolutionAuthImagePath(ImageBean dissolutionAuthImagePath) {
            this.dissolutionAuthImagePath = dissolutionAuthImagePath;
        }

        public void setDoorwayImagePath(ImageBean doorwayImagePath) {
            this.doorwayImagePath = doorwayImagePath;
        }

        public void setElectronicSignatureImagePath(ImageBean electronicSignatureImagePath) {
            this.electronicSignatureImagePath = electronicSignatureImagePath;
        }

        public void setFrontImagePath(ImageBean frontImagePath) {
            this.frontImagePath = frontImagePath;
        }

        public void setLegalStoreImagePath(ImageBean legalStoreImagePath) {
            this.legalStoreImagePath = legalStoreImagePath;
        }

        public void setMerchantAgreementImagePath01(ImageBean merchantAgreementImagePath01) {
            this.merchantAgreementImagePath01 = merchantAgreementImagePath01;
        }

        public void setMerchantAgreementImagePath02(ImageBean merchantAgreementImagePath02) {
            this.merchantAgreementImagePath02 = merchantAgreementImagePath02;
        }

        public void setMerchantIdImagePath(ImageBean merchantIdImagePath) {
            this.merchantIdImagePath = merchantIdImagePath;
        }

        public void setOpenAccountAuthImagePath(ImageBean openAccountAuthImagePath) {
            this.openAccountAuthImagePath = openAccountAuthImagePath;
        }

        public void setSettlementFrontImagePath(ImageBean settlementFrontImagePath) {
            this.settlementFrontImagePath = settlementFrontImagePath;
        }

        public void setSettlementPath(ImageBean settlementPath) {
            this.settlementPath = settlementPath;
        }

        public void setSettlementVersoImagePath(ImageBean settlementVersoImagePath) {
            this.settlementVersoImagePath = settlementVersoImagePath;
        }

        public void setStoreImagePath(ImageBean storeImagePath) {
            this.storeImagePath = storeImagePath;
        }

        public void setUnLegalIdImagePath(ImageBean unLegalIdImagePath) {
            this.unLegalIdImagePath = unLegalIdImagePath;
        }

        public void setVersoImagePath(ImageBean versoImagePath) {
            this.versoImagePath = versoImagePath;
        }
    }


    /**
     * Holds three rate tiers stored as D0, D1 and T1, each a RateBean that is null until set; the
     * getters return them as stored.
     */
    public static class RateInofsBean implements Serializable {

        /**
         * The field names are uppercase, so each setter below assigns without "this." because its
         * lowercase parameter d0, d1 or t1 does not shadow the field.
         */
        private RateBean D0;
        private RateBean D1;
        private RateBean T1;

        public RateBean getD0() {
            return D0;
        }

        public RateBean getD1() {
            return D1;
        }

        public RateBean getT1() {
            return T1;
        }

        public void setD0(RateBean d0) {
            D0 = d0;
        }

        public void setD1(RateBean d1) {
            D1 = d1;
        }

        public void setT1(RateBean t1) {
            T1 = t1;
        }


        /**
         * One tier's rates: a list of RatesBean entries plus a single unionpayOffersRate string;
         * both are null until set.
         */
        public static class RateBean implements Serializable {
            private List<RatesBean> rates;
            private String unionpayOffersRate;

            /**
             * Returns the stored list itself, not a copy, so edits made through it change this
             * tier.
             */
            public List<RatesBean> getRates() {
                return rates;
            }

            public String getUnionpayOffersRate() {
                return unionpayOffersRate;
            }

            public void setRates(List<RatesBean> rates) {
                this.rates = rates;
            }

            public void setUnionpayOffersRate(String unionpayOffersRate) {
                this.unionpayOffersRate = unionpayOffersRate;
            }


            /**
             * One rate entry keyed by paywayId. rate and max are kept as strings, so any
             * arithmetic needs parsing by the caller; enable is an int that defaults to 0.
             */
            public static class RatesBean implements Serializable {
                private int enable;
                private String paywayId;
                private String rate;
                private String max;

                /**
                 * Declaring the three-argument constructor stops Java from supplying a default
                 * one, so this empty constructor keeps new RatesBean() available; it leaves every
                 * field at null or 0.
                 */
                public RatesBean() {
                }

                public int getEnable() {
                    return enable;
                }

                public String getMax() {
                    return max;
                }

                public String getPaywayId() {
                    return paywayId;
                }

                public String getRate() {
                    return rate;
                }

                public void setEnable(int enable) {
                    this.enable = enable;
                }

                public void setMax(String max) {
                    this.max = max;
                }

                public void setPaywayId(String paywayId) {
                    this.paywayId = paywayId;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }
                
                /**
                 * Sets paywayId, rate and max only; enable is not a parameter, so it stays 0 until
                 * setEnable is called.
                 */
                public RatesBean(String paywayId,String rate,String max) {
                    this.paywayId = paywayId;
                    this.rate = rate;
                    this.max = max;
                }
            }
        }

    }

}
