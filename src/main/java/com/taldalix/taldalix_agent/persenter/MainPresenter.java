/*
 * Runs the main screen's network calls against the MainAct view: version check, user-agreement
 * check and confirmation, push id upload and unread message count. Each request is built from a
 * params map through HttpNetParams, then passed through XApi's response transformer, XApi's
 * scheduler and the activity lifecycle binding, in that order. Successful payloads are decrypted
 * with the common key, turned back into JSON and parsed into a bean the view displays.
 * checkVersion chains into checkAgreement when the version request fails or its reply cannot be
 * handled, so the agreement check still follows a failed version check.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.MainAct;
import com.taldalix.taldalix_agent.model.AgreemenBean;
import com.taldalix.taldalix_agent.model.VersionBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import event.UnReadEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter extends XPresent {

    /**
     * 查看协议
     */
    public void checkAgreement() {
        HashMap<String, Object> params = new HashMap<>();
        // The preference defaults to true when it has never been written, so the "android" flag is
        // only sent once isAgreementFirst has been stored as false.
        boolean isAgreementFirst = SPUtils.getInstance().getBoolean("isAgreementFirst", true);
        if (!isAgreementFirst) {
            params.put("flag", "android");
        }
        Api.getApiService()
                .post("agentLogin/checkShowAgreement", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MainAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((MainAct) getV()).disDialog();
                        ((MainAct) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object data) {
                        handleResponse((ResponseDatagram) data);
                    }

                    // disDialog runs first so the dialog closes whether or not the payload can be
                    // decrypted and parsed.
                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((MainAct) getV()).disDialog();
                        try {
                            Object data = responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData();
                            // A null payload means nothing is shown and no agreement dialog opens;
                            // decrypt or parse errors below are only printed.
                            if (null != data) {
                                String decryptRes = JsonUtils2.toJsonNonNull(data);
                                AgreemenBean agreemenBean = JsonUtils2.fromJson2(decryptRes, AgreemenBean.class);
                                ((MainAct) getV()).showAgreementDialog(agreemenBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 确认协议
     */
    public void confirmAgreement() {
        HashMap<String, Object> params = new HashMap<>();
        // The reply carries nothing the view needs, so success only dismisses the dialog.
        Api.getApiService()
                .post("agentLogin/comfireAgreement", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MainAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((MainAct) getV()).disDialog();
                        ((MainAct) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object data) {
                        handleResponse((ResponseDatagram) data);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((MainAct) getV()).disDialog();
                    }
                });
    }


    /**
     * 上传JPush注册ID
     */
    public void uploadPushRegId() {
        HashMap<String, Object> params = new HashMap<>();
        // The id is read from preferences under SP_PUSH_ID, so it must be stored before this runs;
        // both failure and success are ignored.
        params.put("regId", SPUtils.getInstance().getString("SP_PUSH_ID"));
        Api.getApiService().post("agentLogin/saveJPushRegId", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MainAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(Object data) {
                        handleResponse((ResponseDatagram) data);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {

                    }
                });
    }

    /**
     * Requests the unread message count for the agent id stored under agent_id_key and broadcasts
     * it as an UnReadEvent.
     */
    public void loadUnreadCount() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", SPUtils.getInstance().getString("agent_id_key"));

        Api.getApiService()
                .post("message/unReadCount", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MainAct) getV()).bindToLifecycle())

                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((MainAct) getV()).disDialog();
                        ((MainAct) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object data) {
                        handleResponse((ResponseDatagram) data);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((MainAct) getV()).disDialog();
                        try {
                            Object data = responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData();
                            // The payload must serialize to a bare integer, e.g. 3 becomes "3" and
                            // then Integer 3; anything else throws NumberFormatException, which
                            // the catch shows as a toast.
                            String decryptRes = JsonUtils2.toJsonNonNull(data);
                            Integer unReadCnt = Integer.valueOf(decryptRes);
                            // The count reaches listeners through the default EventBus rather than
                            // through a view method.
                            EventBus.getDefault().post(new UnReadEvent(unReadCnt));
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 检查版本信息
     */
    public void checkVersion() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("versionNumber", AppUtils.getAppVersionName());
        params.put("platform", "android");

        ((MainAct) getV()).showDialog();
        // Unlike the other requests in this class, this one is built with commonParams instead of
        // commonAndTokenParams.
        Api.getApiService()
                .post("agentLogin/checkVersion", HttpNetParams.commonParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MainAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((MainAct) getV()).disDialog();
                        ((MainAct) getV()).showError(error);
                        // A failed version check still moves on to the agreement check.
                        checkAgreement();
                    }

                    @Override
                    public void onNext(Object data) {
                        handleResponse((ResponseDatagram) data);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((MainAct) getV()).disDialog();
                        try {
                            Object data = responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData();
                            // When data is null no update dialog appears, and checkAgreement is
                            // not called from here either.
                            if (null != data) {
                                String decryptRes = JsonUtils2.toJsonNonNull(data);
                                VersionBean versionBean = JsonUtils2.fromJson2(decryptRes, VersionBean.class);
                                ((MainAct) getV()).showUpdateDialog(versionBean);
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                            // A decrypt or parse failure is reported as a toast and then falls
                            // through to the agreement check, the same as a network failure.
                            checkAgreement();
                        }
                    }
                });
    }
}
