/*
 * Merchant detail record shared across screens through Java serialization, covering identity,
 * audit, report, signing, store, and WeChat and Alipay onboarding fields. Most accessors are
 * plain. Several String getters return "" in place of null, so callers can format them without
 * null checks. The audit description arrives as a JSON string in auditDesc. getAuditDescList
 * parses it once into a cached list, and getAuditDescMap indexes that list by picture type once
 * into a cached map. Because both results are cached, the order of calls matters: auditDesc must
 * be set before either getter runs for the first time.
 */
package com.taldalix.taldalix_agent.modelv2;

import android.text.TextUtils;

import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MerEntity implements Serializable {
    /**
     * Local flag not tied to any server field; it starts false and changes only through setAdd.
     */
    private boolean isAdd;

    private String yinlianMerchantNo; //银联商户号
    private String enterPriseName;
    private String contactsTel;   //联系人电话
    private String merchantId;        //商户ID
    private String merchantName;      //商户名称
    private int mccCode; //mcc编码
    private String merchantCategory;      //商户类别
    private String merchantDesc;   //商户状态描述
    private int auditStatus;    //认件备案状态
    private String settleType;    //结算方式
    private String agentName;    //所属代理商
    private int merchantMaintainCount; //商户维护消息数
    private String merchantNo;    //商户编号
    private int deviceCounts; //设备数量
    private long reportTime;// 认件时间
    private String maintainUser;
    private String maintainTime;
    private String maintainEndTime;
    private String maintainStatus;
    private String loginName;

    /**
     * Has a getter but no setter in this class.
     */
    private String shiyimerchantNo;//识蚁商户号
    /**
     * A long here, while updateTime below is a String that reads as "" when null, so the two need
     * different handling.
     */
    private long  createTime;
    private Long mercActiviAuditId;
    /**
     * Raw JSON array text; getAuditDescList and getAuditDescMap derive their results from it
     * lazily.
     */
    private String auditDesc;
    /**
     * Lazy cache built by getAuditDescMap. It stays null until that getter's first call and is
     * never rebuilt afterwards.
     */
    private MerchantBean.AuditDescMap auditDescMap;
    /**
     * Lazy cache filled by getAuditDescList or setAuditDescList. Once it is non-null, later
     * changes to auditDesc are ignored.
     */
    private List<MerchantBean.AuditDescBean> auditDescList;
    private long auditTime;
    private String updateTime;
    private int storeType;
    private Long shopId;
    private int shopAuditStatus;
    private int activiAuditStatus;
    private String pmerchantId;
    private String merchantStatus;
    private int reportStatus;
    private String reportDesc;
    private int activityCode;
    private String cancelDesc;
    private String thirdAccountNo;
    private int signStatus;
    private String signUrl;
    private String address;
    private int merchantType;
    private String contacts;//联系人姓名
    private String projectName;
    private String projectNo;
    private int childStoreCount;


    /**
     * 微信支付宝开通情况
     */
    private String wechatId;
    /**
     * The four WeChat and Alipay apply and authorization states below, along with wechatId,
     * alipayId and alipayState, have getters only, so in this class they are never assigned after
     * construction.
     */
    private String wechatState;
    private String alipayId;
    private String alipayState;
    private String wechatApplyState;//微信进件状态
    private String wechatAutState;  //微信授权状态
    private String alipayApplyState;//支付宝进件状态
    private String alipayAutState;  //支付宝授权状态

    /**
     * No-argument constructor leaves every object field null and every number 0, which the
     * null-safe getters below smooth over for display.
     */
    public MerEntity() {
    }

    public int getActiviAuditStatus() {
        return activiAuditStatus;
    }

    public int getActivityCode() {
        return activityCode;
    }

    public String getAddress() {
        return address;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAlipayApplyState() {
        return alipayApplyState;
    }

    public String getAlipayAutState() {
        return alipayAutState;
    }

    public String getAlipayId() {
        return alipayId;
    }

    public String getAlipayState() {
        return alipayState;
    }

    public String getAuditDesc() {
        return auditDesc;
    }

    /**
     * Returns the cached list when one exists. Otherwise it starts from an empty list, and only
     * when auditDesc is non-empty does it replace that list with the strict JSON parse. For
     * example, a null or "" auditDesc yields an empty, cached list, so a later setAuditDesc has no
     * effect on this getter.
     */
    public List<MerchantBean.AuditDescBean> getAuditDescList() {
        if (auditDescList == null) {
            auditDescList = new ArrayList<>();
            if (!TextUtils.isEmpty(auditDesc)) {
                auditDescList = JsonUtils2.parseJsonArrayStrict(auditDesc, MerchantBean.AuditDescBean.class);
            }
        }
        return auditDescList;
    }

    /**
     * Builds the map only on the first call, by walking getAuditDescList, which may itself trigger
     * the one-time JSON parse. Entries are keyed by getPic_type. If two beans share a picture
     * type, the later one in the list replaces the earlier; for example, entries typed A, B, A
     * leave two keys, with A holding the third bean.
     */
    public MerchantBean.AuditDescMap getAuditDescMap() {
        if (auditDescMap == null) {
            auditDescMap = new MerchantBean.AuditDescMap();
            HashMap<String, MerchantBean.AuditDescBean> descMap = new HashMap<>();
            for (MerchantBean.AuditDescBean descBean : getAuditDescList()) {
                descMap.put(descBean.getPic_type(), descBean);
            }
            // The wrapper holds the HashMap built above, and both are kept in auditDescMap, so
            // later list changes do not reach the map.
            auditDescMap.setAuditDesc(descMap);
        }
        return auditDescMap;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public String getCancelDesc() {
        return cancelDesc;
    }

    public int getChildStoreCount() {
        return childStoreCount;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContactsTel() {
        return contactsTel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDeviceCounts() {
        return deviceCounts;
    }

    public String getEnterPriseName() {
        return enterPriseName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMaintainEndTime() {
        return maintainEndTime;
    }

    public String getMaintainStatus() {
        // Null-safe getters like this one return "" instead of null. An empty string and an unset
        // field therefore look the same to callers.
        if (maintainStatus == null) {
            return "";
        }
        return maintainStatus;
    }

    public String getMaintainTime() {
        return maintainTime;
    }

    public String getMaintainUser() {
        return maintainUser;
    }

    public int getMccCode() {
        return mccCode;
    }

    /**
     * Boxed Long, so it can be null, unlike the primitive ids and counts that default to 0.
     */
    public Long getMercActiviAuditId() {
        return mercActiviAuditId;
    }

    public String getMerchantCategory() {
        if (merchantCategory == null) {
            return "";
        }
        return merchantCategory;
    }

    public String getMerchantDesc() {
        if (merchantDesc == null) {
            return "";
        }
        return merchantDesc;
    }

    public String getMerchantId() {
        if (merchantId == null) {
            return "";
        }
        return merchantId;
    }

    public int getMerchantMaintainCount() {
        return merchantMaintainCount;
    }

    public String getMerchantName() {
        if (merchantName == null) {
            return "";
        }
        return merchantName;
    }

    public String getMerchantNo() {
        if (merchantNo == null) {
            return "";
        }
        return merchantNo;
    }

    public String getMerchantStatus() {
        if (merchantStatus == null) {
            return "";
        }
        return merchantStatus;
    }

    public int getMerchantType() {
        return merchantType;
    }

    public String getPmerchantId() {
        return pmerchantId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public String getReportDesc() {
        return reportDesc;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public long getReportTime() {
        return reportTime;
    }

    public String getSettleType() {
        return settleType;
    }

    public String getShiyimerchantNo() {
        return shiyimerchantNo;
    }

    public int getShopAuditStatus() {
        return shopAuditStatus;
    }

    /**
     * Boxed like mercActiviAuditId, so callers must check for null before unboxing.
     */
    public Long getShopId() {
        return shopId;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public int getStoreType() {
        return storeType;
    }

    public String getThirdAccountNo() {
        return thirdAccountNo;
    }

    public String getUpdateTime() {
        if (updateTime == null) {
            return "";
        }
        return updateTime;
    }

    public String getWechatApplyState() {
        return wechatApplyState;
    }

    public String getWechatAutState() {
        return wechatAutState;
    }

    public String getWechatId() {
        return wechatId;
    }

    /**
     * Unlike the other WeChat and Alipay getters, this one is null-safe and has a matching setter.
     */
    public String getWechatState() {
        if (wechatState == null) {
            return "";
        }
        return wechatState;
    }

    public String getYinlianMerchantNo() {
        if (yinlianMerchantNo == null) {
            return "";
        }
        return yinlianMerchantNo;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setActiviAuditStatus(int activiAuditStatus) {
        this.activiAuditStatus = activiAuditStatus;
    }

    public void setActivityCode(int activityCode) {
        this.activityCode = activityCode;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    /**
     * Sets only the raw text. If the list or map has already been built, it stays as it was.
     */
    public void setAuditDesc(String auditDesc) {
        this.auditDesc = auditDesc;
    }

    /**
     * Replaces the list directly, skipping the JSON parse. A map that has already been built keeps
     * its old entries, and passing null makes the next getAuditDescList reparse auditDesc.
     */
    public void setAuditDescList(List<MerchantBean.AuditDescBean> auditDescList) {
        this.auditDescList = auditDescList;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public void setChildStoreCount(int childStoreCount) {
        this.childStoreCount = childStoreCount;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setContactsTel(String contactsTel) {
        this.contactsTel = contactsTel;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceCounts(int deviceCounts) {
        this.deviceCounts = deviceCounts;
    }

    public void setEnterPriseName(String enterPriseName) {
        this.enterPriseName = enterPriseName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMaintainEndTime(String maintainEndTime) {
        this.maintainEndTime = maintainEndTime;
    }

    public void setMaintainStatus(String maintainStatus) {
        this.maintainStatus = maintainStatus;
    }

    public void setMaintainUser(String maintainUser) {
        this.maintainUser = maintainUser;
    }

    public void setMccCode(int mccCode) {
        this.mccCode = mccCode;
    }

    public void setMercActiviAuditId(Long mercActiviAuditId) {
        this.mercActiviAuditId = mercActiviAuditId;
    }

    public void setMerchantDesc(String merchantDesc) {
        this.merchantDesc = merchantDesc;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantMaintainCount(int merchantMaintainCount) {
        this.merchantMaintainCount = merchantMaintainCount;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setMerchantStatus(String merchantStatus) {
        this.merchantStatus = merchantStatus;
    }

    public void setMerchantType(int merchantType) {
        this.merchantType = merchantType;
    }

    public void setPmerchantId(String pmerchantId) {
        this.pmerchantId = pmerchantId;
    }

    public void setReportDesc(String reportDesc) {
        this.reportDesc = reportDesc;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public void setShopAuditStatus(int shopAuditStatus) {
        this.shopAuditStatus = shopAuditStatus;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public void setThirdAccountNo(String thirdAccountNo) {
        this.thirdAccountNo = thirdAccountNo;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWechatState(String wechatState) {
        this.wechatState = wechatState;
    }

    public void setYinlianMerchantNo(String yinlianMerchantNo) {
        this.yinlianMerchantNo = yinlianMerchantNo;
    }
}
