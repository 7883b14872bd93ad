// Stand-in for the Baidu OCR SDK (com.baidu.ocr), a vendor service: an error of the OCR SDK.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
