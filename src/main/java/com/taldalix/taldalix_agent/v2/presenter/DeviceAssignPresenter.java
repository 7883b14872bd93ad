/*
 * Hands a batch of selected devices over to a sub-agent. It turns the selected beans into a list
 * of device numbers, adds the logged-in agent id read from SPUtils, and posts both with the
 * sub-agent id to "device/deviceHair". The request runs through the API transformer, the scheduler
 * and the view's lifecycle binding. A failure goes to the view's showError and any delivered
 * response goes to showIssueSuccess.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.v2.activity.device.ActSelAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceAssignPresenter extends BasePresenter {

    /**
     *
     * 下发设备
     * @param subAgentId 下级代理商id
     * @param deviceList 机具列表
     */
    public void assignDevices(String subAgentId, List deviceList) {
        // The raw List is cast to SelDeviceBean elements, so every element must be a SelDeviceBean
        // or the loop throws ClassCastException before any request is sent; an empty list still
        // posts an empty "devices" array.
        List<String> deviceNos = new ArrayList<>();
        for (SelDeviceBean data : ((List<SelDeviceBean>) deviceList)) {
            deviceNos.add(data.getDeviceNo());
        }
        // The sender is always the agent stored under "agent_id_key", not a parameter, so the
        // caller cannot assign on behalf of another agent.
        final String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("agentId", agentId);
        paramMap.put("assigned", subAgentId);
        paramMap.put("devices", deviceNos);

        Api.getApiServiceV2()
                .postV2("device/deviceHair", HttpNetParams.commonAndTokenParamsV2(paramMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActSelAgent) getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    // No dialog is opened by this method, so failure only reports the error.
                    @Override
                    protected void onFail(NetError e) {
                        ((ActSelAgent) getView()).showError(e);
                    }

                    @Override
                    public void onNext(Object tResponseDatagram) {
                        // The response body is never read; any value that reaches onNext counts as
                        // a successful assignment.
                        handleResponse((ResponseDatagramV2) tResponseDatagram);
                    }

                    public void handleResponse(ResponseDatagramV2 response) {
                        ((ActSelAgent) getView()).showIssueSuccess();
                    }
                });
    }
}
