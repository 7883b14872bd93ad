package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.e_2;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.BlueSeaApplyListAct;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class BlueSeaApplyListPresenter extends e_2 {

    public void loadMerchantList(int pageNo, int pos, String partnerName) {
        String id = SPUtils.getInstance().getString("agent_id_key");
        // Parameters
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", id);
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        if(pos != -1) {
            params.put("activiAuditStatus", pos);
        }

        params.put("activityType", 1);
        params.put("reportStatus", "8");

        if(!TextUtils.isEmpty(partnerName)){
            params.put("merchantName", partnerName);
        }

        ((BlueSeaApplyListAct) e()).showDialog();
        Api.getApiService().post("merchant/list", HttpNetParams.commonAndTokenParams(params))
                .e(XApi.getApiTransformer())
                .e(XApi.getScheduler())
                .e(((BlueSeaApplyListAct) e()).bindToLifecycle())
                .A(new ApiSubscriber() {
                    public void onSuccess(ResponseDatagram datagram) {
                        ((BlueSeaApplyListAct) BlueSeaApplyListPresenter.this.e()).disDialog();
                        try {
                            ResponseDatagram copy = datagram.decryptHexDes(HttpNetParams.commonKey());
                            String dataString = JsonUtils2.toJsonNonNull(copy.getData());
                            MerchantFatherBean info = JsonUtils2.fromJson2(dataString, MerchantFatherBean.class);
                            ((BlueSeaApplyListAct) BlueSeaApplyListPresenter.this.e()).showMerchants(info);
                            ((BlueSeaApplyListAct) BlueSeaApplyListPresenter.this.e()).nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((BlueSeaApplyListAct) BlueSeaApplyListPresenter.this.e()).disDialog();
                        ((BlueSeaApplyListAct) BlueSeaApplyListPresenter.this.e()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((ResponseDatagram) o);
                    }
                });
    }

}
