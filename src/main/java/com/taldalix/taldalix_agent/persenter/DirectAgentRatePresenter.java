/*
 * Converts agent rate data between three forms for the rate-setting screen. The parent agent's
 * rate infos become editable PayRateItem lists. Those lists become PayRateBean rows for the
 * screen's adapters. The edited adapter rows are then folded back into an AgentBaseBean.
 * initRateEntries must run first, because applyAgentRates and the two row builders work on the
 * lists it fills. The built bean is flattened into nested HashMaps by agentToMap and posted, and
 * the decrypted reply's success flag leads either to the screen's success callback or to a toast.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.agent.DirectAgentRateSetAct;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.AgentBaseBean;
import com.taldalix.taldalix_agent.model.PayRateBean;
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

/**
 * Every view access casts getV() to DirectAgentRateSetAct, so this presenter works only while that
 * screen is attached.
 */
public class DirectAgentRatePresenter extends XPresent {

    /**
     * T1 entries filled by initRateEntries: one item per parent T1 rate, plus a final item holding
     * the unionpay offers rate. applyAgentRates overwrites them, and buildD0PayRates sorts them in
     * place and reads them.
     */
    public ArrayList<PayRateItem> t1Rates=new ArrayList<>();
    /**
     * D0 entries, built the same way but only when the parent has D0 rates; otherwise the list
     * stays empty. buildT1PayRates reads this list.
     */
    public ArrayList<PayRateItem> d0Rates=new ArrayList<>();



    /**
     * Turns each T1 rate into a string map of rate, max and paywayId in input order; an empty list
     * gives an empty result.
     */
    private ArrayList buildT1RateMaps(List<AgentBaseBean.RateInfosBean.T1Bean.RatesBean> t1Rates) {
        ArrayList ret = new ArrayList<>();
        for (AgentBaseBean.RateInfosBean.T1Bean.RatesBean t1Rate : t1Rates) {
            HashMap<String, String> map = new HashMap<>();
            map.put("rate", String.valueOf(t1Rate.getRate()));
            map.put("max", String.valueOf(t1Rate.getMax()));
            map.put("paywayId", t1Rate.getPaywayId());
            ret.add(map);
        }
        return ret;
    }


    private HashMap baseInfoToMap(AgentBaseBean.BaseInfoBean baseInfo) {
        HashMap ret = new HashMap();
        ret.put("name", baseInfo.getName());
        ret.put("account", baseInfo.getAccount());
        ret.put("realName", baseInfo.getRealName());
        // The "ext1" key is written only when ext1 is true, and then as the string "true".
        // "isExt1" is always written as a boolean, so a disabled agent sends isExt1 false and no
        // ext1 key.
        if (baseInfo.isExt1()) {
            ret.put("ext1", String.valueOf(baseInfo.isExt1()));
        }
        ret.put("password", baseInfo.getPassword());
        ret.put("isExt1", baseInfo.isExt1());
        ret.put("idCardNo", baseInfo.getIdCardNo());
        ret.put("phone", baseInfo.getPhone());
        return ret;
    }

    /**
     * Nests the profit rate map and the monthly amount map under "profitRate" and "monthlyAmount";
     * every leaf value is converted to a string.
     */
    private HashMap profitRateDataToMap(AgentBaseBean.ProfitRateDataBean profitRateData) {
        HashMap map = new HashMap();
        map.put("profitRate", profitRateToMap(profitRateData.getProfitRate()));
        map.put("monthlyAmount", monthlyAmountToMap(profitRateData.getMonthlyAmount()));
        return map;
    }

    private HashMap profitRateToMap(AgentBaseBean.ProfitRateDataBean.ProfitRateBean profitRate) {
        HashMap map = new HashMap();
        map.put("onlineMinRate", String.valueOf(profitRate.getOnlineMinRate()));
        map.put("cardIntervalRate", String.valueOf(profitRate.getCardIntervalRate()));
        map.put("onlineMaxRate", String.valueOf(profitRate.getOnlineMaxRate()));
        map.put("onlineIntervalRate", String.valueOf(profitRate.getOnlineIntervalRate()));
        map.put("cardMinRate", String.valueOf(profitRate.getCardMinRate()));
        map.put("cardMaxRate", String.valueOf(profitRate.getCardMaxRate()));
        return map;
    }

