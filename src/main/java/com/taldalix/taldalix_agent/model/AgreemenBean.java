/*
 * Answer to an agreement check. When result is true, agreements lists the items, each a url and a
 * message, that the user must confirm, and agreementContent carries a message with a
 * versionNumber. The nested beans are Serializable too, which serializing the outer object
 * requires.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;
import java.util.List;

/**
 * 协议确认：result 为 true 时需要用户确认 agreements
 */
public class AgreemenBean implements Serializable {
    /**
     * A primitive field, so a bean built without it reads as false, meaning no confirmation is
     * needed.
     */
    private boolean result;
    private String url;
    private List<AgreementsBean> agreements;
    private AgreementContentBean agreementContent;

    public boolean isResult() {
        return result;
    }

    public String getUrl() {
        return url;
    }

    public List<AgreementsBean> getAgreements() {
        return agreements;
    }

    public AgreementContentBean getAgreementContent() {
        return agreementContent;
    }

    /**
     * Static nested classes hold no reference to an outer instance, so they serialize on their
     * own.
     */
    public static class AgreementContentBean implements Serializable {
        private String message;
        private String versionNumber;

        public String getMessage() {
            return message;
        }

        public String getVersionNumber() {
            return versionNumber;
        }
    }

    public static class AgreementsBean implements Serializable {
        private String url;
        private String message;

        public String getUrl() {
            return url;
        }

        public String getMessage() {
            return message;
        }
    }
}
