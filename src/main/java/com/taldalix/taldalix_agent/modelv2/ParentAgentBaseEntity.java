/*
 * Carries the parent agent's settings in three parts: base info, profit-rate data and a list of
 * value rates, each with plain getters and setters. The nested ProfitRateDataBean reuses the
 * monthly-amount and profit-rate types nested inside AgentBaseBean, so both models share those
 * shapes. The two cash-out price getters in BaseInfoBean substitute "0" for null, so callers can
 * parse them as numbers without a null check. Every other getter returns what was set.
 */
package com.taldalix.taldalix_agent.modelv2;

import com.taldalix.taldalix_agent.model.AgentBaseBean;
import com.taldalix.taldalix_agent.model.ValueRateBean;

import java.io.Serializable;
import java.util.List;

public class ParentAgentBaseEntity implements Serializable {

    private BaseInfoBean baseInfo;
    private ProfitRateDataBean profitRateData;
    /**
     * Returned as stored, so it may be null when never set; there is no empty-list fallback here.
     */
    private List<ValueRateBean> valueRate;

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public ProfitRateDataBean getProfitRateData() {
        return profitRateData;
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

    public void setValueRate(List<ValueRateBean> valueRate) {
        this.valueRate = valueRate;
    }

    /**
     * Boolean fields default to false and the level to 0 when never set, so an unset parent reads
     * as level 0 with both flags off.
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
            // Null becomes "0", so a numeric parse yields zero; an empty string is returned
            // unchanged.
            return parentCashOutFixSettlePrice==null?"0":parentCashOutFixSettlePrice;
        }

        public String getParentCashOutSettlePriceRate() {
            // Applies the same null-to-"0" rule as the fixed price.
            return parentCashOutSettlePriceRate==null?"0":parentCashOutSettlePriceRate;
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
     * Pairs the monthly amount with the profit rate, typed by AgentBaseBean's nested classes.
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
