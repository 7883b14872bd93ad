/*
 * Holds one agent's profile and rate settings as a tree of plain Serializable beans. The outer
 * object groups base info, profit-rate data, per-settlement rate tables and a list of
 * ValueRateBean entries. Every field is set and read through plain accessors, with no validation
 * or cross-field checks, so any rule linking two values lives with the code that fills or reads
 * them. A few String getters return "0" or "" in place of null, so callers can show or parse those
 * values without a null check. ParentAgentBaseEntity reuses RateInfosBean and the profit-rate
 * beans, so a change to those types changes both entities.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import com.taldalix.taldalix_agent.model.ValueRateBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every field, so each nested bean implements Serializable as well. When
 * an instance is written, the valueRate list and its ValueRateBean elements must also be
 * serializable, or writing throws NotSerializableException.
 */
public class AgentBaseEntity implements Serializable {

    /**
     * Any of the four parts stays null if it was never set. Their getters return the stored
     * reference with no default, so callers must null-check before reading deeper.
     */
    private BaseInfoBean baseInfo;
    private ProfitRateDataBean profitRate;
    private RateInfosBean rateInfos;
    /**
     * The setter stores the list reference it is given without copying, and the getter returns
     * that same reference, so a change made through either side is seen by both.
     */
    private List<ValueRateBean> valueRate;

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public ProfitRateDataBean getProfitRate() {
        return profitRate;
    }

    public RateInfosBean getRateInfos() {
        return rateInfos;
    }

