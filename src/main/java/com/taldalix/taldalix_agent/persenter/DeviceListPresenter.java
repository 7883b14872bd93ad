/*
 * Loads one page of devices for DeviceListAct from device/list. The request is scoped to the agent
 * id from shared preferences and can be narrowed by device type, type, merchant id and device
 * number. Pages hold ten rows. The decrypted data is turned back into JSON text and two fields are
 * read from it. rowList becomes a list of SelDeviceBean and totalList becomes an Integer, and both
 * go to showDevices before nextPage advances the screen's page.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.mine.DeviceListAct;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.List;

public class DeviceListPresenter extends XPresent {

    public void loadDeviceList(Integer currentPage, Integer deviceType, Integer type, String merchantId, String deviceNo) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");   // 商户的代理ID
        HashMap<String, Object> commonParams = new HashMap<>();
        commonParams.put("agentId", agentId);  // 直接调取SharePreference里的值
        // -1 skips the device-type filter. Any other value is sent as a string, so 3 becomes "3".
        // By contrast, type below is sent as the Integer itself.
        if (deviceType != -1) {
            commonParams.put("deviceType", String.valueOf(deviceType));  // -1 表示不按设备类型筛选
        }
        // type is left out only when it is null, so 0 and -1 are both sent as given.
        if (type != null) {
            commonParams.put("type", type);
        }
        if (!TextUtils.isEmpty(merchantId)) {
            commonParams.put("merchantId", merchantId);    // 商户ID(选填)
        }
        if (!TextUtils.isEmpty(deviceNo)) {
            commonParams.put("deviceNo", deviceNo);       // 设备號(选填)
        }
        // pageNo goes out exactly as passed in. The screen's counter moves only through the
        // nextPage call after a successful load.
        commonParams.put("pageNo", currentPage);
        commonParams.put("pageSize", 10);
        ((DeviceListAct) getV()).showDialog();
        Api.getApiService()
                .post("device/list", HttpNetParams.commonAndTokenParams(commonParams))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((DeviceListAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {   // 当失败的时候显示
                        ((DeviceListAct) getV()).disDialog();
                        ((DeviceListAct) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object response) {  // 当成功的时候显示数据
                        handleResponse((ResponseDatagram) response);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((DeviceListAct) getV()).disDialog();
                        try {
                            String data = JsonUtils2.toJson(responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData());
                            // Both fields are read from the same decrypted JSON text. rowList
                            // carries this page's rows and totalList carries the count passed to
                            // showDevices.
                            String list = JsonUtils2.getJsonField(data, "rowList");   // 解析 JSON 中 rowList 字段
                            String total = JsonUtils2.getJsonField(data, "totalList");  // 解析 JSON 中 totalList 字段
                            // Integer.valueOf below throws NumberFormatException if totalList is
                            // not a plain integer string. That error lands in the catch, which
                            // toasts it, and neither showDevices nor nextPage runs.
                            List<SelDeviceBean> rowList = JsonUtils2.parseJsonArrayStrict(list, SelDeviceBean.class);
                            ((DeviceListAct) getV()).showDevices(rowList, Integer.valueOf(total));
                            ((DeviceListAct) getV()).nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }
}
