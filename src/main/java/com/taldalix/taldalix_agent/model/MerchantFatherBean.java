/*
 * Holds one page of MerchantBean entries with a totalCount reported separately, not computed from
 * totalList.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商户分页列表
 */
public class MerchantFatherBean implements Serializable {
    private List<MerchantBean> totalList;
    private int totalCount;

    public List<MerchantBean> getTotalList() {
        return totalList;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
