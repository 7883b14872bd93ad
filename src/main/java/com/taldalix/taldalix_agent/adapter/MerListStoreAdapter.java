/*
 * Binds merchant rows for a store list: a store-type icon, merchant type, licence name, merchant
 * number, phone, network-join date, device count, settlement type and a status badge. Tap handlers
 * copy the licence name or the merchant number to the clipboard. convert runs for each bound row,
 * and copyText reads back the text convert wrote into a TextView, keeping only the part after the
 * full-width colon. The direct-name fields depend on the role returned by UserSession.getUser(),
 * which is read again on every bind.
 */
package com.taldalix.taldalix_agent.adapter;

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
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.utils.ClipboardUtils;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.UserSession;

import java.util.Date;

public class MerListStoreAdapter extends BaseQuickAdapter<MerchantBean, BaseViewHolder> {
    public MerListStoreAdapter() {
        super(R.layout.layout_bussiness_item);
    }

    /**
     * Splits on the full-width colon that convert puts after each label, copies the second piece
     * and shows a "copied" toast; for "商户编号：12345" it copies "12345". Empty text, or a bare label
     * with nothing after the colon, copies nothing, because split drops trailing empty strings and
     * leaves one piece.
     */
    private void copyText(TextView textView) {
        String text = textView.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            String[] split = text.split("：");
            if (split.length > 1) {
                ClipboardUtils.copy(mContext, split[1]);
                ToastUtils.showShort("复制成功");
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MerchantBean merchantBean) {
        int storeType = merchantBean.getStoreType();
        // Store types 1 and 2 get their own icons. Every other value, 0 included, falls back to
        // the third icon, so a reused row always gets a fresh image.
        if (storeType == 1) {
            holder.setImageResource(R.id.iv_business_icon, R.mipmap.icon_zhi);
        } else if (storeType == 2) {
            holder.setImageResource(R.id.iv_business_icon, R.mipmap.icon_meng);
        } else {
            holder.setImageResource(R.id.iv_business_icon, R.mipmap.icon_zong);
        }
        // 商户名称：
        holder.setText(R.id.tv_merchant_name, merchantBean.getMerchantName());
        // 商户类型：
        int merchantType = merchantBean.getMerchantType();
        // Types 1, 2 and 3 read sole proprietor, enterprise and small-micro merchant. Other values
        // leave the previous row's type text in place.
        if (merchantType == 1) {
            holder.setText(R.id.tv_merchant_type, "商户类型：个体工商户");
        } else if (merchantType == 2) {
            holder.setText(R.id.tv_merchant_type, "商户类型：企业");
        } else if (merchantType == 3) {
            holder.setText(R.id.tv_merchant_type, "商户类型：小微商户");
        }

        holder.setText(R.id.tv_licences, "营业执照名称：" + merchantBean.getEnterpriseName());

        holder.setText(R.id.tv_merchant_no, "商户编号：" + merchantBean.getYinlianMerchantNo());
        holder.setText(R.id.tv_merchant_phone, "手机号：" + merchantBean.getContactsTel());

        // A new listener is attached on each bind and looks up the label through the holder when
        // clicked. It therefore copies whatever the row shows at tap time.
        holder.getView(R.id.tv_licences_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = holder.getView(R.id.tv_licences);
                copyText(textView);
            }
        });
        holder.getView(R.id.tv_merchant_no_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = holder.getView(R.id.tv_merchant_no);
                copyText(textView);
            }
        });

        // A report time of 0 counts as unset, and the date text shows no date.
        if (merchantBean.getReportTime() != 0) {
            holder.setText(R.id.tv_merchant_date, "入网日期：" + DateUtils.format2(new Date(merchantBean.getReportTime()),
                    "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.setText(R.id.tv_merchant_date, "入网日期：");
        }

        // Only users with the direct role see the name hint and the direct name, which is filled
        // from getName.
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) {
            holder.setVisible(R.id.tv_direct_name_hint, true);
            holder.setVisible(R.id.tv_direct_name, true);
            holder.setText(R.id.tv_direct_name, merchantBean.getName());
        } else {
            holder.setVisible(R.id.tv_direct_name_hint, false);
            holder.setVisible(R.id.tv_direct_name, false);
        }

        // Appending an empty string turns the device count into text. An int passed straight to
        // setText would be taken as a string resource id.
        holder.setText(R.id.tv_device_count, merchantBean.getDeviceCounts() + "");
        holder.setText(R.id.tv_settle_type, merchantBean.getSettleType());

        Resources resources = mContext.getResources();
        SuperTextView superTextView = holder.getView(R.id.tv_business_status);
        // The badge is made visible before the switch because the default branch hides it, and a
        // recycled row could otherwise stay hidden.
        superTextView.setVisibility(View.VISIBLE);

        // Status strings "1", "2", "3" and "99" show under review, approved, to be revised and
        // awaiting network join. Each uses the same colour for text and border, and any other
        // value hides the badge.
        switch (merchantBean.getMerchantStatus()) {
            case "1":
                superTextView.setText("审核中");
                superTextView.setTextColor(resources.getColor(R.color.business_status_wait));
                superTextView.setStrokeColor(resources.getColor(R.color.business_status_wait));
                break;
            case "2":
                superTextView.setText("已通过");
                superTextView.setTextColor(resources.getColor(R.color.business_status_accept));
                superTextView.setStrokeColor(resources.getColor(R.color.business_status_accept));
                break;
            case "3":
                superTextView.setText("待修改");
                superTextView.setTextColor(resources.getColor(R.color.business_status_turn));
                superTextView.setStrokeColor(resources.getColor(R.color.business_status_turn));
                break;
            case "99":
                superTextView.setText("待入网");
                superTextView.setTextColor(resources.getColor(R.color.not_issued_color));
                superTextView.setStrokeColor(resources.getColor(R.color.not_issued_color));
                break;
            default:
                superTextView.setVisibility(View.GONE);
                break;
        }
    }
}
