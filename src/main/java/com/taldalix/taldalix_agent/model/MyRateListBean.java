/*
 * Holds a rate listing: a UnionPay offer rate kept as text, value-added rate entries, and a list
 * of rate entries that reuses the nested RatesBean type from NetInfoShowBean. The class does no
 * processing.
 */
package com.taldalix.taldalix_agent.model;

import java.util.List;

public class MyRateListBean {
    private String unionpayOffersRate;

    private List<ValueRateBean> valueRate;
    /**
     * Shares the RatesBean type from NetInfoShowBean, so changing that type changes this list's
     * contents too.
     */
    private List<NetInfoShowBean.RateInofsBean.RateBean.RatesBean> rates;


    public String getUnionpayOffersRate() {
        return unionpayOffersRate;
    }

    public void setUnionpayOffersRate(String unionpayOffersRate) {
        this.unionpayOffersRate = unionpayOffersRate;
    }

    public List<ValueRateBean> getValueRate() {
        return valueRate;
    }

    public void setValueRate(List<ValueRateBean> valueRate) {
        this.valueRate = valueRate;
    }

    public List<NetInfoShowBean.RateInofsBean.RateBean.RatesBean> getRates() {
        return rates;
    }

    public void setRates(List<NetInfoShowBean.RateInofsBean.RateBean.RatesBean> rates) {
        this.rates = rates;
    }
}
