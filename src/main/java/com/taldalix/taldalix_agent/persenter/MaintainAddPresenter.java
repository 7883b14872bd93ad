/*
 * Submits a new maintenance record for a merchant and closes the add screen when the server
 * accepts it. saveMaintain collects the stored agent id, type, merchant, location, content and
 * image map, shows the loading dialog and posts them. The subscriber always dismisses the dialog.
 * It then shows a network error, or decrypts the reply and reads its success flag to decide
 * between finishing the activity with a result and toasting the server's message. The view must be
 * a MaintainAddActivity.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.MaintainAddActivity;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class MaintainAddPresenter extends XPresent {

    public void saveMaintain(int maintainType, String merchantId, String maintainAddress, String maintainContent, Map imagePathMap){
        ((MaintainAddActivity) getV()).showDialog();
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String,Object> params = new HashMap<>();
        params.put("agentId", agentId);
        // The numeric type is sent as text; for example, 3 becomes "3".
        params.put("maintainType",maintainType+"");
        params.put("merchantId", merchantId);
        // The address argument is sent under the key "location".
        params.put("location", maintainAddress);
        params.put("maintainContent", maintainContent);
        // The image map is placed into the parameters as a nested value, next to the plain string
        // fields.
        params.put("imagePathMap", imagePathMap);
        Api.getApiService().post("merchant/saveMerchantMaintain", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MaintainAddActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((MaintainAddActivity) getV()).disDialog();
                        ((MaintainAddActivity) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleSaveMaintain((ResponseDatagram)o);
                    }

                    public void handleSaveMaintain(ResponseDatagram o) {
                        ((MaintainAddActivity) getV()).disDialog();
                        try{
                            ResponseDatagram dg = o.decryptHexDes(HttpNetParams.commonKey());
                            String json = JsonUtils2.toJsonNonNull(dg.getData());
                            // The reply carries a success flag and a message rather than a typed
                            // bean, so it is parsed into a plain map.
                            Map map = JsonUtils2.parseMap(json);

                            boolean success = (boolean) map.get("success");
                            // On success the activity finishes with a result. Otherwise the
                            // server-supplied message is toasted and the screen stays open.
                            if(success){
                                ((MaintainAddActivity) getV()).finishWithResult();
                            }else{
                                ToastUtils.showShort((String) map.get("message"));
                            }
                        }catch (Exception ex){
                        }
                    }
                });
    }
}
