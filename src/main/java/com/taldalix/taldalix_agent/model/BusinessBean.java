/*
 * Bundles six int counters (modify, new additions, successes, total, and the two un-direct counts)
 * as a flat holder. The class does not compute or cross-check any counter against the others.
 */
package com.taldalix.taldalix_agent.model;

public class BusinessBean {

    private int modify;
    private int newAdd;
    private int success;
    private int total;
    /**
     * The un-direct counts are separate fields, so the bean keeps no fixed relation between them
     * and the general counts. All counters default to 0 when unset.
     */
    private int unDirectNewAdd;
    private int unDirectSuccess;

    public int getModify() {
        return modify;
    }

    public int getNewAdd() {
        return newAdd;
    }

    public int getSuccess() {
        return success;
    }

    public int getTotal() {
        return total;
    }

    public int getUnDirectNewAdd() {
        return unDirectNewAdd;
    }

    public int getUnDirectSuccess() {
        return unDirectSuccess;
    }

    public void setModify(int modify) {
        this.modify = modify;
    }

    public void setNewAdd(int newAdd) {
        this.newAdd = newAdd;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUnDirectNewAdd(int unDirectNewAdd) {
        this.unDirectNewAdd = unDirectNewAdd;
    }

    public void setUnDirectSuccess(int unDirectSuccess) {
        this.unDirectSuccess = unDirectSuccess;
    }
}
