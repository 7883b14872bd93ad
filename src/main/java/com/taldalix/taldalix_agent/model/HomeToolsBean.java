/*
 * Describes one home tool entry: a title, an image, a background drawable, an optional right
 * drawable and a text color.
 */
package com.taldalix.taldalix_agent.model;

import androidx.annotation.IdRes;

public class HomeToolsBean {

    String title;

    @IdRes
    int img;
    /**
     * No constructor sets the right drawable, so it stays 0 until setDrawableRight is called.
     */
    @IdRes
    int drawableRight;

    @IdRes
    int drawable;

    int textColor;

    /**
     * The bg argument is stored in the drawable field.
     */
    public HomeToolsBean(String title,int img,int bg,int textColor){
        this.title = title;
        this.img = img;
        this.drawable = bg;
        this.textColor = textColor;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getDrawableRight() {
        return drawableRight;
    }

    public int getImg() {
        return img;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setDrawableRight(int drawableRight) {
        this.drawableRight = drawableRight;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
