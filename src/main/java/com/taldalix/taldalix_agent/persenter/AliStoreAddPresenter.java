/*
 * Submits one shop record for a merchant to merchant/saveMerchantAliShop for the AliStoreAddAct
 * screen, then reports the outcome back to that screen. The single method builds a parameter map
 * and shows the screen's loading dialog. It then posts the map, wrapped with the common and token
 * parameters, through the API transformer, the scheduler and the screen's lifecycle binding. Every
 * outcome path closes the dialog first. A successful reply opens the apply-result view, a declined
 * one toasts the server's message, and a network failure goes to showError.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.AliStoreAddAct;
import com.taldalix.taldalix_agent.model.SuccessBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class AliStoreAddPresenter extends XPresent {

    /**
     * @param provinceCode 省Code
     * @param provinceName 省名称
     * @param cityCode     市Code
     * @param cityName     市名称
     * @param districtCode 区Code
     * @param districtName 区名称
     * @param shopName     门店名称
     */
    public void saveAliShop(String merchantId,
                            String provinceCode,
                            String provinceName,
                            String cityCode,
                            String cityName,
                            String districtCode,
                            String districtName,
                            String aliLoginAccount,
                            Long shopId,
                            String shopName) {
        HashMap<String, Object> commonParams = new HashMap<>();
        commonParams.put("merchantId", merchantId);
        // The province values are sent under the keys proviceCode and proviceName exactly as
        // written here, so renaming these keys changes what the request carries.
        commonParams.put("proviceCode", provinceCode);
        commonParams.put("proviceName", provinceName);
        commonParams.put("cityCode", cityCode);
        commonParams.put("cityName", cityName);
        commonParams.put("districtCode", districtCode);
        commonParams.put("districtName", districtName);
        commonParams.put("aliLoginAccount", aliLoginAccount);
        // shopId is optional. When it is null the key is left out entirely; otherwise the Long is
        // sent as a decimal string, so 42 becomes "42".
        if (shopId != null) {
            commonParams.put("shopId", shopId + "");
        }
        commonParams.put("shopName", shopName);

        ((AliStoreAddAct) getV()).showDialog();
        // The dialog is opened before the post so that both onFail and handleResponse, which each
        // call disDialog, have a dialog to close.
        Api.getApiService()
                .post("merchant/saveMerchantAliShop", HttpNetParams.commonAndTokenParams(commonParams))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((AliStoreAddAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {   // 当失败的时候显示
                        ((AliStoreAddAct) getV()).disDialog();
                        ((AliStoreAddAct) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object response) {  // 当成功的时候显示数据
                        // The cast expects the transformer to deliver a ResponseDatagram. Any
                        // other type throws ClassCastException here, outside the try block in
                        // handleResponse.
                        handleResponse((ResponseDatagram) response);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((AliStoreAddAct) getV()).disDialog();
                        try {
                            // The payload is decrypted with the common key, and its data object is
                            // turned back into JSON text so it can be parsed into SuccessBean.
                            String data = JsonUtils2.toJson(responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData());
                            SuccessBean success = JsonUtils2.fromJson2(data, SuccessBean.class);
                            // A reply that parses but reports failure stays on this screen and
                            // shows only the server's message.
                            if (success.isSuccess()) {
                                ((AliStoreAddAct) getV()).openApplyResult();
                            } else {
                                ToastUtils.showShort(success.getMessage());
                            }
                        } catch (Exception e) {
                            // Any decryption or parsing error ends here as a short toast of the
                            // exception message, and openApplyResult is not called.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }
}
