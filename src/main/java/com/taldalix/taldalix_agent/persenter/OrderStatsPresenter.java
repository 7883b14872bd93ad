/*
 * Loads two statistics for the view behind AgentHomeView: today's order summary, and a
 * date-ranged, paged list of merchant invocation details. Each public method shows a loading
 * dialog and posts its request. Its handler closes the dialog, decrypts the payload with the
 * common key, and parses it into AgentTodayOrderInfo or MerInvokeBean. Failures close the dialog
 * and show the error.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.AgentTodayOrderInfo;
import com.taldalix.taldalix_agent.model.MerInvokeBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

//订单统计Presenter实现
public class OrderStatsPresenter extends BasePresenter {
    

    //获取当天交易统计

    public void loadTodayOrderInfo() {
        ((AgentHomeView)getView()).showDialog();
        // The map stays empty. Unlike loadMerInvokeDetail, no agentId is added, so the request
        // carries only what commonAndTokenParams builds from an empty map.
        HashMap<String, Object> params = new HashMap<>();
        Api.getApiService()
                .post("agent/getAgentTodayOrderInfo", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((AgentHomeView)getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        onTodayOrderResponse((ResponseDatagram) t);
                    }

                    // On transport failure showTodayOrder is never called; the dialog closes and
                    // the NetError goes to the view unchanged.
                    @Override
                    protected void onFail(NetError error) {
                        ((AgentHomeView)getView()).disDialog();
                        ((AgentHomeView)getView()).showError(error);
                    }
                });
    }

    /**
     * Unlike onMerInvokeResponse, this makes no nextPage call; the result is a single
     * AgentTodayOrderInfo.
     */
    private void onTodayOrderResponse(ResponseDatagram datagram) {
        ((AgentHomeView)getView()).disDialog();
        try {
            datagram = datagram.decryptHexDes(HttpNetParams.commonKey());
            String json = JsonUtils2.toJsonNonNull(datagram.getData());
            AgentTodayOrderInfo bean = JsonUtils2.fromJson2(json,AgentTodayOrderInfo.class);
            ((AgentHomeView)getView()).showTodayOrder(bean);
        } catch (Exception e) {
            ToastUtils.showShort(e.getMessage());
        }
    }


    //按日期条件查询商户调用明细
    public void loadMerInvokeDetail(String beginDate, String endDate, int currentPage,int pageSize) {
        ((AgentHomeView)getView()).showDialog();
        // Unlike the other presenters, pageSize here is chosen by the caller. beginDate and
        // endDate are sent exactly as given, with no format check.
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        params.put("pageNo", currentPage);
        params.put("pageSize", pageSize);
        Api.getApiService()
                .post("order/getMerInvokeDetail", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((AgentHomeView)getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        onMerInvokeResponse((ResponseDatagram) t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((AgentHomeView)getView()).disDialog();
                        ((AgentHomeView)getView()).showError(error);
                    }
                });
    }

    private void onMerInvokeResponse(ResponseDatagram datagram) {
        ((AgentHomeView)getView()).disDialog();
        try {
            // Decryption must come before getData, because the data is read from the decrypted
            // datagram that replaces the original reference.
            datagram = datagram.decryptHexDes(HttpNetParams.commonKey());
            String json = JsonUtils2.toJsonNonNull(datagram.getData());
            MerInvokeBean bean = JsonUtils2.fromJson2(json,MerInvokeBean.class);
            ((AgentHomeView)getView()).showMerInvoke(bean);
            ((AgentHomeView)getView()).nextPage();
        } catch (Exception e) {
            ToastUtils.showShort(e.getMessage());
        }
    }

}
