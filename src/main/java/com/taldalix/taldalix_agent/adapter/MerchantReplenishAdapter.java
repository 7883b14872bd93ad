/*
 * Binds one merchant row in a list of merchants whose details need attention. The row shows the
 * merchant name, the contact, and the entry and audit times formatted from epoch timestamps. The
 * status label and reason depend on whether the merchant already has a Yinlian merchant number.
 * Without one, the row shows the report description. With one, it joins every audit-failure
 * description.
 */
package com.taldalix.taldalix_agent.adapter;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.MerchantBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MerchantReplenishAdapter extends BaseQuickAdapter<MerchantBean, BaseViewHolder> {

    public MerchantReplenishAdapter() {
        super(R.layout.layout_merchant_replenish_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantBean item) {
        // A timestamp of 0 is treated as absent and leaves its text blank. Because any exception
        // is caught, a failed conversion still binds the row, with that time blank. Date takes
        // milliseconds since the epoch.
        String reportTime = "";
        String auditTime = "";
        try {
            if (item.getReportTime() != 0) {
                reportTime = TimeUtils.date2String(new Date(item.getReportTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            }
            if (item.getAuditTime() != 0) {
                auditTime = TimeUtils.date2String(new Date(item.getAuditTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        helper.setText(R.id.tv_merchant_name, item.getMerchantName());
        helper.setText(R.id.tv_contact_name, String.format("联系人：%s", item.getContacts()));
        helper.setText(R.id.tv_apply_time, String.format("入网时间：%s", reportTime));
        helper.setText(R.id.tv_audit_time, String.format("审核时间：%s", auditTime));
        // An empty or null Yinlian merchant number chooses the "修改" branch. The reason line is
        // always written in both branches, so a recycled row never keeps an old reason.
        if (TextUtils.isEmpty(item.getYinlianMerchantNo())) {
            helper.setText(R.id.tv_status, "修改");
            if (!TextUtils.isEmpty(item.getReportDesc())) {
                helper.setText(R.id.tv_reason, item.getReportDesc());
            } else {
                helper.setText(R.id.tv_reason, "");
            }
        } else {
            helper.setText(R.id.tv_status, "补充");
            // Non-empty failure descriptions are joined with "、", and the trailing separator is
            // then removed. Descriptions "A", "", "B" give "A、B". If no description is non-empty,
            // the reason is blank.
            StringBuilder stringBuilder = new StringBuilder();
            for (MerchantBean.AuditDescBean auditDescBean:item.getAuditDescList()) {
                if (!TextUtils.isEmpty(auditDescBean.getAudit_fail_desc())) {
                    stringBuilder.append(auditDescBean.getAudit_fail_desc());
                    stringBuilder.append("、");
                }
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            }
            helper.setText(R.id.tv_reason, stringBuilder.toString());
        }
    }
}
