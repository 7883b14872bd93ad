package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.e_2;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.AwardListBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAwardList;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the reward list screen. It makes one request for a page of rows and another for
 * the count header.
 */
public class AwardListPresenter extends e_2<ActAwardList> {

    /**
     * pageNo and pageSize are passed through unchanged. A null date is put into the parameters as
     * it is.
     */
    public void loadRewardList(int pageNo, int pageSize, String date, int type) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("date", date);
        params.put("rewardType", type);

        Api.getApiServiceV2().postV2("reward/queryRewardListData",
                HttpNetParams.commonAndTokenParamsV2(params))
                .e(XApi.<ResponseDatagramV2>getApiTransformer())
                .e(XApi.<ResponseDatagramV2>getScheduler())
                .e(e().bindToLifecycle())
                .A(new ApiSubscriber<ResponseDatagramV2>() {
                    public void handleRewardList(ResponseDatagramV2 datagram) {
                        // Both outcomes close the dialog. Only a successful parse also calls
                        // finishLoad.
                        AwardListPresenter.this.e().disDialog();
                        try {
                            ListPageBeanV2<AwardListBean.RowsBean> listBean = JsonUtils2.parseListPageV2(JsonUtils2.toJsonNonNull(datagram.getData()), AwardListBean.RowsBean.class);
                            AwardListPresenter.this.e().addPageData(listBean);
                            AwardListPresenter.this.e().finishLoad();
                        } catch (Exception e) {
                            // A parse error is shown as a toast of the exception message, and
                            // finishLoad is not called.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 datagram) {
                        handleRewardList(datagram);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        AwardListPresenter.this.e().disDialog();
                        AwardListPresenter.this.e().showError(error);
                    }
                });
    }

    /**
     * Fetches the totals for the same date and reward type as the list, without paging.
     */
    public void loadRewardCount(String date, int type) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("date", date);
        params.put("rewardType", type);

        Api.getApiServiceV2().postV2("reward/queryRewardListDataCount",
                HttpNetParams.commonAndTokenParamsV2(params))
                .e(XApi.<ResponseDatagramV2>getApiTransformer())
                .e(XApi.<ResponseDatagramV2>getScheduler())
                .e(e().bindToLifecycle())
                .A(new ApiSubscriber<ResponseDatagramV2>() {
                    public void handleRewardCount(ResponseDatagramV2 datagram) {
                        AwardListPresenter.this.e().disDialog();
                        try {
                            AwardListBean.CountBean countBean = (AwardListBean.CountBean) JsonUtils2.fromJson2(
                                    JsonUtils2.toJsonNonNull(datagram.getData()),
                                    AwardListBean.CountBean.class);
                            // Both this response and the list response call finishLoad, so it runs
                            // once for each request that parses.
                            AwardListPresenter.this.e().updateCountHeader(countBean);
                            AwardListPresenter.this.e().finishLoad();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 datagram) {
                        handleRewardCount(datagram);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        AwardListPresenter.this.e().disDialog();
                        AwardListPresenter.this.e().showError(error);
                    }
                });
    }

}
