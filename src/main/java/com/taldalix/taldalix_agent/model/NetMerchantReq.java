/*
 * Mutable holder that collects the values of one request as plain fields, each with a getter and a
 * setter, plus two nested value types, ImagePath and PayWayBean, that it refers to. Callers fill
 * it through the setters in any order, since nothing is checked or derived and no setter depends
 * on another. Most String getters turn an unset field into an empty string, and both list getters
 * turn an unset list into a new empty list. Several getters still hand back null, though, and the
 * int and double fields read as zero until set. Code that reads the object must therefore know,
 * field by field, whether null can come back.
 */
package com.taldalix.taldalix_agent.model;

import java.util.ArrayList;

/**
 * Has no constructor of its own, so instances come from the implicit no-argument one with every
 * reference field null and every number zero. It does not implement Serializable and defines no
 * equals, hashCode or toString, so two requests holding the same values are still distinct
 * objects.
 */
public class NetMerchantReq {
    private String accLegalCode;
    private String accLegalValidity;
    private String accLegalValidityBegin;
    private String accMobile;
    private String accountType;
    private String bankAddrCity;
    private String bankAddrCityId;
    private String bankAddrDistrict;
    private String bankAddrDistrictId;
    private String bankAddrProvince;
    private String bankAddrProvinceId;
    private String bankAddress;
    private String bankCode;
    private String bankCompanyName;
    private String bankName;
    private String bankNo;
    private String bankSubCode;
    private String bankSubName;
    /**
     * Primitive int, so an unset value and an explicit 0 look the same through getCerType.
     */
    private int cerType;
    private String companyName;
    private String companyType;
    private String contactAddress;
    private String contacts;
    /**
     * Stored by reference exactly as passed to setDeviceList and may stay null, in which case
     * getDeviceList builds an empty list instead of returning null.
     */
    private ArrayList<String> deviceList;
    private String enterpriseCode;
    private String enterpriseName;
    private String idCard;
    /**
     * Despite the name, holds a single ImagePath object, not a list. Its getter returns it as is,
     * so callers must check for null before reaching any of its eighteen ImageBean fields.
     */
    private ImagePath imagePathList;
    /**
     * Int with a default of 0, like signType and storeType below; none of the three setters limits
     * the values accepted.
     */
    private int isJoinActive;
    private String isLegalPerson;
    private String legalPerson;
    private String legalPhone;
    private String legalValidity;
    private String legalValidityBegin;
    private String licValidity;
    private String licValidityBegin;
    private String loginName;
    private String mcc;
    private String mccType;
    private String merAreaName;
    private String merCityCode;
    private String merDistrictCode;
    /**
     * Double defaulting to 0.0. Neither it nor merLongitude is range-checked, so any double, NaN
     * included, is stored and returned unchanged.
     */
    private double merLatitude;
    private String merLoginName;
    private double merLongitude;
    private String merProvinceCode;
    private String merchantName;
    private String merchantType;
    private String payChannel;
    /**
     * Ordered list of PayWayBean entries; order and duplicates are kept as supplied, because the
     * class only stores the list reference.
     */
    private ArrayList<PayWayBean> paywayList;
    private String phone;
    private String rateInfosSettleType;
    private String remarkContent;
    private String settleType;
    private int signType;
    private int storeType;
    /**
     * Single ValueRateBean reference whose getter does no null substitution.
     */
    private ValueRateBean valueRate;

    public String getAccLegalCode() {
        // Null becomes an empty string only on read; the stored field stays null, so an unset
        // value and an explicitly empty one look identical to callers.
        return accLegalCode == null ? "" : accLegalCode;
    }

    public String getAccLegalValidity() {
        return accLegalValidity == null ? "" : accLegalValidity;
    }

    public String getAccLegalValidityBegin() {
        // Unlike getAccLegalValidity, returns the field raw, so the begin value can be null while
        // the matching end value never is. The same split applies to legalValidityBegin and
        // licValidityBegin.
        return accLegalValidityBegin;
    }

    public String getAccMobile() {
        return accMobile == null ? "" : accMobile;
    }

    public String getAccountType() {
        return accountType == null ? "" : accountType;
    }

