/*
 * Holds a merchant's detail record as a tree of serializable beans. The root entity owns a basic
 * block (merchant info, licence, account and authorisation parts plus pay-channel data), lists of
 * rate functions with their rates, devices, images and business infos, a project info and a
 * value-rate object. Data goes in through setters and comes out through getters. Only a few root
 * methods compute anything, and they read from the basic block, so that block and its merchant
 * info must be in place before those methods are called. Some getters return a new empty object
 * instead of null but do not store it.
 */
package com.taldalix.taldalix_agent.modelv2;

import android.text.TextUtils;

import com.taldalix.taldalix_agent.model.BranchListBean;
import com.taldalix.taldalix_agent.model.ValueRateBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of this entity writes the whole object tree, so every object reachable from a
 * non-null field must be serializable as well; the nested beans here declare Serializable for that
 * reason. No serialVersionUID is declared, so the runtime derives one from the class shape.
 * Adding, removing or retyping a field therefore changes it, and copies serialized earlier can no
 * longer be read back.
 */
public class MerDetailEntity implements Serializable {
    /**
     * 短信验证开关
     */
    private boolean smsCheckFlag = false;
    /**
     * 基础信息
     */
    private BasicBean basic = new BasicBean();
    /**
     * 费率
     */
    private List<FuncInfoListBean> funcInfoList = new ArrayList<>();
    /**
     * Starts as an empty list when the entity is built with new, which is why getDeviceList has no
     * null check. setDeviceList can still store null, and after that the getter returns null.
     */
    private List<DeviceListBean> deviceList = new ArrayList<>();
    /**
     * Starts empty like deviceList, and its getter also has no null guard, so it is null only
     * after setImageList(null).
     */
    private List<ImageUpEntity> imageList = new ArrayList<>();
    /**
     * Also starts empty, but getBusinessInfos still guards against null because setBusinessInfos
     * accepts null.
     */
    private List<BusinessInfos> businessInfos = new ArrayList<>();
    /**
     * Package-private with no initializer, so it stays null until setProjectInfo runs. Code in the
     * same package can read the field directly and see that null, while getProjectInfo substitutes
     * an empty object.
     */
    ProjectInfoEntity projectInfo;

    /**
     * Returns the stored reference, not a copy, so edits made through it change this entity. There
     * is no null guard, and isOnlyChannel and the three merchant-type checks call it directly.
     */
    public BasicBean getBasic() {
        return basic;
    }

    /**
     * When the field is null, a new empty list is returned but not assigned back, so items added
     * to that list are lost and the next call returns another new list. Attach a list with
     * setBusinessInfos first if callers must fill it. Otherwise the stored list itself is
     * returned.
     */
    public List<BusinessInfos> getBusinessInfos() {
        if(businessInfos==null){
            return new ArrayList<>();
        }
        return businessInfos;
    }

    /**
     * Returns the stored list as is, with no fallback, unlike getBusinessInfos.
     */
    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    /**
     * Each entry is one rate function with its own rate list. The list is returned without a null
     * guard.
     */
    public List<FuncInfoListBean> getFuncInfoList() {
        return funcInfoList;
    }

    public List<ImageUpEntity> getImageList() {
        return imageList;
    }

    /**
     * While the field is null, every call builds a new ProjectInfoEntity, so two calls give two
     * different objects and values set on one of them are not seen later. Use setProjectInfo to
     * keep a project info on this entity.
     */
    public ProjectInfoEntity getProjectInfo() {
        if(projectInfo==null){
            return new ProjectInfoEntity();
        }
        return projectInfo;
    }

    /**
     * Has no default and no guard in its getter, so it is null until setValueRate is called.
     */
    private ValueRateBean valueRate;



    /**
     * True only when the channel list has exactly one entry and that entry equals channel.
     * getPayChannelList never returns null, so a missing list counts as empty and gives false. The
     * size test runs first, so get(0) is never reached on an empty list. Example: with list ["A"]
     * and channel "A" the result is true. With ["A","B"] and "A" it is false even though "A" is
     * present. The stored entry is the receiver of equals, so a null channel gives false, and the
     * entry itself must not be null.
     */
    public boolean isOnlyChannel(String channel){
        return getBasic().getPayChannelList().size() == 1&&getBasic().getPayChannelList().get(0).equals(channel);
    }

    /**
     * Compares merchantType with the text "2" through TextUtils.equals, which accepts null: an
     * unset type gives false instead of throwing. The match is on exact text, so "2" matches while
     * "02" or " 2" do not. getBasic() and getMerinfo() have no guard here and must both be
     * non-null.
     */
    public boolean isBusiness(){
        return TextUtils.equals(getBasic().getMerinfo().getMerchantType(),"2");
    }

