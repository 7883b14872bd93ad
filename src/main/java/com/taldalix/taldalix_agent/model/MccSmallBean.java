/*
 * Describes a single MCC entry with trade, mold and type descriptions, codes and an integer point
 * value, for a picker wheel and for passing through an Android Parcel. The description getters and
 * the picker label append the MCC code in parentheses, while the code getters return the raw
 * values. Serialization writes seven strings and then one int, and the Parcel constructor reads
 * them back in exactly that sequence.
 */
package com.taldalix.taldalix_agent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;

public class MccSmallBean implements IPickerViewData,Parcelable {

    private String mccTradeDesc;
    private String mccMoldCode;
    private String mccMoldDesc;
    private String mccCode;
    private String mccDesc;
    private String mccType;
    private String mccTypeDesc;
    private int mccPoint;

    public MccSmallBean() {
    }

    public String getMccCode() {
        return mccCode;
    }

    public String getMccDesc() {
        // Appends the code in parentheses, so description "Bakery" and code "5462" give
        // "Bakery(5462)". A null part becomes the text "null" through Java string concatenation.
        return mccDesc+"("+mccCode+")";
    }

    public String getMccMoldCode() {
        return mccMoldCode;
    }

    public String getMccMoldDesc() {
        return mccMoldDesc;
    }

    public int getMccPoint() {
        return mccPoint;
    }

    public String getMccTradeDesc() {
        return mccTradeDesc;
    }

    public String getMccType() {
        return mccType;
    }

    public String getMccTypeDesc() {
        // Builds the same pattern as getMccDesc from the type description, so the picker label
        // carries the code too.
        return mccTypeDesc+"("+mccCode+")";
    }

    @Override
    public String getPickerViewText() {
        // The picker wheel gets the decorated type description, not the raw field.
        return getMccTypeDesc();
    }

    public void setMccCode(String mccCode) {
        this.mccCode = mccCode;
    }

    public void setMccDesc(String mccDesc) {
        this.mccDesc = mccDesc;
    }

    public void setMccMoldCode(String mccMoldCode) {
        this.mccMoldCode = mccMoldCode;
    }

    public void setMccMoldDesc(String mccMoldDesc) {
        this.mccMoldDesc = mccMoldDesc;
    }

    public void setMccPoint(int mccPoint) {
        this.mccPoint = mccPoint;
    }

    public void setMccTradeDesc(String mccTradeDesc) {
        this.mccTradeDesc = mccTradeDesc;
    }

    public void setMccType(String mccType) {
        this.mccType = mccType;
    }

    public void setMccTypeDesc(String mccTypeDesc) {
        this.mccTypeDesc = mccTypeDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mccTradeDesc);
        dest.writeString(this.mccMoldCode);
        dest.writeString(this.mccMoldDesc);
        dest.writeString(this.mccCode);
        dest.writeString(this.mccDesc);
        dest.writeString(this.mccType);
        dest.writeString(this.mccTypeDesc);
        // The int goes last. Moving it or any string changes the layout the Parcel constructor
        // expects.
        dest.writeInt(this.mccPoint);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them, so the two methods must change
     * together.
     */
    protected MccSmallBean(Parcel in) {
        this.mccTradeDesc = in.readString();
        this.mccMoldCode = in.readString();
        this.mccMoldDesc = in.readString();
        this.mccCode = in.readString();
        this.mccDesc = in.readString();
        this.mccType = in.readString();
        this.mccTypeDesc = in.readString();
        this.mccPoint = in.readInt();
    }

    public static final Parcelable.Creator<MccSmallBean> CREATOR = new Parcelable.Creator<MccSmallBean>() {
        @Override
        public MccSmallBean createFromParcel(Parcel source) {
            return new MccSmallBean(source);
        }

        @Override
        public MccSmallBean[] newArray(int size) {
            return new MccSmallBean[size];
        }
    };
}
