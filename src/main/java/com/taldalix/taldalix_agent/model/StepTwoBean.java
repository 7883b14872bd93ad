/*
 * Holds one merchant's registration data as plain mutable fields: login and contact details,
 * business licence, category codes, address and region codes, fields named for identity-card and
 * shop photos, agreement fields, coordinates and several type flags. Values come in through one of
 * four constructors or through setters, and go out through getters; no constructor or setter
 * checks what it stores. Many String getters turn a null field into an empty string, while the
 * rest return the field unchanged, so some getters can yield null and others never do. Primitive
 * fields default to 0, 0.0 or false when a constructor leaves them out.
 */
package com.taldalix.taldalix_agent.model;

public class StepTwoBean {

    /**
     * Boxed, so it stays null unless the full constructor or setId supplies it; of the four
     * constructors, only the full one takes an id.
     */
    private Long id;
    private String login_name;
    private String mobile;//手机号
    /**
     * The int fields here and below default to 0 when a constructor leaves them out, so an unset
     * type cannot be told apart from a type stored as 0.
     */
    private int enterprise_type;
    private int legal_type;
    private int is_join_active;
    private String license_picture;
    private String license_name;// 营业执照名称
    private String license_no;//营业执照编号
    /**
     * Unlike license_date, whose getter turns null into an empty string, this start value is
     * returned raw and may be null.
     */
    private String license_date_start;
    private String license_date;//过期时间
    /**
     * These two fields, mcc_type_str, cer_type, the three agreement fields, isLegalPerson,
     * signType and isXiaoWei are set only by the full constructor or by setters; the two shorter
     * argument constructors leave them null, 0 or false.
     */
    private String mcc_mod_code_str;//经营类目父节点名称
    private String mcc_mod_code;// 经营类目父节点_Code
    private String mcc_code_str;
    private String mcc_code;
    private String mcc_type;
    private String mcc_type_str;
    private String address_name;
    private String detail_address;
    private String idcard_front;
    private String idcard_back;
    private String door_idcard_inhand;
    private String legal_name;
    private String legal_phone;
    private String legal_idcard;
    private int cer_type;
    /**
     * The full constructor takes legal_idcard_date before legal_idcard_date_start, while the two
     * shorter constructors take the start first; both are Strings, so swapped arguments still
     * compile.
     */
    private String legal_idcard_date;
    private String legal_idcard_date_start;
    private String shop_inner_photo;
    private String shop_cashier_photo;
    private String shop_door_photo;
    private String door_license_photo;
    private String mer_agreement;
    private String agreement1;
    private String agreement2;
    /**
     * Kept as a String rather than a boolean; its getter maps null to an empty string and passes
     * any other text through unchanged.
     */
    private String isLegalPerson;
    private String agentId;

    /**
     * Region codes are set by the first constructor, the full constructor and setters; the
     * constructor without coordinates leaves them null, which their getters report as empty
     * strings.
     */
    private String merProvinceCode;
    private String merCityCode;
    private String merDistrictCode;

    /**
     * Held as a single String; nothing in this class parses it, and its getter returns an empty
     * string for null.
     */
    private String imageBeanMap;

    /**
     * Primitive doubles, so a bean built by the no-arg constructor or by the constructor without
     * coordinates reports 0.0 for both rather than a missing value.
     */
    private double merLongitude;
    private double merLatitude;

    private int signType;

    /**
     * Read through both getIsXiaoWei and isXiaoWei and written through both setIsXiaoWei and
     * setXiaoWei; all four touch this one field, so either pair may be used.
     */
    private boolean isXiaoWei;

