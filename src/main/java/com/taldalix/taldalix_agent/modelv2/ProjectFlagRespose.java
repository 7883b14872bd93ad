/*
 * Holds a list of merchant sign-type codes and an after-info flag; the list is returned as set and
 * may be null.
 */
package com.taldalix.taldalix_agent.modelv2;

import java.io.Serializable;
import java.util.List;

public class ProjectFlagRespose implements Serializable{

    List<Integer> merchantSignTypeList;
     /**
      * Defaults to false, which ProjectInfoEntity.isReplenish reads as no replenishment.
      */
     boolean afterInfoFlag;

    public List<Integer> getMerchantSignTypeList() {
        return merchantSignTypeList;
    }

    public boolean isAfterInfoFlag() {
        return afterInfoFlag;
    }

    public void setAfterInfoFlag(boolean afterInfoFlag) {
        this.afterInfoFlag = afterInfoFlag;
    }

    public void setMerchantSignTypeList(List<Integer> merchantSignTypeList) {
        this.merchantSignTypeList = merchantSignTypeList;
    }
}
