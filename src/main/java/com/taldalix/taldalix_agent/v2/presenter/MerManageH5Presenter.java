/*
 * Serves the merchant-management web screen with two calls. checkMaintain asks the server about a
 * device for the current agent and passes the reply to the view as JSON text. downloadCourse
 * streams a course file to a given file and asks the view to open it. Both show the loading dialog
 * first and close it on success or failure. Both cast the view to ActMerManageH5.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.FileDownLoadSubscriber;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMerManageH5;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MerManageH5Presenter extends XPresent {
    public void checkMaintain(String deviceNo) {
        // The agent id from preferences is paired with the device number for the check.
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("deviceNo", deviceNo);
        ((ActMerManageH5) getV()).showDialog();
        Api
                .getApiServiceV2()
                .postV2("merchant/checkMaintain", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActMerManageH5) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        handleCheckMaintain((ResponseDatagramV2) data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((ActMerManageH5) MerManageH5Presenter.this.getV()).disDialog();
                        ((ActMerManageH5) MerManageH5Presenter.this.getV()).showError(error);
                    }

                });
    }

    private void handleCheckMaintain(ResponseDatagramV2 response) {
        ((ActMerManageH5) getV()).disDialog();
        try {
            ((ActMerManageH5) getV()).onCheckMaintainResult(JsonUtils2.toJson(response.getData()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadCourse(int courseId, File saveFile) {
        Map<String, Integer> params = new HashMap<>();
        params.put("courseId", courseId);
        ((ActMerManageH5) getV()).showDialog();
        // The course id goes into the query string of the download path. No XApi transformer or
        // scheduler is composed here, so threads are set directly: IO for the download and the
        // main thread for callbacks.
        Api.getApiServiceV2().downloadFile("course/download?courseId=" + courseId)
                .compose(((ActMerManageH5) getV()).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FileDownLoadSubscriber(saveFile) {
                    @Override
                    public void onSuccess(File t) {
                        // The base class's onSuccess runs first, before the dialog is closed and
                        // the file is handed to openCourseFile.
                        super.onSuccess(t);
                        ((ActMerManageH5) MerManageH5Presenter.this.getV()).disDialog();
                        LogUtils.i("下载完成：" + "file.getPath= " + t.getPath() + "file.length" + t.length());
                        ((ActMerManageH5) MerManageH5Presenter.this.getV()).openCourseFile(t);
                    }

                    @Override
                    public void onProgress(long current, long total) {
                        super.onProgress(current, total);
                        // Progress is only logged as current/total bytes, e.g. 512/2048, and no UI
                        // update is made.
                        LogUtils.i("下载进度：" + current + "/" + total);
                    }

                    @Override
                    public void onFail(String errorInfo) {
                        // A failure only closes the dialog. errorInfo is not shown to the user
                        // here.
                        super.onFail(errorInfo);
                        ((ActMerManageH5) MerManageH5Presenter.this.getV()).disDialog();
                    }
                });
    }
}
