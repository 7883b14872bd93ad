/*
 * Holds a code, a description and an integer point value for one picker entry, and can be passed
 * between Android components as a Parcelable. The picker shows mccMoldDesc. The parcel order is
 * code, description, then point, and the Parcel constructor reads them in the same order.
 */
package com.taldalix.taldalix_agent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;

public class MccBigBean implements IPickerViewData, Parcelable {

    private String mccMoldCode;
    private String mccMoldDesc;
    private int mccPoint;

    public String getMccMoldCode() {
        return mccMoldCode;
    }

    public String getMccMoldDesc() {
        return mccMoldDesc;
    }

    public int getMccPoint() {
        return mccPoint;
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

    @Override
    public String getPickerViewText() {
        return mccMoldDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order needs the same change in the Parcel constructor; otherwise
        // mccPoint is read from a string slot.
        dest.writeString(this.mccMoldCode);
        dest.writeString(this.mccMoldDesc);
        dest.writeInt(this.mccPoint);
    }

    /**
     * A public no-argument constructor alongside the protected Parcel constructor; it leaves both
     * strings null and mccPoint at 0.
     */
    public MccBigBean() {
    }

    protected MccBigBean(Parcel in) {
        this.mccMoldCode = in.readString();
        this.mccMoldDesc = in.readString();
        this.mccPoint = in.readInt();
    }

    public static final Parcelable.Creator<MccBigBean> CREATOR = new Parcelable.Creator<MccBigBean>() {
        @Override
        public MccBigBean createFromParcel(Parcel source) {
            return new MccBigBean(source);
        }

        @Override
        public MccBigBean[] newArray(int size) {
            return new MccBigBean[size];
        }
    };
}
