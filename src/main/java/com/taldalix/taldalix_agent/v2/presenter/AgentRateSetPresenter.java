/*
 * Fetches the agent rate info for one project and shows it on ActAgentProjectRateSet. loadRateInfo
 * opens the view's dialog and posts agentId and projectNo with the common and token parameters. It
 * passes the call through the XApi transformer, the scheduler and the lifecycle binding. A
 * response reaching onNext is handled in onResult, which parses the data into a single
 * AgentProjectDetailEntity for showProjectDetail. Failures close the dialog and reach showError.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.AgentProjectDetailEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAgentProjectRateSet;

import java.util.HashMap;
import java.util.Map;

public class AgentRateSetPresenter extends XPresent<ActAgentProjectRateSet> {
    /**
     * The arguments come in as projectNo then agentId, but each is sent under its own key.
     * Swapping them at a call site would send each value under the wrong name.
     */
    public void loadRateInfo(String projectNo,String agentId) {
        getV().showDialog();

        Map<String,Object> params=new HashMap<String,Object>();
        params.put("agentId",agentId);
        params.put("projectNo", projectNo);

        Api.getApiServiceV2().postV2("agent/getProjectAgentRateInfo",HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void onResult(ResponseDatagramV2 result) {
                        getV().disDialog();
                        try {
                            // The data is turned back into JSON text and read as one object. Any
                            // exception here is shown as a short toast with its message, and
                            // showProjectDetail is skipped.
                            AgentProjectDetailEntity data=JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(result.getData()),AgentProjectDetailEntity.class);
                            getV().showProjectDetail(data);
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
                    public void onNext(ResponseDatagramV2 value) {
                        // Delegates each response to onResult, so success handling lives in one
                        // place.
                        onResult(value);
                    }
                });

    }

}
