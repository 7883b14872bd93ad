/*
 * Binds each MerchantBean into a merchant card row: name, type label and icon, licence name,
 * merchant number, phone, join date, direct-sales owner, device count, settlement type, and two
 * coloured status badges. The displayMode fixed at construction picks the variant. Mode 1 adds a
 * store-count row. Mode 2 shows maintenance rows, reuses the settlement row for the last
 * maintainer, and hides the phone, create-time and device rows. The copy buttons read back the
 * text the row shows and copy the part after the full-width colon, so the label prefixes set in
 * convert and the split in copyValue must stay in step.
 */
package com.taldalix.taldalix_agent.adapter;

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
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.utils.ClipboardUtils;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.UserSession;

import imageloader.ImageLoader2;
import imageloader.ImageOptions;

import java.util.Date;

public class BussinessAdapter extends BaseQuickAdapter<MerchantBean, BaseViewHolder> {

    /**
     * Read on every bind: 1 reveals the store-count row, 2 reveals the maintenance rows and the
     * direct-sales owner, and any other value takes neither branch.
     */
    private final int displayMode;

    public BussinessAdapter() {
        // Uses mode 0, which neither displayMode branch in convert matches.
        this(0);
    }

    public BussinessAdapter(int displayMode) {
        super(R.layout.layout_bussiness_item);
        this.displayMode = displayMode;
    }

    /**
     * 商户信息复制操作
     */
    private void copyValue(TextView view) {
        // The shown text is split on the full-width colon "：" and only the second piece is copied,
        // so "商户编号：12345" copies "12345". "商户编号：" splits to a single piece because Java drops
        // trailing empty strings, so nothing is copied and no toast appears.
        String value = view.getText().toString();
        if (!TextUtils.isEmpty(value)) {
            String[] values = value.split("：");
            if (values.length > 1) {
                ClipboardUtils.copy(mContext, values[1]);
                ToastUtils.showShort("复制成功");
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, MerchantBean item) {

        holder.setText(R.id.tv_merchant_name, item.getMerchantName());
        // Types 1, 2 and 3 each set a label and an icon; any other type sets neither, so the views
        // keep what they already show.
        switch (item.getMerchantType()) {
            case 1:
                //个人工商户
                holder.setText(R.id.tv_merchant_type, "商户类型：个体工商户");
                // The same mipmap is passed as the image and as both builder arguments, with
                // FIT_XY stretching it to the view bounds.
                ImageLoader2.getInstance().display((ImageView) holder.getView(R.id.iv_business_icon),
                        R.mipmap.icon_personal, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_personal, R.mipmap.icon_personal).
                                setScaleType(ImageView.ScaleType.FIT_XY));
                break;
            case 2:
                //企业
                holder.setText(R.id.tv_merchant_type, "商户类型：企业");
                ImageLoader2.getInstance().display((ImageView) holder.getView(R.id.iv_business_icon),
                        R.mipmap.icon_business, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_business, R.mipmap.icon_business).
                                setScaleType(ImageView.ScaleType.FIT_XY));
                break;
            case 3:
                //小微
                holder.setText(R.id.tv_merchant_type, "商户类型：小微商户");
                ImageLoader2.getInstance().display((ImageView) holder.getView(R.id.iv_business_icon),
                        R.mipmap.icon_xiaowei, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_xiaowei, R.mipmap.icon_xiaowei).
                                setScaleType(ImageView.ScaleType.FIT_XY));
                break;
        }

