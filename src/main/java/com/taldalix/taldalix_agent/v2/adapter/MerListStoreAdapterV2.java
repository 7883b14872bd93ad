/*
 * Binds one merchant store record per row of the business list: a store-type icon, merchant
 * details, device count, settle type, and two badges, one for review status and one for contract
 * signing. The adapter framework calls convert for each bound row; the copy buttons for licence
 * name and merchant number go through copyText. Both badges hide themselves for status codes they
 * do not recognise, and the agent name appears only for a direct-role user.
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
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.utils.ClipboardUtils;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.UserSession;

import java.util.Date;

public class MerListStoreAdapterV2 extends BaseQuickAdapter<MerEntity, BaseViewHolder> {
    public MerListStoreAdapterV2() {
        super(R.layout.layout_bussiness_item);
    }

    /**
     * Copies the part after the full-width colon, so 商户编号：A1 copies A1. An empty value splits into
     * one element and nothing is copied.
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
    protected void convert(BaseViewHolder holder, MerEntity item) {
        // Store types 1 and 2 get their own icons, and any other value, 0 included, gets the
        // third. This way the icon is reset on every recycled row.
        switch (item.getStoreType()) {
            case 1:
                holder.setImageResource(R.id.iv_business_icon, R.mipmap.icon_zhi);
                break;
            case 2:
                holder.setImageResource(R.id.iv_business_icon, R.mipmap.icon_meng);
                break;
            default:
                holder.setImageResource(R.id.iv_business_icon, R.mipmap.icon_zong);
                break;
        }


        holder.setText(R.id.tv_merchant_name, item.getMerchantName());
        // 商户类型 1:个体工商户 2: 企业 3: 小微商户
        switch (item.getMerchantType()) {
            // Codes outside 1 to 3 leave the merchant type text from this row's previous bind.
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

        holder.setText(R.id.tv_licences, "营业执照名称：" + item.getEnterPriseName());
        holder.setText(R.id.tv_merchant_no, "商户编号：" + item.getYinlianMerchantNo());
        holder.setText(R.id.tv_merchant_phone, "手机号：" + item.getContactsTel());

        // Listeners read the row's TextView when clicked, so they copy the currently displayed
        // value.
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

        // The date is written only when report time is non-zero; otherwise the view shows the
        // label alone.
        if (item.getReportTime() != 0) {
            holder.setText(R.id.tv_merchant_date, "入网日期：" + DateUtils.format2(new Date(item.getReportTime()), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.setText(R.id.tv_merchant_date, "入网日期：");
        }

        // 角色
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) {
            // Only a direct-role user sees the agent name. For other roles both hint and value are
            // hidden, so a recycled row does not keep them.
            holder.setVisible(R.id.tv_direct_name_hint, true);
            holder.setVisible(R.id.tv_direct_name, true);
            holder.setText(R.id.tv_direct_name, item.getAgentName());
        } else {
            holder.setVisible(R.id.tv_direct_name_hint, false);
            holder.setVisible(R.id.tv_direct_name, false);
        }

        // Appending an empty string makes this a CharSequence. A bare int would select
        // BaseViewHolder's string-resource overload and look the count up as a resource id.
        holder.setText(R.id.tv_device_count, item.getDeviceCounts() + "");
        holder.setText(R.id.tv_settle_type, item.getSettleType());

        Resources resources = mContext.getResources();

        SuperTextView tvBusinessStatus = holder.getView(R.id.tv_business_status);

        // 商户状态（1：审核中；2：已通过；3：待修改；99：待入网）
        tvBusinessStatus.setVisibility(View.VISIBLE);
        // The badge is made visible first, so only the default case needs to hide it. The status
        // arrives as a string code, and any code outside 1, 2, 3 and 99, for example 4, hides the
        // badge.
        switch (item.getMerchantStatus()) {
            case "1":
                tvBusinessStatus.setText("审核中");
                tvBusinessStatus.setTextColor(resources.getColor(R.color.business_status_wait));
                tvBusinessStatus.setStrokeColor(resources.getColor(R.color.business_status_wait));
                break;
            case "2":
                tvBusinessStatus.setText("已通过");
                tvBusinessStatus.setTextColor(resources.getColor(R.color.business_status_accept));
                tvBusinessStatus.setStrokeColor(resources.getColor(R.color.business_status_accept));
                break;
            case "3":
                tvBusinessStatus.setText("待修改");
                tvBusinessStatus.setTextColor(resources.getColor(R.color.business_status_turn));
                tvBusinessStatus.setStrokeColor(resources.getColor(R.color.business_status_turn));
                break;
            case "99":
                tvBusinessStatus.setText("待入网");
                tvBusinessStatus.setTextColor(resources.getColor(R.color.not_issued_color));
                tvBusinessStatus.setStrokeColor(resources.getColor(R.color.not_issued_color));
                break;
            default:
                tvBusinessStatus.setVisibility(View.GONE);
                break;
        }

        SuperTextView tvAgreementStatus = holder.getView(R.id.tv_agreement_status);

        String signWords = "";

        int MerchantStatus = item.getSignStatus();
        // 待签约
        if (0 == MerchantStatus) {
            // The sign codes follow the agreement list's mapping, with 合同 prefixed to each label.
            signWords = "合同待签约";
            tvAgreementStatus.setTextColor(resources.getColor(R.color.not_issued_color));
            tvAgreementStatus.setStrokeColor(resources.getColor(R.color.not_issued_color));
        // 签约中
        } else if (1 == MerchantStatus) {
            signWords = "合同签约中";
            tvAgreementStatus.setTextColor(resources.getColor(R.color.business_status_wait));
            tvAgreementStatus.setStrokeColor(resources.getColor(R.color.business_status_wait));
        // 签约成功
        } else if (2 == MerchantStatus) {
            signWords = "合同已签约";
            tvAgreementStatus.setTextColor(resources.getColor(R.color.business_status_accept));
            tvAgreementStatus.setStrokeColor(resources.getColor(R.color.business_status_accept));
        // 签约失败
        } else if (3 == MerchantStatus) {
            signWords = "合同签约失败";
            tvAgreementStatus.setTextColor(resources.getColor(R.color.business_status_turn));
            tvAgreementStatus.setStrokeColor(resources.getColor(R.color.business_status_turn));
        } else {
            // An unknown sign status still gets the turn colour but leaves signWords empty, so the
            // check below hides the badge.
            tvAgreementStatus.setTextColor(resources.getColor(R.color.business_status_turn));
            tvAgreementStatus.setStrokeColor(resources.getColor(R.color.business_status_turn));
        }

        // Visibility depends on whether a label was chosen: status 5 gives an empty label and
        // GONE, while 2 shows 合同已签约.
        if (TextUtils.isEmpty(signWords)) {
            tvAgreementStatus.setVisibility(View.GONE);
        } else {
            tvAgreementStatus.setText(signWords);
            tvAgreementStatus.setVisibility(View.VISIBLE);
        }
    }
}
