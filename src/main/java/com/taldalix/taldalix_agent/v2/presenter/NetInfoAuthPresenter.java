/*
 * Runs a merchant verification flow for ActNetInfoAuth: fetching a picture code, sending an SMS
 * code and checking it. requestPictureCode creates a random 32-character phoneMark, sends it and
 * shows the returned picture code. sendSmsCode sends that same phoneMark with the merchant's phone
 * and login name, so requestPictureCode must run first on the same presenter. checkSmsCode posts
 * the phone, login name, stored agent id and optional SMS code, and on success lets the view save
 * and open the auth step. The first two calls use the older API service with common parameters and
 * ResponseDatagram, while checkSmsCode uses the V2 service with token parameters.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.CodeBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.RandomStringUtil;
import com.taldalix.taldalix_agent.v2.activity.mer.ActNetInfoAuth;

import java.util.HashMap;
import java.util.Map;

public class NetInfoAuthPresenter extends XPresent<ActNetInfoAuth> {
    // Random mark sent with the picture code request and reused for the SMS request
    private String phoneMark;

    /**
     * merchantTel and acctName are final because the success callback passes them on to
     * saveAndOpenAuth. An empty or null smsCode leaves the smsCode key out of the request.
     */
    public void checkSmsCode(final String merchantTel,final String acctName, String smsCode) {
        // The agent id is read from preferences under "agent_id_key". It is an empty string if it
        // was never stored.
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("contactsTel", merchantTel);
        if (!TextUtils.isEmpty(smsCode)) {
            params.put("smsCode", smsCode);
        }
        params.put("merLoginName", acctName);
        params.put("agentId", agentId);

        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/checkSmsCode", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void onResult(ResponseDatagramV2 result) {
                        getV().disDialog();
                        // The response body is not read. Any result that reaches onResult leads
                        // straight to saveAndOpenAuth with the original phone and login name.
                        getV().saveAndOpenAuth(merchantTel,acctName);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 value) {
                        onResult(value);
                    }
                });

    }

    /**
     * The phoneMark sent here is the value stored by the latest requestPictureCode call. operate
     * and type are both fixed at "1".
     */
    public void sendSmsCode(final String merTel,final String merLoginName) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("merLoginName", merLoginName);
        params.put("phoneMark", phoneMark);
        params.put("phone", merTel);
        params.put("operate", "1");
        params.put("type", "1");

        getV().showDialog();
        Api.getApiService().post("send/sendMessage", HttpNetParams.commonParams(params))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    public void onResult(ResponseDatagram result) {
                        getV().disDialog();
                        try {
                            // The data is logged as JSON before showMsgCode. If getData returns
                            // null, toString throws, the toast shows the message and showMsgCode
                            // is skipped.
                            LogUtils.json(result.getData().toString());
                            getV().showMsgCode();

                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram value) {
                        onResult(value);
                    }
                });
    }

    /**
     * No dialog is shown for this request, and its onFail closes none.
     */
    public void requestPictureCode() {
        Map<String, Object> params = new HashMap<String, Object>();
        // A fresh 32-character alphanumeric mark is made on every call and stored before sending,
        // so a later sendSmsCode pairs with the newest picture code.
        phoneMark = RandomStringUtil.randomAlphanumeric(32);
        params.put("phoneMark", phoneMark);
        Api.getApiService().post("send/sendPictureCode", HttpNetParams.commonParams(params))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    public void onResult(ResponseDatagram result) {
                        try {
                            // The response is decrypted with decryptHexDes using
                            // HttpNetParams.commonKey before its data is read into a CodeBean.
                            // Only the picture code field is passed to the view.
                            CodeBean data = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(result.decryptHexDes(HttpNetParams.commonKey()).getData()), CodeBean.class);
                            getV().refreshPictureCode(data.getPictureCode());
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram value) {
                        onResult(value);
                    }
                });
    }
}
