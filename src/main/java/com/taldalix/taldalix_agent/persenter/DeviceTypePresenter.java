/*
 * Fetches device totals for DevicesTypeActivity from device/totalList. The request sends the agent
 * id from shared preferences and the given type, and adds the merchant and pay-channel filters
 * only when they are non-empty. This method opens no dialog, yet both outcome paths call
 * disDialog, so a dialog the caller shows before calling is closed by the reply. The decrypted
 * data is converted with toString and parsed directly as a JSON array of IssueBean for showIssues.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.DevicesTypeActivity;
import com.taldalix.taldalix_agent.model.IssueBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.List;

public class DeviceTypePresenter extends XPresent {

    /**
     * 查询设备汇总列表
     */
    public void loadDeviceTotals(int type, String merchantId, String payChannel) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> commonParams = new HashMap<>();
        commonParams.put("agentId", agentId);
        // type is always sent. merchantId and payChannel are dropped when they are null or empty.
        commonParams.put("type", type);
        if (!TextUtils.isEmpty(merchantId)) {
            commonParams.put("merchantId", merchantId);
        }
        if (!TextUtils.isEmpty(payChannel)) {
            commonParams.put("payChannel", payChannel);
        }
        Api.getApiService()
                .post("device/totalList", HttpNetParams.commonAndTokenParams(commonParams))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((DevicesTypeActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {   // 当失败的时候显示
                        ((DevicesTypeActivity) getV()).disDialog();
                        ((DevicesTypeActivity) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object response) {  // 当成功的时候显示数据
                        handleResponse((ResponseDatagram) response);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((DevicesTypeActivity) getV()).disDialog();
                        try {
                            // Here the data object is turned into text with toString rather than
                            // JsonUtils2.toJson, and the result is parsed directly as the array.
                            // An exception from either step lands in the catch and is toasted.
                            String data = responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData().toString();
                            List<IssueBean> rowList = JsonUtils2.parseJsonArrayStrict(data, IssueBean.class);
                            ((DevicesTypeActivity) getV()).showIssues(rowList);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }
}
