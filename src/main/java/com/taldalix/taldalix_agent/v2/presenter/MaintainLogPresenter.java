/*
 * Loads one page of maintenance log records for a merchant into ActMaintainLog. loadMaintainLog
 * opens the dialog and posts the merchant id, a fixed list type, the page index and a page size of
 * 10 with the common and token parameters. The call is composed with the XApi transformer, the
 * scheduler and the lifecycle binding. onResult parses the data into a ListPageBeanV2 of
 * MaintainBean, then calls onListLoaded followed by nextPage, so the view advances its page only
 * after the page has been delivered. onFail closes the dialog and shows the error.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.taldalix.taldalix_agent.model.MaintainBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMaintainLog;

import java.util.HashMap;
import java.util.Map;

public class MaintainLogPresenter extends XPresent<ActMaintainLog> {
    public void loadMaintainLog(int pageNo, String merId) {
        getV().showDialog();

        Map<String,Object>params=new HashMap<String, Object>();
        params.put("merchantId",merId);
        // merListType is always the string "9" for this call. pageIndex and pageSize, by contrast,
        // go in as integers.
        params.put("merListType", "9");
        params.put("pageIndex", pageNo);
        params.put("pageSize", 10);

        Api.getApiServiceV2().postV2("merchant/getMerchantAppleRecordList", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void onResult(ResponseDatagramV2 result) {
                        // The dialog is closed first, so it goes away even when parsing fails and
                        // the error is only printed.
                        getV().disDialog();
                        try {
                            // If parsing throws, onListLoaded and nextPage are both skipped
                            // and the error is only printed.
                            ListPageBeanV2<MaintainBean> data= JsonUtils2.parseListPageV2(JsonUtils2.toJsonNonNull(result.getData()),MaintainBean.class);
                            getV().onListLoaded(data);
                            getV().nextPage();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        // Network errors reach the user through showError, while parse errors
                        // below stay in the log.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 value) {
                        // Each response is handed to onResult.
                        onResult(value);
                    }
                });
    }
}
