/*
 * Drives a reset-password screen through two V2 API calls. sendSmsCode requests an SMS code for an
 * account and mobile number, and resetPassword submits the new password together with that code.
 * Each call shows the view's dialog, posts with common and token params, and composes the API
 * transformer, the scheduler and the lifecycle binding, then dismisses the dialog before reacting.
 * Failures are shown only as a short toast of the error message.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Every view call casts the result of getV() to MsgCodeView, so the attached view must implement that
 * interface or a ClassCastException is thrown.
 */
public class ResetPasswordPresenter extends XPresent {


    public void sendSmsCode(String account, String mobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("mobile", mobile);
        params.put("type", 1);
        ((MsgCodeView) getV()).showDialog();
        Api.getApiServiceV2().postV2("sms/sendMessage", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MsgCodeView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void handleResponse(ResponseDatagramV2 responseDatagram) {
                        ((MsgCodeView) ResetPasswordPresenter.this.getV()).disDialog();
                        // An exception from showMsgCode is caught and only printed. By then the
                        // dialog has already closed, and the user sees no message for it.
                        try {
                            ((MsgCodeView) ResetPasswordPresenter.this.getV()).showMsgCode();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // Both subscribers cast each emitted item to ResponseDatagramV2 in onNext,
                        // so any other type throws ClassCastException.
                        handleResponse((ResponseDatagramV2) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MsgCodeView) ResetPasswordPresenter.this.getV()).disDialog();
                        // The error goes straight to a toast here, not to a view method as in
                        // MerchantD0Presenter.
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    /**
     * The number is sent under the key phone here but under mobile in sendSmsCode.
     */
    public void resetPassword(String account, String phone, String newPassword, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("phone", phone);
        params.put("newPwd", newPassword);
        params.put("smsCode", code);
        ((MsgCodeView) getV()).showDialog();
        Api.getApiServiceV2().postV2("resetPwdConfirm", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MsgCodeView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    // On success the view's startCountDown is called once the dialog has closed.
                    // No other success callback is made.
                    public void handleResponse(ResponseDatagramV2 responseDatagram) {
                        ((MsgCodeView) ResetPasswordPresenter.this.getV()).disDialog();
                        ((MsgCodeView) ResetPasswordPresenter.this.getV()).startCountDown();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MsgCodeView) ResetPasswordPresenter.this.getV()).disDialog();
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }
}