    /**
     * Builds a bean from the form fields plus region codes and coordinates. mobile is the second
     * argument but is assigned late; the order of assignments does not matter because each writes
     * its own field. id, the mcc_mod_code pair, mcc_type_str, cer_type, the agreements,
     * isLegalPerson, signType and isXiaoWei keep their defaults.
     */
    public StepTwoBean(String login_name,
                       String mobile,
                       int enterprise_type,
                       int legal_type,
                       int is_join_active,
                       String license_picture,
                       String license_name,
                       String license_no,
                       String license_date_start,
                       String license_date,
                       String mcc_code_str,
                       String mcc_code,
                       String mcc_type,
                       String address_name,
                       String detail_address,
                       String idcard_front,
                       String idcard_back,
                       String door_idcard_inhand,
                       String legal_name,
                       String legal_phone,
                       String legal_idcard,
                       String legal_idcard_date_start,
                       String legal_idcard_date,
                       String shop_inner_photo,
                       String shop_cashier_photo,
                       String shop_door_photo,
                       String door_license_photo,
                       String agentId,
                       String merProvinceCode,
                       String merCityCode,
                       String merDistrictCode,
                       String imageBeanMap,
                       double merLongitude,
                       double merLatitude) {
        this.login_name = login_name;
        this.enterprise_type = enterprise_type;
        this.legal_type = legal_type;
        this.is_join_active = is_join_active;
        this.license_picture = license_picture;
        this.license_name = license_name;
        this.license_no = license_no;
        this.license_date_start = license_date_start;
        this.license_date = license_date;
        this.mcc_code_str = mcc_code_str;
        this.mcc_code = mcc_code;
        this.mcc_type = mcc_type;
        this.address_name = address_name;
        this.detail_address = detail_address;
        this.idcard_front = idcard_front;
        this.idcard_back = idcard_back;
        this.door_idcard_inhand = door_idcard_inhand;
        this.legal_name = legal_name;
        this.legal_phone = legal_phone;
        this.legal_idcard = legal_idcard;
        this.legal_idcard_date_start = legal_idcard_date_start;
        this.legal_idcard_date = legal_idcard_date;
        this.shop_inner_photo = shop_inner_photo;
        this.shop_cashier_photo = shop_cashier_photo;
        this.shop_door_photo = shop_door_photo;
        this.door_license_photo = door_license_photo;
        this.mobile = mobile;
        this.agentId = agentId;

        this.merProvinceCode = merProvinceCode;
        this.merCityCode = merCityCode;
        this.merDistrictCode = merDistrictCode;

        this.imageBeanMap = imageBeanMap;

        this.merLongitude = merLongitude;
        this.merLatitude = merLatitude;
    }

    /**
     * Takes the same arguments as the constructor above up to agentId, then imageBeanMap, with no
     * region codes or coordinates. Those stay null and 0.0, so getMerProvinceCode returns an empty
     * string and getMerLatitude returns 0.0.
     */
    public StepTwoBean(String login_name,
                       String mobile,
                       int enterprise_type,
                       int legal_type,
                       int is_join_active,
                       String license_picture,
                       String license_name,
                       String license_no,
                       String license_date_start,
                       String license_date,
                       String mcc_code_str,
                       String mcc_code,
                       String mcc_type,
                       String address_name,
                       String detail_address,
                       String idcard_front,
                       String idcard_back,
                       String door_idcard_inhand,
                       String legal_name,
                       String legal_phone,
                       String legal_idcard,
                       String legal_idcard_date_start,
                       String legal_idcard_date,
                       String shop_inner_photo,
                       String shop_cashier_photo,
                       String shop_door_photo,
                       String door_license_photo,
                       String agentId,
                       String imageBeanMap) {
        this.login_name = login_name;
        this.enterprise_type = enterprise_type;
        this.legal_type = legal_type;
        this.is_join_active = is_join_active;
        this.license_picture = license_picture;
        this.license_name = license_name;
        this.license_no = license_no;
        this.license_date_start = license_date_start;
        this.license_date = license_date;
        this.mcc_code_str = mcc_code_str;
        this.mcc_code = mcc_code;
        this.mcc_type = mcc_type;
        this.address_name = address_name;
        this.detail_address = detail_address;
        this.idcard_front = idcard_front;
        this.idcard_back = idcard_back;
        this.legal_name = legal_name;
        this.legal_phone = legal_phone;
        this.legal_idcard = legal_idcard;
        this.legal_idcard_date_start = legal_idcard_date_start;
        this.legal_idcard_date = legal_idcard_date;
        this.shop_inner_photo = shop_inner_photo;
        this.shop_cashier_photo = shop_cashier_photo;
        this.shop_door_photo = shop_door_photo;
        this.mobile = mobile;
        this.agentId = agentId;
        this.door_idcard_inhand = door_idcard_inhand;
        this.door_license_photo = door_license_photo;

        this.imageBeanMap = imageBeanMap;
    }

    /**
     * Leaves every field at its Java default, so values must be filled in through setters; until
     * then the null-checking getters return empty strings and the others return null, 0 or false.
     */
    public StepTwoBean() {
    }

