/*
 * Loads summary statistics for the screen backed by BlueSeaAllActivity. loadStats posts a single
 * activityType filter and shows the view's dialog while the request runs. A response is decoded
 * with the common key, converted to BlueSeaSumBean and passed to showSum. A network failure closes
 * the dialog and forwards the NetError to showError.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.taldalix.taldalix_agent.activity.home.BlueSeaAllActivity;
import com.taldalix.taldalix_agent.model.BlueSeaSumBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class BlueSeaStatsPresenter extends XPresent {

    public void loadStats() {
        // Parameters
        HashMap<String, Object> params = new HashMap<>();
        params.put("activityType", 1);
        ((BlueSeaAllActivity) getV()).showDialog();
        Api.getApiService().post("merchant/activity/getMercActivstats", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((BlueSeaAllActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    // The dialog is closed first, so it goes away whether or not the decode and
                    // conversion succeed; an exception in the try block means showSum is not
                    // called.
                    public void onSuccess(ResponseDatagram datagram) {
                        ((BlueSeaAllActivity) BlueSeaStatsPresenter.this.getV()).disDialog();
                        try {
                            ResponseDatagram copy = datagram.decryptHexDes(HttpNetParams.commonKey());
                            String dataString = JsonUtils2.toJsonNonNull(copy.getData());
                            BlueSeaSumBean info = JsonUtils2.fromJson2(dataString, BlueSeaSumBean.class);
                            ((BlueSeaAllActivity) BlueSeaStatsPresenter.this.getV()).showSum(info);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((BlueSeaAllActivity) BlueSeaStatsPresenter.this.getV()).disDialog();
                        ((BlueSeaAllActivity) BlueSeaStatsPresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The subscriber receives untyped items, so each one is cast to
                        // ResponseDatagram and routed through onSuccess; an item of any other type
                        // throws ClassCastException.
                        onSuccess((ResponseDatagram) o);
                    }
                });
    }
}
