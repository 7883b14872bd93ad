/*
 * Fetches pages of merchants with abnormal settlement for the ActSettleBugMer screen.
 * querySettleAbnormalMers shows the dialog before building the request and posts the page index, a
 * page size of 10 and an optional merName filter to merchant/getSettleAbnormalMer. It converts the
 * reply data into a ListPageBeanV2 of MerSettleBugEntity. Success hands the page to showPageData
 * and then calls nextPage; failure shows the NetError; both close the dialog first.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerSettleBugEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActSettleBugMer;

import java.util.HashMap;
import java.util.Map;

public class SettleAbnormalPresenter extends XPresent<ActSettleBugMer> {


    public void querySettleAbnormalMers(int pageIndex, String searchName) {
        getV().showDialog();
        Map params = new HashMap();
        params.put("pageSize", 10);
        params.put("pageIndex", pageIndex);
        // Only a non-empty search name adds the merName filter.
        if (!TextUtils.isEmpty(searchName)) {
            params.put("merName", searchName);
        }
        Api.getApiServiceV2().postV2("merchant/getSettleAbnormalMer",
                HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void handleResponse(ResponseDatagramV2 responseDatagram) {
                        getV().disDialog();
                        try {
                            // The data is serialized with toJsonNonNull and parsed back by
                            // parseListPageV2 into MerSettleBugEntity items.
                            ListPageBeanV2 listPageBeanV2 = JsonUtils2.parseListPageV2(JsonUtils2
                                    .toJsonNonNull(responseDatagram.getData()), MerSettleBugEntity
                                    .class);
                            // The page is shown before nextPage is called, the same order the
                            // other list presenters use.
                            getV().showPageData(listPageBeanV2);
                            getV().nextPage();

                        } catch (Exception e) {
                            // Parse errors are only printed, so the view keeps its previous page
                            // and nextPage is not called.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagramV2) {
                        handleResponse(responseDatagramV2);
                    }
                });

    }
}
