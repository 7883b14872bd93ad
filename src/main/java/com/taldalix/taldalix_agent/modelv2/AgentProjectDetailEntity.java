/*
 * Serializable record of one project's details for an agent: id, name and number, D0/D1 flags for
 * itself and its parent, rate flags, bind and status codes, three rate lists and a withdraw-rate
 * entity. Setters store the references they are given without copying, so a caller that keeps a
 * list it passed in shares it with this object.
 */
package com.taldalix.taldalix_agent.modelv2;

import com.taldalix.taldalix_agent.model.ValueRateBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object writes every nested object as well. AgentWithdrawProfitRateEntity and
 * AgentProfitRatesEntity are Serializable, and the elements of valueRates and basicRates must be
 * too, or serialization throws NotSerializableException.
 */
public class AgentProjectDetailEntity implements Serializable {
     /**
      * Defaults to 0 until filled.
      */
     long proId;
     String projectName;
     String projectNo;
     /**
      * The accessors are isD0() and setD0(boolean), so the property name seen through them is d0,
      * while the field itself keeps the name isD0.
      */
     boolean isD0;
     boolean isD1;

    public boolean isProfitRateFlag() {
        return profitRateFlag;
    }

    public void setProfitRateFlag(boolean profitRateFlag) {
        this.profitRateFlag = profitRateFlag;
    }

    boolean profitRateFlag;
     boolean rateUseFlag;
     boolean rateShowFlag;
     AgentWithdrawProfitRateEntity agentWithdrawProfitRate;
     /**
      * List fields default to null, so their getters return null rather than an empty list when
      * nothing was set; check before iterating.
      */
     List<AgentProfitRatesEntity> agentProfitRates;
     List<ValueRateBean> valueRates;
     List<MerDetailEntity.FuncInfoListBean> basicRates;
     boolean parentIsD0;
     boolean parentIsD1;
     /**
      * isBind and status are int codes with no range check, and they read as 0 when never set.
      */
     int isBind;
     /**
      * No setter exists for status or proId. They can only be filled by direct field access from
      * this package or by reflection, and they are read back through getStatus and getProId.
      */
     int status;

    public List<AgentProfitRatesEntity> getAgentProfitRates() {
        return agentProfitRates;
    }

    public AgentWithdrawProfitRateEntity getAgentWithdrawProfitRate() {
        return agentWithdrawProfitRate;
    }

    public List<MerDetailEntity.FuncInfoListBean> getBasicRates() {
        return basicRates;
    }

    public boolean isD0() {
        return isD0;
    }

    public boolean isD1() {
        return isD1;
    }

    public int getIsBind() {
        return isBind;
    }

    public long getProId() {
        return proId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public int getStatus() {
        return status;
    }

    public List<ValueRateBean> getValueRates() {
        return valueRates;
    }

    public boolean isParentIsD0() {
        return parentIsD0;
    }

    public boolean isParentIsD1() {
        return parentIsD1;
    }

    public void setAgentProfitRates(List<AgentProfitRatesEntity> agentProfitRates) {
        this.agentProfitRates = agentProfitRates;
    }

    public void setAgentWithdrawProfitRate(AgentWithdrawProfitRateEntity agentWithdrawProfitRate) {
        this.agentWithdrawProfitRate = agentWithdrawProfitRate;
    }

    public void setBasicRates(List<MerDetailEntity.FuncInfoListBean> basicRates) {
        this.basicRates = basicRates;
    }

    public void setD0(boolean d0) {
        isD0 = d0;
    }

    public void setD1(boolean d1) {
        isD1 = d1;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public void setParentIsD0(boolean parentIsD0) {
        this.parentIsD0 = parentIsD0;
    }

    public void setParentIsD1(boolean parentIsD1) {
        this.parentIsD1 = parentIsD1;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public boolean isRateUseFlag() {
        return rateUseFlag;
    }

    public boolean isRateShowFlag() {
        return rateShowFlag;
    }

    public void setRateUseFlag(boolean rateUseFlag) {
        this.rateUseFlag = rateUseFlag;
    }

    public void setRateShowFlag(boolean rateShowFlag) {
        this.rateShowFlag = rateShowFlag;
    }

    public void setValueRates(List<ValueRateBean> valueRates) {
        this.valueRates = valueRates;
    }
}
