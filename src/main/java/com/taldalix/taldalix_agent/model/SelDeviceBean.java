/*
 * Describes one terminal: its identity, owning agent and merchant, location and several status
 * values, all exposed by getters. Only deviceNo, deviceType and deviceModel have setters. Code
 * that builds an instance itself, such as the merchant device list saved by AuthOnePresenter,
 * therefore fills just those three and leaves the rest at their defaults of null, 0 or false.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 终端信息
 */
public class SelDeviceBean implements Serializable {
    private String deviceNo;
    /**
     * A numeric type code stored as given; this class attaches no meaning to its values.
     */
    private int deviceType;
    private String deviceModel;
    private String deviceName;
    /**
     * Three separate int status codes, none of them interpreted here; an unset one reads as 0.
     */
    private int status;
    private int deviceStatus;
    private int activateStatus;
    /**
     * activateTime is a long with no unit conversion in this class, and 0 means it was never set.
     */
    private long activateTime;
    private String authCode;
    private String agentId;
    private String name;
    private String directAgentName;
    private String merchantName;
    private String merCode;
    private String yinlianMerchantNo;
    private String provinceName;
    private String cityName;
    private boolean aliYunIotDeviceStatus;
    private String linkStatus;

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getStatus() {
        return status;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public int getActivateStatus() {
        return activateStatus;
    }

    public long getActivateTime() {
        return activateTime;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getName() {
        return name;
    }

    public String getDirectAgentName() {
        return directAgentName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerCode() {
        return merCode;
    }

    public String getYinlianMerchantNo() {
        return yinlianMerchantNo;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean isAliYunIotDeviceStatus() {
        return aliYunIotDeviceStatus;
    }

    public String getLinkStatus() {
        return linkStatus;
    }
}
