// Stand-in for the Baidu OCR SDK (com.baidu.ocr), a vendor service: loads and frees the camera's local quality model; the stand-in has none to load, so it never fails.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String token, CameraNativeInitCallback cb) {
    }

    public static void release() {
    }
}
