/*
 * Fetches one page of merchants from agentManage/queryFlowAwayMerchant for a given flag, page
 * number and page size, and hands the result to the fragment. A loading dialog is shown before the
 * request and dismissed on every response, whether it fails or succeeds. On success the response
 * data holds two entries: pageData, which is parsed into a page of LostMerchantBean.DataBean, and
 * updateTime. Both go to showOverview, and then nextPage is called. The request is bound to the
 * view's lifecycle.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.taldalix.taldalix_agent.model.LostMerchantBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.fragment.FraLoseMerOverview;

import java.util.HashMap;
import java.util.Map;

public class LostMerOverviewPresenter extends BasePresenter<FraLoseMerOverview> {

    public void loadFlowAwayMerchants(String flowAwayFlag, int pageNo, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("flowAwayFlag", flowAwayFlag);
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        // The dialog is opened here and closed first thing in both onFail and onSuccess. Without
        // that, a response would leave the dialog open.
        getView().showDialog();
        Api.getApiServiceV2().postV2("agentManage/queryFlowAwayMerchant",
                HttpNetParams.commonAndTokenParamsV2(map))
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
                            // The data is serialised back to JSON and then read as a plain Map.
                            // This lets the two nested entries be pulled out whatever concrete
                            // type the data was deserialised into.
                            Map map = JsonUtils2.parseMap(JsonUtils2.toJsonNonNull(t.getData()));
                            String json = JsonUtils2.toJsonNonNull(map.get("pageData"));
                            // The cast expects updateTime to be a string. Any other type throws a
                            // ClassCastException, which lands in the catch below.
                            String time = (String) map.get("updateTime");
                            ListPageBeanV2<LostMerchantBean.DataBean> listPageBeanV2 = JsonUtils2.parseListPageV2(json, LostMerchantBean.DataBean.class);
                            getView().showOverview(listPageBeanV2, time);
                            // nextPage runs only after showOverview has received a parsed page. A
                            // parse failure skips both calls.
                            getView().nextPage();


                        } catch (Exception e) {
                            // Parse failures are only printed. The dialog is already dismissed,
                            // but the view gets neither data nor an error.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // Each emitted item is cast to ResponseDatagramV2 and routed to onSuccess.
                        // An item of any other type would throw here, outside onSuccess's try
                        // block.
                        onSuccess((ResponseDatagramV2) o);
                    }
                });
    }
}
