/*
 * Loads the message categories for the stored agent and passes them to the message activity. A
 * loading dialog is shown for the request and dismissed on both success and failure.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.MsgTypeEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMsg;

import java.util.HashMap;
import java.util.List;

public class MessagePresenter extends XPresent<ActMsg> {
    /**
     * The agent id comes from SPUtils under "agent_id_key" and is sent with the common and token
     * parameters.
     */
    public void loadMessages() {
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);

        getV().showDialog();


        Api.getApiServiceV2()
                .postV2("message/showMsg", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagramV2) {
                        getV().disDialog();
                        try {
                            // The untyped data is serialized to JSON and then parsed as an array
                            // of MsgTypeEntity. The whole parsed list is passed to updateMsgTypes.
                            String json = JsonUtils2.toJsonNonNull(responseDatagramV2.getData());

                            List<MsgTypeEntity> typeEntities = JsonUtils2.parseJsonArray(json, MsgTypeEntity.class);

                            getV().updateMsgTypes(typeEntities);
                        } catch (Exception e) {
                            // A parse failure is only printed, so the view keeps whatever message
                            // types it showed before.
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
}
