/*
 * Drives the ActMerListWx merchant list. queryAuthCount fetches authorization counts for one list
 * type from merchant/queryWechatAliAutCount. queryMerPage fetches one page of merchants of that
 * list type, filtered by name and by an authorization selection. Both post common and token
 * params, show the dialog first and close it at the start of each callback. Counts arrive as
 * AuthCountEntity for showAuthCount; pages arrive as a ListPageBeanV2 of MerEntity for
 * showMerList, followed by nextPage. The two calls share no state, so either may run first.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.AuthCountEntity;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerListWx;

import java.util.HashMap;
import java.util.Map;

public class MerListAuthPresenter extends XPresent<ActMerListWx> {


    public void queryAuthCount(String merListType) {
        Map<String, Object> params = new HashMap<>();
        params.put("merListType", merListType);
        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/queryWechatAliAutCount",
                HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void handleResponse(ResponseDatagramV2 responseDatagram) {
                        getV().disDialog();
                        try {
                            // The data is re-serialized with toJsonNonNull and read back with
                            // fromJson2 to get a typed AuthCountEntity; a failure is only printed
                            // and showAuthCount is skipped.
                            AuthCountEntity entity = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(responseDatagram.getData()), AuthCountEntity.class);
                            getV().showAuthCount(entity);
                        } catch (Exception e) {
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

    public void queryMerPage(int pageIndex, String nameQuery, String merListType, int selectStatus) {
        Map params = new HashMap();
        // Requests 10 merchants per page, with the page number under pageIndex.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        // Only a non-empty name adds the merName filter.
        if (!TextUtils.isEmpty(nameQuery)) {
            params.put("merName", nameQuery);
        }
        params.put("merListType", merListType);
        // selectStatus is sent as a string, so 1 becomes "1", while pageIndex stays a number.
        params.put("autSelectType", "" + selectStatus);

        getV().showDialog();

        Api.getApiServiceV2().postV2("merchant/getPageData",
                HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void handleResponse(ResponseDatagramV2 responseDatagram) {
                        getV().disDialog();
                        try {
                            ListPageBeanV2 pageBean = JsonUtils2.parseListPageV2(JsonUtils2
                                    .toJsonNonNull(responseDatagram.getData()), MerEntity.class);
                            // showMerList runs before nextPage; a parse failure skips both and is
                            // only printed.
                            getV().showMerList(pageBean);
                            getV().nextPage();

                        } catch (Exception e) {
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
