/*
 * Turns a device number into a fixed-length key string taken from its MD5 digest.
 */
package com.taldalix.taldalix_agent.utils;

import java.security.MessageDigest;

/**
 * 由设备号推导报文密钥：MD5(deviceNo) 的小写十六进制串取前 24 位（3DES 密钥长度）
 */
public class DeviceKeyUtils {

    private static final int KEY_LENGTH = 24;

    private DeviceKeyUtils() {
    }

    public static String deriveKey(String deviceNo) {
        try {
            // MD5 always yields 16 bytes; at two hex characters per byte that is 32, and the first
            // 24 are kept.
            byte[] digest = MessageDigest.getInstance("MD5").digest(deviceNo.getBytes("UTF-8"));
            return DesUtils.toHexString(digest).substring(0, KEY_LENGTH);
        } catch (Exception e) {
            // Any failure, including a null deviceNo, surfaces as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
