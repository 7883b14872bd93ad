/*
 * A serializable merchant record for the agent app, made of plain getters and setters plus one
 * derived view of the audit data. The raw audit text in auditDesc is parsed on first use into a
 * list of AuditDescBean, and that list is then indexed by picture type into an AuditDescMap. Both
 * results are cached in fields and are built only while still null, so auditDesc must be set
 * before either getter is first called. Some string getters turn null into an empty string, and
 * the rest return the stored value as is. The nested bean types also implement Serializable, so
 * the cached list and map can be serialized along with the merchant.
 */
package com.taldalix.taldalix_agent.model;

import android.text.TextUtils;

import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements Serializable so a whole merchant, including any cached audit list and map, can be
 * passed as one serialized object; AuditDescMap and AuditDescBean implement it as well so that
 * this works.
 */
public class MerchantBean implements Serializable {

    /**
     * 商户Id
     */
    private String merchantId;
    /**
     * 商户名称
     */
    private String name;
    /**
     * 商户名称
     */
    private String merchantName;
    /**
     * 商户编号
     */
    private String merchantNo;
    /**
     * 营业地址
     */
    private String address;
    /**
     * 联系人
     */
    private String contacts;
    /**
     * 联系人电话
     */
    private String contactsTel;
    /**
     * 商户账号
     */
    private String loginName;
    /**
     * 公司名称/社会统一信用代码（营业执照号）
     */
    private String enterpriseName;
    /**
     * 商户类型 0个体户 1企业
     */
    private int merchantType;
    /**
     * MCC码
     */
    private int mccCode;
    /**
     * 商户状态  SUCCESS有效 FAILURE无效
     */
    private String merchantStatus;
    /**
     * 汇融结算方式
     * 结算方式AD-接口专用 ，3D-小程序专用 ，4D-扫码专用
     */
    private String settleType;
    /**
     * 通道审核状态
     */
    private int auditStatus;
    /**
     * 通道审核失败原因
     */
    private String auditDesc;
    /**
     * Held as text, unlike createTime and the other times, which are long values; getUpdateTime
     * returns an empty string rather than null.
     */
    private String updateTime;//最近更新时间
    /**
     * A primitive long, so it reads 0 when it was never set.
     */
    private long createTime;//商户入网时间
    private int shopAuditStatus;//小程序审核状态(0审核中 1审核通过 2审核失败)
    private String merchantDesc;//提现描述
    private String wechatState;//开户状态
    private int activiAuditStatus;//商户活动审核状态  1审核中的活动  2审核通过的活动  3审核失败的活动
    private long maintainEndTime;//运营提交报备审核时间
    private int activityCode;//活动编码
    /**
     * A boxed Long, so unlike the primitive fields it can be null; unboxing a null value into a
     * long throws a NullPointerException.
     */
    private Long mercActiviAuditId;//活动ID
    /**
     * Also a boxed Long that stays null when never set.
     */
    private Long shopId;//微信小程序店铺ID
    private String maintainStatus;//运营维护状态 0未维护，1已维护
    private String maintainUser;//维护人
    private int deviceCounts;// 机具活动设备台数
    private long auditTime;//通道商户审核时间
    private String pMerchantId;//归属商户ID
    private String thirdAccountNo;//三方商户号
    private int reportStatus;// 报备审核状态 1 审核通过 2 审核驳回
    private String reportDesc;// 结果原因描述
    private long reportTime;// 结果时间戳
    /**
     * Has a getter but no setter in this class.
     */
    private int signStatus;
    private int storeType;// 商户类型1单店2多店
    private String yinlianMerchantNo;// 银联商户号
    private int childStoreCount;// 夫子店商户数量
    private int merchantMaintainCount;// 维护该夫子店(或单店)的商户数量


    /**
     * Wraps a HashMap from picture type to its audit entry; getAuditDescMap is the only code here
     * that builds one.
     */
    public static class AuditDescMap implements Serializable {
        /**
         * Package-private with no initializer, so it stays null until setAuditDesc is called.
         */
        HashMap<String, AuditDescBean> auditDesc;

