/*
 * Binds merchants whose onboarding needs follow-up, showing the contact, the join and audit times,
 * and a status word with a reason. Rows without a merchant number are labelled 修改 and use the
 * report description. Rows with a merchant number are labelled 补充 and join every non-empty audit
 * failure description with 、.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.modelv2.MerEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MerchantReplenishAdapterV2 extends BaseQuickAdapter<MerEntity, BaseViewHolder> {

    public MerchantReplenishAdapterV2() {
        super(R.layout.layout_merchant_replenish_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerEntity item) {
        String applyTime = "";
        String auditTime = "";
        try {
            // A zero time is treated as absent and leaves the string empty, so the row shows only
            // the label, such as 入网时间：.
            if (item.getReportTime() != 0) {
                applyTime = TimeUtils.date2String(new Date(item.getReportTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            }
            if (item.getAuditTime() != 0) {
                auditTime = TimeUtils.date2String(new Date(item.getAuditTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_merchant_name, item.getMerchantName());
        helper.setText(R.id.tv_contact_name, String.format("联系人：%s", item.getContacts()));
        helper.setText(R.id.tv_apply_time, String.format("入网时间：%s", applyTime));
        helper.setText(R.id.tv_audit_time, String.format("审核时间：%s", auditTime));

        // With no merchant number, reportDesc is the reason. An empty reportDesc clears tv_reason.
        if (TextUtils.isEmpty(item.getYinlianMerchantNo())) {
            helper.setText(R.id.tv_status, "修改");
            if (!TextUtils.isEmpty(item.getReportDesc())) {
                helper.setText(R.id.tv_reason, item.getReportDesc());
            } else {
                helper.setText(R.id.tv_reason, "");
            }
        } else {
            helper.setText(R.id.tv_status, "补充");
            StringBuilder reason = new StringBuilder();
            // The list is iterated without a check, so getAuditDescList must not return null for
            // rows that have a merchant number.
            for (MerchantBean.AuditDescBean auditDescBean : item.getAuditDescList()) {
                if (!TextUtils.isEmpty(auditDescBean.getAudit_fail_desc())) {
                    reason.append(auditDescBean.getAudit_fail_desc()).append("、");
                }
            }
            // Removes the trailing 、 left by the loop: descriptions A and B give "A、B、" and then
            // "A、B".
            if (reason.length() > 0) {
                reason.delete(reason.length() - 1, reason.length());
            }
            helper.setText(R.id.tv_reason, reason.toString());
        }
    }
}
