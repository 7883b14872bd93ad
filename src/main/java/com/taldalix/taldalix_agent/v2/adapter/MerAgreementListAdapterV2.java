/*
 * Binds one merchant agreement record per list row: merchant name and type, licence name, merchant
 * number, legal phone, report date, agent name, and a badge for the signing state. The adapter
 * framework calls convert for each bound row, and the copy buttons go through copyText, which
 * takes the text after a label's full-width colon. Unlike the maintenance list, the agent name is
 * always shown and the phone comes from the legal phone field.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.MerAgreementEntity;
import com.taldalix.taldalix_agent.utils.ClipboardUtils;
import com.taldalix.taldalix_agent.utils.DateUtils;

import java.util.Date;

public class MerAgreementListAdapterV2 extends BaseQuickAdapter<MerAgreementEntity, BaseViewHolder> {
    public MerAgreementListAdapterV2() {
        super(R.layout.layout_agreement_mer_item);
    }

    /**
     * A label such as 商户编号：A1 copies A1 and shows a toast. A label with an empty value splits into
     * one element and copies nothing.
     */
    private void copyText(TextView view) {
        String licensesStr = view.getText().toString();
        if (!TextUtils.isEmpty(licensesStr)) {
            String[] strings = licensesStr.split("：");
            if (strings.length > 1) {
                ClipboardUtils.copy(mContext, strings[1]);
                ToastUtils.showShort("复制成功");
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MerAgreementEntity item) {
        holder.setText(R.id.tv_merchant_name, item.getMerchantName());
        // 商户类型 1:个体工商户 2: 企业 3: 小微商户
        switch (item.getMerchantType()) {
            // Codes outside 1 to 3 leave the type text as it was last bound on this recycled row.
            case 1:
                holder.setText(R.id.tv_merchant_type, "商户类型：个体工商户");
                break;
            case 2:
                holder.setText(R.id.tv_merchant_type, "商户类型：企业");
                break;
            case 3:
                holder.setText(R.id.tv_merchant_type, "商户类型：小微商户");
                break;
            default:
                break;
        }

        // A null or empty licence name leaves only the prefix, so its copy button copies nothing.
        holder.setText(R.id.tv_licences, "营业执照名称：" + (TextUtils.isEmpty(item.getEnterPriseName()) ? "" : item.getEnterPriseName()));
        holder.setText(R.id.tv_merchant_no, "商户编号：" + item.getYinlianMerchantNo());
        holder.setText(R.id.tv_merchant_phone, "手机号：" + item.getLegalPhone());

        // Each listener reads the row's TextView when clicked, so it copies the text currently
        // shown.
        holder.getView(R.id.tv_licences_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView licensesView = holder.getView(R.id.tv_licences);
                copyText(licensesView);
            }
        });

        holder.getView(R.id.tv_merchant_no_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView merNoView = holder.getView(R.id.tv_merchant_no);
                copyText(merNoView);
            }
        });

        holder.getView(R.id.tv_merchant_phone_copy).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                TextView merPhoneView = holder.getView(R.id.tv_merchant_phone);
                copyText(merPhoneView);
            }
        });

        // Only report time is used here, with no create-time fallback; 0 leaves the label without
        // a date.
        if (item.getReportTime() != 0) {
            holder.setText(R.id.tv_merchant_date, "入网日期：" + DateUtils.format2(new Date(item.getReportTime()), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.setText(R.id.tv_merchant_date, "入网日期：");
        }

        // Shown for every row regardless of user role.
        holder.setVisible(R.id.tv_direct_name_hint, true);
        holder.setVisible(R.id.tv_direct_name, true);
        holder.setText(R.id.tv_direct_name, item.getAgentName());

        Resources resources = mContext.getResources();

        SuperTextView tvBusinessStatus = holder.getView(R.id.tv_business_status);

        // Stays empty for codes outside 0 to 3, so the badge is still made visible below, but with
        // no text and the turn colour.
        String tvSignStatus = "";

        // The codes map to 0 pending, 1 signing, 2 signed and 3 failed. The colour pairs are the
        // same as the store list's agreement badge.
        switch (item.getSignStatus()) {
            case 0:
                tvSignStatus = "待签约";
                tvBusinessStatus.setTextColor(resources.getColor(R.color.not_issued_color));
                tvBusinessStatus.setStrokeColor(resources.getColor(R.color.not_issued_color));
                break;
            case 1:
                tvSignStatus = "签约中";
                tvBusinessStatus.setTextColor(resources.getColor(R.color.business_status_wait));
                tvBusinessStatus.setStrokeColor(resources.getColor(R.color.business_status_wait));
                break;
            case 2:
                tvSignStatus = "已签约";
                tvBusinessStatus.setTextColor(resources.getColor(R.color.business_status_accept));
                tvBusinessStatus.setStrokeColor(resources.getColor(R.color.business_status_accept));
                break;
            case 3:
                tvSignStatus = "签约失败";
                tvBusinessStatus.setTextColor(resources.getColor(R.color.business_status_turn));
                tvBusinessStatus.setStrokeColor(resources.getColor(R.color.business_status_turn));
                break;
            default:
                tvBusinessStatus.setTextColor(resources.getColor(R.color.business_status_turn));
                tvBusinessStatus.setStrokeColor(resources.getColor(R.color.business_status_turn));
                break;
        }

        // The text is set after the switch, so each case only picks the label and colours.
        // Visibility is forced on for every code.
        tvBusinessStatus.setText(tvSignStatus);
        tvBusinessStatus.setVisibility(View.VISIBLE);
    }
}