    private HashMap monthlyAmountToMap(AgentBaseBean.ProfitRateDataBean.MonthlyAmountBean monthlyAmount) {
        HashMap map = new HashMap();
        map.put("cardMax", String.valueOf(monthlyAmount.getCardMax()));
        map.put("cardMin", String.valueOf(monthlyAmount.getCardMin()));
        map.put("onlineMin", String.valueOf(monthlyAmount.getOnlineMin()));
        map.put("onlineMax", String.valueOf(monthlyAmount.getOnlineMax()));
        map.put("onlineIntervalEnd", String.valueOf(monthlyAmount.getOnlineIntervalEnd()));
        map.put("cardIntervalEnd", String.valueOf(monthlyAmount.getCardIntervalEnd()));
        map.put("onlineIntervalBegin", String.valueOf(monthlyAmount.getOnlineIntervalBegin()));
        map.put("cardIntervalBegin", String.valueOf(monthlyAmount.getCardIntervalBegin()));
        return map;
    }

    /**
     * Builds the top-level request body with baseInfo, rateInfos and profitRateData. saveAgent
     * posts it as is, and updateAgent adds agentId beside these keys.
     */
    private HashMap agentToMap(AgentBaseBean agentBaseBean) {
        HashMap jsonMap = new HashMap();
        jsonMap.put("baseInfo", baseInfoToMap(agentBaseBean.getBaseInfo()));
        // The base info's ext1 flag decides whether D0 rates are sent at all, so a bean carrying
        // D0 rates still posts only T1 when ext1 is false.
        jsonMap.put("rateInfos", rateInfosToMap(agentBaseBean.getRateInfos(), agentBaseBean.getBaseInfo().isExt1()));
        jsonMap.put("profitRateData", profitRateDataToMap(agentBaseBean.getProfitRateData()));
        return jsonMap;
    }

    /**
     * 创建d0费率列表
     */
    private ArrayList buildD0RateMaps(List<AgentBaseBean.RateInfosBean.D0Bean.RatesBean> d0) {
        // Same shape as the T1 maps, except that paywayId is passed through String.valueOf here.
        ArrayList ret = new ArrayList<>();
        for (AgentBaseBean.RateInfosBean.D0Bean.RatesBean d0Rate : d0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("rate", String.valueOf(d0Rate.getRate()));
            map.put("max", String.valueOf(d0Rate.getMax()));
            map.put("paywayId", String.valueOf(d0Rate.getPaywayId()));
            ret.add(map);
        }
        return ret;
    }

    /**
     * The D0 section holds unionpayOffersRate as stored, with the list of rate maps under "rates";
     * t1ToMap below builds the T1 section the same way.
     */
    private HashMap d0ToMap(AgentBaseBean.RateInfosBean.D0Bean d0Bean) {
        HashMap map = new HashMap();
        map.put("unionpayOffersRate", d0Bean.getUnionpayOffersRate());
        map.put("rates", buildD0RateMaps(d0Bean.getRates()));
        return map;
    }

    private HashMap t1ToMap(AgentBaseBean.RateInfosBean.T1Bean t1Bean) {
        HashMap map = new HashMap();
        map.put("unionpayOffersRate", t1Bean.getUnionpayOffersRate());
        map.put("rates", buildT1RateMaps(t1Bean.getRates()));
        return map;
    }

    /**
     * "T1" is always emitted. "D0" is added only when hasExt1 is true, and only then is getD0()
     * read.
     */
    private HashMap rateInfosToMap(AgentBaseBean.RateInfosBean rateInfos, boolean hasExt1) {
        HashMap map = new HashMap();
        map.put("T1", t1ToMap(rateInfos.getT1()));
        if (hasExt1) {
            map.put("D0", d0ToMap(rateInfos.getD0()));
        }
        return map;
    }

