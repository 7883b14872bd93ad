/*
 * Holds an income summary: two totals as strings and three IncomeItemBean breakdowns stored under
 * all, fzs and zs. Each IncomeItemBean carries a type label and a pair of string values for each
 * of eight codes: the plain value and its counterpart with P appended. The sample in the nested
 * class's comment shows these as decimal amounts with two places, such as jh 21.50. Amounts stay
 * strings throughout, so any arithmetic needs parsing by the caller. Only getType substitutes a
 * value for null.
 */
package com.taldalix.taldalix_agent.model;

public class IncomeBean {

    /**
     * The three item beans are independent. A missing one stays null, because no getter in
     * IncomeBean supplies a default.
     */
    private IncomeItemBean all;

    private IncomeItemBean fzs;

    /**
     * Kept as raw text with no format check, so a value such as "926.10" keeps its trailing zero.
     */
    private String allamount;

    private String allpay;

    private IncomeItemBean zs;

    public IncomeItemBean getAll() {
        return all;
    }

    public String getAllamount() {
        return allamount;
    }

    public String getAllpay() {
        return allpay;
    }

    public IncomeItemBean getFzs() {
        return fzs;
    }

    public IncomeItemBean getZs() {
        return zs;
    }

    public void setAll(IncomeItemBean all) {
        this.all = all;
    }

    public void setAllamount(String allamount) {
        this.allamount = allamount;
    }

    public void setAllpay(String allpay) {
        this.allpay = allpay;
    }

    public void setFzs(IncomeItemBean fzs) {
        this.fzs = fzs;
    }

    public void setZs(IncomeItemBean zs) {
        this.zs = zs;
    }

    /**
     * Static, so instances can be created and used without an enclosing IncomeBean.
     */
    public static class IncomeItemBean {
        /**
         * "all": {
         * "type": "手续费",
         * "jh": "21.50",
         * "jhP": "21.50",
         * "zfb": "11.15",
         * "zfbP": "11.15",
         * "wx": "1.90",
         * "wxP": "1.90",
         * "yl": "893.60",
         * "ylP": "893.60",
         * "ylj": "926.10",
         * "yljP": "926.10",
         * "yld": "0.00",
         * "yldP": "0.00",
         * "scj": "6.00",
         * "scjP": "6.00",
         * "scd": "3.00",
         * "scdP": "3.00"
         * },
         */
        private String type;

        /**
         * The codes come in pairs: the plain field and the same name with P appended. In the
         * sample both hold the same figure, e.g. yl and ylP are both 893.60, but nothing in the
         * class keeps the two in step.
         */
        private String jh;
        private String jhP;
        private String zfb;
        private String zfbP;
        private String wx;
        private String wxP;
        private String yl;
        private String ylP;
        private String ylj;
        private String yljP;
        private String yld;
        private String yldP;
        private String scj;
        private String scjP;
        private String scd;
        private String scdP;

        /**
         * Each getter here except getType returns its field unchanged, which is null when it was
         * never set.
         */
        public String getJh() {
            return jh;
        }

        public String getJhP() {
            return jhP;
        }

        public String getScd() {
            return scd;
        }

        public String getScdP() {
            return scdP;
        }

        public String getScj() {
            return scj;
        }

        public String getScjP() {
            return scjP;
        }

        /**
         * Returns an empty string for a missing type, so callers can display or compare it without
         * a null check.
         */
        public String getType() {
            if (type == null) {
                return "";
            }
            return type;
        }

        public String getWx() {
            return wx;
        }

        public String getWxP() {
            return wxP;
        }

        public String getYl() {
            return yl;
        }

        public String getYlP() {
            return ylP;
        }

        public String getYld() {
            return yld;
        }

        public String getYldP() {
            return yldP;
        }

        public String getYlj() {
            return ylj;
        }

        public String getYljP() {
            return yljP;
        }

        public String getZfb() {
            return zfb;
        }

        public String getZfbP() {
            return zfbP;
        }

        /**
         * Setters accept any string without validation. A non-numeric value is stored as given and
         * only fails later, where a caller parses it.
         */
        public void setJh(String jh) {
            this.jh = jh;
        }

        public void setJhP(String jhP) {
            this.jhP = jhP;
        }

        public void setScd(String scd) {
            this.scd = scd;
        }

        public void setScdP(String scdP) {
            this.scdP = scdP;
        }

        public void setScj(String scj) {
            this.scj = scj;
        }

        public void setScjP(String scjP) {
            this.scjP = scjP;
        }

        /**
         * Stores null as given. getType hides that null when the value is read back.
         */
        public void setType(String type) {
            this.type = type;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public void setWxP(String wxP) {
            this.wxP = wxP;
        }

        public void setYl(String yl) {
            this.yl = yl;
        }

        public void setYlP(String ylP) {
            this.ylP = ylP;
        }

        public void setYld(String yld) {
            this.yld = yld;
        }

        public void setYldP(String yldP) {
            this.yldP = yldP;
        }

        public void setYlj(String ylj) {
            this.ylj = ylj;
        }

        public void setYljP(String yljP) {
            this.yljP = yljP;
        }

        public void setZfb(String zfb) {
            this.zfb = zfb;
        }

        public void setZfbP(String zfbP) {
            this.zfbP = zfbP;
        }
    }
}