    /**
     * Sets every field, with parameters in field declaration order, including id, signType and
     * isXiaoWei. It is the only constructor that yields a fully populated bean without further
     * setter calls.
     */
    public StepTwoBean(Long id,
                       String login_name,
                       String mobile,
                       int enterprise_type,
                       int legal_type,
                       int is_join_active,
                       String license_picture,
                       String license_name,
                       String license_no,
                       String license_date_start,
                       String license_date,
                       String mcc_mod_code_str,
                       String mcc_mod_code,
                       String mcc_code_str,
                       String mcc_code,
                       String mcc_type,
                       String mcc_type_str,
                       String address_name,
                       String detail_address,
                       String idcard_front,
                       String idcard_back,
                       String door_idcard_inhand,
                       String legal_name,
                       String legal_phone,
                       String legal_idcard,
                       int cer_type,
                       String legal_idcard_date,
                       String legal_idcard_date_start,
                       String shop_inner_photo,
                       String shop_cashier_photo,
                       String shop_door_photo,
                       String door_license_photo,
                       String mer_agreement,
                       String agreement1,
                       String agreement2,
                       String isLegalPerson,
                       String agentId,
                       String merProvinceCode,
                       String merCityCode,
                       String merDistrictCode,
                       String imageBeanMap,
                       double merLongitude,
                       double merLatitude,
                       int signType,
                       boolean isXiaoWei) {
        this.id = id;
        this.login_name = login_name;
        this.mobile = mobile;
        this.enterprise_type = enterprise_type;
        this.legal_type = legal_type;
        this.is_join_active = is_join_active;
        this.license_picture = license_picture;
        this.license_name = license_name;
        this.license_no = license_no;
        this.license_date_start = license_date_start;
        this.license_date = license_date;
        this.mcc_mod_code_str = mcc_mod_code_str;
        this.mcc_mod_code = mcc_mod_code;
        this.mcc_code_str = mcc_code_str;
        this.mcc_code = mcc_code;
        this.mcc_type = mcc_type;
        this.mcc_type_str = mcc_type_str;
        this.address_name = address_name;
        this.detail_address = detail_address;
        this.idcard_front = idcard_front;
        this.idcard_back = idcard_back;
        this.door_idcard_inhand = door_idcard_inhand;
        this.legal_name = legal_name;
        this.legal_phone = legal_phone;
        this.legal_idcard = legal_idcard;
        this.cer_type = cer_type;
        this.legal_idcard_date = legal_idcard_date;
        this.legal_idcard_date_start = legal_idcard_date_start;
        this.shop_inner_photo = shop_inner_photo;
        this.shop_cashier_photo = shop_cashier_photo;
        this.shop_door_photo = shop_door_photo;
        this.door_license_photo = door_license_photo;
        this.mer_agreement = mer_agreement;
        this.agreement1 = agreement1;
        this.agreement2 = agreement2;
        this.isLegalPerson = isLegalPerson;
        this.agentId = agentId;

        this.merProvinceCode = merProvinceCode;
        this.merCityCode = merCityCode;
        this.merDistrictCode = merDistrictCode;

        this.imageBeanMap = imageBeanMap;

        this.merLongitude = merLongitude;
        this.merLatitude = merLatitude;
        this.signType = signType;
        this.isXiaoWei = isXiaoWei;
    }

    public String getAddress_name() {
        // Null becomes an empty string, but an empty or blank stored value is returned as it is;
        // the same rule holds for every getter written with this null check.
        return address_name == null ? "" : address_name;
    }

    /**
     * 经办人处理
     *
     * @return
     */
    public String getAgentId() {
        // Same null-to-empty rule, so a bean built without an agent id yields an empty string
        // rather than null.
        return agentId == null ? "" : agentId;
    }

    public String getAgreement1() {
        // Returned without a null check, like the other agreement getters, so callers must handle
        // null here.
        return agreement1;
    }

    public String getAgreement2() {
        return agreement2;
    }

    public int getCer_type() {
        return cer_type;
    }

    public String getDetail_address() {
        return detail_address == null ? "" : detail_address;
    }

    public String getDoor_idcard_inhand() {
        // The two door photo getters return the raw field and can yield null, whereas the shop
        // photo getters below map null to an empty string.
        return door_idcard_inhand;
    }

    public String getDoor_license_photo() {
        return door_license_photo;
    }

    public int getEnterprise_type() {
        return enterprise_type;
    }

    public Long getId() {
        // May be null; assigning the result to a primitive long unboxes it and throws
        // NullPointerException when no id was set.
        return id;
    }

