/*
 * Loads paged ranking lists for the FraMerchantOrderSort fragment from two endpoints,
 * "agentManage/queryBDMRank" and "agentManage/queryBDOrderRank". Both build identical parameters
 * from the rank flag, the order flag, the page number and the page size. Both show a dialog and
 * parse the response into MerchantAddSortBean before calling showList and then nextPage. The
 * presenter keeps no paging state: the caller supplies pageNo on every call. Network failures
 * close the dialog and go to showError.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.MerchantAddSortBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.fragment.FraMerchantOrderSort;

import java.util.HashMap;

public class MerchantRankPresenter extends BasePresenter {

    /**
     * All four arguments are sent as given; the presenter neither checks nor clamps pageNo or
     * pageSize, so for example pageNo 3 with pageSize 20 is forwarded unchanged.
     */
    public void loadBdmRank(String rankFlag, String orderByFlag, int pageNo, int pageSize) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("rankFlag", rankFlag);
        paramMap.put("orderByFlag", orderByFlag);
        // pageNo is read from the argument, not from any counter here, so calling twice with the
        // same value fetches the same page twice.
        paramMap.put("pageNo", pageNo);
        paramMap.put("pageSize", pageSize);
        ((FraMerchantOrderSort) getView()).showDialog();
        // The lifecycle binding drops the result if the fragment is gone, so showList is never
        // called on a dead view.
        Api.getApiServiceV2()
                .postV2("agentManage/queryBDMRank", HttpNetParams.commonAndTokenParamsV2(paramMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((FraMerchantOrderSort) getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    // The dialog is closed before the error is shown; showList and nextPage are
                    // not called.
                    @Override
                    protected void onFail(NetError e) {
                        ((FraMerchantOrderSort) getView()).disDialog();
                        ((FraMerchantOrderSort) getView()).showError(e);
                    }

                    @Override
                    public void onNext(Object tResponseDatagram) {
                        // Both ranking endpoints are read as ResponseDatagramV2.
                        handleResponse((ResponseDatagramV2) tResponseDatagram);
                    }

                    public void handleResponse(ResponseDatagramV2 response) {
                        ((FraMerchantOrderSort) getView()).disDialog();
                        try {
                            // The untyped data is re-serialised without nulls and parsed into
                            // MerchantAddSortBean; showList runs before nextPage, so a list is
                            // always shown before paging moves on.
                            MerchantAddSortBean result = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(response.getData()), MerchantAddSortBean.class);
                            ((FraMerchantOrderSort) getView()).showList(result);
                            ((FraMerchantOrderSort) getView()).nextPage();
                        } catch (Exception e) {
                            // On a parse failure only the exception message is toasted, and
                            // neither showList nor nextPage runs.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Same flow as loadBdmRank, but against the BD order ranking. The result goes to the same
     * showList and nextPage.
     */
    public void loadBdOrderRank(String rankFlag, String orderByFlag, int pageNo, int pageSize) {
        // The parameters match loadBdmRank exactly; only the endpoint path differs.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("rankFlag", rankFlag);
        paramMap.put("orderByFlag", orderByFlag);
        paramMap.put("pageNo", pageNo);
        paramMap.put("pageSize", pageSize);
        ((FraMerchantOrderSort) getView()).showDialog();
        Api.getApiServiceV2()
                .postV2("agentManage/queryBDOrderRank", HttpNetParams.commonAndTokenParamsV2(paramMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((FraMerchantOrderSort) getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    // Same failure handling as loadBdmRank: the dialog is closed and the error is
                    // shown.
                    @Override
                    protected void onFail(NetError e) {
                        ((FraMerchantOrderSort) getView()).disDialog();
                        ((FraMerchantOrderSort) getView()).showError(e);
                    }

                    @Override
                    public void onNext(Object tResponseDatagram) {
                        handleResponse((ResponseDatagramV2) tResponseDatagram);
                    }

                    public void handleResponse(ResponseDatagramV2 response) {
                        ((FraMerchantOrderSort) getView()).disDialog();
                        try {
                            // The same MerchantAddSortBean type is used, so both endpoints must
                            // return the same shape.
                            MerchantAddSortBean result = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(response.getData()), MerchantAddSortBean.class);
                            ((FraMerchantOrderSort) getView()).showList(result);
                            ((FraMerchantOrderSort) getView()).nextPage();
                        } catch (Exception e) {
                            // Parse errors surface only as a toast of the exception message.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }


}
