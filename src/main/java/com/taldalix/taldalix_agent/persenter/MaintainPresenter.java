/*
 * Serves the maintenance screen with two requests: a per-device check and a paged merchant list.
 * checkMaintain sends the stored agent id and a device number. It then opens the log view with the
 * returned merchant or shows the server's refusal message. loadMerchantList sends a filtered page
 * request and feeds the decoded MerchantFatherBean to showData, followed by nextPage. Both methods
 * show the loading dialog before posting and dismiss it first in every callback. The view must be
 * a MaintainAct.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.MaintainAct;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class MaintainPresenter extends XPresent {
    /**
     * The device number is checked together with the agent id read from preferences under
     * "agent_id_key".
     */
    public void checkMaintain(String deviceNo) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("deviceNo", deviceNo);

        ((MaintainAct) getV()).showDialog();
        Api.getApiService().post("merchant/checkMaintain", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MaintainAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((MaintainAct) getV()).disDialog();
                        ((MaintainAct) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleCheckMaintain((ResponseDatagram)o);
                    }

                    public void handleCheckMaintain(ResponseDatagram o) {
                        ((MaintainAct) getV()).disDialog();
                        try{
                            ResponseDatagram dg = o.decryptHexDes(HttpNetParams.commonKey());
                            String json = JsonUtils2.toJsonNonNull(dg.getData());
                            Map map = JsonUtils2.parseMap(json);
                            // The unboxing cast requires the reply map to hold a Boolean under
                            // "success"; anything else throws into the catch, which toasts the
                            // message.
                            boolean success = (boolean) map.get("success");
                            if(success){
                                // On success, the nested "merchant" entry is converted into a
                                // MerchantBean and handed to openLog.
                                MerchantBean bean = JsonUtils2.convertObject(map.get("merchant"),MerchantBean.class);
                                ((MaintainAct) getV()).openLog(bean);
                            }else{
                                // On refusal, the server's message goes to the view's showMessage
                                // rather than a toast.
                                String message = (String) map.get("message");
                                ((MaintainAct) getV()).showMessage(message);
                            }
                        }catch (Exception ex){
                            ToastUtils.showShort(ex.getMessage());
                        }
                    }
                });
    }

    /**
     * Requests one page of merchants for the stored agent, optionally filtered by name and by the
     * given patrol status.
     */
    public void loadMerchantList(int pageNo, String key, int type){
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", agentId );
        params.put("pageNo", pageNo);
        // Page size is fixed at 10, so page 2 asks for the 11th to 20th records.
        params.put("pageSize", 10);
        // The report status filter is fixed at "12" for this list.
        params.put("reportStatus", "12");
        // The name filter is added only for a non-empty key; null and "" both leave it out, so all
        // names are listed.
        if(!TextUtils.isEmpty(key))
            params.put("merchantName",key);
        // The type argument is sent as the patrol status filter, as an integer.
        params.put("patrolStatus",type );

        ((MaintainAct) getV()).showDialog();
        Api.getApiService().post("merchant/list", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MaintainAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((MaintainAct) getV()).disDialog();
                        ((MaintainAct) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleMerchantList((ResponseDatagram)o);
                    }

                    public void handleMerchantList(ResponseDatagram o) {
                        ((MaintainAct) getV()).disDialog();
                        try{
                            ResponseDatagram dg = o.decryptHexDes(HttpNetParams.commonKey());
                            String json = JsonUtils2.toJsonNonNull(dg.getData());
                            // A parse failure skips both showData and nextPage and shows the
                            // exception message as a toast.
                            MerchantFatherBean bean = JsonUtils2.fromJson2(json, MerchantFatherBean.class);
                            ((MaintainAct) getV()).showData(bean);
                            ((MaintainAct) getV()).nextPage();
                        }catch (Exception ex){
                            ToastUtils.showShort(ex.getMessage());
                        }
                    }
                });
    }
}
