/*
 * Supports the D0 application screen of MerchantApplyD0Activity. It loads the merchant's current
 * settlement and rate data, turns rate data into editable PayRateBean rows and submits a D0 rate.
 * loadApplyInfo and applyD0 each show the view's dialog, post to their endpoint with common and
 * token parameters, decode the response with the common key and report to the view. They close the
 * dialog on both success and failure. buildPayRates makes no request and only reshapes the
 * RateBean it is given.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.MerchantApplyD0Activity;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.model.PayRateBean;
import com.taldalix.taldalix_agent.model.ValueRateBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MerchantApplyD0Presenter extends XPresent {

    /**
     * Adds two decimal strings exactly with BigDecimal and only then narrows to float; for
     * example, "0.38" and "0.02" give 0.40, which is returned as 0.4f. A null argument throws
     * NullPointerException, and an empty or non-numeric one throws NumberFormatException.
     */
    private float sumRates(String d0Rate, String zsRate) {
        BigDecimal d0Value = new BigDecimal(d0Rate);
        BigDecimal zsValue = new BigDecimal(zsRate);
        BigDecimal sum = d0Value.add(zsValue);

        return sum.floatValue();
    }

    public void applyD0(String id, String d0Rate) {
        // Parameters
        HashMap<String, Object> params = new HashMap<>();
        params.put("merchantId", id);
        params.put("valueRate", new ValueRateBean(1, d0Rate, "D0"));

        ((MerchantApplyD0Activity) getV()).showDialog();
        Api.getApiService().post("merchant/openD0", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerchantApplyD0Activity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void onSuccess(ResponseDatagram datagram) {
                        ((MerchantApplyD0Activity) MerchantApplyD0Presenter.this.getV()).disDialog();
                        try {
                            ResponseDatagram copy = datagram.decryptHexDes(HttpNetParams.commonKey());
                            String dataString = JsonUtils2.toJsonNonNull(copy.getData());
                            Map info = JsonUtils2.parseMap(dataString);
                            // The decoded data is a map, and only a success value of Boolean true
                            // counts as applied. A false value or a missing key shows the message
                            // field in a dialog, and a non-Boolean value throws
                            // ClassCastException, which ends up in the toast.
                            Boolean success = (Boolean) info.get("success");
                            if(success != null && success){
                                ((MerchantApplyD0Activity) MerchantApplyD0Presenter.this.getV()).onApplySuccess();
                            } else {
                                ((MerchantApplyD0Activity) MerchantApplyD0Presenter.this.getV()).showDialog((String) info.get("message"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MerchantApplyD0Activity) MerchantApplyD0Presenter.this.getV()).disDialog();
                        ((MerchantApplyD0Activity) MerchantApplyD0Presenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((ResponseDatagram) o);
                    }
                });
    }

    /**
     * Sorts getRates() of the given bean in place by paywayId read as an integer, so the caller's
     * list order changes; a non-numeric id throws NumberFormatException.
     */
    public ArrayList buildPayRates(NetInfoShowBean.RateInofsBean.RateBean rateBean,
                                   String zsRate) {
        ArrayList payRates = new ArrayList();

        Collections.sort(rateBean.getRates(), (o1, o2) -> Integer.valueOf(o1.getPaywayId())
                - Integer.valueOf(o2.getPaywayId()));

        // Each row pairs the i-th sorted rate with the i-th name, code and default flag. The loop
        // stops at whichever list runs out first and always leaves the last name for the final
        // row. For example, with 5 names and 6 rates, rates 0 to 3 become rows and rates 4 and 5
        // are not used.
        for (int i = 0; i < rateBean.getRates().size() && i < BusinessConstants.payTypeNames.length -1 ; i++) {
            NetInfoShowBean.RateInofsBean.RateBean.RatesBean rates = rateBean.getRates().get(i);
            String payTypeName = BusinessConstants.payTypeNames[i];
            PayRateBean rateItem = new PayRateBean();
            rateItem.setPayType(payTypeName);
            rateItem.setPayWayId(BusinessConstants.payTypeCodes[i]);
            PayRateBean.MiddleBean middleBean = new PayRateBean.MiddleBean(
                    BusinessConstants.payTypeDefaultFlags[i], 0, 100000, 1, i);
            // An empty max is treated as "0"; any other value must parse as an integer, or
            // Integer.valueOf throws.
            middleBean.setValue(Integer.valueOf(TextUtils.isEmpty(rates.getMax()) ? "0": rates.getMax()));

            PayRateBean.RightBean rightBean = new PayRateBean.RightBean(true,
                    0f, 1.5f, 0.01f, i,
                    sumRates(rates.getRate(), zsRate));
            rightBean.setDigCount(2);

            rateItem.setMiddleBean(middleBean);
            rateItem.setRightBean(rightBean);
            payRates.add(rateItem);
        }

        // The final row is always added, even when getRates() is empty. It takes the last name and
        // code, a first MiddleBean argument of false, a middle value of 0, and the union-pay
        // offers rate plus zsRate.
        String payTypeName = BusinessConstants.payTypeNames[BusinessConstants.payTypeNames.length - 1];
        int payTypeCode = BusinessConstants.payTypeCodes[BusinessConstants.payTypeCodes.length - 1];
        PayRateBean rateItem = new PayRateBean();
        rateItem.setPayType(payTypeName);
        rateItem.setPayWayId(payTypeCode);

        PayRateBean.MiddleBean middleBean = new PayRateBean.MiddleBean(
                false, 0, 100000, 1, BusinessConstants.payTypeNames.length -1);
        middleBean.setValue(0);

        PayRateBean.RightBean rightBean = new PayRateBean.RightBean(true,
                0f, 1.5f, 0.01f, BusinessConstants.payTypeNames.length -1,
                sumRates(rateBean.getUnionpayOffersRate(), zsRate));
        rightBean.setDigCount(2);

        rateItem.setMiddleBean(middleBean);
        rateItem.setRightBean(rightBean);
        payRates.add(rateItem);

        return payRates;

    }

    /**
     * boxFlag is sent as applyId only when it is non-null, so a null boxFlag requests the info
     * without an applyId.
     */
    public void loadApplyInfo(String id, Integer boxFlag) {
        // Parameters
        HashMap<String, Object> params = new HashMap<>();
        params.put("merchantId", id);
        if (boxFlag != null) {
            params.put("applyId", boxFlag);
        }
        ((MerchantApplyD0Activity) getV()).showDialog();
        Api.getApiService().post("merchant/getApplyMerSettleInfo", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerchantApplyD0Activity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void onSuccess(ResponseDatagram datagram) {
                        ((MerchantApplyD0Activity) MerchantApplyD0Presenter.this.getV()).disDialog();
                        ResponseDatagram copy = datagram.decryptHexDes(HttpNetParams.commonKey());
                        String dataString = JsonUtils2.toJsonNonNull(copy.getData());
                        // The same data string is read in two ways: as a loose map for remark, D1
                        // and valueRate, and whole as a RateInofsBean for the network rate
                        // information.
                        Map info = JsonUtils2.parseMap(dataString);
                        String remarkStr = "";
                        try {
                            // A non-string remark is caught and printed, which leaves remarkStr
                            // empty; a missing remark gives null.
                            remarkStr = (String) info.get("remark");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // net info
                        NetInfoShowBean.RateInofsBean netBean = JsonUtils2.fromJson2(dataString, NetInfoShowBean.RateInofsBean.class);
                        // d1 info
                        ValueRateBean d1Bean = null;
                        if(info.get("D1") != null) {
                            // D1 arrives as a nested object, so it is serialised back to JSON
                            // before conversion. valueRate is cast to String and parsed directly
                            // as JSON text. Either bean stays null when its key is absent.
                            String d1String = JsonUtils2.toJsonNonNull(info.get("D1"));
                            d1Bean = JsonUtils2.fromJson2(d1String, ValueRateBean.class);
                        }
                        // d0 info
                        ValueRateBean d0Bean = null;
                        if(info.get("valueRate") != null) {
                            String d0String = (String) info.get("valueRate");
                            d0Bean = JsonUtils2.fromJson2(d0String, ValueRateBean.class);
                        }

                        ((MerchantApplyD0Activity) MerchantApplyD0Presenter.this.getV()).showRateInfo(remarkStr, netBean, d1Bean, d0Bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MerchantApplyD0Activity) MerchantApplyD0Presenter.this.getV()).disDialog();
                        ((MerchantApplyD0Activity) MerchantApplyD0Presenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((ResponseDatagram) o);
                    }
                });
    }
}
