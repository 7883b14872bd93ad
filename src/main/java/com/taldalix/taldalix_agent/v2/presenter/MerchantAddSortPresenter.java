/*
 * Loads one page of a BD ranking for the FraMerchantAddSort fragment and hands the parsed
 * MerchantAddSortBean to it. Each loader fills a parameter map, shows the loading dialog, and
 * posts through the V2 API service with the common and token parameters that HttpNetParams adds.
 * The reply passes through the XApi response transformer and scheduler and is bound to the view's
 * lifecycle before subscribing. A reply closes the dialog and is then parsed; a transport failure
 * closes the dialog and goes to showError.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.MerchantAddSortBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.fragment.FraMerchantAddSort;

import java.util.HashMap;

/**
 * Both loaders post the same four parameters and pass a MerchantAddSortBean to
 * showList. Only the endpoint differs.
 */
public class MerchantAddSortPresenter extends XPresent<FraMerchantAddSort> {

    /**
     * Posts to agentManage/queryBDMRank. pageNo and pageSize pass through unchanged, so the caller
     * tracks which page comes next.
     */
    public void loadMerchantAddSort(String queryDate, String orderByFlag, int pageNo, int pageSize){
        HashMap<String, Object> paramate = new HashMap<>();
        // The queryDate argument is sent under the key rankFlag, while RealTimeSortPresenter sends
        // its date as queryDate.
        paramate.put("rankFlag", queryDate);
        paramate.put("orderByFlag", orderByFlag);
        paramate.put("pageNo", pageNo);
        paramate.put("pageSize", pageSize);
        getV().showDialog();

        Api.getApiServiceV2().postV2("agentManage/queryBDMRank", HttpNetParams.commonAndTokenParamsV2(paramate))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 response) {
                        // The dialog is closed before parsing, so it closes even when parsing
                        // throws.
                        getV().disDialog();
                        try {
                            // The response data is serialized back to JSON and then parsed as a
                            // MerchantAddSortBean. A payload of another shape throws and lands in
                            // the catch below.
                            MerchantAddSortBean realTimeSortBean = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(response.getData()), MerchantAddSortBean.class);
                            getV().showList(realTimeSortBean);
                            // Called only after a successful parse and display. A failed parse
                            // toasts the exception message and skips nextPage.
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

    /**
     * Sends the same request as loadMerchantAddSort but posts it to agentManage/queryBDMerRank,
     * and parse errors are swallowed with no message.
     */
    public void loadMerRank(String queryDate, String orderByFlag, int pageNo, int pageSize){
        HashMap<String, Object> paramate = new HashMap<>();
        paramate.put("rankFlag", queryDate);
        paramate.put("orderByFlag", orderByFlag);
        paramate.put("pageNo", pageNo);
        paramate.put("pageSize", pageSize);
        getV().showDialog();

        Api.getApiServiceV2().postV2("agentManage/queryBDMerRank", HttpNetParams.commonAndTokenParamsV2(paramate))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 response) {
                        getV().disDialog();
                        try {
                            // Uses the same JSON round trip as the other loader, so both endpoints
                            // must return a payload shaped like MerchantAddSortBean.
                            MerchantAddSortBean realTimeSortBean = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(response.getData()), MerchantAddSortBean.class);
                            getV().showList(realTimeSortBean);
                            // A parse exception here is caught without a toast, so the view gets
                            // neither the data nor nextPage.
                            getV().nextPage();
                        }catch (Exception e) {
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // A network or API error clears the dialog and leaves the handling to the
                        // view's showError.
                        getV().disDialog();
                        getV().showError(e);
                    }
                });

    }

}
