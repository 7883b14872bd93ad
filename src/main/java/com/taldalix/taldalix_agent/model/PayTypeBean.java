/*
 * Holds a trade type name and code, given together to the only constructor and changeable through
 * setters.
 */
package com.taldalix.taldalix_agent.model;

public class PayTypeBean {
   private String trade_type_name;
   private String trade_type_code;

    public PayTypeBean( String trade_type_name, String trade_type_code) {
        this.trade_type_name = trade_type_name;
        this.trade_type_code = trade_type_code;
    }

    /**
     * Returns "" instead of null; the setters store null unchanged, so only the getters hide it.
     */
    public String getTrade_type_code() {
        return trade_type_code==null?"":trade_type_code;
    }

    public String getTrade_type_name() {
        return trade_type_name==null?"":trade_type_name;
    }

    public void setTrade_type_code(String trade_type_code) {
        this.trade_type_code = trade_type_code;
    }

    public void setTrade_type_name(String trade_type_name) {
        this.trade_type_name = trade_type_name;
    }
}
