/*
 * Holds the picking rules that BaseUploadMultipleActivity reads directly, as package-private
 * fields, when opening the camera or gallery. Only four fields have setters.
 */
package com.taldalix.taldalix_agent.activity.base;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;

public class UploadConfig {

    /**
     * Cropping stays off unless this field is changed from within the package, since no setter
     * exists for it or for the crop size.
     */
    boolean cropEnabled = false;
    int mimeType = SelectMimeType.ofImage();
    int cropWidth = 1;
    int cropHeight = 1;
    int videoMaxSecond = 60;
    int selectionMode = SelectModeConfig.SINGLE;
    int maxSelectNum = 1;

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    public void setVideoMaxSecond(int videoMaxSecond) {
        this.videoMaxSecond = videoMaxSecond;
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }
}
