/*
 * Plain bean grouping a list of basic rate entries with two ValueRateBean values, d1 and
 * valueRate. Setters store the given references without copying, so later changes to a passed-in
 * list show through getBasicList.
 */
package com.taldalix.taldalix_agent.modelv2;

import com.taldalix.taldalix_agent.model.ValueRateBean;

import java.util.List;

public class ApplyD0RateEntity {
    List<MerDetailEntity.FuncInfoListBean> basicList;

    public List<MerDetailEntity.FuncInfoListBean> getBasicList() {
        return basicList;
    }

    public ValueRateBean getD1() {
        return d1;
    }

    public ValueRateBean getValueRate() {
        return valueRate;
    }

    public void setBasicList(List<MerDetailEntity.FuncInfoListBean> basicList) {
        this.basicList = basicList;
    }

    public void setD1(ValueRateBean d1) {
        this.d1 = d1;
    }

    public void setValueRate(ValueRateBean valueRate) {
        this.valueRate = valueRate;
    }

    /**
     * These fields are declared after the accessors that use them and stay null until set.
     */
    ValueRateBean d1;
    ValueRateBean valueRate;
}
