/*
 * Serializable holder that groups a BaseInfoBean, a ProfitRateDataBean, an
 * AgentBaseBean.RateInfosBean and a list of ValueRateBean, each reached through a plain getter and
 * setter. Only the two string getters in BaseInfoBean substitute a default; every other getter
 * returns its field as stored, nulls included.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;
import java.util.List;

public class ParentAgentBaseBean implements Serializable {
    private BaseInfoBean baseInfo;
    private ProfitRateDataBean profitRateData;
    private AgentBaseBean.RateInfosBean rateInfos;
    /**
     * List stored by reference; getValueRate returns null when unset, unlike the list getters of
     * NetMerchantReq, which substitute an empty list.
     */
    private List<ValueRateBean> valueRate;

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public ProfitRateDataBean getProfitRateData() {
        return profitRateData;
    }

    public AgentBaseBean.RateInfosBean getRateInfos() {
        return rateInfos;
    }

    public List<ValueRateBean> getValueRate() {
        return valueRate;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setProfitRateData(ProfitRateDataBean profitRateData) {
        this.profitRateData = profitRateData;
    }

    public void setRateInfos(AgentBaseBean.RateInfosBean rateInfos) {
        this.rateInfos = rateInfos;
    }

    public void setValueRate(List<ValueRateBean> valueRate) {
        this.valueRate = valueRate;
    }

    /**
     * The level and both flags are primitives that read as 0 and false until set, so an unset flag
     * cannot be told apart from an explicit false.
     */
    public static class BaseInfoBean implements Serializable {
        private int parentAgentLevel;
        private String parentCashOutFixSettlePrice;
        private String parentCashOutSettlePriceRate;
        private boolean parentIsD1;
        private boolean parentIsExt1;

        public int getParentAgentLevel() {
            return parentAgentLevel;
        }

        public String getParentCashOutFixSettlePrice() {
            // Falls back to "0" rather than an empty string, so a caller that parses it, for
            // example with new BigDecimal(getParentCashOutFixSettlePrice()), gets zero instead of
            // a NumberFormatException when the field was never set;
            // getParentCashOutSettlePriceRate does the same.
            return parentCashOutFixSettlePrice == null ? "0" : parentCashOutFixSettlePrice;
        }

        public String getParentCashOutSettlePriceRate() {
            return parentCashOutSettlePriceRate == null ? "0" : parentCashOutSettlePriceRate;
        }

        public boolean isParentIsD1() {
            return parentIsD1;
        }

        public boolean isParentIsExt1() {
            return parentIsExt1;
        }

        public void setParentAgentLevel(int parentAgentLevel) {
            this.parentAgentLevel = parentAgentLevel;
        }

        public void setParentCashOutFixSettlePrice(String parentCashOutFixSettlePrice) {
            this.parentCashOutFixSettlePrice = parentCashOutFixSettlePrice;
        }

        public void setParentCashOutSettlePriceRate(String parentCashOutSettlePriceRate) {
            this.parentCashOutSettlePriceRate = parentCashOutSettlePriceRate;
        }

        public void setParentIsD1(boolean parentIsD1) {
            this.parentIsD1 = parentIsD1;
        }

        public void setParentIsExt1(boolean parentIsExt1) {
            this.parentIsExt1 = parentIsExt1;
        }
    }


    /**
     * Holds the nested MonthlyAmountBean and ProfitRateBean types of AgentBaseBean without the
     * wrapping class itself; both getters may return null.
     */
    public static class ProfitRateDataBean implements Serializable {
        private AgentBaseBean.ProfitRateDataBean.MonthlyAmountBean monthlyAmount;
        private AgentBaseBean.ProfitRateDataBean.ProfitRateBean profitRate;

        public AgentBaseBean.ProfitRateDataBean.MonthlyAmountBean getMonthlyAmount() {
            return monthlyAmount;
        }

        public AgentBaseBean.ProfitRateDataBean.ProfitRateBean getProfitRate() {
            return profitRate;
        }

        public void setMonthlyAmount(AgentBaseBean.ProfitRateDataBean.MonthlyAmountBean monthlyAmount) {
            this.monthlyAmount = monthlyAmount;
        }

        public void setProfitRate(AgentBaseBean.ProfitRateDataBean.ProfitRateBean profitRate) {
            this.profitRate = profitRate;
        }
    }


}
