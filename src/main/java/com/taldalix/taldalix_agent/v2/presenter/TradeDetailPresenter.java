/*
 * Fetches the detail of one order by its number and shows it in the trade content screen. A
 * progress dialog stays open from the request until a reply or failure arrives. A successful parse
 * goes to showDetail, and a network error goes to showError.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.TradeDetailEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.overview.ActTradeContent;

import java.util.HashMap;

public class TradeDetailPresenter extends XPresent<ActTradeContent> {

    public void loadTradeDetail(String orderNum) {
        HashMap<String, Object> params = new HashMap<>();
        // The order number is sent under the key orderId.
        params.put("orderId", orderNum);
        getV().showDialog();
        Api.getApiServiceV2().postV2("order/getDataDetail", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 baseModel) {
                        // Closed before parsing, so a reply that fails to parse still clears the
                        // dialog. The error is then only logged and showDetail is not called.
                        getV().disDialog();
                        try {
                            String json = JsonUtils2.toJsonNonNull(baseModel.getData());
                            TradeDetailEntity list = JsonUtils2.fromJson2(json, TradeDetailEntity.class);
                            getV().showDetail(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Network errors reach the view's showError after the dialog closes.
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }
}
