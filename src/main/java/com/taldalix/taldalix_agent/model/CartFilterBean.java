/*
 * Carries an optional bank filter and an optional OCR bank filter. Each is either null or a list
 * supplied by the caller. One constructor builds single-entry lists from raw strings; the other
 * stores lists as given.
 */
package com.taldalix.taldalix_agent.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class CartFilterBean {

     private List<BankInfoBean.DataBean> bankFilter;

     private List<AllowdBean.AllowOcrBankBean> ocrBankFilter;

     /**
      * Builds the bank filter only when both code and name are non-empty, and the OCR filter only
      * when the OCR name is non-empty; otherwise that filter stays null. For example, ("", "A",
      * "B") leaves the bank filter null and gives an OCR filter with one entry named "B", whose
      * codes stay null.
      */
     public CartFilterBean(String bankCode,String bankName,String ocrBankName){
         if (!TextUtils.isEmpty(bankCode) && !TextUtils.isEmpty(bankName)){
             BankInfoBean.DataBean bean = new BankInfoBean.DataBean();
             bean.setBankCode(bankCode);
             bean.setBankName(bankName);
             bankFilter = new ArrayList<>();
             bankFilter.add(bean);
         }

         if (!TextUtils.isEmpty(ocrBankName)){
             AllowdBean.AllowOcrBankBean allowOcrBankBean = new AllowdBean.AllowOcrBankBean();
             allowOcrBankBean.setBankName(ocrBankName);
             ocrBankFilter = new ArrayList<>();
             ocrBankFilter.add(allowOcrBankBean);
         }

     }

    public List<BankInfoBean.DataBean> getBankFilter() {
        return bankFilter;
    }

    public List<AllowdBean.AllowOcrBankBean> getOcrBankFilter() {
        return ocrBankFilter;
    }

    public void setBankFilter(List<BankInfoBean.DataBean> bankFilter) {
        this.bankFilter = bankFilter;
    }

    public void setOcrBankFilter(List<AllowdBean.AllowOcrBankBean> ocrBankFilter) {
        this.ocrBankFilter = ocrBankFilter;
    }

    /**
     * Stores both lists by reference as given; either may be null.
     */
    public CartFilterBean(@Nullable List<BankInfoBean.DataBean> bankFilter, @Nullable List<AllowdBean.AllowOcrBankBean> ocrBankFilter) {
        this.bankFilter = bankFilter;
        this.ocrBankFilter = ocrBankFilter;
    }
}
