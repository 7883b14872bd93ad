/*
 * Parcelable key/value pair of strings. writeToParcel writes key then val, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.taldalix.taldalix_agent.modelv2;

import android.os.Parcel;
import android.os.Parcelable;

public class H5ParmEntity implements Parcelable {
    String key;
    String val;

    public H5ParmEntity(String key, String val) {
        this.key = key;
        this.val = val;
    }

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setVal(String val) {
        this.val = val;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances, so its
     * name and modifiers must stay as they are.
     */
    public static final Creator<H5ParmEntity> CREATOR = new Creator<H5ParmEntity>() {
        @Override
        public H5ParmEntity createFromParcel(Parcel in) {
            return new H5ParmEntity(in);
        }

        @Override
        public H5ParmEntity[] newArray(int size) {
            return new H5ParmEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes without also swapping the reads would exchange key and val
        // after a round trip.
        dest.writeString(key);
        dest.writeString(val);

    }

    /**
     * Leaves both key and val null.
     */
    public H5ParmEntity() {
    }

    protected H5ParmEntity(Parcel in) {
        key = in.readString();
        val = in.readString();
    }



}
