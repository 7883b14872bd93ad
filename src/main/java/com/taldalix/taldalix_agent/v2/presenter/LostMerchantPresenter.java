/*
 * Runs three paged queries against agentManage endpoints, and all three share one pipeline. Each
 * one shows a dialog and posts page parameters wrapped by commonAndTokenParamsV2. It then applies
 * the API transformer, the scheduler and the view's lifecycle binding. On success the dialog is
 * dismissed, the whole data object is re-serialised and parsed into a ListPageBeanV2 of the
 * element type that endpoint uses, and the page is delivered to a different view method per query
 * before nextPage is called. Network failures go to showError, and parse exceptions surface as a
 * short toast. The presenter keeps no state, so the calls are independent.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.LostMerchantBean;
import com.taldalix.taldalix_agent.model.MerchantDaySubBean;
import com.taldalix.taldalix_agent.model.SingleTypeBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.fragment.FraLoseMerchant;

import java.util.HashMap;

public class LostMerchantPresenter extends BasePresenter<FraLoseMerchant> {

    /**
     * flowAwayFlag is sent unchanged with the page number and size. The same endpoint is also used
     * by LostMerOverviewPresenter.
     */
    public void loadFlowAwayMerchants(String flowAwayFlag, int pageNo, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("flowAwayFlag", flowAwayFlag);
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        getView().showDialog();
        Api.getApiServiceV2().postV2("agentManage/queryFlowAwayMerchant", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void onSuccess(ResponseDatagramV2 t) {
                        getView().disDialog();
                        try {
                            // Here the whole data object is the page itself. The overview
                            // presenter, by contrast, reads the page from a nested pageData entry.
                            String json = JsonUtils2.toJsonNonNull(t.getData());
                            ListPageBeanV2<LostMerchantBean.DataBean> lostMerchantBeanListPageBeanV2 = JsonUtils2.parseListPageV2(json,
                                    LostMerchantBean.DataBean.class);
                            // This query uses appendRows, while the other two use showRows and
                            // showRowsPage. Pages from this endpoint are therefore handed to the
                            // fragment through a separate method.
                            getView().appendRows(lostMerchantBeanListPageBeanV2);
                            // nextPage is reached only when parsing and delivery succeed. If an
                            // exception is thrown, the view gets the toast but no nextPage call.
                            getView().nextPage();
                        } catch (Exception e) {
                            // The toast shows the exception's own message text. The dialog was
                            // already dismissed before the try block.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getView().disDialog();
                        getView().showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The item is cast to ResponseDatagramV2 before delegating. An item of any
                        // other type throws here, outside the try in onSuccess.
                        onSuccess((ResponseDatagramV2) o);
                    }
                });
    }

    /**
     * Only the page number and size are sent; unlike loadFlowAwayMerchants, there is no flag. The
     * page is parsed into MerchantDaySubBean.ListBean rows.
     */
    public void loadFlowAwayMerGroupDay(int pageNo, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        getView().showDialog();
        Api.getApiServiceV2().postV2("agentManage/queryFlowAwayMerGroupDay", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void onSuccess(ResponseDatagramV2 t) {
                        getView().disDialog();
                        try {
                            String json = JsonUtils2.toJsonNonNull(t.getData());
                            ListPageBeanV2<MerchantDaySubBean.ListBean> lostMerchantBeanListPageBeanV2 = JsonUtils2.parseListPageV2(json,
                                    MerchantDaySubBean.ListBean.class);
                            // This page goes to showRows, not appendRows. The fragment can
                            // therefore treat these rows separately from the merchant list.
                            getView().showRows(lostMerchantBeanListPageBeanV2);
                            getView().nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getView().disDialog();
                        getView().showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((ResponseDatagramV2) o);
                    }
                });
    }


    /**
     * Uses the same page-only parameters as loadFlowAwayMerGroupDay, against the Payway endpoint.
     * Rows are parsed as SingleTypeBean.DataBean.
     */
    public void loadFlowAwayMerGroupPayway(int pageNo, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        getView().showDialog();
        Api.getApiServiceV2().postV2("agentManage/queryFlowAwayMerGroupPayway", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    protected void onFail(NetError error) {
                        getView().disDialog();
                        getView().showError(error);
                    }

                    public void onSuccess(ResponseDatagramV2 t) {
                        getView().disDialog();
                        try {
                            String json = JsonUtils2.toJsonNonNull(t.getData());
                            ListPageBeanV2<SingleTypeBean.DataBean>
                                    singleTypeBeanV2ListPageBeanV2 = JsonUtils2.parseListPageV2(json, SingleTypeBean.DataBean.class);
                            // The page is delivered through showRowsPage, which is the third view
                            // entry point, before nextPage is called.
                            getView().showRowsPage(singleTypeBeanV2ListPageBeanV2);
                            getView().nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }


                    }

                    @Override
                    public void onNext(Object o) {
                        // Same routing as the other two subscribers. The cast sits outside the try
                        // block, so a bad item type is not caught there.
                        onSuccess((ResponseDatagramV2) o);
                    }
                });
    }

}
