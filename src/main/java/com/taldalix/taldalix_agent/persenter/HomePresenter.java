/*
 * Drives the home screen's data loads: each public method posts one request, decodes the reply,
 * and either passes a parsed bean to the HomeFragment or writes it into the UserSession user. The
 * V1 calls decrypt the reply with HttpNetParams.commonKey() before parsing. checkSettleType uses
 * the V2 service and reads its data without decryption. Three methods form a chain:
 * loadAuthCodeStatus replaces the user's auth codes and then calls checkSettleType.
 * checkSettleType calls loadAgentRate only when the server answers true, and loadAgentRate adds to
 * the codes just stored. Every request is composed with getV().bindToLifecycle(), so getV() must
 * be available when a method is called.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.fragment.HomeFragment;
import com.taldalix.taldalix_agent.model.AgentTranBean;
import com.taldalix.taldalix_agent.model.AllowdBean;
import com.taldalix.taldalix_agent.model.BusinessBean;
import com.taldalix.taldalix_agent.model.DeviceCountBean;
import com.taldalix.taldalix_agent.model.LoginBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.UserSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HomePresenter extends XPresent<HomeFragment> {

    /**
     * Fetches the agent's rate settings using only the common and token parameters, and stores
     * them on the session user together with one extra auth code. checkSettleType calls it after a
     * true settle type answer.
     */
    public void loadAgentRate() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        Api.getApiService().post("agent/getAgentRate", HttpNetParams.commonAndTokenParams(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram successData) {
                        // Dismisses the dialog even though this method never shows one. On the
                        // chained path, checkSettleType has already dismissed its own dialog
                        // before calling here.
                        getV().disDialog();
                        try {

                            // Decrypts the V1 reply with the common key and turns its data back
                            // into JSON text so it can be parsed into a typed bean. If this step
                            // throws, every session update below is skipped.
                            String userJson = JsonUtils2.toJsonNonNull(successData.decryptHexDes(HttpNetParams.commonKey()).getData());

                            LoginBean userBean = UserSession.getUser();
                            // Extends the code list already on the session user rather than
                            // replacing it, so the new code sits on top of the list
                            // loadAuthCodeStatus stored before the chain reached here. A null list
                            // becomes an empty one so the add cannot throw.
                            List<String> authCode = userBean.getAuthCode();
                            if (authCode == null) {
                                authCode = new ArrayList<>();
                            }
                            authCode.add("H001");
                            userBean.setAuthCode(authCode);
                            // The same decrypted JSON is parsed as the nested RateDemo type. If
                            // this throws, setUser below is not reached.
                            LoginBean.RateDemo rateBean = JsonUtils2.fromJson2(userJson, LoginBean.RateDemo.class);
                            userBean.setRateDemo(rateBean);

                            // Writes the changed user back, so later UserSession.getUser() reads
                            // see both the added code and the rate bean.
                            UserSession.setUser(userBean);
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Fetches the applyment rule for the agent id kept in SPUtils under agent_id_key and stores
     * the parsed AllowdBean on the session user. On success it dismisses the dialog without having
     * shown one.
     */
    public void loadApplymentsRule() {
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("agentId", agentId);
        Api.getApiService().post("agent/getApplymentsRule", HttpNetParams.commonAndTokenParams(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram successData) {
                        getV().disDialog();
                        try {

                            String userJson = JsonUtils2.toJsonNonNull(successData.decryptHexDes(HttpNetParams.commonKey()).getData());
                            LogUtils.json(userJson);
                            AllowdBean allowedRule = JsonUtils2.fromJson2(userJson, AllowdBean.class);

                            // This read-modify-write changes only the allowed rule and keeps the
                            // rest of the stored user as it was.
                            LoginBean user = UserSession.getUser();
                            user.setAllowdBean(allowedRule);
                            UserSession.setUser(user);

                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Opens the dialog and then asks the V2 service for the settle type rule. The V2 path builds
     * its parameters with commonAndTokenParamsV2 and gets a ResponseDatagramV2.
     */
    public void checkSettleType() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        getV().showDialog();

        Api.getApiServiceV2().postV2("merchant/getSettleTypeRule", HttpNetParams.commonAndTokenParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }

                    public void handleResponse(ResponseDatagramV2 successData) {
                        getV().disDialog();
                        try {
                            // The data is serialized back to JSON text and compared with the
                            // literal true, so only that exact text starts loadAgentRate. For
                            // example, data that serializes to false, or an exception here, ends
                            // the chain at this step.
                            String userStr = JsonUtils2.toJsonNonNull(successData.getData());
                            if (TextUtils.equals(userStr, "true")) {
                                loadAgentRate();
                            }
                        } catch (Exception e) {
                            // A failure is shown as a short toast with the exception message, not
                            // through showError.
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
     * Requests the merchant list summary for the stored agent id and today's date, and passes the
     * parsed BusinessBean to showBusinessInfo. This method neither shows nor dismisses the dialog,
     * on success or on failure.
     */
    public void loadBusinessList() {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        // The date is the device's current time, formatted as year-month-day in the default time
        // zone. The server therefore gets a ten-character day string, not a timestamp.
        String timeStr = TimeUtils.date2String(new Date(System.currentTimeMillis()), new SimpleDateFormat("yyyy-MM-dd"));

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("agentId", agentId);
        paramsMap.put("time", timeStr);
        Api.getApiService().post("merchant/addList", HttpNetParams.commonAndTokenParams(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram successData) {
                        try {
                            String userJson = JsonUtils2.toJsonNonNull(successData.decryptHexDes(HttpNetParams.commonKey()).getData());
                            BusinessBean businessBean = JsonUtils2.fromJson2(userJson, BusinessBean.class);

                            getV().showBusinessInfo(businessBean);

                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }


                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }


    /**
     * Heads the chain: it replaces the session user's auth code list with the array the server
     * returns, then starts the settle type check that may end in loadAgentRate.
     */
    public void loadAuthCodeStatus() {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("agentId", agentId);
        Api.getApiService().post("merchant/queryAuthCodeStatus", HttpNetParams.commonAndTokenParams(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram successData) {
                        getV().disDialog();
                        try {

                            String userJson = JsonUtils2.toJsonNonNull(successData.decryptHexDes(HttpNetParams.commonKey()).getData());

                            // The decrypted JSON must be an array of strings. The whole list is
                            // replaced, so a code added earlier by a previous loadAgentRate is
                            // dropped here until the chain adds it again.
                            List<String> authCode = JsonUtils2.parseJsonArray(userJson, String.class);

                            LoginBean user = UserSession.getUser();
                            user.setAuthCode(authCode);
                            // The new list is stored before checkSettleType is called.
                            // loadAgentRate later reads this list from the session and adds to it,
                            // so this write has to come first.
                            UserSession.setUser(user);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // the settle type check runs even when parsing the auth codes failed
                        checkSettleType();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failure here stops the chain: neither checkSettleType nor
                        // loadAgentRate runs.
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }

    /**
     * Loads the agent's transaction summary for the stored agent id and passes the parsed
     * AgentTranBean to showTransactionInfo. A decrypt or parse failure shows a toast instead of
     * updating the view.
     */
    public void loadAgentTrans() {
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("agentId", agentId);
        Api.getApiService().post("order/selectAgentTrans", HttpNetParams.commonAndTokenParams(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram successData) {

                        getV().disDialog();
                        try {

                            String userJson = JsonUtils2.toJsonNonNull(successData.decryptHexDes(HttpNetParams.commonKey()).getData());
                            LogUtils.json(userJson);
                            AgentTranBean bean = JsonUtils2.fromJson2(userJson, AgentTranBean.class);

                            getV().showTransactionInfo(bean);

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
     * Loads the device counts for the stored agent id and passes a DeviceCountBean to
     * showDeviceInfo. Like loadBusinessList, it leaves the dialog alone.
     */
    public void loadDeviceCount() {
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("agentId", agentId);
        Api.getApiService().post("device/addList", HttpNetParams.commonAndTokenParams(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram successData) {
                        try {
                            String userJson = JsonUtils2.toJsonNonNull(successData.decryptHexDes(HttpNetParams.commonKey()).getData());
                            DeviceCountBean deviceCountBean = JsonUtils2.fromJson2(userJson, DeviceCountBean.class);
                            getV().showDeviceInfo(deviceCountBean);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Only the error is shown. There is no dialog to dismiss because this
                        // method never opens one.
                        getV().showError(error);
                    }
                });
    }

}
