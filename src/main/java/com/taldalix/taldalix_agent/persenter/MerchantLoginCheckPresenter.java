/*
 * Checks a saved merchant's contact phone and login name against the server for the stored agent,
 * from a HistoryActivity screen. A successful check starts the auth flow with those two values. A
 * failed check asks the view to confirm deleting that entry, passing back the bean and the list
 * position it came from. The attached view must be a HistoryActivity, because getV is cast to it.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.HistoryActivity;
import com.taldalix.taldalix_agent.model.StepOneBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class MerchantLoginCheckPresenter extends XPresent {

    /**
     * The position is not sent to the server. It is only carried through the callback, so the view
     * can act on the matching row.
     */
    public void checkLoginName(StepOneBean stepOneBean, int position) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> params = new HashMap<>();
        params.put("contactsTel", stepOneBean.getContact_phone());
        params.put("merLoginName", stepOneBean.getLogin_name());
        params.put("agentId", agentId);

        ((HistoryActivity) getV()).showDialog();
        // The dialog opened just before this call is closed by both onFail and handleResponse.
        Api.getApiService().post("merchant/checkLoginName", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((HistoryActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((HistoryActivity) MerchantLoginCheckPresenter.this.getV()).disDialog();
                        ((HistoryActivity) MerchantLoginCheckPresenter.this.getV()).showError(error);
                    }

                    public void handleResponse(ResponseDatagram datagram) {
                        ((HistoryActivity) MerchantLoginCheckPresenter.this.getV()).disDialog();
                        try {
                            String data = JsonUtils2.toJsonString(datagram.decryptHexDes(HttpNetParams.commonKey()).getData());
                            LogUtils.json(data);
                            Map<String, Object> jData = JsonUtils2.toMap(data);
                            // A missing "success" key fails when it is unboxed. That failure, like
                            // any decrypt or parse error, ends in a toast with the exception
                            // message, and neither view action runs.
                            boolean success = (boolean) jData.get("success");
                            // The captured stepOneBean supplies the values for either outcome. It
                            // must not be changed between the call and the reply.
                            if (success) {
                                ((HistoryActivity) MerchantLoginCheckPresenter.this.getV()).startAuthFlow(stepOneBean.getContact_phone(), stepOneBean.getLogin_name());
                            } else {
                                ((HistoryActivity) MerchantLoginCheckPresenter.this.getV()).confirmDelete(stepOneBean, position);

                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }
}
