/*
 * Binds merchant records into the shared select-merchant row: a type icon, the name, the creation
 * time shown as stored, a hidden merchant number and a coloured review-status label. The row logic
 * matches the limit-record adapter, except the time arrives as ready-made text and the status
 * comes from getStatus.
 */
package com.taldalix.taldalix_agent.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.MerRecord;

import imageloader.ImageLoader2;
import imageloader.ImageOptions;

public class MerRecordAdapter extends BaseQuickAdapter<MerRecord.TotalListBean, BaseViewHolder> {

    public MerRecordAdapter() {
        super(R.layout.layout_home_select_mer_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, MerRecord.TotalListBean bean) {

        // Types 1, 2 and 3 pick the personal, business and small-micro icons, each also used as
        // the placeholder and error image. Other types keep the reused row's icon.
        switch (bean.getMerchantType()){
            case 1:
                ImageLoader2.getInstance().display((ImageView) holder.getView(R.id.iv_home_business_icon),
                        R.mipmap.icon_personal,
                        new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_personal,
                                R.mipmap.icon_personal).setScaleType(ImageView.ScaleType.FIT_XY));
                break;
                case 2:
                    ImageLoader2.getInstance().display((ImageView) holder.getView(R.id.iv_home_business_icon),
                            R.mipmap.icon_business,
                            new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_business,
                                    R.mipmap.icon_business).setScaleType(ImageView.ScaleType.FIT_XY));
                break;
            case 3:
                ImageLoader2.getInstance().display((ImageView) holder.getView(R.id.iv_home_business_icon),
                        R.mipmap.icon_xiaowei,
                        new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_xiaowei,
                                R.mipmap.icon_xiaowei).setScaleType(ImageView.ScaleType.FIT_XY));
                break;
            default:
                break;
        }

        holder.setText(R.id.tv_home_business_title, bean.getMerchantName());
        // createTime is set as text with no formatting, so its layout is whatever the record
        // holds.
        holder.setText(R.id.tv_home_business_time, bean.getCreateTime());
        holder.setText(R.id.tv_yl_mer_no, "商户号:" + bean.getYinlianMerchantNo());
        // The number is filled in and then hidden, so it never shows here.
        holder.setGone(R.id.tv_yl_mer_no, true);

        // The label is made visible before the checks. Statuses 0, 1 and 2 read pending review,
        // review succeeded and review failed, in yellow, the main colour and red; other values
        // keep the earlier text.
        holder.getView(R.id.tv_home_business_status).setVisibility(View.VISIBLE);
        if (bean.getStatus() == 0){
            holder.setText(R.id.tv_home_business_status, "待审核");
            holder.setTextColor(R.id.tv_home_business_status,mContext.getResources().getColor(R.color.x_yellow));
        }else if (bean.getStatus() == 1){
            holder.setText(R.id.tv_home_business_status, "审核成功");
            holder.setTextColor(R.id.tv_home_business_status,mContext.getResources().getColor(R.color.mainColor));
        }else if (bean.getStatus() == 2){
            holder.setText(R.id.tv_home_business_status, "审核失败");
            holder.setTextColor(R.id.tv_home_business_status,mContext.getResources().getColor(R.color.red));
        }

        // The divider is hidden only when the layout position equals the item count. With
        // zero-based positions, that happens when one row, such as a header, comes before the
        // items.
        if (holder.getLayoutPosition() == getData().size()){
            holder.getView(R.id.iv_divider_line).setVisibility(View.GONE);
        }

    }
}
