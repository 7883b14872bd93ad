/*
 * Fetches an agent's brief profile for the real-name screen and hands the parsed bean back to that
 * screen. loadAgentBriefInfo builds the request, shows the progress dialog and posts through the
 * shared API service. The subscriber's onNext casts each emission to ResponseDatagram and passes
 * it to handleResponse, which closes the dialog, decrypts the payload, converts it to
 * AgentBriefInfoBean and calls showBriefInfo. Network failures go to onFail, which also closes the
 * dialog before showing the error, so the dialog is closed on both paths. The attached view must
 * be a RealNameActivity, because every view call casts getV() to it.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.mine.RealNameActivity;
import com.taldalix.taldalix_agent.model.AgentBriefInfoBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class AgentBriefInfoPresenter extends XPresent {

    /**
     * 业务代表基本信息
     *
     *       接口地址：agent/getAgentBriefInfo
     *       参数：agentId
     */
    public void loadAgentBriefInfo(String agentId) {

        HashMap<String, Object> params = new HashMap<>();
        // The agentId is sent exactly as given, and there is no check for null or empty here.
        params.put("agentId", agentId);
        ((RealNameActivity) getV()).showDialog();
        // The chain applies the API transformer, then the scheduler, then binds the subscription
        // to the activity lifecycle, so callbacks are tied to the screen that started the request.
        Api.getApiService()
                .post("agent/getAgentBriefInfo", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((RealNameActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((RealNameActivity) AgentBriefInfoPresenter.this.getV()).disDialog();
                        try {
                            // The data is decrypted with the common key and then re-serialized to
                            // JSON, because the bean is built from a JSON string and not from the
                            // raw object.
                            ResponseDatagram result = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String json_result = JsonUtils2.toJsonNonNull(result.getData());
                            AgentBriefInfoBean agentBriefInfoBean = JsonUtils2.fromJson2(json_result, AgentBriefInfoBean.class);
                            ((RealNameActivity) AgentBriefInfoPresenter.this.getV()).showBriefInfo(agentBriefInfoBean);
                        } catch (Exception e) {
                            // A failure in decryption, parsing or the view call only shows a toast
                            // with the exception message, and showError is not called for it.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((RealNameActivity) AgentBriefInfoPresenter.this.getV()).disDialog();
                        ((RealNameActivity) AgentBriefInfoPresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object data) {
                        // Each emission is assumed to be a ResponseDatagram, so any other type
                        // would throw a ClassCastException here.
                        ResponseDatagram bean = (ResponseDatagram) data;
                        handleResponse(bean);
                    }
                });
    }

}
