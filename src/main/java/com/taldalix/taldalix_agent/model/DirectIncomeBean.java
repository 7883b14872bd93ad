/*
 * Holds an income summary: a combined pay string plus an AllBean with an amount and a count per
 * channel. Every value is a string passed through unchanged, with no parsing or null substitution,
 * so callers must handle null or non-numeric text themselves. The nested AllBean is created and
 * set separately; getAll returns null until setAll is called.
 */
package com.taldalix.taldalix_agent.model;

public class DirectIncomeBean {

    private AllBean all;
    /**
     * The combined total is kept as a string beside the per-channel values; nothing here checks
     * that it matches their sum.
     */
    private String allpay;

    public AllBean getAll() {
        return all;
    }

    public String getAllpay() {
        return allpay;
    }

    public void setAll(AllBean all) {
        this.all = all;
    }

    public void setAllpay(String allpay) {
        this.allpay = allpay;
    }

    /**
     * Each channel has an amount field and a matching Count field, such as scd with scdCount and
     * zfb with zfbCount.
     */
    public static class AllBean {

        private String scd;
        private String scdCount;
        private String scj;
        private String scjCount;
        private String wx;
        private String wxCount;
        /**
         * yl is the one amount field with no matching Count field.
         */
        private String yl;
        private String yld;
        private String yldCount;
        private String ylj;
        private String yljCount;
        private String zfb;
        private String zfbCount;

        public String getScd() {
            return scd;
        }

        public String getScdCount() {
            return scdCount;
        }

        public String getScj() {
            return scj;
        }

        public String getScjCount() {
            return scjCount;
        }

        public String getWx() {
            return wx;
        }

        public String getWxCount() {
            return wxCount;
        }

        public String getYl() {
            return yl;
        }

        public String getYld() {
            return yld;
        }

        public String getYldCount() {
            return yldCount;
        }

        public String getYlj() {
            return ylj;
        }

        public String getYljCount() {
            return yljCount;
        }

        public String getZfb() {
            return zfb;
        }

        public String getZfbCount() {
            return zfbCount;
        }

        public void setScd(String scd) {
            this.scd = scd;
        }

        public void setScdCount(String scdCount) {
            this.scdCount = scdCount;
        }

        public void setScj(String scj) {
            this.scj = scj;
        }

        public void setScjCount(String scjCount) {
            this.scjCount = scjCount;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public void setWxCount(String wxCount) {
            this.wxCount = wxCount;
        }

        public void setYl(String yl) {
            this.yl = yl;
        }

        public void setYld(String yld) {
            this.yld = yld;
        }

        public void setYldCount(String yldCount) {
            this.yldCount = yldCount;
        }

        public void setYlj(String ylj) {
            this.ylj = ylj;
        }

        public void setYljCount(String yljCount) {
            this.yljCount = yljCount;
        }

        public void setZfb(String zfb) {
            this.zfb = zfb;
        }

        public void setZfbCount(String zfbCount) {
            this.zfbCount = zfbCount;
        }
    }
}
