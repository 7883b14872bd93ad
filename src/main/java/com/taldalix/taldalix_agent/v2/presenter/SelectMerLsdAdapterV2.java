/*
 * Binds MerEntity items to rows of the select_lsd_item layout. Each row shows the merchant name, a
 * type label and icon chosen by merchant type, and labelled lines for licence name, merchant
 * number, phone and date.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.utils.DateUtils;
import imageloader.ImageLoader2;
import imageloader.ImageOptions;

import java.util.Date;

public class SelectMerLsdAdapterV2 extends BaseQuickAdapter<MerEntity, BaseViewHolder> {
    public SelectMerLsdAdapterV2() {
        // The layout must contain every view id that convert sets, because each one is looked up
        // on every bind.
        super(R.layout.select_lsd_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerEntity item) {
        helper.setText(R.id.tv_merchant_name, item.getMerchantName());
        // Only types 1 to 3 are handled. Any other value clears the type label and the icon.
        switch (item.getMerchantType()) {
            case 1:
                helper.setText(R.id.tv_merchant_type, "商户类型：个体工商户");
                ImageLoader2.getInstance().loadResource((ImageView) helper.getView(R.id.iv_business_icon), R.mipmap.icon_personal, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_personal, R.mipmap.icon_personal).scaleType(ImageView.ScaleType.FIT_XY));
                break;
            case 2:
                helper.setText(R.id.tv_merchant_type, "商户类型：企业");
                ImageLoader2.getInstance().loadResource((ImageView) helper.getView(R.id.iv_business_icon), R.mipmap.icon_business, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_business, R.mipmap.icon_business).scaleType(ImageView.ScaleType.FIT_XY));
                break;
            case 3:
                helper.setText(R.id.tv_merchant_type, "商户类型：小微商户");
                ImageLoader2.getInstance().loadResource((ImageView) helper.getView(R.id.iv_business_icon), R.mipmap.icon_xiaowei, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_xiaowei, R.mipmap.icon_xiaowei).scaleType(ImageView.ScaleType.FIT_XY));
                break;
            default:
                // Rows are recycled, so the default branch resets both the label and the icon.
                // Without this, a row would keep the previous merchant's type.
                helper.setText(R.id.tv_merchant_type, "");
                ((ImageView) helper.getView(R.id.iv_business_icon)).setImageDrawable(null);
                break;
        }
        // An empty or null enterprise name leaves just the label, rather than appending the text
        // null.
        helper.setText(R.id.tv_licences, "营业执照名称：" + (TextUtils.isEmpty(item.getEnterPriseName()) ? "" : item.getEnterPriseName()));
        // These two lines concatenate without a check, so a null value appears as the word null
        // after the label.
        helper.setText(R.id.tv_merchant_no, "商户编号：" + item.getYinlianMerchantNo());
        helper.setText(R.id.tv_merchant_phone, "手机号：" + item.getContactsTel());
        // A report time of 0 counts as unset, and the date line then shows only the label. The
        // value is taken as epoch milliseconds.
        if (item.getReportTime() != 0) {
            // A negative value is also nonzero, so it is formatted as a date before the epoch.
            helper.setText(R.id.tv_merchant_date, "入网日期：" + DateUtils.format2(new Date(item.getReportTime()), "yyyy-MM-dd HH:mm:ss"));
        } else {
            helper.setText(R.id.tv_merchant_date, "入网日期：");
        }
    }

}
