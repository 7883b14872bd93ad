/*
 * Loads one page of merchant change records and hands it to the ActAuthFour-style activity view
 * ActMerAccChangeLog. A single method builds the paging and filter parameters, adds the common and
 * token fields, and posts the request. The request runs through the API transformer and the
 * scheduler, and is bound to the view's lifecycle. The response is re-serialized to JSON and
 * parsed as a page of RateChangeLogBean. A loading dialog opens before the request and is closed
 * on both the success path and the failure path.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.RateChangeLogBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerAccChangeLog;

import java.util.HashMap;

public class MerAccChangeLogPresenter extends XPresent<ActMerAccChangeLog> {
    /**
     * currentIndex is sent unchanged as pageIndex and each page is fixed at 10 rows, so the caller
     * owns the page counter.
     */
    public void loadAppleRecords(int currentIndex, String keyword) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageIndex", currentIndex);
        paramsMap.put("pageSize", 10);
        paramsMap.put("merListType", "11");
        // merName is sent only for a non-empty keyword, so a null or "" keyword requests the
        // unfiltered list rather than a match on an empty name.
        if (!TextUtils.isEmpty(keyword)) {
            paramsMap.put("merName", keyword);
        }

        // The dialog is shown before subscribing, and each callback below calls disDialog first so
        // it cannot stay open.
        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/getMerchantAppleRecordList", HttpNetParams.commonAndTokenParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        getV().disDialog();
                        try {
                            // The data is turned back into a JSON string and then parsed, so
                            // fromJsonPage can read the page wrapper and its rows from any shape
                            // the datagram holds.
                            String data = JsonUtils2.toJson(responseDatagram.getData());
                            ListPageBeanV2<RateChangeLogBean> recordList = JsonUtils2.fromJsonPage(data, RateChangeLogBean.class);
                            // nextPage runs only after the data has been handed over. On a
                            // parse error only the toast appears, and on a network error only
                            // showError is called.
                            getV().onDataLoaded(recordList);
                            getV().nextPage();
                        } catch (Exception e) {
                            // json解析异常
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }
}
