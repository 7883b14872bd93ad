/*
 * Writes a response body to a given file and reports through three overridable hooks: onProgress
 * while copying, onSuccess when the copy finishes, and onFail on an I/O error or an upstream
 * error. The base hooks only log or do nothing, so callers subclass this class and override them.
 */
package com.taldalix.taldalix_agent.net;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.subscribers.ResourceSubscriber;
import okhttp3.ResponseBody;

/**
 * 下载文件：把响应内容写入 file，写入中回调 onProgress，完成回调 onSuccess，出错回调 onFail
 */
public class FileDownLoadSubscriber extends ResourceSubscriber<ResponseBody> {

    private final File file;

    public FileDownLoadSubscriber(File file) {
        this.file = file;
    }

    @Override
    public void onNext(ResponseBody body) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // contentLength is -1 when the length is unknown, so onProgress may receive a total of -1
        // while progress keeps growing.
        long total = body.contentLength();
        long progress = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                progress += read;
                // Progress is cumulative: with full 8192-byte reads of a 20000-byte body, the
                // calls receive 8192, 16384 and 20000.
                onProgress(progress, total);
            }
        } catch (IOException e) {
            onFail(e.getMessage());
            // Returning here keeps onSuccess from running after a failure; bytes already written
            // stay in the file.
            return;
        }
        onSuccess(file);
    }

    @Override
    public void onError(Throwable t) {
        onFail(t.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public void onSuccess(File file) {
        LogUtils.i("下载完成：" + file.getPath());
    }

    public void onFail(String error) {
        LogUtils.e("下载失败：" + error);
    }

    public void onProgress(long progress, long total) {
    }
}
