/*
 * Loads one agent's overview detail for a TeamOrderDetailActivity. It posts the agentId to
 * agentManage/agentBDMOverviewInfo, decrypts the reply with commonKey, parses a
 * TeamOrderBean.DataBean and passes it to showDetail. Unlike the list presenters it has no paging
 * and never calls nextPage.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.direct.TeamOrderDetailActivity;
import com.taldalix.taldalix_agent.model.TeamOrderBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class TeamOrderDetailPresenter extends BasePresenter<TeamOrderDetailActivity> {
    /**
     * The agent id comes from the caller rather than from shared preferences, so any agent's
     * detail can be requested.
     */
    public void loadDetail(final String agentId) {
        // The dialog opens before the parameters are built. Both the failure and the success
        // callbacks close it.
        getView().showDialog();

        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);

        Api.getApiService().post("agentManage/agentBDMOverviewInfo", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.<ResponseDatagram<String>>getApiTransformer())
                .compose(XApi.<ResponseDatagram<String>>getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().disDialog();
                        getView().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram<String> ResponseDatagram) {
                        handleResponse(ResponseDatagram);
                    }

                    protected void handleResponse(ResponseDatagram<String> resp) {
                        // The dialog closes before the try, so a parse failure cannot leave it
                        // open.
                        getView().disDialog();

                        try {
                            String json = JsonUtils2.toJsonNonNull(resp.decryptHexDes(HttpNetParams.commonKey()).getData());
                            // The reply is expected to be a single object of the same DataBean
                            // type that TeamOverviewPresenter parses as list rows.
                            TeamOrderBean.DataBean detail = JsonUtils2.fromJson2(json, TeamOrderBean.DataBean.class);
                            getView().showDetail(detail);
                        } catch (Exception e) {
                            // If decryption or parsing fails, showDetail is never called and only
                            // a short toast of the exception message appears.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                });
    }
}
