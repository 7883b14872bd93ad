/*
 * Read-only summary of an agent's identity: account, names, phone, ID card number, bank account
 * and bank company, and the parent agent's name.
 */
package com.taldalix.taldalix_agent.modelv2;

import java.io.Serializable;

/**
 * 代理商实名信息（v2）
 */
public class AgentBriefInfoEntity implements Serializable {
    private String account;
    private String name;
    /**
     * realname is a separate field from name; the class keeps both as received and does not relate
     * them.
     */
    private String realname;
    private String phone;
    private String idCardNo;
    private String bankNo;
    private String bankCompanyName;
    private String parentAgentName;

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getBankCompanyName() {
        return bankCompanyName;
    }

    public String getParentAgentName() {
        return parentAgentName;
    }
}
