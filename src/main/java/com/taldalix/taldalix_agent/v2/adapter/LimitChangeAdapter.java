/*
 * Lists merchants with limit-change requests in the shared merchant-select row layout. Each row
 * gets an icon chosen from the merchant type string, name, merchant number, creation time and a
 * coloured review-status label from the entity's state. The divider is hidden on the row whose
 * layout position equals the data size.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.LimitChangeMerEntity;

import imageloader.ImageLoader2;
import imageloader.ImageOptions;

public class LimitChangeAdapter extends BaseQuickAdapter<LimitChangeMerEntity, BaseViewHolder> {


    public LimitChangeAdapter() {
        super(R.layout.layout_home_select_mer_item);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final LimitChangeMerEntity entity) {
        // The merchant type arrives as a string. A null or non-numeric value throws during
        // parsing, is caught and logged, and leaves 0, which matches no case. For example "2"
        // selects the business icon, while "abc" sets no icon.
        int merProperty = 0;
        try {
            merProperty = Integer.parseInt(entity.getMerchantType());
        }catch (Exception e){
            e.printStackTrace();
        }
        switch (merProperty) {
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
        holder.setText(R.id.tv_yl_mer_no, "商户号:"+entity.getYinlianMerchantNo());
        // With true, setGone shows the merchant-number line in this shared layout.
        holder.setGone(R.id.tv_yl_mer_no,true);
        holder.setText(R.id.tv_home_business_time, entity.getCreateTime());
        holder.getView(R.id.tv_home_business_status).setVisibility(View.VISIBLE);
        // State 0, 1 and 2 map to pending, approved and rejected, with yellow, main and red text.
        // Other states leave the label as it was.
        if (entity.getState() == 0) { //待审核
            holder.setText(R.id.tv_home_business_status, "待审核");
            holder.setTextColor(R.id.tv_home_business_status, mContext.getResources().getColor(R.color.x_yellow));
        } else if (entity.getState() == 1) {//审核成功
            holder.setText(R.id.tv_home_business_status, "审核成功");
            holder.setTextColor(R.id.tv_home_business_status, mContext.getResources().getColor(R.color.mainColor));
        } else if (entity.getState() == 2) {//审核失败
            holder.setText(R.id.tv_home_business_status, "审核失败");
            holder.setTextColor(R.id.tv_home_business_status, mContext.getResources().getColor(R.color.red));
        }
        // Layout position is compared with the data count. For example, with 5 entries only the
        // row at layout position 5 loses its divider.
        if (holder.getLayoutPosition() == getData().size()){
            holder.getView(R.id.iv_divider_line).setVisibility(View.GONE);
        }
    }


}
