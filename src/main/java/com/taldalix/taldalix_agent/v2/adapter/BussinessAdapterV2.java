/*
 * Binds one merchant record to each list row: name, type label and icon, category, licence name,
 * merchant number, phone, onboarding date, device count, settlement type, a review-status badge
 * and a contract-signing badge. The listMode given to the constructor switches extra rows. Mode 1
 * adds the child store count. Mode 2 adds the maintenance count and time, shows the agent name and
 * reuses the right-hand column for the last maintainer. Three copy buttons share copyText, and a
 * present sign URL shows a button that opens it.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.taldalix.taldalix_agent.utils.ViewUtils;

import imageloader.ImageLoader2;
import imageloader.ImageOptions;

import java.util.Date;

public class BussinessAdapterV2 extends BaseQuickAdapter<MerEntity, BaseViewHolder> {

    /**
     * Fixed at construction; convert only reacts to 1 and 2, so any other value keeps the base
     * layout apart from the role-driven agent-name rows.
     */
    private final int listMode;

    public BussinessAdapterV2(int mode) {
        super(R.layout.layout_bussiness_item);
        listMode = mode;
    }

    /**
     * Copies the part after the full-width colon, the character each bound label uses between
     * caption and value, and toasts only when something was copied.
     */
    private void copyText(TextView textView){
        final String stContent = textView.getText().toString();
        // Only the piece at index 1 is copied, so a value holding another full-width colon is cut
        // there. For "商户编号：M001" the split gives two pieces and "M001" is copied. For a bare
        // "证件名称：" Java drops the trailing empty piece, the length is 1, and nothing is copied.
        if (!TextUtils.isEmpty(stContent) && stContent.split("：").length > 1) {
            ClipboardUtils.copy(mContext, stContent.split("：")[1]);
            ToastUtils.showShort("复制成功");
        }
    }
    @Override
    protected void convert(final BaseViewHolder holder, final MerEntity entity) {
        holder.setText(R.id.tv_merchant_name, entity.getMerchantName());
        // Only types 1, 2 and 3 are handled, and each passes the same mipmap to the loader in all
        // three slots, scaled with FIT_XY; other values set neither the label nor the icon here.
        switch (entity.getMerchantType()) {
            case 1:
                holder.setText(R.id.tv_merchant_type, "商户类型：个体工商户");
                ImageLoader2.getInstance().display(holder.getView(R.id.iv_business_icon), R.mipmap.icon_personal, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_personal, R.mipmap.icon_personal)
                        .setScaleType(ImageView.ScaleType.FIT_XY));
                break;
            case 2:
                holder.setText(R.id.tv_merchant_type, "商户类型：企业");
                ImageLoader2.getInstance().display(holder.getView(R.id.iv_business_icon), R.mipmap.icon_business, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_business, R.mipmap.icon_business)
                        .setScaleType(ImageView.ScaleType.FIT_XY));
                break;
            case 3:
                holder.setText(R.id.tv_merchant_type, "商户类型：小微商户");
                ImageLoader2.getInstance().display(holder.getView(R.id.iv_business_icon), R.mipmap.icon_xiaowei, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_xiaowei, R.mipmap.icon_xiaowei)
                        .setScaleType(ImageView.ScaleType.FIT_XY));
                break;
        }
        holder.setText(R.id.tv_merchant_cate, "商户种类：" + entity.getMerchantCategory());
        // An empty enterprise name is shown as blank, so the label ends at the colon and its copy
        // button does nothing.
        holder.setText(R.id.tv_licences, "证件名称：" + (TextUtils.isEmpty(entity.getEnterPriseName()) ? "" : entity.getEnterPriseName()));
        holder.setText(R.id.tv_merchant_no, "商户编号：" + (entity.getYinlianMerchantNo()));
        holder.setText(R.id.tv_merchant_phone, "手机号：" + (entity.getContactsTel()));
        // Each listener looks up the TextView when clicked and copies whatever it shows then; the
        // listeners are set again on every bind, so they follow the holder's current item.
        holder.getView(R.id.tv_licences_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView textView = holder.getView(R.id.tv_licences);
                copyText(textView);


            }
        });
        holder.getView(R.id.tv_merchant_no_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView textView = holder.getView(R.id.tv_merchant_no);
                copyText(textView);
            }
        });
        holder.getView(R.id.tv_phone_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView textView = holder.getView(R.id.tv_merchant_phone);
                copyText(textView);


            }
        });

        // The report time is treated as epoch milliseconds, and 0 means no date, leaving only the
        // caption.
        if (entity.getReportTime() != 0) {
            holder.setText(R.id.tv_merchant_date, "入网日期：" + DateUtils.format2(new Date(entity.getReportTime()), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.setText(R.id.tv_merchant_date, "入网日期：");
        }
        // The agent name rows appear for users with the direct role, or in mode 2 for every role.
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT || listMode == 2) {
            holder.setVisible(R.id.tv_direct_name_hint, true);
            holder.setVisible(R.id.tv_direct_name, true);
            holder.setText(R.id.tv_direct_name, entity.getAgentName());
        } else {
            holder.setVisible(R.id.tv_direct_name_hint, false);
            holder.setVisible(R.id.tv_direct_name, false);
        }

        // The empty-string prefix turns the count into text before it is passed to setText.
        holder.setText(R.id.tv_device_count, "" + entity.getDeviceCounts());
        holder.setText(R.id.tv_settle_type, entity.getSettleType());
        // BaseViewHolder.setGone(id, true) makes the view visible and false removes it from
        // layout, so these calls reveal the mode-specific rows.
        if (listMode == 1) {
            holder.setText(R.id.tv_store_num, "下级门店数：" + entity.getChildStoreCount());
            holder.setGone(R.id.ll_store_num, true);
        } else if (listMode == 2) {
            holder.setText(R.id.tv_maintain_num, "维护次数：" + entity.getMerchantMaintainCount());
            holder.setGone(R.id.ll_maintain_num, true);
            holder.setText(R.id.tv_maintain_time, "最新维护时间：" + entity.getMaintainTime());
            holder.setGone(R.id.ll_maintain_time, true);
            holder.setText(R.id.tv_right, "最后维护人：");
            // This overwrites the settlement type set a few lines above, so in mode 2 that column
            // shows the last maintainer; the order of the two calls matters.
            holder.setText(R.id.tv_settle_type, entity.getMaintainUser());
            holder.setGone(R.id.ll_phone, false);
            holder.setGone(R.id.ll_create_time, false);
            holder.setGone(R.id.ll_device_num, false);
        }
        Resources resources = mContext.getResources();
        SuperTextView business_status = holder.getView(R.id.tv_business_status);
        // The badge is made visible first because the final else is the only branch that hides it.
        business_status.setVisibility(View.VISIBLE);
        String stBusinessStatus = entity.getMerchantStatus();
        // Status codes are strings. Only "1", "2", "3", "5" and "99" get a label, with text and
        // stroke in the same colour, and "3" and "5" share one colour. Any other value, including
        // null, hides the badge.
        if ("1".equals(stBusinessStatus)) {//已上传审核
            business_status.setText("审核中");
            business_status.setTextColor(resources.getColor(R.color.business_status_wait));
            business_status.setStrokeColor(resources.getColor(R.color.business_status_wait));
        } else if ("2".equals(stBusinessStatus)) {//审核通过
            business_status.setText("已通过");
            business_status.setTextColor(resources.getColor(R.color.business_status_accept));
            business_status.setStrokeColor(resources.getColor(R.color.business_status_accept));
        } else if ("3".equals(stBusinessStatus)) {//退回待修改
            business_status.setText("待修改");
            business_status.setTextColor(resources.getColor(R.color.business_status_turn));
            business_status.setStrokeColor(resources.getColor(R.color.business_status_turn));
        } else if ("5".equals(stBusinessStatus)) {//已注销
            business_status.setText("已注销");
            business_status.setTextColor(resources.getColor(R.color.business_status_turn));
            business_status.setStrokeColor(resources.getColor(R.color.business_status_turn));
        } else if ("99".equals(stBusinessStatus)) {//待提交
            business_status.setText("待入网");
            business_status.setTextColor(resources.getColor(R.color.not_issued_color));
            business_status.setStrokeColor(resources.getColor(R.color.not_issued_color));
        } else {
            business_status.setVisibility(View.GONE);
        }

        SuperTextView agreementStatusStv = holder.getView(R.id.tv_agreement_status);
        String agreementStatusStr = "";
        // Sign status 0 to 3 each map to a label and a colour. Any other value gets the turn
        // colour but an empty label, which the check below uses to hide the badge.
        int signStatus = entity.getSignStatus();
        if (2 == signStatus) { //已签约
            agreementStatusStv.setTextColor(resources.getColor(R.color.business_status_accept));
            agreementStatusStv.setStrokeColor(resources.getColor(R.color.business_status_accept));
            agreementStatusStr = "合同已签约";
        } else if (1 == signStatus) { //待签约
            agreementStatusStv.setTextColor(resources.getColor(R.color.business_status_wait));
            agreementStatusStv.setStrokeColor(resources.getColor(R.color.business_status_wait));
            agreementStatusStr = "合同签约中";
        } else if (0 == signStatus) {  //未创建
            agreementStatusStv.setTextColor(resources.getColor(R.color.not_issued_color));
            agreementStatusStv.setStrokeColor(resources.getColor(R.color.not_issued_color));
            agreementStatusStr = "合同待签约";
        } else if (3 == signStatus) {  //签约失败
            agreementStatusStv.setTextColor(resources.getColor(R.color.business_status_turn));
            agreementStatusStv.setStrokeColor(resources.getColor(R.color.business_status_turn));
            agreementStatusStr = "合同签约失败";
        } else {
            agreementStatusStv.setTextColor(resources.getColor(R.color.business_status_turn));
            agreementStatusStv.setStrokeColor(resources.getColor(R.color.business_status_turn));
            agreementStatusStr = "";
        }
        // An empty label stands for an unrecognised sign status and removes the badge from layout.
        if (TextUtils.isEmpty(agreementStatusStr)){
            agreementStatusStv.setVisibility(View.GONE);
        }else{
            agreementStatusStv.setText(agreementStatusStr);
            agreementStatusStv.setVisibility(View.VISIBLE);
        }

        // The agreement button shows only with a non-empty sign URL, and its click hands that URL
        // to ViewUtils.openUrl.
        if (!TextUtils.isEmpty(entity.getSignUrl())) {
            holder.setGone(R.id.tv_agreement_copy, true);
            holder.getView(R.id.tv_agreement_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.openUrl(mContext,entity.getSignUrl());
                }
            });
        } else {
            holder.setGone(R.id.tv_agreement_copy, false);
        }
    }


}
