/*
 * Logs the agent in and stores the session that the other presenters depend on. login posts phone
 * and password and shows a dialog. On success it decrypts the reply into a LoginBean, saves agent
 * id, token and account to preferences, sets UserSession and asks the screen to navigate to the
 * main page. The agent_id_key written here is the one the list, chart and team presenters read.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.user.LoginAct;
import com.taldalix.taldalix_agent.model.LoginBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.UserSession;

import java.util.HashMap;

public class LoginPresenter extends XPresent<LoginAct> {

    public void login(String user, String pwd) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", user);
        map.put("password", pwd);

        getV().showDialog();
        // Built with commonParams rather than commonAndTokenParams, since the token is only saved
        // after this call succeeds.
        Api.getApiService().post("agentLogin/login", HttpNetParams.commonParams(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        getV().disDialog();
                        try {
                            Object data = responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String loginDataStr = JsonUtils2.toJsonNonNull(data);

                            LoginBean loginBean= JsonUtils2.fromJson2(loginDataStr, LoginBean.class);

                            // These writes happen before navigateToMain so the next screen's
                            // requests find the id and token.
                            SPUtils.getInstance().put("agent_id_key", loginBean.getAgentId());
                            SPUtils.getInstance().put("token_key", loginBean.getToken());
                            SPUtils.getInstance().put("phone_key", loginBean.getAccount());

                            // The session gets its own bean, parsed again from the same string,
                            // not the loginBean instance above.
                            UserSession.setUser(JsonUtils2.fromJson2(loginDataStr, LoginBean.class));

                            getV().navigateToMain();


                        } catch (Exception e) {
                            // On any exception here, including a parse error, only a toast appears
                            // and the screen is not left.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }
                });
    }
}
