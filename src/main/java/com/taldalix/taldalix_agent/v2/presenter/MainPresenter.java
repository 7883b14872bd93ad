/*
 * Drives the main activity's startup calls: the version check, the agreement check and
 * confirmation, push registration id upload, and the unread message count. Every request goes
 * through the same pipeline of API transformer, scheduler and lifecycle binding. The version check
 * falls back to checkAgreement when the request fails or its response cannot be parsed. Push
 * registration polls SharedPreferences until a push id is present and then uploads it. The unread
 * count is broadcast on EventBus instead of being passed to the activity.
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
import com.taldalix.taldalix_agent.model.AgreemenBean;
import com.taldalix.taldalix_agent.model.VersionBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.ActMainOld;

import java.util.HashMap;

import event.UnReadEvent;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter extends XPresent<ActMainOld> {
    /**
     * Counts how many times registerPush has rescheduled itself because no push id was stored yet.
     */
    private int retryCount = 0;

    public void checkAgreement() {
        HashMap<String, Object> params = new HashMap<>();

        // The "android" flag is sent only when "isAgreementFirst" is stored as false. When the key
        // is absent, the default of true applies, so the flag is omitted.
        if (!SPUtils.getInstance().getBoolean("isAgreementFirst", true))
            params.put("flag", "android");

        String url = "agentLogin/checkShowAgreement";
        Api.getApiServiceV2()
                .postV2(url, HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {

                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        getV().disDialog();
                        try {
                            Object data = responseDatagram.getData();
                            // Null data means there is no agreement to show, so the method returns
                            // without calling the view.
                            if (data == null) return;

                            String s = JsonUtils2.toJsonNonNull(data);

                            AgreemenBean bean = JsonUtils2.fromJson2(s, AgreemenBean.class);
                            getV().showAgreementDialog(bean);
                        } catch (Exception e) {
                            // Parse failures are only printed, so the user sees nothing and no
                            // dialog appears.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }

    /**
     * Posts an empty map plus the common and token parameters. The response content is ignored,
     * and success only dismisses the dialog.
     */
    public void confirmAgreement() {
        HashMap<String, Object> params = new HashMap<>();
        String url = "agentLogin/comfireAgreement";
        Api.getApiServiceV2()
                .postV2(url, HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {

                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        getV().disDialog();

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }

    /**
     * Reschedules itself every 500 ms until "SP_PUSH_ID" holds a non-empty value, then uploads it
     * once through saveRegId. The retryCount field only counts the attempts and never stops the
     * loop.
     */
    public void registerPush() {
        String pushId = SPUtils.getInstance().getString("SP_PUSH_ID");

        if (TextUtils.isEmpty(pushId)) {
            LogUtils.e("regid 不能为null");
            // the push id is not stored yet, try again shortly
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    registerPush();
                }
            }, 500);
            retryCount++;
        } else {
            saveRegId(pushId);
        }

    }

    /**
     * Both callbacks are empty, so the server's reply and any network error are discarded
     * silently. This call is typed with ResponseDatagram, while the other calls here use
     * ResponseDatagramV2.
     */
    public void saveRegId(String regId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("regId", regId);
        Api.getApiServiceV2()
                .postV2("agentLogin/saveJPushRegId", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram s) {


                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    public void loadUnreadCount() {
        HashMap<String, Object> params = new HashMap<>();
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        params.put("agentId", agentId);
        Api.getApiServiceV2()
                .postV2("message/unReadMsgCount", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {

                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        getV().disDialog();
                        try {
                            String json = JsonUtils2.toJsonNonNull(responseDatagram.getData());
                            // The data must serialize to plain integer text. For example, data 3
                            // becomes "3" and then 3. Text such as a quoted string or an object
                            // makes valueOf throw. That exception is only printed, so no event is
                            // posted.
                            Integer unread = Integer.valueOf(json);
                            UnReadEvent countEvent = new UnReadEvent(unread);
                            // The count is posted on the default EventBus, so every subscriber to
                            // UnReadEvent receives it, not only this activity.
                            EventBus.getDefault().post(countEvent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }

    /**
     * Sends the installed version name with platform "android", using the common parameters
     * without the token. An update dialog is shown only when the response carries a non-empty url.
     */
    public void checkVersion() {
        HashMap<String, Object> params = new HashMap<>();
        String appVersionName = AppUtils.getAppVersionName();
        params.put("versionNumber", appVersionName);
        params.put("platform", "android");

        String url = "agentLogin/checkVersion";
        getV().showDialog();
        Api.getApiServiceV2()
                .postV2(url, HttpNetParams.commonParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {

                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        getV().disDialog();
                        try {

                            Object data = responseDatagram.getData();
                            // Null data or an empty url returns silently. On those paths
                            // checkAgreement is not called here.
                            if (data == null) return;

                            VersionBean bean = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(data), VersionBean.class);

                            String newLocalUrl = bean.getUrl();


                            if (TextUtils.isEmpty(newLocalUrl)) return;
                            getV().showUpdateDialog(bean);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                            // A parse failure is followed by the agreement check, and so is a
                            // network failure in onFail.
                            checkAgreement();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                        checkAgreement();
                    }
                });


    }



}
