/*
 * Fetches the agents below the logged-in agent for SearchAgentAct. queryAgentTreeForSearch posts
 * only the stored agent id to the agentTree endpoint while a loading dialog is shown.
 * onSearchAgentResponse closes the dialog, decrypts the payload, parses it as a SearchAgentBean
 * array and passes the list to setAgents. Failures close the dialog and call showError.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.SearchAgentAct;
import com.taldalix.taldalix_agent.model.SearchAgentBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.List;

//搜索代理商Presenter实现
public class SearchAgentPresenter extends BasePresenter {

    // 查询所有的下级代理商
    public void queryAgentTreeForSearch() {
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> params = new HashMap<>();
        // Unlike DirectTeamPresenter's call to the same endpoint, this sends no isDirectAgent or
        // showAllAgentFlag.
        params.put("agentId", agentId);

        ((SearchAgentAct)getView()).showDialog();
        Api.getApiService()
                .post("agent/agentTree", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((SearchAgentAct)getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        onSearchAgentResponse((ResponseDatagram) t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((SearchAgentAct)getView()).disDialog();
                        ((SearchAgentAct)getView()).showError(error);
                    }
                });
    }

    private void onSearchAgentResponse(ResponseDatagram datagram) {
        ((SearchAgentAct)getView()).disDialog();
        try {
            datagram = datagram.decryptHexDes(HttpNetParams.commonKey());
            String json = JsonUtils2.toJsonNonNull(datagram.getData());
            // The data must serialize to a JSON array of agents. A parse failure is reported only
            // as a toast, and setAgents is not called.
            List<SearchAgentBean> agentInfos = JsonUtils2.parseJsonArrayStrict(json, SearchAgentBean.class);
            ((SearchAgentAct)getView()).setAgents(agentInfos);
        } catch (Exception e) {
            ToastUtils.showShort(e.getMessage());
        }
    }

}
