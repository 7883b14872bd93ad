/*
 * Pairs an overall withdrawal summary with one page of per-merchant rows. Every amount is a string
 * and every count an int, so totals need parsing before any arithmetic.
 */
package com.taldalix.taldalix_agent.modelv2;

import java.io.Serializable;
import java.util.List;

/**
 * 提现收益：withdrawTotal 为汇总，pageData 为分页明细
 */
public class WithdrawIncomeEntity implements Serializable {
    private WithdrawTotalBean withdrawTotal;
    private PageDataBean pageData;

    public WithdrawTotalBean getWithdrawTotal() {
        return withdrawTotal;
    }

    public PageDataBean getPageData() {
        return pageData;
    }

    public static class WithdrawTotalBean implements Serializable {
        private String totalAmt;
        private int totalCount;

        public String getTotalAmt() {
            return totalAmt;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }

    /**
     * Unlike the page in MerInvokeEntity, rows starts with no list and is null until it is filled.
     */
    public static class PageDataBean implements Serializable {
        private List<RowsBean> rows;
        private int total;

        public List<RowsBean> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        /**
         * One row: a merchant name and that merchant's total amount as text.
         */
        public static class RowsBean implements Serializable {
            private String merchantName;
            private String totalAmt;

            public String getMerchantName() {
                return merchantName;
            }

            public String getTotalAmt() {
                return totalAmt;
            }
        }
    }
}
