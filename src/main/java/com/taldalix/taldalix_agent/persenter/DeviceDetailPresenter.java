/*
 * Backs the device detail screen: it fetches a device's auth code from the platform and fills in
 * the device type, icon and code button. fetchAuthCode posts the stored agent id with the device
 * number, decrypts the reply and hides the dialog in both callbacks. showDeviceType runs locally
 * and writes straight into the activity's public widgets, so those must already exist when it is
 * called.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;
import android.view.View;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.mine.DeviceDetailAct;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.DeviceTypeBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class DeviceDetailPresenter extends XPresent<DeviceDetailAct> {

    /**
     * Asks for the auth code of deviceNo for the stored agent; showActiveCode gets the code only
     * when the reply's "success" is true.
     */
    public void fetchAuthCode(String deviceNo) {
        SPUtils sp = SPUtils.getInstance();
        String agentId = sp.getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("deviceNo", deviceNo);
        getV().showDialog();
        Api.getApiService().post("device/getAuthCode", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram o) {
                        getV().disDialog();
                        try {
                            ResponseDatagram data = o.decryptHexDes(HttpNetParams.commonKey());
                            String str = JsonUtils2.toJsonNonNull(data.getData());
                            // The decrypted JSON is logged under the tag "device" before it is
                            // parsed.
                            LogUtils.json("device", str);
                            Map map = JsonUtils2.parseMap(str);
                            if ((boolean) map.get("success")) {
                                // String.valueOf accepts whatever type the parsed map holds for
                                // "authCode", so a non-string value still reaches the view as
                                // text.
                                String retAuthCode = String.valueOf(map.get("authCode"));
                                getV().showActiveCode(retAuthCode);
                            } else if (!TextUtils.isEmpty((String) map.get("message"))) {
                                ToastUtils.showShort((String) map.get("message"));
                            }

                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }


    public void showDeviceType(final int deviceType, String deviceNo) {
        // For example, deviceType 4 shows the code button and deviceType 7 hides it; the icon and
        // name always come from the bean built for that type and number.
        DeviceTypeBean typeBean = BusinessConstants.createDeviceType(deviceType, deviceNo);
        // Device types 3, 5, 7 and 8 have no code button
        if (deviceType != 3 && deviceType != 5 && deviceType != 7 && deviceType != 8) {
            getV().getCodeButton.setVisibility(View.VISIBLE);
        } else {
            getV().getCodeButton.setVisibility(View.GONE);
        }
        getV().deviceIcon.setImageResource(typeBean.getBigIc());
        getV().deviceTypeView.setText(typeBean.getDeviceTypeName());
    }
}
