/*
 * Pairs a phone mark with a picture code as two plain strings. Both are returned unchanged and are
 * null when unset.
 */
package com.taldalix.taldalix_agent.model;

public class CodeBean {

    private String phoneMark;
    private String pictureCode;

    public String getPhoneMark() {
        return phoneMark;
    }

    public String getPictureCode() {
        return pictureCode;
    }

    public void setPhoneMark(String phoneMark) {
        this.phoneMark = phoneMark;
    }

    public void setPictureCode(String pictureCode) {
        this.pictureCode = pictureCode;
    }
}
