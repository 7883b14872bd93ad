/*
 * Runs the password-reset flow against a MsgCodeView. sendSmsCode asks the server to send a
 * verification SMS for an account and phone. resetPassword then submits the account, phone, new
 * password and the code the user received. Both methods use commonParams, which lacks the token
 * wrapper the other presenters use. Both pass the stream through the shared transformer and
 * scheduler and bind it to the view's lifecycle. Each call shows the dialog before posting and
 * closes it in both the success handler and the failure handler; a failure is shown as a toast of
 * the error message.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;

import java.util.HashMap;

public class ResetPasswordPresenter extends XPresent{

    public void resetPassword(String account , String phone , String newPwd , String smsCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("phone", phone);
        params.put("newPwd", newPwd);
        params.put("smsCode", smsCode);
        ((MsgCodeView) getV()).showDialog();
        Api.getApiService().post( "agentLogin/resetPwdConfirm", HttpNetParams.commonParams(params)).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MsgCodeView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void handleResetResponse(ResponseDatagram datagram) {
                        ((MsgCodeView) getV()).disDialog();
                        ((MsgCodeView) getV()).resetCountdown();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MsgCodeView) getV()).disDialog();
                        // The NetError message is shown directly, so the user sees whatever text
                        // the error carries.
                        ToastUtils.showShort(error.getMessage());

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResetResponse((ResponseDatagram) o);
                    }
                });
    }

    public void sendSmsCode(String account , String phone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("phone", phone);
        params.put("operate", "1");
        params.put("type", "0");
        ((MsgCodeView) getV()).showDialog();
        Api.getApiService().post( "send/sendMessage",HttpNetParams.commonParams(params)).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MsgCodeView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void handleSmsResponse(ResponseDatagram datagram) {
                        ((MsgCodeView)getV()).disDialog();
                        // An exception thrown by the view while showing the code is caught and
                        // shown as a toast, so it never escapes into the subscriber.
                        try {
                            ((MsgCodeView) getV()).showMsgCode();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MsgCodeView)getV()).disDialog();
                        // This failure path matches the reset flow: it closes the dialog first,
                        // then shows the error message.
                        ToastUtils.showShort(error.getMessage());

                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast requires the plain service to emit ResponseDatagram.
                        handleSmsResponse((ResponseDatagram) o);
                    }
                });
    }
}
