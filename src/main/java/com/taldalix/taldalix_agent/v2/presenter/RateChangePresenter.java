/*
 * Handles merchant rate-change applications. It submits pay rates and an optional stored-value
 * rate, queries an application's detail and the merchant's current rates, and builds the editable
 * pay-rate rows. Each request shows a dialog, posts with the token, and on success or failure
 * closes the dialog before updating the view. buildPayRates is a local conversion with no request.
 * It sorts the backend rates by pay way id and maps them onto the BusinessConstants tables by
 * index, then appends a final UnionPay row from the last table entries.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.model.PayRateBean;
import com.taldalix.taldalix_agent.model.RateChangeBean;
import com.taldalix.taldalix_agent.model.ValueRateBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.PayRateHelper;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerchantRateChange;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 费率申请 Presenter
 */
public class RateChangePresenter extends XPresent<ActMerchantRateChange> {

    /**
     * The two decimal strings are added exactly as BigDecimal and only the sum is narrowed to
     * float. For example, "0.38" plus "0.1" gives 0.48f. A null or non-numeric string throws from
     * the BigDecimal constructor.
     */
    private float sumRates(String rate1, String rate2) {
        BigDecimal bigDecimal1 = new BigDecimal(rate1);
        BigDecimal bigDecimal2 = new BigDecimal(rate2);
        return bigDecimal1.add(bigDecimal2).floatValue();
    }


    /**
     * 申请发起
     *
     * @param merId     商户编号
     * @param payRates  支付费率
     * @param valueRate 储值费率
     */
    public void submitRateChange(String merId, List payRates, ValueRateBean valueRate) {
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merId);
        // The pay rate list is converted by PayRateHelper with the fixed argument "T1" and sent as
        // funcInfos.
        List infos = PayRateHelper.toFuncInfoList(payRates, "T1");
        params.put("funcInfos", infos);
        // 如果 有设置 充值费率， 则上传参数
        if (valueRate != null) {
            params.put("valueRate", valueRate);
        } else {
            // When no stored-value rate is given, a placeholder map with empty strings and nulls
            // is sent, so the valueRate key is present in both branches.
            Map<String, Object> m_valueRate = new HashMap<>();
            m_valueRate.put("settleType", "");
            m_valueRate.put("calcVal", "");
            m_valueRate.put("calcType", null);
            m_valueRate.put("on", null);
            params.put("valueRate", m_valueRate);
        }
        getV().showDialog();

