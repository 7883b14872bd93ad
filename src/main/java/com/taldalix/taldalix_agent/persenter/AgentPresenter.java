/*
 * Drives the agent screens: checking a real name against an ID number, loading an agent with its
 * rates or the parent agent's info, and saving or updating an agent. Each public method shows the
 * view's dialog, sends one request and hides the dialog in both onNext and onFail, so every path
 * closes it. Platform replies are decrypted with HttpNetParams.commonKey(), turned back into JSON
 * and parsed into a bean or map before the view is called. toAgentParams and toBaseInfoMap build
 * the nested request body that saveAgent and updateAgent share.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.AgentBaseBean;
import com.taldalix.taldalix_agent.model.JuHeIdcardAuthBean;
import com.taldalix.taldalix_agent.model.ParentAgentBaseBean;
import com.taldalix.taldalix_agent.model.datagram.JuHeResponse;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.net.JuheApi;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.PaySign;

import java.util.HashMap;
import java.util.Map;

public class AgentPresenter extends XPresent<AgentView> {
    /**
     * Keeps a real null instead of the text "null" that String.valueOf(Object) returns for null,
     * so a missing name stays null in the request map; any other value becomes its string form.
     */
    private static String valueOrNull(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Builds a raw map with mixed value types: name, account, realName and password become strings
     * or null, isExt1 and isD1 stay booleans, and the price, rate, ID card and phone entries go in
     * as their getters return them.
     */
    private HashMap toBaseInfoMap(AgentBaseBean.BaseInfoBean baseInfoBean) {
        HashMap map = new HashMap();
        map.put("name", valueOrNull(baseInfoBean.getName()));
        map.put("account", valueOrNull(baseInfoBean.getAccount()));
        map.put("realName", valueOrNull(baseInfoBean.getRealName()));
        // The "ext1" key exists only when isExt1 is true, and then it always holds the string
        // "true"; when isExt1 is false, only the boolean "isExt1" entry carries it.
        if (baseInfoBean.isExt1()) {
            map.put("ext1", String.valueOf(baseInfoBean.isExt1()));
        }
        map.put("password", valueOrNull(baseInfoBean.getPassword()));
        map.put("isExt1", baseInfoBean.isExt1());
        map.put("isD1", baseInfoBean.isD1());
        map.put("cashOutFixSettlePrice", baseInfoBean.getCashOutFixSettlePrice());
        map.put("cashOutSettlePriceRate", baseInfoBean.getCashOutSettlePriceRate());
        map.put("idCardNo", baseInfoBean.getIdCardNo());
        map.put("phone", baseInfoBean.getPhone());
        return map;
    }

    /**
     * Wraps the base info under the single key "baseInfo", so the server gets a nested map;
     * bean.getBaseInfo() must be non-null because toBaseInfoMap reads it directly.
     */
    private HashMap toAgentParams(AgentBaseBean bean) {
        HashMap map = new HashMap();
        map.put("baseInfo", toBaseInfoMap(bean.getBaseInfo()));
        return map;
    }


    /**
     * showAuthSuccess is called only when the returned auth code equals "00"; any other code shows
     * a toast instead.
     */
    public void verifyIdCard(final String realName, String identityNumber) {
        // A new order id is made on every call and signed, and that same orderNo is sent beside
        // its signature.
        String orderNo = PaySign.generateOrderId();
        String authSign = PaySign.signOrderParams(orderNo);
        getV().showDialog();
        JuheApi.getApiService().authIdCard(PaySign.channelNo(), realName, identityNumber, authSign, orderNo)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<JuHeResponse>() {
                    @Override
                    public void onNext(JuHeResponse juHeResponse) {
                        getV().disDialog();
                        // The response is converted into JuHeIdcardAuthBean to reach its data and
                        // auth code.
                        final JuHeIdcardAuthBean juHeIdcardAuthBean = JsonUtils2.convertObject(juHeResponse, JuHeIdcardAuthBean.class);
                        if (TextUtils.equals(juHeIdcardAuthBean.getData().getAuthCode(), "00")) {
                            getV().showAuthSuccess();
                        } else {
                            ToastUtils.showShort("真实姓名和身份证号不符合");
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failed request shows the same toast as a name and ID mismatch, so the
                        // user sees no separate network error.
                        getV().disDialog();
                        ToastUtils.showShort("真实姓名和身份证号不符合");
                    }
                });
    }

    /**
     * Loads one agent with its rates by agentId and hands the parsed AgentBaseBean to
     * showAgentAndRate.
     */
    public void loadAgentAndRate(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", id);
        getV().showDialog();
        // The framework's transformer, scheduler and lifecycle binding are applied in that order
        // before subscribing; bindToLifecycle ties the subscription to the view.
        Api.getApiService().post("agent/findAgentAndRate", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().disDialog();
                        try {
                            // Decrypting, turning the data back into JSON and parsing it into a
                            // typed bean share one try, so a failure in any of them is shown as
                            // the exception message and showAgentAndRate is not called.
                            ResponseDatagram data = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String str = JsonUtils2.toJsonNonNull(data.getData());
                            AgentBaseBean bean = JsonUtils2.fromJson2(str, AgentBaseBean.class);
                            getV().showAgentAndRate(bean);
                        } catch (Exception e) {
                            // Unlike the other loaders here, this one also logs the message before
                            // the toast.
                            LogUtils.e(e.getMessage());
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

    /**
     * Loads the parent of the logged-in agent, whose id is read from SPUtils under "agent_id_key",
     * and passes the parsed ParentAgentBaseBean to showParentAgentInfo.
     */
    public void loadParentAgentInfo() {
        SPUtils sp = SPUtils.getInstance();
        String agentId = sp.getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        getV().showDialog();
        Api.getApiService().post("agent/getParentAgentInfo", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().disDialog();
                        try {
                            ResponseDatagram data = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String str = JsonUtils2.toJsonNonNull(data.getData());
                            ParentAgentBaseBean bean = JsonUtils2.fromJson2(str, ParentAgentBaseBean.class);
                            getV().showParentAgentInfo(bean);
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

    /**
     * Creates an agent from the bean's base info; the body holds only "baseInfo", with no agentId.
     */
    public void saveAgent(AgentBaseBean bean) {
        getV().showDialog();
        Api.getApiService().post("agent/saveAgentRate", HttpNetParams.commonAndTokenParams(toAgentParams(bean)))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        getV().disDialog();
                        try {
                            ResponseDatagram data = datagram.decryptHexDes(HttpNetParams.commonKey());
                            String str = JsonUtils2.toJsonNonNull(data.getData());
                            // The reply is read as a map: a true "success" calls saveAgentSuccess,
                            // and otherwise its "message" appears in the view's dialog. A missing
                            // or non-Boolean "success", or any decrypt or parse error, lands in
                            // the catch and is shown as a toast.
                            Map map = JsonUtils2.parseMap(str);
                            if ((Boolean) map.get("success")) {
                                getV().saveAgentSuccess();
                            } else {
                                getV().showDialog((String) map.get("message"));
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

    /**
     * The body is the same nested "baseInfo" map as in saveAgent plus a top-level "agentId", and
     * the reply is handled the same way, ending in updateAgentSuccess.
     */
    public void updateAgent(AgentBaseBean bean, String agentId) {
        HashMap params = new HashMap();
        params.putAll(toAgentParams(bean));
        params.put("agentId", agentId);
        getV().showDialog();
        Api.getApiService().post("agent/updateAgentInfoAndRates", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        getV().disDialog();
                        try {
                            ResponseDatagram data = datagram.decryptHexDes(HttpNetParams.commonKey());
                            String str = JsonUtils2.toJsonNonNull(data.getData());
                            Map map = JsonUtils2.parseMap(str);
                            if ((Boolean) map.get("success")) {
                                getV().updateAgentSuccess();
                            } else {
                                getV().showDialog((String) map.get("message"));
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


}