    public List<ValueRateBean> getValueRate() {
        return valueRate;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setProfitRate(ProfitRateDataBean profitRate) {
        this.profitRate = profitRate;
    }

    public void setRateInfos(RateInfosBean rateInfos) {
        this.rateInfos = rateInfos;
    }

    public void setValueRate(List<ValueRateBean> valueRate) {
        this.valueRate = valueRate;
    }

    /**
     * Agent identity and cash-out settlement values. The two cash-out amounts are kept as Strings,
     * so any arithmetic needs the caller to parse them.
     */
    public static class BaseInfoBean implements Serializable {

        private String account;
        private String agentId;
        private String cashOutFixSettlePrice;
        private String cashOutSettlePriceRate;
        /**
         * Primitive fields default to 0 and false when never set, so an unset createTime cannot be
         * told apart from an explicit 0.
         */
        private long createTime;
        private String extField;
        private String idCardNo;
        private boolean isD1;
        private boolean isExt1;
        private String name;
        private String phone;
        private String realname;
        private String password;

        public String getAccount() {
            return account;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getCashOutFixSettlePrice() {
            // Only the getter applies the default. A null field reads as "0", so this method never
            // returns null, while the setter stores null as given and the next read again yields
            // "0".
            return cashOutFixSettlePrice == null ? "0" : cashOutFixSettlePrice;
        }

        public String getCashOutSettlePriceRate() {
            // Same null-to-"0" rule as the fixed price. An empty string comes back unchanged,
            // because only null is replaced.
            return cashOutSettlePriceRate == null ? "0" : cashOutSettlePriceRate;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getExtField() {
            return extField;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        /**
         * Under JavaBean naming the isD1 and setD1 pair forms a boolean property called d1, while
         * the field itself is named isD1. The same holds for isExt1 and ext1.
         */
        public boolean isD1() {
            return isD1;
        }

        public boolean isExt1() {
            return isExt1;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getRealname() {
            return realname;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setCashOutFixSettlePrice(String cashOutFixSettlePrice) {
            this.cashOutFixSettlePrice = cashOutFixSettlePrice;
        }

        public void setCashOutSettlePriceRate(String cashOutSettlePriceRate) {
            this.cashOutSettlePriceRate = cashOutSettlePriceRate;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setExtField(String extField) {
            this.extField = extField;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public void setD1(boolean d1) {
            isD1 = d1;
        }

        public void setExt1(boolean ext1) {
            isExt1 = ext1;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getPassword() {
            // Null reads as the empty string, not "0" as in the cash-out getters, so callers can
            // concatenate or compare the result directly.
            return password == null ? "" : password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }

    /**
     * Pairs a MonthlyAmountBean of integer bounds with a ProfitRateBean of String rates. Either
     * may be null when never set.
     */
    public static class ProfitRateDataBean implements Serializable {

        private MonthlyAmountBean monthlyAmount;
        private ProfitRateBean profitRate;

        public MonthlyAmountBean getMonthlyAmount() {
            return monthlyAmount;
        }

        public ProfitRateBean getProfitRate() {
            return profitRate;
        }

        public void setMonthlyAmount(MonthlyAmountBean monthlyAmount) {
            this.monthlyAmount = monthlyAmount;
        }

        public void setProfitRate(ProfitRateBean profitRate) {
            this.profitRate = profitRate;
        }

        /**
         * All eight values are ints and default to 0 when unset, so a bound of 0 cannot be told
         * apart from a missing one. Nothing here checks that a Min is below its Max or that a
         * Begin comes before its End.
         */
        public static class MonthlyAmountBean implements Serializable {

            private int cardIntervalBegin;
            private int cardIntervalEnd;
            private int cardMax;
            private int cardMin;
            private int onlineIntervalBegin;
            private int onlineIntervalEnd;
            private int onlineMax;
            private int onlineMin;

            public int getCardIntervalBegin() {
                return cardIntervalBegin;
            }

            public int getCardIntervalEnd() {
                return cardIntervalEnd;
            }

            public int getCardMax() {
                return cardMax;
            }

            public int getCardMin() {
                return cardMin;
            }

            public int getOnlineIntervalBegin() {
                return onlineIntervalBegin;
            }

            public int getOnlineIntervalEnd() {
                return onlineIntervalEnd;
            }

            public int getOnlineMax() {
                return onlineMax;
            }

            public int getOnlineMin() {
                return onlineMin;
            }

            public void setCardIntervalBegin(int cardIntervalBegin) {
                this.cardIntervalBegin = cardIntervalBegin;
            }

            public void setCardIntervalEnd(int cardIntervalEnd) {
                this.cardIntervalEnd = cardIntervalEnd;
            }

            public void setCardMax(int cardMax) {
                this.cardMax = cardMax;
            }

            public void setCardMin(int cardMin) {
                this.cardMin = cardMin;
            }

            public void setOnlineIntervalBegin(int onlineIntervalBegin) {
                this.onlineIntervalBegin = onlineIntervalBegin;
            }

            public void setOnlineIntervalEnd(int onlineIntervalEnd) {
                this.onlineIntervalEnd = onlineIntervalEnd;
            }

            public void setOnlineMax(int onlineMax) {
                this.onlineMax = onlineMax;
            }

            public void setOnlineMin(int onlineMin) {
                this.onlineMin = onlineMin;
            }
        }

        /**
         * Unlike the cash-out getters, these return null when unset. The rates are Strings, so a
         * caller that compares or computes with them must parse and null-check them first.
         */
        public static class ProfitRateBean implements Serializable {

            private String cardIntervalRate;
            private String cardMaxRate;
            private String cardMinRate;
            private String onlineIntervalRate;
            private String onlineMaxRate;
            private String onlineMinRate;

            public String getCardIntervalRate() {
                return cardIntervalRate;
            }

            public String getCardMaxRate() {
                return cardMaxRate;
            }

            public String getCardMinRate() {
                return cardMinRate;
            }

            public String getOnlineIntervalRate() {
                return onlineIntervalRate;
            }

            public String getOnlineMaxRate() {
                return onlineMaxRate;
            }

            public String getOnlineMinRate() {
                return onlineMinRate;
            }

            public void setCardIntervalRate(String cardIntervalRate) {
                this.cardIntervalRate = cardIntervalRate;
            }

            public void setCardMaxRate(String cardMaxRate) {
                this.cardMaxRate = cardMaxRate;
            }

            public void setCardMinRate(String cardMinRate) {
                this.cardMinRate = cardMinRate;
            }

            public void setOnlineIntervalRate(String onlineIntervalRate) {
                this.onlineIntervalRate = onlineIntervalRate;
            }

            public void setOnlineMaxRate(String onlineMaxRate) {
                this.onlineMaxRate = onlineMaxRate;
            }

            public void setOnlineMinRate(String onlineMinRate) {
                this.onlineMinRate = onlineMinRate;
            }
        }
    }

    /**
     * D0 and D1 share the D0Bean type, while rates uses T1Bean. The two types carry the same
     * fields, but T1Bean's getUnionpayOffersRate replaces null with "0" and D0Bean's does not.
     */
    public static class RateInfosBean implements Serializable {

        private D0Bean D0;
        private D0Bean D1;
        private T1Bean rates;

        public D0Bean getD0() {
            return D0;
        }

        public D0Bean getD1() {
            return D1;
        }

        public T1Bean getRates() {
            return rates;
        }

        public void setD0(D0Bean d0) {
            D0 = d0;
        }

        public void setD1(D0Bean d1) {
            D1 = d1;
        }

        public void setRates(T1Bean rates) {
            this.rates = rates;
        }

        /**
         * Holds a list of rate rows plus a UnionPay offers rate. The list may be null, and its
         * getter returns the stored list, not a copy.
         */
        public static class D0Bean implements Serializable {
            private List<RatesBean> rates;
            private String unionpayOffersRate;

            public List<RatesBean> getRates() {
                return rates;
            }

            /**
             * Returns null when unset, unlike T1Bean's getter, so code that reads D0 or D1 must
             * handle null here.
             */
            public String getUnionpayOffersRate() {
                return unionpayOffersRate;
            }

            public void setRates(List<RatesBean> rates) {
                this.rates = rates;
            }

            public void setUnionpayOffersRate(String unionpayOffersRate) {
                this.unionpayOffersRate = unionpayOffersRate;
            }

            /**
             * Each row keeps max, paywayId and rate as Strings with no defaults. T1Bean.RatesBean
             * has the same fields but is a separate class, so a list of one cannot be assigned to
             * the other without copying.
             */
            public static class RatesBean implements Serializable {

                private String max;
                private String paywayId;
                private String rate;

                public String getMax() {
                    return max;
                }

                public String getPaywayId() {
                    return paywayId;
                }

                public String getRate() {
                    return rate;
                }

                public void setMax(String max) {
                    this.max = max;
                }

                public void setPaywayId(String paywayId) {
                    this.paywayId = paywayId;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }
            }
        }

        public static class T1Bean implements Serializable {

            private List<RatesBean> rates;
            private String unionpayOffersRate;

            public List<RatesBean> getRates() {
                return rates;
            }

            public String getUnionpayOffersRate() {
                // Null reads as "0", so this getter never returns null. An empty string passes
                // through unchanged.
                return unionpayOffersRate == null ? "0" : unionpayOffersRate;
            }

            public void setRates(List<RatesBean> rates) {
                this.rates = rates;
            }

            public void setUnionpayOffersRate(String unionpayOffersRate) {
                this.unionpayOffersRate = unionpayOffersRate;
            }

            /**
             * Has the same fields as D0Bean.RatesBean. Edits to one class do not carry over to the
             * other.
             */
            public static class RatesBean implements Serializable {

                private String max;
                private String paywayId;
                private String rate;

                public String getMax() {
                    return max;
                }

                public String getPaywayId() {
                    return paywayId;
                }

                public String getRate() {
                    return rate;
                }

                public void setMax(String max) {
                    this.max = max;
                }

                public void setPaywayId(String paywayId) {
                    this.paywayId = paywayId;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }
            }
        }
    }
}
