/*
 * One row of rate settings, holding a payWayId and a payType label plus two optional editors.
 * MiddleBean keeps an int value within an int maxValue and step. RightBean keeps a float default,
 * maximum and step, but stores its current value as a String. Both editors carry a show flag and a
 * position, and the whole row is built and mutated through setters.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 费率设置行：payWayId 对应支付方式，middleBean 为封顶值，rightBean 为费率
 */
public class PayRateBean implements Serializable {
    private int payWayId;
    private String payType;
    /**
     * Either editor stays null until setMiddleBean or setRightBean assigns it, so check for null
     * before reading.
     */
    private MiddleBean middleBean;
    private RightBean rightBean;

    public int getPayWayId() {
        return payWayId;
    }

    public void setPayWayId(int payWayId) {
        this.payWayId = payWayId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public MiddleBean getMiddleBean() {
        return middleBean;
    }

    public void setMiddleBean(MiddleBean middleBean) {
        this.middleBean = middleBean;
    }

    public RightBean getRightBean() {
        return rightBean;
    }

    public void setRightBean(RightBean rightBean) {
        this.rightBean = rightBean;
    }

    public static class MiddleBean implements Serializable {
        private boolean show;
        private int value;
        private int maxValue;
        private int step;
        private int position;

        /**
         * Every field comes only from this constructor; afterwards only value can change, and
         * setValue does not check it against maxValue or step.
         */
        public MiddleBean(boolean show, int value, int maxValue, int step, int position) {
            this.show = show;
            this.value = value;
            this.maxValue = maxValue;
            this.step = step;
            this.position = position;
        }

        public boolean isShow() {
            return show;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public int getStep() {
            return step;
        }

        public int getPosition() {
            return position;
        }
    }

    public static class RightBean implements Serializable {
        private boolean show;
        private float defaultValue;
        private float maxValue;
        private float step;
        private int position;
        /**
         * value is a String while defaultValue is a float, so the current value and the default
         * are stored separately and can differ in form.
         */
        private String value;
        private int digCount;

        /**
         * The float value argument is turned into text with String.valueOf: 0.6f becomes "0.6" and
         * 1f becomes "1.0". digCount starts at 2 for every instance, whatever the arguments.
         */
        public RightBean(boolean show, float defaultValue, float maxValue, float step, int position, float value) {
            this.show = show;
            this.defaultValue = defaultValue;
            this.maxValue = maxValue;
            this.step = step;
            this.position = position;
            this.value = String.valueOf(value);
            this.digCount = 2;
        }

        public boolean isShow() {
            return show;
        }

        public float getDefaultValue() {
            return defaultValue;
        }

        /**
         * Only defaultValue, value and digCount can change after construction; show, maxValue,
         * step and position stay as built.
         */
        public void setDefaultValue(float defaultValue) {
            this.defaultValue = defaultValue;
        }

        public float getMaxValue() {
            return maxValue;
        }

        public float getStep() {
            return step;
        }

        public int getPosition() {
            return position;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getDigCount() {
            return digCount;
        }

        public void setDigCount(int digCount) {
            this.digCount = digCount;
        }
    }
}
