/*
 * Loads a page of agent overview rows for a TeamOrderActivity. It posts pageNo and pageSize to
 * agentManage/agentBDMOverview, decrypts the reply with commonKey and parses it as a JSON array of
 * TeamOrderBean.DataBean. The rows go to showOrderList, followed by nextPage so the view can ask
 * for the next page. The row type is the same one TeamOrderDetailPresenter parses for a single
 * agent.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.direct.TeamOrderActivity;
import com.taldalix.taldalix_agent.model.TeamOrderBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.List;

public class TeamOverviewPresenter extends BasePresenter<TeamOrderActivity> {
    /**
     * The caller sets the page size, so pageNo 1 with pageSize 15 sends exactly those values.
     */
    public void loadOverview(int pageNo, final int pageSize) {
        // The dialog opens before the request, and both callbacks close it.
        getView().showDialog();

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);

        Api.getApiService().post("agentManage/agentBDMOverview", HttpNetParams.commonAndTokenParams(params))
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
                        // The dialog closes first, so an exception in the try still dismisses it.
                        getView().disDialog();

                        try {
                            String json = JsonUtils2.toJsonNonNull(resp.decryptHexDes(HttpNetParams.commonKey()).getData());
                            // The decrypted data is read as a JSON array, and each element becomes
                            // one DataBean in order.
                            List<TeamOrderBean.DataBean> orders = JsonUtils2.parseJsonArray(json, TeamOrderBean.DataBean.class);
                            getView().showOrderList(orders);
                            // nextPage runs only after showOrderList has returned, so a failed
                            // page never moves the view's page on.
                            getView().nextPage();
                        } catch (Exception e) {
                            // Decryption, parse or view errors show only a short toast of the
                            // exception message and leave the list as it was.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                });
    }
}
