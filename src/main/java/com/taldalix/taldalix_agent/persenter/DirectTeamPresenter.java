/*
 * Loads the logged-in agent's team as a flat list for DirectTeamAct. queryAgentTree posts the
 * stored agent id with two fixed flags while a loading dialog is shown. onAgentTreeResponse closes
 * the dialog, decrypts the payload with the common key, parses it as a SearchAgentBean array and
 * passes it to showMembers. Transport failures close the dialog and go to showError.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.direct.DirectTeamAct;
import com.taldalix.taldalix_agent.model.SearchAgentBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.List;

public class DirectTeamPresenter extends BasePresenter {

    public void queryAgentTree() {
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> params = new HashMap<>();
        // SearchAgentPresenter calls the same agentTree endpoint but sends only agentId. Here the
        // isDirectAgent value 1 and showAllAgentFlag true are what set this request apart.
        params.put("agentId", agentId);
        params.put("isDirectAgent", 1);
        params.put("showAllAgentFlag",true);

        ((DirectTeamAct)getView()).showDialog();
        Api.getApiService()
                .post("agent/agentTree", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((DirectTeamAct)getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        onAgentTreeResponse((ResponseDatagram) t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((DirectTeamAct)getView()).disDialog();
                        ((DirectTeamAct)getView()).showError(error);
                    }
                });
    }

    private void onAgentTreeResponse(ResponseDatagram datagram) {
        ((DirectTeamAct)getView()).disDialog();
        try {
            datagram = datagram.decryptHexDes(HttpNetParams.commonKey());
            String json = JsonUtils2.toJsonNonNull(datagram.getData());
            // The data must serialize to a JSON array. If parsing fails, the exception message is
            // toasted and showMembers is never called.
            List<SearchAgentBean> agentInfos = JsonUtils2.parseJsonArrayStrict(json, SearchAgentBean.class);

            ((DirectTeamAct)getView()).showMembers(agentInfos);
        } catch (Exception e) {
            ToastUtils.showShort(e.getMessage());
        }
    }

}