    public String getBankAddrCity() {
        // Normalised to an empty string, while getBankAddrCityId returns null when unset.
        return bankAddrCity == null ? "" : bankAddrCity;
    }

    public String getBankAddrCityId() {
        return bankAddrCityId;
    }

    public String getBankAddrDistrict() {
        // Returns null when unset, even though the city and province name getters return an empty
        // string, so check for null before calling string methods on the result.
        return bankAddrDistrict;
    }

    public String getBankAddrDistrictId() {
        return bankAddrDistrictId;
    }

    public String getBankAddrProvince() {
        return bankAddrProvince == null ? "" : bankAddrProvince;
    }

    public String getBankAddrProvinceId() {
        // Like the other bank address id getters, may return null.
        return bankAddrProvinceId;
    }

    public String getBankAddress() {
        return bankAddress == null ? "" : bankAddress;
    }

    public String getBankCode() {
        return bankCode == null ? "" : bankCode;
    }

    public String getBankCompanyName() {
        return bankCompanyName == null ? "" : bankCompanyName;
    }

    public String getBankName() {
        return bankName == null ? "" : bankName;
    }

    public String getBankNo() {
        return bankNo == null ? "" : bankNo;
    }

    public String getBankSubCode() {
        return bankSubCode == null ? "" : bankSubCode;
    }

    public String getBankSubName() {
        return bankSubName == null ? "" : bankSubName;
    }

    /**
     * Returns the stored int directly; 0 covers both the unset case and an explicit 0.
     */
    public int getCerType() {
        return cerType;
    }

    public String getCompanyName() {
        return companyName == null ? "" : companyName;
    }

    public String getCompanyType() {
        return companyType == null ? "" : companyType;
    }

    public String getContactAddress() {
        return contactAddress == null ? "" : contactAddress;
    }

    public String getContacts() {
        return contacts == null ? "" : contacts;
    }

    public ArrayList<String> getDeviceList() {
        // When the field is null, each call returns a brand-new empty list that is not stored, so
        // adding to it does not change the request; call setDeviceList to attach devices. When the
        // field is set, the stored list itself is returned, and changes made to it show up in the
        // request.
        return deviceList == null ? new ArrayList<>() : deviceList;
    }

    public String getEnterpriseCode() {
        return enterpriseCode == null ? "" : enterpriseCode;
    }

    public String getEnterpriseName() {
        return enterpriseName == null ? "" : enterpriseName;
    }

    public String getIdCard() {
        return idCard == null ? "" : idCard;
    }

    public ImagePath getImagePathList() {
        // May return null when no image set was attached.
        return imagePathList;
    }

    public int getIsJoinActive() {
        return isJoinActive;
    }

    public String getIsLegalPerson() {
        // Kept as a String rather than a boolean and normalised to an empty string when unset; no
        // particular values are enforced.
        return isLegalPerson == null ? "" : isLegalPerson;
    }

    public String getLegalPerson() {
        return legalPerson == null ? "" : legalPerson;
    }

    public String getLegalPhone() {
        return legalPhone == null ? "" : legalPhone;
    }

    public String getLegalValidity() {
        return legalValidity == null ? "" : legalValidity;
    }

    public String getLegalValidityBegin() {
        // Raw field that may be null; getLegalValidity, by contrast, never returns null.
        return legalValidityBegin;
    }

    public String getLicValidity() {
        return licValidity == null ? "" : licValidity;
    }

    public String getLicValidityBegin() {
        // Raw field that may be null, while getLicValidity substitutes an empty string.
        return licValidityBegin;
    }

    public String getLoginName() {
        return loginName == null ? "" : loginName;
    }

    public String getMcc() {
        return mcc == null ? "" : mcc;
    }

    public String getMccType() {
        // Returns null when unset, unlike getMcc, which substitutes an empty string.
        return mccType;
    }

    public String getMerAreaName() {
        return merAreaName == null ? "" : merAreaName;
    }

    public String getMerCityCode() {
        return merCityCode == null ? "" : merCityCode;
    }

    public String getMerDistrictCode() {
        return merDistrictCode == null ? "" : merDistrictCode;
    }

