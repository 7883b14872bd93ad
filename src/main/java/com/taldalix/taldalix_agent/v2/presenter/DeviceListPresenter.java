/*
 * Fetches one page of the signed-in agent's devices, with optional type, status, merchant and
 * device-number filters. loadDevicePage builds the request, shows the loading dialog and posts it.
 * A reply goes to handleDevicePage, which closes the dialog, hands the rows and total to the view
 * and then calls nextPage. A network failure closes the dialog and shows the error instead. Every
 * callback casts the view to ActDeviceList, so the attached view must be one.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.device.ActDeviceList;

import java.util.HashMap;

public class DeviceListPresenter extends XPresent {

    public void loadDevicePage(Integer tabIndex, Integer deviceTypes, Integer statusType,
                               String merchantId, String deviceNo) {
        // The agent id comes from SPUtils preferences and is sent as read, with no check for an
        // empty value.
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        // A deviceTypes value of -1 means no type filter, so the key is left out. Any other value
        // is sent as a string, e.g. 3 becomes "3".
        if (deviceTypes != -1) {
            params.put("deviceType", String.valueOf(deviceTypes));
        }
        // A null statusType leaves out the condition key. Unlike deviceTypes, a present value is
        // sent as the Integer itself rather than as a string.
        if (statusType != null) {
            params.put("condition", statusType);
        }

        // Null or empty merchantId and deviceNo are left out, so the server gets no filter rather
        // than a blank one.
        if (!TextUtils.isEmpty(merchantId)) {
            params.put("merchantId", merchantId);

        }
        if (!TextUtils.isEmpty(deviceNo)) {
            params.put("deviceNo", deviceNo);

        }
        // tabIndex is passed through as the page index, and each request asks for at most 10 rows.
        params.put("pageIndex", tabIndex);
        int pageSize = 10;
        params.put("pageSize", pageSize);
        ((ActDeviceList) getV()).showDialog();
        // The chain unwraps the API reply, switches threads and binds to the activity lifecycle,
        // so the callbacks stop once the bound lifecycle event has passed.
        Api
                .getApiServiceV2()
                .postV2("device/getPageData", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActDeviceList) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        handleDevicePage((ResponseDatagramV2) data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((ActDeviceList) DeviceListPresenter.this.getV()).disDialog();
                        ((ActDeviceList) DeviceListPresenter.this.getV()).showError(error);
                    }

                });
    }

    private void handleDevicePage(ResponseDatagramV2 response) {
        ((ActDeviceList) getV()).disDialog();
        try {
            ListPageBeanV2 bean;
            // The response data is serialized back to JSON and parsed as a page of SelDeviceBean,
            // which supplies both the rows and the total count.
            bean = JsonUtils2.fromJsonPage(JsonUtils2.toJson(response.getData()),
                    SelDeviceBean.class);
            ((ActDeviceList) getV()).showDevices(bean.getRows(), bean.getTotal());
            ((ActDeviceList) getV()).nextPage();
        } catch (Exception e) {
            // On a parse error the dialog is already closed, but nextPage is never called, so
            // the page index is left as is.
            e.printStackTrace();
        }
    }

}
