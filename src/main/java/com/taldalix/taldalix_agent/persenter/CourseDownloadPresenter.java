/*
 * Downloads a course file by id into a caller-supplied File and reports back to the
 * CourseDetailActivity view. downloadCourse shows the view's dialog, runs the request on the io
 * scheduler with results delivered on the Android main thread, and binds it to the activity
 * lifecycle. FileDownLoadSubscriber writes the body to saveFile, and the overrides dismiss the
 * dialog on failure or success, log progress, and hand the finished file to onCourseDownloaded.
 * The view must be a CourseDetailActivity, because every getV() result is cast to it.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.LogUtils;
import com.taldalix.taldalix_agent.activity.home.CourseDetailActivity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.FileDownLoadSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

public class CourseDownloadPresenter extends XPresent {

    /**
     * 课程文件下载
     * @param courseId
     */
    public void downloadCourse(int courseId, final File saveFile) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);

        ((CourseDetailActivity) getV()).showDialog();
        // The course id reaches the server as a query parameter appended to the request path.
        Api.getApiService().downloadFile("course/download?courseId=" + courseId)
                .compose(((CourseDetailActivity) getV()).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FileDownLoadSubscriber(saveFile) {
                    @Override
                    public void onFail(String errorInfo) {
                        super.onFail(errorInfo);
                        ((CourseDetailActivity) getV()).disDialog();
                    }

                    @Override
                    public void onProgress(long progress, long total) {
                        super.onProgress(progress, total);
                        LogUtils.i("下载进度：" + progress + "/" + total);
                    }

                    @Override
                    public void onSuccess(File file) {
                        super.onSuccess(file);
                        ((CourseDetailActivity) getV()).disDialog();
                        LogUtils.i("下载完成：" + file.getPath() + "length=" + file.length());
                        ((CourseDetailActivity) getV()).onCourseDownloaded(file);
                    }
                });
    }
}
