/*
 * Holds a second-level code and description plus an mcc code and description, shown by a picker
 * view and passed between Android components as a Parcelable. The picker label comes from
 * mcc_desc, although the public constructor sets only the second-level pair.
 */
package com.taldalix.taldalix_agent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;

public class MccBean implements IPickerViewData, Parcelable {

    @Override
    public String getPickerViewText() {
        // A bean built with the public constructor shows null here until setMcc_desc is called.
        return mcc_desc;
    }


    private String second_code;
    private String second_desc;

    private String mcc_code;

    private String mcc_desc;

    public MccBean(String second_code, String second_desc) {
        this.second_code = second_code;
        this.second_desc = second_desc;
    }


    public String getMcc_code() {
        return mcc_code;
    }

    public String getMcc_desc() {
        return mcc_desc;
    }

    public String getSecond_code() {
        return second_code;
    }

    public String getSecond_desc() {
        return second_desc;
    }

    public void setMcc_code(String mcc_code) {
        this.mcc_code = mcc_code;
    }

    public void setMcc_desc(String mcc_desc) {
        this.mcc_desc = mcc_desc;
    }


    public void setSecond_code(String second_code) {
        this.second_code = second_code;
    }

    public void setSecond_desc(String second_desc) {
        this.second_desc = second_desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order second_code, second_desc, mcc_code, mcc_desc must match the reads in the
        // Parcel constructor below.
        dest.writeString(this.second_code);
        dest.writeString(this.second_desc);
        dest.writeString(this.mcc_code);
        dest.writeString(this.mcc_desc);
    }

    protected MccBean(Parcel in) {
        this.second_code = in.readString();
        this.second_desc = in.readString();
        this.mcc_code = in.readString();
        this.mcc_desc = in.readString();
    }

    public static final Parcelable.Creator<MccBean> CREATOR = new Parcelable.Creator<MccBean>() {
        @Override
        public MccBean createFromParcel(Parcel source) {
            return new MccBean(source);
        }

        @Override
        public MccBean[] newArray(int size) {
            return new MccBean[size];
        }
    };
}
