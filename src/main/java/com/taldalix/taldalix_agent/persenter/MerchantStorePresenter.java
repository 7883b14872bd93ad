/*
 * Lists, page by page, the stores under one merchant for MerListStoreAct. It uses the shared
 * "merchant/list" endpoint with the fixed status "10" and the parent merchant id sent as
 * pMerchantId. The agent id comes from stored preferences and the page number from the caller. A
 * successful reply is parsed into MerchantFatherBean, handed to onStoresLoaded, and followed by
 * nextPage. The dialog is closed on both the response and the failure path. Every view call casts
 * getV() to MerListStoreAct.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.MerListStoreAct;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class MerchantStorePresenter extends XPresent {

    public void loadStoreMerchants(int pageIndex, String name, String merchantId) {
        String bd_id = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", bd_id);
        params.put("pageNo", pageIndex);
        params.put("pageSize", 10);
        // The status is fixed at "10" and sent as a string, while pageNo and pageSize go as ints.
        params.put("reportStatus", "10");
        // merchantId is always put into the map, even when null or empty. This is unlike
        // merchantName, which is dropped when empty.
        params.put("pMerchantId", merchantId);
        if (!TextUtils.isEmpty(name)) {
            params.put("merchantName", name);
        }

        ((MerListStoreAct) getV()).showDialog();
        Api.getApiService()
                .post("merchant/list", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerListStoreAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    protected void onFail(NetError error) {
                        ((MerListStoreAct) MerchantStorePresenter.this.getV()).disDialog();
                        ((MerListStoreAct) MerchantStorePresenter.this.getV()).showError(error);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((MerListStoreAct) MerchantStorePresenter.this.getV()).disDialog();
                        try {
                            ResponseDatagram result = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String json_result = JsonUtils2.toJsonNonNull(result.getData());
                            // onStoresLoaded runs before nextPage, so if it throws, the page is
                            // not advanced and the toast below shows the exception message.
                            MerchantFatherBean merchantBean = JsonUtils2.fromJson2(json_result, MerchantFatherBean.class);
                            ((MerListStoreAct) MerchantStorePresenter.this.getV()).onStoresLoaded(merchantBean);
                            ((MerListStoreAct) MerchantStorePresenter.this.getV()).nextPage();

                        } catch (Exception e) {
                            // Errors in decryption, parsing or the view calls only show a toast,
                            // and showError is reserved for network failures in onFail.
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
