/*
 * Holds one merchant's settlement-account details as a mutable bean: login and contact, bank card
 * and branch, bank region names and ids, legal representative ID and validity, and paths to
 * uploaded proof images. It can be filled in three ways: the no-argument constructor plus setters,
 * the 21-argument or 29-argument constructor, or one of three bulk methods. Each bulk method
 * overwrites a different subset of fields and leaves the rest as they were. Most String getters
 * turn null into "" so callers can read them without null checks. Six getters (getId,
 * getAccLegalValidityStart, getBankAddrDistrict, getBankProvinceId, getBankCityId,
 * getBankAddrDistrictId) pass null through unchanged.
 */
package com.taldalix.taldalix_agent.model;

public class StepThreeBean {
    /**
     * Stays null unless setId or the 29-argument constructor assigns it, and getId returns it with
     * no null fallback.
     */
    private Long id;
    private String login_name;//交易账号
    private String contact_phone;//联系人电话
    /**
     * A primitive, so it reads 0 after the no-argument constructor, the 21-argument constructor or
     * any bulk method; only setCompany_type and the 29-argument constructor change it.
     */
    private int company_type;//商户类型
    private String enterpriseName;//营业执照名称
    private String bankNo;// 银行卡号
    private String bankName;//银行名称
    private String bankAddress;//开户行地址
    private String bankSubName;//支行名
    private String accLegalCode;//法定代表人证件号
    /**
     * Among the three bulk methods only publicAccount writes this path; privateAccout and
     * privateNotAccount leave any earlier value in place.
     */
    private String openAccountAuthImagePath;//OpenAccountAuth 开户许可证照片
    private String settlementPath;//SettlementId 银行卡正面照片
    private String settlementFrontImagePath;//BankCardFront 开户行缩印件
    private String settlementVersoImagePath;//BankCardVerso 验印截图
    /**
     * Neither this nor accLegalValidity is touched by the bulk methods or the 21-argument
     * constructor, yet for the same unset state getAccLegalValidityStart returns null while
     * getAccLegalValidity returns "".
     */
    private String accLegalValidityStart;  // 法人有效期起始
    private String accLegalValidity;  // 法人有效期
    private String bankCode; // 清算行行号
    private String bankProvince; // 银行卡开户银行省
    private String bankCity; // 银行卡开户银行市
    private String bankAddrDistrict; // 开户银行所在的地区
    private String bankProvinceId; // 银行卡开户银行省id
    private String bankCityId; // 银行卡开户银行市id
    private String bankAddrDistrictId; // 开户银行所在地区的id
    private String bankSubCode; // 开户银行支行编号
    private String agentId; // 经纪人ID
    private String settlePhone; // 结算人联系方式
    private String idcardHandImagePath; // 身份证手持照
    /**
     * Kept as a single String; every bulk method and both filling constructors overwrite it, and
     * its getter maps null to "".
     */
    private String imageBeanMap;  // 证件照片文件路径
    /**
     * Among the bulk methods only privateNotAccount writes this path.
     */
    private String dissolutionAuthImagePath;  // 法人证书照片路径

    /**
     * Assigns 21 fields and leaves id, company_type, enterpriseName, accLegalValidityStart,
     * accLegalValidity, bankAddrDistrict, bankAddrDistrictId and settlePhone at their defaults
     * (null, or 0 for company_type). Its argument order differs from the 29-argument constructor:
     * dissolutionAuthImagePath comes ninth here but last there. Because nearly all parameters are
     * Strings, a swapped argument compiles without error.
     */
    public StepThreeBean(String login_name, String contact_phone, String bankNo, String bankName, String bankAddress, String bankSubName, String accLegalCode, String openAccountAuthImagePath, String dissolutionAuthImagePath, String settlementPath, String settlementFrontImagePath, String settlementVersoImagePath, String idcardHandImagePath, String bankCode, String bankProvince, String bankCity, String bankProvinceId, String bankCityId, String bankSubCode, String agentId, String imageBeanMap) {
        this.login_name = login_name;
        this.contact_phone = contact_phone;
        this.bankNo = bankNo;
        this.bankName = bankName;
        this.bankAddress = bankAddress;
        this.bankSubName = bankSubName;
        this.accLegalCode = accLegalCode;
        this.openAccountAuthImagePath = openAccountAuthImagePath;
        this.dissolutionAuthImagePath = dissolutionAuthImagePath;
        this.settlementPath = settlementPath;
        this.settlementFrontImagePath = settlementFrontImagePath;
        this.settlementVersoImagePath = settlementVersoImagePath;
        this.idcardHandImagePath = idcardHandImagePath;
        this.bankCode = bankCode;
        this.bankProvince = bankProvince;
        this.bankCity = bankCity;
        this.bankProvinceId = bankProvinceId;
        this.bankCityId = bankCityId;
        this.bankSubCode = bankSubCode;
        this.agentId = agentId;
        this.imageBeanMap = imageBeanMap;
    }

