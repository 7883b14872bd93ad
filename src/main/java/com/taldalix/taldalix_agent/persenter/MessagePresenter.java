/*
 * Fetches the message summary for the logged-in agent and gives it to MsgActivity. The agent id is
 * read from SPUtils under "agent_id_key" and posted with the common and token params, and the
 * decrypted reply is parsed into a MsgAllbean.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.mine.MsgActivity;
import com.taldalix.taldalix_agent.model.MsgAllbean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class MessagePresenter extends XPresent<MsgActivity> {


    public void loadMessages() {
        HashMap<String, Object> params = new HashMap<>();
        SPUtils sp = SPUtils.getInstance();
        String agentId = sp.getString("agent_id_key");
        params.put("agentId", agentId);
        getV().showDialog();
        // The dialog is shown before the post and hidden first in both onNext and onFail, so it
        // closes whether the call succeeds or fails.
        Api.getApiService().post("message/showMessage", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().disDialog();
                        try {
                            // Decryption, turning the data back into JSON and parsing share one
                            // try; any failure there is shown as a toast with its exception
                            // message, and showMsgSummary is not called.
                            ResponseDatagram data = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String str = JsonUtils2.toJsonNonNull(data.getData());
                            MsgAllbean bean = JsonUtils2.fromJson2(str, MsgAllbean.class);
                            getV().showMsgSummary(bean);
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
