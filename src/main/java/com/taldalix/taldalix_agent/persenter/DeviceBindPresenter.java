/*
 * Submits a merchant's selected devices to the "merchant/seveMerDevice" endpoint from a
 * ServiceProAct screen. The request always carries the device numbers and the merchant id. When an
 * AddDeviceBean is given, it also carries contact, address, region and coordinate fields, and it
 * carries the user's auth code when one exists. The reply holds a success flag: true opens the
 * submit result screen, and false shows the server's message in a dialog. The attached view must
 * be a ServiceProAct, because getV is cast to it.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.activity.home.ServiceProAct;
import com.taldalix.taldalix_agent.model.AddDeviceBean;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceBindPresenter extends XPresent {
    /**
     * The raw list is cast to SelDeviceBean elements, so any other element type throws
     * ClassCastException here, before any request is sent. An empty list sends an empty
     * deviceNoList.
     */
    public void saveMerchantDevices(List mSelDeviceList, String merchantId, AddDeviceBean addDeviceBean) {
        List<String> deviceList = new ArrayList<>();
        for (SelDeviceBean item : (List<SelDeviceBean>) mSelDeviceList) {
            deviceList.add(item.getDeviceNo());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("deviceNoList", deviceList);
        params.put("merchantId", merchantId);
        // With a null addDeviceBean, only the device numbers, the merchant id and an optional
        // authCode are sent. Even agentId is then left out.
        if (addDeviceBean != null) {
            params.put("agentId", SPUtils.getInstance().getString("agent_id_key"));
            params.put("merId", addDeviceBean.getMerId());
            params.put("contactName", addDeviceBean.getContactName());
            params.put("contactTel", addDeviceBean.getContactTel());
            // contactAddr is the region text joined directly to the detail address with no
            // separator. For example, "AB" and "12" give "AB12". A null part appears as the text
            // "null", because of Java string concatenation.
            params.put("contactAddr", addDeviceBean.getProvinceCityDistrict() + addDeviceBean.getDetailAddr());
            params.put("deviceNo", addDeviceBean.getDeviceNo());
            params.put("deviceName", addDeviceBean.getDeviceName());
            params.put("provinceId", addDeviceBean.getProvinceId());
            params.put("provinceName", addDeviceBean.getProvinceName());
            params.put("cityId", addDeviceBean.getCityId());
            params.put("cityName", addDeviceBean.getCityName());
            params.put("districtId", addDeviceBean.getDistrictId());
            params.put("districtName", addDeviceBean.getDistrictName());
            // Appending "" sends the coordinates as strings, whatever their numeric type.
            params.put("deviceLongitude", addDeviceBean.getDeviceLongitude() + "");
            params.put("deviceLatitude", addDeviceBean.getDeviceLatitude() + "");
        }
        // authCode is included only when it is non-null. UserSession.getUser() must return a user,
        // or this line throws before any dialog opens.
        if (UserSession.getUser().getAuthCode() != null) {
            params.put("authCode", UserSession.getUser().getAuthCode());
        }
        ((ServiceProAct) getV()).showWaitDialog("入网中请稍等");
        Api.getApiService().post("merchant/seveMerDevice", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ServiceProAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((ServiceProAct) DeviceBindPresenter.this.getV()).disDialog();
                        ((ServiceProAct) DeviceBindPresenter.this.getV()).showError(error);
                    }

                    // Closes the wait dialog, decrypts the reply and reads it as a map. This map
                    // must contain a boolean "success".
                    public void handleResponse(ResponseDatagram datagram) {
                        ((ServiceProAct) DeviceBindPresenter.this.getV()).disDialog();
                        try {
                            String data = JsonUtils2.toJsonString(datagram.decryptHexDes(HttpNetParams.commonKey()).getData());
                            Map<String, Object> map = JsonUtils2.toMap(data);
                            // Unboxing a missing or non-boolean "success" throws. The empty catch
                            // block then hides it, so after the dialog closes neither the result
                            // screen nor a message appears.
                            boolean isSuccess = (boolean) map.get("success");
                            if (isSuccess) {
                                ((ServiceProAct) DeviceBindPresenter.this.getV()).openSubmitResult();
                            } else {
                                ((ServiceProAct) DeviceBindPresenter.this.getV()).showDialog((String) map.get("message"));
                            }
                        } catch (Exception e) {
                        }
                    }

                });
    }
}