    /**
     * Returns "" instead of null, so to callers an unset value and a value explicitly set to ""
     * look the same; most String getters below follow this pattern.
     */
    public String getAccLegalCode() {
        return accLegalCode==null?"": accLegalCode;
    }

    public String getAccLegalValidity() {
        return accLegalValidity==null?"":accLegalValidity;
    }

    /**
     * Unlike most getters here, passes null through: a bean made with new StepThreeBean() returns
     * null here but "" from getAccLegalValidity.
     */
    public String getAccLegalValidityStart() {
        return accLegalValidityStart;
    }

    public String getAgentId() {
        return agentId==null?"":agentId;
    }

    /**
     * Passes null through, as do getBankAddrDistrictId, getBankCityId and getBankProvinceId, while
     * the matching name getters such as getBankCity and getBankProvince fall back to "".
     */
    public String getBankAddrDistrict() {
        return bankAddrDistrict;
    }

    public String getBankAddrDistrictId() {
        return bankAddrDistrictId;
    }

    public String getBankAddress() {
        return bankAddress==null?"":bankAddress;
    }

    public String getBankCity() {
        return bankCity==null?"":bankCity;
    }

    /**
     * Callers comparing or concatenating this value must handle null themselves, since no fallback
     * to "" is applied here.
     */
    public String getBankCityId() {
        return bankCityId;
    }

    public String getBankCode() {
        return bankCode==null?"": bankCode;
    }

    public String getBankName() {
        return bankName==null?"": bankName;
    }

    public String getBankNo() {
        return bankNo==null?"":bankNo;
    }

    public String getBankProvince() {
        return bankProvince==null?"":bankProvince;
    }

    public String getBankProvinceId() {
        return bankProvinceId;
    }

    public String getBankSubCode() {
        return bankSubCode==null?"":bankSubCode;
    }

    public String getBankSubName() {
        return bankSubName==null?"":bankSubName;
    }

    /**
     * Returns 0 when company_type was never assigned, which cannot be told apart from an explicit
     * 0.
     */
    public int getCompany_type() {
        return company_type;
    }

    public String getContact_phone() {
        return contact_phone==null?"":contact_phone;
    }

    public String getDissolutionAuthImagePath() {
        return dissolutionAuthImagePath==null?"":dissolutionAuthImagePath;
    }

    public String getEnterpriseName() {
        return enterpriseName==null?"":enterpriseName;
    }

    /**
     * May return null, since only setId and the 29-argument constructor assign id.
     */
    public Long getId() {
        return id;
    }

    public String getIdcardHandImagePath() {
        return idcardHandImagePath==null?"": idcardHandImagePath;
    }

    public String getImageBeanMap() {
        return imageBeanMap==null?"":imageBeanMap;
    }

    public String getLogin_name() {
        return login_name==null?"":login_name;
    }

    public String getOpenAccountAuthImagePath() {
        return openAccountAuthImagePath==null?"":openAccountAuthImagePath;
    }

    public String getSettlePhone() {
        return settlePhone==null?"": settlePhone;
    }

    public String getSettlementFrontImagePath() {
        return settlementFrontImagePath==null?"": settlementFrontImagePath;
    }

    public String getSettlementPath() {
        return settlementPath==null?"": settlementPath;
    }

    public String getSettlementVersoImagePath() {
        return settlementVersoImagePath==null?"": settlementVersoImagePath;
    }

