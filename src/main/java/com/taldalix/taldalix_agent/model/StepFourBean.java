/*
 * Holds a login name, contact phone, D0 and D1 switch flags, settle type and agent id, with an
 * optional Long id. Two constructors differ only in whether id is given, and the one without it
 * leaves id null. Each switch flag has two setters, setIsSwitchX and setSwitchX, that write the
 * same field, so setSwitchD1(true) is then seen by getIsSwitchD1().
 */
package com.taldalix.taldalix_agent.model;

public class StepFourBean {
    /**
     * Boxed Long, so it stays null when the id-less constructor or the no-arg constructor is used.
     */
    private Long id;

    private String login_name;
    private String contact_phone;
    private boolean isSwitchD0;
    private boolean isSwitchD1;
    private String settleType;
    private String agentId;

    public StepFourBean(Long id, String login_name, String contact_phone, boolean isSwitchD0, boolean isSwitchD1, String settleType, String agentId) {
        this.id = id;
        this.login_name = login_name;
        this.contact_phone = contact_phone;
        this.isSwitchD0 = isSwitchD0;
        this.isSwitchD1 = isSwitchD1;
        this.settleType = settleType;
        this.agentId = agentId;
    }

    public StepFourBean(String login_name, String contact_phone, boolean isSwitchD0, boolean isSwitchD1, String settleType, String agentId) {
        this.login_name = login_name;
        this.contact_phone = contact_phone;
        this.isSwitchD0 = isSwitchD0;
        this.isSwitchD1 = isSwitchD1;
        this.settleType = settleType;
        this.agentId = agentId;
    }

    /**
     * This getter, getContact_phone and getLogin_name return "" for null; getSettleType returns
     * the field as stored, possibly null.
     */
    public String getAgentId() {
        return agentId==null?"":agentId;
    }

    public String getContact_phone() {
       return contact_phone==null?"":contact_phone;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsSwitchD0() {
        return this.isSwitchD0;
    }

    public boolean getIsSwitchD1() {
        return this.isSwitchD1;
    }

    public String getLogin_name() {
        return login_name==null?"":login_name;
    }

    public String getSettleType() {
        return this.settleType;
    }

    /**
     * Reads the same field as getIsSwitchD0, so both always agree.
     */
    public boolean isSwitchD0() {
        return isSwitchD0;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsSwitchD0(boolean isSwitchD0) {
        this.isSwitchD0 = isSwitchD0;
    }

    public void setIsSwitchD1(boolean isSwitchD1) {
        this.isSwitchD1 = isSwitchD1;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public void setSwitchD0(boolean switchD0) {
        isSwitchD0 = switchD0;
    }

    public void setSwitchD1(boolean switchD1) {
        isSwitchD1 = switchD1;
    }

    /**
     * Leaves the strings and id null and both flags false; callers fill the rest through setters.
     */
    public StepFourBean() {
    }
}
