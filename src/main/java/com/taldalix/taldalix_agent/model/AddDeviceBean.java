/*
 * Holds one terminal installation record (merchant, contact, address, province/city/district ids
 * and names, device number and name, coordinates) and passes it between Android components as a
 * Parcelable. Callers fill it with setters, writeToParcel flattens it, and CREATOR rebuilds it
 * through the Parcel constructor. The writer and the reader must handle the same fields in the
 * same order: sixteen strings, then longitude, then latitude. merchantName has no setter, so
 * within this class it is assigned only when reading from a Parcel.
 */
package com.taldalix.taldalix_agent.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 终端安装信息（联系人、安装地址、经纬度）
 */
public class AddDeviceBean implements Parcelable {
    private String merId;
    private String merchantName;
    private String merAreaCode;
    private String contactName;
    private String contactTel;
    private String contactAddr;
    /**
     * Kept apart from the three id/name pairs below, and nothing here keeps them consistent, so
     * setting provinceId does not change this text or the reverse.
     */
    private String provinceCityDistrict;
    private String detailAddr;
    private String deviceNo;
    private String deviceName;
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String districtId;
    private String districtName;
    /**
     * Primitive doubles default to 0.0, so a record whose location was never set is parcelled as
     * longitude 0, latitude 0 rather than as missing.
     */
    private double deviceLongitude;
    private double deviceLatitude;

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerAreaCode() {
        return merAreaCode;
    }

    public void setMerAreaCode(String merAreaCode) {
        this.merAreaCode = merAreaCode;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getContactAddr() {
        return contactAddr;
    }

    public void setContactAddr(String contactAddr) {
        this.contactAddr = contactAddr;
    }

    public String getProvinceCityDistrict() {
        return provinceCityDistrict;
    }

    public void setProvinceCityDistrict(String provinceCityDistrict) {
        this.provinceCityDistrict = provinceCityDistrict;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public double getDeviceLongitude() {
        return deviceLongitude;
    }

    public void setDeviceLongitude(double deviceLongitude) {
        this.deviceLongitude = deviceLongitude;
    }

    public double getDeviceLatitude() {
        return deviceLatitude;
    }

    public void setDeviceLatitude(double deviceLatitude) {
        this.deviceLatitude = deviceLatitude;
    }

    /**
     * Leaves every string null and both coordinates 0.0; the setters fill the fields one by one.
     */
    public AddDeviceBean() {
    }

    /**
     * A Parcel stores no field names, so each read must match the write at the same position. If
     * contactName and contactTel were swapped here, the phone number would land in the name field
     * with no error. A string written as null reads back as null, so unset fields survive the
     * round trip.
     */
    protected AddDeviceBean(Parcel in) {
        this.merId = in.readString();
        this.merchantName = in.readString();
        this.merAreaCode = in.readString();
        this.contactName = in.readString();
        this.contactTel = in.readString();
        this.contactAddr = in.readString();
        this.provinceCityDistrict = in.readString();
        this.detailAddr = in.readString();
        this.deviceNo = in.readString();
        this.deviceName = in.readString();
        this.provinceId = in.readString();
        this.provinceName = in.readString();
        this.cityId = in.readString();
        this.cityName = in.readString();
        this.districtId = in.readString();
        this.districtName = in.readString();
        // The doubles are read last because writeToParcel writes them after all sixteen strings.
        this.deviceLongitude = in.readDouble();
        this.deviceLatitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.merId);
        dest.writeString(this.merchantName);
        dest.writeString(this.merAreaCode);
        dest.writeString(this.contactName);
        dest.writeString(this.contactTel);
        dest.writeString(this.contactAddr);
        dest.writeString(this.provinceCityDistrict);
        dest.writeString(this.detailAddr);
        dest.writeString(this.deviceNo);
        dest.writeString(this.deviceName);
        dest.writeString(this.provinceId);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.districtId);
        dest.writeString(this.districtName);
        dest.writeDouble(this.deviceLongitude);
        dest.writeDouble(this.deviceLatitude);
    }

    /**
     * Android looks up this static CREATOR to rebuild the bean. createFromParcel delegates to the
     * protected constructor, and newArray returns an array of the given size with every slot null.
     */
    public static final Creator<AddDeviceBean> CREATOR = new Creator<AddDeviceBean>() {
        @Override
        public AddDeviceBean createFromParcel(Parcel source) {
            return new AddDeviceBean(source);
        }

        @Override
        public AddDeviceBean[] newArray(int size) {
            return new AddDeviceBean[size];
        }
    };
}