    public String getIdcard_back() {
        return idcard_back == null ? "" : idcard_back;
    }

    public String getIdcard_front() {
        return idcard_front == null ? "" : idcard_front;
    }

    public String getImageBeanMap() {
        // An empty result means either that nothing was stored or that an empty string was stored;
        // callers cannot tell the two cases apart.
        return imageBeanMap == null ? "" : imageBeanMap;
    }

    /**
     * 是否法人处理
     *
     * @return
     */
    public String getIsLegalPerson() {
        return isLegalPerson == null ? "" : isLegalPerson;
    }

    public boolean getIsXiaoWei() {
        // Returns the same field as isXiaoWei below; it is false unless the full constructor or a
        // setter set it.
        return isXiaoWei;
    }

    public int getIs_join_active() {
        return is_join_active;
    }

    public String getLegal_idcard() {
        return legal_idcard == null ? "" : legal_idcard;
    }

    public String getLegal_idcard_date() {
        return legal_idcard_date == null ? "" : legal_idcard_date;
    }

    public String getLegal_idcard_date_start() {
        // No null check here, unlike getLegal_idcard_date above, so for a bean built without dates
        // the start comes back null while the end comes back empty.
        return legal_idcard_date_start;
    }

    public String getLegal_name() {
        return legal_name == null ? "" : legal_name;
    }

    public String getLegal_phone() {
        return legal_phone == null ? "" : legal_phone;
    }

    public int getLegal_type() {
        return legal_type;
    }

    public String getLicense_date() {
        return license_date == null ? "" : license_date;
    }

    public String getLicense_date_start() {
        return license_date_start;
    }

    public String getLicense_name() {
        return license_name == null ? "" : license_name;
    }

    public String getLicense_no() {
        return license_no == null ? "" : license_no;
    }

    public String getLicense_picture() {
        return license_picture == null ? "" : license_picture;
    }

    public String getLogin_name() {
        return login_name == null ? "" : login_name;
    }

    public String getMcc_code() {
        return mcc_code == null ? "" : mcc_code;
    }

    public String getMcc_code_str() {
        return mcc_code_str == null ? "" : mcc_code_str;
    }

    public String getMcc_mod_code() {
        // The mcc_mod_code and mcc_type getters return raw values, while getMcc_code and
        // getMcc_code_str map null to an empty string.
        return mcc_mod_code;
    }

    public String getMcc_mod_code_str() {
        return mcc_mod_code_str;
    }

    public String getMcc_type() {
        return mcc_type;
    }

    public String getMcc_type_str() {
        return mcc_type_str;
    }

    public String getMerCityCode() {
        return merCityCode == null ? "" : merCityCode;
    }

    public String getMerDistrictCode() {
        return merDistrictCode == null ? "" : merDistrictCode;
    }

    public double getMerLatitude() {
        // Returns 0.0 when coordinates were never supplied, and 0.0 is also a usable coordinate,
        // so callers cannot tell an unset value from a zero.
        return merLatitude;
    }

    public double getMerLongitude() {
        return merLongitude;
    }

    public String getMerProvinceCode() {
        // Like the city and district getters, returns an empty string when no region codes were
        // supplied, for example after the constructor without coordinates.
        return merProvinceCode == null ? "" : merProvinceCode;
    }

