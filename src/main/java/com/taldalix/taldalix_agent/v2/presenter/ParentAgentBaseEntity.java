/*
 * Holds the parent agent's settings in the same outer shape as AgentBaseEntity, with its own
 * base-info and profit-rate wrapper types. The rate tables, monthly amounts and profit rates are
 * AgentBaseEntity's nested beans, so an edit to those types changes this entity as well.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import com.taldalix.taldalix_agent.model.ValueRateBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable like AgentBaseEntity. The reused nested beans and the ValueRateBean list must stay
 * serializable for an instance to be written.
 */
public class ParentAgentBaseEntity implements Serializable {

    private BaseInfoBean baseInfo;
    private ProfitRateDataBean profitRate;
    private AgentBaseEntity.RateInfosBean rateInfos;
    private List<ValueRateBean> valueRate;

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public ProfitRateDataBean getProfitRate() {
        return profitRate;
    }

    public AgentBaseEntity.RateInfosBean getRateInfos() {
        return rateInfos;
    }

    public List<ValueRateBean> getValueRate() {
        return valueRate;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setProfitRate(ProfitRateDataBean profitRate) {
        this.profitRate = profitRate;
    }

    public void setRateInfos(AgentBaseEntity.RateInfosBean rateInfos) {
        this.rateInfos = rateInfos;
    }

    public void setValueRate(List<ValueRateBean> valueRate) {
        this.valueRate = valueRate;
    }

    /**
     * Holds only the parent's level, cash-out values and two flags. parentAgentLevel is an int and
     * reads 0 when unset.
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
            // Null reads as "0" here and in the rate getter below, the same rule AgentBaseEntity's
            // cash-out getters follow.
            return parentCashOutFixSettlePrice == null ? "0" : parentCashOutFixSettlePrice;
        }

        public String getParentCashOutSettlePriceRate() {
            return parentCashOutSettlePriceRate == null ? "0" : parentCashOutSettlePriceRate;
        }

        /**
         * The accessor for the parentIsD1 field is isParentIsD1, which keeps the field's own "is"
         * after the bean prefix.
         */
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
     * A separate wrapper class with the same two fields as AgentBaseEntity.ProfitRateDataBean. The
     * two wrappers are distinct types, so one cannot be assigned where the other is expected, even
     * though they hold the same beans.
     */
    public static class ProfitRateDataBean implements Serializable {

        private AgentBaseEntity.ProfitRateDataBean.MonthlyAmountBean monthlyAmount;
        private AgentBaseEntity.ProfitRateDataBean.ProfitRateBean profitRate;

        public AgentBaseEntity.ProfitRateDataBean.MonthlyAmountBean getMonthlyAmount() {
            return monthlyAmount;
        }

        public AgentBaseEntity.ProfitRateDataBean.ProfitRateBean getProfitRate() {
            return profitRate;
        }

        public void setMonthlyAmount(AgentBaseEntity.ProfitRateDataBean.MonthlyAmountBean monthlyAmount) {
            this.monthlyAmount = monthlyAmount;
        }

        public void setProfitRate(AgentBaseEntity.ProfitRateDataBean.ProfitRateBean profitRate) {
            this.profitRate = profitRate;
        }
    }
}
