package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.e_2;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.PrepareMerchantActivity;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class GiveUpMerchantPresenter extends e_2 {

    public void giveUpMerchants(String ids) {

        String bd_id = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", bd_id);
        params.put("merchantIds", ids);

        ((PrepareMerchantActivity) e()).showDialog();
        Api.getApiService()
                .post("merchant/giveUpMerchant", HttpNetParams.commonAndTokenParams(params))
                .e(XApi.getApiTransformer())
                .e(XApi.getScheduler())
                .e(((PrepareMerchantActivity) e()).bindToLifecycle())
                .A(new ApiSubscriber() {

                    @Override
                    protected void onFail(NetError error) {
                        ((PrepareMerchantActivity) GiveUpMerchantPresenter.this.e()).disDialog();
                        ((PrepareMerchantActivity) GiveUpMerchantPresenter.this.e()).showError(error);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {

                        ((PrepareMerchantActivity) GiveUpMerchantPresenter.this.e()).disDialog();
                        try {
                            ResponseDatagram result = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String json_result = JsonUtils2.toJsonNonNull(result.getData());
                            Map map = JsonUtils2.parseMap(json_result);

                            Boolean success = (Boolean)map.get("success");

                            if (success != null &&  success) {
                                ((PrepareMerchantActivity) GiveUpMerchantPresenter.this.e()).resetSelection();
                            } else {
                                String errorMsg = (String)map.get("message");
                                ((PrepareMerchantActivity) GiveUpMerchantPresenter.this.e()).showDialog(errorMsg);
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Object data) {
                        ResponseDatagram bean = (ResponseDatagram) data;
                        handleResponse(bean);
                    }
                });
    }

    public void loadMerchantList(int pageIndex, String name) {

        String bd_id = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", bd_id);
        params.put("reportStatus", "5");
        params.put("pageNo", pageIndex);
        params.put("pageSize", 10);
        if (!TextUtils.isEmpty(name)) {
            params.put("merchantName", name);
        }

        ((PrepareMerchantActivity) e()).showDialog();
        Api.getApiService()
                .post("merchant/list", HttpNetParams.commonAndTokenParams(params))
                .e(XApi.getApiTransformer())
                .e(XApi.getScheduler())
                .e(((PrepareMerchantActivity) e()).bindToLifecycle())
                .A(new ApiSubscriber() {

                    @Override
                    protected void onFail(NetError error) {
                        ((PrepareMerchantActivity) GiveUpMerchantPresenter.this.e()).disDialog();
                        ((PrepareMerchantActivity) GiveUpMerchantPresenter.this.e()).showError(error);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((PrepareMerchantActivity) GiveUpMerchantPresenter.this.e()).disDialog();
                        try {
                            ResponseDatagram result = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String json_result = JsonUtils2.toJsonNonNull(result.getData());
                            MerchantFatherBean merchantBean = JsonUtils2.fromJson2(json_result, MerchantFatherBean.class);
                            ((PrepareMerchantActivity) GiveUpMerchantPresenter.this.e()).showMerchants(merchantBean);
                            ((PrepareMerchantActivity) GiveUpMerchantPresenter.this.e()).nextPage();

                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Object data) {
                        ResponseDatagram bean = (ResponseDatagram) data;
                        handleResponse(bean);
                    }
                });
    }
}
