/*
 * Groups two sets of per-channel payment limits for a merchant in applyMap and currentMap. Both
 * are of the same ApplyMapBean type, so they can be compared field by field. Each set holds
 * single-transaction and single-day limits for UnionPay, WeChat, Alipay, debit and credit
 * payments, plus a remark. Every limit is a String, so comparing or adding limits needs parsing
 * first, and a value that was never set reads as null, not zero.
 */
package com.taldalix.taldalix_agent.model;

public class MerApplyLimitInfo {

    /**
     * Either map stays null until set, so readers must check it before reaching into it.
     */
    private ApplyMapBean applyMap;
    private ApplyMapBean currentMap;

    public ApplyMapBean getApplyMap() {
        return applyMap;
    }

    public ApplyMapBean getCurrentMap() {
        return currentMap;
    }

    public void setApplyMap(ApplyMapBean applyMap) {
        this.applyMap = applyMap;
    }

    public void setCurrentMap(ApplyMapBean currentMap) {
        this.currentMap = currentMap;
    }

    /**
     * Static nested, so instances can be built on their own without an outer MerApplyLimitInfo.
     */
    public static class ApplyMapBean {

        /**
         * Each channel has a pair of fields, one ending in SingleLimit and one in SingleDayLimit,
         * giving ten limit fields plus the remark, declared in no grouped order.
         */
        private String unionpaySingleLimit;
        private String wechatSingleLimit;
        private String alipaySingleDayLimit;
        private String debitSingleLimit;
        private String creditSingleLimit;
        private String debitSingleDayLimit;
        private String wechatSingleDayLimit;
        /**
         * Free text stored beside the limits; it is not a limit value.
         */
        private String remark;
        private String alipaySingleLimit;
        private String creditSingleDayLimit;
        private String unionpaySingleDayLimit;

        public String getAlipaySingleDayLimit() {
            return alipaySingleDayLimit;
        }

        public String getAlipaySingleLimit() {
            return alipaySingleLimit;
        }

        public String getCreditSingleDayLimit() {
            return creditSingleDayLimit;
        }

        public String getCreditSingleLimit() {
            return creditSingleLimit;
        }

        public String getDebitSingleDayLimit() {
            return debitSingleDayLimit;
        }

        public String getDebitSingleLimit() {
            return debitSingleLimit;
        }

        public String getRemark() {
            return remark;
        }

        public String getUnionpaySingleDayLimit() {
            return unionpaySingleDayLimit;
        }

        public String getUnionpaySingleLimit() {
            return unionpaySingleLimit;
        }

        public String getWechatSingleDayLimit() {
            return wechatSingleDayLimit;
        }

        public String getWechatSingleLimit() {
            return wechatSingleLimit;
        }

        public void setAlipaySingleDayLimit(String alipaySingleDayLimit) {
            this.alipaySingleDayLimit = alipaySingleDayLimit;
        }

        public void setAlipaySingleLimit(String alipaySingleLimit) {
            this.alipaySingleLimit = alipaySingleLimit;
        }

        public void setCreditSingleDayLimit(String creditSingleDayLimit) {
            this.creditSingleDayLimit = creditSingleDayLimit;
        }

        public void setCreditSingleLimit(String creditSingleLimit) {
            this.creditSingleLimit = creditSingleLimit;
        }

        public void setDebitSingleDayLimit(String debitSingleDayLimit) {
            this.debitSingleDayLimit = debitSingleDayLimit;
        }

        public void setDebitSingleLimit(String debitSingleLimit) {
            this.debitSingleLimit = debitSingleLimit;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUnionpaySingleDayLimit(String unionpaySingleDayLimit) {
            this.unionpaySingleDayLimit = unionpaySingleDayLimit;
        }

        public void setUnionpaySingleLimit(String unionpaySingleLimit) {
            this.unionpaySingleLimit = unionpaySingleLimit;
        }

        public void setWechatSingleDayLimit(String wechatSingleDayLimit) {
            this.wechatSingleDayLimit = wechatSingleDayLimit;
        }

        public void setWechatSingleLimit(String wechatSingleLimit) {
            this.wechatSingleLimit = wechatSingleLimit;
        }
    }
}
