/*
 * Logs the agent out on the server and then on the ActSetting screen. logout reads the saved user
 * info JSON from SPUtils under user_info_key and sends its account as phone to the logout
 * endpoint. The view's logout runs whether the request succeeds or fails, so the local sign-out
 * does not depend on the server reply.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.model.LoginBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.agent.ActSetting;

import java.util.HashMap;
import java.util.Map;

public class LogoutPresenter extends XPresent<ActSetting> {


    public void logout() {

        LoginBean loginBean = JsonUtils2.fromJson2(SPUtils.getInstance()
                .getString("user_info_key"), LoginBean.class);

        Map<String, Object> params = new HashMap<>();
        params.put("phone", loginBean.getAccount());
        getV().showDialog();
        Api.getApiServiceV2().postV2("logout",
                HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void handleResponse(ResponseDatagramV2 responseDatagram) {
                        getV().disDialog();
                        // The response content is ignored; any successful reply ends the session
                        // locally.
                        getV().logout();


                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        // The error is shown and the local logout still runs, so the user is
                        // signed out even when the server call fails.
                        getV().showError(error);
                        getV().logout();
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagramV2) {
                        handleResponse(responseDatagramV2);
                    }
                });


    }
}
