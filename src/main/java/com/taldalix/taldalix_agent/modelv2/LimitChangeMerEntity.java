/*
 * Carries one merchant record (apply id, merchant and agent names, merchant numbers, type,
 * creation time, agent number and a state) between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must visit the same nine fields in the same order,
 * because a Parcel stores values by position, not by name. The platform uses CREATOR to rebuild
 * single instances and arrays from a Parcel.
 */
package com.taldalix.taldalix_agent.modelv2;

import android.os.Parcel;
import android.os.Parcelable;

public class LimitChangeMerEntity implements Parcelable {

    /**
     * Boxed Integer, so it can be null. It has a getter but no setter, so inside this class only
     * the Parcel constructor assigns it.
     */
    private Integer applyId;
    private String merchantId;
    private String merchantName;
    private String agentName;
    private String yinlianMerchantNo;
    private String merchantType;
    private String createTime;
    /**
     * Primitive, so a fresh instance holds 0 until setAgentNo or unparceling fills it.
     */
    private int agentNo;

    public String getAgentName() {
        return agentName;
    }

    public int getAgentNo() {
        return agentNo;
    }

    public Integer getApplyId() {
        return applyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public int getState() {
        return state;
    }

    public String getYinlianMerchantNo() {
        return yinlianMerchantNo;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAgentNo(int agentNo) {
        this.agentNo = agentNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setYinlianMerchantNo(String yinlianMerchantNo) {
        this.yinlianMerchantNo = yinlianMerchantNo;
    }

    /**
     * Written and read last in the Parcel, after agentNo. Moving it in only one of writeToParcel
     * or the Parcel constructor would make state and agentNo swap values on the other side.
     */
    private int state;

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor, so no special Parcel contents
        // are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null applyId survives the round trip,
        // which writeInt could not do. The reader must use readValue to stay in step.
        dest.writeValue(this.applyId);
        dest.writeString(this.merchantId);
        dest.writeString(this.merchantName);
        dest.writeString(this.agentName);
        dest.writeString(this.yinlianMerchantNo);
        dest.writeString(this.merchantType);
        dest.writeString(this.createTime);
        // The ints cannot be null, so plain writeInt is enough for them.
        dest.writeInt(this.agentNo);
        dest.writeInt(this.state);
    }

    public LimitChangeMerEntity() {
    }

    protected LimitChangeMerEntity(Parcel in) {
        // Reads back in exactly the order writeToParcel wrote: applyId, the six strings, then
        // agentNo and state.
        this.applyId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.merchantId = in.readString();
        this.merchantName = in.readString();
        this.agentName = in.readString();
        this.yinlianMerchantNo = in.readString();
        this.merchantType = in.readString();
        this.createTime = in.readString();
        this.agentNo = in.readInt();
        this.state = in.readInt();
    }

    public static final Parcelable.Creator<LimitChangeMerEntity> CREATOR = new Parcelable.Creator<LimitChangeMerEntity>() {
        @Override
        public LimitChangeMerEntity createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, so any field added there must also be
            // added to writeToParcel.
            return new LimitChangeMerEntity(source);
        }

        @Override
        public LimitChangeMerEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size; the platform fills it.
            return new LimitChangeMerEntity[size];
        }
    };
}
