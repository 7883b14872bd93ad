/*
 * Confirms a logout with the server: checkExistLogin reads the stored user, posts its account as
 * the phone parameter, and tells the SettingAct to log out once a successful reply arrives.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.activity.mine.SettingAct;
import com.taldalix.taldalix_agent.model.LoginBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class SettingPresenter extends XPresent<SettingAct> {

    /**
     * The user is parsed from the JSON saved under user_info_key, not taken from UserSession. On a
     * network failure only the error is shown and logout is not called.
     */
    public void checkExistLogin() {
        LoginBean user = JsonUtils2.fromJson2(SPUtils.getInstance().getString("user_info_key"), LoginBean.class);
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("phone", user.getAccount());
        getV().showDialog();
        Api.getApiService().post("agentLogin/existLogin", HttpNetParams.commonAndTokenParams(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram successData) {
                        getV().disDialog();
                        // The reply body is never decrypted or read, so any successful reply
                        // triggers logout.
                        getV().logout();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }
}
