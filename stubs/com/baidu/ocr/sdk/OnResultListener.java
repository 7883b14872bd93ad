// Stand-in for the Baidu OCR SDK (com.baidu.ocr), a vendor service: receives the result of an OCR SDK call, or its error.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
