/*
 * Loads one page of team order overview rows for the ActTeamOrder screen. loadTeamOrders shows the
 * dialog and sends the caller's page index and size. handleTeamOrders closes the dialog, parses
 * the reply data as a list of TeamOrderBean.DataBean and passes it to onOrdersLoaded. It then
 * calls nextPage on the view. Network failures close the dialog and show the error.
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
import com.taldalix.taldalix_agent.v2.activity.direct.ActTeamOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamOrderListPresenter extends XPresent {
    public void loadTeamOrders(int pageIndex, int pageSize) {
        ((ActTeamOrder) getV()).showDialog();
        Map<String, Object> params = new HashMap<>();
        // Only the paging values are sent, with no agent id or filter. The common token parameters
        // are added when the request is built.
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageIndex);
        Api
                .getApiServiceV2()
                .postV2("agentManage/agentBDMOverview", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActTeamOrder) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        handleTeamOrders((ResponseDatagramV2) data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((ActTeamOrder) TeamOrderListPresenter.this.getV()).disDialog();
                        ((ActTeamOrder) TeamOrderListPresenter.this.getV()).showError(error);
                    }
                });
    }

    private void handleTeamOrders(ResponseDatagramV2 response) {
        ((ActTeamOrder) getV()).disDialog();
        try {
            // The data is serialized back to JSON and read as a raw list whose elements are
            // DataBean objects. Order follows the reply array.
            List data = JsonUtils2.fromJsonList(JsonUtils2.toJson(response.getData()), TeamOrderBean.DataBean.class);
            ((ActTeamOrder) getV()).onOrdersLoaded(data);
            ((ActTeamOrder) getV()).nextPage();
        } catch (Exception e) {
            // If parsing or onOrdersLoaded throws, nextPage is skipped and only the message
            // is toasted.
            ToastUtils.showShort(e.getMessage());
        }
    }
}
