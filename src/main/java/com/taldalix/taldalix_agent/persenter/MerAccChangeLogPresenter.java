/*
 * Loads a page of merchant settlement-info change records for MerAccChangeLogActivity, optionally
 * filtered by merchant name. The response is decrypted with the common key and converted to JSON.
 * It is then parsed as a list page of RateChangeLogBean and passed to showPage, and the view's
 * nextPage follows.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.MerAccChangeLogActivity;
import com.taldalix.taldalix_agent.model.ListPageBean;
import com.taldalix.taldalix_agent.model.RateChangeLogBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class MerAccChangeLogPresenter extends XPresent<MerAccChangeLogActivity> {

    public void querySettleInfoRecord(int pageNum,String keywords) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNum);
        // The page size is fixed at 10 records per request.
        params.put("pageSize", 10);
        // For a null or empty keywords the merchantName key is left out, so the search is
        // unfiltered.
        if (!TextUtils.isEmpty(keywords)) {
            params.put("merchantName", keywords);
        }

        // The dialog is closed in onFail and at the start of handleResponse.
        getV().showDialog();
        Api.getApiService()
                .post("merchant/getMerchantSettleInfoAppleRecord", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram responseData) {
                        getV().disDialog();
                        try {
                            Object decData = responseData.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String json = JsonUtils2.toJsonNonNull(decData);
                            // parseListPage turns the JSON into a ListPageBean typed with the
                            // RateChangeLogBean element class.
                            ListPageBean<RateChangeLogBean> bean = JsonUtils2.parseListPage(json, RateChangeLogBean.class);
                            getV().showPage(bean);
                            // nextPage runs only after showPage returns without an exception. A
                            // failure leaves the view on its current page.
                            getV().nextPage();
                        } catch (Exception ex) {
                            ToastUtils.showShort(ex.getMessage());
                        }
                    }
                });
    }

}
