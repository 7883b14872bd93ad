/*
 * Shows settlement-exception merchants with number, licence name, settlement date, abnormal amount
 * and cause. Each row lets the user copy the merchant number or the licence name to the clipboard,
 * confirmed by a short toast.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.MerSettleBugEntity;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.ViewUtils;

import java.util.Date;

public class SettleBugMerAdapter extends BaseQuickAdapter<MerSettleBugEntity, BaseViewHolder> {


    public SettleBugMerAdapter() {
        super(R.layout.layout_settle_bug_mer_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerSettleBugEntity item) {
        helper.setText(R.id.tv_merchant_name, item.getMerchantName());
        helper.setText(R.id.tv_merchant_no, "商户编号："+item.getYinlianMerchantNo());
        helper.setText(R.id.tv_licences, "营业执照名称："+item.getBusinName());
        // settleDate is a string of epoch milliseconds; Long.parseLong throws
        // NumberFormatException for null or non-numeric text such as "abc", and the label then
        // keeps only its prefix.
        try {
            helper.setText(R.id.tv_settle_date, "结算日期："+ DateUtils.format2(new Date(Long.parseLong(item.getSettleDate())), "yyyy-MM-dd"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            helper.setText(R.id.tv_settle_date, "结算日期：");
        }
        helper.setText(R.id.tv_bug_amt, "结算异常金额："+item.getSettleAbnormalAmt()+"元");
        helper.setText(R.id.tv_bug_msg,"结算异常原因："+item.getSettleAbnormalCause());
        // Listeners are replaced on every bind and each captures the item bound at that time, so a
        // recycled row copies its current merchant's values.
        helper.getView(R.id.tv_merchant_no_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtils.copyToClipboard(mContext, item.getYinlianMerchantNo());
                ToastUtils.showShort("复制成功");
            }
        });
        helper.getView(R.id.tv_licences_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtils.copyToClipboard(mContext, item.getBusinName());
                ToastUtils.showShort("复制成功");
            }
        });
    }
}
