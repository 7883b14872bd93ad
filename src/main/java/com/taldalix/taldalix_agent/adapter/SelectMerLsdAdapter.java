/*
 * Binds merchants to select_lsd_item with labelled lines for merchant type, enterprise name,
 * merchant number, contact phone and network-entry date, plus a type icon. Each line is a fixed
 * label followed by its value. Every view is written on each bind, so a recycled row never shows
 * the previous merchant's data.
 */
package com.taldalix.taldalix_agent.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.utils.DateUtils;

import imageloader.ImageLoader2;
import imageloader.ImageOptions;

import java.util.Date;

/**
 * 选择商户
 */
public class SelectMerLsdAdapter extends BaseQuickAdapter<MerchantBean, BaseViewHolder> {

    public SelectMerLsdAdapter() {
        super(R.layout.select_lsd_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MerchantBean item) {
        holder.setText(R.id.tv_merchant_name,item.getMerchantName());
        // Types 1 to 3 set both the type label and the icon; other types clear both.
        switch (item.getMerchantType()) {
            case 1:
                holder.setText(R.id.tv_merchant_type, "商户类型：个体工商户");
                ImageLoader2.getInstance().display((ImageView) holder.getView(R.id.iv_business_icon), R.mipmap.icon_personal,
                        new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_personal, R.mipmap.icon_personal)
                                .setScaleType(ImageView.ScaleType.FIT_XY)
                );
                break;
            case 2:
                holder.setText(R.id.tv_merchant_type, "商户类型：企业");
                ImageLoader2.getInstance().display((ImageView) holder.getView(R.id.iv_business_icon), R.mipmap.icon_business,
                        new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_business, R.mipmap.icon_business)
                                .setScaleType(ImageView.ScaleType.FIT_XY)
                );
                break;
            case 3:
                holder.setText(R.id.tv_merchant_type, "商户类型：小微商户");
                ImageLoader2.getInstance().display((ImageView) holder.getView(R.id.iv_business_icon), R.mipmap.icon_xiaowei,
                        new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_xiaowei, R.mipmap.icon_xiaowei)
                                .setScaleType(ImageView.ScaleType.FIT_XY)
                );
                break;
            default:
                // The icon is cleared explicitly because the holder may come from a row that
                // showed another merchant's icon.
                holder.setText(R.id.tv_merchant_type, "");
                ((ImageView) holder.getView(R.id.iv_business_icon)).setImageDrawable(null);
                break;
        }
        // An empty or null enterprise name yields just the label, since TextUtils.isEmpty treats
        // both as empty. The number and phone lines concatenate their values directly.
        holder.setText(R.id.tv_licences,"营业执照名称："+ (TextUtils.isEmpty(item.getEnterpriseName())?"":item.getEnterpriseName()));
        holder.setText(R.id.tv_merchant_no,"商户编号："+item.getYinlianMerchantNo());
        holder.setText(R.id.tv_merchant_phone,"手机号："+item.getContactsTel());
        // A reportTime of 0 is treated as unset, and the date line then shows only the label.
        if (item.getReportTime()!=0) {
            // reportTime is epoch milliseconds, formatted through DateUtils.format2 with the
            // yyyy-MM-dd HH:mm:ss pattern.
            holder.setText(R.id.tv_merchant_date, "入网日期：" + DateUtils.format2(new java.util.Date(item.getReportTime()), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.setText(R.id.tv_merchant_date, "入网日期：");
        }
    }
}
