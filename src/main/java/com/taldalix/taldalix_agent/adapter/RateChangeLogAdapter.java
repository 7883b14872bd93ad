/*
 * Binds rate-change records to the shared select-merchant row layout: a type icon, the merchant
 * name, the creation time, a merchant number line and a review status. Status 0 and 1 each have
 * their own label and colour. Every other value, negative or above 1, falls into the red rejected
 * label.
 */
package com.taldalix.taldalix_agent.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.RateChangeLogBean;

import imageloader.ImageLoader2;
import imageloader.ImageOptions;

/**
 * 费率变更记录
 */

public class RateChangeLogAdapter extends BaseQuickAdapter<RateChangeLogBean, BaseViewHolder> {

    public RateChangeLogAdapter() {
        super(R.layout.layout_home_select_mer_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, RateChangeLogBean item) {
        // Merchant types 1 to 3 each load their own local icon through ImageLoader2, using the
        // same drawable as placeholder and error image and stretching it with FIT_XY; any other
        // type loads nothing.
        switch (item.getMerchantType()) {
            case 1:
                ImageLoader2.getInstance().display((ImageView) holder.getView(R.id.iv_home_business_icon), R.mipmap.icon_personal,
                        new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_personal, R.mipmap.icon_personal)
                                .setScaleType(ImageView.ScaleType.FIT_XY)
                );
                break;
            case 2:
                ImageLoader2.getInstance().display((ImageView) holder.getView(R.id.iv_home_business_icon), R.mipmap.icon_business,
                        new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_business, R.mipmap.icon_business)
                                .setScaleType(ImageView.ScaleType.FIT_XY)
                );
                break;
            case 3:
                ImageLoader2.getInstance().display((ImageView) holder.getView(R.id.iv_home_business_icon), R.mipmap.icon_xiaowei,
                        new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_xiaowei, R.mipmap.icon_xiaowei)
                                .setScaleType(ImageView.ScaleType.FIT_XY)
                );
                break;
        }
        holder.setText(R.id.tv_home_business_title, item.getMerchantName());
        // createTime is already a string for this bean and is shown as is, without the millisecond
        // formatting the merchant adapters apply.
        holder.setText(R.id.tv_home_business_time, item.getCreateTime());
        holder.setText(R.id.tv_yl_mer_no, "商户号:" + item.getYinlianMerchantNo());
        // With this holder's setGone, true means visible, so the merchant number line is shown on
        // every row.
        holder.setGone(R.id.tv_yl_mer_no, true);
        holder.getView(R.id.tv_home_business_status).setVisibility(View.VISIBLE);
        switch (item.getStatus()) {
            case 0:
                holder.setText(R.id.tv_home_business_status, "待审核");
                holder.setTextColor(R.id.tv_home_business_status, mContext.getResources().getColor(R.color.x_yellow));
                break;
            case 1:
                holder.setText(R.id.tv_home_business_status, "已通过");
                holder.setTextColor(R.id.tv_home_business_status, mContext.getResources().getColor(R.color.mainColor));
                break;
            default:
                holder.setText(R.id.tv_home_business_status, "未通过");
                holder.setTextColor(R.id.tv_home_business_status, mContext.getResources().getColor(R.color.red));
                break;
        }
        // The divider is hidden only when the layout position equals the item count. That is the
        // last data row when one header row sits above the data, because layout positions count
        // header rows.
        if (holder.getLayoutPosition() == getData().size()) {
            holder.getView(R.id.iv_divider_line).setVisibility(View.GONE);
        }
    }
}
