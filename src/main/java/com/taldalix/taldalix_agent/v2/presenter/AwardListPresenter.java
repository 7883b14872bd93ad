/*
 * Fetches an agent's reward records for the ActAwardList screen. One request gets a page of reward
 * rows and another gets a summary count; both are posted to the V2 service with the same agentId,
 * date and rewardType filters. On success each response's data field is parsed: the rows go to
 * addPageData followed by nextPage, and the count goes to updateCountHeader. A network failure in
 * either call closes the dialog and passes the NetError to showError. The two requests are
 * independent, so the header and the list can arrive in either order.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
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

public class AwardListPresenter extends XPresent<ActAwardList> {

    /**
     * pageNo and pageSize are passed through unchanged, so the caller drives paging; date and type
     * become the date and rewardType filters.
     */
    public void loadRewardList(int pageNo, int pageSize, String date, int type) {
        // The agent id is read from shared preferences on every call rather than cached, so the
        // value stored at request time is the one sent.
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("date", date);
        params.put("rewardType", type);

        // Before reaching the subscriber below, the response passes through XApi's API and
        // scheduler transformers and then the view's lifecycle binding.
        Api.getApiServiceV2().postV2("reward/queryRewardListData",
                HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void handleRewardList(ResponseDatagramV2 datagram) {
                        // Both outcomes close the dialog. Only a successful parse also calls
                        // nextPage.
                        AwardListPresenter.this.getV().disDialog();
                        try {
                            // The data field is serialized to JSON and then re-parsed as a list
                            // page of RowsBean; an exception from either step lands in the catch
                            // below.
                            ListPageBeanV2<AwardListBean.RowsBean> listBean = JsonUtils2.parseListPageV2(JsonUtils2.toJsonNonNull(datagram.getData()), AwardListBean.RowsBean.class);
                            AwardListPresenter.this.getV().addPageData(listBean);
                            AwardListPresenter.this.getV().nextPage();
                        } catch (Exception e) {
                            // A parse error is shown as a toast of the exception message, and
                            // nextPage is not called.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 datagram) {
                        // onNext only delegates, so all success handling sits in handleRewardList.
                        handleRewardList(datagram);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        AwardListPresenter.this.getV().disDialog();
                        AwardListPresenter.this.getV().showError(error);
                    }
                });
    }

    /**
     * Takes the same date and type filters as loadRewardList but sends no page number or page
     * size.
     */
    public void loadRewardCount(String date, int type) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("date", date);
        params.put("rewardType", type);

        Api.getApiServiceV2().postV2("reward/queryRewardListDataCount",
                HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void handleRewardCount(ResponseDatagramV2 datagram) {
                        AwardListPresenter.this.getV().disDialog();
                        try {
                            // The data is parsed with fromJson2 as a single CountBean, not as a
                            // list page.
                            AwardListBean.CountBean countBean = JsonUtils2.fromJson2(
                                    JsonUtils2.toJsonNonNull(datagram.getData()),
                                    AwardListBean.CountBean.class);
                            // Only the list response moves to the next page; the count only
                            // updates the header.
                            AwardListPresenter.this.getV().updateCountHeader(countBean);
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
                        // Failure handling matches the list request: close the dialog, then show
                        // the error.
                        AwardListPresenter.this.getV().disDialog();
                        AwardListPresenter.this.getV().showError(error);
                    }
                });
    }

}
