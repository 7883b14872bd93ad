/*
 * Serializable holder of one set of profit-rate figures keyed by a payway id, all kept as strings.
 * The constructor fills every field at once, and each getter or setter then reads or replaces one
 * field without checking or parsing it.
 */
package com.taldalix.taldalix_agent.modelv2;

import java.io.Serializable;

/**
 * Serializable works here without extra code because all eight fields are Strings, which serialize
 * by default.
 */
public class AgentProfitRatesEntity implements Serializable {
    /**
     * Fields are package-private, so classes in this package can read and write them directly,
     * bypassing the setters.
     */
    String paywayId;
    String max;
    String rangeMax;
    String rangeMin;
    String min;
    /**
     * No parsing or range check is done on the rates; a null or non-numeric string is stored as
     * given.
     */
    String maxRate;
    String rangeRate;
    String minRate;

    /**
     * All eight parameters are Strings, so swapping two, for example max and min, still compiles
     * but stores each value in the other's field.
     */
    public AgentProfitRatesEntity(String paywayId, String max, String rangeMax, String rangeMin, String min, String maxRate, String rangeRate, String minRate) {
        this.paywayId = paywayId;
        this.max = max;
        this.rangeMax = rangeMax;
        this.rangeMin = rangeMin;
        this.min = min;
        this.maxRate = maxRate;
        this.rangeRate = rangeRate;
        this.minRate = minRate;
    }

    public String getMax() {
        return max;
    }

    public String getMaxRate() {
        return maxRate;
    }

    public String getMin() {
        return min;
    }

    public String getMinRate() {
        return minRate;
    }

    public String getPaywayId() {
        return paywayId;
    }

    public String getRangeMax() {
        return rangeMax;
    }

    public String getRangeMin() {
        return rangeMin;
    }

    public String getRangeRate() {
        return rangeRate;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMaxRate(String maxRate) {
        this.maxRate = maxRate;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setMinRate(String minRate) {
        this.minRate = minRate;
    }

    public void setPaywayId(String paywayId) {
        this.paywayId = paywayId;
    }

    public void setRangeMax(String rangeMax) {
        this.rangeMax = rangeMax;
    }

    public void setRangeMin(String rangeMin) {
        this.rangeMin = rangeMin;
    }

    public void setRangeRate(String rangeRate) {
        this.rangeRate = rangeRate;
    }
}
