/*
 * Backs the ActDeviceDetail screen with two independent actions. fetchDeviceAuthCode asks
 * device/getDeviceAuthCode for the code of one serial number under the stored agent id and passes
 * it to showActiveCode. refreshDeviceType redraws the type icon, the type name and the get-code
 * button for a given device type. It writes directly to the view's getCodeButton, deviceIcon and
 * deviceTypeView fields, so it must run after those views exist.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.view.View;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.DeviceTypeBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.v2.activity.device.ActDeviceDetail;

import java.util.HashMap;
import java.util.Map;

public class DeviceDetailPresenter extends XPresent<ActDeviceDetail> {


    public void fetchDeviceAuthCode(String sn) {
        // The agent id is read from SPUtils under agent_id_key and sent with the serial number.
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("sn", sn);
        getV().showDialog();
        Api.getApiServiceV2().postV2("device/getDeviceAuthCode",
                HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void handleResponse(ResponseDatagramV2 responseDatagram) {
                        getV().disDialog();
                        try {
                            // String.valueOf turns a null data field into the text "null" rather
                            // than throwing, so the view may receive that text as the code.
                            String authCode = String.valueOf(responseDatagram.getData());
                            getV().showActiveCode(authCode);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagramV2) {
                        handleResponse(responseDatagramV2);
                    }
                });
    }

    public void refreshDeviceType(int deviceType, String blueName) {
        // The bean built from deviceType and blueName supplies both the large icon resource and
        // the display name set below.
        DeviceTypeBean deviceTypeBean = BusinessConstants.createDeviceType(deviceType, blueName);
        // device types 3, 5, 7 and 8 hide the get-code button
        if (deviceType == 3
                || deviceType == 5
                || deviceType == 7
                || deviceType == 8){
            // GONE removes the button from layout, and the else branch restores it, because this
            // method may run again with another type.
            getV().getCodeButton.setVisibility(View.GONE);
        }else {
            getV().getCodeButton.setVisibility(View.VISIBLE);
        }
        getV().deviceIcon
                .setImageResource(deviceTypeBean.getBigIc());

        getV().deviceTypeView.setText(deviceTypeBean.getDeviceTypeName());
    }
}
