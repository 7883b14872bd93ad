/*
 * Loads one page of transaction detail rows for the data-detail fragment, filtered and sorted by
 * the caller's arguments, and shows it as a list page of DataDetailEntity. The dialog is opened
 * before the request is built and closed in both callbacks; on success showPage runs and then
 * nextPage.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.DataDetailEntity;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.fragment.FraDataDetail;

import java.util.HashMap;

public class TransDetailPresenter extends BasePresenter<FraDataDetail> {

    public void loadTransDetail(String projectNo, String time, String orderByFlag, String orderByType, String merName, String pageIndex, String pageSize) {
        getView().showDialog();
        HashMap<String, Object> params = new HashMap<>();
        // projectNo and merName are added only when non-empty; TextUtils.isEmpty treats null and
        // "" alike, so a blank value drops that filter.
        if (!TextUtils.isEmpty(projectNo)) {
            params.put("projectNo", projectNo);
        }
        // directFlag is always "1" for this request.
        params.put("directFlag", "1");
        // time and the two sort fields are put as given, with no empty check.
        params.put("time", time);
        params.put("orderByFlag", orderByFlag);
        params.put("orderByType", orderByType);
        if (!TextUtils.isEmpty(merName)) {
            params.put("merName", merName);
        }
        // Paging values arrive and are sent as strings, e.g. "1" and "20", unlike the integer
        // paging in the other presenters.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        Api.getApiServiceV2().postV2("agentManage/transDetail", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagramV2) {
                        getView().disDialog();
                        try {
                            // The data is written back to JSON without nulls and parsed as a list
                            // page of DataDetailEntity.
                            ListPageBeanV2 lp = JsonUtils2.parseListPageV2(
                                    JsonUtils2.toJsonNonNull(responseDatagramV2.getData()), DataDetailEntity.class
                            );
                            getView().showPage(lp);
                            // nextPage runs only after a successful parse. A parse error just
                            // prints the stack trace.
                            getView().nextPage();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getView().disDialog();
                        getView().showError(error);
                    }
                });
    }
}
