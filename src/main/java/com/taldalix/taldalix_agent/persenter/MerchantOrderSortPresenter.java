/*
 * Loads paged ranking lists for the ranking fragment. loadBdMerchantRank and loadBdOrderRank build
 * the same four-field map and handle the reply the same way; they differ only in the endpoint they
 * post to. In both, the decrypted data is parsed into MerchantAddSortBean, passed to
 * onSortDataLoaded and followed by nextPage. Network failures dismiss the dialog and go to
 * showError.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.fragment.MerchantOrderSortFragment;
import com.taldalix.taldalix_agent.model.MerchantAddSortBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class MerchantOrderSortPresenter extends XPresent<MerchantOrderSortFragment> {

    @SuppressWarnings("unchecked")
    public void loadBdMerchantRank(String rankFlag, String orderByFlag, int pageNo, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("rankFlag", rankFlag);
        map.put("orderByFlag", orderByFlag);
        map.put("pageNo", pageNo);
        // The caller picks the page size; e.g. pageNo 2 with pageSize 20 asks for the second page
        // of twenty rows.
        map.put("pageSize", pageSize);

        getV().showDialog();
        Api.getApiService().post("agentManage/queryBDMRank", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        getV().disDialog();
                        try {
                            Object data = responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String dataAddSortStr = JsonUtils2.toJsonNonNull(data);
                            MerchantAddSortBean dataAddSortBean = JsonUtils2.fromJson2(dataAddSortStr, MerchantAddSortBean.class);

                            // The bean is handed over before nextPage, and nextPage is reached
                            // only when parsing succeeded.
                            getV().onSortDataLoaded(dataAddSortBean);
                            getV().nextPage();
                        } catch (Exception e) {
                            // A decrypt or parse failure becomes a short toast, and neither view
                            // callback is called.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw item is cast to ResponseDatagram, the type the composed
                        // transformers are declared with.
                        handleResponse((ResponseDatagram) o);
                    }


                });
    }

    @SuppressWarnings("unchecked")
    public void loadBdOrderRank(String rankFlag, String orderByFlag, int pageNo, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("rankFlag", rankFlag);
        map.put("orderByFlag", orderByFlag);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        getV().showDialog();
        Api.getApiService().post("agentManage/queryBDOrderRank", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        getV().disDialog();
                        try {
                            Object data = responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String dataAddSortStr = JsonUtils2.toJsonNonNull(data);
                            MerchantAddSortBean dataAddSortBean = JsonUtils2.fromJson2(dataAddSortStr, MerchantAddSortBean.class);

                            getV().onSortDataLoaded(dataAddSortBean);
                            getV().nextPage();
                        } catch (Exception e) {
                            // As in the merchant ranking, a failure here only toasts the exception
                            // message and leaves the current page untouched.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }


                });
    }
}
