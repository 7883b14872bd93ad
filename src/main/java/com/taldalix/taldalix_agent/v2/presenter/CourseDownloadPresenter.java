/*
 * Downloads a course file by id into a target file given by the caller and opens it in the
 * ActCourseDetail view. A dialog is shown first; the request runs on the io scheduler with
 * callbacks on the main thread, and FileDownLoadSubscriber drives the onProgress, onSuccess and
 * onFail hooks. Both the success and failure hooks close the dialog, and only success opens the
 * file.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.LogUtils;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.FileDownLoadSubscriber;
import com.taldalix.taldalix_agent.v2.activity.agent.ActCourseDetail;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CourseDownloadPresenter extends XPresent<ActCourseDetail> {


    public void downloadCourse(int id, File targetFile) {
        Map<String, Object> params=new HashMap<>();
        params.put("courseId",id);
        getV().showDialog();

        // The course id travels in the query string of the download path.
        Api.getApiServiceV2().downloadFile("course/download?courseId="+id)
                .compose(getV().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FileDownLoadSubscriber(targetFile){
                    @Override
                    public void onFail(String message) {
                        // Each override calls super first so the subscriber's own handling runs
                        // before the view is touched.
                        super.onFail(message);
                        getV().disDialog();
                    }

                    @Override
                    public void onProgress(long done, long total) {
                        super.onProgress(done, total);
                        // Progress is only logged as done/total, for example 2048/8192; the view
                        // receives no progress updates.
                        LogUtils.i("下载进度："+done+"/"+total);
                    }

                    @Override
                    public void onSuccess(File file) {
                        super.onSuccess(file);
                        getV().disDialog();
                        LogUtils.i("下载完成："+file.getPath() + file.length());
                        getV().openCourseFile(file);
                    }
                });
    }
}
