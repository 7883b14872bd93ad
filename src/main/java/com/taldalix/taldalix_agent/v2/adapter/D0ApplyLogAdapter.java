/*
 * Lists D0 application log entries in the shared merchant-select row layout. Each row gets a
 * merchant-type icon, name, creation time, merchant code and a coloured review-status label. The
 * divider is hidden on the row whose layout position equals the data size.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.D0LogEntity;

import imageloader.ImageLoader2;
import imageloader.ImageOptions;

public class D0ApplyLogAdapter extends BaseQuickAdapter<D0LogEntity, BaseViewHolder> {




    public D0ApplyLogAdapter() {
        super(R.layout.layout_home_select_mer_item);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final D0LogEntity entity) {
        // Only merchant types 1, 2 and 3 set an icon, each passing one mipmap to all three loader
        // slots.
        switch (entity.getMerchantType()) {
            case 1:
                ImageLoader2.getInstance().display(holder.getView(R.id.iv_home_business_icon), R.mipmap.icon_personal, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_personal, R.mipmap.icon_personal)
                        .setScaleType(ImageView.ScaleType.FIT_XY));
                break;
            case 2:
                ImageLoader2.getInstance().display(holder.getView(R.id.iv_home_business_icon), R.mipmap.icon_business, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_business, R.mipmap.icon_business)
                        .setScaleType(ImageView.ScaleType.FIT_XY));
                break;
            case 3:
                ImageLoader2.getInstance().display(holder.getView(R.id.iv_home_business_icon), R.mipmap.icon_xiaowei, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_xiaowei, R.mipmap.icon_xiaowei)
                        .setScaleType(ImageView.ScaleType.FIT_XY));
                break;
        }
        holder.setText(R.id.tv_home_business_title, entity.getMerchantName());
        holder.setText(R.id.tv_home_business_time, entity.getCreateTime());
        holder.setText(R.id.tv_yl_mer_no, "商户号:"+entity.getMercode());
        // With true, setGone shows the merchant-code line, which this shared layout can otherwise
        // keep hidden.
        holder.setGone(R.id.tv_yl_mer_no,true);
        holder.getView(R.id.tv_home_business_status).setVisibility(View.VISIBLE);
        // Status 0, 1 and 2 map to pending, approved and rejected, with yellow, main and red text.
        // Other values leave the label's text and colour unchanged.
        if (entity.getStatus() == 0) { //待审核
            holder.setText(R.id.tv_home_business_status, "待审核");
            holder.setTextColor(R.id.tv_home_business_status, mContext.getResources().getColor(R.color.x_yellow));
        } else if (entity.getStatus() == 1) {//审核成功
            holder.setText(R.id.tv_home_business_status, "审核成功");
            holder.setTextColor(R.id.tv_home_business_status, mContext.getResources().getColor(R.color.mainColor));
        } else if (entity.getStatus() == 2) {//审核失败
            holder.setText(R.id.tv_home_business_status, "审核失败");
            holder.setTextColor(R.id.tv_home_business_status, mContext.getResources().getColor(R.color.red));
        }
        // This compares the layout position, not a data index, with the data count. For example,
        // with 3 entries the divider is hidden only for the row at layout position 3.
        if (holder.getLayoutPosition() == getData().size()){
            holder.getView(R.id.iv_divider_line).setVisibility(View.GONE);
        }
    }



}
