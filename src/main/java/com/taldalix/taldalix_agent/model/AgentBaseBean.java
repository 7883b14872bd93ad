/*
 * Holds one agent's profile as a tree of serializable objects. The top-level bean groups basic
 * account details, settlement rate tables and monthly profit-rate tiers, each in its own nested
 * static class. Callers fill it through setters, typically from a parsed response, and then read
 * each section through getters that return the stored references. Every nested type implements
 * Serializable, so the whole tree can be written with Java serialization. The only logic is the
 * null defaults in a few getters of the basic-info section.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;
import java.util.List;

public class AgentBaseBean implements Serializable{

    /**
     * The list is held by reference. For Java serialization of this bean to succeed, the list's
     * implementation class and every element must themselves be serializable.
     */
    private List<ValueRateBean> valueRate;

    /**
     * Each section stays null until its setter is called, and the getters return it with no
     * default. Callers must null-check a section before reading into it.
     */
    private BaseInfoBean baseInfo;
    private RateInfosBean rateInfos;
    private ProfitRateDataBean profitRateData;

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public RateInfosBean getRateInfos() {
        return rateInfos;
    }

    public ProfitRateDataBean getProfitRateData() {
        return profitRateData;
    }

    public List<ValueRateBean> getValueRate() {
        return valueRate;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setRateInfos(RateInfosBean rateInfos) {
        this.rateInfos = rateInfos;
    }

    public void setProfitRateData(ProfitRateDataBean profitRateData) {
        this.profitRateData = profitRateData;
    }

    public void setValueRate(List<ValueRateBean> valueRate) {
        this.valueRate = valueRate;
    }

    /**
     * Flat account record. Only three getters substitute a value for null. Every other getter
     * returns exactly what was set, null included.
     */
    public static class BaseInfoBean implements Serializable {
        private String name;
        private String phone;
        private String idCardNo;
        private boolean isD1;
        /**
         * Primitive flags, so an agent whose data never set them reads false, never null.
         */
        private boolean isExt1;
        private String password;
        private String createTime;
        private String account;
        private String agentId;
        private String cashOutSettlePriceRate;
        private String cashOutFixSettlePrice;
        private String realName;

        /**
         * Returns an empty string instead of null. The field itself still holds null, so only
         * callers that go through this getter see the substitute.
         */
        public String getPassword() {
            return password == null ? "" : password;
        }

        /**
         * Null becomes "0". If the data left the rate out, a caller running Double.parseDouble on
         * this gets 0.0 instead of a NullPointerException. A stored value such as "0.38" comes
         * back unchanged.
         */
        public String getCashOutSettlePriceRate() {
            return cashOutSettlePriceRate == null ? "0" : cashOutSettlePriceRate;
        }

        /**
         * Applies the same null-to-"0" rule as the rate getter above, here to the fixed settlement
         * amount.
         */
        public String getCashOutFixSettlePrice() {
            return cashOutFixSettlePrice == null ? "0" : cashOutFixSettlePrice;
        }

        /**
         * Accepts null and stores it as given. The "0" default is applied only when the value is
         * read.
         */
        public void setCashOutFixSettlePrice(String cashOutFixSettlePrice) {
            this.cashOutFixSettlePrice = cashOutFixSettlePrice;
        }

        public void setCashOutSettlePriceRate(String cashOutSettlePriceRate) {
            this.cashOutSettlePriceRate = cashOutSettlePriceRate;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public boolean isD1() {
            return isD1;
        }

        public boolean isExt1() {
            return isExt1;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAccount() {
            return account;
        }

        public String getAgentId() {
            return agentId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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


        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }
    }

    /**
     * Groups three rate tables. The D1 slot reuses the D0Bean type, so its rates list holds
     * D0Bean.RatesBean elements. T1 has its own types of the same shape. The two RatesBean classes
     * are distinct and cannot be assigned to each other.
     */
    public static class RateInfosBean implements Serializable {

        private D0Bean D0;
        private D0Bean D1;
        private T1Bean T1;


        public D0Bean getD0() {
            return D0;
        }

        public D0Bean getD1() {
            return D1;
        }

        public T1Bean getT1() {
            return T1;
        }

        public void setD0(D0Bean d0) {
            D0 = d0;
        }

        public void setD1(D0Bean d1) {
            D1 = d1;
        }

        public void setT1(T1Bean t1) {
            T1 = t1;
        }

        /**
         * One rate table: a single offers-rate string plus a list of per-payway entries. getRates
         * returns the stored list itself, so changes made through it alter this bean.
         */
        public static class D0Bean implements Serializable {

            private String unionpayOffersRate;
            private List<RatesBean> rates;

            public String getUnionpayOffersRate() {
                return unionpayOffersRate;
            }

            public List<RatesBean> getRates() {
                return rates;
            }

            public void setUnionpayOffersRate(String unionpayOffersRate) {
                this.unionpayOffersRate = unionpayOffersRate;
            }

            public void setRates(List<RatesBean> rates) {
                this.rates = rates;
            }

            /**
             * One entry of a rate table. max, paywayId and rate are plain strings with no parsing
             * or defaults, so a missing value reads back as null.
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

        /**
         * Same fields as D0Bean but declared separately, so adding or renaming a field in one
         * class leaves the other unchanged.
         */
        public static class T1Bean implements Serializable {
            private String unionpayOffersRate;
            private List<RatesBean> rates;

            public String getUnionpayOffersRate() {
                return unionpayOffersRate;
            }

            public List<RatesBean> getRates() {
                return rates;
            }

            public void setUnionpayOffersRate(String unionpayOffersRate) {
                this.unionpayOffersRate = unionpayOffersRate;
            }

            public void setRates(List<RatesBean> rates) {
                this.rates = rates;
            }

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

    /**
     * Pairs monthly amount thresholds with profit rates. The field names in the two nested classes
     * mirror each other: onlineMin goes with onlineMinRate, cardMax with cardMaxRate, and the
     * begin/end pair with the interval rate.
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
         * Thresholds are primitive ints, so absent values read as 0, not null. There are two
         * parallel sets, prefixed online and card, each with a min, a max and an interval begin
         * and end. Nothing here checks that begin is at most end or that min is at most max.
         */
        public static class MonthlyAmountBean implements Serializable {

            private int onlineMax;
            private int onlineIntervalBegin;
            private int cardMin;
            private int onlineIntervalEnd;
            private int onlineMin;
            private int cardMax;
            private int cardIntervalEnd;
            private int cardIntervalBegin;

            public int getOnlineMax() {
                return onlineMax;
            }

            public int getOnlineIntervalBegin() {
                return onlineIntervalBegin;
            }

            public int getCardMin() {
                return cardMin;
            }

            public int getOnlineIntervalEnd() {
                return onlineIntervalEnd;
            }

            public int getOnlineMin() {
                return onlineMin;
            }

            public int getCardMax() {
                return cardMax;
            }

            public int getCardIntervalEnd() {
                return cardIntervalEnd;
            }

            public int getCardIntervalBegin() {
                return cardIntervalBegin;
            }

            public void setOnlineMax(int onlineMax) {
                this.onlineMax = onlineMax;
            }

            public void setOnlineIntervalBegin(int onlineIntervalBegin) {
                this.onlineIntervalBegin = onlineIntervalBegin;
            }

            public void setCardMin(int cardMin) {
                this.cardMin = cardMin;
            }

            public void setOnlineIntervalEnd(int onlineIntervalEnd) {
                this.onlineIntervalEnd = onlineIntervalEnd;
            }

            public void setOnlineMin(int onlineMin) {
                this.onlineMin = onlineMin;
            }

            public void setCardMax(int cardMax) {
                this.cardMax = cardMax;
            }

            public void setCardIntervalEnd(int cardIntervalEnd) {
                this.cardIntervalEnd = cardIntervalEnd;
            }

            public void setCardIntervalBegin(int cardIntervalBegin) {
                this.cardIntervalBegin = cardIntervalBegin;
            }
        }

        /**
         * Rates are strings with no default, unlike the int thresholds beside them, so an absent
         * rate reads as null. Each channel has a single interval rate to go with the two interval
         * bounds in MonthlyAmountBean.
         */
        public static class ProfitRateBean implements Serializable {

            private String onlineMaxRate;
            private String cardIntervalRate;
            private String cardMinRate;
            private String onlineIntervalRate;
            private String onlineMinRate;
            private String cardMaxRate;

            public String getOnlineMaxRate() {
                return onlineMaxRate;
            }

            public String getCardIntervalRate() {
                return cardIntervalRate;
            }

            public String getCardMinRate() {
                return cardMinRate;
            }

            public String getOnlineIntervalRate() {
                return onlineIntervalRate;
            }

            public String getOnlineMinRate() {
                return onlineMinRate;
            }

            public String getCardMaxRate() {
                return cardMaxRate;
            }

            public void setOnlineMaxRate(String onlineMaxRate) {
                this.onlineMaxRate = onlineMaxRate;
            }

            public void setCardIntervalRate(String cardIntervalRate) {
                this.cardIntervalRate = cardIntervalRate;
            }

            public void setCardMinRate(String cardMinRate) {
                this.cardMinRate = cardMinRate;
            }

            public void setOnlineIntervalRate(String onlineIntervalRate) {
                this.onlineIntervalRate = onlineIntervalRate;
            }

            public void setOnlineMinRate(String onlineMinRate) {
                this.onlineMinRate = onlineMinRate;
            }

            public void setCardMaxRate(String cardMaxRate) {
                this.cardMaxRate = cardMaxRate;
            }
        }
    }
}
