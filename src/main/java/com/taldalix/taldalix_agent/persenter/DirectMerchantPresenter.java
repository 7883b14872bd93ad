package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.e_2;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.direct.DirectMerchantAct;
import com.taldalix.taldalix_agent.model.DirectMerchantBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class DirectMerchantPresenter extends e_2 {

    public int pageIndex = 1;

    public void loadMerchantList(String startTime, String endTime){
        HashMap<String,Object> map = new HashMap<>();
        map.put("beginTime",startTime);
        map.put("endTime",endTime);
        map.put("pageSize",10);
        map.put("pageNo",pageIndex);
        ((DirectMerchantAct) e()).showDialog();
        Api.getApiService()
                .post("merchant/getMerchantList", HttpNetParams.commonAndTokenParams(map))
                .e(XApi.getApiTransformer())
                .e(XApi.getScheduler())
                .e(((DirectMerchantAct) e()).bindToLifecycle())
                .A(new ApiSubscriber() {
                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((DirectMerchantAct) DirectMerchantPresenter.this.e()).disDialog();
                        try {
                            ResponseDatagram result = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String jso = JsonUtils2.toJsonNonNull(result.getData());
                            DirectMerchantBean directMerchantBean = JsonUtils2.fromJson2(jso, DirectMerchantBean.class);
                            ((DirectMerchantAct) DirectMerchantPresenter.this.e()).showMerchants(directMerchantBean);
                            DirectMerchantPresenter.this.pageIndex++;
                        }catch (Exception e){
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((DirectMerchantAct) DirectMerchantPresenter.this.e()).disDialog();
                        ((DirectMerchantAct) DirectMerchantPresenter.this.e()).showError(error);
                    }

                    @Override
                    public void onNext(Object data) {
                        handleResponse((ResponseDatagram) data);
                    }
                });
    }
}
