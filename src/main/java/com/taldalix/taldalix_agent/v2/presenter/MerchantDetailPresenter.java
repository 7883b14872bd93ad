/*
 * Fetches one merchant's details for ActMerDetail. A dialog is shown before posting the merchant
 * id to "merchant/getMerInfo" and is dismissed on both failure and success, so it cannot be left
 * open. On success the untyped response data is re-serialised to JSON and parsed into
 * MerDetailEntity, which is passed to showNetInfoShow. Failures are passed to showError, while
 * parse errors are only printed.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerDetail;

import java.util.HashMap;

public class MerchantDetailPresenter extends BasePresenter {


    public void loadMerDetail(String merId){
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("merchantId", merId);
        ((ActMerDetail) getView()).showDialog();
        // Transformer, scheduler and lifecycle binding are composed in that order, so the view
        // callbacks below run only while ActMerDetail is still bound.
        Api.getApiServiceV2()
                .postV2("merchant/getMerInfo", HttpNetParams.commonAndTokenParamsV2(paramMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActMerDetail) getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    // The dialog is dismissed before the error is shown, so the error is never
                    // hidden behind a spinner.
                    @Override
                    protected void onFail(NetError e) {
                        ((ActMerDetail) getView()).disDialog();
                        ((ActMerDetail) getView()).showError(e);
                    }

                    @Override
                    public void onNext(Object tResponseDatagram) {
                        // This endpoint is read through ResponseDatagram, not ResponseDatagramV2.
                        handleResponse((ResponseDatagram) tResponseDatagram);
                    }

                    public void handleResponse(ResponseDatagram response) {
                        ((ActMerDetail) getView()).disDialog();
                        try {
                            // getData() yields a generic object, so it is written out as JSON
                            // without null fields and read back as a typed MerDetailEntity; a
                            // shape mismatch throws here.
                            MerDetailEntity result = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(response.getData()), MerDetailEntity.class);
                            ((ActMerDetail) getView()).showNetInfoShow(result);
                        } catch (Exception e) {
                            // A parse failure is only printed: the dialog is already closed, but
                            // the view gets neither data nor an error.
                            e.printStackTrace();
                        }
                    }
                });
    }

    

}
