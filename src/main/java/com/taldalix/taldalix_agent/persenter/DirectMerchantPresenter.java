/*
 * Loads a paged list of merchants for a time range into DirectMerchantAct. The presenter keeps its
 * own page counter, pageIndex, which is sent as pageNo and advanced only after a page has been
 * parsed and shown. A failed or unparseable response leaves the counter where it was, so the next
 * call asks for the same page again. Every view call casts getV() to DirectMerchantAct.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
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

public class DirectMerchantPresenter extends XPresent {

    /**
     * Starts at 1 and is only ever incremented here. Nothing in this class resets it, so whoever
     * reloads from the first page must set it back to 1.
     */
    public int pageIndex = 1;

    public void loadMerchantList(String startTime, String endTime){
        HashMap<String,Object> map = new HashMap<>();
        // Both time bounds are put into the map as given, even when null or empty, unlike the
        // other presenters that skip empty values.
        map.put("beginTime",startTime);
        map.put("endTime",endTime);
        // Pages are fixed at 10 items.
        map.put("pageSize",10);
        map.put("pageNo",pageIndex);
        ((DirectMerchantAct) getV()).showDialog();
        Api.getApiService()
                .post("merchant/getMerchantList", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((DirectMerchantAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((DirectMerchantAct) DirectMerchantPresenter.this.getV()).disDialog();
                        try {
                            ResponseDatagram result = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String jso = JsonUtils2.toJsonNonNull(result.getData());
                            DirectMerchantBean directMerchantBean = JsonUtils2.fromJson2(jso, DirectMerchantBean.class);
                            ((DirectMerchantAct) DirectMerchantPresenter.this.getV()).showMerchants(directMerchantBean);
                            // The increment comes after showMerchants, so if the view call throws,
                            // the page is not advanced and the next load repeats it.
                            DirectMerchantPresenter.this.pageIndex++;
                        }catch (Exception e){
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((DirectMerchantAct) DirectMerchantPresenter.this.getV()).disDialog();
                        ((DirectMerchantAct) DirectMerchantPresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object data) {
                        handleResponse((ResponseDatagram) data);
                    }
                });
    }
}
