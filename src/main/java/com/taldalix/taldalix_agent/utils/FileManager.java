/*
 * Returns the image cache directory by delegating to FileCacheUtils.getCacheDir; it adds no logic
 * of its own.
 */
package com.taldalix.taldalix_agent.utils;

import android.content.Context;

import java.io.File;

/**
 * 文件目录
 */
public class FileManager {

    private FileManager() {
    }

    /**
     * 图片等缓存目录（与 FileCacheUtils.getCacheDir 相同）
     */
    public static File getCacheDir(Context context) {
        return FileCacheUtils.getCacheDir(context);
    }
}
