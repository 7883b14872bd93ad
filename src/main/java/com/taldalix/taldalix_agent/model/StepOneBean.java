/*
 * Holds merchant details: login and merchant names, a contact name and two phones, a long
 * net_info_time, an agent id, a remark, an int storeType and a pay channel code with its name,
 * plus an optional Long id. There are three constructors: one takes every value including id, a
 * second is identical but without id and leaves id null, and a no-arg one is for filling through
 * setters. Six String getters replace null with an empty string.
 */
package com.taldalix.taldalix_agent.model;

public class StepOneBean {
    /**
     * Boxed Long, so null can mean no id was given; the second and no-arg constructors leave it
     * null.
     */
    private Long id;

    private String login_name;
    private String merchant_name;
    private String contact_name;
    private String contact_phone;
    private String service_phone;
    /**
     * Primitive long, so it reads 0 rather than null when never set, for instance after the no-arg
     * constructor.
     */
    private long net_info_time;

    private String agentId;

    private String remarkContent;
    /**
     * Primitive int that defaults to 0 when unset; the class gives no meaning to any value.
     */
    private int storeType;
    private String payChanel;
    private String payChanelName;

    /**
     * Parameter order matters: contact_phone comes before service_phone and both are Strings, so
     * swapping them still compiles and stores each in the other field.
     */
    public StepOneBean(Long id, String login_name, String merchant_name, String contact_name, String contact_phone,
                       String service_phone, long net_info_time, String agentId, String remarkContent,
                       int storeType, String payChanel, String payChanelName) {
        this.id = id;
        this.login_name = login_name;
        this.merchant_name = merchant_name;
        this.contact_name = contact_name;
        this.contact_phone = contact_phone;
        this.service_phone = service_phone;
        this.net_info_time = net_info_time;
        this.agentId = agentId;
        this.remarkContent = remarkContent;
        this.storeType = storeType;
        this.payChanel = payChanel;
        this.payChanelName = payChanelName;
    }

    /**
     * Same order as the full constructor minus id, so id stays null after this call.
     */
    public StepOneBean(String login_name, String merchant_name, String contact_name, String contact_phone,
                       String service_phone, long net_info_time, String agentId, String remarkContent,
                       int storeType, String payChanel, String payChanelName) {
        this.login_name = login_name;
        this.merchant_name = merchant_name;
        this.contact_name = contact_name;
        this.contact_phone = contact_phone;
        this.service_phone = service_phone;
        this.net_info_time = net_info_time;
        this.agentId = agentId;
        this.remarkContent = remarkContent;
        this.storeType = storeType;
        this.payChanel = payChanel;
        this.payChanelName = payChanelName;
    }


    public String getAgentId() {
        return agentId==null?"":agentId;
    }

    public String getContact_name() {
        return contact_name==null?"":contact_name;
    }

    public String getContact_phone() {
        return contact_phone==null?"":contact_phone;
    }

    public Long getId() {
        return this.id;
    }

    public String getLogin_name() {
        return login_name==null?"":login_name;
    }

    public String getMerchant_name() {
        return merchant_name==null?"":merchant_name;
    }

    public long getNet_info_time() {
        return net_info_time;
    }

    /**
     * Returned as stored, unlike the contact and name getters, so callers must handle null here,
     * in getPayChanelName and in getRemarkContent.
     */
    public String getPayChanel() {
        return payChanel;
    }

    public String getPayChanelName() {
        return payChanelName;
    }

    public String getRemarkContent() {
        return remarkContent;
    }

    public String getService_phone() {
        return service_phone==null?"":service_phone;
    }

    public int getStoreType() {
        return this.storeType;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setNet_info_time(long net_info_time) {
        this.net_info_time = net_info_time;
    }

    public void setPayChanel(String payChanel) {
        this.payChanel = payChanel;
    }

    public void setPayChanelName(String payChanelName) {
        this.payChanelName = payChanelName;
    }

    public void setRemarkContent(String remarkContent) {
        this.remarkContent = remarkContent;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    /**
     * Leaves every reference field null, and net_info_time and storeType at 0.
     */
    public StepOneBean() {
    }

}
