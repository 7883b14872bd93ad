/*
 * Loads the record for one rate template, identified by comboId, for MyRateListActivity from
 * combo/queryComboRecord. The request is scoped to the agent id held in shared preferences under
 * agent_id_key. The dialog is shown before the post and closed first on both outcome paths. The
 * decrypted data is turned back into JSON text, parsed whole into MyRateListBean and passed to
 * showRateList. Decryption or parse errors are only toasted.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.mine.MyRateListActivity;
import com.taldalix.taldalix_agent.model.MyRateListBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class MyRateListPresenter extends XPresent {


    /**
     * 费率记录
     */
    public void loadRateRecord(int comboId) {
        String agent_id = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> commonParams = new HashMap<>();
        commonParams.put("agentId", agent_id);
        // comboId is sent as given with no check, so any int value, including 0, reaches the
        // server.
        commonParams.put("comboId", comboId);
        ((MyRateListActivity) getV()).showDialog();
        Api.getApiService()
                .post("combo/queryComboRecord", HttpNetParams.commonAndTokenParams(commonParams))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MyRateListActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    // 当失败的时候显示
                    @Override
                    protected void onFail(NetError error) {
                        ((MyRateListActivity) getV()).disDialog();
                        ((MyRateListActivity) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object response) {
                        // This cast sits outside the try block in handleResponse, so a reply of
                        // another type throws here instead of being toasted.
                        handleResponse((ResponseDatagram) response);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((MyRateListActivity) getV()).disDialog();
                        try {
                            // Unlike the paged lists, this method makes no nextPage call, so each
                            // load shows the whole record returned for the template.
                            String data = JsonUtils2.toJson(responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData());
                            MyRateListBean rateListBean = JsonUtils2.fromJson2(data, MyRateListBean.class);
                            ((MyRateListActivity) getV()).showRateList(rateListBean);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }


}