    /**
     * 创建一级代理Bean
     */
    public AgentBaseBean buildAgentBean() {
        AgentBaseBean agentBaseBean = new AgentBaseBean();
        // Reads the screen's adapters, switch and beans directly, rather than taking them as
        // parameters.
        DirectAgentRateSetAct act= (DirectAgentRateSetAct) getV();
        //添加盈利信息
        AgentBaseBean.ProfitRateDataBean profitRateData=new AgentBaseBean.ProfitRateDataBean();
        // Monthly amounts are copied from the parent agent and are not edited here. The profit
        // rate is a fresh, empty bean, so no profit rate values come from the screen.
        profitRateData.setMonthlyAmount(act.parentAgentBean.getProfitRateData().getMonthlyAmount());
        AgentBaseBean.ProfitRateDataBean.ProfitRateBean profitRateBean=new AgentBaseBean.ProfitRateDataBean.ProfitRateBean();
        profitRateData.setProfitRate(profitRateBean);

        agentBaseBean.setProfitRateData(profitRateData);
        //添加费率信息
        AgentBaseBean.RateInfosBean rateInfosBean = new AgentBaseBean.RateInfosBean();
        AgentBaseBean.RateInfosBean.T1Bean t1 = new AgentBaseBean.RateInfosBean.T1Bean();
        //添加t1费率信息
        ArrayList<AgentBaseBean.RateInfosBean.T1Bean.RatesBean> t1rates = new ArrayList<>();
        List<PayRateBean> data = act.adapter.getData();
        for (PayRateBean payRateBean : data) {
            AgentBaseBean.RateInfosBean.T1Bean.RatesBean t1ratesBean = new AgentBaseBean.RateInfosBean.T1Bean.RatesBean();
            // A row whose payWayId equals the row count is the unionpay entry appended last by
            // initRateEntries. With four T1 rates it got id 4+1 = 5 and the adapter holds 5 rows,
            // so id 5 sets unionpayOffersRate. Ids 1 to 4 become rate entries, taking max from the
            // middle column and rate from the right column.
            if (payRateBean.getPayWayId() == data.size()) {
                t1.setUnionpayOffersRate(payRateBean.getRightBean().getValue());
            } else {
                t1ratesBean.setPaywayId(String.valueOf(payRateBean.getPayWayId()));
                t1ratesBean.setMax(String.valueOf(payRateBean.getMiddleBean().getValue()));
                t1ratesBean.setRate(payRateBean.getRightBean().getValue());
                t1rates.add(t1ratesBean);
            }

        }
        t1.setRates(t1rates);
        //添加d0费率信息
        AgentBaseBean.RateInfosBean.D0Bean d0Bean = new AgentBaseBean.RateInfosBean.D0Bean();
        ArrayList<AgentBaseBean.RateInfosBean.D0Bean.RatesBean> d0rates = new ArrayList<>();
        List<PayRateBean> data1 = act.d0Adapter.getData();
        for (PayRateBean payRateBean : data1) {
            // Same rule for the D0 rows: the row whose id equals the D0 row count carries the
            // unionpay rate.
            if (payRateBean.getPayWayId() == data1.size()) {
                d0Bean.setUnionpayOffersRate(payRateBean.getRightBean().getValue());
            } else {
                AgentBaseBean.RateInfosBean.D0Bean.RatesBean d0ratesBean = new AgentBaseBean.RateInfosBean.D0Bean.RatesBean();
                d0ratesBean.setPaywayId(String.valueOf(payRateBean.getPayWayId()));
                d0ratesBean.setMax(String.valueOf(payRateBean.getMiddleBean().getValue()));
                d0ratesBean.setRate(payRateBean.getRightBean().getValue());
                d0rates.add(d0ratesBean);
            }

        }
        d0Bean.setRates(d0rates);
        //添加费率信息
        rateInfosBean.setT1(t1);
        // D0 is always attached to the bean here; whether it is sent depends on ext1 in
        // agentToMap.
        rateInfosBean.setD0(d0Bean);
        agentBaseBean.setRateInfos(rateInfosBean);
        //添加基础信息
        AgentBaseBean.BaseInfoBean baseInfoBean = act.agentBean.getBaseInfo();
        baseInfoBean.setExt1(act.switchButton.isChecked());
        agentBaseBean.setBaseInfo(baseInfoBean);
        return agentBaseBean;
    }

