/*
 * Loads one page of the D0 opening history for the ActD0ApplyLog view, optionally filtered by
 * merchant name. queryD0ApplyLog posts the page number, a fixed page size of 10 and the filter to
 * merchant/getOpenD0History, then parses the reply data into a ListPageBeanV2 of D0LogEntity. On
 * success the view receives the page and then nextPage is called; on failure it receives the
 * NetError. The dialog is closed first on both paths.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.D0LogEntity;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActD0ApplyLog;

import java.util.HashMap;
import java.util.Map;

public class D0LogPresenter extends XPresent<ActD0ApplyLog> {


    public void queryD0ApplyLog(int pageIndex, String searchName) {
        SPUtils spUtils = SPUtils.getInstance();
        String id = spUtils.getString("agent_id_key");
        Map params = new HashMap();

        // This endpoint takes the page under the key pageNo, while the merchant list requests use
        // pageIndex.
        params.put("pageNo", pageIndex);
        params.put("pageSize", 10);
        // A null or empty search name sends no merchantName key, so no name filter is applied.
        if (!TextUtils.isEmpty(searchName)) {
            params.put("merchantName", searchName);
        }
        getV().showDialog();

        Api.getApiServiceV2().postV2("merchant/getOpenD0History",
                HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void handleResponse(ResponseDatagramV2 responseDatagram) {
                        getV().disDialog();
                        try {
                            // The data object is serialized with toJsonNonNull and parsed back by
                            // parseListPageV2 into a page whose items are D0LogEntity.
                            ListPageBeanV2 page = JsonUtils2.parseListPageV2(JsonUtils2
                                    .toJsonNonNull(responseDatagram.getData()), D0LogEntity.class);

                            // showPage runs before nextPage, so the view already holds the new
                            // page when nextPage is called.
                            getV().showPage(page);
                            getV().nextPage();
                        } catch (Exception e) {
                            // Parse failures appear as a short toast with the exception message
                            // and never reach onFail.
                            ToastUtils.showShort(e.getMessage());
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
