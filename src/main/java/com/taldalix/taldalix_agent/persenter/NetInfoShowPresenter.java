/*
 * Loads one merchant's network information record by merchantId for NetInfoShowAct. A parameter
 * map is posted with the common and token parameters while the loading dialog is shown. The stream
 * passes through the shared transformer, scheduler and lifecycle binding. The decrypted data is
 * converted to a NetInfoShowBean and passed to showNetInfoShow. Failures close the dialog and go
 * to showError.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.NetInfoShowAct;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class NetInfoShowPresenter extends XPresent<NetInfoShowAct> {

    public void findMerchantInfo(String merchantId) {

        Map<String, Object> params = new HashMap<>();

        // merchantId is the only request parameter; it is sent as given, including null.
        params.put("merchantId", merchantId);
        // The dialog is closed by both onFail and handleResponse.
        getV().showDialog();
        Api.getApiService()
                .post("merchant/findOneMerchantInfo", HttpNetParams.commonAndTokenParams(params))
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
                            // getData is untyped, so it is serialised to JSON and parsed again
                            // into the bean.
                            Object decData = responseData.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String json = JsonUtils2.toJsonNonNull(decData);
                            NetInfoShowBean bean = JsonUtils2.fromJson2(json,NetInfoShowBean.class);
                            getV().showNetInfoShow(bean);
                        } catch (Exception ex) {
                            // Decryption, parsing or display errors appear only as a short toast
                            // of the exception message.
                            ToastUtils.showShort(ex.getMessage());
                        }
                    }
                });

    }

}
