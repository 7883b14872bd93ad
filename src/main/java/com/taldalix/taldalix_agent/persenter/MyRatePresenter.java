/*
 * Loads one page of the agent's rate templates for MyRateActivity from combo/queryComboList,
 * scoped to the agent id in shared preferences. Unlike the device and merchant lists, the page
 * size comes from the caller instead of a fixed ten. The decrypted data is turned back into JSON
 * text and parsed into MyRateBean. In this method nextPage is called before showRates, so the
 * screen's page counter has already moved when the rows arrive.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.mine.MyRateActivity;
import com.taldalix.taldalix_agent.model.MyRateBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class MyRatePresenter extends XPresent {


    /**
     * 费率模板-列表
     */
    public void loadRateList(int currentPage, int pageSize) {
        String agent_id = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> commonParams = new HashMap<>();
        commonParams.put("agentId", agent_id);
        commonParams.put("pageNo", currentPage);
        // pageNo and pageSize are passed through untouched. For example, loadRateList(2, 20) sends
        // pageNo=2 and pageSize=20.
        commonParams.put("pageSize", pageSize);
        ((MyRateActivity) getV()).showDialog();
        Api.getApiService()
                .post("combo/queryComboList", HttpNetParams.commonAndTokenParams(commonParams))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MyRateActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    // 当失败的时候显示
                    @Override
                    protected void onFail(NetError error) {
                        ((MyRateActivity) getV()).disDialog();
                        ((MyRateActivity) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((ResponseDatagram) response);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((MyRateActivity) getV()).disDialog();
                        try {
                            String data = JsonUtils2.toJson(responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData());
                            // If this parse throws, nextPage is never reached, so the page counter
                            // moves only after a reply parses successfully.
                            MyRateBean rateBean = JsonUtils2.fromJson2(data, MyRateBean.class);
                            ((MyRateActivity) getV()).nextPage();
                            ((MyRateActivity) getV()).showRates(rateBean);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }
}
