/*
 * Fetches one page of transaction details for the stored agent over a date range and shows them on
 * the transaction detail screen. loadTranDetails shows the loading dialog, builds the paged
 * request and posts it. The subscriber closes the dialog on every outcome and then either reports
 * the error or decrypts the reply into a MerInvokeBean. It passes that bean to showSummary and
 * then calls nextPage. The view must be a TranDetailAct.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.income.TranDetailAct;
import com.taldalix.taldalix_agent.model.MerInvokeBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class TranDetailPresenter extends XPresent {

    public void loadTranDetails(String tranDate , String tranType, int pageNo){
        ((TranDetailAct) getV()).showDialog();
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String,Object> params = new HashMap<>();
        params.put("agentId", agentId);
        // The first string argument is sent as beginDate and the second as endDate.
        params.put("beginDate", tranDate);
        params.put("endDate", tranType);
        params.put("pageNo", pageNo);
        // Page size is fixed at 10, so pageNo 1 covers the first ten records.
        params.put("pageSize", 10);
        Api.getApiService().post("order/getMerInvokeDetail", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((TranDetailAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((TranDetailAct) getV()).disDialog();
                        ((TranDetailAct) getV()).showError(error);
                    }
                    @Override
                    public void onNext(Object o) {
                        handleTranDetails((ResponseDatagram)o);
                    }
                    public void handleTranDetails(ResponseDatagram o) {
                        ((TranDetailAct) getV()).disDialog();
                        try{
                            // Decryption uses the shared common key. Any exception up to nextPage
                            // is caught and its message toasted.
                            ResponseDatagram dg = o.decryptHexDes(HttpNetParams.commonKey());
                            String json = JsonUtils2.toJsonNonNull(dg.getData());
                            MerInvokeBean bean = com.taldalix.taldalix_agent.utils.JsonUtils2.fromJson2(json, MerInvokeBean.class);
                            ((TranDetailAct) getV()).showSummary(bean);
                            ((TranDetailAct) getV()).nextPage();
                        }catch (Exception ex){
                           ToastUtils.showShort(ex.getMessage());
                        }
                    }
                });

    }
}