    /**
     * Copies the agent's saved rates onto the items built from the parent. Each T1 rate overwrites
     * the rate and max of the item with the same payWayId, with an empty max becoming -1. Items
     * with no match keep the parent's values.
     */
    public void applyAgentRates() {
        AgentBaseBean.RateInfosBean rateInfos = ((DirectAgentRateSetAct) getV()).agentBean.getRateInfos();
        AgentBaseBean.RateInfosBean.T1Bean t1 = rateInfos.getT1();
        AgentBaseBean.RateInfosBean.D0Bean d0 = rateInfos.getD0();

        for (AgentBaseBean.RateInfosBean.T1Bean.RatesBean ratesBean : t1.getRates()) {
            for (PayRateItem payRateItem : t1Rates) {
                if (Integer.valueOf(ratesBean.getPaywayId()) == payRateItem.getPayWayId()) {
                    payRateItem.setRate((float) Float.valueOf(ratesBean.getRate()));
                    payRateItem.setMax(Integer.valueOf(TextUtils.isEmpty(ratesBean.getMax()) ? "-1" : ratesBean.getMax()));
                }
            }
        }

        // The last item is taken to be the unionpay entry. initRateEntries appends it last, with
        // the highest id when the rate ids run 1 to n, so ascending payWayId sorts also leave it
        // last.
        t1Rates.get(t1Rates.size() - 1).setRate((float) Float.valueOf(t1.getUnionpayOffersRate()));

        // D0 is applied only when the agent has it. Reading the last index needs d0Rates to have
        // been filled from the parent's D0 rates first.
        if (d0!=null){
            for (AgentBaseBean.RateInfosBean.D0Bean.RatesBean ratesBean : d0.getRates()) {
                for (PayRateItem payRateItem : d0Rates) {
                    if (Integer.valueOf(ratesBean.getPaywayId()) ==payRateItem.getPayWayId()) {
                        payRateItem.setRate((float) Float.valueOf(ratesBean.getRate()));
                        payRateItem.setMax(Integer.valueOf(TextUtils.isEmpty(ratesBean.getMax()) ? "-1" : ratesBean.getMax()));
                    }
                }
            }

            d0Rates.get(d0Rates.size() - 1).setRate((float) Float.valueOf(d0.getUnionpayOffersRate()));
        }

        // 盈利设置
        AgentBaseBean.ProfitRateDataBean.ProfitRateBean profitRate = ((DirectAgentRateSetAct) getV()).agentBean.getProfitRateData().getProfitRate();

        ((DirectAgentRateSetAct) getV()).rateEnabled = ((DirectAgentRateSetAct) getV()).agentBean.getBaseInfo().isExt1();
    }


