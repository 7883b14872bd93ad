/*
 * Plain bean of four int merchant counts: all and new, each split into direct and non-direct, with
 * one getter and setter per count.
 */
package com.taldalix.taldalix_agent.modelv2;

public class BusinessEntity {
    /**
     * The spelling "Acount" is used in all four field and accessor names and must be kept wherever
     * fields are matched by name. Unset counts read as 0.
     */
    private int directAllMerAcount;
    private int directNewMerAcount;
    private int unDirectAllMerAcount;
    private int unDirectNewMerAcount;

    public int getDirectAllMerAcount() {
        return directAllMerAcount;
    }

    public int getDirectNewMerAcount() {
        return directNewMerAcount;
    }

    public int getUnDirectAllMerAcount() {
        return unDirectAllMerAcount;
    }

    public int getUnDirectNewMerAcount() {
        return unDirectNewMerAcount;
    }

    public void setDirectAllMerAcount(int directAllMerAcount) {
        this.directAllMerAcount = directAllMerAcount;
    }

    public void setDirectNewMerAcount(int directNewMerAcount) {
        this.directNewMerAcount = directNewMerAcount;
    }

    public void setUnDirectAllMerAcount(int unDirectAllMerAcount) {
        this.unDirectAllMerAcount = unDirectAllMerAcount;
    }

    public void setUnDirectNewMerAcount(int unDirectNewMerAcount) {
        this.unDirectNewMerAcount = unDirectNewMerAcount;
    }
}
