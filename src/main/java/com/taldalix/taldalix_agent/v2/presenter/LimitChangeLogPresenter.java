/*
 * Loads one page of the trade-limit application records for the limit change log screen.
 * queryLimitChangeLog builds a fixed-type, fixed-size page request, adding the merchant-name
 * filter only when one is given. It then posts with the common parameters plus the token. On
 * success it parses a ListPageBeanV2 of LimitChangeMerEntity, shows the page and then calls
 * nextPage. On failure it closes the dialog and reports the error.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.LimitChangeMerEntity;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActLimitChangeLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 交易限额申请日志 Presenter
 */
public class LimitChangeLogPresenter extends XPresent<ActLimitChangeLog> {

    /**
     * 查询交易限额申请日志
     *
     * @param pageIndex 页号
     * @param merName   商户名称
     */
    public void queryLimitChangeLog(int pageIndex, String merName) {
        Map<String, Object> params = new HashMap<>();
        // The list type is fixed at "12". The limit detail query in MerApplyLimitPresenter sends
        // the same value.
        params.put("merListType", "12");
        params.put("pageIndex", pageIndex);
        // Each page holds 10 records. pageIndex is passed through as given.
        params.put("pageSize", 10);
        // A null or empty name leaves the key out, so the server gets no name filter.
        if (!TextUtils.isEmpty(merName)) {
            params.put("merName", merName);
        }
        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/getMerchantAppleRecordList", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void onSuccess(ResponseDatagramV2 responseDatagramV2) {
                        getV().disDialog();
                        try {
                            String json = JsonUtils2.toJsonNonNull(responseDatagramV2.getData());
                            // The data is re-serialized to JSON and parsed as a paged list of
                            // LimitChangeMerEntity.
                            ListPageBeanV2<LimitChangeMerEntity> page = JsonUtils2.parseListPageV2(json,
                                    LimitChangeMerEntity.class);
                            getV().showPage(page);
                            // This runs only after showPage and only when parsing succeeded. A
                            // parse exception skips both calls and only shows a toast, so the
                            // failed page is not followed by nextPage.
                            getV().nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 datagram) {
                        onSuccess(datagram);
                    }
                });
    }
}
