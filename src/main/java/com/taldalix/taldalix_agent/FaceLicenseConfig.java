package com.taldalix.taldalix_agent;

/**
 * 百度人脸活体 SDK 的授权配置（授权 ID 与授权文件名，或应用 ID 与 API Key）
 */
public class FaceLicenseConfig {
    // 授权 ID，对应 assets 中的授权文件
    public static String licenseId = "taldalix-face-android";
    // 授权文件名
    public static String licenseFileName = "idl-license.face-android";
    // 应用 ID
    public static String FACE_APP_ID = "taldalix-face-android";
    // API Key
    public static String FACE_API_KEY = "idl-license.face-android";
}
