/*
 * Downloads a list of image URLs and saves each image to the app's cache directory and the system
 * gallery, reporting the overall outcome through DownloadCallback. downloadFiles calls start
 * synchronously and builds one Flowable per URL that streams the response into saveImage and maps
 * it to true or false. It then merges them, runs the work on the IO scheduler and delivers results
 * on the main thread. When the merged stream completes, a shared count of successful saves is
 * compared with the list size to choose onSuccess or onFailure, plus a toast.
 */
package com.taldalix.taldalix_agent.utils;

import android.content.Intent;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.taldalix.taldalix_agent.BaseApc;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.ApiService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;
import io.reactivex.Flowable;

public class ImageDownloader {
    /**
     * start runs on the caller's thread, while onSuccess and onFailure are delivered on the
     * Android main thread.
     */
    public interface DownloadCallback {
        void onSuccess();

        void onFailure();

        void start();
    }
    public static void downloadFiles(final List fileUrlList, final DownloadCallback callback) {
        //全部保存成功 则onSuccess()
        //一张保存失败 则onFailure()
        if(callback != null){
            callback.start();
        }
        ApiService apiService = Api.getApiServiceV2();
        List<Flowable<Boolean>> observableList = new ArrayList<>();
        // Incremented only in onNext and read in onComplete; it holds the number of URLs whose
        // image was written.
        AtomicInteger successCount = new AtomicInteger();
        // Elements must be Strings; the cast throws ClassCastException here on the caller's
        // thread, before any request is sent.
        for(Object fileUrl:fileUrlList){
            Flowable<Boolean> booleanObservable = apiService.downloadFile((String) fileUrl)
                    .map(new Function<ResponseBody, Boolean>() {
                        @Override
                        public Boolean  apply(ResponseBody responseBody) {
                            try {
                                // A write failure in saveImage comes back as a RuntimeException
                                // and becomes false, so one bad file lowers the count without
                                // ending the other downloads.
                                saveImage(responseBody.byteStream());
                            } catch (RuntimeException e) {
                                return false;
                            }
                            return true;
                        }
                    });
            observableList.add(booleanObservable);
        }
        // merge subscribes to every download at once, so results arrive in completion order, not
        // list order.
        Flowable.merge(observableList)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.subscribers.DisposableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean successful) {
                        handleResult(successful);
                    }

                    private void handleResult(Boolean successful) {
                        if (successful) {
                            successCount.addAndGet(1);
                            LogUtils.e("loadFile download is succcess");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error from a request itself, rather than from saving, ends the merged
                        // stream here, so onComplete never runs and no toast is shown.
                        LogUtils.e("loadFile download error");
                        if(callback != null){
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.e("loadFile download complete");
                        // With 5 URLs and 3 saved, onFailure is called and the toast reports 3
                        // saved and 2 failed; with 0 saved the plain failure toast shows; an empty
                        // list completes with onSuccess.
                        if (fileUrlList.size() == successCount.get()) {
                            if(callback != null){
                                callback.onSuccess();
                            }
                        } else {
                            if(callback != null){
                                callback.onFailure();
                            }
                            if (successCount.get() == 0) {
                                ToastUtils.showShort("保存失败");
                            } else {
                                ToastUtils.showShort("因网络问题 保存成功" + successCount + ",保存失败" + (fileUrlList.size() - successCount.get()));
                            }

                        }
                    }
                });
    }

    private static void saveImage(InputStream s){
        File file2 = FileCacheUtils.getCacheDir(BaseApc.getContext());
        // Names come from the current time in milliseconds, so two saves in the same millisecond
        // map to the same file.
        File f = new File(file2,System.currentTimeMillis()+".png");
        FileUtils.createOrExistsFile(f);
        FileOutputStream out = null;
        InputStream is = null;
        try {
            out = new FileOutputStream(f);
            is = new BufferedInputStream(s);
            int l;
            byte[] tmp = new byte[1024];
            while ((l = is.read(tmp)) != -1) {
                out.write(tmp, 0, l);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The partial file is deleted before the error is rethrown to the map step.
            f.delete();
            throw new RuntimeException(e);
        }finally {
            // This block runs after both success and failure: the streams are closed, then the
            // file is inserted into MediaStore and a media scan broadcast is sent.
            try {
                if (is != null) {
                    is.close();
                }
                if(out!=null){
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 告诉系统相册更新
            try {
                MediaStore.Images.Media.insertImage(BaseApc.getContext().getContentResolver(),
                        f.getAbsolutePath(), f.getName(), "图片");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            BaseApc.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    UriUtils.file2Uri(f)));
        }
    }

}
