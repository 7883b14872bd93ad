/*
 * Groups stateless helpers used when submitting data: local images become Base64 text, image
 * entities become picInfos maps, URLs become OSS paths, scan text becomes a code, and rate strings
 * are scaled and formatted through BigDecimal. All number helpers go through toDecimal, so a null
 * or empty string counts as 0 and any other non-numeric text throws NumberFormatException.
 */
package com.taldalix.taldalix_agent.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.FileIOUtils;
import com.taldalix.taldalix_agent.modelv2.ImageUpEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片与数值工具：图片编码、进件影像 picInfos、OSS 路径、扫码结果解析，以及费率等数值的换算与格式化
 */
public class ImageUtils {

    private ImageUtils() {
    }

    // ---------------- 图片 ----------------

    /**
     * 本地图片转为 Base64 字符串；已是 http(s) 地址的原样返回
     */
    public static String encodeImage(String path) {
        // Anything beginning with http, including https, is treated as already uploaded and passed
        // through; only other paths are read from disk.
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        // NO_WRAP keeps the encoded result on a single line with no line breaks.
        return Base64.encodeToString(FileIOUtils.readFile2BytesByStream(path), Base64.NO_WRAP);
    }

    public static String encodePic(String path) {
        return encodeImage(path);
    }

    /**
     * 进件影像列表转为提交用的 picInfos：每张影像的类型、影像编号（oss/upload 返回）、是否后补、上传时间和地点
     */
    public static List<Map<String, Object>> buildPicInfos(List<ImageUpEntity> images) {
        List<Map<String, Object>> picInfos = new ArrayList<>();
        for (ImageUpEntity image : images) {
            // Null entries are skipped, so the result can be shorter than the input list.
            if (image == null) {
                continue;
            }
            Map<String, Object> info = new HashMap<>();
            info.put("crfType", image.getCrfType());
            info.put("crfCode", image.getCrfCode());
            info.put("isAfter", image.isAfter);
            info.put("uploadTime", image.getUploadTime());
            info.put("uploadAddress", image.getUploadAddress());
            picInfos.add(info);
        }
        return picInfos;
    }

    /**
     * Gives the same maps as buildPicInfos; no image bytes are read or encoded here.
     */
    public static List<Map<String, Object>> encodeImages(List<ImageUpEntity> images) {
        return buildPicInfos(images);
    }

    public static List<Map<String, Object>> toPicInfos(List<ImageUpEntity> images) {
        return buildPicInfos(images);
    }

    /**
     * 文件名或扩展名对应的 MIME 类型，未知时为 application/octet-stream
     */
    public static String getMimeType(String type) {
        // With no dot, lastIndexOf gives -1 and the whole string is the extension, so both "png"
        // and "a.PNG" look up "png".
        String extension = type.substring(type.lastIndexOf('.') + 1).toLowerCase();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType == null ? "application/octet-stream" : mimeType;
    }

    /**
     * 图片地址转为 OSS 对象路径，如 "https://host/20240101/a.png?x=1" 为 "20240101/a.png"
     */
    public static String toRelativePath(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }
        String path = Uri.parse(url).getPath();
        return path != null && path.startsWith("/") ? path.substring(1) : path;
    }

    public static String toJsonString(Object obj) {
        return JsonUtils2.toJson(obj);
    }

    // ---------------- 扫码 ----------------

    /**
     * 扫码内容取编号：链接形式（带 "="）取最后一个 "=" 之后的值，否则为去掉首尾空白的原文
     */
    public static String parseScanResult(String result) {
        if (result == null) {
            return null;
        }
        result = result.trim();
        int index = result.lastIndexOf('=');
        return index >= 0 ? result.substring(index + 1) : result;
    }

    public static String parseResult(String result) {
        return parseScanResult(result);
    }

    // ---------------- 数值 ----------------

    private static BigDecimal toDecimal(String value) {
        return new BigDecimal(TextUtils.isEmpty(value) ? "0" : value.trim());
    }

    /**
     * 去掉多余的 0 的数值文字，如 "0.600" 为 "0.6"；空值为 "0"
     */
    public static String formatValue(String value) {
        // toPlainString keeps "100" as "100", where toString of the stripped value would read
        // 1E+2.
        return toDecimal(value).stripTrailingZeros().toPlainString();
    }

    public static String formatRate(String rate) {
        return formatValue(rate);
    }

    /**
     * value / divisor，如 divide("60", 100) 为 "0.6"
     */
    public static String divide(String value, int divisor) {
        // With no scale given, the exact quotient must exist: divide("1", 3) throws
        // ArithmeticException, and so does a divisor of 0.
        return toDecimal(value).divide(new BigDecimal(divisor)).stripTrailingZeros().toPlainString();
    }

    /**
     * value * multiplier，如 multiply("0.6", 100) 为 "60"
     */
    public static String multiply(String value, int multiplier) {
        return toDecimal(value).multiply(new BigDecimal(multiplier)).stripTrailingZeros().toPlainString();
    }

    /**
     * 费率文字转数值，空值为 0
     */
    public static float parseRate(String rate) {
        // The float is an approximation, so "0.1" does not come back as exactly 0.1.
        return toDecimal(rate).floatValue();
    }

    /**
     * 费率文字转数值，空值为 defaultRate
     */
    public static float parseRate(String rate, float defaultRate) {
        // Only null or an empty string uses defaultRate; any other text is parsed as in parseRate.
        return TextUtils.isEmpty(rate) ? defaultRate : parseRate(rate);
    }

    public static float toFloat(String value) {
        return parseRate(value);
    }
}