        public HashMap<String, AuditDescBean> getAuditDesc() {
            return auditDesc;
        }

        public void setAuditDesc(HashMap<String, AuditDescBean> auditDesc) {
            this.auditDesc = auditDesc;
        }
    }
    /**
     * One audit entry per picture; all three fields are strings, so audit_status has to be
     * compared as text, for example "1", not as a number.
     */
    public static class AuditDescBean implements Serializable {

        /**
         * Used as the key in getAuditDescMap, so two entries with the same type collapse into one.
         */
        private String pic_type;//图片类型 LICENSE营业执照 GROUPDIAGRAM店铺门头照 INSIDE店铺内景 CASHIERDESK店铺内景
        private String audit_status;//图片对应审核状态 1通过 0失败 2审核中
        private String audit_fail_desc;//审核失败原因说明

        public String getAudit_fail_desc() {
            return audit_fail_desc;
        }

        public String getAudit_status() {
            return audit_status;
        }

        public String getPic_type() {
            return pic_type;
        }

        public void setAudit_fail_desc(String audit_fail_desc) {
            this.audit_fail_desc = audit_fail_desc;
        }

        public void setAudit_status(String audit_status) {
            this.audit_status = audit_status;
        }

        public void setPic_type(String pic_type) {
            this.pic_type = pic_type;
        }
    }

    /**
     * 是否选中
     */
    private boolean isAdd;
    /**
     * 审核信息
     */
    private List<AuditDescBean> auditDescList;
    /**
     * 审核信息
     */
    private AuditDescMap auditDescMap;

    /**
     * Parses lazily: on the first call it starts with an empty ArrayList and replaces it with the
     * result of JsonUtils2.parseJsonArrayStrict only when auditDesc has text. For example, a null
     * or empty auditDesc gives an empty list, and every later call returns that same cached list,
     * even if auditDesc changes afterwards.
     */
    public List<AuditDescBean> getAuditDescList() {
        if (auditDescList == null) {
            // Assigned before parsing so that a null or empty auditDesc still yields an empty
            // list, not null.
            auditDescList = new ArrayList<>();
            if (!TextUtils.isEmpty(auditDesc)) {
                auditDescList = JsonUtils2.parseJsonArrayStrict(auditDesc, AuditDescBean.class);
            }
        }
        return auditDescList;
    }

    /**
     * Builds the map once from getAuditDescList, keyed by pic_type, and caches it. HashMap.put
     * replaces earlier values, so if two entries both have type LICENSE, the one later in the list
     * is kept. A null pic_type becomes the HashMap's null key.
     */
    public AuditDescMap getAuditDescMap() {
        if (auditDescMap == null) {
            auditDescMap = new AuditDescMap();
            HashMap<String, AuditDescBean> map = new HashMap<>();
            // Goes through getAuditDescList rather than the field, so the list is parsed first if
            // it has not been parsed yet.
            for (AuditDescBean auditDescBean : getAuditDescList()) {
                map.put(auditDescBean.getPic_type(), auditDescBean);
            }
            auditDescMap.setAuditDesc(map);
        }
        return auditDescMap;
    }