    /*
     * 企业结算账户
     * */
    public void privateAccout(String login_name,String contact_phone,
                              String enterpriseName,String bankNo,String bankName,
                              String bankAddress,String bankSubName,
                              String settlementPath,String bankCode,String bankProvince,
                              String bankCity,String bankProvinceId,
                              String bankCityId,String bankSubCode,String agentId,String imageBeanMap){
        // Overwrites the 16 fields given, including enterpriseName. It leaves accLegalCode and the
        // front, verso, hand-held ID, opening-permit and dissolution image paths untouched, so
        // values from an earlier call or constructor survive. Example: after privateNotAccount set
        // idcardHandImagePath to a path, calling this method keeps that path, and
        // getIdcardHandImagePath still returns it.
        this.login_name = login_name;
        this.contact_phone = contact_phone;
        this.enterpriseName = enterpriseName;
        this.bankNo = bankNo;
        this.bankName = bankName;
        this.bankAddress = bankAddress;
        this.bankSubName = bankSubName;
        this.settlementPath = settlementPath;
        this.bankCode = bankCode;
        this.bankProvince = bankProvince;
        this.bankCity = bankCity;
        this.bankProvinceId = bankProvinceId;
        this.bankCityId = bankCityId;
        this.bankSubCode = bankSubCode;
        this.agentId = agentId;
        this.imageBeanMap = imageBeanMap;
    }
    /*
     * 对私结算账户
     * */
    public void privateNotAccount(String login_name,String contact_phone,
                                  String bankNo,String bankName,
                                  String bankAddress,String bankSubName,
                                  String accLegalCode,
                                  String dissolutionAuthImagePath,String settlementPath,
                                  String settlementFrontImagePath,
                                  String settlementVersoImagePath,String idcardHandImagePath,
                                  String bankCode,String bankProvince,
                                  String bankCity,String bankProvinceId,
                                  String bankCityId,String bankSubCode,String agentId,
                                  String imageBeanMap){
        // Sets 20 fields, the same set as the 21-argument constructor minus
        // openAccountAuthImagePath, and does not write enterpriseName. After an earlier
        // publicAccount call, the enterpriseName and openAccountAuthImagePath it stored therefore
        // remain.
        this.login_name = login_name;
        this.contact_phone = contact_phone;
        this.bankNo = bankNo;
        this.bankName = bankName;
        this.bankAddress = bankAddress;
        this.bankSubName = bankSubName;
        this.accLegalCode = accLegalCode;
        this.dissolutionAuthImagePath = dissolutionAuthImagePath;
        this.settlementPath = settlementPath;
        this.settlementFrontImagePath = settlementFrontImagePath;
        this.settlementVersoImagePath = settlementVersoImagePath;
        this.idcardHandImagePath = idcardHandImagePath;
        this.bankCode = bankCode;
        this.bankProvince = bankProvince;
        this.bankCity = bankCity;
        this.bankProvinceId = bankProvinceId;
        this.bankCityId = bankCityId;
        this.bankSubCode = bankSubCode;
        this.agentId = agentId;
        this.imageBeanMap = imageBeanMap;
    }
    /*
     * 对公结算账户
     * */
    public void publicAccount(String login_name,String contact_phone,
                              String enterpriseName,String bankNo,String bankName,
                              String bankAddress,String bankSubName,String openAccountAuthImagePath,
                              String settlementPath,String bankCode,String bankProvince,
                              String bankCity,String bankProvinceId,
                              String bankCityId,String bankSubCode,String agentId,
                              String imageBeanMap){
        // Sets the same 16 fields as privateAccout plus openAccountAuthImagePath. accLegalCode and
        // the personal image paths keep any earlier values; to start clean, a caller must null
        // them with setters or use a fresh bean.
        this.login_name = login_name;
        this.contact_phone = contact_phone;
        this.enterpriseName = enterpriseName;
        this.bankNo = bankNo;
        this.bankName = bankName;
        this.bankAddress = bankAddress;
        this.bankSubName = bankSubName;
        this.openAccountAuthImagePath = openAccountAuthImagePath;
        this.settlementPath = settlementPath;
        this.bankCode = bankCode;
        this.bankProvince = bankProvince;
        this.bankCity = bankCity;
        this.bankProvinceId = bankProvinceId;
        this.bankCityId = bankCityId;
        this.bankSubCode = bankSubCode;
        this.agentId = agentId;
        this.imageBeanMap = imageBeanMap;
    }

    /**
     * Setters store the value as given, including null or "", with no trimming or validation; the
     * getter then decides whether null shows as "".
     */
    public void setAccLegalCode(String accLegalCode) {
        this.accLegalCode = accLegalCode;
    }

    public void setAccLegalValidity(String accLegalValidity) {
        this.accLegalValidity = accLegalValidity;
    }

