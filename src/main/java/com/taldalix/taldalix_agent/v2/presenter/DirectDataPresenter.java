/*
 * Drives a data fragment. One call fetches the count of new merchants in a time range, and two
 * calls fetch ranked order info from the same endpoint. Every method shows the fragment's dialog,
 * posts its parameters with the common and token parameters, and composes the XApi transformer,
 * scheduler and fragment lifecycle binding before subscribing. Results arrive through onNext into
 * onResult, which closes the dialog and calls showNewMerchantCount, showSecondOrderInfo or
 * showOrderInfo. The two order methods differ only in which of the last two they call, so the
 * caller picks the display by picking the method. Failures close the dialog and reach showError.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.DirectOrderInfoBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.fragment.FraDirectData;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class DirectDataPresenter extends XPresent<FraDirectData> {
    public int pageIndex = 1;

    /**
     * times must hold at least two elements: the begin time at index 0 and the end time at index
     * 1. A shorter array throws ArrayIndexOutOfBoundsException before any dialog or request.
     */
    public void loadMerchantTotal(String[] times) {
        String beginTime = times[0];
        String endTime = times[1];

        Map<String, Object> params = new HashMap<>();
        // Null or empty times are left out of the request rather than sent as empty strings. For
        // example, {"", ""} sends neither beginTime nor endTime.
        if (!TextUtils.isEmpty(beginTime)) {
            params.put("beginTime", beginTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/getNewMerchantTotal", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void onResult(ResponseDatagramV2 result) {
                        getV().disDialog();
                        try {
                            String data = JsonUtils2.toJsonNonNull(result.getData());
                            // An empty text skips the update, and showNewMerchantCount is not
                            // called.
                            if (!TextUtils.isEmpty(data)) {
                                // The JSON text of the data is read as a number. For example,
                                // "15.00" becomes 15 after stripTrailingZeros and intValue, and
                                // "12.7" becomes 12 because intValue drops the fraction.
                                // Non-numeric text throws NumberFormatException, which is only
                                // printed; unlike the other handlers, no toast is shown.
                                BigDecimal bg = new BigDecimal(data);
                                bg = bg.stripTrailingZeros();
                                getV().showNewMerchantCount(bg.intValue());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 value) {
                        onResult(value);
                    }
                });

    }

    /**
     * orderBy is sent as a string under rankFlag, so 2 is sent as "2". The parsed
     * DirectOrderInfoBean goes to showSecondOrderInfo.
     */
    public void loadRankedOrder(int orderBy) {
        Map<String, Object> params = new HashMap<>();
        params.put("rankFlag", orderBy + "");
        getV().showDialog();
        Api.getApiServiceV2().postV2("order/getOrderInfoAndActivelyMer", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void onResult(ResponseDatagramV2 result) {
                        getV().disDialog();
                        try {
                            DirectOrderInfoBean data = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(result.getData()), DirectOrderInfoBean.class);
                            getV().showSecondOrderInfo(data);
                        } catch (Exception e) {
                            // A parse failure shows the exception message as a short toast and
                            // skips the fragment update.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 value) {
                        onResult(value);
                    }
                });
    }

    /**
     * Sends the same request as loadRankedOrder, with the same rankFlag conversion, but the result
     * goes to showOrderInfo instead.
     */
    public void loadRankedOrderAlt(int orderBy) {
        Map<String, Object> params = new HashMap<>();
        params.put("rankFlag", orderBy + "");
        getV().showDialog();
        Api.getApiServiceV2().postV2("order/getOrderInfoAndActivelyMer", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void onResult(ResponseDatagramV2 result) {
                        getV().disDialog();
                        try {
                            DirectOrderInfoBean data = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(result.getData()), DirectOrderInfoBean.class);
                            getV().showOrderInfo(data);
                        } catch (Exception e) {
                            // As in loadRankedOrder, a parse failure becomes a toast and
                            // showOrderInfo is skipped.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 value) {
                        onResult(value);
                    }
                });
    }
}
