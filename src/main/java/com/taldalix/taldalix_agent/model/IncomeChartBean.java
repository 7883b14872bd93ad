/*
 * Carries income chart data: two totals as strings, a data field typed Object, and an inner class
 * with per-code figures. The sample in IncomeChartItemBean's comment gives each code a value, a
 * Count and a P value, e.g. wx 15, wxCount 8, wxP 28.4, while coP and jhP stand alone. Whatever is
 * put into data keeps its own runtime type, and nothing here links data to IncomeChartItemBean.
 * Every figure is a string, with no parsing and no null defaults.
 */
package com.taldalix.taldalix_agent.model;

public class IncomeChartBean {
    /**
     * Both totals are raw strings with no numeric check. A caller must parse them before doing any
     * arithmetic.
     */
    private String allAmount;
    private String allProfit;
    /**
     * Declared as Object, so any value fits. A reader must check its type, for example with
     * instanceof, before casting it.
     */
    private Object data;

    public String getAllAmount() {
        return allAmount;
    }

    public String getAllProfit() {
        return allProfit;
    }

    public Object getData() {
        return data;
    }

    public void setAllAmount(String allAmount) {
        this.allAmount = allAmount;
    }

    public void setAllProfit(String allProfit) {
        this.allProfit = allProfit;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing IncomeChartBean and must
     * be created through one, e.g. outer.new IncomeChartItemBean().
     */
    public class IncomeChartItemBean {

        /**
         * "coP": "5", //co代分润
         * "fzs": "44.6",
         * "fzsCount": "1", //分润商
         * "fzsP": "892", //分润商分润
         * "jhP": "769.5",
         * "scd": "30",
         * "scdCount": "22",
         * "scdP": "28.5", //收银点分润
         * "scj": "36",
         * "scjCount": "48", //收银机数量
         * "scjP": "18", //收银机分润
         * "wx": "15",
         * "wxCount": "8",
         * "wxP": "28.4", //微信分润
         * "yld": "5",
         * "yldCount": "1",
         * "yldP": "0.5", //银联定分润
         * "ylj": "278.2",
         * "yljCount": "8",
         * "yljP": "1902.3", //银联积分润
         * "zfb": "17",
         * "zfbCount": "4",
         * "zfbP": "28.9", //支付宝分润
         * "zs": "6",
         * "zsCount": "50", //总数交易笔数
         * "zsP": "1085.5" //总数分润
         */

        private String ylj;
        /**
         * Fields come in triples per code: the plain value, the Count and the P value. The sample
         * gives ylj 278.2, yljCount 8 and yljP 1902.3.
         */
        private String yljCount;
        private String yljP;

        private String zfb;
        private String zfbCount;
        private String zfbP;

        private String wx;
        private String wxCount;
        private String wxP;

        private String yld;
        private String yldCount;
        private String yldP;

        private String scj;
        private String scjCount;
        private String scjP;

        private String scd;
        private String scdCount;
        private String scdP;

        /**
         * The zs triple is stored as given and is never computed from the other triples. Adding
         * the sample's other Count values does not produce zsCount 50, so callers should not
         * expect a sum.
         */
        private String zs;
        private String zsCount;
        private String zsP;

        private String fzs;
        private String fzsCount;
        private String fzsP;

        /**
         * These two have no plain or Count companion, unlike every other code in this class.
         */
        private String coP;
        private String jhP;

        /**
         * Each getter returns its field unchanged, which is null when the field was never set. No
         * getter in this class substitutes an empty string.
         */
        public String getCoP() {
            return coP;
        }

        public String getFzs() {
            return fzs;
        }

        public String getFzsCount() {
            return fzsCount;
        }

        public String getFzsP() {
            return fzsP;
        }

        public String getJhP() {
            return jhP;
        }

        public String getScd() {
            return scd;
        }

        public String getScdCount() {
            return scdCount;
        }

        public String getScdP() {
            return scdP;
        }

        public String getScj() {
            return scj;
        }

        public String getScjCount() {
            return scjCount;
        }

        public String getScjP() {
            return scjP;
        }

        public String getWx() {
            return wx;
        }

        public String getWxCount() {
            return wxCount;
        }

        public String getWxP() {
            return wxP;
        }

        public String getYld() {
            return yld;
        }

        public String getYldCount() {
            return yldCount;
        }

        public String getYldP() {
            return yldP;
        }

        public String getYlj() {
            return ylj;
        }

        public String getYljCount() {
            return yljCount;
        }

        public String getYljP() {
            return yljP;
        }

        public String getZfb() {
            return zfb;
        }

        public String getZfbCount() {
            return zfbCount;
        }

        public String getZfbP() {
            return zfbP;
        }

        public String getZs() {
            return zs;
        }

        public String getZsCount() {
            return zsCount;
        }

        public String getZsP() {
            return zsP;
        }

        /**
         * Setters store any string as is. A figure such as "1902.3" stays text, and a malformed
         * value is not rejected here.
         */
        public void setCoP(String coP) {
            this.coP = coP;
        }

        public void setFzs(String fzs) {
            this.fzs = fzs;
        }

        public void setFzsCount(String fzsCount) {
            this.fzsCount = fzsCount;
        }

        public void setFzsP(String fzsP) {
            this.fzsP = fzsP;
        }

        public void setJhP(String jhP) {
            this.jhP = jhP;
        }

        public void setScd(String scd) {
            this.scd = scd;
        }

        public void setScdCount(String scdCount) {
            this.scdCount = scdCount;
        }

        public void setScdP(String scdP) {
            this.scdP = scdP;
        }

        public void setScj(String scj) {
            this.scj = scj;
        }

        public void setScjCount(String scjCount) {
            this.scjCount = scjCount;
        }

        public void setScjP(String scjP) {
            this.scjP = scjP;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public void setWxCount(String wxCount) {
            this.wxCount = wxCount;
        }

        public void setWxP(String wxP) {
            this.wxP = wxP;
        }

        public void setYld(String yld) {
            this.yld = yld;
        }

        public void setYldCount(String yldCount) {
            this.yldCount = yldCount;
        }

        public void setYldP(String yldP) {
            this.yldP = yldP;
        }

        public void setYlj(String ylj) {
            this.ylj = ylj;
        }

        public void setYljCount(String yljCount) {
            this.yljCount = yljCount;
        }

        public void setYljP(String yljP) {
            this.yljP = yljP;
        }

        public void setZfb(String zfb) {
            this.zfb = zfb;
        }

        public void setZfbCount(String zfbCount) {
            this.zfbCount = zfbCount;
        }

        public void setZfbP(String zfbP) {
            this.zfbP = zfbP;
        }

        public void setZs(String zs) {
            this.zs = zs;
        }

        public void setZsCount(String zsCount) {
            this.zsCount = zsCount;
        }

        public void setZsP(String zsP) {
            this.zsP = zsP;
        }
    }
}