    public double getMerLatitude() {
        // Reads 0.0 until set, so a real coordinate of 0.0 cannot be told apart from an unset one;
        // the same holds for getMerLongitude.
        return merLatitude;
    }

    public String getMerLoginName() {
        // Returns null when unset, whereas getLoginName substitutes an empty string in the same
        // case.
        return merLoginName;
    }

    public double getMerLongitude() {
        return merLongitude;
    }

    public String getMerProvinceCode() {
        return merProvinceCode == null ? "" : merProvinceCode;
    }

    public String getMerchantName() {
        return merchantName == null ? "" : merchantName;
    }

    public String getMerchantType() {
        return merchantType == null ? "" : merchantType;
    }

    public String getPayChannel() {
        // May return null, because no default channel is supplied here.
        return payChannel;
    }

    public ArrayList<PayWayBean> getPaywayList() {
        // Same rule as getDeviceList: a null field yields a throwaway empty list, so use
        // setPaywayList to attach entries.
        return paywayList == null ? new ArrayList<>() : paywayList;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getRateInfosSettleType() {
        return rateInfosSettleType == null ? "" : rateInfosSettleType;
    }

    public String getRemarkContent() {
        // Returns null when no remark was set, not an empty string.
        return remarkContent;
    }

    public String getSettleType() {
        return settleType == null ? "" : settleType;
    }

    public int getSignType() {
        return signType;
    }

    public int getStoreType() {
        return storeType;
    }

    public ValueRateBean getValueRate() {
        // May return null.
        return valueRate;
    }

    public void setAccLegalCode(String accLegalCode) {
        // Stores the argument unchanged, null included, with no trimming or format check; the
        // empty-string substitution happens only later, in the getter.
        this.accLegalCode = accLegalCode;
    }

    public void setAccLegalValidity(String accLegalValidity) {
        this.accLegalValidity = accLegalValidity;
    }

    public void setAccLegalValidityBegin(String accLegalValidityBegin) {
        // Example: passing null here makes getAccLegalValidityBegin return null, while the same
        // null passed to setAccLegalValidity reads back as "".
        this.accLegalValidityBegin = accLegalValidityBegin;
    }

    public void setAccMobile(String accMobile) {
        this.accMobile = accMobile;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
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

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setDeviceList(ArrayList<String> deviceList) {
        // Keeps the caller's list reference rather than a copy, so later changes the caller makes
        // to that list are seen through getDeviceList.
        this.deviceList = deviceList;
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

    public void setImagePathList(ImagePath imagePathList) {
        // Passing null removes the image set, and getImagePathList then returns null.
        this.imagePathList = imagePathList;
    }

    public void setIsJoinActive(int isJoinActive) {
        this.isJoinActive = isJoinActive;
    }

    public void setIsLegalPerson(String isLegalPerson) {
        this.isLegalPerson = isLegalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setLegalPhone(String legalPhone) {
        // No format check; any string, including an empty one, is kept.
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

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMccType(String mccType) {
        this.mccType = mccType;
    }

    public void setMerAreaName(String merAreaName) {
        this.merAreaName = merAreaName;
    }

    public void setMerCityCode(String merCityCode) {
        // Codes are stored as text, so leading zeros survive. Nothing ties this code to
        // merAreaName or to the province and district codes.
        this.merCityCode = merCityCode;
    }

    public void setMerDistrictCode(String merDistrictCode) {
        this.merDistrictCode = merDistrictCode;
    }

    public void setMerLatitude(double merLatitude) {
        // Accepts any double without a range check.
        this.merLatitude = merLatitude;
    }

    public void setMerLoginName(String merLoginName) {
        this.merLoginName = merLoginName;
    }

    public void setMerLongitude(double merLongitude) {
        this.merLongitude = merLongitude;
    }

    public void setMerProvinceCode(String merProvinceCode) {
        this.merProvinceCode = merProvinceCode;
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

    public void setPaywayList(ArrayList<PayWayBean> paywayList) {
        // Keeps the caller's list reference; passing null makes getPaywayList fall back to a fresh
        // empty list on each read.
        this.paywayList = paywayList;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRateInfosSettleType(String rateInfosSettleType) {
        this.rateInfosSettleType = rateInfosSettleType;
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

    public void setValueRate(ValueRateBean valueRate) {
        // Stores the reference; null is allowed and is returned as is by getValueRate.
        this.valueRate = valueRate;
    }

    /**
     * Groups eighteen ImageBean references, one per named image slot. Every getter returns its
     * field unchanged, so unset slots read as null rather than as an empty default, and nothing
     * requires any slot to be filled.
     */
    public static class ImagePath {
        private ImageBean businessLicensePath;
        private ImageBean cashierImagePath;
        private ImageBean dissolutionAuthImagePath;
        private ImageBean doorwayImagePath;
        private ImageBean electronicSignatureImagePath;
        private ImageBean frontImagePath;
        private ImageBean legalStoreImagePath;
        /**
         * The two agreement slots are separate fields with numeric suffixes, not a list, so
         * another slot would need its own field, getter and setter.
         */
        private ImageBean merchantAgreementImagePath01;
        private ImageBean merchantAgreementImagePath02;
        private ImageBean merchantIdImagePath;
        private ImageBean openAccountAuthImagePath;
        private ImageBean settlementFrontImagePath;
        private ImageBean settlementPath;
        private ImageBean settlementVersoImagePath;
        private ImageBean signImagePath;
        private ImageBean storeImagePath;
        private ImageBean unLegalIdImagePath;
        private ImageBean versoImagePath;

        public ImageBean getBusinessLicensePath() {
            return businessLicensePath;
        }

        public ImageBean getCashierImagePath() {
            return cashierImagePath;
        }

        public ImageBean getDissolutionAuthImagePath() {
            return dissolutionAuthImagePath;
        }

        public ImageBean getDoorwayImagePath() {
            return doorwayImagePath;
        }

        public ImageBean getElectronicSignatureImagePath() {
            return electronicSignatureImagePath;
        }

        public ImageBean getFrontImagePath() {
            return frontImagePath;
        }

        public ImageBean getLegalStoreImagePath() {
            return legalStoreImagePath;
        }

        public ImageBean getMerchantAgreementImagePath01() {
            return merchantAgreementImagePath01;
        }

        public ImageBean getMerchantAgreementImagePath02() {
            return merchantAgreementImagePath02;
        }

        public ImageBean getMerchantIdImagePath() {
            return merchantIdImagePath;
        }

        public ImageBean getOpenAccountAuthImagePath() {
            return openAccountAuthImagePath;
        }

        public ImageBean getSettlementFrontImagePath() {
            return settlementFrontImagePath;
        }

        public ImageBean getSettlementPath() {
            return settlementPath;
        }

        public ImageBean getSettlementVersoImagePath() {
            return settlementVersoImagePath;
        }

        public ImageBean getSignImagePath() {
            return signImagePath;
        }

        public ImageBean getStoreImagePath() {
            return storeImagePath;
        }

        public ImageBean getUnLegalIdImagePath() {
            return unLegalIdImagePath;
        }

        public ImageBean getVersoImagePath() {
            return versoImagePath;
        }

        public void setBusinessLicensePath(ImageBean businessLicensePath) {
            // Replaces the slot outright; nothing is merged with a previous ImageBean, and null
            // clears the slot.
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

        public void setSignImagePath(ImageBean signImagePath) {
            this.signImagePath = signImagePath;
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
     * Three String values per entry, whose getters map null to an empty string. Rate and max stay
     * text, so with rate never set, passing getRate() to Double.parseDouble throws
     * NumberFormatException for "" rather than NullPointerException.
     */
    public static class PayWayBean {
        private String max;
        private String paywayId;
        private String rate;

        public String getMax() {
            return max == null ? "" : max;
        }

        public String getPaywayId() {
            return paywayId == null ? "" : paywayId;
        }

        public String getRate() {
            return rate == null ? "" : rate;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public void setPaywayId(String paywayId) {
            this.paywayId = paywayId;
        }

        public void setRate(String rate) {
            // Stored as given, with no check that the text is numeric.
            this.rate = rate;
        }
    }
}
