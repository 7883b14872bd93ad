/*
 * Holds one maintenance record for a merchant and can be passed between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in exactly that order when CREATOR rebuilds the object. The no-argument constructor
 * leaves every field zero or null for the setters to fill.
 */
package com.taldalix.taldalix_agent.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MaintainBean implements Parcelable {
    int id; //维护记录ID

    int maintainType;

    String merchantId; //商户id

    String location; //&#25805;&#20316;&#20301;&#32622;

    String maintainContent; //&#32500;&#25252;&#20869;&#23481;

    String maintainImagePath1; // &#20837;&#20303;&#30524;&#22270;&#29255;1

    String maintainImagePath2; // &#20837;&#20303;&#30524;&#22270;&#29255;2

    String maintainImagePath3; //&#20837;&#20303;&#30524;&#22270;&#29255;3

    String maintainUser; //&#32500;&#25252;&#20154;&#21592;

    long createTime; //&#21019;&#24314;&#26102;&#38388;

    /**
     * Kept as a string, unlike createTime, which is a long.
     */
    String maintainTime;

    public MaintainBean(){

    }

    /**
     * The reads must follow writeToParcel's order exactly: two ints, seven strings, one long, then
     * one string. Adding, removing or moving a field on one side only shifts every later read and
     * yields wrong values or a parcel read failure.
     */
    protected MaintainBean(Parcel in) {
        id = in.readInt();
        maintainType = in.readInt();
        merchantId = in.readString();
        location = in.readString();
        maintainContent = in.readString();
        maintainImagePath1 = in.readString();
        maintainImagePath2 = in.readString();
        maintainImagePath3 = in.readString();
        maintainUser = in.readString();
        createTime = in.readLong();
        maintainTime = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to unmarshal a MaintainBean; newArray only
     * allocates a typed array whose slots are null.
     */
    public static final Creator<MaintainBean> CREATOR = new Creator<MaintainBean>() {
        @Override
        public MaintainBean createFromParcel(Parcel in) {
            return new MaintainBean(in);
        }

        @Override
        public MaintainBean[] newArray(int size) {
            return new MaintainBean[size];
        }
    };

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getMaintainContent() {
        return maintainContent;
    }

    public String getMaintainImagePath1() {
        return maintainImagePath1;
    }

    public String getMaintainImagePath2() {
        return maintainImagePath2;
    }

    public String getMaintainImagePath3() {
        return maintainImagePath3;
    }

    public String getMaintainTime() {
        return maintainTime;
    }

    public int getMaintainType() {
        return maintainType;
    }

    public String getMaintainUser() {
        return maintainUser;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMaintainContent(String maintainContent) {
        this.maintainContent = maintainContent;
    }

    public void setMaintainImagePath1(String maintainImagePath1) {
        this.maintainImagePath1 = maintainImagePath1;
    }

    public void setMaintainImagePath2(String maintainImagePath2) {
        this.maintainImagePath2 = maintainImagePath2;
    }

    public void setMaintainImagePath3(String maintainImagePath3) {
        this.maintainImagePath3 = maintainImagePath3;
    }

    public void setMaintainType(int maintainType) {
        this.maintainType = maintainType;
    }

    public void setMaintainUser(String maintainUser) {
        this.maintainUser = maintainUser;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }


    @Override
    public int describeContents() {
        // 0 declares that the parceled data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor's reads. writeString and readString carry
        // null, so unset strings come back as null after the round trip.
        dest.writeInt(id);
        dest.writeInt(maintainType);
        dest.writeString(merchantId);
        dest.writeString(location);
        dest.writeString(maintainContent);
        dest.writeString(maintainImagePath1);
        dest.writeString(maintainImagePath2);
        dest.writeString(maintainImagePath3);
        dest.writeString(maintainUser);
        dest.writeLong(createTime);
        dest.writeString(maintainTime);
    }
}
