/*
 * Compares an old and a new rate setting plus a remark; each side is a RateInfoBean that pairs a
 * NetInfoShowBean.RateInofsBean with a ValueRateBean.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 费率变更详情：原费率、申请费率和备注
 */
public class RateChangeBean implements Serializable {
    /**
     * Either side stays null when the reply omits it, so check both before comparing.
     */
    private RateInfoBean oldRateInfo;
    private RateInfoBean newRateInfo;
    private String remark;

    public RateInfoBean getOldRateInfo() {
        return oldRateInfo;
    }

    public RateInfoBean getNewRateInfo() {
        return newRateInfo;
    }

    public String getRemark() {
        return remark;
    }

    public static class RateInfoBean implements Serializable {
        private NetInfoShowBean.RateInofsBean rateInfos;
        private ValueRateBean valueRate;

        public NetInfoShowBean.RateInofsBean getRateInfos() {
            return rateInfos;
        }

        public ValueRateBean getValueRate() {
            return valueRate;
        }
    }
}
