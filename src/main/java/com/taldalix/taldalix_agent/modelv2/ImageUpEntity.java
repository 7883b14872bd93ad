/*
 * Describes one uploaded image by type, path, code, upload address and time, plus an after flag
 * kept as an int. The int field and its boolean view stay in step only through isAfter() and
 * setAfter().
 */
package com.taldalix.taldalix_agent.modelv2;

import java.io.Serializable;

/**
 * 进件影像：crfType 为影像类型，crfPath 为图片地址（本地路径或服务器地址），
 * crfCode 为 oss/upload 返回的影像编号；isAfter 为 1 时表示后补（贴图）
 */
public class ImageUpEntity implements Serializable {
    private int crfType;
    private String crfPath;
    private String crfCode;
    private String uploadAddress;
    private String uploadTime;
    /**
     * A public int that isAfter() reads as true only when it is exactly 1; a value of 2, for
     * example, reads as false.
     */
    public int isAfter;

    /**
     * Leaves isAfter at 0, so isAfter() returns false.
     */
    public ImageUpEntity(int crfType, String crfPath, String crfCode, String uploadAddress, String uploadTime) {
        this.crfType = crfType;
        this.crfPath = crfPath;
        this.crfCode = crfCode;
        this.uploadAddress = uploadAddress;
        this.uploadTime = uploadTime;
    }

    public ImageUpEntity(int crfType, int isAfter, String crfPath, String crfCode, String uploadAddress, String uploadTime) {
        this(crfType, crfPath, crfCode, uploadAddress, uploadTime);
        this.isAfter = isAfter;
    }

    public int getCrfType() {
        return crfType;
    }

    public String getCrfPath() {
        return crfPath;
    }

    public void setCrfPath(String crfPath) {
        this.crfPath = crfPath;
    }

    public String getCrfCode() {
        return crfCode;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public boolean isAfter() {
        return isAfter == 1;
    }

    /**
     * Maps true to 1 and false to 0, the only two values this class writes itself.
     */
    public void setAfter(boolean after) {
        this.isAfter = after ? 1 : 0;
    }
}
