/*
 * Presenter that fills ActAgentRateSet's rate views from parent-agent and agent data, and reads
 * those views back into request maps for two server endpoints. showParentAgentRates runs first: it
 * appends PayRateItem entries to the three public lists and sets defaults and bounds from
 * parentAgentData. showAgentRates then overwrites matching entries and view values with the
 * agent's own data. buildPayRateBeans turns the T1 list into ordered PayRateBean rows.
 * buildSubmitParams gathers the current view state, and saveAgentRate or updateAgentInfoAndRates
 * posts it while a dialog is shown.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;
import android.view.View;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.PayRateBean;
import com.taldalix.taldalix_agent.model.ValueRateBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.ImageUtils;
import com.taldalix.taldalix_agent.utils.PayRateHelper;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAgentRateSet;
import log.AppLogger;
import payrate.PayRateItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AgentRateSetPresenter2 extends XPresent<ActAgentRateSet> {

    /**
     * T1 rate entries, one per parent pay way plus one extra last entry. showParentAgentRates
     * appends to this list, showAgentRates updates it in place, and buildPayRateBeans sorts it by
     * payWayId.
     */
    public ArrayList<PayRateItem> t1RateItems = new ArrayList<>();
    /**
     * D0 rate entries, built the same way as t1RateItems, but only when the rate data has a D0
     * block.
     */
    public ArrayList<PayRateItem> d0RateItems = new ArrayList<>();
    /**
     * D1 rate entries, built the same way as t1RateItems, but only when the rate data has a D1
     * block.
     */
    public ArrayList<PayRateItem> d1RateItems = new ArrayList<>();

    /**
     * Settlement info is sent with all seven bank fields set to empty strings, so the request
     * always carries the keys but never any bank data from the screen.
     */
    private HashMap buildEmptySettleInfo() {
        HashMap map = new HashMap();
        map.put("bankCompanyName", "");
        map.put("bankNo", "");
        map.put("bankName", "");
        map.put("bankAddrProvince", "");
        map.put("bankAddrCity", "");
        map.put("bankSubName", "");
        map.put("bankSubCode", "");
        return map;
    }

    /**
     * Copies the agent's identity fields from the view's agentData. The one phone value fills both
     * businessTel and phone. parentAgentId is taken from getAgentId() of that same base info.
     * agentBizType comes from the logged-in user session, not from agentData.
     */
    private HashMap buildBaseInfoMap() {
        AgentBaseEntity.BaseInfoBean baseInfoBean = getV().agentData.getBaseInfo();
        HashMap map = new HashMap();
        map.put("name", baseInfoBean.getName());
        map.put("account", baseInfoBean.getAccount());
        map.put("parentAgentId", baseInfoBean.getAgentId());
        map.put("realName", baseInfoBean.getRealname());
        map.put("idCardNo", baseInfoBean.getIdCardNo());
        map.put("businessTel", baseInfoBean.getPhone());
        map.put("phone", baseInfoBean.getPhone());
        map.put("password", baseInfoBean.getPassword());
        map.put("agentBizType", UserSession.getUser().getAgentBizType());
        return map;
    }

    /**
     * Builds one profit-rate tier map. payWayId "10000" reads the card views and any other id
     * reads the mobile views. The middle amount text is split on "-": the first part goes to
     * rangeMax and the second to rangeMin. For example "5000-20000" gives rangeMax "5000" and
     * rangeMin "20000". Text without a "-" leaves one element, so strings[1] throws
     * ArrayIndexOutOfBoundsException.
     */
    private HashMap buildPayWayRateMap(String payWayId) {
        HashMap map = new HashMap();
        String max, rangeMax, rangeMin, min;
        String maxRateStr, rangeRateStr, minRateStr;
        if ("10000".equals(payWayId)) {
            max = getV().gtCardMonthAmountView.getText().toString();
            String rangeMaxAmount = getV().betweenCardMonthAmountView.getText().toString();
            String[] strings = rangeMaxAmount.split("-");
            rangeMax = strings[0];
            rangeMin = strings[1];
            min = getV().lessCardMonthAmountView.getText().toString();
            maxRateStr = getV().gtCardMonthRateView.getStringValue();
            rangeRateStr = getV().betweenCardMonthRateView.getStringValue();
            minRateStr = getV().lessCardMonthRateView.getStringValue();
        } else {
            max = getV().gtMobileMonthAmountView.getText().toString();
            String rangeMaxAmount = getV().betweenMobileMonthAmountView.getText().toString();
            String[] strings = rangeMaxAmount.split("-");
            rangeMax = strings[0];
            rangeMin = strings[1];
            min = getV().lessMobileMonthAmountView.getText().toString();
            maxRateStr = getV().gtMobileMonthRateView.getStringValue();
            rangeRateStr = getV().betweenMobileMonthRateView.getStringValue();
            minRateStr = getV().lessMobileMonthRateView.getStringValue();
        }

        map.put("paywayId", payWayId);
        map.put("max", max);
        map.put("rangeMax", rangeMax);
        map.put("rangeMin", rangeMin);
        map.put("min", min);
        // Rates are stored as ImageUtils.multiply(value, 100), mirroring the
        // ImageUtils.divide(value, 100) used when showAgentRates and showParentAgentRates load
        // them into these views.
        map.put("maxRate", ImageUtils.multiply(maxRateStr, 100));
        map.put("rangeRate", ImageUtils.multiply(rangeRateStr, 100));
        map.put("minRate", ImageUtils.multiply(minRateStr, 100));
        return map;
    }

    // 分润费率
    private List buildProfitRates() {
        // Always returns exactly two tiers, card ("10000") first and mobile ("20000") second.
        List profitRateList = new ArrayList<>();

        profitRateList.add(buildPayWayRateMap("10000"));
        profitRateList.add(buildPayWayRateMap("20000"));
        return profitRateList;
    }

    // 基本费率
    private List buildBasicRates() {
        // Basic rates come from the view's adapter rows, not from t1RateItems, so edits made in
        // the list UI are what get submitted.
        return PayRateHelper.toFuncInfoList(getV().payRateAdapter.getData(), "T1");
    }

    // 增值费率
    private List buildValueRates() {
        // Adds a value rate only for each settlement switch that is checked: D1 first, then D0.
        // With both switches off the list is empty but still sent. Each entry uses calcType 1 and
        // the rate scaled by 100.
        List valueRates = new ArrayList<>();
        if (getV().switchD1Button.isChecked()) {
            ValueRateBean d1Rate = new ValueRateBean();
            d1Rate.setCalcType(1);
            d1Rate.setCalcVal(ImageUtils.multiply(getV().cfnRateD1View.getStringValue(), 100));
            d1Rate.setSettleType("D1");
            valueRates.add(d1Rate);
        }
        if (getV().switchButton.isChecked()) {
            ValueRateBean d0Rate = new ValueRateBean();
            d0Rate.setCalcType(1);
            d0Rate.setCalcVal(ImageUtils.multiply(getV().cfnRateD0View.getStringValue(), 100));
            d0Rate.setSettleType("D0");
            valueRates.add(d0Rate);
        }
        return valueRates;
    }

    /**
     * Withdraw profit: the percentage view is scaled by 100 into singleRate, while the fixed
     * amount is sent as typed into singleFixed.
     */
    private HashMap buildWithdrawProfitRate() {
        HashMap map = new HashMap();
        String rate = getV().gtMobileWithdrawRateView.getStringValue();
        String fixd = getV().lessMobileWithdrawRateView.getStringValue();
        map.put("singleRate", ImageUtils.multiply(rate, 100));
        map.put("singleFixed", fixd);
        return map;
    }

    /**
     * Reorders beans by a fixed table that maps payWayId to output position. Ids 1 to 5 go to
     * positions 1, 0, 3, 4 and 2, so beans with ids 1,2,3,4,5 come out as 2,1,5,3,4. Id 0 maps to
     * -1, and ids above 5 fall outside the table; both throw. The array is sized by the input
     * count, so any slot that no bean maps to stays null in the result.
     */
    public ArrayList sortPayRateBeans(ArrayList payList) {
        int[] indexs = new int[]{-1, 1, 0, 3, 4, 2};
        PayRateBean array[] = new PayRateBean[payList.size()];
        Iterator<PayRateBean> iterator = payList.iterator();
        while (iterator.hasNext()) {
            PayRateBean item = iterator.next();
            array[indexs[item.getPayWayId()]] = item;
        }
        return new ArrayList(Arrays.asList(array));
    }

    /**
     * Sends the rate map plus agentId as an update request. The caller's map is copied first, so
     * adding agentId does not change it.
     */
    public void updateAgentInfoAndRates(HashMap ratesMap, String oldAgentId) {
        HashMap params = new HashMap();
        params.putAll(ratesMap);
        params.put("agentId", oldAgentId);
        // The dialog opened here is closed on both the success and the failure path below.
        getV().showDialog();
        Api.getApiServiceV2()
                .postV2("agent/updateAgentInfoAndRates", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        ResponseDatagramV2 res = (ResponseDatagramV2) o;
                        // The response body is not inspected here. Any onNext counts as success
                        // once the API transformer has passed it through.
                        handleResponse(res);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    private void handleResponse(ResponseDatagramV2 response) {
                        getV().disDialog();
                        try {
                            // Any exception thrown by the view's success handler is shown as a
                            // short toast instead of escaping the subscriber.
                            getV().updateAgentSuccess();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Sorts t1RateItems in place by payWayId, so later index-based access to the list, such as the
     * last entry in showAgentRates, sees this new order. The loop index i is the sorted position,
     * not the payWayId. It selects the name and default flag from BusinessConstants and is passed
     * to both sub-beans.
     */
    public ArrayList buildPayRateBeans() {
        Collections.sort(t1RateItems, (o1, o2) -> o1.getPayWayId() - o2.getPayWayId());
        ArrayList payList = new ArrayList();
        for (int i = 0; i < t1RateItems.size(); i++) {
            PayRateItem payRateItem = t1RateItems.get(i);
            String payName = BusinessConstants.payTypeNames[i];
            PayRateBean oneRate = new PayRateBean();
            oneRate.setPayType(payName);
            oneRate.setPayWayId(payRateItem.getPayWayId());
            PayRateBean.MiddleBean middle = new PayRateBean.MiddleBean(
                    BusinessConstants.payTypeDefaultFlags[i],
                    payRateItem.getMax(),
                    100000, 1, i);
            // The item's max is passed in the constructor and also set as the current value.
            middle.setValue(payRateItem.getMax());

            // The item's minRate and rate go into the right-side bean. setDigCount(3) and the
            // string value below set up how that rate is held for display.
            PayRateBean.RightBean right = new PayRateBean.RightBean(true, payRateItem.getMinRate(), 1.5f, 0.001f, i, payRateItem.getRate());
            right.setDigCount(3);
            right.setValue(String.valueOf(payRateItem.getRate()));
            oneRate.setMiddleBean(middle);
            oneRate.setRightBean(right);
            oneRate.setPayWayId(payRateItem.getPayWayId());
            payList.add(oneRate);
        }
        // The beans built in payWayId order are then rearranged into the fixed display order of
        // sortPayRateBeans.
        return sortPayRateBeans(payList);
    }

    /**
     * Assembles the full request from the current view state. Each section is built fresh on every
     * call, so the result reflects whatever the user has set in the views at submit time.
     */
    public HashMap buildSubmitParams() {
        HashMap params = new HashMap();
        params.put("agentBaseInfo", buildBaseInfoMap());
        params.put("agentSettleInfo", buildEmptySettleInfo());
        params.put("agentBasicRates", buildBasicRates());
        params.put("agentValueRates", buildValueRates());
        params.put("agentProfitRates", buildProfitRates());
        params.put("agentWithdrawProfitRate", buildWithdrawProfitRate());
        return params;
    }

    /**
     * Overlays the agent's own rates onto entries that showParentAgentRates already appended. Only
     * entries whose payWayId matches are changed, and nothing is added. With an empty list,
     * get(size - 1) below throws IndexOutOfBoundsException.
     */
    public void showAgentRates() {
        AgentBaseEntity.RateInfosBean rateInfo = getV().agentData.getRateInfos();
        AgentBaseEntity.RateInfosBean.T1Bean t1Bean = rateInfo.getRates();
        AgentBaseEntity.RateInfosBean.D0Bean d0Bean = rateInfo.getD0();
        AgentBaseEntity.RateInfosBean.D0Bean d1Bean = rateInfo.getD1();

        // Only the T1 block is guarded. An unparsable T1 number is logged and the rest of T1 is
        // skipped, while the same failure in D0 or D1 propagates to the caller.
        try {
            List<AgentBaseEntity.RateInfosBean.T1Bean.RatesBean> t1Rates = t1Bean.getRates();
            for (AgentBaseEntity.RateInfosBean.T1Bean.RatesBean item : t1Rates) {
                for (PayRateItem rateItem : t1RateItems) {
                    int payWayId = Integer.valueOf(item.getPaywayId());
                    if (payWayId == rateItem.getPayWayId()) {
                        rateItem.setRate(Float.valueOf(item.getRate()));
                        // An empty max string is stored as -1.
                        rateItem.setMax(Integer.valueOf(TextUtils.isEmpty(item.getMax()) ? "-1" : item.getMax()));
                    }
                }
            }
            // The last entry is the extra one showParentAgentRates appended after the pay-way
            // entries. It takes the unionpay offers rate instead of a per-pay-way rate.
            PayRateItem last = t1RateItems.get(t1RateItems.size() - 1);
            last.setRate(Float.valueOf(t1Bean.getUnionpayOffersRate()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            AppLogger.error("tayCatch,T1费率处理失败");
        }

        // The D0 and D1 blocks are only filled when the agent data has them.
        if (null != d0Bean) {
            List<AgentBaseEntity.RateInfosBean.D0Bean.RatesBean> t0Rates = d0Bean.getRates();
            for (AgentBaseEntity.RateInfosBean.D0Bean.RatesBean item : t0Rates) {
                for (PayRateItem rateItem : d0RateItems) {
                    int payWayId = Integer.valueOf(item.getPaywayId());
                    if (payWayId == rateItem.getPayWayId()) {
                        rateItem.setRate(Float.valueOf(item.getRate()));
                        rateItem.setMax(Integer.valueOf(TextUtils.isEmpty(item.getMax()) ? "-1" : item.getMax()));
                    }
                }
            }
            PayRateItem last = d0RateItems.get(d0RateItems.size() - 1);
            last.setRate(Float.valueOf(d0Bean.getUnionpayOffersRate()));
        }

        if (null != d1Bean) {
            List<AgentBaseEntity.RateInfosBean.D0Bean.RatesBean> t0Rates = d1Bean.getRates();
            for (AgentBaseEntity.RateInfosBean.D0Bean.RatesBean item : t0Rates) {
                for (PayRateItem rateItem : d1RateItems) {
                    int payWayId = Integer.valueOf(item.getPaywayId());
                    if (payWayId == rateItem.getPayWayId()) {
                        rateItem.setRate(Float.valueOf(item.getRate()));
                        rateItem.setMax(Integer.valueOf(TextUtils.isEmpty(item.getMax()) ? "-1" : item.getMax()));
                    }
                }
            }
            PayRateItem last = d1RateItems.get(d1RateItems.size() - 1);
            last.setRate(Float.valueOf(d1Bean.getUnionpayOffersRate()));
        }

        // These flags can only switch the D0 and D1 options on. If a flag is false, the switch
        // keeps whatever state showParentAgentRates left it in.
        if (getV().agentData.getBaseInfo().isExt1()) {
            getV().switchButton.setChecked(true);
            getV().rateD0Layout.setVisibility(View.VISIBLE);
        }
        if (getV().agentData.getBaseInfo().isD1()) {
            getV().switchD1Button.setChecked(true);
            getV().rateD1Layout.setVisibility(View.VISIBLE);
        }

        // Each agent value rate becomes its view's default, while the parent's rate of the same
        // settle type becomes that view's minimum. Missing parent entries leave the minimum at
        // "0". If the parent has several entries of one type, the last one wins.
        List<ValueRateBean> valueRate = getV().agentData.getValueRate();
        if (valueRate != null) {

            String lowestD0Rate = "0";
            String lowestD1Rate = "0";
            List<ValueRateBean> valueRate2 = getV().parentAgentData.getValueRate();
            if (valueRate2 != null) {
                for (ValueRateBean bean : getV().parentAgentData.getValueRate()) {
                    if (TextUtils.equals(bean.getSettleType(), "D0")) {
                        lowestD0Rate = ImageUtils.divide(bean.getCalcVal(), 100);
                    }
                    if (TextUtils.equals(bean.getSettleType(), "D1")) {
                        lowestD1Rate = ImageUtils.divide(bean.getCalcVal(), 100);
                    }
                }
            }

            for (ValueRateBean bean : valueRate) {
                if (TextUtils.equals(bean.getSettleType(), "D0")) {
                    getV().cfnRateD0View.setDefaultValue(ImageUtils.divide(bean.getCalcVal(), 100));
                    getV().cfnRateD0View.setMinValue(Float.parseFloat(lowestD0Rate));
                }
                if (TextUtils.equals(bean.getSettleType(), "D1")) {
                    getV().cfnRateD1View.setDefaultValue(ImageUtils.divide(bean.getCalcVal(), 100));
                    getV().cfnRateD1View.setMinValue(Float.parseFloat(lowestD1Rate));
                }
            }
        }

        AgentBaseEntity.ProfitRateDataBean.MonthlyAmountBean monthlyAmount =
                getV().agentData.getProfitRate().getMonthlyAmount();
        // Monthly amount thresholds are written as plain text. The middle range is rendered as
        // "begin-end", the same form buildPayWayRateMap splits on "-".
        getV().gtCardMonthAmountView.setText(monthlyAmount.getCardMax() + "");
        getV().betweenCardMonthAmountView.setText(monthlyAmount.getCardIntervalBegin() + "-" + monthlyAmount.getCardIntervalEnd());
        getV().lessCardMonthAmountView.setText(monthlyAmount.getCardMin() + "");
        getV().gtMobileMonthAmountView.setText(monthlyAmount.getOnlineMax() + "");
        getV().betweenMobileMonthAmountView.setText(monthlyAmount.getOnlineIntervalBegin() + "-" + monthlyAmount.getOnlineIntervalEnd());
        getV().lessMobileMonthAmountView.setText(monthlyAmount.getOnlineMin() + "");

        AgentBaseEntity.ProfitRateDataBean.ProfitRateBean profitRateBean =
                getV().agentData.getProfitRate().getProfitRate();
        // Stored profit rates are divided by 100 for display, the reverse of the multiply in
        // buildPayWayRateMap.
        getV().gtCardMonthRateView.setValueNum(ImageUtils.divide(profitRateBean.getCardMaxRate(), 100));
        getV().betweenCardMonthRateView.setValueNum(ImageUtils.divide(profitRateBean.getCardIntervalRate(), 100));
        getV().lessCardMonthRateView.setValueNum(ImageUtils.divide(profitRateBean.getCardMinRate(), 100));
        getV().gtMobileMonthRateView.setValueNum(ImageUtils.divide(profitRateBean.getOnlineMaxRate(), 100));
        getV().betweenMobileMonthRateView.setValueNum(ImageUtils.divide(profitRateBean.getOnlineIntervalRate(), 100));
        getV().lessMobileMonthRateView.setValueNum(ImageUtils.divide(profitRateBean.getOnlineMinRate(), 100));

        AgentBaseEntity.BaseInfoBean baseInfo = getV().agentData.getBaseInfo();
        // Both withdraw amount views are set to the constant "2000" rather than to a value from
        // the agent data.
        getV().gtMobileWithdrawAmountView.setText("2000");
        getV().lessMobileWithdrawAmountView.setText("2000");
        getV().gtMobileWithdrawRateView.setValueNum(ImageUtils.divide(baseInfo.getCashOutSettlePriceRate(), 100));
        // The fixed withdraw price is shown as received, without the divide by 100 used for the
        // withdraw rate.
        getV().lessMobileWithdrawRateView.setValueNum(baseInfo.getCashOutFixSettlePrice());

        // isDirty mirrors the agent's D0 flag at load time.
        getV().isDirty = getV().agentData.getBaseInfo().isExt1();
    }

    /**
     * Posts the map from buildSubmitParams as-is. The dialog, lifecycle binding and error handling
     * work the same way as in updateAgentInfoAndRates, but success calls saveAgentSuccess.
     */
    public void saveAgentRate(HashMap rateInfos) {
        getV().showDialog();
        Api.getApiServiceV2()
                .postV2("agent/saveAgentRate", HttpNetParams.commonAndTokenParamsV2(rateInfos))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        ResponseDatagramV2 res = (ResponseDatagramV2) o;
                        handleResponse(res);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    private void handleResponse(ResponseDatagramV2 response) {
                        getV().disDialog();
                        try {
                            getV().saveAgentSuccess();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds the three rate lists from the parent agent and sets defaults and limits on the views.
     * The lists are appended to, never cleared, so a second call adds duplicate entries.
     * showAgentRates depends on this method having run first.
     */
    public void showParentAgentRates() {
        AgentBaseEntity.RateInfosBean rateInfo = getV().parentAgentData.getRateInfos();
        AgentBaseEntity.RateInfosBean.T1Bean t1Bean = rateInfo.getRates();
        AgentBaseEntity.RateInfosBean.D0Bean d0Bean = rateInfo.getD0();
        AgentBaseEntity.RateInfosBean.D0Bean d1Bean = rateInfo.getD1();

        if (null != t1Bean) {
            List<AgentBaseEntity.RateInfosBean.T1Bean.RatesBean> t1Rates = t1Bean.getRates();
            for (AgentBaseEntity.RateInfosBean.T1Bean.RatesBean item : t1Rates) {
                PayRateItem rateItem = new PayRateItem(
                        Integer.valueOf(item.getPaywayId()), Float.valueOf(item.getRate()), Float.valueOf(item.getRate()), Float.valueOf(item.getRate()), Integer.valueOf(TextUtils.isEmpty(item.getMax()) ? "-1" : item.getMax()));
                t1RateItems.add(rateItem);
            }
            // One extra entry follows the pay-way entries. Its payWayId is the count plus one, for
            // example 6 after five entries, it carries the unionpay offers rate, and its max is
            // 100000.
            PayRateItem last = new PayRateItem(t1Rates.size() + 1, Float.valueOf(t1Bean.getUnionpayOffersRate()), Float.valueOf(t1Bean.getUnionpayOffersRate()), Float.valueOf(t1Bean.getUnionpayOffersRate()), 100000);
            t1RateItems.add(last);
        }

        if (null != d0Bean) {
            List<AgentBaseEntity.RateInfosBean.D0Bean.RatesBean> t0Rates = d0Bean.getRates();
            for (AgentBaseEntity.RateInfosBean.D0Bean.RatesBean item : t0Rates) {
                PayRateItem rateItem = new PayRateItem(
                        Integer.valueOf(item.getPaywayId()), Float.valueOf(item.getRate()), Float.valueOf(item.getRate()), Float.valueOf(item.getRate()), Integer.valueOf(TextUtils.isEmpty(item.getMax()) ? "-1" : item.getMax()));
                d0RateItems.add(rateItem);
            }
            PayRateItem last = new PayRateItem(t0Rates.size() + 1, Float.valueOf(d0Bean.getUnionpayOffersRate()), Float.valueOf(d0Bean.getUnionpayOffersRate()), Float.valueOf(d0Bean.getUnionpayOffersRate()), 100000);
            d0RateItems.add(last);
        }

        if (null != d1Bean) {
            List<AgentBaseEntity.RateInfosBean.D0Bean.RatesBean> t0Rates = d1Bean.getRates();
            for (AgentBaseEntity.RateInfosBean.D0Bean.RatesBean item : t0Rates) {
                PayRateItem rateItem = new PayRateItem(
                        Integer.valueOf(item.getPaywayId()), Float.valueOf(item.getRate()), Float.valueOf(item.getRate()), Float.valueOf(item.getRate()), Integer.valueOf(TextUtils.isEmpty(item.getMax()) ? "-1" : item.getMax()));
                d1RateItems.add(rateItem);
            }
            PayRateItem last = new PayRateItem(t0Rates.size() + 1, Float.valueOf(d1Bean.getUnionpayOffersRate()), Float.valueOf(d1Bean.getUnionpayOffersRate()), Float.valueOf(d1Bean.getUnionpayOffersRate()), 100000);
            d1RateItems.add(last);
        }

        // The parent's D0 and D1 flags switch the matching options on and show their layouts. A
        // false flag leaves them unchanged.
        if (getV().parentAgentData.getBaseInfo().isParentIsExt1()) {
            getV().switchButton.setChecked(true);
            getV().rateD0Layout.setVisibility(View.VISIBLE);
        }
        if (getV().parentAgentData.getBaseInfo().isParentIsD1()) {
            getV().switchD1Button.setChecked(true);
            getV().rateD1Layout.setVisibility(View.VISIBLE);
        }

        // Here both the default and the minimum come from the parent's value rates, so each D0 or
        // D1 view starts at its own lower bound.
        if (getV().parentAgentData.getValueRate() != null) {
            List<ValueRateBean> valueRate = getV().parentAgentData.getValueRate();
            String lowestD0Rate = "0";
            String lowestD1Rate = "0";
            if (valueRate != null) {
                for (ValueRateBean bean : getV().parentAgentData.getValueRate()) {
                    if (TextUtils.equals(bean.getSettleType(), "D0")) {
                        lowestD0Rate = ImageUtils.divide(bean.getCalcVal(), 100);
                    }
                    if (TextUtils.equals(bean.getSettleType(), "D1")) {
                        lowestD1Rate = ImageUtils.divide(bean.getCalcVal(), 100);
                    }
                }
            }

            for (ValueRateBean bean : getV().parentAgentData.getValueRate()) {
                if (TextUtils.equals(bean.getSettleType(), "D0")) {
                    getV().cfnRateD0View.setDefaultValue(ImageUtils.divide(bean.getCalcVal(), 100));
                    getV().cfnRateD0View.setMinValue(Float.parseFloat(lowestD0Rate));
                }
                if (TextUtils.equals(bean.getSettleType(), "D1")) {
                    getV().cfnRateD1View.setDefaultValue(ImageUtils.divide(bean.getCalcVal(), 100));
                    getV().cfnRateD1View.setMinValue(Float.parseFloat(lowestD1Rate));
                }
            }
        }

        AgentBaseEntity.ProfitRateDataBean.MonthlyAmountBean monthlyAmount =
                getV().parentAgentData.getProfitRate().getMonthlyAmount();
        getV().gtCardMonthAmountView.setText(monthlyAmount.getCardMax() + "");
        getV().lessCardMonthAmountView.setText(monthlyAmount.getCardMin() + "");
        getV().betweenCardMonthAmountView.setText(monthlyAmount.getCardIntervalBegin() + "-" + monthlyAmount.getCardIntervalEnd());
        getV().gtMobileMonthAmountView.setText(monthlyAmount.getOnlineMax() + "");
        getV().lessMobileMonthAmountView.setText(monthlyAmount.getOnlineMin() + "");
        getV().betweenMobileMonthAmountView.setText(monthlyAmount.getOnlineIntervalBegin() + "-" + monthlyAmount.getOnlineIntervalEnd());

        AgentBaseEntity.ProfitRateDataBean.ProfitRateBean profitRateBean =
                getV().parentAgentData.getProfitRate().getProfitRate();

        // Each parent profit rate is set as the view's maximum and also as its default, so the
        // screen starts at the parent's value.
        getV().gtCardMonthRateView.setMaxValue(ImageUtils.divide(profitRateBean.getCardMaxRate(), 100));
        getV().betweenCardMonthRateView.setMaxValue(ImageUtils.divide(profitRateBean.getCardIntervalRate(), 100));
        getV().lessCardMonthRateView.setMaxValue(ImageUtils.divide(profitRateBean.getCardMinRate(), 100));

        getV().gtCardMonthRateView.setDefaultValue(ImageUtils.divide(profitRateBean.getCardMaxRate(), 100));
        getV().betweenCardMonthRateView.setDefaultValue(ImageUtils.divide(profitRateBean.getCardIntervalRate(), 100));
        getV().lessCardMonthRateView.setDefaultValue(ImageUtils.divide(profitRateBean.getCardMinRate(), 100));

        getV().gtMobileMonthRateView.setMaxValue(ImageUtils.divide(profitRateBean.getOnlineMaxRate(), 100));
        getV().betweenMobileMonthRateView.setMaxValue(ImageUtils.divide(profitRateBean.getOnlineIntervalRate(), 100));
        getV().lessMobileMonthRateView.setMaxValue(ImageUtils.divide(profitRateBean.getOnlineMinRate(), 100));

        getV().gtMobileMonthRateView.setDefaultValue(ImageUtils.divide(profitRateBean.getOnlineMaxRate(), 100));
        getV().betweenMobileMonthRateView.setDefaultValue(ImageUtils.divide(profitRateBean.getOnlineIntervalRate(), 100));
        getV().lessMobileMonthRateView.setDefaultValue(ImageUtils.divide(profitRateBean.getOnlineMinRate(), 100));

        ParentAgentBaseEntity.BaseInfoBean baseInfo = getV().parentAgentData.getBaseInfo();
        getV().gtMobileWithdrawAmountView.setText("2000");
        getV().lessMobileWithdrawAmountView.setText("2000");
        // The withdraw rate and fixed price come from the parent's cash-out fields. As in
        // showAgentRates, only the rate is divided by 100.
        getV().gtMobileWithdrawRateView.setValueNum(ImageUtils.divide(baseInfo.getParentCashOutSettlePriceRate(), 100));
        getV().lessMobileWithdrawRateView.setValueNum(baseInfo.getParentCashOutFixSettlePrice());
    }
}