        // A null or empty licence name leaves only the label, and copying that row then does
        // nothing.
        holder.setText(R.id.tv_licences, "营业执照名称：" + (TextUtils.isEmpty(item.getEnterpriseName()) ? "" : item.getEnterpriseName()));
        holder.setText(R.id.tv_merchant_no, "商户编号：" + item.getYinlianMerchantNo());
        holder.setText(R.id.tv_merchant_phone, "手机号：" + item.getContactsTel());
        // The listeners are set again on every bind, so a recycled holder copies from the text of
        // the item it now shows rather than an earlier one.
        holder.getView(R.id.tv_licences_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = holder.getView(R.id.tv_licences);
                copyValue(textView);
            }
        });
        holder.getView(R.id.tv_merchant_no_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = holder.getView(R.id.tv_merchant_no);
                copyValue(textView);
            }
        });
        holder.getView(R.id.tv_phone_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = holder.getView(R.id.tv_merchant_phone);
                copyValue(textView);
            }
        });

        // A report time of 0 counts as unset; any other value is taken as epoch milliseconds.
        if (item.getReportTime() != 0) {
            holder.setText(R.id.tv_merchant_date, "入网日期：" + DateUtils.format2(new Date(item.getReportTime()), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.setText(R.id.tv_merchant_date, "入网日期：");
        }
        //当前登录人是直营，或者显示模式为2时，显示所属直营信息，否则隐藏
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT || displayMode == 2) {
            holder.setVisible(R.id.tv_direct_name_hint, true);
            holder.setVisible(R.id.tv_direct_name, true);
            holder.setText(R.id.tv_direct_name, item.getName());
        } else {
            holder.setVisible(R.id.tv_direct_name_hint, false);
            holder.setVisible(R.id.tv_direct_name, false);
        }
        // Concatenating with "" passes the count as text; an int argument would instead be looked
        // up as a string resource id.
        holder.setText(R.id.tv_device_count, item.getDeviceCounts() + "");
        holder.setText(R.id.tv_settle_type, item.getSettleType());
        // Mode 1 only makes the store-count row visible, via setGone with true.
        if (displayMode == 1) {
            holder.setText(R.id.tv_store_num, "下级门店数：" + item.getChildStoreCount());
            holder.setGone(R.id.ll_store_num, true);
        } else if (displayMode == 2) {
            // Mode 2 turns the settlement row into a "last maintainer" row by relabelling tv_right
            // and overwriting the settlement type set just above.
            holder.setText(R.id.tv_maintain_num, "维护次数：" + item.getMerchantMaintainCount());
            holder.setGone(R.id.ll_maintain_num, true);
            // A create time of 0 leaves tv_maintain_time as it was, while its row is still shown.
            if (item.getCreateTime() != 0) {
                holder.setText(R.id.tv_maintain_time, "最新维护时间：" + DateUtils.format2(new Date(item.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
            }
            holder.setGone(R.id.ll_maintain_time, true);
            holder.setText(R.id.tv_right, "最后维护人：");
            holder.setText(R.id.tv_settle_type, item.getMaintainUser());
            holder.setGone(R.id.ll_phone, false);
            holder.setGone(R.id.ll_create_time, false);
            holder.setGone(R.id.ll_device_num, false);
        }
        //商户状态：1审核中 2已通过 3待修改 99待入网，其他隐藏
        Resources resources = mContext.getResources();
        SuperTextView tvBusinessStatus = holder.getView(R.id.tv_business_status);
        // Visibility is reset before the checks because the final else hides the badge, and a
        // recycled row would otherwise stay hidden.
        tvBusinessStatus.setVisibility(View.VISIBLE);
        String merchantStatus = item.getMerchantStatus();
        // Status is compared as a string with the literal first, so a null status reaches the
        // final else and hides the badge.
        if ("1".equals(merchantStatus)) {
            tvBusinessStatus.setText("审核中");
            tvBusinessStatus.setTextColor(resources.getColor(R.color.business_status_wait));
            tvBusinessStatus.setStrokeColor(resources.getColor(R.color.business_status_wait));
        } else if ("2".equals(merchantStatus)) {
            tvBusinessStatus.setText("已通过");
            tvBusinessStatus.setTextColor(resources.getColor(R.color.business_status_accept));
            tvBusinessStatus.setStrokeColor(resources.getColor(R.color.business_status_accept));
        } else if ("3".equals(merchantStatus)) {
            tvBusinessStatus.setText("待修改");
            tvBusinessStatus.setTextColor(resources.getColor(R.color.business_status_turn));
            tvBusinessStatus.setStrokeColor(resources.getColor(R.color.business_status_turn));
        } else if ("99".equals(merchantStatus)) {
            tvBusinessStatus.setText("待入网");
            tvBusinessStatus.setTextColor(resources.getColor(R.color.not_issued_color));
            tvBusinessStatus.setStrokeColor(resources.getColor(R.color.not_issued_color));
        } else {
            tvBusinessStatus.setVisibility(View.GONE);
        }
        //商户合同状态  1：签约中 2：已签约 0：待签约,3失败
        SuperTextView tvAgreementStatus = holder.getView(R.id.tv_agreement_status);
        // str stays empty for any sign status other than 0 to 3; for example, 5 sets the failure
        // colours, but the empty-string check below then hides the badge.
        String str = "";
        int signStatus = item.getSignStatus();
        if (2 == signStatus) {
            tvAgreementStatus.setTextColor(resources.getColor(R.color.business_status_accept));
            tvAgreementStatus.setStrokeColor(resources.getColor(R.color.business_status_accept));
            str = "合同已签约";
        } else if (1 == signStatus) {
            tvAgreementStatus.setTextColor(resources.getColor(R.color.business_status_wait));
            tvAgreementStatus.setStrokeColor(resources.getColor(R.color.business_status_wait));
            str = "合同签约中";
        } else if (0 == signStatus) {
            tvAgreementStatus.setTextColor(resources.getColor(R.color.not_issued_color));
            tvAgreementStatus.setStrokeColor(resources.getColor(R.color.not_issued_color));
            str = "合同待签约";
        } else if (3 == signStatus) {
            tvAgreementStatus.setTextColor(resources.getColor(R.color.business_status_turn));
            tvAgreementStatus.setStrokeColor(resources.getColor(R.color.business_status_turn));
            str = "合同签约失败";
        } else {
            tvAgreementStatus.setTextColor(resources.getColor(R.color.business_status_turn));
            tvAgreementStatus.setStrokeColor(resources.getColor(R.color.business_status_turn));
        }
        if (TextUtils.isEmpty(str)) {
            tvAgreementStatus.setVisibility(View.GONE);
        } else {
            tvAgreementStatus.setText(str);
            tvAgreementStatus.setVisibility(View.VISIBLE);
        }
    }
}
