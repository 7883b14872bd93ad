/*
 * Describes one editable limit row. Only curlimit can change after construction; the other fields
 * are fixed by whichever constructor was used.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 限额行：name 为显示名，paraName 为提交参数名，curlimit 为编辑并提交的额度；
 * v2 另带当前额度 oldLimit 及调整步长和上限
 */
public class ApplyLimitBean implements Serializable {
    private String name;
    private String oldLimit;
    private String curlimit;
    private float step;
    private float maxValue;
    private String paraName;

    /**
     * Leaves oldLimit null and step and maxValue at 0.0f, so a row built this way reports a step
     * of 0 and a maximum of 0.
     */
    public ApplyLimitBean(String name, String curlimit, String paraName) {
        this.name = name;
        this.curlimit = curlimit;
        this.paraName = paraName;
    }

    /**
     * Sets all six fields, including the current limit, the step size and the upper bound used for
     * adjustment.
     */
    public ApplyLimitBean(String name, String oldLimit, String curlimit, float step, float maxValue, String paraName) {
        this.name = name;
        this.oldLimit = oldLimit;
        this.curlimit = curlimit;
        this.step = step;
        this.maxValue = maxValue;
        this.paraName = paraName;
    }

    public String getName() {
        return name;
    }

    public String getOldLimit() {
        return oldLimit;
    }

    public String getCurlimit() {
        return curlimit;
    }

    /**
     * Stores the string exactly as given and checks it against neither step nor maxValue. For
     * example, "5000" is kept even when maxValue is 3000.
     */
    public void setCurlimit(String curlimit) {
        this.curlimit = curlimit;
    }

    public float getStep() {
        return step;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public String getParaName() {
        return paraName;
    }
}
