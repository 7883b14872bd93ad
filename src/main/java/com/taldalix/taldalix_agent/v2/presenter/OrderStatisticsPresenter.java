/*
 * Loads two sets of order figures for the agent's statistics screen. The first is the agent's own
 * trade volume, optionally limited to one project. The second is a paged list of per-merchant
 * trade statistics for a date range. Each load shows the dialog, posts to an order endpoint and
 * sends the reply to a handler that closes the dialog, parses the data and passes it to the view.
 * Network failures close the dialog and show the error. Only the merchant path advances the view's
 * page.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.AgentTodayOrderEntity;
import com.taldalix.taldalix_agent.modelv2.MerInvokeEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * Callbacks cast the view to AgentOrderView, so the attached view must implement it.
 */
public class OrderStatisticsPresenter extends XPresent {

    /**
     * 我的交易量统计
     * projectNo = 项目编号
     */
    public void loadTradeVolume(String projectNo) {
        ((AgentOrderView) getV()).showDialog();
        // The map holds only projectNo, and only when it is non-empty. No agentId is added here,
        // unlike in loadMerOrderStatistics.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(projectNo)) {
            params.put("projectNo", projectNo);
        }
        Api
                .getApiServiceV2()
                .postV2("order/getMyTradeVolume", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((AgentOrderView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        handleTradeVolume((ResponseDatagramV2) data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((AgentOrderView) OrderStatisticsPresenter.this.getV()).disDialog();
                        ((AgentOrderView) OrderStatisticsPresenter.this.getV()).showError(error);
                    }

                });
    }

    /**
     * The response data is converted back through JSON into AgentTodayOrderEntity. Parse errors
     * are only printed. Unlike the merchant statistics, this path never calls nextPage.
     */
    private void handleTradeVolume(ResponseDatagramV2 response) {
        ((AgentOrderView) getV()).disDialog();
        try {
            AgentTodayOrderEntity entity;
            // The parsed entity is passed to showTodayOrder as it is, with no null check on its
            // fields.
            entity = JsonUtils2.fromJson(JsonUtils2.toJson(response.getData()),
                    AgentTodayOrderEntity.class);

            ((AgentOrderView) getV()).showTodayOrder(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商户交易统计
     * @param projectNo 项目编号
     * @param beginDate 查询开始时间
     * @param endDate 查询结束时间
     */
    public void loadMerOrderStatistics(String projectNo,
                                       String beginDate, String endDate,
                                       int pageIndex, int pageSize) {
        ((AgentOrderView) getV()).showDialog();
        // The agent id from preferences scopes the merchant statistics to the signed-in agent.
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);

        if (!TextUtils.isEmpty(projectNo)) {
            params.put("projectNo", projectNo);
        }
        // beginDate and endDate are sent as given, with no format or order check, and a null is
        // placed in the map as is.
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        // The page index and size come from the caller unchanged, and nothing here checks their
        // range.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        Api
                .getApiServiceV2()
                .postV2("order/getMerOrderStatistics", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((AgentOrderView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        handleMerOrderStatistics((ResponseDatagramV2) data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((AgentOrderView) OrderStatisticsPresenter.this.getV()).disDialog();
                        ((AgentOrderView) OrderStatisticsPresenter.this.getV()).showError(error);
                    }

                });
    }

    /**
     * nextPage runs only after a successful parse and showMerInvoke. A parse error leaves the
     * page index unchanged.
     */
    private void handleMerOrderStatistics(ResponseDatagramV2 response) {
        ((AgentOrderView) getV()).disDialog();
        try {
            MerInvokeEntity entity = JsonUtils2.fromJson(
                    JsonUtils2.toJson(response.getData()), MerInvokeEntity.class);
            //分页判空
            if (entity.getPageData() == null) {
                entity.setPageData(new MerInvokeEntity.PageDataBean());
            }

            ((AgentOrderView) getV()).showMerInvoke(entity);
            ((AgentOrderView) getV()).nextPage();
        } catch (Exception e) {
            // The stack trace is only printed. The dialog is already closed and the view gets no
            // error.
            e.printStackTrace();
        }
    }
}
