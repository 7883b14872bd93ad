/*
 * A mutable holder for one payment method's rate settings. Only the rate and the max value can
 * change after construction. The minimum rate can be read, while the payment-method id stays
 * fixed.
 */
package payrate;

/**
 * 代理商费率项：支付方式、费率、最低费率、最高费率和封顶值
 */
public class PayRateItem {
    private int payWayId;
    private float rate;
    private float minRate;
    private float maxRate;
    private int max;

    public PayRateItem(int payWayId, float rate, float minRate, float maxRate, int max) {
        this.payWayId = payWayId;
        this.rate = rate;
        this.minRate = minRate;
        this.maxRate = maxRate;
        this.max = max;
    }

    public int getPayWayId() {
        return payWayId;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public float getMinRate() {
        return minRate;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
