/*
 * Fetches one order's details by order id and shows them on TradeContentAct. loadOrderInfo opens
 * the view's dialog, posts the id with the common and token parameters, and runs the request
 * through XApi's response transformer and scheduler before binding it to the activity lifecycle.
 * On success the payload is decrypted with the common key, re-serialized to JSON and parsed into a
 * TradeContentBean for showTradeContent.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.income.TradeContentAct;
import com.taldalix.taldalix_agent.model.TradeContentBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class TradeContentPresenter extends XPresent {

    public void loadOrderInfo(String orderId) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderId",orderId);

        ((TradeContentAct) getV()).showDialog();
        Api.getApiService()
                .post("order/getInfoByOrder", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((TradeContentAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    // A network or API error closes the dialog and leaves the error for the view
                    // to present.
                    @Override
                    protected void onFail(NetError error) {
                        ((TradeContentAct) getV()).disDialog();
                        ((TradeContentAct) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object data) {
                        handleResponse((ResponseDatagram)data);
                    }


                    // The dialog is dismissed first, so it closes even when decrypting or parsing
                    // fails; such failures surface only as a toast with the exception message.
                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((TradeContentAct) getV()).disDialog();
                        try {
                            Object data = responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String decryptRes = JsonUtils2.toJsonNonNull(data);
                            TradeContentBean tradeContentBean = JsonUtils2.fromJson2(decryptRes, TradeContentBean.class);
                            ((TradeContentAct) getV()).showTradeContent(tradeContentBean);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }

}
