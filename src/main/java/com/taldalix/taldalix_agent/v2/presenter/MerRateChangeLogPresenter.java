/*
 * Loads one page of merchant rate-change records, optionally filtered by merchant name, and hands
 * the parsed page to the activity before telling it to advance. The caller keeps the paging
 * position and passes it in as pageIndex. A progress dialog covers the request and is closed in
 * both callbacks before anything else runs.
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
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerRateChangeLog;

import java.util.HashMap;

public class MerRateChangeLogPresenter extends XPresent<ActMerRateChangeLog> {


    /**
     * Sends a fixed page size of 10 and merListType 10 on every call.
     */
    public void loadRateChangeLog(int pageIndex, String merName) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        params.put("merListType", "10");
        // merName is added only when non-empty, so null and empty both mean no name filter.
        if (!TextUtils.isEmpty(merName)) {
            params.put("merName", merName);
        }

        // The dialog opened here is closed first in both onNext and onFail.
        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/getMerchantAppleRecordList", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 baseModel) {
                        getV().disDialog();
                        try {
                            String json = JsonUtils2.toJsonNonNull(baseModel.getData());
                            // The data field is turned back into JSON and read as a list page of
                            // rate-change records.
                            ListPageBeanV2 list = JsonUtils2.parseListPageV2(json, RateChangeLogBean.class);

                            // showLogList gets the page as parsed. nextPage runs only if
                            // showLogList returns without throwing.
                            getV().showLogList(list);
                            getV().nextPage();
                        } catch (Exception e) {
                            // On a parse error, the message is shown as a toast and nextPage
                            // is not called.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        // A network failure goes to showError, and nextPage is not called.
                        getV().showError(error);
                    }
                });
    }
}
