/*
 * Pairs a channel code with a display name and a default marker, and renders itself as the name
 * through toString.
 */
package com.taldalix.taldalix_agent.model;

public class PayChannelBean {
    String payChannel;
    String payChannelName;
    /**
     * Not set by the constructor, so it stays 0 until setIs_default is called; the fields are
     * package-private and can also be written directly from this package.
     */
    int is_default;

    public PayChannelBean(String payChannel, String payChannelName) {
        this.payChannel = payChannel;
        this.payChannelName = payChannelName;
    }

    public int getIs_default() {
        return is_default;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayChannelName() {
        return payChannelName;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayChannelName(String payChannelName) {
        this.payChannelName = payChannelName;
    }

    @Override
    public String toString() {
        return payChannelName;
    }
}
