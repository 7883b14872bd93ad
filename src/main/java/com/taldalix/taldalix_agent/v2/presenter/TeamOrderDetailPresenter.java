/*
 * Loads the overview details for one agent, given by id, into the team order detail screen.
 * loadTeamOrderDetail shows the dialog and posts the request. handleTeamOrderDetail closes the
 * dialog, turns the reply data into a TeamOrderBean.DataBean and passes it to bindOrderData.
 * Network errors are shown by the view, while parse or binding errors are toasted.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.TeamOrderBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.direct.ActTeamOrderDetail;

import java.util.HashMap;
import java.util.Map;

public class TeamOrderDetailPresenter extends XPresent {
    public void loadTeamOrderDetail(String agentId) {
        ((ActTeamOrderDetail) getV()).showDialog();
        Map<String, Object> params = new HashMap<>();
        // The agent id comes from the caller, not from the preferences value other presenters
        // read, so any agent's details can be requested.
        params.put("agentId", agentId);
        Api
                .getApiServiceV2()
                .postV2("agentManage/agentBDMOverviewInfo", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActTeamOrderDetail) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        handleTeamOrderDetail((ResponseDatagramV2) data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((ActTeamOrderDetail) TeamOrderDetailPresenter.this.getV()).disDialog();
                        ((ActTeamOrderDetail) TeamOrderDetailPresenter.this.getV()).showError(error);
                    }

                });
    }

    private void handleTeamOrderDetail(ResponseDatagramV2 response) {
        ((ActTeamOrderDetail) getV()).disDialog();
        try {
            // The data is serialized back to JSON and read as a single DataBean. If this parse or
            // bindOrderData throws, the catch below takes over.
            TeamOrderBean.DataBean bean = JsonUtils2.fromJson(JsonUtils2.toJson(response.getData()),
                    TeamOrderBean.DataBean.class);
            ((ActTeamOrderDetail) getV()).bindOrderData(bean);
        } catch (Exception e) {
            // Only the exception message is toasted. The dialog was closed before the try, so
            // nothing is left open.
            ToastUtils.showShort(e.getMessage());
        }
    }
}
