/*
 * Logs an agent in with phone and password and sets up the local session. login posts the
 * credentials without a token. On success it stores the agent id, token and account in SPUtils. It
 * places a LoginBean with a data desensitization level chosen by feature flags into UserSession.
 * Only then does it ask the view to check the merchant and continue.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.LoginBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.FeatureFlags;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.agent.ActLogin;

import java.util.HashMap;

public class LoginPresenter extends XPresent<ActLogin> {

    /**
     * 登录
     *
     * @param phone 电话
     * @param code  密码
     */
    public void login(final String phone, String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // The code argument is sent under the key password.
        params.put("password", code);
        getV().showDialog();
        // This uses the common parameters without a token, unlike the merchant requests in the
        // other presenters.
        Api.getApiServiceV2().postV2("agentLogin/login", HttpNetParams.commonParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void onSuccess(ResponseDatagramV2 responseDatagramV2) {
                        getV().disDialog();
                        try {
                            String dataStr = JsonUtils2.toJsonNonNull(responseDatagramV2.getData());

                            LoginBean loginBean = JsonUtils2.fromJson2(dataStr, LoginBean.class);
                            // These three values are persisted under fixed keys. Code that reads
                            // the stored token or agent id depends on these key strings.
                            SPUtils.getInstance().put("agent_id_key", loginBean.getAgentId());
                            SPUtils.getInstance().put("token_key", loginBean.getToken());
                            SPUtils.getInstance().put("phone_key", loginBean.getAccount());

                            // A second, separate bean is parsed from the same JSON and set as the
                            // user. The session keeps it only until it is replaced below.
                            LoginBean userModel = JsonUtils2.fromJson2(dataStr, LoginBean.class);
                            UserSession.setUser(userModel);

                            // 默认脱敏级别为 1，按功能开关调整
                            loginBean.setDataDesensitizationLevel(1);
                            // B002 is checked first, so if both flags are enabled the level is 2,
                            // not 3. With neither flag enabled the level stays at 1.
                            if(FeatureFlags.isEnabled("B002")) {
                                loginBean.setDataDesensitizationLevel(2);
                            } else if (FeatureFlags.isEnabled("B003")) {
                                loginBean.setDataDesensitizationLevel(3);
                            }
                            // This replaces the earlier session user with the bean that carries
                            // the chosen level.
                            UserSession.setUser(loginBean);

                            // This is reached only when parsing and session setup did not throw.
                            // Any exception shows a toast and the view is never told to continue.
                            getV().checkMerchantAndEnter();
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
                    public void onNext(ResponseDatagramV2 datagram) {
                        onSuccess(datagram);
                    }
                });
    }

}
