/*
 * Fetches brief details for one agent from agent/getAgentBriefInfo and passes them to the
 * real-name screen. The flow is: show a dialog, post the agentId with common and token parameters,
 * then dismiss the dialog on either outcome. On success the data is re-serialised, parsed into
 * AgentBriefInfoEntity and handed to showInfo. Network failures go to showError, and parse
 * exceptions become a short toast.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.AgentBriefInfoEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.agent.ActRealName;

import java.util.HashMap;

public class RealNamePresenter extends BasePresenter<ActRealName> {


    public void loadAgentBriefInfo(String agentId) {
        HashMap<String, Object> params = new HashMap<>();
        // agentId is sent as the caller's string, with no check here, so a null id is still placed
        // in the map.
        params.put("agentId",agentId);
        getView().showDialog();
        Api.getApiServiceV2().postV2("agent/getAgentBriefInfo", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().disDialog();
                        getView().showError(error);
                    }

                    public void onSuccess(ResponseDatagramV2 t) {
                        getView().disDialog();
                        try {
                            // The data is converted back to JSON so that fromJson2 can bind it to
                            // AgentBriefInfoEntity, whatever type it arrived as.
                            String json = JsonUtils2.toJsonNonNull(t.getData());
                            AgentBriefInfoEntity entity =
                                    JsonUtils2.fromJson2(json, AgentBriefInfoEntity.class);
                            // showInfo is only reached if parsing did not throw. On failure the
                            // user sees a toast, and the view's content is left as it was.
                            getView().showInfo(entity);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The item is cast to ResponseDatagramV2 before onSuccess runs. That cast
                        // is outside the try block there.
                        onSuccess((ResponseDatagramV2) o);
                    }
                });
    }
}
