package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.e_2;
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

public class BlueSeaStatsPresenter extends e_2 {

    public void loadStats() {
        // Parameters
        HashMap<String, Object> params = new HashMap<>();
        params.put("activityType", 1);
        ((BlueSeaAllActivity) e()).showDialog();
        Api.getApiService().post("merchant/activity/getMercActivstats", HttpNetParams.commonAndTokenParams(params))
                .e(XApi.getApiTransformer())
                .e(XApi.getScheduler())
                .e(((BlueSeaAllActivity) e()).bindToLifecycle())
                .A(new ApiSubscriber() {
                    public void onSuccess(ResponseDatagram datagram) {
                        ((BlueSeaAllActivity) BlueSeaStatsPresenter.this.e()).disDialog();
                        try {
                            ResponseDatagram copy = datagram.decryptHexDes(HttpNetParams.commonKey());
                            String dataString = JsonUtils2.toJsonNonNull(copy.getData());
                            BlueSeaSumBean info = JsonUtils2.fromJson2(dataString, BlueSeaSumBean.class);
                            ((BlueSeaAllActivity) BlueSeaStatsPresenter.this.e()).showSum(info);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((BlueSeaAllActivity) BlueSeaStatsPresenter.this.e()).disDialog();
                        ((BlueSeaAllActivity) BlueSeaStatsPresenter.this.e()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((ResponseDatagram) o);
                    }
                });
    }
}
