/*
 * Lists, page by page, the merchants for the apply-limit screen. It shares the "merchant/list"
 * endpoint with other presenters and is set apart by the fixed status filter "2". The agent id is
 * read from stored preferences and the page number comes from the caller. A successful reply is
 * parsed into MerchantFatherBean, passed to onMerchantsLoaded, and followed by nextPage so the
 * view can advance its own counter. The dialog is shown before the request and closed on both the
 * response and the failure path. The view must be a MerListApplyLimitAct.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.MerListApplyLimitAct;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class MerchantApplyLimitPresenter2 extends XPresent {

    public void loadApplyLimitMerchants(int pageIndex, String name) {

        // The agent id is taken from preferences under "agent_id_key" and not from a parameter.
        String bd_id = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", bd_id);
        params.put("pageNo", pageIndex);
        params.put("pageSize", 10);
        // This status value is the only thing that sets this list apart from the other
        // "merchant/list" callers.
        params.put("reportStatus", "2");
        // A null or empty name leaves the merchantName filter out, which returns the whole status
        // list.
        if (!TextUtils.isEmpty(name)) {
            params.put("merchantName", name);
        }

        ((MerListApplyLimitAct) getV()).showDialog();
        Api.getApiService()
                .post("merchant/list", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerListApplyLimitAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    protected void onFail(NetError error) {
                        ((MerListApplyLimitAct) MerchantApplyLimitPresenter2.this.getV()).disDialog();
                        ((MerListApplyLimitAct) MerchantApplyLimitPresenter2.this.getV()).showError(error);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((MerListApplyLimitAct) MerchantApplyLimitPresenter2.this.getV()).disDialog();
                        try {
                            ResponseDatagram result = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String json_result = JsonUtils2.toJsonNonNull(result.getData());
                            // A parse failure or an exception in onMerchantsLoaded skips nextPage
                            // and shows only a toast, so the page counter held by the view stays
                            // unchanged.
                            MerchantFatherBean merchantBean = JsonUtils2.fromJson2(json_result, MerchantFatherBean.class);
                            ((MerListApplyLimitAct) MerchantApplyLimitPresenter2.this.getV()).onMerchantsLoaded(merchantBean);
                            ((MerListApplyLimitAct) MerchantApplyLimitPresenter2.this.getV()).nextPage();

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
