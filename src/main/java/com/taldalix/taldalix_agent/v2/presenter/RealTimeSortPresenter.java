/*
 * Loads one page of the overall BD real-time ranking for ActRealTimeSort. The request goes to
 * agentManage/queryAllBDRank with common and token parameters, wrapped in a loading dialog and
 * bound to the view's lifecycle. The reply is parsed into a RealTimeSortBean, passed to
 * onDataLoaded, and followed by nextPage. A transport failure closes the dialog and goes to
 * showError.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.RealTimeSortBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.direct.ActRealTimeSort;

import java.util.HashMap;

public class RealTimeSortPresenter extends XPresent<ActRealTimeSort> {

    /**
     * pageIndex is sent under the key pageNo and orderByFlag_type as orderByFlag. Both pass
     * through unchanged, so the caller advances the page.
     */
    public void loadRealTimeSort(String queryDate, String orderByFlag_type, int pageIndex, int pageSize){
        HashMap<String, Object> paramate = new HashMap<>();
        paramate.put("queryDate", queryDate);
        paramate.put("orderByFlag", orderByFlag_type);
        paramate.put("pageNo", pageIndex);
        paramate.put("pageSize", pageSize);
        getV().showDialog();

        Api.getApiServiceV2().postV2("agentManage/queryAllBDRank", HttpNetParams.commonAndTokenParamsV2(paramate))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 response) {
                        // The dialog is closed before parsing, so a malformed reply does not leave
                        // it open.
                        getV().disDialog();
                        try {
                            // The data is serialized to JSON and parsed back as a
                            // RealTimeSortBean. A payload of another shape throws into the catch.
                            RealTimeSortBean realTimeSortBean = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(response.getData()), RealTimeSortBean.class);
                            getV().onDataLoaded(realTimeSortBean);
                            // Reached only after parsing and display succeed. On an exception its
                            // message is toasted and nextPage is skipped.
                            getV().nextPage();
                        }catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().disDialog();
                        getV().showError(e);
                    }
                });

    }

}
