/*
 * Unchecked exception type: each constructor passes its arguments straight to RuntimeException, so
 * callers need not declare or catch it.
 */
package com.taldalix.taldalix_agent.model.datagram.exception;

import android.annotation.TargetApi;

/**
 * 数据报协议异常类
 * 
 */
public class DatagramException extends RuntimeException {

    /**
     * Fixed serial version, so serialized instances stay compatible only while this value is
     * unchanged.
     */
    private static final long serialVersionUID = 2139872581220417340L;

    public DatagramException() {
    }

    public DatagramException(String message) {
        super(message);
    }

    public DatagramException(Throwable cause) {
        super(cause);
    }

    public DatagramException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Marked for API level 24. The suppression and writable-stack-trace flags go unchanged to the
     * matching RuntimeException constructor.
     */
    @TargetApi(24)
    public DatagramException(String message, Throwable cause, boolean enableSuppression,
            boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
