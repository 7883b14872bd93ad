/*
 * Alipay store record: store id, shop name, login account, merchant number, province/city/district
 * codes and names, audit status and message, auth status, and a success flag with a message. Every
 * field is read-only through getters. Values travel through a Parcel in this order: ten strings,
 * auditStatus, auditMessage, authStatus, success as a byte, then message.
 */
package com.taldalix.taldalix_agent.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付宝门店信息
 */
public class AliStoreBean implements Parcelable {
    private String storeId;
    private String shopName;
    private String aliLoginAccount;
    private String aliMerchantNo;
    private String proviceCode;
    private String proviceName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    /**
     * Both status codes are plain ints that are returned as stored, and they are 0 when never
     * assigned.
     */
    private int auditStatus;
    private String auditMessage;
    private int authStatus;
    private boolean success;
    private String message;

    public String getStoreId() {
        return storeId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getAliLoginAccount() {
        return aliLoginAccount;
    }

    public String getAliMerchantNo() {
        return aliMerchantNo;
    }

    public String getProviceCode() {
        return proviceCode;
    }

    public String getProviceName() {
        return proviceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getAuditMessage() {
        return auditMessage;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Leaves strings null, both status codes 0 and success false.
     */
    public AliStoreBean() {
    }

    /**
     * Reads each value in the exact position writeToParcel wrote it. Reading an int where a string
     * was written would shift every later field.
     */
    protected AliStoreBean(Parcel in) {
        this.storeId = in.readString();
        this.shopName = in.readString();
        this.aliLoginAccount = in.readString();
        this.aliMerchantNo = in.readString();
        this.proviceCode = in.readString();
        this.proviceName = in.readString();
        this.cityCode = in.readString();
        this.cityName = in.readString();
        this.districtCode = in.readString();
        this.districtName = in.readString();
        this.auditStatus = in.readInt();
        this.auditMessage = in.readString();
        this.authStatus = in.readInt();
        // Parcel has no boolean read here, so a byte is used instead: any nonzero byte gives true,
        // and writeToParcel writes only 1 or 0.
        this.success = in.readByte() != 0;
        this.message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.storeId);
        dest.writeString(this.shopName);
        dest.writeString(this.aliLoginAccount);
        dest.writeString(this.aliMerchantNo);
        dest.writeString(this.proviceCode);
        dest.writeString(this.proviceName);
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeString(this.districtCode);
        dest.writeString(this.districtName);
        dest.writeInt(this.auditStatus);
        dest.writeString(this.auditMessage);
        dest.writeInt(this.authStatus);
        // Writes 1 for true and 0 for false, which the constructor turns back into the boolean.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
    }

    /**
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
     * array of nulls.
     */
    public static final Creator<AliStoreBean> CREATOR = new Creator<AliStoreBean>() {
        @Override
        public AliStoreBean createFromParcel(Parcel source) {
            return new AliStoreBean(source);
        }

        @Override
        public AliStoreBean[] newArray(int size) {
            return new AliStoreBean[size];
        }
    };
}
