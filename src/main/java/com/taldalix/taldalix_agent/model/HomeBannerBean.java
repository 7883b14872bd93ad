/*
 * Holds the content of one home banner card: type, titles, an image resource and two pairs of
 * count strings. The *Not variants sit alongside the plain values. Most getters return "" for
 * null, but the titleTip, leftTitleNot and rightTitleNot getters return null when unset.
 */
package com.taldalix.taldalix_agent.model;

public class HomeBannerBean {

    /**
     * 类型
     */
    private String type;

    /**
     * The title tip is never set by either constructor, so it stays null until setTitleTip is
     * called.
     */
    private String titleTip;

    private String title;
    /**
     * The image resource is an int that defaults to 0 when the no-argument constructor is used.
     */
    private int imageRes;

    private String leftTitle;
    private String rightTitle;

    private String leftTitleNot;
    private String rightTitleNot;

    private String successCount;
    private String defaultCount;

    private String successCountNot;
    private String defaultCountNot;

    /**
     * Leaves every field unset; string getters with a null guard then report "".
     */
    public HomeBannerBean(){
    }

    /**
     * Seeds successCount and defaultCount with "0", while successCountNot and defaultCountNot stay
     * null, so their getters report "" rather than "0".
     */
    public HomeBannerBean(String type, int resId, String title, String leftTitle, String rightTitle,String leftTitleNot, String rightTitleNot){

        successCount = "0";
        defaultCount = "0";
        this.type = type;
        this.imageRes = resId;
        this.title = title;
        this.leftTitle = leftTitle;
        this.rightTitle = rightTitle;
        this.leftTitleNot = leftTitleNot;
        this.rightTitleNot = rightTitleNot;
    }

    public String getDefaultCount() {
        return defaultCount == null ? "" : defaultCount;
    }

    public String getDefaultCountNot() {
        return defaultCountNot == null ? "" : defaultCountNot;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getLeftTitle() {
        return leftTitle == null ? "" : leftTitle;
    }

    /**
     * Returns the raw value with no null guard, unlike getLeftTitle.
     */
    public String getLeftTitleNot() {
        return leftTitleNot;
    }

    public String getRightTitle() {
        return rightTitle == null ? "" : rightTitle;
    }

    /**
     * Returns the raw value, so it can be null when never set.
     */
    public String getRightTitleNot() {
        return rightTitleNot;
    }

    public String getSuccessCount() {
        return successCount == null ? "" : successCount;
    }

    public String getSuccessCountNot() {
        return successCountNot == null ? "" : successCountNot;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getTitleTip() {
        return titleTip;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setDefaultCount(String defaultCount) {
        this.defaultCount = defaultCount;
    }

    public void setDefaultCountNot(String defaultCountNot) {
        this.defaultCountNot = defaultCountNot;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public void setLeftTitleNot(String leftTitleNot) {
        this.leftTitleNot = leftTitleNot;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public void setRightTitleNot(String rightTitleNot) {
        this.rightTitleNot = rightTitleNot;
    }

    public void setSuccessCount(String successCount) {
        this.successCount = successCount;
    }

    public void setSuccessCountNot(String successCountNot) {
        this.successCountNot = successCountNot;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleTip(String titleTip) {
        this.titleTip = titleTip;
    }

    public void setType(String type) {
        this.type = type;
    }
}
