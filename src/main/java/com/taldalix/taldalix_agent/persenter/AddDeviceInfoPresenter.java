/*
 * Looks up pre-registered merchant details for one merchant id on behalf of the stored agent, and
 * hands the decoded result to the add-device screen. loadPreMerInfo builds the request map, shows
 * the loading dialog, posts the request and subscribes. The subscriber always closes the dialog
 * first. It then either reports the network error or decrypts the reply, turns its data into an
 * AddDeviceBean and passes it to fillFromBean. The attached view must be an AddDeviceInfoAct,
 * because every getV() result is cast to it.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.AddDeviceInfoAct;
import com.taldalix.taldalix_agent.model.AddDeviceBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class AddDeviceInfoPresenter extends XPresent {
    public void loadPreMerInfo(String s) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("merId", s);

        ((AddDeviceInfoAct) getV()).showDialog();
        // The chain applies the framework's API transformer, then its scheduler, then the
        // activity's lifecycle binding, so the callbacks are tied to the screen's lifetime.
        Api.getApiService().post("merchant/getPreMerInfo", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((AddDeviceInfoAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((AddDeviceInfoAct) getV()).disDialog();
                        ((AddDeviceInfoAct) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handlePreMerInfo((ResponseDatagram)o);
                    }

                    public void handlePreMerInfo(ResponseDatagram o) {
                        ((AddDeviceInfoAct) getV()).disDialog();
                        try{
                            // The reply is decrypted with the shared common key. A failure here or
                            // in parsing jumps to the catch, which toasts the exception message
                            // after the dialog is already gone.
                            ResponseDatagram dg = o.decryptHexDes(HttpNetParams.commonKey());
                            // The decrypted data object is written back to JSON text and then
                            // parsed into the typed bean.
                            String json = JsonUtils2.toJsonNonNull(dg.getData());
                            LogUtils.json(json);
                            AddDeviceBean bean = JsonUtils2.fromJson2(json, AddDeviceBean.class);
                            ((AddDeviceInfoAct) getV()).fillFromBean(bean);
                        }catch (Exception ex){
                            ToastUtils.showShort(ex.getMessage());
                        }
                    }
                });
    }
}
