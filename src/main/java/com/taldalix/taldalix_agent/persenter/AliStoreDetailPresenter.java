/*
 * Fetches store data for the AliStoreDetailAct screen and returns the results to that view. Both
 * requests take the same path. Each builds a parameter map, shows the view's loading dialog and
 * posts with the common and token parameters. The stream then passes through the API transformer,
 * the scheduler and the view's lifecycle binding. On arrival the subscriber closes the dialog,
 * decrypts the datagram with the common key, converts the untyped data to a bean through JSON and
 * calls one view method. The presenter keeps no state between calls.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.AliStoreDetailAct;
import com.taldalix.taldalix_agent.model.AliStoreBean;
import com.taldalix.taldalix_agent.model.SuccessBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class AliStoreDetailPresenter extends XPresent<AliStoreDetailAct> {

    public void getAliShopAuth(String merchantId) {
         Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        // Both onFail and handleResponse close this dialog, so it is dismissed whether the request
        // succeeds or fails.
        getV().showDialog();
        // The stream is first passed through the API transformer, then the scheduler, then
        // bindToLifecycle, which ties delivery to the view's lifecycle.
        Api.getApiService()
                .post("merchant/getAliShopAuth", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram responseData) {
                        getV().disDialog();
                        try {
                            // getData returns an untyped Object. Serialising it to JSON, which
                            // skips null fields, and parsing it back turns it into an
                            // AliStoreBean.
                            Object decData = responseData.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String json = JsonUtils2.toJsonNonNull(decData);
                            AliStoreBean bean = JsonUtils2.fromJson2(json, AliStoreBean.class);
                            getV().showStoreInfo(bean);
                        } catch (Exception ex) {
                            // Any decryption, parsing or view exception is shown only as a short
                            // toast of its message.
                            ToastUtils.showShort(ex.getMessage());
                        }
                    }
                });
    }

    public void queryMerAuthUrl(String shopId){
        Map<String, Object> params = new HashMap<>();
        // This request sends a shopId, while getAliShopAuth sends a merchantId.
        params.put("shopId", shopId);
        getV().showDialog();
        Api.getApiService()
                .post("merchant/queryMerAuthUrl", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram responseData) {
                        getV().disDialog();
                        try {
                            Object decData = responseData.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String json = JsonUtils2.toJsonNonNull(decData);
                            // Only the success flag and message are taken from the bean.
                            SuccessBean bean = JsonUtils2.fromJson2(json,SuccessBean.class);
                            if(bean.isSuccess()){
                                // The url is read from the raw JSON string, not from SuccessBean.
                                String url = JsonUtils2.getJsonField(json,"url");
                                // A missing or empty url produces a toast instead of a QR code, so
                                // showQrCode always receives a non-empty string.
                                if(!TextUtils.isEmpty(url))
                                    getV().showQrCode(url);
                                else
                                    ToastUtils.showShort("获取失败，暂无授权二维码");

                            }else
                                ToastUtils.showShort(bean.getMessage());
                        } catch (Exception ex) {
                        }
                    }
                });
    }

}
