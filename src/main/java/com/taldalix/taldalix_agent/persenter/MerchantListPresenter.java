/*
 * Requests pages of an agent's merchants for MerListWxAct, optionally filtered by name.
 * queryMerchantList sends the stored agent id, a fixed page size of 10 and fixed status flags,
 * then shows a loading dialog and posts. onMerchantListResponse closes the dialog, decrypts and
 * parses the data into a MerchantFatherBean, shows it, and only then asks the view to advance its
 * page.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.MerListWxAct;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

// 商户列表Presenter实现
public class MerchantListPresenter extends BasePresenter {
    

    public void queryMerchantList(int page, String queryContent) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> map = new HashMap<>();
        map.put("agentId",agentId);
        map.put("pageNo", page);
        map.put("pageSize", 10);
        // reportStatus is sent as the String "2", while the other flags and paging values are
        // integers. Keep their types unchanged when editing.
        map.put("reportStatus","2");
        map.put("auditFlag", 1);
        
        // A null or empty query adds no merchantName key, so the request carries no name filter.
        if (!TextUtils.isEmpty(queryContent)){
            map.put("merchantName", queryContent);
        }

        ((MerListWxAct)getView()).showDialog();
        Api.getApiService()
                .post("merchant/list", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerListWxAct)getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        onMerchantListResponse((ResponseDatagram) t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MerListWxAct)getView()).disDialog();
                        ((MerListWxAct)getView()).showError(error);
                    }
                });
    }

    private void onMerchantListResponse(ResponseDatagram datagram) {
        ((MerListWxAct)getView()).disDialog();
        try {
            datagram = datagram.decryptHexDes(HttpNetParams.commonKey());
            String json = JsonUtils2.toJsonNonNull(datagram.getData());
            MerchantFatherBean bean = JsonUtils2.fromJson2(json,MerchantFatherBean.class);
            ((MerListWxAct)getView()).showMerchantList(bean);
            ((MerListWxAct)getView()).nextPage();
        } catch (Exception e) {
            ToastUtils.showShort(e.getMessage());
        }
    }




}
