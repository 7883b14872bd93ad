/*
 * Holds one page of agent ranking rows with a separately reported total. Each row can pass through
 * an Android Parcel. Its Parcel constructor must read fields in exactly the order and types
 * writeToParcel writes them. CREATOR is the hook the framework uses to rebuild rows.
 */
package com.taldalix.taldalix_agent.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

/**
 * 代理商排行（新增商户、交易）
 */
public class MerchantAddSortBean implements Serializable {
    private List<DataBean> list;
    private int total;

    public List<DataBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class DataBean implements Parcelable {
        private String agentId;
        private String agentName;
        private String parentAgentName;
        /**
         * increasedMerchantCount is an int while sumOrderCount and sumOrderAmount are Strings, so
         * only the first is parceled with writeInt and reads 0 when absent.
         */
        private int increasedMerchantCount;
        private String sumOrderCount;
        private String sumOrderAmount;
        /**
         * merchantId is the last field in both Parcel methods; moving it in one method but not the
         * other breaks the round trip.
         */
        private String merchantId;

        public String getAgentId() {
            return agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getParentAgentName() {
            return parentAgentName;
        }

        public int getIncreasedMerchantCount() {
            return increasedMerchantCount;
        }

        public String getSumOrderCount() {
            return sumOrderCount;
        }

        public String getSumOrderAmount() {
            return sumOrderAmount;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public DataBean() {
        }

        /**
         * Reads three Strings, one int, then three Strings, mirroring writeToParcel; a mismatch
         * shifts every later value.
         */
        protected DataBean(Parcel in) {
            this.agentId = in.readString();
            this.agentName = in.readString();
            this.parentAgentName = in.readString();
            this.increasedMerchantCount = in.readInt();
            this.sumOrderCount = in.readString();
            this.sumOrderAmount = in.readString();
            this.merchantId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.agentId);
            dest.writeString(this.agentName);
            dest.writeString(this.parentAgentName);
            dest.writeInt(this.increasedMerchantCount);
            dest.writeString(this.sumOrderCount);
            dest.writeString(this.sumOrderAmount);
            dest.writeString(this.merchantId);
        }

        /**
         * Android finds this public static final CREATOR field to rebuild rows; newArray only
         * allocates an array of nulls.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
