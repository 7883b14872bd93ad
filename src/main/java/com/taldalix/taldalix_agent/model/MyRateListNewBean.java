/*
 * Holds per-payment-method agent rates, using the FuncInfoListBean type from MerDetailEntity, plus
 * value-added service rate entries. The class only stores and returns these lists.
 */
package com.taldalix.taldalix_agent.model;

import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;

import java.util.List;

public class MyRateListNewBean {
    /**
     * Reuses MerDetailEntity's nested type, so this class depends on that type's shape.
     */
    private List<MerDetailEntity.FuncInfoListBean> agentPaywayRates;

    public List<MerDetailEntity.FuncInfoListBean> getAgentPaywayRates() {
        return agentPaywayRates;
    }

    public void setAgentPaywayRates(List<MerDetailEntity.FuncInfoListBean> agentPaywayRates) {
        this.agentPaywayRates = agentPaywayRates;
    }

    /**
     * 增值服务信息展示
     */
    private List<ValueRateBean> valueRate;

    public List<ValueRateBean> getValueRate() {
        return valueRate;
    }

    public void setValueRate(List<ValueRateBean> valueRate) {
        this.valueRate = valueRate;
    }
}
