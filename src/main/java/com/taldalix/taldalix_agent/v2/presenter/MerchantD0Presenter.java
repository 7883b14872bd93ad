/*
 * Submits a merchant's D0 application and fetches the merchant's rates through the V2 API, driving
 * an ActMerchantApplyD0 screen. Both requests follow the same order: build a parameter map, show
 * the view's dialog, post with common and token params, and compose the API transformer, the
 * scheduler and the view's lifecycle binding. On success or failure each callback dismisses the
 * dialog before handing the result to the view. Every view call casts getV() to
 * ActMerchantApplyD0, so the attached view must be that activity.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.ValueRateBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ApplyD0RateEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerchantApplyD0;

import java.util.HashMap;
import java.util.Map;

/**
 * 商家的D0申请presenter
 */

public class MerchantD0Presenter extends XPresent {


    /**
     * 商家申请D0
     */
    public void openD0(String merchantId, String rate) {
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        params.put("valueRate", new ValueRateBean(1, rate, "D0"));
        ((ActMerchantApplyD0) getV()).showDialog();
        // The dialog is shown before the request is built. Each callback dismisses it first, so it
        // closes on success and on failure alike.
        Api.getApiServiceV2().postV2("merchant/openD0", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActMerchantApplyD0) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    public void handleResponse(ResponseDatagramV2 responseDatagram) {
                        ((ActMerchantApplyD0) MerchantD0Presenter.this.getV()).disDialog();
                        // An exception thrown inside onApplySucceeded is caught and its message
                        // shown as a short toast, so an error in the view's success handling does
                        // not escape the subscriber.
                        try {
                            ((ActMerchantApplyD0) MerchantD0Presenter.this.getV()).onApplySucceeded();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // handleResponse is not an override. onNext casts each item and forwards
                        // it there, so any emitted item that is not a ResponseDatagramV2 throws
                        // ClassCastException.
                        handleResponse((ResponseDatagramV2) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((ActMerchantApplyD0) MerchantD0Presenter.this.getV()).disDialog();
                        ((ActMerchantApplyD0) MerchantD0Presenter.this.getV()).showError(error);
                    }
                });
    }

    public void getMerchantRate(String merchantId, Integer applyId) {
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        // applyId is optional. When it is null the key is left out of the map entirely, rather
        // than sent with a null value.
        if (applyId != null)
            params.put("applyId", applyId);
        ((ActMerchantApplyD0) getV()).showDialog();
        Api.getApiServiceV2().postV2("merchant/getMerchantRate", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActMerchantApplyD0) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    public void handleResponse(ResponseDatagramV2 responseDatagram) {
                        ((ActMerchantApplyD0) MerchantD0Presenter.this.getV()).disDialog();
                        // The untyped data payload is turned back into JSON and then parsed as
                        // ApplyD0RateEntity, which converts whatever structure getData returned
                        // into the typed entity.
                        ApplyD0RateEntity rateEntity = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(responseDatagram.getData()), ApplyD0RateEntity.class);
                        ((ActMerchantApplyD0) MerchantD0Presenter.this.getV()).showRates(rateEntity);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((ActMerchantApplyD0) MerchantD0Presenter.this.getV()).disDialog();
                        ((ActMerchantApplyD0) MerchantD0Presenter.this.getV()).showError(error);
                    }
                });
    }
}
