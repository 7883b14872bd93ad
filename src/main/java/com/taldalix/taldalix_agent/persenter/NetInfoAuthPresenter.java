/*
 * Runs the SMS verification flow for NetInfoAuthActivity. refreshPictureCode creates a new random
 * phoneMark and fetches the picture code tied to it. sendSmsCode then sends that same phoneMark
 * with the phone number to request an SMS. checkSmsCode finally sends the entered code and moves
 * the view on when the server accepts it. Because phoneMark is shared state, refreshPictureCode
 * must run before sendSmsCode. Otherwise the mark sent is null or belongs to an earlier picture
 * code.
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
import com.taldalix.taldalix_agent.activity.home.NetInfoAuthActivity;
import com.taldalix.taldalix_agent.model.CodeBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.RandomStringUtil;

import java.util.HashMap;
import java.util.Map;

public class NetInfoAuthPresenter extends XPresent<NetInfoAuthActivity> {

    /**
     * Set only by refreshPictureCode and read by sendSmsCode; it stays null until the first
     * refresh.
     */
    private String phoneMark;

    public void checkSmsCode(String phone,String merchantId, String msgCode) {
        // The agent id is read from SPUtils under agent_id_key each time a code is checked.
        final String agentCode = SPUtils.getInstance().getString("agent_id_key");

        Map<String, Object> params = new HashMap<>();
        params.put("contactsTel", phone);
        // An empty msgCode leaves out the smsCode key rather than sending an empty value.
        if (!TextUtils.isEmpty(msgCode)) {
            params.put("smsCode", msgCode);
        }
        params.put("merLoginName", merchantId);
        params.put("agentId", agentCode);
        getV().showDialog();
        Api.getApiService()
                .post("merchant/checkSmsCode", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram responseData) {
                        getV().disDialog();
                        try {
                            Object decData = responseData.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String json = JsonUtils2.toJsonNonNull(decData);
                            // The result is read as a plain map because two different flag and
                            // message key pairs can appear in it.
                            Map<String, Object> result = JsonUtils2.parseMap(json);
                            // Both flags are nullable Booleans. Either one being true counts as a
                            // pass; for example, telsuccess false with success true still calls
                            // goToAuthAfterSend.
                            Boolean teysuccess = (Boolean) result.get("telsuccess");
                            Boolean success = (Boolean) result.get("success");
                            if ((teysuccess != null && teysuccess)
                                    || (success != null && success)) {
                                getV().goToAuthAfterSend(phone,merchantId);
                            } else { // 验证码错误
                                // The toast text prefers telmsg, then message. If neither is
                                // present, an empty string is shown.
                                String message ="";
                                if(result.get("telmsg")!=null){
                                    message = (String) result.get("telmsg");
                                }else if(result.get("message")!=null){
                                    message=(String) result.get("message");
                                }
                                ToastUtils.showShort(message);
                            }

                        } catch (Exception ex) {
                            ToastUtils.showShort(ex.getMessage());
                        }
                    }
                });
    }
    /**
     * 获取网络信息后面的短信验证码；
     */
    public void sendSmsCode (String phone, String merchantId){

        Map<String, Object> params = new HashMap<>();
        params.put("merLoginName", merchantId);
        params.put("phoneMark", phoneMark);
        params.put("phone", phone);
        params.put("operate", "1");
        params.put("type", "1");
        getV().showDialog();
        Api.getApiService()
                .post("send/sendMessage", HttpNetParams.commonParams(params))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }
                    public void handleResponse(ResponseDatagram responseData) {
                        getV().disDialog();
                        try {
                            // The response data is logged as-is, without decryption. Any response
                            // that reaches here without an exception makes the view show the
                            // code-entry state.
                            LogUtils.json(responseData.getData().toString());
                            getV().showMsgCode();
                        } catch (Exception ex) {
                            ToastUtils.showShort(ex.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取图形验证码
     */
    public void refreshPictureCode(){
        Map<String,Object> params = new HashMap<>();
        // Each refresh replaces phoneMark with a new 32-character alphanumeric string. An SMS
        // requested afterwards is therefore tied to the latest picture code.
        phoneMark = RandomStringUtil.randomAlphanumeric(32);  //32位的随机字符串
        params.put("phoneMark",phoneMark);
        // No loading dialog is shown for this request, so neither callback dismisses one.
        Api.getApiService().post("send/sendPictureCode",HttpNetParams.commonParams(params))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram)o);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        try {
                            Object decData = responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String json = JsonUtils2.toJsonNonNull(decData);
                            // The picture code is taken from the decrypted, re-parsed CodeBean and
                            // handed to the view.
                            CodeBean bean = JsonUtils2.fromJson2(json,CodeBean.class);
                            getV().showPictureCode(bean.getPictureCode());
                        } catch (Exception ex) {
                            ToastUtils.showShort(ex.getMessage());
                        }
                    }
                });
    }

}
