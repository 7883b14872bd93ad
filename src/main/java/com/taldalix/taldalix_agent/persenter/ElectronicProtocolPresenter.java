/*
 * Asks the server for the electronic protocol status and tells a BusinessInfoFragment whether to
 * hide its not-check box. Unlike the other presenters here, it uses the V2 API service, the V2
 * parameter builder and ResponseDatagramV2.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.taldalix.taldalix_agent.fragment.BusinessInfoFragment;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class ElectronicProtocolPresenter extends BasePresenter<BusinessInfoFragment> {

    public void checkProtocolStatus() {
        getView().showDialog();

        // The map stays empty, so the request carries only what commonAndTokenParamsV2 builds from
        // it.
        HashMap<String, Object> params = new HashMap<>();
        Api.getApiServiceV2().postV2("merchant/getElectronicProtocolStatus ", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().disDialog();
                        getView().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 ResponseDatagram) {
                        handleResponse(ResponseDatagram);
                    }

                    protected void handleResponse(ResponseDatagramV2 resp) {
                        // The dialog closes before the try, so a parse failure cannot leave it
                        // open.
                        getView().disDialog();

                        try {
                            // this response is read without decryption
                            String status = JsonUtils2.toJsonNonNull(resp.getData());
                            // Only a serialised value equal to "0" passes false and keeps the box.
                            // Any other value, for example "1", passes true and hides it.
                            getView().hideNotCheckBox(!TextUtils.equals(status, "0"));
                        } catch (Exception e) {
                            // Failures are only printed to the stack trace. The user sees no toast
                            // and the box keeps its previous state.
                            e.printStackTrace();
                        }
                    }
                });
    }

}
