/*
 * Carries merchant statistics for an agent over six windows: day, week and month, plus their
 * yes-prefixed counterparts. Each window has an amount string, an active-merchant count and a
 * new-merchant count. The class implements Android's Parcelable so it can travel in an Intent or
 * Bundle. writeToParcel flattens the eighteen fields in a fixed order, the protected Parcel
 * constructor reads them back in that same order, and CREATOR is what the framework calls to
 * rebuild an instance. The public no-arg constructor and setters serve code that fills the bean
 * from parsed data.
 */
package com.taldalix.taldalix_agent.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AgentOverviewBean implements Parcelable {

    /**
     * Amounts are kept as strings, so any formatting from the source is preserved as is. Counts
     * are ints that default to 0 when never set.
     */
    private String dayMerchantAmount;   // 今日流水
    private int dayActiveMerchantCount; // 今日活跃商户数
    private int newAddMerCountToday;    // 今日新增商户数

    private String weekMerchantAmount;
    private int weekActiveMerchantCount;
    private int newAddMerCountWeek;

    private String monthMerchantAmount;
    private int monthActiveMerchantCount;
    private int newAddMerCountMonth;

    private String yesDayMerchantAmount;
    private int yesDayActiveMerchantCount;
    private int newAddMerCountYes;

    private String yesWeekMerchantAmount;
    private int yesWeekActiveMerchantCount;
    private int newAddMerCountYesWeek;

    private String yesMonthMerchantAmount;
    private int yesMonthActiveMerchantCount;
    private int newAddMerCountYesMonth;

    /**
     * For code that builds the bean through setters. The Parcel constructor below is the other way
     * to create one.
     */
    public AgentOverviewBean() {
    }

    public int getDayActiveMerchantCount() {
        return dayActiveMerchantCount;
    }

    public String getDayMerchantAmount() {
        return dayMerchantAmount;
    }

    public int getMonthActiveMerchantCount() {
        return monthActiveMerchantCount;
    }

    public String getMonthMerchantAmount() {
        return monthMerchantAmount;
    }

    public int getNewAddMerCountMonth() {
        return newAddMerCountMonth;
    }

    public int getNewAddMerCountToday() {
        return newAddMerCountToday;
    }

    public int getNewAddMerCountWeek() {
        return newAddMerCountWeek;
    }

    public int getNewAddMerCountYes() {
        return newAddMerCountYes;
    }

    public int getNewAddMerCountYesMonth() {
        return newAddMerCountYesMonth;
    }

    public int getNewAddMerCountYesWeek() {
        return newAddMerCountYesWeek;
    }

    public int getWeekActiveMerchantCount() {
        return weekActiveMerchantCount;
    }

    public String getWeekMerchantAmount() {
        return weekMerchantAmount;
    }

    public int getYesDayActiveMerchantCount() {
        return yesDayActiveMerchantCount;
    }

    public String getYesDayMerchantAmount() {
        return yesDayMerchantAmount;
    }

    public int getYesMonthActiveMerchantCount() {
        return yesMonthActiveMerchantCount;
    }

    public String getYesMonthMerchantAmount() {
        return yesMonthMerchantAmount;
    }

    public int getYesWeekActiveMerchantCount() {
        return yesWeekActiveMerchantCount;
    }

    public String getYesWeekMerchantAmount() {
        return yesWeekMerchantAmount;
    }

    public void setDayActiveMerchantCount(int dayActiveMerchantCount) {
        this.dayActiveMerchantCount = dayActiveMerchantCount;
    }

    public void setDayMerchantAmount(String dayMerchantAmount) {
        this.dayMerchantAmount = dayMerchantAmount;
    }

    public void setMonthActiveMerchantCount(int monthActiveMerchantCount) {
        this.monthActiveMerchantCount = monthActiveMerchantCount;
    }

    public void setMonthMerchantAmount(String monthMerchantAmount) {
        this.monthMerchantAmount = monthMerchantAmount;
    }

    public void setNewAddMerCountMonth(int newAddMerCountMonth) {
        this.newAddMerCountMonth = newAddMerCountMonth;
    }

    public void setNewAddMerCountToday(int newAddMerCountToday) {
        this.newAddMerCountToday = newAddMerCountToday;
    }

    public void setNewAddMerCountWeek(int newAddMerCountWeek) {
        this.newAddMerCountWeek = newAddMerCountWeek;
    }

    public void setNewAddMerCountYes(int newAddMerCountYes) {
        this.newAddMerCountYes = newAddMerCountYes;
    }

    public void setNewAddMerCountYesMonth(int newAddMerCountYesMonth) {
        this.newAddMerCountYesMonth = newAddMerCountYesMonth;
    }

    public void setNewAddMerCountYesWeek(int newAddMerCountYesWeek) {
        this.newAddMerCountYesWeek = newAddMerCountYesWeek;
    }

    public void setWeekActiveMerchantCount(int weekActiveMerchantCount) {
        this.weekActiveMerchantCount = weekActiveMerchantCount;
    }

    public void setWeekMerchantAmount(String weekMerchantAmount) {
        this.weekMerchantAmount = weekMerchantAmount;
    }

    public void setYesDayActiveMerchantCount(int yesDayActiveMerchantCount) {
        this.yesDayActiveMerchantCount = yesDayActiveMerchantCount;
    }

    public void setYesDayMerchantAmount(String yesDayMerchantAmount) {
        this.yesDayMerchantAmount = yesDayMerchantAmount;
    }

    public void setYesMonthActiveMerchantCount(int yesMonthActiveMerchantCount) {
        this.yesMonthActiveMerchantCount = yesMonthActiveMerchantCount;
    }

    public void setYesMonthMerchantAmount(String yesMonthMerchantAmount) {
        this.yesMonthMerchantAmount = yesMonthMerchantAmount;
    }

    public void setYesWeekActiveMerchantCount(int yesWeekActiveMerchantCount) {
        this.yesWeekActiveMerchantCount = yesWeekActiveMerchantCount;
    }

    public void setYesWeekMerchantAmount(String yesWeekMerchantAmount) {
        this.yesWeekMerchantAmount = yesWeekMerchantAmount;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors, and none of these fields are
     * of that kind.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores values back to back with no names. This write sequence (amount, active
     * count, new count, per window) must therefore match the reads in the Parcel constructor
     * exactly. Writing a count before its amount, for example, would make readString consume an
     * int's bytes and shift every later field. The flags argument i is not read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeString accepts null, and readString then returns null, so an unset amount survives
        // the round trip as null.
        parcel.writeString(dayMerchantAmount);
        parcel.writeInt(dayActiveMerchantCount);
        parcel.writeInt(newAddMerCountToday);
        parcel.writeString(weekMerchantAmount);
        parcel.writeInt(weekActiveMerchantCount);
        parcel.writeInt(newAddMerCountWeek);
        parcel.writeString(monthMerchantAmount);
        parcel.writeInt(monthActiveMerchantCount);
        parcel.writeInt(newAddMerCountMonth);
        parcel.writeString(yesDayMerchantAmount);
        parcel.writeInt(yesDayActiveMerchantCount);
        parcel.writeInt(newAddMerCountYes);
        parcel.writeString(yesWeekMerchantAmount);
        parcel.writeInt(yesWeekActiveMerchantCount);
        parcel.writeInt(newAddMerCountYesWeek);
        parcel.writeString(yesMonthMerchantAmount);
        parcel.writeInt(yesMonthActiveMerchantCount);
        parcel.writeInt(newAddMerCountYesMonth);
    }

    /**
     * Mirror of writeToParcel. When a field is added, its read must go here at the same position
     * as its write.
     */
    protected AgentOverviewBean(Parcel parcel) {
        dayMerchantAmount = parcel.readString();
        dayActiveMerchantCount = parcel.readInt();
        newAddMerCountToday = parcel.readInt();
        weekMerchantAmount = parcel.readString();
        weekActiveMerchantCount = parcel.readInt();
        newAddMerCountWeek = parcel.readInt();
        monthMerchantAmount = parcel.readString();
        monthActiveMerchantCount = parcel.readInt();
        newAddMerCountMonth = parcel.readInt();
        yesDayMerchantAmount = parcel.readString();
        yesDayActiveMerchantCount = parcel.readInt();
        newAddMerCountYes = parcel.readInt();
        yesWeekMerchantAmount = parcel.readString();
        yesWeekActiveMerchantCount = parcel.readInt();
        newAddMerCountYesWeek = parcel.readInt();
        yesMonthMerchantAmount = parcel.readString();
        yesMonthActiveMerchantCount = parcel.readInt();
        newAddMerCountYesMonth = parcel.readInt();
    }

    /**
     * Android looks this field up by the exact name CREATOR when unparcelling. createFromParcel
     * delegates to the Parcel constructor. newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<AgentOverviewBean> CREATOR = new Creator<AgentOverviewBean>() {
        @Override
        public AgentOverviewBean createFromParcel(Parcel in) {
            return new AgentOverviewBean(in);
        }

        @Override
        public AgentOverviewBean[] newArray(int size) {
            return new AgentOverviewBean[size];
        }
    };
}