    public void setAccLegalValidityStart(String accLegalValidityStart) {
        this.accLegalValidityStart = accLegalValidityStart;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setBankAddrDistrict(String bankAddrDistrict) {
        this.bankAddrDistrict = bankAddrDistrict;
    }

    public void setBankAddrDistrictId(String bankAddrDistrictId) {
        this.bankAddrDistrictId = bankAddrDistrictId;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public void setBankCityId(String bankCityId) {
        this.bankCityId = bankCityId;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    public void setBankProvinceId(String bankProvinceId) {
        this.bankProvinceId = bankProvinceId;
    }

    public void setBankSubCode(String bankSubCode) {
        this.bankSubCode = bankSubCode;
    }

    public void setBankSubName(String bankSubName) {
        this.bankSubName = bankSubName;
    }

    /**
     * The only method besides the 29-argument constructor that writes company_type.
     */
    public void setCompany_type(int company_type) {
        this.company_type = company_type;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setDissolutionAuthImagePath(String dissolutionAuthImagePath) {
        this.dissolutionAuthImagePath = dissolutionAuthImagePath;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    /**
     * The only setter path for id; none of the bulk methods or the 21-argument constructor assign
     * it.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setIdcardHandImagePath(String idcardHandImagePath) {
        this.idcardHandImagePath = idcardHandImagePath;
    }

    public void setImageBeanMap(String imageBeanMap) {
        this.imageBeanMap = imageBeanMap;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public void setOpenAccountAuthImagePath(String openAccountAuthImagePath) {
        this.openAccountAuthImagePath = openAccountAuthImagePath;
    }

    /**
     * settlePhone is written only here and in the 29-argument constructor; no bulk method sets it.
     */
    public void setSettlePhone(String settlePhone) {
        this.settlePhone = settlePhone;
    }

    public void setSettlementFrontImagePath(String settlementFrontImagePath) {
        this.settlementFrontImagePath = settlementFrontImagePath;
    }

    public void setSettlementPath(String settlementPath) {
        this.settlementPath = settlementPath;
    }

    public void setSettlementVersoImagePath(String settlementVersoImagePath) {
        this.settlementVersoImagePath = settlementVersoImagePath;
    }

    /**
     * Leaves every field at its default, with String fields and id null and company_type 0, so
     * data must then come from setters or a bulk method.
     */
    public StepThreeBean(){
    }


    /**
     * Assigns all 29 fields one-to-one, making it the only single call that fills id,
     * company_type, settlePhone, the validity fields and the district fields together.
     */
    public StepThreeBean(Long id, String login_name, String contact_phone, int company_type, String enterpriseName, String bankNo, String bankName, String bankAddress, String bankSubName, String accLegalCode, String openAccountAuthImagePath, String settlementPath, String settlementFrontImagePath, String settlementVersoImagePath, String accLegalValidityStart, String accLegalValidity, String bankCode, String bankProvince, String bankCity, String bankAddrDistrict, String bankProvinceId, String bankCityId, String bankAddrDistrictId, String bankSubCode, String agentId, String settlePhone, String idcardHandImagePath, String imageBeanMap, String dissolutionAuthImagePath) {
        this.id = id;
        this.login_name = login_name;
        this.contact_phone = contact_phone;
        this.company_type = company_type;
        this.enterpriseName = enterpriseName;
        this.bankNo = bankNo;
        this.bankName = bankName;
        this.bankAddress = bankAddress;
        this.bankSubName = bankSubName;
        this.accLegalCode = accLegalCode;
        this.openAccountAuthImagePath = openAccountAuthImagePath;
        this.settlementPath = settlementPath;
        this.settlementFrontImagePath = settlementFrontImagePath;
        this.settlementVersoImagePath = settlementVersoImagePath;
        this.accLegalValidityStart = accLegalValidityStart;
        this.accLegalValidity = accLegalValidity;
        this.bankCode = bankCode;
        this.bankProvince = bankProvince;
        this.bankCity = bankCity;
        this.bankAddrDistrict = bankAddrDistrict;
        this.bankProvinceId = bankProvinceId;
        this.bankCityId = bankCityId;
        this.bankAddrDistrictId = bankAddrDistrictId;
        this.bankSubCode = bankSubCode;
        this.agentId = agentId;
        this.settlePhone = settlePhone;
        this.idcardHandImagePath = idcardHandImagePath;
        this.imageBeanMap = imageBeanMap;
        this.dissolutionAuthImagePath = dissolutionAuthImagePath;
    }
}