        Api.getApiServiceV2().postV2("merchant/applySubmit", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    // The response body is ignored. An exception thrown by the view's success
                    // handler becomes a toast.
                    public void onSuccess(ResponseDatagramV2 responseDatagramV2) {
                        getV().disDialog();
                        try {
                            getV().onApplySucceeded();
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

    /**
     * 费率变更申请详情
     *
     * @param merId    商户编号
     * @param applyId  申请Id
     */
    public void queryRateChangeDetail(String merId, Integer applyId) {
        Map<String, Object> params = new HashMap<>();
        // Type "10" selects a rate-change record from the shared detail endpoint.
        // MerApplyLimitPresenter uses "12" for limit records.
        params.put("merListType", "10");
        params.put("merchantId", merId);
        // A null applyId leaves out the id key.
        if(applyId!=null)
        params.put("id", applyId);
        getV().showDialog();

        Api.getApiServiceV2().postV2("merchant/getApplyRecodeDetailInfo", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void onSuccess(ResponseDatagramV2 responseDatagramV2) {
                        getV().disDialog();
                        // 数据转换
                        if (responseDatagramV2.getData() != null) {
                            RateChangeBean changeBean = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(responseDatagramV2.getData()), RateChangeBean.class);
                            getV().showRateChange(changeBean);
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

    public void queryMerRateInfo(String merId) {
        Map<String, Object> params = new HashMap<>();
        // 指定商户类型
        params.put("merListType", "10");
        params.put("merchantId", merId);
        getV().showDialog();

        Api.getApiServiceV2().postV2("merchant/getInfo", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void onSuccess(ResponseDatagramV2 responseDatagramV2) {
                        getV().disDialog();
                        // The parse sits outside the try, so a parse exception leaves onSuccess
                        // unhandled. Only the display call is guarded: if there is no old rate
                        // info, the NullPointerException is printed and nothing is shown.
                        RateChangeBean info = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(responseDatagramV2.getData()), RateChangeBean.class);
                        try {
                            getV().showRate(info.getOldRateInfo().getRateInfos(), info.getOldRateInfo().getValueRate());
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
                    public void onNext(ResponseDatagramV2 datagram) {
                        onSuccess(datagram);
                    }
                });
    }

    /**
     * The caller's rate list is sorted in place, so its order changes. Row i takes its name, code
     * and default flag from index i of the BusinessConstants arrays, and these arrays must stay
     * aligned. For example, with four pay type names and five backend rates, the loop builds three
     * rows from the three lowest pay way ids. The UnionPay row then makes four. With only two
     * rates the result is two rows plus UnionPay.
     */
    public ArrayList buildPayRates(NetInfoShowBean.RateInofsBean.RateBean rates, String offerRate) {
        ArrayList<PayRateBean> data = new ArrayList<>();
        Collections.sort(rates.getRates(),
                (o1, o2) -> Integer.valueOf(o1.getPaywayId()) - Integer.valueOf(o2.getPaywayId()));
        for (int i = 0; i < rates.getRates().size()
                && i < BusinessConstants.payTypeNames.length - 1; i++) { // warn: 后台银联是单独设置的
            NetInfoShowBean.RateInofsBean.RateBean.RatesBean rateBean = rates.getRates().get(i);
            String titleName = BusinessConstants.payTypeNames[i];
            PayRateBean payRateBean = new PayRateBean();
            payRateBean.setPayType(titleName);
            payRateBean.setPayWayId(BusinessConstants.payTypeCodes[i]);
            PayRateBean.MiddleBean middleBean = new PayRateBean.MiddleBean(BusinessConstants.payTypeDefaultFlags[i], 0, 100000, 1, i);
            // An empty max gives 0. Otherwise the value is parsed as a double and truncated, so
            // "5000.9" becomes 5000.
            middleBean.setValue(TextUtils.isEmpty(rateBean.getMax()) ? 0 : Double.valueOf(rateBean.getMax()).intValue());
            // The rate shown is the backend rate plus offerRate, both given as strings, and it is
            // displayed with two decimal digits.
            PayRateBean.RightBean rightBean = new PayRateBean.RightBean(true, 0, 1.5f, 0.01f, i, sumRates(rateBean.getRate(), offerRate));
            rightBean.setDigCount(2);
            payRateBean.setMiddleBean(middleBean);
            payRateBean.setRightBean(rightBean);
            data.add(payRateBean);
        }

        // The UnionPay row always uses the last name and the last code, whatever the number of
        // backend rates.
        String unionTitle = BusinessConstants.payTypeNames[BusinessConstants.payTypeNames.length - 1];
        int unionTitleId = BusinessConstants.payTypeCodes[BusinessConstants.payTypeCodes.length - 1];
        PayRateBean payRateBean = new PayRateBean();
        payRateBean.setPayType(unionTitle);
        payRateBean.setPayWayId(unionTitleId);
        // This row's middle value starts as false and 0, rather than coming from the default flags
        // table or a backend max.
        PayRateBean.MiddleBean middleBean = new PayRateBean.MiddleBean(false, 0, 100000, 1, BusinessConstants.payTypeNames.length - 1);
        middleBean.setValue(0);
        // The UnionPay rate is unionpayOffersRate plus offerRate. For example, "0.5" plus "0.1"
        // gives 0.6f.
        PayRateBean.RightBean rightBean = new PayRateBean.RightBean(true, 0, 1.5f, 0.01f, BusinessConstants.payTypeNames.length - 1, sumRates(rates.getUnionpayOffersRate(), offerRate));
        rightBean.setDigCount(2);
        payRateBean.setMiddleBean(middleBean);
        payRateBean.setRightBean(rightBean);
        data.add(payRateBean);
        return data;
    }

}