    public String getMerchantId() {
        // Turns null into an empty string so callers can skip null checks. The getters for
        // merchantName, merchantStatus, updateTime, merchantDesc, merchantNo, wechatState,
        // maintainStatus and yinlianMerchantNo do the same; the other string getters can return
        // null.
        return merchantId == null ? "" : merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName == null ? "" : merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getContacts() {
        // Returns the stored value, which can be null.
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public int getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(int merchantType) {
        this.merchantType = merchantType;
    }

    public int getMccCode() {
        return mccCode;
    }

    public void setMccCode(int mccCode) {
        this.mccCode = mccCode;
    }

    public String getMerchantStatus() {
        return merchantStatus == null ? "" : merchantStatus;
    }

    public void setMerchantStatus(String merchantStatus) {
        this.merchantStatus = merchantStatus;
    }

    public String getUpdateTime() {
        return updateTime == null ? "" : updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getContactsTel() {
        return contactsTel;
    }

    public void setContactsTel(String contactsTel) {
        this.contactsTel = contactsTel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditDesc() {
        // Returns the raw audit text, which is the input that getAuditDescList parses.
        return auditDesc;
    }

    /**
     * Does not clear the cached list or map, so a value set after getAuditDescList or
     * getAuditDescMap has run is not reflected in them.
     */
    public void setAuditDesc(String auditDesc) {
        this.auditDesc = auditDesc;
    }

    /**
     * Reads name, a separate field from merchantName; getMerchantName never falls back to this
     * one.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A selection flag that lives only on this object; its setter is named setAdd.
     */
    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    /**
     * Replaces the cached list directly. Passing null makes the next getAuditDescList call parse
     * auditDesc again, but a map that has already been built is not rebuilt.
     */
    public void setAuditDescList(List<AuditDescBean> auditDescList) {
        this.auditDescList = auditDescList;
    }

    public int getShopAuditStatus() {
        return shopAuditStatus;
    }

    public void setShopAuditStatus(int shopAuditStatus) {
        this.shopAuditStatus = shopAuditStatus;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMerchantDesc() {
        return merchantDesc == null ? "" : merchantDesc;
    }

    public void setMerchantDesc(String merchantDesc) {
        this.merchantDesc = merchantDesc;
    }

    public String getMerchantNo() {
        return merchantNo == null ? "" : merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getWechatState() {
        return wechatState == null ? "" : wechatState;
    }

    public void setWechatState(String wechatState) {
        this.wechatState = wechatState;
    }

    public int getActiviAuditStatus() {
        return activiAuditStatus;
    }

    public void setActiviAuditStatus(int activiAuditStatus) {
        this.activiAuditStatus = activiAuditStatus;
    }

    public long getMaintainEndTime() {
        return maintainEndTime;
    }

    public void setMaintainEndTime(long maintainEndTime) {
        this.maintainEndTime = maintainEndTime;
    }

    public int getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(int activityCode) {
        this.activityCode = activityCode;
    }

    /**
     * Can return null, unlike the primitive getters.
     */
    public Long getMercActiviAuditId() {
        return mercActiviAuditId;
    }

    public void setMercActiviAuditId(Long mercActiviAuditId) {
        this.mercActiviAuditId = mercActiviAuditId;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getMaintainStatus() {
        return maintainStatus == null ? "" : maintainStatus;
    }

    public void setMaintainStatus(String maintainStatus) {
        this.maintainStatus = maintainStatus;
    }

    public String getMaintainUser() {
        return maintainUser;
    }

    public void setMaintainUser(String maintainUser) {
        this.maintainUser = maintainUser;
    }

    public int getDeviceCounts() {
        return deviceCounts;
    }

    public void setDeviceCounts(int deviceCounts) {
        this.deviceCounts = deviceCounts;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    /**
     * The accessor name keeps the lowercase p right after get.
     */
    public String getpMerchantId() {
        return pMerchantId;
    }

    public void setpMerchantId(String pMerchantId) {
        this.pMerchantId = pMerchantId;
    }

    public String getThirdAccountNo() {
        return thirdAccountNo;
    }

    public void setThirdAccountNo(String thirdAccountNo) {
        this.thirdAccountNo = thirdAccountNo;
    }

    public String getSettleType() {
        return settleType;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public String getReportDesc() {
        return reportDesc;
    }

    public void setReportDesc(String reportDesc) {
        this.reportDesc = reportDesc;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public String getYinlianMerchantNo() {
        return yinlianMerchantNo == null ? "" : yinlianMerchantNo;
    }

    public void setYinlianMerchantNo(String yinlianMerchantNo) {
        this.yinlianMerchantNo = yinlianMerchantNo;
    }

    /**
     * Defaults to 0 when never set, as do the other int counters.
     */
    public int getChildStoreCount() {
        return childStoreCount;
    }

    public void setChildStoreCount(int childStoreCount) {
        this.childStoreCount = childStoreCount;
    }

    public int getMerchantMaintainCount() {
        return merchantMaintainCount;
    }

    public void setMerchantMaintainCount(int merchantMaintainCount) {
        this.merchantMaintainCount = merchantMaintainCount;
    }
}
