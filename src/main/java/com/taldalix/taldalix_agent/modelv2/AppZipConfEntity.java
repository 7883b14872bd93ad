/*
 * Plain bean holding a zip version string and a zip URL string, each readable and settable with no
 * checks.
 */
package com.taldalix.taldalix_agent.modelv2;

public class AppZipConfEntity {
    String zipVersion;
    String zipUrl;

    public String getZipUrl() {
        return zipUrl;
    }

    public String getZipVersion() {
        return zipVersion;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public void setZipVersion(String zipVersion) {
        this.zipVersion = zipVersion;
    }
}