    /**
     * Posts a new agent. The loading dialog shown here is dismissed on both the reply path and the
     * failure path.
     */
    public void saveAgent(AgentBaseBean agentBaseBean) {
        ((DirectAgentRateSetAct) getV()).showDialog();
        // The chain applies the API transformer, then the scheduler, then the screen's lifecycle
        // binding, so the subscription ends with the screen.
        Api.getApiService().post("agent/saveAgentRate", HttpNetParams.commonAndTokenParams(agentToMap(agentBaseBean)))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((DirectAgentRateSetAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram response) {
                        ((DirectAgentRateSetAct) DirectAgentRatePresenter.this.getV()).disDialog();
                        try {
                            // The reply data is decrypted with the common key, serialized to JSON
                            // without null fields, and read back as a map to reach success and
                            // message.
                            String json = JsonUtils2.toJsonNonNull(response.decryptHexDes(HttpNetParams.commonKey()).getData());
                            Map<String, Object> map = JsonUtils2.parseMap(json);
                            // A missing success key or a non-boolean value fails this cast, and
                            // the catch below shows the exception message instead.
                            if ((boolean) map.get("success")) {
                                ((DirectAgentRateSetAct) DirectAgentRatePresenter.this.getV()).saveAgentSuccess();

                            } else {
                                ToastUtils.showShort((String) map.get("message"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }


                    // Network errors never reach the decrypt step; the dialog is closed and the
                    // error is passed to the screen.
                    @Override
                    protected void onFail(NetError error) {
                        ((DirectAgentRateSetAct) DirectAgentRatePresenter.this.getV()).disDialog();
                        ((DirectAgentRateSetAct) DirectAgentRatePresenter.this.getV()).showError(error);


                    }

                });
    }

    /**
     * Builds the editable items from the parent agent's rates. Each item receives the parent rate
     * for all three float arguments, and a max parsed from its string, with an empty max giving
     * -1.
     */
    public void initRateEntries() {
        AgentBaseBean.RateInfosBean rateInfos = ((DirectAgentRateSetAct) getV()).parentAgentBean.getRateInfos();
        AgentBaseBean.RateInfosBean.T1Bean t1 = rateInfos.getT1();
        AgentBaseBean.RateInfosBean.D0Bean d0 = rateInfos.getD0();


        for (AgentBaseBean.RateInfosBean.T1Bean.RatesBean ratesBean : t1.getRates()) {
            PayRateItem payRateItem = new PayRateItem(Integer.valueOf(ratesBean.getPaywayId()), Float.valueOf(ratesBean.getRate()), Float.valueOf(ratesBean.getRate()),
                    Float.valueOf(ratesBean.getRate()), Integer.valueOf(TextUtils.isEmpty(ratesBean.getMax()) ? "-1" : ratesBean.getMax()));
            t1Rates.add(payRateItem);
        }


        // The unionpay entry gets id rates.size()+1 and max 100000; with rates for ids 1 to 4 it
        // becomes id 5. buildAgentBean later recognizes that row because its id matches the row
        // count.
        t1Rates.add(new PayRateItem(t1.getRates().size() + 1, Float.valueOf(t1.getUnionpayOffersRate()), Float.valueOf(t1.getUnionpayOffersRate()),
                Float.valueOf(t1.getUnionpayOffersRate()), 100000));
        // D0 items are built only when the parent has D0 rates; otherwise d0Rates stays empty.
        if (d0!=null){
            for (AgentBaseBean.RateInfosBean.D0Bean.RatesBean ratesBean : d0.getRates()) {
                PayRateItem payRateItem = new PayRateItem(Integer.valueOf(ratesBean.getPaywayId()), Float.valueOf(ratesBean.getRate()), Float.valueOf(ratesBean.getRate()),
                        Float.valueOf(ratesBean.getRate()),  Integer.valueOf(TextUtils.isEmpty(ratesBean.getMax()) ? "-1" : ratesBean.getMax()));
                d0Rates.add(payRateItem);
            }

            d0Rates.add(new PayRateItem(d0.getRates().size() + 1, Float.valueOf(d0.getUnionpayOffersRate()), Float.valueOf(d0.getUnionpayOffersRate()),
                    Float.valueOf(d0.getUnionpayOffersRate()),  100000));

        }

        AgentBaseBean.ProfitRateDataBean.MonthlyAmountBean monthlyAmount = ((DirectAgentRateSetAct) getV()).parentAgentBean.getProfitRateData().getMonthlyAmount();
        AgentBaseBean.ProfitRateDataBean.ProfitRateBean profitRate = ((DirectAgentRateSetAct) getV()).parentAgentBean.getProfitRateData().getProfitRate();
    }
    /**
     * Places each bean at a fixed display position, using its payWayId as an index into the
     * position table.
     */
    public ArrayList sortByPayWayId(ArrayList<PayRateBean> payRateBeans) {
        // Maps payWayId to a slot: 1 goes to 1, 2 to 0, 3 to 3, 4 to 4, and 5 to 2. Index 0 holds
        // -1, so only ids 1 to 5 map to a slot.
        int[] payWayIds = {-1, 1, 0, 3, 4, 2};
        PayRateBean arr[] = new PayRateBean[payRateBeans.size()];
        for (PayRateBean payRateBean : payRateBeans) {
            // The array has one slot per input item, so every position must fall below the list
            // size. With five rows, ids 1 to 5 come out in the order 2, 1, 5, 3, 4. A repeated
            // position overwrites the earlier bean, and an unfilled slot stays null.
            arr[payWayIds[payRateBean.getPayWayId()]] = payRateBean;
        }
        return new ArrayList(Arrays.asList(arr));
    }
    /**
     * Same request flow as saveAgent, but against the update endpoint and with success routed to
     * updateAgentSuccess.
     */
    public void updateAgent(AgentBaseBean agentBaseBean, String agentId) {
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(agentToMap(agentBaseBean));
        // agentId sits at the top level, beside baseInfo, rateInfos and profitRateData.
        map.put("agentId", agentId);
        ((DirectAgentRateSetAct) getV()).showDialog();
        Api.getApiService().post("agent/updateAgentInfoAndRates", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((DirectAgentRateSetAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram response) {
                        ((DirectAgentRateSetAct) DirectAgentRatePresenter.this.getV()).disDialog();
                        try {
                            String json = JsonUtils2.toJsonNonNull(response.decryptHexDes(HttpNetParams.commonKey()).getData());
                            Map<String, Object> map = JsonUtils2.parseMap(json);
                            // The same cast rule as in saveAgent applies: a missing or non-boolean
                            // success value ends in the catch toast.
                            if ((boolean) map.get("success")) {
                                ((DirectAgentRateSetAct) DirectAgentRatePresenter.this.getV()).updateAgentSuccess();

                            } else {
                                ToastUtils.showShort((String) map.get("message"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((DirectAgentRateSetAct) DirectAgentRatePresenter.this.getV()).disDialog();
                        ((DirectAgentRateSetAct) DirectAgentRatePresenter.this.getV()).showError(error);

                    }

                });
    }
    /**
     * Sorts d0Rates in place by ascending payWayId, then turns each item into a PayRateBean row.
     * The row index i picks the type name and default flag, so those constant arrays must be at
     * least as long as d0Rates.
     */
    public ArrayList buildT1PayRates() {
        // The sort changes d0Rates itself, so any later reader of the list sees the sorted order.
        Collections.sort(d0Rates,(item1,item2)->{return  item1.getPayWayId()-item2.getPayWayId();});

        ArrayList<PayRateBean> payRateBeans = new ArrayList<>();
        for (int i = 0; i < d0Rates.size(); i++) {
            PayRateItem payRateItem = d0Rates.get(i);
            String payType = BusinessConstants.payTypeNames[i];
            PayRateBean payRateBean = new PayRateBean();
            payRateBean.setPayType(payType);
            payRateBean.setPayWayId(payRateItem.getPayWayId());
            // The middle column starts from the item's max: -1 for an empty parent max, and 100000
            // for the unionpay entry.
            PayRateBean.MiddleBean middleBean = new PayRateBean.MiddleBean(BusinessConstants.payTypeDefaultFlags[i], payRateItem.getMax(), 100000, 1, i);
            middleBean.setValue(payRateItem.getMax());
            // The right column starts from the item's rate and shows three digits; for example, a
            // rate of 0.38 is set as the string "0.38".
            PayRateBean.RightBean rightBean = new PayRateBean.RightBean(true, payRateItem.getMinRate(), 1.5f, 0.001f, i, payRateItem.getRate());
            rightBean.setDigCount(3);
            rightBean.setValue(String.valueOf(payRateItem.getRate()));
            payRateBean.setMiddleBean(middleBean);
            payRateBean.setRightBean(rightBean);
            payRateBean.setPayWayId(payRateItem.getPayWayId());
            payRateBeans.add(payRateBean);
        }
        return payRateBeans;
    }
    public ArrayList buildD0PayRates() {
        // Same conversion as buildT1PayRates, applied to t1Rates, which are also sorted in place
        // first.
        Collections.sort(t1Rates,(item1,item2)->{return  item1.getPayWayId()-item2.getPayWayId();});
        ArrayList<PayRateBean> payRateBeans = new ArrayList<>();
        for (int i = 0; i < t1Rates.size(); i++) {
            PayRateItem payRateItem = t1Rates.get(i);
            String payType = BusinessConstants.payTypeNames[i];
            PayRateBean payRateBean = new PayRateBean();
            payRateBean.setPayType(payType);
            payRateBean.setPayWayId(payRateItem.getPayWayId());
            PayRateBean.MiddleBean middleBean = new PayRateBean.MiddleBean(BusinessConstants.payTypeDefaultFlags[i], payRateItem.getMax(), 100000, 1, i);
            middleBean.setValue(payRateItem.getMax());
            PayRateBean.RightBean rightBean = new PayRateBean.RightBean(true, payRateItem.getMinRate(), 1.5f, 0.001f, i, payRateItem.getRate());
            rightBean.setDigCount(3);
            rightBean.setValue(String.valueOf(payRateItem.getRate()));
            payRateBean.setMiddleBean(middleBean);
            payRateBean.setRightBean(rightBean);
            payRateBean.setPayWayId(payRateItem.getPayWayId());
            payRateBeans.add(payRateBean);
        }

        // Unlike buildT1PayRates, the rows are then placed by sortByPayWayId's fixed position
        // table, which needs payWayIds 1 to 5 and enough rows to hold their positions.
        payRateBeans=sortByPayWayId(payRateBeans);
        return payRateBeans;
    }
}
