/*
 * Holds one page of merchant application records: totalList carries the entries and totalCount the
 * reported total. Each entry can pass through an Android Parcel. Its Parcel constructor must read
 * fields in exactly the order and types writeToParcel writes them, or every later value shifts.
 */
package com.taldalix.taldalix_agent.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

/**
 * 商户 D0 申请记录
 */
public class MerRecord implements Serializable {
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
         * applyId, status and merchantType are ints that read 0 when absent, so 0 cannot be told
         * apart from a missing value.
         */
        private int applyId;
        private int status;
        /**
         * remark is free text and may be null; Parcel writeString and readString carry a null
         * String through unchanged.
         */
        private String remark;
        private String merchantId;
        private String merchantName;
        private int merchantType;
        private String yinlianMerchantNo;
        /**
         * createTime is a String here, unlike the long in MerLimitRecord, so its format is
         * whatever the source data holds.
         */
        private String createTime;

        public int getApplyId() {
            return applyId;
        }

        public int getStatus() {
            return status;
        }

        public String getRemark() {
            return remark;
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

        public String getCreateTime() {
            return createTime;
        }

        public TotalListBean() {
        }

        /**
         * Reads int, int, three Strings, int, then two Strings, mirroring writeToParcel exactly; a
         * new field must go at the same position in both methods.
         */
        protected TotalListBean(Parcel in) {
            this.applyId = in.readInt();
            this.status = in.readInt();
            this.remark = in.readString();
            this.merchantId = in.readString();
            this.merchantName = in.readString();
            this.merchantType = in.readInt();
            this.yinlianMerchantNo = in.readString();
            this.createTime = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.applyId);
            dest.writeInt(this.status);
            dest.writeString(this.remark);
            dest.writeString(this.merchantId);
            dest.writeString(this.merchantName);
            dest.writeInt(this.merchantType);
            dest.writeString(this.yinlianMerchantNo);
            dest.writeString(this.createTime);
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
