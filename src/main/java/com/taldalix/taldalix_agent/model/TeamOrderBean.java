/*
 * Holds a team order statistics response: a total, a list of DataBean rows, and one more DataBean
 * kept apart in sumAllData with the same fields as each row. TeamOrderBean only stores values and
 * is not Parcelable itself. DataBean stores per-agent order amounts, order counts and active
 * merchant counts in sum, average, pre and diff variants, and implements Parcelable so rows can
 * pass through an Android Parcel. A Parcel round trip works only because writeToParcel and the
 * Parcel constructor visit the same 22 fields in one fixed order with matching types. Two getters
 * return a rounded int from a double field instead of the stored value.
 */
package com.taldalix.taldalix_agent.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeamOrderBean {

    int total; //	总数
    /**
     * Null until setData is called; the setter stores the caller's list reference, so later
     * changes to that list show up here.
     */
    List<DataBean> data;
    /**
     * Kept outside data, so it never appears in that list or in total unless a caller puts it
     * there.
     */
    DataBean sumAllData;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public DataBean getSumAllData() {
        return sumAllData;
    }

    public void setSumAllData(DataBean sumAllData) {
        this.sumAllData = sumAllData;
    }

    /**
     * Static nested class, so rows can be built and parceled without any TeamOrderBean instance.
     */
    public static class DataBean implements Parcelable {
        private String agentId;
        private String agentName;
        private double sumOrderAmount;
        private double averageOrderAmount;
        private int sumOrderCount;
        /**
         * Stored as a double but read back through getAverageOrderCount as a rounded int.
         */
        private double averageOrderCount;
        private int sumActiveMerchantCount;
        private int averageActiveMerchantCount;
        private int curDirAgentCount;
        private double preSumOrderAmount;
        private double preAverageOrderAmount;
        private double daySumOrderAmountDiff;
        private int preSumOrderCount;
        /**
         * Also a double: setPreAverageOrderCount only accepts an int, while the Parcel constructor
         * can load a fractional value here.
         */
        private double preAverageOrderCount;
        private int daySumOrderCountDiff;
        private int preSumActiveMerchantCount;
        private int preAverageActiveMerchantCount;
        private int daySumActiveMerchantCountDiff;
        private double monthOrderAmount;
        private int monthOrderCount;
        private double monthOrderAmountDiff;
        private int monthOrderCountDiff;

        public String getAgentId() {
            return agentId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public double getSumOrderAmount() {
            return sumOrderAmount;
        }

        public void setSumOrderAmount(double sumOrderAmount) {
            this.sumOrderAmount = sumOrderAmount;
        }

        public double getAverageOrderAmount() {
            return averageOrderAmount;
        }

        public void setAverageOrderAmount(double averageOrderAmount) {
            this.averageOrderAmount = averageOrderAmount;
        }

        public int getSumOrderCount() {
            return sumOrderCount;
        }

        public void setSumOrderCount(int sumOrderCount) {
            this.sumOrderCount = sumOrderCount;
        }

        /**
         * Math.rint rounds to the nearest whole number with ties going to the even one, so 2.5
         * gives 2, 3.5 gives 4 and 2.6 gives 3; the cast then turns NaN into 0 and clamps values
         * outside the int range to its limits.
         */
        public int getAverageOrderCount() {
            return (int) Math.rint(averageOrderCount);
        }

        public void setAverageOrderCount(double averageOrderCount) {
            this.averageOrderCount = averageOrderCount;
        }

        public int getSumActiveMerchantCount() {
            return sumActiveMerchantCount;
        }

        public void setSumActiveMerchantCount(int sumActiveMerchantCount) {
            this.sumActiveMerchantCount = sumActiveMerchantCount;
        }

        public int getAverageActiveMerchantCount() {
            return averageActiveMerchantCount;
        }

        public void setAverageActiveMerchantCount(int averageActiveMerchantCount) {
            this.averageActiveMerchantCount = averageActiveMerchantCount;
        }

        public int getCurDirAgentCount() {
            return curDirAgentCount;
        }

        public void setCurDirAgentCount(int curDirAgentCount) {
            this.curDirAgentCount = curDirAgentCount;
        }

        public double getPreSumOrderAmount() {
            return preSumOrderAmount;
        }

        public void setPreSumOrderAmount(double preSumOrderAmount) {
            this.preSumOrderAmount = preSumOrderAmount;
        }

        public double getPreAverageOrderAmount() {
            return preAverageOrderAmount;
        }

        public void setPreAverageOrderAmount(double preAverageOrderAmount) {
            this.preAverageOrderAmount = preAverageOrderAmount;
        }

        public double getDaySumOrderAmountDiff() {
            return daySumOrderAmountDiff;
        }

        public void setDaySumOrderAmountDiff(double daySumOrderAmountDiff) {
            this.daySumOrderAmountDiff = daySumOrderAmountDiff;
        }

        public int getPreSumOrderCount() {
            return preSumOrderCount;
        }

        public void setPreSumOrderCount(int preSumOrderCount) {
            this.preSumOrderCount = preSumOrderCount;
        }

        /**
         * Rounds the same way as getAverageOrderCount; a value from setPreAverageOrderCount is
         * already whole, so 7 is stored as 7.0 and returned as 7.
         */
        public int getPreAverageOrderCount() {
            return (int) Math.rint(preAverageOrderCount);
        }

        /**
         * The int is widened to double on assignment.
         */
        public void setPreAverageOrderCount(int preAverageOrderCount) {
            this.preAverageOrderCount = preAverageOrderCount;
        }

        public int getDaySumOrderCountDiff() {
            return daySumOrderCountDiff;
        }

        public void setDaySumOrderCountDiff(int daySumOrderCountDiff) {
            this.daySumOrderCountDiff = daySumOrderCountDiff;
        }

        public int getPreSumActiveMerchantCount() {
            return preSumActiveMerchantCount;
        }

        public void setPreSumActiveMerchantCount(int preSumActiveMerchantCount) {
            this.preSumActiveMerchantCount = preSumActiveMerchantCount;
        }

        public int getPreAverageActiveMerchantCount() {
            return preAverageActiveMerchantCount;
        }

        public void setPreAverageActiveMerchantCount(int preAverageActiveMerchantCount) {
            this.preAverageActiveMerchantCount = preAverageActiveMerchantCount;
        }

        public int getDaySumActiveMerchantCountDiff() {
            return daySumActiveMerchantCountDiff;
        }

        public void setDaySumActiveMerchantCountDiff(int daySumActiveMerchantCountDiff) {
            this.daySumActiveMerchantCountDiff = daySumActiveMerchantCountDiff;
        }

        public double getMonthOrderAmount() {
            return monthOrderAmount;
        }

        public void setMonthOrderAmount(double monthOrderAmount) {
            this.monthOrderAmount = monthOrderAmount;
        }

        public int getMonthOrderCount() {
            return monthOrderCount;
        }

        public void setMonthOrderCount(int monthOrderCount) {
            this.monthOrderCount = monthOrderCount;
        }

        public double getMonthOrderAmountDiff() {
            return monthOrderAmountDiff;
        }

        public void setMonthOrderAmountDiff(double monthOrderAmountDiff) {
            this.monthOrderAmountDiff = monthOrderAmountDiff;
        }

        public int getMonthOrderCountDiff() {
            return monthOrderCountDiff;
        }

        public void setMonthOrderCountDiff(int monthOrderCountDiff) {
            this.monthOrderCountDiff = monthOrderCountDiff;
        }


        /**
         * Returns 0 because no field holds a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit
         * is not reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 22 fields in declaration order, with writeDouble for double fields and
         * writeInt for int fields, and ignores flags. The Parcel constructor reads them back in
         * exactly this order, so adding, removing or retyping a field means changing both places
         * at the same position; otherwise every later read takes the wrong bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null, so an unset agentId or agentName comes back as null.
            dest.writeString(this.agentId);
            dest.writeString(this.agentName);
            dest.writeDouble(this.sumOrderAmount);
            dest.writeDouble(this.averageOrderAmount);
            dest.writeInt(this.sumOrderCount);
            // The full double goes out, not the rounded value the getter returns.
            dest.writeDouble(this.averageOrderCount);
            dest.writeInt(this.sumActiveMerchantCount);
            dest.writeInt(this.averageActiveMerchantCount);
            dest.writeInt(this.curDirAgentCount);
            dest.writeDouble(this.preSumOrderAmount);
            dest.writeDouble(this.preAverageOrderAmount);
            dest.writeDouble(this.daySumOrderAmountDiff);
            dest.writeInt(this.preSumOrderCount);
            dest.writeDouble(this.preAverageOrderCount);
            dest.writeInt(this.daySumOrderCountDiff);
            dest.writeInt(this.preSumActiveMerchantCount);
            dest.writeInt(this.preAverageActiveMerchantCount);
            dest.writeInt(this.daySumActiveMerchantCountDiff);
            dest.writeDouble(this.monthOrderAmount);
            dest.writeInt(this.monthOrderCount);
            dest.writeDouble(this.monthOrderAmountDiff);
            dest.writeInt(this.monthOrderCountDiff);
        }

        /**
         * Leaves both strings null and every number at zero.
         */
        public DataBean() {
        }

        /**
         * Reached from outside through CREATOR.createFromParcel. It must mirror the sequence in
         * writeToParcel: for example, the third read is readDouble into sumOrderAmount because the
         * third write was writeDouble.
         */
        protected DataBean(Parcel in) {
            this.agentId = in.readString();
            this.agentName = in.readString();
            this.sumOrderAmount = in.readDouble();
            this.averageOrderAmount = in.readDouble();
            this.sumOrderCount = in.readInt();
            this.averageOrderCount = in.readDouble();
            this.sumActiveMerchantCount = in.readInt();
            this.averageActiveMerchantCount = in.readInt();
            this.curDirAgentCount = in.readInt();
            this.preSumOrderAmount = in.readDouble();
            this.preAverageOrderAmount = in.readDouble();
            this.daySumOrderAmountDiff = in.readDouble();
            this.preSumOrderCount = in.readInt();
            // Reads a double even though the setter takes an int, to match writeDouble in
            // writeToParcel.
            this.preAverageOrderCount = in.readDouble();
            this.daySumOrderCountDiff = in.readInt();
            this.preSumActiveMerchantCount = in.readInt();
            this.preAverageActiveMerchantCount = in.readInt();
            this.daySumActiveMerchantCountDiff = in.readInt();
            this.monthOrderAmount = in.readDouble();
            this.monthOrderCount = in.readInt();
            this.monthOrderAmountDiff = in.readDouble();
            this.monthOrderCountDiff = in.readInt();
        }

        /**
         * The Android Parcelable contract looks up this public static field to rebuild DataBean
         * objects from a Parcel.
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
