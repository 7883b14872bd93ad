/*
 * Converts between the rate-editing rows used by MerchantRateChangeActivity (PayRateBean) and the
 * server's RateBean shape, and runs the three rate-change requests. loadMerchantRate fetches the
 * merchant's current rates for showCurrentRate, and loadApplyDetail fetches one apply record for
 * showRateChange. buildPayRates turns a server RateBean into form rows with the UnionPay row
 * always last, and buildRateBean turns form rows back into a RateBean, picking out pay way 5 as
 * the UnionPay offers rate. submitRateApply files that RateBean under the T1 key, adds the settle
 * type and optional value rate, and posts it.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.MerchantRateChangeActivity;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.model.PayRateBean;
import com.taldalix.taldalix_agent.model.RateChangeBean;
import com.taldalix.taldalix_agent.model.ValueRateBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RateChangePresenter extends XPresent {

    /**
     * 返回两个十进制的字符串和
     */
    private float sumAsFloat(String x, String y) {
        BigDecimal a = new BigDecimal(x);
        BigDecimal b = new BigDecimal(y);
        return a.add(b).floatValue();
    }

    /**
     * Rebuilds the server's RateBean from form rows: pay way 5 becomes the UnionPay offers rate
     * and every other row becomes a RatesBean of id, rate and maximum fee. For example, a row with
     * id 1, maximum 20 and rate "0.38" becomes ("1", "0.38", "20").
     */
    private NetInfoShowBean.RateInofsBean.RateBean buildRateBean(List<PayRateBean> payRateBeans) {
        NetInfoShowBean.RateInofsBean rateInfos = new NetInfoShowBean.RateInofsBean();
        NetInfoShowBean.RateInofsBean.RateBean rateBean = new NetInfoShowBean.RateInofsBean.RateBean();
        List<NetInfoShowBean.RateInofsBean.RateBean.RatesBean> rates = new ArrayList<>();

        for (int i = 0; i < payRateBeans.size(); i++) {
            PayRateBean payRateBean = payRateBeans.get(i);
            if (payRateBean.getPayWayId() == 5) {
                rateBean.setUnionpayOffersRate(payRateBean.getRightBean().getValue());
            } else {
                String maxValue = "";
                // A maximum of 0 or less is sent as an empty string rather than "0".
                if (payRateBean.getMiddleBean().getValue() > 0) {//最高手续费
                    maxValue = String.valueOf(payRateBean.getMiddleBean().getValue());
                }
                String cost = payRateBean.getRightBean().getValue();//手续费率
                NetInfoShowBean.RateInofsBean.RateBean.RatesBean ratesBean =
                        new NetInfoShowBean.RateInofsBean.RateBean.RatesBean(payRateBean.getPayWayId() + "", cost, maxValue);
                rates.add(ratesBean);
            }
        }

        rateBean.setRates(rates);
        rateInfos.setT1(rateBean);
        return rateBean;
    }

    public void submitRateApply(String agentId,
                                List<PayRateBean> payRates,
                                ValueRateBean valueRate) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("merchantId", agentId);
        HashMap<String, Object> rateInfos = new HashMap<>();
        // The rate set is always filed under T1, even when valueRate supplies another settle type.
        rateInfos.put("T1", buildRateBean(payRates));
        params.put("rateInfos", rateInfos);
        // T1 is the default settle type; a non-null valueRate replaces it with its own settle type
        // and is sent alongside.
        params.put("settleType", "T1");
        if (valueRate != null) {
            params.put("settleType", valueRate.getSettleType());
            params.put("valueRate", valueRate);
        }
        ((MerchantRateChangeActivity) getV()).showDialog();
        Api.getApiService()
                .post("merchant/merchantRateChange/applySubmit", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerchantRateChangeActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    protected void onFail(NetError error) {
                        ((MerchantRateChangeActivity) getV()).disDialog();
                        ((MerchantRateChangeActivity) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object data) {
                        handleResponse((ResponseDatagram) data);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((MerchantRateChangeActivity) getV()).disDialog();
                        try {
                            Object data = responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String decryptRes = JsonUtils2.toJsonNonNull(data);
                            Map<String, Object> map = JsonUtils2.parseMap(decryptRes);
                            // The reply is read as a generic map; a missing or false success flag
                            // shows the server message in a dialog, and a success value that is
                            // not a Boolean throws ClassCastException, which the catch turns into
                            // a toast.
                            Boolean success = (Boolean) map.get("success");
                            if (null != success && success) {
                                ((MerchantRateChangeActivity) getV()).onApplySuccess();
                            } else {
                                String errMsg = (String) map.get("message");
                                ((MerchantRateChangeActivity) getV()).showDialog(errMsg);
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }

    public void loadApplyDetail(String agentId, Integer applyRecordId) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("merchantId", agentId);
        // Without an applyRecordId the request carries only the merchant id.
        if (null != applyRecordId)  {
            params.put("applyId", applyRecordId);
        }
        ((MerchantRateChangeActivity) getV()).showDialog();
        Api.getApiService()
                .post("merchant/merchantRateChange/applyRecordDetail", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerchantRateChangeActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((MerchantRateChangeActivity) getV()).disDialog();
                        ((MerchantRateChangeActivity) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object data) {
                        handleResponse((ResponseDatagram) data);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((MerchantRateChangeActivity) getV()).disDialog();
                        Object data = responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData();
                        String decryptRes = JsonUtils2.toJsonNonNull(data);
                        RateChangeBean rateChangeBean = JsonUtils2.fromJson2(decryptRes, RateChangeBean.class);

                        ((MerchantRateChangeActivity) getV()).showRateChange(rateChangeBean);
                    }
                });
    }

    public void loadMerchantRate(String agentId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("merchantId", agentId);
        ((MerchantRateChangeActivity) getV()).showDialog();
        Api.getApiService()
                .post("merchant/merchantRateChange/getMerchantRate", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerchantRateChangeActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((MerchantRateChangeActivity) getV()).disDialog();
                        ((MerchantRateChangeActivity) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object data) {
                        handleResponse((ResponseDatagram) data);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((MerchantRateChangeActivity) getV()).disDialog();
                        Object data = responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData();
                        String decryptRes = JsonUtils2.toJsonNonNull(data);
                        RateChangeBean rateChangeBean = JsonUtils2.fromJson2(decryptRes, RateChangeBean.class);
                        // Only the view call is guarded, so a reply with no old rate info ends in
                        // a printed stack trace instead of a display.
                        try {
                            ((MerchantRateChangeActivity) getV()).showCurrentRate(
                                    rateChangeBean.getOldRateInfo().getRateInfos(),
                                    rateChangeBean.getOldRateInfo().getValueRate());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Expands a server RateBean into form rows, one per rate in ascending pay way id, followed by
     * a final UnionPay row. The result holds min(rates, payTypeNames.length - 1) rows plus one,
     * e.g. 3 rates with 5 names give 4 rows and 6 rates give 5.
     */
    public ArrayList<PayRateBean> buildPayRates(NetInfoShowBean.RateInofsBean.RateBean rateBean, String agentId) {
        ArrayList<PayRateBean> payRateBeans = new ArrayList<>();
        // Sorts the bean's own rates list in place; pay way ids are parsed as integers, so a
        // non-numeric id throws NumberFormatException.
        Collections.sort(rateBean.getRates(), (o1, o2) -> Integer.valueOf(o1.getPaywayId()) - Integer.valueOf(o2.getPaywayId()));
        // The last slot of the BusinessConstants arrays is held back for the UnionPay row built
        // after the loop.
        for (int i = 0; i < rateBean.getRates().size() && i < BusinessConstants.payTypeNames.length - 1; i++) {
            NetInfoShowBean.RateInofsBean.RateBean.RatesBean ratesBean = rateBean.getRates().get(i);
            // Names, codes and default flags are taken by position in the sorted list, not looked
            // up by the rate's pay way id, so the i-th smallest id gets the i-th name.
            String payTypeName = BusinessConstants.payTypeNames[i];
            PayRateBean payRateBean = new PayRateBean();
            payRateBean.setPayType(payTypeName);
            payRateBean.setPayWayId(BusinessConstants.payTypeCodes[i]);
            PayRateBean.MiddleBean middleBean = new PayRateBean.MiddleBean(
                    BusinessConstants.payTypeDefaultFlags[i], 0, 100000, 1, i
            );
            // An empty maximum becomes 0; otherwise it is parsed as a double and truncated, so
            // "20.5" becomes 20.
            middleBean.setValue(TextUtils.isEmpty(ratesBean.getMax()) ? 0 : Double.valueOf(ratesBean.getMax()).intValue());
            // The starting value is sumAsFloat of the rate string and the agentId argument, so
            // both must parse as decimals; the other arguments are the same for every row.
            PayRateBean.RightBean rightBean = new PayRateBean.RightBean(
                    true, 0.0f, 1.5F, 0.01f, i, sumAsFloat(ratesBean.getRate(), agentId)
            );
            rightBean.setDigCount(2);
            payRateBean.setMiddleBean(middleBean);
            payRateBean.setRightBean(rightBean);
            payRateBeans.add(payRateBean);
        }

        //设置银联标准
        {
            // The UnionPay row is always added, even when the rates list is empty, using the last
            // name and the last code of their arrays.
            String payTypeName = BusinessConstants.payTypeNames[BusinessConstants.payTypeNames.length - 1];
            int payTypeCode = BusinessConstants.payTypeCodes[BusinessConstants.payTypeCodes.length - 1];
            PayRateBean payRateBean = new PayRateBean();
            payRateBean.setPayType(payTypeName);
            payRateBean.setPayWayId(payTypeCode);

            // Its middle value is fixed at 0 with a false flag instead of being read from a
            // maximum.
            PayRateBean.MiddleBean middleBean = new PayRateBean.MiddleBean(
                    false, 0, 100000, 1, BusinessConstants.payTypeNames.length - 1
            );
            middleBean.setValue(0);
            // Its starting value is unionpayOffersRate summed with agentId in the same way as the
            // other rows.
            PayRateBean.RightBean rightBean = new PayRateBean.RightBean(
                    true, 0.0f, 1.5F, 0.01f, BusinessConstants.payTypeNames.length - 1,
                    sumAsFloat(rateBean.getUnionpayOffersRate(), agentId));
            rightBean.setDigCount(2);
            payRateBean.setMiddleBean(middleBean);
            payRateBean.setRightBean(rightBean);
            payRateBeans.add(payRateBean);
        }
        return payRateBeans;
    }
}
