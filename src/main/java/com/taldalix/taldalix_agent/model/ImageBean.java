/*
 * Holds one image record as four strings: a URL, an upload location, an upload time and an id. The
 * class is Serializable. The four-argument constructor fills every field, while the no-argument
 * constructor leaves all four null.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

public class ImageBean implements Serializable {
    /**
     * Fields are package-private, so classes in the same package can read and write them directly
     * as well as through the accessors.
     */
    String imageUrl;
    String uploadAdress;
    String uploadTime;
    /**
     * Has no getter or setter. Only the four-argument constructor assigns it, and toString prints
     * it.
     */
    String yishengImageId;

    public ImageBean() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUploadAdress() {
        return uploadAdress;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUploadAdress(String uploadAdress) {
        this.uploadAdress = uploadAdress;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the word null inside the quotes, e.g.
        // imageUrl='null'.
        return "ImageBean{" +
                "imageUrl='" + imageUrl + '\'' +
                ", uploadAdress='" + uploadAdress + '\'' +
                ", uploadTime='" + uploadTime + '\'' +
                ", yishengImageId='" + yishengImageId + '\'' +
                '}';
    }

    public ImageBean(String imageUrl, String uploadAdress, String uploadTime, String yishengImageId) {
        this.imageUrl = imageUrl;
        this.uploadAdress = uploadAdress;
        this.uploadTime = uploadTime;
        this.yishengImageId = yishengImageId;
    }
}
