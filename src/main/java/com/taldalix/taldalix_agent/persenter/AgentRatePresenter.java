/*
 * Converts between the agent-rate screen (AgentRateSetAct) and AgentBaseBean data and sends the
 * result to the server. initRateItems fills the t1Rates, d0Rates and d1Rates item lists and the
 * limits from the parent agent's data. showRateValues then writes the edited agent's own values
 * over them, so it needs initRateItems to have run first. buildPayRates turns t1Rates into the
 * PayRateBean rows the view displays. buildAgentBean reads the edited widgets back into a bean,
 * which saveAgentRates or updateAgentRates flattens through the *ToMap helpers and posts.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.agent.AgentRateSetAct;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.AgentBaseBean;
import com.taldalix.taldalix_agent.model.ParentAgentBaseBean;
import com.taldalix.taldalix_agent.model.PayRateBean;
import com.taldalix.taldalix_agent.model.ValueRateBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import payrate.PayRateItem;

public class AgentRatePresenter extends XPresent {
    /**
     * State shared by the public methods: initRateItems appends one item per parent rate plus a
     * final extra item, showRateValues overwrites matching items, and buildPayRates sorts t1Rates
     * in place and reads it.
     */
    public ArrayList<PayRateItem> t1Rates = new ArrayList<>();
    public ArrayList<PayRateItem> d0Rates = new ArrayList<>();
    public ArrayList<PayRateItem> d1Rates = new ArrayList<>();

    /**
     * The "ext1" key is added only when isExt1() is true, and then holds the string "true". The
     * Boolean flags "isExt1" and "isD1" are always sent, so the request carries both forms.
     */
    private HashMap baseInfoToMap(AgentBaseBean.BaseInfoBean bean) {
        HashMap map = new HashMap();
        map.put("name", bean.getName());
        map.put("account", bean.getAccount());
        map.put("realName", bean.getRealName());
        if(bean.isExt1()){
            map.put("ext1", String.valueOf(bean.isExt1()));
        }
        map.put("password", bean.getPassword());
        map.put("isExt1", bean.isExt1());
        map.put("isD1", bean.isD1());
        map.put("cashOutFixSettlePrice", bean.getCashOutFixSettlePrice());
        map.put("cashOutSettlePriceRate",bean.getCashOutSettlePriceRate());
        map.put("idCardNo", bean.getIdCardNo());
        map.put("phone", bean.getPhone());
        return map;
    }

    /**
     * Nests the two sub-maps under "profitRate" and "monthlyAmount". The getters must return
     * non-null beans, because the helpers dereference them.
     */
    private HashMap profitRateDataToMap(AgentBaseBean.ProfitRateDataBean bean) {
        HashMap map = new HashMap();
        map.put("profitRate", profitRateToMap(bean.getProfitRate()));
        map.put("monthlyAmount", monthlyAmountToMap(bean.getMonthlyAmount()));
        return map;
    }

    /**
     * Every rate goes out as text through String.valueOf, whatever type the getter returns.
     */
    private HashMap profitRateToMap(AgentBaseBean.ProfitRateDataBean.ProfitRateBean bean) {
        HashMap map = new HashMap();
        map.put("onlineMinRate", String.valueOf(bean.getOnlineMinRate()));
        map.put("cardIntervalRate", String.valueOf(bean.getCardIntervalRate()));
        map.put("onlineMaxRate", String.valueOf(bean.getOnlineMaxRate()));
        map.put("onlineIntervalRate", String.valueOf(bean.getOnlineIntervalRate()));
        map.put("cardMinRate", String.valueOf(bean.getCardMinRate()));
        map.put("cardMaxRate", String.valueOf(bean.getCardMaxRate()));
        return map;
    }

    /**
     * Sends the parent's monthly amount thresholds back as strings. buildAgentBean copies this
     * bean straight from parentBean.
     */
    private HashMap monthlyAmountToMap(AgentBaseBean.ProfitRateDataBean.MonthlyAmountBean bean) {
        HashMap map = new HashMap();
        map.put("cardMax", String.valueOf(bean.getCardMax()));
        map.put("cardMin", String.valueOf(bean.getCardMin()));
        map.put("onlineMin", String.valueOf(bean.getOnlineMin()));
        map.put("onlineMax", String.valueOf(bean.getOnlineMax()));
        map.put("onlineIntervalEnd", String.valueOf(bean.getOnlineIntervalEnd()));
        map.put("cardIntervalEnd", String.valueOf(bean.getCardIntervalEnd()));
        map.put("onlineIntervalBegin", String.valueOf(bean.getOnlineIntervalBegin()));
        map.put("cardIntervalBegin", String.valueOf(bean.getCardIntervalBegin()));
        return map;
    }

    /**
     * Builds the request body for both save and update: baseInfo, rateInfos, profitRateData and
     * valueRate. getBaseInfo() is read three times and must be non-null.
     */
    private HashMap agentBaseToMap(AgentBaseBean bean) {
        HashMap map = new HashMap();
        map.put("baseInfo", baseInfoToMap(bean.getBaseInfo()));
        // The ext1 and D1 flags from base info are passed along, but the map that comes back holds
        // only the T1 entry.
        map.put("rateInfos",rateInfosToMap(bean.getRateInfos(),bean.getBaseInfo().isExt1(),bean.getBaseInfo().isD1()));
        map.put("profitRateData", profitRateDataToMap(bean.getProfitRateData()));
        map.put("valueRate",bean.getValueRate());
        return map;
    }

    /**
     * unionpayOffersRate is passed through unchanged, and the per-payway list is converted by
     * ratesToList.
     */
    private HashMap t1BeanToMap(AgentBaseBean.RateInfosBean.T1Bean bean) {
        HashMap map = new HashMap();
        map.put("unionpayOffersRate", bean.getUnionpayOffersRate());
        map.put("rates", ratesToList(bean.getRates()));
        return map;
    }

    /**
     * 封装费率信息，只提交T1费率
     */
    private HashMap rateInfosToMap(AgentBaseBean.RateInfosBean bean, boolean isExt1, boolean isD1) {
        HashMap map = new HashMap();
        map.put("T1", t1BeanToMap(bean.getT1()));
        return map;
    }

    /**
     * Takes a raw List and casts each element to T1Bean.RatesBean, so any other element type fails
     * with ClassCastException during the loop. Each element becomes a map of rate, max and
     * paywayId.
     */
    private ArrayList ratesToList(List list) {
        ArrayList params = new ArrayList();
        for (AgentBaseBean.RateInfosBean.T1Bean.RatesBean b : (List<AgentBaseBean.RateInfosBean.T1Bean.RatesBean>) list) {
            HashMap map = new HashMap();
            map.put("rate", String.valueOf(b.getRate()));
            map.put("max", String.valueOf(b.getMax()));
            map.put("paywayId", b.getPaywayId());
            params.add(map);
        }
        return params;
    }

    /*****
     * 回显所有的费率值
     */
    public void showRateValues() {
        // Reads the edited agent (agentBean), not the parent, and overwrites items that
        // initRateItems already created. The item lists must be filled first.
        AgentBaseBean.RateInfosBean infosBean = ((AgentRateSetAct) getV()).agentBean.getRateInfos();
        AgentBaseBean.RateInfosBean.T1Bean t1Bean = infosBean.getT1();
        AgentBaseBean.RateInfosBean.D0Bean d0Bean = infosBean.getD0();
        AgentBaseBean.RateInfosBean.D0Bean d1Bean = infosBean.getD1();
        for (AgentBaseBean.RateInfosBean.T1Bean.RatesBean rate : t1Bean.getRates()) {
            for (PayRateItem item : t1Rates) {
                // Matches on payway id. A server rate with no matching item is ignored, and items
                // with no matching rate keep the parent's values.
                if (Integer.valueOf(rate.getPaywayId()) == item.getPayWayId()) {
                    item.setRate(Float.valueOf(rate.getRate()));
                    // An empty max is stored as -1, the same convention initRateItems uses.
                    item.setMax(Integer.valueOf(TextUtils.isEmpty(rate.getMax()) ? "-1" : rate.getMax()));
                }
            }
        }
        ///更新云闪付的费率
        t1Rates.get(t1Rates.size() - 1).setRate(Float.valueOf(t1Bean.getUnionpayOffersRate()));
        // D0 and D1 are optional. When present, their last list element is assumed to be the extra
        // item appended by initRateItems.
        if (d0Bean != null) {
            for (AgentBaseBean.RateInfosBean.D0Bean.RatesBean rate : d0Bean.getRates()) {
                for (PayRateItem item : d0Rates) {
                    if (Integer.valueOf(rate.getPaywayId()) == item.getPayWayId()) {
                        item.setRate(Float.valueOf(rate.getRate()));
                        item.setMax(Integer.valueOf(TextUtils.isEmpty(rate.getMax()) ? "-1" : rate.getMax()));
                    }
                }
            }
            ///更新云闪付的费率
            d0Rates.get(d0Rates.size() - 1).setRate(Float.valueOf(d0Bean.getUnionpayOffersRate()));
        }

        if (d1Bean != null) {
            for (AgentBaseBean.RateInfosBean.D0Bean.RatesBean rate : d1Bean.getRates()) {
                for (PayRateItem item : d1Rates) {
                    if (Integer.valueOf(rate.getPaywayId()) == item.getPayWayId()) {
                        item.setRate(Float.valueOf(rate.getRate()));
                        item.setMax(Integer.valueOf(TextUtils.isEmpty(rate.getMax()) ? "-1" : rate.getMax()));
                    }
                }
            }
            ///更新云闪付的费率
            d1Rates.get(d1Rates.size() - 1).setRate(Float.valueOf(d1Bean.getUnionpayOffersRate()));
        }

        // Profit-rate widgets take the agent's current values here, while initRateItems gave them
        // the parent's values as maximum and default.
        AgentBaseBean.ProfitRateDataBean.ProfitRateBean profitRateBean = ((AgentRateSetAct) getV()).agentBean.getProfitRateData().getProfitRate();
        ((AgentRateSetAct) getV()).gtCardMonthRate.setValueNum(profitRateBean.getCardMaxRate());
        ((AgentRateSetAct) getV()).lessCardMonthRate.setValueNum(profitRateBean.getCardMinRate());
        ((AgentRateSetAct) getV()).betweenCardMonthRate.setValueNum(profitRateBean.getCardIntervalRate());
        ((AgentRateSetAct) getV()).gtMobileMonthRate.setValueNum (profitRateBean.getOnlineMaxRate());
        ((AgentRateSetAct) getV()).lessMobileMonthRate.setValueNum(profitRateBean.getOnlineMinRate());
        ((AgentRateSetAct) getV()).betweenMobileMonthRate.setValueNum(profitRateBean.getOnlineIntervalRate());

        //提现到卡的手续费
        AgentBaseBean.BaseInfoBean baseInfoBean = ((AgentRateSetAct) getV()).agentBean.getBaseInfo();
        ((AgentRateSetAct) getV()).gtMobileWithdrawRate.setValueNum (baseInfoBean.getCashOutSettlePriceRate());
        ((AgentRateSetAct) getV()).lessMobileWithdrawRate.setValueNum(baseInfoBean.getCashOutFixSettlePrice());


        ((AgentRateSetAct) getV()).isReadOnly = ((AgentRateSetAct) getV()).agentBean.getBaseInfo().isExt1();

    }

    /****
     * 保存代理商费率
     */
    public void saveAgentRates(AgentBaseBean bean) {
        ((AgentRateSetAct) getV()).showDialog();
        // Shows the progress dialog, then posts the flattened bean with the common and token
        // parameters. The transformers handle error mapping and threading, and bindToLifecycle
        // ties the request to the activity's lifecycle.
        Api.getApiService().post("agent/saveAgentRate", HttpNetParams.commonAndTokenParams(agentBaseToMap(bean)))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((AgentRateSetAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        ((AgentRateSetAct) getV()).disDialog();
                        try {
                            // The payload is decrypted through decryptHexDes with
                            // HttpNetParams.commonKey(), serialised back to JSON, then parsed into
                            // a Map, so "success" and "message" are read without a typed bean.
                            Map map = JsonUtils2.parseMap(JsonUtils2.toJsonNonNull(datagram.decryptHexDes(HttpNetParams.commonKey()).getData()));
                            // A missing "success" key unboxes null and throws. The catch below
                            // turns that, and any decryption or parsing error, into a short toast.
                            if ((Boolean) map.get("success")) {
                                ((AgentRateSetAct) getV()).saveAgentSuccess();
                            } else {
                                ((AgentRateSetAct) getV()).showDialog((String) map.get("message"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }

                    }

                    // Network or transformer errors dismiss the dialog and go to the view's
                    // showError.
                    @Override
                    protected void onFail(NetError error) {
                        ((AgentRateSetAct) getV()).disDialog();
                        ((AgentRateSetAct) getV()).showError(error);
                    }
                });
    }

    /**
     * Builds the starting state from the parent agent (parentBean): rate items, monthly thresholds
     * as text, profit-rate limits and defaults, and the withdrawal fields.
     */
    public void initRateItems() {
        AgentBaseBean.RateInfosBean infosBean
                = ((AgentRateSetAct) getV()).parentBean.getRateInfos();
        AgentBaseBean.RateInfosBean.T1Bean t1Bean = infosBean.getT1();
        AgentBaseBean.RateInfosBean.D0Bean d0Bean = infosBean.getD0();
        AgentBaseBean.RateInfosBean.D0Bean d1Bean = infosBean.getD1();
        // T1 is checked for null here, but showRateValues and buildPayRates treat t1Rates as
        // non-empty.
        if (t1Bean != null) {
            for (AgentBaseBean.RateInfosBean.T1Bean.RatesBean r : t1Bean.getRates()) {
                // The parent's rate fills all three float arguments, and an empty max becomes -1.
                PayRateItem item = new PayRateItem(Integer.valueOf(r.getPaywayId()), Float.valueOf(r.getRate()), Float.valueOf(r.getRate()), Float.valueOf(r.getRate()), Integer.valueOf(TextUtils.isEmpty(r.getMax()) ? "-1" : r.getMax()));
                t1Rates.add(item);
            }
            // Appends the extra item with id equal to the rate count plus one. For example, four
            // parent rates give ids 1–4 and this item gets id 5. buildAgentBean spots it by that
            // id equalling the list size (5 of 5), and showRateValues updates it as the last
            // element.
            t1Rates.add(new PayRateItem(t1Bean.getRates().size() + 1, Float.valueOf(t1Bean.getUnionpayOffersRate()), Float.valueOf(t1Bean.getUnionpayOffersRate()), Float.valueOf(t1Bean.getUnionpayOffersRate()), 100000));
        }
        if (d0Bean != null) {
            for (AgentBaseBean.RateInfosBean.D0Bean.RatesBean r : d0Bean.getRates()) {
                PayRateItem item = new PayRateItem(Integer.valueOf(r.getPaywayId()), Float.valueOf(r.getRate()), Float.valueOf(r.getRate()), Float.valueOf(r.getRate()), Integer.valueOf(TextUtils.isEmpty(r.getMax()) ? "-1" : r.getMax()));
                d0Rates.add(item);
            }
            d0Rates.add(new PayRateItem(d0Bean.getRates().size() + 1, Float.valueOf(d0Bean.getUnionpayOffersRate()), Float.valueOf(d0Bean.getUnionpayOffersRate()), Float.valueOf(d0Bean.getUnionpayOffersRate()), 100000));
        }
        if (d1Bean != null) {
            for (AgentBaseBean.RateInfosBean.D0Bean.RatesBean r : d1Bean.getRates()) {
                PayRateItem item = new PayRateItem(Integer.valueOf(r.getPaywayId()), Float.valueOf(r.getRate()), Float.valueOf(r.getRate()), Float.valueOf(r.getRate()), Integer.valueOf(TextUtils.isEmpty(r.getMax()) ? "-1" : r.getMax()));
                d1Rates.add(item);
            }
            d1Rates.add(new PayRateItem(d1Bean.getRates().size() + 1, Float.valueOf(d1Bean.getUnionpayOffersRate()), Float.valueOf(d1Bean.getUnionpayOffersRate()), Float.valueOf(d1Bean.getUnionpayOffersRate()), 100000));
        }
        // Intervals are shown as "begin-end". For example, begin 100 and end 500 display as
        // "100-500".
        AgentBaseBean.ProfitRateDataBean.MonthlyAmountBean monthlyBean = ((AgentRateSetAct) getV()).parentBean.getProfitRateData().getMonthlyAmount();
        ((AgentRateSetAct) getV()).gtCardMonthAmount.setText(monthlyBean.getCardMax() + "");
        ((AgentRateSetAct) getV()).lessCardMonthAmount.setText(monthlyBean.getCardMin() + "");
        ((AgentRateSetAct) getV()).betweenCardMonthAmount.setText(monthlyBean.getCardIntervalBegin() + "-" + monthlyBean.getCardIntervalEnd());
        ((AgentRateSetAct) getV()).gtMobileMonthAmount.setText(monthlyBean.getOnlineMax() + "");
        ((AgentRateSetAct) getV()).lessMobileMonthAmount.setText(monthlyBean.getOnlineMin() + "");
        ((AgentRateSetAct) getV()).betweenMobileMonthAmount.setText(monthlyBean.getOnlineIntervalBegin() + "-" + monthlyBean.getOnlineIntervalEnd());

        //上级代理商的分润费率
        AgentBaseBean.ProfitRateDataBean.ProfitRateBean profitRateBean = ((AgentRateSetAct) getV()).parentBean.getProfitRateData().getProfitRate();
        ((AgentRateSetAct) getV()).gtCardMonthRate.setMaxValue(profitRateBean.getCardMaxRate());
        ((AgentRateSetAct) getV()).lessCardMonthRate.setMaxValue(profitRateBean.getCardMinRate());
        ((AgentRateSetAct) getV()).betweenCardMonthRate.setMaxValue(profitRateBean.getCardIntervalRate());
        ((AgentRateSetAct) getV()).gtCardMonthRate.setDefaultValue(profitRateBean.getCardMaxRate());
        ((AgentRateSetAct) getV()).lessCardMonthRate.setDefaultValue(profitRateBean.getCardMinRate());
        ((AgentRateSetAct) getV()).betweenCardMonthRate.setDefaultValue(profitRateBean.getCardIntervalRate());
        ((AgentRateSetAct) getV()).gtMobileMonthRate.setMaxValue(profitRateBean.getOnlineMaxRate());
        ((AgentRateSetAct) getV()).lessMobileMonthRate.setMaxValue(profitRateBean.getOnlineMinRate());
        ((AgentRateSetAct) getV()).betweenMobileMonthRate.setMaxValue(profitRateBean.getOnlineIntervalRate());
        ((AgentRateSetAct) getV()).gtMobileMonthRate.setDefaultValue(profitRateBean.getOnlineMaxRate());
        ((AgentRateSetAct) getV()).lessMobileMonthRate.setDefaultValue(profitRateBean.getOnlineMinRate());
        ((AgentRateSetAct) getV()).betweenMobileMonthRate.setDefaultValue(profitRateBean.getOnlineIntervalRate());

        //提现到卡的金额和手续费
        ParentAgentBaseBean.BaseInfoBean baseInfoBean = ((AgentRateSetAct) getV()).parentBean.getBaseInfo();
        ((AgentRateSetAct) getV()).gtMobileWithdrawAmount.setText("2000");
        ((AgentRateSetAct) getV()).lessMobileWithdrawAmount.setText("2000");
        ((AgentRateSetAct) getV()).gtMobileWithdrawRate.setValueNum(baseInfoBean.getParentCashOutSettlePriceRate());
        ((AgentRateSetAct) getV()).lessMobileWithdrawRate.setValueNum(baseInfoBean.getParentCashOutFixSettlePrice());
    }

    /**
     * Sorts t1Rates by payway id, so the i-th name and default flag in BusinessConstants belong to
     * the i-th smallest id. Those arrays need at least t1Rates.size() entries. The extra item
     * sorts last when the regular ids are 1..n.
     */
    public ArrayList buildPayRates() {
        Collections.sort(t1Rates, (l, r) -> l.getPayWayId() - r.getPayWayId());
        ArrayList beans = new ArrayList();
        for (int i = 0; i < t1Rates.size(); i++) {
            PayRateItem item = t1Rates.get(i);
            String name = BusinessConstants.payTypeNames[i];
            PayRateBean bean = new PayRateBean();
            bean.setPayType(name);
            bean.setPayWayId(item.getPayWayId());

            // The middle column starts at the item's max, with 100000 and 1 as fixed arguments and
            // i as the row position.
            PayRateBean.MiddleBean middleBean = new PayRateBean.MiddleBean(BusinessConstants.payTypeDefaultFlags[i], item.getMax(), 100000, 1, i);
            middleBean.setValue(item.getMax());

            // The right column is bounded below by the item's min rate, with fixed 1.5f and 0.001f
            // arguments, and shows three decimal places of the current rate.
            PayRateBean.RightBean rightBean = new PayRateBean.RightBean(true, item.getMinRate(), 1.5f, 0.001f, i, item.getRate());
            rightBean.setDigCount(3);
            rightBean.setValue(String.valueOf(item.getRate()));
            bean.setMiddleBean(middleBean);
            bean.setRightBean(rightBean);
            bean.setPayWayId(item.getPayWayId());
            beans.add(bean);
        }

        // The rows are rearranged into display order by payway id before returning.
        return sortPayRates(beans);
    }

    /**
     * Places each bean at indexs[payWayId]. Ids 1–5 map to positions 1, 0, 3, 4, 2, so a list with
     * ids 1 to 5 comes back ordered 2, 1, 5, 3, 4. Every id must be between 1 and 5, and its
     * position must be below the list size.
     */
    public ArrayList sortPayRates(ArrayList rates) {
        // 按支付方式id映射到显示位置
        int[] indexs = new int[]{-1, 1, 0, 3, 4, 2};
        PayRateBean[] sortedBeans = new PayRateBean[rates.size()];
        for (PayRateBean bean : (ArrayList<PayRateBean>) rates) {
            // Two beans with the same mapped position overwrite each other, and any slot left
            // unfilled stays null in the result.
            sortedBeans[indexs[bean.getPayWayId()]] = bean;
        }
        return new ArrayList(Arrays.asList(sortedBeans));
    }

    /*****
     * 更新代理商信息，费率信息
     */
    public void updateAgentRates(AgentBaseBean bean, String agentId) {
        // Same body as saveAgentRates, plus agentId at the top level to identify the agent being
        // updated.
        HashMap params = new HashMap();
        params.putAll(agentBaseToMap(bean));
        params.put("agentId", agentId);
        ((AgentRateSetAct) getV()).showDialog();
        Api.getApiService().post("agent/updateAgentInfoAndRates", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((AgentRateSetAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        ((AgentRateSetAct) getV()).disDialog();
                        try {
                            // Handled the same way as in saveAgentRates: decrypt, re-serialise,
                            // parse, then branch on "success".
                            Map map = JsonUtils2.parseMap(JsonUtils2.toJsonNonNull(datagram.decryptHexDes(HttpNetParams.commonKey()).getData()));
                            if ((Boolean) map.get("success")) {
                                ((AgentRateSetAct) getV()).updateAgentSuccess();
                            } else {
                                ((AgentRateSetAct) getV()).showDialog((String) map.get("message"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((AgentRateSetAct) getV()).disDialog();
                        ((AgentRateSetAct) getV()).showError(error);
                    }
                });
    }

    /**
     * Builds the bean to submit from the current widget state. It must run while the view is
     * attached and after agentBean and parentBean are set.
     */
    public AgentBaseBean buildAgentBean() {
        AgentBaseBean agentBean = new AgentBaseBean();
        //保存前取到用户的费率选择
        float gtCardMonthRate = ((AgentRateSetAct) getV()).gtCardMonthRate.getNum();
        float lessCardMonthRate = ((AgentRateSetAct) getV()).lessCardMonthRate.getNum();
        float betweenCardMonthRate = ((AgentRateSetAct) getV()).betweenCardMonthRate.getNum();
        float gtMobileMonthRate = ((AgentRateSetAct) getV()).gtMobileMonthRate.getNum();
        float lessMobileMonthRate = ((AgentRateSetAct) getV()).lessMobileMonthRate.getNum();
        float betweenMobileMonthRate = ((AgentRateSetAct) getV()).betweenMobileMonthRate.getNum();
        float gtMobileWithdrawRate = ((AgentRateSetAct) getV()).gtMobileWithdrawRate.getNum();
        float lessMobileWithdrawRate = ((AgentRateSetAct) getV()).lessMobileWithdrawRate.getNum();

        //封装分润费率信息
        AgentBaseBean.ProfitRateDataBean profitRateDataBean = new AgentBaseBean.ProfitRateDataBean();
        //封装月收益额度，取自上级代理商
        profitRateDataBean.setMonthlyAmount(((AgentRateSetAct) getV()).parentBean.getProfitRateData().getMonthlyAmount());
        // Rates are stored as String.valueOf(float), so a widget value of 0.5 is sent as "0.5".
        AgentBaseBean.ProfitRateDataBean.ProfitRateBean profitRateBean = new AgentBaseBean.ProfitRateDataBean.ProfitRateBean();
        profitRateBean.setCardIntervalRate(String.valueOf(betweenCardMonthRate));
        profitRateBean.setCardMaxRate(String.valueOf(gtCardMonthRate));
        profitRateBean.setCardMinRate(String.valueOf(lessCardMonthRate));
        profitRateBean.setOnlineIntervalRate(String.valueOf(betweenMobileMonthRate));
        profitRateBean.setOnlineMaxRate(String.valueOf(gtMobileMonthRate));
        profitRateBean.setOnlineMinRate(String.valueOf(lessMobileMonthRate));
        profitRateDataBean.setProfitRate(profitRateBean);
        agentBean.setProfitRateData(profitRateDataBean);
        ///封装费率列表信息
        AgentBaseBean.RateInfosBean rateInfosBean = new AgentBaseBean.RateInfosBean();
        AgentBaseBean.RateInfosBean.T1Bean t1Bean = new AgentBaseBean.RateInfosBean.T1Bean();
        ArrayList<AgentBaseBean.RateInfosBean.T1Bean.RatesBean> rates = new ArrayList<>();
        // Reads the adapter rows, which can differ in order from t1Rates after sortPayRates. The
        // extra item is found by id, not by position.
        List<PayRateBean> rateBeans = ((AgentRateSetAct) getV()).payRateAdapter.getData();
        for (PayRateBean payRateBean : rateBeans) {
            AgentBaseBean.RateInfosBean.T1Bean.RatesBean ratesBean
                    = new AgentBaseBean.RateInfosBean.T1Bean.RatesBean();
            //云闪付单独计算的费率
            if (payRateBean.getPayWayId() == rateBeans.size()) {
                // The extra row becomes unionpayOffersRate and is left out of the per-payway list.
                t1Bean.setUnionpayOffersRate(payRateBean.getRightBean().getValue());
                continue;
            }

            ratesBean.setPaywayId(String.valueOf(payRateBean.getPayWayId()));
            ratesBean.setMax(String.valueOf(payRateBean.getMiddleBean().getValue()));
            ratesBean.setRate(payRateBean.getRightBean().getValue());
            rates.add(ratesBean);

        }
        t1Bean.setRates(rates);
        rateInfosBean.setT1(t1Bean);
        agentBean.setRateInfos(rateInfosBean);

        // Mutates the agentBean's existing base info in place, so the view's agentBean sees the
        // new switch and withdrawal values even if the request fails.
        AgentBaseBean.BaseInfoBean baseInfoBean = ((AgentRateSetAct)getV()).agentBean.getBaseInfo();
        //代理商基本信息
        baseInfoBean.setExt1(((AgentRateSetAct) getV()).ext1Switch.isChecked());
        baseInfoBean.setD1(((AgentRateSetAct) getV()).d1Switch.isChecked());

        //设置提现到卡的手续费
        baseInfoBean.setCashOutSettlePriceRate(String.valueOf(gtMobileWithdrawRate));
        // Both withdrawal fee values come from the two withdraw widgets and are stored as strings.
        baseInfoBean.setCashOutFixSettlePrice(String.valueOf(lessMobileWithdrawRate));

        agentBean.setBaseInfo(baseInfoBean);

        // Always built, and left empty when neither switch is on. The D1 entry comes first when
        // both are on.
        List<ValueRateBean> valueRateBeanList = new ArrayList<>();
        ///设置增值费率
        if (((AgentRateSetAct) getV()).d1Switch.isChecked()) {
            // The D1 value-rate entry is built only when d1Switch is on and takes its value from
            // d1RateView.
            ValueRateBean d1ValueRateBean = new ValueRateBean();
            d1ValueRateBean.setCalcType(1);
            d1ValueRateBean.setCalcVal(((AgentRateSetAct) getV()).d1RateView.getStringValue());
            d1ValueRateBean.setSettleType("D1");
            valueRateBeanList.add(d1ValueRateBean);
        }

        // The ext1 switch adds an entry with settle type "D0", valued from d0RateView.
        if (((AgentRateSetAct) getV()).ext1Switch.isChecked()) {
            ValueRateBean d0ValueRateBean = new ValueRateBean();
            d0ValueRateBean.setCalcType(1);
            d0ValueRateBean.setCalcVal(((AgentRateSetAct) getV()).d0RateView.getStringValue());
            d0ValueRateBean.setSettleType("D0");
            valueRateBeanList.add(d0ValueRateBean);
        }
        // Replaces any previous value-rate list, because agentBean is a new instance each call.
        agentBean.setValueRate(valueRateBeanList);
        return agentBean;
    }
}
