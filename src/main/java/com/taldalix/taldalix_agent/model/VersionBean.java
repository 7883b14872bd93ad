/*
 * Describes an available app version: version number, download url, the forcedUpdate value and a
 * message string.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 版本信息，forcedUpdate 为 1 时强制更新
 */
public class VersionBean implements Serializable {
    private String versionNumber;
    private String url;
    /**
     * Kept as an int rather than a boolean; this class does not check its value.
     */
    private int forcedUpdate;
    private String message;

    public String getVersionNumber() {
        return versionNumber;
    }

    public String getUrl() {
        return url;
    }

    public int getForcedUpdate() {
        return forcedUpdate;
    }

    public String getMessage() {
        return message;
    }
}
