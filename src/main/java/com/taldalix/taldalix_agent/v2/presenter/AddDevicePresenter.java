/*
 * Fetches data for the add-device screen from two server endpoints and hands the parsed results to
 * the ActAddDeviceInfo view. Each method reads the agent ID from SharedPreferences, builds a
 * parameter map, shows the view's dialog, posts through the V2 API with the common and token
 * parameters, and binds the request to the view's lifecycle. Every callback path dismisses the
 * dialog first. The two methods differ in how they report failures.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.AddDeviceBean;
import com.taldalix.taldalix_agent.model.AllowdBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.device.ActAddDeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class AddDevicePresenter extends XPresent {

    /**
     * 获取进件规则
     *
     * @param merId 项目编号
     */
    public void loadApplymentsRule(String merId) {
        // The agent ID is read from SharedPreferences under "agent_id_key" and sent exactly as
        // stored.
        final String agentId = SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        // merId is sent as projectNo here, whereas loadPreMerchantInfo sends its argument as
        // merchantId.
        params.put("projectNo", merId);
        ((ActAddDeviceInfo) getV()).showDialog();
        // getV() is cast to ActAddDeviceInfo, so this presenter works only when attached to that
        // activity; any other view type throws ClassCastException.
        Api.getApiServiceV2()
                .postV2("agent/getApplymentsRule", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(((ActAddDeviceInfo) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        ((ActAddDeviceInfo) AddDevicePresenter.this.getV()).disDialog();
                        try {
                            // The untyped data field is serialized back to JSON and parsed again,
                            // which turns it into an AllowdBean.
                            String json = JsonUtils2.toJson(responseDatagram.getData());
                            AllowdBean datagramR = JsonUtils2.fromJson(json, AllowdBean.class);
                            ((ActAddDeviceInfo) AddDevicePresenter.this.getV()).setAllowdBean(datagramR);
                        } catch (Exception e1) {
                            // A parse failure is only logged: setAllowdBean is not called and the
                            // user sees no message.
                            e1.printStackTrace();
                        }
                    }

                    // A network failure only dismisses the dialog. Unlike loadPreMerchantInfo, no
                    // error is shown.
                    @Override
                    protected void onFail(NetError error) {
                        ((ActAddDeviceInfo) AddDevicePresenter.this.getV()).disDialog();
                    }

                });
    }

    /**
     * 获取新增设备信息
     *
     * @param merId 商户id
     */
    public void loadPreMerchantInfo(String merId) {
        final String agentId = SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("merchantId", merId);
        ((ActAddDeviceInfo) getV()).showDialog();
        Api.getApiServiceV2()
                .postV2("merchant/getPreMerInfo", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(((ActAddDeviceInfo) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        ((ActAddDeviceInfo) AddDevicePresenter.this.getV()).disDialog();
                        try {
                            String json = JsonUtils2.toJson(responseDatagram.getData());
                            // This is the same re-parse step, here into an AddDeviceBean for
                            // fillForm.
                            AddDeviceBean datagramR = JsonUtils2.fromJson(json, AddDeviceBean.class);
                            ((ActAddDeviceInfo) AddDevicePresenter.this.getV()).fillForm(datagramR);
                        } catch (Exception e1) {
                            // Unlike loadApplymentsRule, a parse failure reaches the user as a
                            // short toast with the exception message, and the form stays unfilled.
                            ToastUtils.showShort(e1.getMessage());
                        }
                    }

                    // A network failure dismisses the dialog and passes the NetError to the view's
                    // showError.
                    @Override
                    protected void onFail(NetError error) {
                        ((ActAddDeviceInfo) AddDevicePresenter.this.getV()).disDialog();
                        ((ActAddDeviceInfo) AddDevicePresenter.this.getV()).showError(error);
                    }

                });
    }
}
