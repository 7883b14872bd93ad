/*
 * Parcelable record of one D0 application log entry: merchant, agent and settlement details plus
 * status, type and ids. writeToParcel writes all thirteen fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order, so the object can cross
 * Android component boundaries. The no-argument constructor plus setters builds instances
 * everywhere else.
 */
package com.taldalix.taldalix_agent.modelv2;

import android.os.Parcel;
import android.os.Parcelable;

public class D0LogEntity implements Parcelable {
    /**
     * Every String field starts null and every int starts at 0 until the setters run.
     */
    public D0LogEntity() {
    }

    /**
     * Android finds this field by the exact name CREATOR to rebuild objects from a Parcel, so
     * renaming it or making it non-public breaks unparcelling.
     */
    public static final Creator<D0LogEntity> CREATOR = new Creator<D0LogEntity>() {
        @Override
        public D0LogEntity createFromParcel(Parcel in) {
            return new D0LogEntity(in);
        }

        @Override
        public D0LogEntity[] newArray(int size) {
            return new D0LogEntity[size];
        }
    };

    String reportTime;
    String mercode;
    String enterpriseName;
    String merchantName;
    String agentName;
    String directAgentName;
    String settleType;
    /**
     * status and merchantType are ints while settleType is a String, and the parcel code below
     * uses writeInt or writeString to match each field's type.
     */
    int status;
    int merchantType;
    String remark;
    String createTime;
    String merchantId;
    int applyId;

    public String getAgentName() {
        return agentName;
    }

    public int getApplyId() {
        return applyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDirectAgentName() {
        return directAgentName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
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

    public String getMercode() {
        return mercode;
    }

    public String getRemark() {
        return remark;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getSettleType() {
        return settleType;
    }

    public int getStatus() {
        return status;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDirectAgentName(String directAgentName) {
        this.directAgentName = directAgentName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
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

    public void setMercode(String mercode) {
        this.mercode = mercode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reportTime);
        dest.writeString(mercode);
        dest.writeString(enterpriseName);
        dest.writeString(merchantName);
        dest.writeString(agentName);
        dest.writeString(directAgentName);
        dest.writeString(settleType);
        dest.writeInt(status);
        dest.writeInt(merchantType);
        dest.writeString(remark);
        dest.writeString(createTime);
        dest.writeString(merchantId);
        dest.writeInt(applyId);
    }

    /**
     * Reads in the exact write order: seven strings, two ints, three strings, then one int. The
     * constructor is protected, so outside code reaches it through CREATOR.
     */
    protected D0LogEntity(Parcel in) {
        reportTime = in.readString();
        mercode = in.readString();
        enterpriseName = in.readString();
        merchantName = in.readString();
        agentName = in.readString();
        directAgentName = in.readString();
        settleType = in.readString();
        status = in.readInt();
        merchantType = in.readInt();
        remark = in.readString();
        createTime = in.readString();
        merchantId = in.readString();
        applyId = in.readInt();
    }
}
