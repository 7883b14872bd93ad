/*
 * Holds per-project flags for an agent: an authority level, a settle type string and six boolean
 * switches. Only getSettleType adds a default, returning "" for null. The booleans fall back to
 * false and the level to 0 when absent.
 */
package com.taldalix.taldalix_agent.modelv2;

import java.io.Serializable;

public class ProjectAgentFlagEntity implements Serializable {

    /**
     * No range is enforced; any int that is set is returned unchanged.
     */
    private int proAuthLevel;
    /**
     * Null-safe through its getter, so callers can call equals on the result without a null check;
     * the raw field itself may still be null.
     */
    private String settleType;
    private boolean tradePosition;
    private boolean applyAudit;
    private boolean openD0;
    private boolean scanBind;
    private boolean afterSign;
    private boolean faceRecognition;

    public int getProAuthLevel() {
        return proAuthLevel;
    }

    public String getSettleType() {
        return settleType==null?"":settleType;
    }

    public boolean isAfterSign() {
        return afterSign;
    }

    public boolean isApplyAudit() {
        return applyAudit;
    }

    public boolean isFaceRecognition() {
        return faceRecognition;
    }

    public boolean isOpenD0() {
        return openD0;
    }

    public boolean isScanBind() {
        return scanBind;
    }

    public boolean isTradePosition() {
        return tradePosition;
    }

    public void setAfterSign(boolean afterSign) {
        this.afterSign = afterSign;
    }

    public void setApplyAudit(boolean applyAudit) {
        this.applyAudit = applyAudit;
    }

    public void setFaceRecognition(boolean faceRecognition) {
        this.faceRecognition = faceRecognition;
    }

    public void setOpenD0(boolean openD0) {
        this.openD0 = openD0;
    }

    public void setProAuthLevel(int proAuthLevel) {
        this.proAuthLevel = proAuthLevel;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public void setTradePosition(boolean tradePosition) {
        this.tradePosition = tradePosition;
    }
}
