/*
 * Holds one reward page: rows carries one entry per device reward, and count carries the summary
 * figures for the page. Only RowsBean can travel through an Android Parcel. Its Parcel constructor
 * and writeToParcel must handle the seven fields in one identical order and with the same types.
 * CREATOR is the hook the framework uses to rebuild instances.
 */
package com.taldalix.taldalix_agent.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

/**
 * 奖励列表：rows 为奖励明细，count 为汇总
 */
public class AwardListBean implements Serializable {
    /**
     * No setter or constructor assigns rows or count, so both stay null unless a deserializer
     * fills them.
     */
    private List<RowsBean> rows;
    private CountBean count;

    public List<RowsBean> getRows() {
        return rows;
    }

    public CountBean getCount() {
        return count;
    }

    /**
     * Every field except rewardType has only a getter, so after loading an entry changes only
     * through setRewardType or by being rebuilt from a Parcel.
     */
    public static class RowsBean implements Parcelable {
        private String deviceNo;
        private String deviceName;
        private int deviceType;
        private String deviceModel;
        private String merchantName;
        private String createTime;
        private int rewardType;

        public String getDeviceNo() {
            return deviceNo;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getRewardType() {
            return rewardType;
        }

        /**
         * rewardType is the only RowsBean field with a setter, so callers can overwrite it on an
         * entry they already hold.
         */
        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public RowsBean() {
        }

        /**
         * Reads String, String, int, three Strings, then int, mirroring writeToParcel exactly;
         * swapping or inserting a read here alone would shift every later value.
         */
        protected RowsBean(Parcel in) {
            this.deviceNo = in.readString();
            this.deviceName = in.readString();
            this.deviceType = in.readInt();
            this.deviceModel = in.readString();
            this.merchantName = in.readString();
            this.createTime = in.readString();
            this.rewardType = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.deviceNo);
            dest.writeString(this.deviceName);
            dest.writeInt(this.deviceType);
            dest.writeString(this.deviceModel);
            dest.writeString(this.merchantName);
            dest.writeString(this.createTime);
            dest.writeInt(this.rewardType);
        }

        /**
         * Android finds this public static final CREATOR field to rebuild RowsBean instances from
         * a Parcel; newArray only allocates an array of nulls.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel source) {
                return new RowsBean(source);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };
    }

    /**
     * All three counts are ints, so they read 0 when the reply omits them.
     */
    public static class CountBean implements Serializable {
        private int merchantCount;
        private int rewardCount;
        private int rewardAmount;

        public int getMerchantCount() {
            return merchantCount;
        }

        public int getRewardCount() {
            return rewardCount;
        }

        public int getRewardAmount() {
            return rewardAmount;
        }
    }
}
