/*
 * Bundles a union pay offers rate string, a ValueRateBean list and a list of rate entries typed as
 * NetInfoShowBean's nested RatesBean, each set and read through plain accessors. It also declares
 * its own Serializable RatesBean, which is a different type from the rates list's elements despite
 * the shared simple name.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;
import java.util.List;

public class RateMealBean {
    private String unionpayOffersRate;
    private List<ValueRateBean> valueRate;
    private List<NetInfoShowBean.RateInofsBean.RateBean.RatesBean> rates;
    public List<NetInfoShowBean.RateInofsBean.RateBean.RatesBean> getRates() {
        return rates;
    }

    public String getUnionpayOffersRate() {
        return unionpayOffersRate;
    }

    public List<ValueRateBean> getValueRate() {
        return valueRate;
    }

    public void setRates(List<NetInfoShowBean.RateInofsBean.RateBean.RatesBean> rates) {
        this.rates = rates;
    }

    public void setUnionpayOffersRate(String unionpayOffersRate) {
        this.unionpayOffersRate = unionpayOffersRate;
    }

    public void setValueRate(List<ValueRateBean> valueRate) {
        this.valueRate = valueRate;
    }




    /**
     * Static, so it can be created without a RateMealBean; the enclosing class itself does not
     * implement Serializable.
     */
    public static class RatesBean implements Serializable{
        private String paywayId;
        private String rate;
        private String max;
        private int enable;

        public int getEnable() {
            return enable;
        }

        public String getMax() {
            return max;
        }

        public String getPaywayId() {
            return paywayId;
        }

        public String getRate() {
            return rate;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public void setPaywayId(String paywayId) {
            this.paywayId = paywayId;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        /**
         * Leaves enable at its default 0; only setEnable changes it.
         */
        public RatesBean(String paywayId, String rate, String max) {
            this.paywayId = paywayId;
            this.rate = rate;
            this.max = max;

        }
        /**
         * Leaves every String field null and enable at 0, for code that fills values through
         * setters afterwards.
         */
        public RatesBean() {
            
        }
    }
}
