/*
 * Binds a detailed merchant card for one channel: type, terminal count, licence, number, phone,
 * join date, settle type, an optional agent name and two status badges. The business badge reads
 * the WeChat or Alipay state string according to channelType and maps a fixed set of codes to a
 * label and color; for any other code it hides itself. The agreement badge does the same for the
 * integer sign status. Three copy buttons read the text already shown in their rows and pass it
 * through copyValue.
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
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerListWx;

import java.util.Date;

public class MerWxAdapterV2Old extends BaseQuickAdapter<MerEntity, BaseViewHolder> {

    /**
     * Compared only with ActMerListWx.TYPE_WX; any other value selects the Alipay state.
     */
    int channelType;

    public MerWxAdapterV2Old(int channelType) {
        super(R.layout.layout_bussiness_item);
        this.channelType = channelType;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MerEntity entity) {
        helper.setText(R.id.tv_merchant_name, entity.getMerchantName());
        int terminalCount = entity.getDeviceCounts();
        helper.setText(R.id.tv_device_count, terminalCount + "");

        int merType = entity.getMerchantType();
        // Only merchant types 1, 2 and 3 write a type label; other values leave tv_merchant_type
        // untouched on this bind.
        switch (merType) {
            case 1:
                helper.setText(R.id.tv_merchant_type, "商户类型：个体工商户");
                break;
            case 2:
                helper.setText(R.id.tv_merchant_type, "商户类型：企业商户");
                break;
            case 3:
                helper.setText(R.id.tv_merchant_type, "商户类型：小微商户");
                break;
        }
        helper.setText(R.id.tv_licences, "营业执照名称：" + entity.getEnterPriseName());
        helper.setText(R.id.tv_merchant_no, "商户编号：" + entity.getYinlianMerchantNo());
        helper.setText(R.id.tv_merchant_phone, "手机号：" + entity.getContactsTel());
        // Date takes the report time as epoch milliseconds; a formatting exception skips only the
        // join-date text.
        try {
            helper.setText(R.id.tv_merchant_date, "入网日期：" + DateUtils.format2(new Date(entity.getReportTime()), "yyyy-MM-dd HH:mm:ss"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The agent name and its hint are shown only when the session user's role is
        // UserRole.TYPE_DIRECT. Both are hidden otherwise, so a recycled row does not keep them.
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) {
            helper.setVisible(R.id.tv_direct_name_hint, true);
            helper.setVisible(R.id.tv_direct_name, true);
            helper.setText(R.id.tv_direct_name, entity.getAgentName());
        } else {
            helper.setVisible(R.id.tv_direct_name_hint, false);
            helper.setVisible(R.id.tv_direct_name, false);
        }
        helper.setText(R.id.tv_settle_type, entity.getSettleType());
        // Resources are fetched once and reused for every color lookup in both badges.
        Resources resources = mContext.getResources();

        SuperTextView tv_status = helper.getView(R.id.tv_business_status);
        String status;
        // The state is a string code; for example "1" becomes 已开通 in mainColor and "X" becomes 失败
        // in red.
        if (channelType == ActMerListWx.TYPE_WX) {
            status = entity.getWechatState();
        } else {
            status = entity.getAlipayState();
        }
        // Starts empty, so any code outside 0, X, 3, 9 and 1 leaves the badge hidden by the check
        // below.
        String statusName = "";
        switch (status) {
            case "0":
                statusName = "未开通";
                tv_status.setTextColor(resources.getColor(R.color.red));
                tv_status.setStrokeColor(resources.getColor(R.color.red));
                break;
            case "X":
                statusName = "失败";
                tv_status.setTextColor(resources.getColor(R.color.red));
                tv_status.setStrokeColor(resources.getColor(R.color.red));
                break;
            case "3":
                statusName = "处理中";
                tv_status.setTextColor(resources.getColor(R.color.business_status_wait));
                tv_status.setStrokeColor(resources.getColor(R.color.business_status_wait));
                break;
            case "9":
                statusName = "商户已注销";
                tv_status.setTextColor(resources.getColor(R.color.red));
                tv_status.setStrokeColor(resources.getColor(R.color.red));
                break;
            case "1":
                statusName = "已开通";
                tv_status.setTextColor(resources.getColor(R.color.mainColor));
                tv_status.setStrokeColor(resources.getColor(R.color.mainColor));
                break;
        }

        if (TextUtils.isEmpty(statusName)) {
            tv_status.setVisibility(View.GONE);
        } else {
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText(statusName);
        }

        // Copy buttons read the displayed text rather than the entity, so the value copied is
        // whatever label line was bound, minus its label.
        helper.getView(R.id.tv_licences_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = helper.getView(R.id.tv_licences);
                copyValue(tv);
            }
        });
        helper.getView(R.id.tv_merchant_no_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = helper.getView(R.id.tv_merchant_no);
                copyValue(tv);
            }
        });
        helper.getView(R.id.tv_phone_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = helper.getView(R.id.tv_merchant_phone);
                copyValue(tv);
            }
        });
        SuperTextView tv_agreement_status = helper.getView(R.id.tv_agreement_status);
        //0合同待签约  1合同签约中  2合同已签约 3合同签约失败
        String agreementStatusStr = "";
        int agreementStatus = entity.getSignStatus();
        // Codes 0 to 3 each get a label and a color. Any other value still gets the turn color but
        // no label, so the badge is hidden.
        if (2 == agreementStatus) {
            tv_agreement_status.setTextColor(resources.getColor(R.color.business_status_accept));
            tv_agreement_status.setStrokeColor(resources.getColor(R.color.business_status_accept));
            agreementStatusStr = "合同已签约";
        } else if (1 == agreementStatus) {
            tv_agreement_status.setTextColor(resources.getColor(R.color.business_status_wait));
            tv_agreement_status.setStrokeColor(resources.getColor(R.color.business_status_wait));
            agreementStatusStr = "合同签约中";
        } else if (agreementStatus == 0) {
            tv_agreement_status.setTextColor(resources.getColor(R.color.not_issued_color));
            tv_agreement_status.setStrokeColor(resources.getColor(R.color.not_issued_color));
            agreementStatusStr = "合同待签约";
        } else if (3 == agreementStatus) {
            tv_agreement_status.setTextColor(resources.getColor(R.color.business_status_turn));
            tv_agreement_status.setStrokeColor(resources.getColor(R.color.business_status_turn));
            agreementStatusStr = "合同签约失败";
        } else {
            tv_agreement_status.setTextColor(resources.getColor(R.color.business_status_turn));
            tv_agreement_status.setStrokeColor(resources.getColor(R.color.business_status_turn));
        }
        if (TextUtils.isEmpty(agreementStatusStr)) {
            tv_agreement_status.setVisibility(View.GONE);
        } else {
            tv_agreement_status.setText(agreementStatusStr);
            tv_agreement_status.setVisibility(View.VISIBLE);
        }
    }

    // Copies the part after the full-width colon of a "label：value" text
    private void copyValue(TextView tv) {
        String content = tv.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            // split drops trailing empty parts, so "商户编号：" yields one part and copies nothing. For
            // "商户编号：M001" the second part M001 is copied, and any text after a further colon is
            // dropped.
            if (content.split("：").length > 1) {
                String cmMid = content.split("：")[1];
                ClipboardUtils.copyText(mContext, cmMid);
                ToastUtils.showShort("复制成功");
            }
        }
    }
}