    /**
     * Same comparison against "1". Each of the three checks tests a different literal, so at most
     * one of isBusiness, isUnityBusiness and isXiaoWei is true for a given type, and all three are
     * false for null or any other value.
     */
    public boolean isUnityBusiness(){
        return TextUtils.equals(getBasic().getMerinfo().getMerchantType(),"1");
    }
    /**
     * Same test against "3". Example: merchantType "3" makes this true and makes isBusiness and
     * isUnityBusiness false.
     */
    public boolean isXiaoWei(){
        return TextUtils.equals(getBasic().getMerinfo().getMerchantType(),"3");
    }

    /**
     * Defaults to false when the entity is built with new, so the flag stays off until
     * setSmsCheckFlag(true) is called.
     */
    public boolean isSmsCheckFlag() {
        return smsCheckFlag;
    }

    public void setSmsCheckFlag(boolean smsCheckFlag) {
        this.smsCheckFlag = smsCheckFlag;
    }

    /**
     * Returns null until setValueRate has stored a value.
     */
    public ValueRateBean getValueRate() {
        return valueRate;
    }

    /**
     * Accepts null. After setBasic(null), getBasic returns null, and isOnlyChannel and the
     * merchant-type checks throw NullPointerException.
     */
    public void setBasic(BasicBean basic) {
        this.basic = basic;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through
     * getBusinessInfos. Passing null makes that getter fall back to a new empty list on each call.
     */
    public void setBusinessInfos(List<BusinessInfos> businessInfos) {
        this.businessInfos = businessInfos;
    }

    /**
     * Stored by reference. Null is accepted and is then returned by getDeviceList unchanged.
     */
    public void setDeviceList(List<DeviceListBean> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * Stored by reference, so the caller and this entity share one list of rate functions.
     */
    public void setFuncInfoList(List<FuncInfoListBean> funcInfoList) {
        this.funcInfoList = funcInfoList;
    }

    /**
     * Stored by reference, and null is returned by getImageList as given.
     */
    public void setImageList(List<ImageUpEntity> imageList) {
        this.imageList = imageList;
    }

    /**
     * Passing null brings back the fallback in getProjectInfo, which then builds a new empty
     * ProjectInfoEntity on every call.
     */
    public void setProjectInfo(ProjectInfoEntity projectInfo) {
        this.projectInfo = projectInfo;
    }

    /**
     * Null is accepted and is returned by getValueRate unchanged.
     */
    public void setValueRate(ValueRateBean valueRate) {
        this.valueRate = valueRate;
    }

    /**
     * Groups four sub-records, each created empty together with the bean, plus the pay-channel
     * fields. It is static, so it holds no hidden reference to an outer MerDetailEntity and can be
     * created and serialized on its own.
     */
    public static class BasicBean implements Serializable{


        /**
         * merinfo, licInfo and accInfo start as empty instances and their getters have no guard,
         * so they are null only if a setter stores null.
         */
        private MerinfoBean merinfo = new MerinfoBean();
        private LicInfoBean licInfo = new LicInfoBean();
        private AccInfoBean accInfo = new AccInfoBean();
        /**
         * Also starts filled, yet getBeAuthInfo still guards against null, because setBeAuthInfo
         * accepts null.
         */
        private BeAuthInfoBean beAuthInfo = new BeAuthInfoBean();
        /**
         * No initializer, so this is null until setPayChannelList runs. getPayChannelList hides
         * that null behind an empty list.
         */
        private List<String> payChannelList;
        /**
         * 进件渠道
         */
        private String payChannel;

        /**
         * 进件渠道名称
         */
        private String channelName;


        public AccInfoBean getAccInfo() {
            return accInfo;
        }

        /**
         * When the field is null, returns a new BeAuthInfoBean that is not saved back, so values
         * set on it are lost. Call setBeAuthInfo to keep changes.
         */
        public BeAuthInfoBean getBeAuthInfo() {
            if(beAuthInfo==null){
                return new BeAuthInfoBean();
            }
            return beAuthInfo;
        }

        public String getChannelName() {
            return channelName;
        }

        public LicInfoBean getLicInfo() {
            return licInfo;
        }

        public MerinfoBean getMerinfo() {
            return merinfo;
        }

        /**
         * The single payChannel String is kept apart from payChannelList. Nothing in this class
         * keeps the two in step, so a caller that changes one must update the other if they have
         * to agree.
         */
        public String getPayChannel() {
            return payChannel;
        }

        /**
         * isOnlyChannel depends on this never returning null. The empty list returned for a null
         * field is new on each call and is not stored, so adding channels to it has no effect; use
         * setPayChannelList instead.
         */
        public List<String> getPayChannelList() {
            if(payChannelList==null){
                return new ArrayList<>();
            }
            return payChannelList;
        }

        /**
         * Null is accepted here, and getAccInfo then returns null because it has no fallback.
         */
        public void setAccInfo(AccInfoBean accInfo) {
            this.accInfo = accInfo;
        }

        /**
         * Storing null makes getBeAuthInfo fall back to a new empty bean on each call.
         */
        public void setBeAuthInfo(BeAuthInfoBean beAuthInfo) {
            this.beAuthInfo = beAuthInfo;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        /**
         * Null is accepted and is then returned by getLicInfo without a fallback.
         */
        public void setLicInfo(LicInfoBean licInfo) {
            this.licInfo = licInfo;
        }

        /**
         * Storing null here makes the merchant-type checks on the outer entity throw, since they
         * call getMerinfo().getMerchantType() without a check.
         */
        public void setMerinfo(MerinfoBean merinfo) {
            this.merinfo = merinfo;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        /**
         * Stored by reference, so adding to the passed list later changes what isOnlyChannel sees.
         */
        public void setPayChannelList(List<String> payChannelList) {
            this.payChannelList = payChannelList;
        }

        /**
         * Flat holder of merchant identity, region, contact, location, contract and rate-display
         * fields. Every value is a String except signType (int) and the two rate flags (boolean).
         * When unset, those primitives read 0 and false, while the Strings read null.
         */
        public static class MerinfoBean implements Serializable{
            /**
             * extBranchInfo : {"branch_bank_no":"","branch_bank_name":"","bank_branch_id":"","branch_bank_name_desc":"","mapping_parent_bank_code":"","bank_area":"","bank_city":""}
             * merName :
             * district :
             * contractNo : 3
             * rateUseFlag : true
             * merchantId :
             * city :
             * province :
             * merArea :
             * merAddr :
             * linkMan :
             * merLatitude :
             * merLongitude :
             * projectNo :
             * loginName :
             * districtCode :
             * cityCode :
             * merMcc :
             * shiYiMerchantNo : 1
             * mccType : 1
             * storeType : 1
             * signType : 0
             * settleType : 1
             * provinceCode :
             * merAreaName :
             * linkPhone :
             * rateShowFlag : true
             */

            private String provinceCode;
            /**
             * Region is kept twice, as codes and as names. The bean does not link them, so a
             * caller that changes the city must set both cityCode and city.
             */
            private String cityCode;
            private String districtCode;
            private String province;
            private String city;
            private String district;
            private String merAreaName;
            private String merName;
            private String merchantId;
            private String contractNo;
            private String linkMan;
            private String loginName;
            private String linkPhone;
            private String projectNo;
            private String projectName;
            private String merArea;
            private String merAddr;
            private String merLatitude;
            /**
             * Latitude and longitude are held as Strings, so any arithmetic on them needs parsing
             * by the caller, and a non-numeric value fails there, not in this bean.
             */
            private String merLongitude;
            /**
             * 行业类型
             */
            private String mccType;
            /**
             * 时裔商编
             */
            private String shiYiMerchantNo;
            private String merMcc;
            /**
             * 集团 单体
             */
            private String merchantType;
            /**
             * 结算周期1：d 0周 2月
             */
            private String settleTimer;
            /**
             * 下挂时使用
             */
            private String parentMerchantId;
            /**
             * 集团商户custId
             */
            private String backupOriMerchantId;
            /**
             * 结算类型店 企
             */
            private String settleType;
            /**
             * 1，2，3
             */
            private String storeType;
            /**
             * 进件类型 0 个人 1 个体 2企业
             */
            private int signType;
            private String remark;
            /**
             * 接口调入 限制费率手动编辑
             */
            private boolean rateUseFlag;
            /**
             * 接口调入 费率选择是否展示
             */
            private boolean rateShowFlag;

            /**
             * 邀请签约链接 模式2使用
             */
            private String signUrl;

            /**
             * 路由层信息 银行分行id
             */
            private BranchListBean extBranchInfo;

            public String getBackupOriMerchantId() {
                return backupOriMerchantId;
            }

            public String getCity() {
                return city;
            }

            public String getCityCode() {
                return cityCode;
            }

            public String getContractNo() {
                return contractNo;
            }

            public String getDistrict() {
                return district;
            }

            public String getDistrictCode() {
                return districtCode;
            }

            public BranchListBean getExtBranchInfo() {
                return extBranchInfo;
            }

            public String getLinkMan() {
                return linkMan;
            }

            public String getLinkPhone() {
                return linkPhone;
            }

            public String getLoginName() {
                return loginName;
            }

            public String getMccType() {
                return mccType;
            }

            public String getMerAddr() {
                return merAddr;
            }

            public String getMerArea() {
                return merArea;
            }

            public String getMerAreaName() {
                return merAreaName;
            }

            public String getMerLatitude() {
                return merLatitude;
            }

            public String getMerLongitude() {
                return merLongitude;
            }

            public String getMerMcc() {
                return merMcc;
            }

            public String getMerName() {
                return merName;
            }

            public String getMerchantId() {
                return merchantId;
            }

            /**
             * Read by isBusiness, isUnityBusiness and isXiaoWei on the outer entity, which compare
             * it as text and never parse it.
             */
            public String getMerchantType() {
                return merchantType;
            }

            public String getParentMerchantId() {
                return parentMerchantId;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getProjectNo() {
                return projectNo;
            }

            public String getProvince() {
                return province;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public String getRemark() {
                return remark;
            }

            public String getSettleTimer() {
                return settleTimer;
            }

            public String getSettleType() {
                return settleType;
            }

            public String getShiYiMerchantNo() {
                return shiYiMerchantNo;
            }

            /**
             * Because signType is an int, an unset value reads 0, the same as an explicit 0. The
             * two cannot be told apart.
             */
            public int getSignType() {
                return signType;
            }

            public String getSignUrl() {
                return signUrl;
            }

            public String getStoreType() {
                return storeType;
            }

            /**
             * Reads false both when never set and when set to false.
             */
            public boolean isRateShowFlag() {
                return rateShowFlag;
            }

            /**
             * Same default as rateShowFlag: false until setRateUseFlag(true).
             */
            public boolean isRateUseFlag() {
                return rateUseFlag;
            }

            public void setBackupOriMerchantId(String backupOriMerchantId) {
                this.backupOriMerchantId = backupOriMerchantId;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public void setDistrictCode(String districtCode) {
                this.districtCode = districtCode;
            }

            public void setExtBranchInfo(BranchListBean extBranchInfo) {
                this.extBranchInfo = extBranchInfo;
            }

            public void setLinkMan(String linkMan) {
                this.linkMan = linkMan;
            }

            public void setLinkPhone(String linkPhone) {
                this.linkPhone = linkPhone;
            }

            public void setLoginName(String loginName) {
                this.loginName = loginName;
            }

            public void setMccType(String mccType) {
                this.mccType = mccType;
            }

            public void setMerAddr(String merAddr) {
                this.merAddr = merAddr;
            }

            public void setMerArea(String merArea) {
                this.merArea = merArea;
            }

            public void setMerAreaName(String merAreaName) {
                this.merAreaName = merAreaName;
            }

            public void setMerLatitude(String merLatitude) {
                this.merLatitude = merLatitude;
            }

            public void setMerLongitude(String merLongitude) {
                this.merLongitude = merLongitude;
            }

            public void setMerMcc(String merMcc) {
                this.merMcc = merMcc;
            }

            public void setMerName(String merName) {
                this.merName = merName;
            }

            public void setMerchantId(String merchantId) {
                this.merchantId = merchantId;
            }

            /**
             * The values "1", "2" and "3" select the three outer type checks. Any other string, or
             * null, makes all three false.
             */
            public void setMerchantType(String merchantType) {
                this.merchantType = merchantType;
            }

            public void setParentMerchantId(String parentMerchantId) {
                this.parentMerchantId = parentMerchantId;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public void setProjectNo(String projectNo) {
                this.projectNo = projectNo;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }

            public void setRateShowFlag(boolean rateShowFlag) {
                this.rateShowFlag = rateShowFlag;
            }

            public void setRateUseFlag(boolean rateUseFlag) {
                this.rateUseFlag = rateUseFlag;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSettleType(String settleType) {
                this.settleType = settleType;
            }

            public void setShiYiMerchantNo(String shiYiMerchantNo) {
                this.shiYiMerchantNo = shiYiMerchantNo;
            }

            /**
             * Overwrites the default of 0 that an unset int field holds.
             */
            public void setSignType(int signType) {
                this.signType = signType;
            }

            public void setStoreType(String storeType) {
                this.storeType = storeType;
            }
        }

        /**
         * Licence and legal-person record. legalType is a primitive int, while licValidityType is
         * a boxed Integer, so the licence validity type can be null when unset, whereas legalType
         * reads 0.
         */
        public static class LicInfoBean implements Serializable{
            /**
             * businName : test1
             * merLegal: test1
             * businBegtime : 2019-09-20
             * businEndtime : 2019-09-21
             * businScope : 测试1
             * businLic : 12345
             */

            private int legalType;
            private String businName;
            private String merLegal;
            private String businBegtime;
            private String businEndtime;
            private String businScope;
            private String businLic;
            private String legalCode;
            private String legalPhone;
            /**
             * This long-term marker for the legal person is a String, while the licence uses the
             * Integer licValidityType, so callers must read the two markers in different ways.
             */
            private String legalValidityIsLong;
            private String legalValidityBegin;
            private String legalValidityEnd;
            /**
             * 营业执照有效期类型：0.非长期 1.长期
             */
            private Integer licValidityType;
            /**
             * Begin and end values are plain Strings. The bean does no date parsing and no
             * ordering check, so a begin after an end is stored as given.
             */
            private String licValidityBegin;
            private String licValidityEnd;

            public String getBusinBegtime() {
                return businBegtime;
            }

            public String getBusinEndtime() {
                return businEndtime;
            }

            public String getBusinLic() {
                return businLic;
            }

            public String getBusinName() {
                return businName;
            }

            public String getBusinScope() {
                return businScope;
            }

            public String getLegalCode() {
                return legalCode;
            }

            public String getLegalPhone() {
                return legalPhone;
            }

            /**
             * Reads 0 when never set, the same as an explicit 0.
             */
            public int getLegalType() {
                return legalType;
            }

            public String getLegalValidityBegin() {
                return legalValidityBegin;
            }

            public String getLegalValidityEnd() {
                return legalValidityEnd;
            }

            public String getLegalValidityIsLong() {
                return legalValidityIsLong;
            }

            public String getLicValidityBegin() {
                return licValidityBegin;
            }

            public String getLicValidityEnd() {
                return licValidityEnd;
            }

            /**
             * Returns the boxed value, which may be null. Unboxing it into an int, or comparing it
             * with == to an int literal, then throws NullPointerException, so check for null
             * first.
             */
            public Integer getLicValidityType() {
                return licValidityType;
            }

            public String getMerLegal() {
                return merLegal;
            }

            public void setBusinBegtime(String businBegtime) {
                this.businBegtime = businBegtime;
            }

            public void setBusinEndtime(String businEndtime) {
                this.businEndtime = businEndtime;
            }

            public void setBusinLic(String businLic) {
                this.businLic = businLic;
            }

            public void setBusinName(String businName) {
                this.businName = businName;
            }

            public void setBusinScope(String businScope) {
                this.businScope = businScope;
            }

            public void setLegalCode(String legalCode) {
                this.legalCode = legalCode;
            }

            public void setLegalPhone(String legalPhone) {
                this.legalPhone = legalPhone;
            }

            public void setLegalType(int legalType) {
                this.legalType = legalType;
            }

            public void setLegalValidityBegin(String legalValidityBegin) {
                this.legalValidityBegin = legalValidityBegin;
            }

            public void setLegalValidityEnd(String legalValidityEnd) {
                this.legalValidityEnd = legalValidityEnd;
            }

            public void setLegalValidityIsLong(String legalValidityIsLong) {
                this.legalValidityIsLong = legalValidityIsLong;
            }

            public void setLicValidityBegin(String licValidityBegin) {
                this.licValidityBegin = licValidityBegin;
            }

            public void setLicValidityEnd(String licValidityEnd) {
                this.licValidityEnd = licValidityEnd;
            }

            /**
             * Null is accepted and clears the validity type back to unset.
             */
            public void setLicValidityType(Integer licValidityType) {
                this.licValidityType = licValidityType;
            }

            public void setMerLegal(String merLegal) {
                this.merLegal = merLegal;
            }
        }

        /**
         * Settlement bank account record: holder, number, bank and branch, the bank's region as
         * names and codes, an authorisation flag and a card validity range. Only bankAuthFlag is a
         * primitive, and it starts false.
         */
        public static class AccInfoBean implements Serializable{
            /**
             * bankCode : 1234
             * accNo : 1234
             * bankCity :
             * bankProvinceCode :
             * bankProvince :
             * branchBankName :
             * accType : 1
             * accMobile : 1234
             * bankName : 1234
             * accName : 1234
             * bankCityCode :
             * accLegalCode
             * bankDistrictCode
             * bankDistrict :
             * branchBankNo :
             */

            private String accName;
            private String accNo;
            private String bankCode;
            private String bankName;
            private String accMobile;
            private String bankProvince;
            private String bankCity;
            private String bankDistrict;
            /**
             * District, province and city are each held as a name and a code that are set
             * separately, so both must be updated together.
             */
            private String bankDistrictCode;
            private String accLegalCode;
            private String bankProvinceCode;
            private String bankCityCode;
            /**
             * 支行
             */
            private String branchBankName;
            /**
             * 对私 对公
             */
            private String accType;
            /**
             * 股份行切换
             */
            private String branchBankNo;
            /**
             * 银行卡是否授权
             * 集团单体 特别是集团模式 集团可能上传  单体不能上传为true
             */
            private boolean bankAuthFlag = false;

            /**
             * 开户证件
             */
            private String unincorporateCardBegin;
            /**
             * Closes the range that unincorporateCardBegin opens. Both are Strings with no check
             * on format or order.
             */
            private String unincorporateCardEnd;

            public String getAccLegalCode() {
                return accLegalCode;
            }

            public String getAccMobile() {
                return accMobile;
            }

            public String getAccName() {
                return accName;
            }

            public String getAccNo() {
                return accNo;
            }

            public String getAccType() {
                return accType;
            }

            public String getBankCity() {
                return bankCity;
            }

            public String getBankCityCode() {
                return bankCityCode;
            }

            public String getBankCode() {
                return bankCode;
            }

            public String getBankDistrict() {
                return bankDistrict;
            }

            public String getBankDistrictCode() {
                return bankDistrictCode;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankProvince() {
                return bankProvince;
            }

            public String getBankProvinceCode() {
                return bankProvinceCode;
            }

            public String getBranchBankName() {
                return branchBankName;
            }

            public String getBranchBankNo() {
                return branchBankNo;
            }

            public String getUnincorporateCardBegin() {
                return unincorporateCardBegin;
            }

            public String getUnincorporateCardEnd() {
                return unincorporateCardEnd;
            }

            public void setAccLegalCode(String accLegalCode) {
                this.accLegalCode = accLegalCode;
            }

            public void setAccMobile(String accMobile) {
                this.accMobile = accMobile;
            }

            public void setAccName(String accName) {
                this.accName = accName;
            }

            public void setAccNo(String accNo) {
                this.accNo = accNo;
            }

            public void setAccType(String accType) {
                this.accType = accType;
            }

            /**
             * Replaces the false default given at construction.
             */
            public void setBankAuthFlag(boolean bankAuthFlag) {
                this.bankAuthFlag = bankAuthFlag;
            }

            public void setBankCity(String bankCity) {
                this.bankCity = bankCity;
            }

            public void setBankCityCode(String bankCityCode) {
                this.bankCityCode = bankCityCode;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }

            public void setBankDistrict(String bankDistrict) {
                this.bankDistrict = bankDistrict;
            }

            public void setBankDistrictCode(String bankDistrictCode) {
                this.bankDistrictCode = bankDistrictCode;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public void setBankProvince(String bankProvince) {
                this.bankProvince = bankProvince;
            }

            public void setBankProvinceCode(String bankProvinceCode) {
                this.bankProvinceCode = bankProvinceCode;
            }

            public void setBranchBankName(String branchBankName) {
                this.branchBankName = branchBankName;
            }

            public void setBranchBankNo(String branchBankNo) {
                this.branchBankNo = branchBankNo;
            }

            public void setUnincorporateCardBegin(String unincorporateCardBegin) {
                this.unincorporateCardBegin = unincorporateCardBegin;
            }

            public void setUnincorporateCardEnd(String unincorporateCardEnd) {
                this.unincorporateCardEnd = unincorporateCardEnd;
            }
        }
    }

    /**
     * One rate function identified by funcId, with its list of RatesBean entries. rates has no
     * default, so getRates returns null until setRates is called.
     */
    public static class FuncInfoListBean implements  Serializable{
        /**
         * rates : [{"payName":"微信支付宝","rate":"0.0038","unionPaySmallRate":"","max":"","cardType":"","settleType":""},{"payName":"微信支付宝","rate":"0.0078","unionPaySmallRate":"","max":200,"cardType":"","settleType":""},{"payName":"云闪付","rate":"0.0056","unionPaySmallRate":"","max":"","cardType":1,"settleType":"1"},{"payName":"云闪付","rate":"0.0039","unionPaySmallRate":"","max":"","cardType":3,"settleType":"2"},{"payName":"云闪付","rate":"0.0057","unionPaySmallRate":"","max":"","cardType":0,"settleType":""},{"payName":"微信支付宝","rate":"0.0028","unionPaySmallRate":"","max":200,"cardType":"","settleType":""},{"payName":"微信支付宝","rate":"0.0018","unionPaySmallRate":"十万内0.0003千3以上单笔封顶1元，十万外超千部分0.0018","max":500,"cardType":"","settleType":""},{"payName":"微信支付宝","rate":"0.0038","unionPaySmallRate":"","max":"","cardType":"","settleType":""},{"payName":"微信支付宝","rate":"0.0078","unionPaySmallRate":"","max":200,"cardType":"","settleType":""},{"payName":"云闪付","rate":"0.0056","unionPaySmallRate":"","max":"","cardType":1,"settleType":"1"},{"payName":"云闪付","rate":"0.0039","unionPaySmallRate":"","max":"","cardType":3,"settleType":"2"},{"payName":"银联刷卡","rate":"0.0043","unionPaySmallRate":"","max":"","cardType":2,"settleType":"1"},{"payName":"银联刷卡","rate":"0.0029","unionPaySmallRate":"","max":"","cardType":3,"settleType":"2"},{"payName":"云闪付","rate":"0.0057","unionPaySmallRate":"","max":"","cardType":0,"settleType":""},{"payName":"微信支付宝","rate":"0.0028","unionPaySmallRate":"","max":200,"cardType":"","settleType":""},{"payName":"微信支付宝","rate":"0.0018","unionPaySmallRate":"十万内0.0003千3以上单笔封顶1元，十万外超千部分0.0018","max":500,"cardType":"","settleType":""},{"payName":"微信支付宝","rate":"0.0038","unionPaySmallRate":"","max":"","cardType":"","settleType":""},{"payName":"微信支付宝","rate":"0.0078","unionPaySmallRate":"","max":200,"cardType":"","settleType":""},{"payName":"银联刷卡","rate":"0.0043","unionPaySmallRate":"","max":"","cardType":0,"settleType":""},{"payName":"云闪付","rate":"0.0056","unionPaySmallRate":"","max":"","cardType":1,"settleType":"1"},{"payName":"云闪付","rate":"0.0039","unionPaySmallRate":"","max":"","cardType":3,"settleType":"2"},{"payName":"云闪付","rate":"0.0057","unionPaySmallRate":"","max":"","cardType":0,"settleType":""},{"payName":"微信支付宝","rate":"0.0028","unionPaySmallRate":"","max":200,"cardType":"","settleType":""},{"payName":"微信支付宝","rate":"0.0018","unionPaySmallRate":"十万内0.0003千3以上单笔封顶1元，十万外超千部分0.0018","max":500,"cardType":"","settleType":""}]
         * funcId : 1
         */

        private String funcId;
        private List<RatesBean> rates;

        public String getFuncId() {
            return funcId;
        }

        /**
         * No null guard, unlike getPayChannelList, so check for null before iterating.
         */
        public List<RatesBean> getRates() {
            return rates;
        }

        public void setFuncId(String funcId) {
            this.funcId = funcId;
        }

        public void setRates(List<RatesBean> rates) {
            this.rates = rates;
        }

        /**
         * One rate line. All six values are Strings, including rate and max, so callers must parse
         * them before any arithmetic. In the sample above, max and cardType appear as JSON numbers
         * in some entries and as strings in others, so whatever fills this bean has to store both
         * forms as String.
         */
        public static class RatesBean  implements  Serializable{
            /**
             * payName : 微信支付宝
             * rate : 0.0038
             * unionPaySmallRate :
             * max :
             * cardType :
             * settleType :
             */

            private String payName;
            /**
             * Held as text, for example "0.0038". A caller that parses it to a decimal and applies
             * it to 1000 gets 3.8, but the bean never does that conversion.
             */
            private String rate;
            private String unionPaySmallRate;
            /**
             * The sample shows max both empty and as a number such as 200, so a caller must handle
             * both before comparing amounts.
             */
            private String max;
            private String cardType;
            private String settleType;

            public String getCardType() {
                return cardType;
            }

            public String getMax() {
                return max;
            }

            public String getPayName() {
                return payName;
            }

            public String getRate() {
                return rate;
            }

            public String getSettleType() {
                return settleType;
            }

            public String getUnionPaySmallRate() {
                return unionPaySmallRate;
            }

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }

            public void setMax(String max) {
                this.max = max;
            }

            public void setPayName(String payName) {
                this.payName = payName;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public void setSettleType(String settleType) {
                this.settleType = settleType;
            }

            public void setUnionPaySmallRate(String unionPaySmallRate) {
                this.unionPaySmallRate = unionPaySmallRate;
            }
        }
    }

    /**
     * Device row tied to a merchant: identity and model, region ids and names, in and out times
     * and statuses, freeze and activation fields. Only deviceType is a primitive int; every other
     * field is a String that stays null until set.
     */
    public static class DeviceListBean implements Serializable {

        /**
         * contact :
         * contactTel :
         * freezeStatus :
         * firstFreezeAmount :
         * cityName :
         * inTime :
         * directAgentName :
         * authCode : null
         * useAddress :
         * merchantName :
         * addStatus : 商户已认证
         * deviceNo : 1234
         * deviceName :
         * merchantId :
         * provinceId :
         * cityId :
         * outStatus :
         * districtId :
         * terminalNo : 0
         * directDeptName :
         * districtName :
         * deviceType : 0
         * deviceModel :
         * outTime :
         * deviceTypeDesc :
         * activateStatus : 非激活交易
         * provinceName :
         * bmName :
         */

        private String contact;
        private String contactTel;
        private String freezeStatus;
        private String firstFreezeAmount;
        private String cityName;
        private String inTime;
        private String directAgentName;
        private String authCode;
        private String useAddress;
        private String merchantName;
        private String addStatus;
        private String deviceNo;
        private String deviceName;
        private String merchantId;
        private String provinceId;
        private String cityId;
        private String outStatus;
        private String districtId;
        private String terminalNo;
        private String directDeptName;
        private String districtName;
        /**
         * Defaults to 0 when absent. deviceTypeDesc is a separate String, so the numeric code and
         * its text are stored independently and nothing keeps them matched.
         */
        private int deviceType;
        private String deviceModel;
        private String outTime;
        private String deviceTypeDesc;
        private String activateStatus;
        private String provinceName;
        private String bmName;
        /**
         * Has its getter and setter like the other fields and also starts null.
         */
        private String bindStatus;

        public String getActivateStatus() {
            return activateStatus;
        }

        public String getAddStatus() {
            return addStatus;
        }

        public String getAuthCode() {
            return authCode;
        }

        public String getBindStatus() {
            return bindStatus;
        }

        public String getBmName() {
            return bmName;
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

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        /**
         * Returns 0 when the type was never set, the same as an explicit type 0.
         */
        public int getDeviceType() {
            return deviceType;
        }

        public String getDeviceTypeDesc() {
            return deviceTypeDesc;
        }

        public String getDirectAgentName() {
            return directAgentName;
        }

        public String getDirectDeptName() {
            return directDeptName;
        }

        public String getDistrictId() {
            return districtId;
        }

        public String getDistrictName() {
            return districtName;
        }

        /**
         * The freeze amount is a String, so a caller must parse it before comparing or summing
         * amounts.
         */
        public String getFirstFreezeAmount() {
            return firstFreezeAmount;
        }

        public String getFreezeStatus() {
            return freezeStatus;
        }

        public String getInTime() {
            return inTime;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getOutStatus() {
            return outStatus;
        }

        public String getOutTime() {
            return outTime;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getTerminalNo() {
            return terminalNo;
        }

        public String getUseAddress() {
            return useAddress;
        }

        public void setActivateStatus(String activateStatus) {
            this.activateStatus = activateStatus;
        }

        public void setAddStatus(String addStatus) {
            this.addStatus = addStatus;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        public void setBindStatus(String bindStatus) {
            this.bindStatus = bindStatus;
        }

        public void setBmName(String bmName) {
            this.bmName = bmName;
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

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceNo(String deviceNo) {
            this.deviceNo = deviceNo;
        }

        /**
         * Sets the numeric code only; deviceTypeDesc is left unchanged.
         */
        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public void setDeviceTypeDesc(String deviceTypeDesc) {
            this.deviceTypeDesc = deviceTypeDesc;
        }

        public void setDirectAgentName(String directAgentName) {
            this.directAgentName = directAgentName;
        }

        public void setDirectDeptName(String directDeptName) {
            this.directDeptName = directDeptName;
        }

        public void setDistrictId(String districtId) {
            this.districtId = districtId;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        /**
         * Stored as given, without checking that the text is numeric.
         */
        public void setFirstFreezeAmount(String firstFreezeAmount) {
            this.firstFreezeAmount = firstFreezeAmount;
        }

        public void setFreezeStatus(String freezeStatus) {
            this.freezeStatus = freezeStatus;
        }

        public void setInTime(String inTime) {
            this.inTime = inTime;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setOutStatus(String outStatus) {
            this.outStatus = outStatus;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        /**
         * terminalNo is a String although the sample shows 0, so a value such as "007" keeps its
         * leading zeros, which an int field would drop.
         */
        public void setTerminalNo(String terminalNo) {
            this.terminalNo = terminalNo;
        }

        /**
         * Stored as given. Like every String field in this bean, it accepts null.
         */
        public void setUseAddress(String useAddress) {
            this.useAddress = useAddress;
        }
    }
}
