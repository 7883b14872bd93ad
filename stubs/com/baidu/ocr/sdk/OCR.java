// Stand-in for the Baidu OCR SDK (com.baidu.ocr), a vendor service: the SDK entry. The app reads card texts through its own server calls, so the stand-in only grants a local
// token at start (reported to the listener at once), gives it as the license of the camera model, and drops it on
// release.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.model.AccessToken;

import java.util.UUID;

public class OCR {
    private static OCR instance;
    private AccessToken accessToken;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        accessToken = new AccessToken(UUID.randomUUID().toString());
        // Never reports onError, unlike the SDK, whose token request goes over the network and can
        // fail.
        listener.onResult(accessToken);
    }

    public String getLicense() {
        return accessToken == null ? "" : accessToken.getAccessToken();
    }

    public void release() {
        accessToken = null;
    }
}
