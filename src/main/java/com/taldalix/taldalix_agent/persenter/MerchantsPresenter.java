/*
 * Loads pages of merchants for the merchant list screen. loadMerchants sends the stored agent id,
 * a fixed report status, paging values and an optional name filter, and shows the loading dialog
 * first. The subscriber dismisses the dialog on every outcome. It then either shows the error or
 * decrypts the reply, parses a MerchantFatherBean, passes it to onMerchantsLoaded and calls
 * nextPage. The view must be a MerchantsAct.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.MerchantsAct;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class MerchantsPresenter extends XPresent {
    public void loadMerchants(int pageNo, String key){
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        // This list always asks for report status "2", unlike the maintenance list, which uses
        // "12" on the same endpoint.
        params.put("reportStatus", "2");
        params.put("pageNo", pageNo);
        // Ten records per page, so pageNo 3 covers records 21 to 30.
        params.put("pageSize", 10);
        // A null or empty key sends no name filter at all rather than an empty one.
        if(!TextUtils.isEmpty(key))
            params.put("merchantName", key);

        ((MerchantsAct) getV()).showDialog();
        Api.getApiService().post("merchant/list", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerchantsAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((MerchantsAct) getV()).disDialog();
                        ((MerchantsAct) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleMerchants((ResponseDatagram)o);
                    }

                    public void handleMerchants(ResponseDatagram o) {
                        ((MerchantsAct) getV()).disDialog();
                        try{
                            ResponseDatagram dg = o.decryptHexDes(HttpNetParams.commonKey());
                            String json = JsonUtils2.toJsonNonNull(dg.getData());
                            // Decryption and parsing share one try block. Any failure toasts its
                            // message, and neither onMerchantsLoaded nor nextPage runs.
                            MerchantFatherBean bean = JsonUtils2.fromJson2(json, MerchantFatherBean.class);
                            ((MerchantsAct) getV()).onMerchantsLoaded(bean);
                            ((MerchantsAct) getV()).nextPage();
                        }catch (Exception ex){
                            ToastUtils.showShort(ex.getMessage());
                        }
                    }
                });
    }
 }