    public String getMer_agreement() {
        return mer_agreement;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getShop_cashier_photo() {
        return shop_cashier_photo == null ? "" : shop_cashier_photo;
    }

    public String getShop_door_photo() {
        return shop_door_photo == null ? "" : shop_door_photo;
    }

    public String getShop_inner_photo() {
        return shop_inner_photo == null ? "" : shop_inner_photo;
    }

    public int getSignType() {
        // 0 unless the full constructor or setSignType supplied a value.
        return signType;
    }

    public boolean isXiaoWei() {
        return isXiaoWei;
    }

    public void setAddress_name(String address_name) {
        // Setters store the value unchanged, including null; a null written here is read back as
        // an empty string through getAddress_name.
        this.address_name = address_name;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAgreement1(String agreement1) {
        this.agreement1 = agreement1;
    }

    public void setAgreement2(String agreement2) {
        this.agreement2 = agreement2;
    }

    public void setCer_type(int cer_type) {
        this.cer_type = cer_type;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public void setDoor_idcard_inhand(String door_idcard_inhand) {
        this.door_idcard_inhand = door_idcard_inhand;
    }

    public void setDoor_license_photo(String door_license_photo) {
        this.door_license_photo = door_license_photo;
    }

    public void setEnterprise_type(int enterprise_type) {
        this.enterprise_type = enterprise_type;
    }

    public void setId(Long id) {
        // Accepts null, which getId then returns as is.
        this.id = id;
    }

    public void setIdcard_back(String idcard_back) {
        this.idcard_back = idcard_back;
    }

    public void setIdcard_front(String idcard_front) {
        this.idcard_front = idcard_front;
    }

    public void setImageBeanMap(String imageBeanMap) {
        this.imageBeanMap = imageBeanMap;
    }

    public void setIsLegalPerson(String isLegalPerson) {
        this.isLegalPerson = isLegalPerson;
    }

    public void setIsXiaoWei(boolean isXiaoWei) {
        // Writes the same field as setXiaoWei at the end of the class.
        this.isXiaoWei = isXiaoWei;
    }

    public void setIs_join_active(int is_join_active) {
        this.is_join_active = is_join_active;
    }

    public void setLegal_idcard(String legal_idcard) {
        this.legal_idcard = legal_idcard;
    }

    public void setLegal_idcard_date(String legal_idcard_date) {
        this.legal_idcard_date = legal_idcard_date;
    }

    public void setLegal_idcard_date_start(String legal_idcard_date_start) {
        this.legal_idcard_date_start = legal_idcard_date_start;
    }

    public void setLegal_name(String legal_name) {
        this.legal_name = legal_name;
    }

    public void setLegal_phone(String legal_phone) {
        this.legal_phone = legal_phone;
    }

    public void setLegal_type(int legal_type) {
        this.legal_type = legal_type;
    }

    public void setLicense_date(String license_date) {
        this.license_date = license_date;
    }

    public void setLicense_date_start(String license_date_start) {
        this.license_date_start = license_date_start;
    }

    public void setLicense_name(String license_name) {
        this.license_name = license_name;
    }

    public void setLicense_no(String license_no) {
        this.license_no = license_no;
    }

    public void setLicense_picture(String license_picture) {
        this.license_picture = license_picture;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    /**
     * Each mcc setter writes only its own field; setting mcc_code does not update mcc_code_str, so
     * keeping a code and its text in step is up to the caller.
     */
    public void setMcc_code(String mcc_code) {
        this.mcc_code = mcc_code;
    }

    public void setMcc_code_str(String mcc_code_str) {
        this.mcc_code_str = mcc_code_str;
    }

    /**
     * mcc_mod_code and mcc_mod_code_str are likewise independent of each other and of mcc_code.
     */
    public void setMcc_mod_code(String mcc_mod_code) {
        this.mcc_mod_code = mcc_mod_code;
    }

    public void setMcc_mod_code_str(String mcc_mod_code_str) {
        this.mcc_mod_code_str = mcc_mod_code_str;
    }

    public void setMcc_type(String mcc_type) {
        this.mcc_type = mcc_type;
    }

    public void setMcc_type_str(String mcc_type_str) {
        this.mcc_type_str = mcc_type_str;
    }

    public void setMerCityCode(String merCityCode) {
        this.merCityCode = merCityCode;
    }

    public void setMerDistrictCode(String merDistrictCode) {
        this.merDistrictCode = merDistrictCode;
    }

    public void setMerLatitude(double merLatitude) {
        // Latitude and longitude are set separately and nothing links them, so a bean can hold one
        // coordinate while the other is still 0.0.
        this.merLatitude = merLatitude;
    }

    public void setMerLongitude(double merLongitude) {
        this.merLongitude = merLongitude;
    }

    public void setMerProvinceCode(String merProvinceCode) {
        this.merProvinceCode = merProvinceCode;
    }

    public void setMer_agreement(String mer_agreement) {
        this.mer_agreement = mer_agreement;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setShop_cashier_photo(String shop_cashier_photo) {
        this.shop_cashier_photo = shop_cashier_photo;
    }

    public void setShop_door_photo(String shop_door_photo) {
        this.shop_door_photo = shop_door_photo;
    }

    public void setShop_inner_photo(String shop_inner_photo) {
        this.shop_inner_photo = shop_inner_photo;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public void setXiaoWei(boolean isXiaoWei) {
        // A second setter for the same flag as setIsXiaoWei; both assign the field directly.
        this.isXiaoWei = isXiaoWei;
    }
}
