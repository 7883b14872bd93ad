/*
 * Holds a merchant summary: a total amount as a String, a merchant count, an update-time string,
 * an int named totalList and the list of MerchantInfoBean rows. The count fields are separate from
 * merchantList, and nothing here keeps them equal to its size.
 */
package com.taldalix.taldalix_agent.model;

import java.util.List;

public class MerInvokeBean {
    String allMerchantAmount;
    int allMerchantCount;
    String updateTime;
    /**
     * Despite the name this is an int, not a list; the rows are in merchantList.
     */
    int totalList;

    /**
     * Fields are package-private, so code in this package can read them without the getters.
     */
    List<MerchantInfoBean> merchantList;

    public String getAllMerchantAmount() {
        return allMerchantAmount;
    }

    public int getAllMerchantCount() {
        return allMerchantCount;
    }

    public List<MerchantInfoBean> getMerchantList() {
        return merchantList;
    }

    public int getTotalList() {
        return totalList;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAllMerchantAmount(String allMerchantAmount) {
        this.allMerchantAmount = allMerchantAmount;
    }

    public void setAllMerchantCount(int allMerchantCount) {
        this.allMerchantCount = allMerchantCount;
    }

    public void setMerchantList(List<MerchantInfoBean> merchantList) {
        this.merchantList = merchantList;
    }

    public void setTotalList(int totalList) {
        this.totalList = totalList;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
