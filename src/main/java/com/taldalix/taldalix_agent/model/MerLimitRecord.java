/*
 * Holds one page of limit-adjustment application records: totalList carries the entries and
 * totalCount the reported total. Each entry can travel through an Android Parcel, so its Parcel
 * constructor must read fields in exactly the order and types that writeToParcel writes them.
 */
package com.taldalix.taldalix_agent.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

/**
 * 限额调整申请记录
 */
public class MerLimitRecord implements Serializable {
    private List<TotalListBean> totalList;
    private int totalCount;

    public List<TotalListBean> getTotalList() {
        return totalList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public static class TotalListBean implements Parcelable {
        /**
         * id, state and merchantType are ints that read 0 when absent.
         */
        private int id;
        private int state;
        private String merchantId;
        private String merchantName;
        private int merchantType;
        private String yinlianMerchantNo;
        /**
         * createTime is a long here, written with writeLong and read with readLong; reading it as
         * a String would misalign the Parcel.
         */
        private long createTime;

        public int getId() {
            return id;
        }

        public int getState() {
            return state;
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

        public String getYinlianMerchantNo() {
            return yinlianMerchantNo;
        }

        public long getCreateTime() {
            return createTime;
        }

        public TotalListBean() {
        }

        /**
         * Reads int, int, String, String, int, String, long, mirroring writeToParcel exactly; a
         * new field must go at the same position in both methods.
         */
        protected TotalListBean(Parcel in) {
            this.id = in.readInt();
            this.state = in.readInt();
            this.merchantId = in.readString();
            this.merchantName = in.readString();
            this.merchantType = in.readInt();
            this.yinlianMerchantNo = in.readString();
            this.createTime = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.state);
            dest.writeString(this.merchantId);
            dest.writeString(this.merchantName);
            dest.writeInt(this.merchantType);
            dest.writeString(this.yinlianMerchantNo);
            dest.writeLong(this.createTime);
        }

        /**
         * Android finds this public static final CREATOR field to rebuild entries; newArray only
         * allocates an array of nulls.
         */
        public static final Creator<TotalListBean> CREATOR = new Creator<TotalListBean>() {
            @Override
            public TotalListBean createFromParcel(Parcel source) {
                return new TotalListBean(source);
            }

            @Override
            public TotalListBean[] newArray(int size) {
                return new TotalListBean[size];
            }
        };
    }
}
