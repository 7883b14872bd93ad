/*
 * Backs the ActMain activity with server calls for device maintenance checks, course and file
 * downloads, H5 resource packages, face comparison, push ID registration and version checks. JSON
 * requests follow one pattern: build a parameter map, post it through the V2 API with the common
 * (and usually token) parameters, apply the XApi transformer and scheduler, bind to the activity's
 * lifecycle, then report back through ActMain callbacks. File downloads instead stream into a
 * given File through FileDownLoadSubscriber, subscribing on the IO scheduler and observing on the
 * Android main thread. getV() is cast to ActMain throughout, so this presenter works only with
 * that activity.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.os.Handler;
import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.MatchPicBean;
import com.taldalix.taldalix_agent.model.VersionBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.AppZipConfEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.FileDownLoadSubscriber;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.ImageUtils;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.ActMain;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MainPresenter2 extends XPresent {
    /**
     * Incremented once each time uploadPushIdWhenReady schedules another 500 ms retry.
     */
    private int retryCount = 0;


    /**
     * 检查设备维护
     *
     * @param deviceCode
     */
    public void checkDeviceMaintain(final String deviceCode) {
        // The agent ID is read from SharedPreferences here, while loadAppZipConf takes it from
        // UserSession instead.
        final String agentId = SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("deviceNo", deviceCode);
        ((ActMain) getV()).showDialog();
        Api.getApiServiceV2()
                .postV2("merchant/checkMaintain", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(((ActMain) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {

                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        ((ActMain) MainPresenter2.this.getV()).disDialog();
                        try {
                            // The data field is passed on as a raw JSON string.
                            // onCheckMaintainResult interprets it and also gets the device code
                            // back, so it knows which device the result belongs to.
                            String data = JsonUtils2.toJson(responseDatagram.getData());
                            ((ActMain) MainPresenter2.this.getV()).onCheckMaintainResult(data, deviceCode);
                        } catch (Exception e1) {
                            // A serialization failure is only logged, and the activity receives no
                            // result and no error.
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((ActMain) MainPresenter2.this.getV()).disDialog();
                        ((ActMain) MainPresenter2.this.getV()).showError(error);
                    }
                });
    }

    public void downloadCourse(int courseId, File saveFile) {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        ((ActMain) getV()).showDialog();
        // The course ID is appended to the download path as a query string; for example, courseId
        // 12 requests "course/download?courseId=12".
        Api.getApiServiceV2()
                .downloadFile("course/download" + "?courseId=" + courseId)
                .compose(((ActMain) getV()).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FileDownLoadSubscriber(saveFile) {
                    // On failure the base handler runs first, then the dialog is dismissed.
                    // ActMain gets no failure callback from this download.
                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        ((ActMain) MainPresenter2.this.getV()).disDialog();
                    }

                    @Override
                    public void onProgress(long progress, long total) {
                        super.onProgress(progress, total);
                        // Progress is only logged, in the form progress/total as reported by
                        // FileDownLoadSubscriber.
                        LogUtils.i("下载进度：" + progress + "/" + total);
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The base handler runs before the activity is told, then
                        // onCourseDownloaded receives the saved file.
                        super.onSuccess(file);
                        ((ActMain) MainPresenter2.this.getV()).disDialog();
                        LogUtils.i("下载完成：file.getPath= " + file.getPath() + "file.length" + file.length());
                        ((ActMain) MainPresenter2.this.getV()).onCourseDownloaded(file);
                    }
                });
    }

    public void downloadFileToStorage(String fileUrl, File saveFile) {
        ((ActMain) getV()).showDialog();
        // This follows the same flow as downloadCourse, except that the caller supplies the
        // download address and success goes to onFileDownloaded.
        Api.getApiServiceV2()
                .downloadFile(fileUrl)
                .compose(((ActMain) getV()).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FileDownLoadSubscriber(saveFile) {
                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        ((ActMain) MainPresenter2.this.getV()).disDialog();
                    }

                    @Override
                    public void onProgress(long progress, long total) {
                        super.onProgress(progress, total);
                        LogUtils.i("下载进度：" + progress + "/" + total);
                    }

                    @Override
                    public void onSuccess(File file) {
                        super.onSuccess(file);
                        ((ActMain) MainPresenter2.this.getV()).disDialog();
                        LogUtils.i("下载完成：file.getPath= " + file.getPath() + "file.length" + file.length());
                        ((ActMain) MainPresenter2.this.getV()).onFileDownloaded(file);
                    }
                });
    }

    /**
     * Requests the app zip configuration for the current agent. A parse failure and a network
     * failure both end in onAppZipConfFailed, so the activity has a single fallback path.
     */
    public void loadAppZipConf() {
        Map<String, Object> params = new HashMap<>();
        params.put("agentId", UserSession.getInstance().getAgentId());
        ((ActMain) getV()).showDialog();
        Api.getApiServiceV2().postV2("app/getAppZipConf",
                HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(((ActMain) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        ((ActMain) MainPresenter2.this.getV()).disDialog();
                        try {
                            // Serializing the data field back to JSON lets it be bound to
                            // AppZipConfEntity.
                            String json = JsonUtils2.toJson(responseDatagram.getData());
                            AppZipConfEntity appZipConf =
                                    JsonUtils2.fromJson(json, AppZipConfEntity.class);
                            ((ActMain) MainPresenter2.this.getV()).onAppZipConfLoaded(appZipConf);
                        } catch (Exception e) {
                            ((ActMain) MainPresenter2.this.getV()).onAppZipConfFailed();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((ActMain) MainPresenter2.this.getV()).disDialog();
                        ((ActMain) MainPresenter2.this.getV()).onAppZipConfFailed();
                    }
                });
    }

    /**
     * Downloads an H5 resource package to saveFile without opening a dialog first. Failure is
     * reported through onH5ResourceFailed and success through onH5ResourceDownloaded.
     */
    public void loadH5Resource(String url, File saveFile) {
        LogUtils.i("loadH5res 地址:" + url);
        LogUtils.i("存储位置:" + saveFile.getPath());
        Api.getApiServiceV2()
                .downloadFile(url)
                .compose(((ActMain) getV()).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FileDownLoadSubscriber(saveFile) {
                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        ((ActMain) MainPresenter2.this.getV()).disDialog();
                        ((ActMain) MainPresenter2.this.getV()).onH5ResourceFailed();
                    }

                    @Override
                    public void onProgress(long progress, long total) {
                        // Only the base handler's progress handling runs; nothing is logged here.
                        super.onProgress(progress, total);
                    }

                    @Override
                    public void onSuccess(File file) {
                        super.onSuccess(file);
                        ((ActMain) MainPresenter2.this.getV()).disDialog();
                        LogUtils.i("下载完成：file.getPath= " + file.getPath() + "file.length" + file.length());
                        ((ActMain) MainPresenter2.this.getV()).onH5ResourceDownloaded(file);
                    }
                });

    }

    /**
     * 人脸识别对比
     *
     * @param localImgPath
     * @param downloadImgPath
     */
    public void checkFaceRecognition(String localImgPath, String downloadImgPath) {
        ((ActMain) getV()).showDialog();

        Map<String, Object> params = new HashMap<>();
        // Each image is sent as the value ImageUtils.encodeImage returns for its file path:
        // picUrl1 for the local image and picUrl2 for the downloaded one.
        params.put("picUrl1", ImageUtils.encodeImage(localImgPath));
        params.put("picUrl2", ImageUtils.encodeImage(downloadImgPath));

        Api.getApiServiceV2()
                .postV2("juhe/faceRecognition", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(((ActMain) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    protected void onFail(NetError error) {
                        ((ActMain) MainPresenter2.this.getV()).disDialog();
                        ((ActMain) MainPresenter2.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        ((ActMain) MainPresenter2.this.getV()).disDialog();
                        float resultScore;
                        try {
                            // Unlike the other handlers, this converts the whole datagram, because
                            // MatchPicBean has its own data wrapper that carries the score.
                            String json = JsonUtils2.datagramToJson(responseDatagram);
                            MatchPicBean matchPicBean = JsonUtils2.fromJson(json, MatchPicBean.class);

                            // The score arrives as a string. A null or non-numeric score throws
                            // here and is reported through showError.
                            resultScore = Float.valueOf(matchPicBean.getData().getScore());
                        } catch (Exception e) {
                            ((ActMain) MainPresenter2.this.getV()).showError(new NetError("人脸识别不通过，请重试", -1));
                            return;
                        }
                        // A score of 60 or more passes. For example, "60" leads to
                        // showAuthSuccess, while "59.9" produces the same error message as a parse
                        // failure.
                        if (resultScore >= 60) {
                            ((ActMain) MainPresenter2.this.getV()).showAuthSuccess();
                        } else {
                            NetError error1 = new NetError("人脸识别不通过，请重试", -1);
                            ((ActMain) MainPresenter2.this.getV()).showError(error1);
                        }
                    }
                });

    }

    /**
     * 上传推送id
     * <p>
     * 推送id 准备好后再进行上传
     */
    public void uploadPushIdWhenReady() {
        // The push registration ID is read from SharedPreferences under "SP_PUSH_ID"; it may not
        // be stored yet on the first call.
        String regId = SPUtils.getInstance().getString("SP_PUSH_ID");

        if (TextUtils.isEmpty(regId)) {
            LogUtils.e("regid 不能为null");
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread. The check repeats every 500 ms until an ID is
            // present, then savePushRegId is called once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    uploadPushIdWhenReady();
                }
            }, 500);
            retryCount++;
        } else {
            savePushRegId(regId);
        }
    }

    /**
     * Sends regId to the server. Both success and failure are ignored, so a failed upload is not
     * retried.
     */
    public void savePushRegId(String regId) {

        Map<String, Object> params = new HashMap<>();
        params.put("regId", regId);

        // This request is typed as ResponseDatagram rather than the ResponseDatagramV2 used
        // elsewhere in this class.
        Api.getApiServiceV2()
                .postV2("agentLogin/saveJPushRegId",
                        HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(((ActMain) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                    }
                });
    }


    /**
     * 检测版本
     */
    public void checkVersion() {
        Map<String, Object> params = new HashMap<>();
        // The app's version name is sent for the server to compare against.
        params.put("versionNumber", AppUtils.getAppVersionName());
        // 写死传Android
        params.put("platform", "android");

        // This call uses commonParamsV2 without the token parameters, unlike the other requests
        // here, and opens no dialog.
        Api.getApiServiceV2()
                .postV2("agentLogin/checkVersion", HttpNetParams.commonParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(((ActMain) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {

                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        try {
                            Object data = responseDatagram.getData();
                            // Null data means there is nothing to show. A VersionBean with an
                            // empty URL is ignored as well, so only a non-empty download URL
                            // triggers showNewVersion.
                            if (data != null) {
                                String json = JsonUtils2.toJson(data);
                                VersionBean versionBean = JsonUtils2.fromJson(json, VersionBean.class);
                                if (!TextUtils.isEmpty(versionBean.getUrl())) {
                                    ((ActMain) MainPresenter2.this.getV()).showNewVersion(versionBean);
                                }
                            }
                        } catch (Exception e1) {
                            // A parse failure is shown as a short toast of the exception message.
                            ToastUtils.showShort(e1.getMessage());
                        }
                    }

                    // A network failure goes straight to showError, with no dialog to dismiss.
                    @Override
                    protected void onFail(NetError error) {
                        ((ActMain) MainPresenter2.this.getV()).showError(error);
                    }
                });

    }

}
