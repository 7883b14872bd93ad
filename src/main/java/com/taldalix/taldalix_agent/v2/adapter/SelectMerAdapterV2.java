/*
 * Binds merchant records for a picker list: a type icon loaded through ImageLoader2, name,
 * creation time, the YinlianMerchantNo and a fixed "发起申请" status label. Direct-role users also see
 * the expander name; other roles have that label removed.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.utils.UserSession;

import imageloader.ImageLoader2;
import imageloader.ImageOptions;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SelectMerAdapterV2 extends BaseQuickAdapter<MerEntity, BaseViewHolder> {

    public SelectMerAdapterV2() {
        super(R.layout.layout_home_select_mer_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, MerEntity item) {
        int merchantType = item.getMerchantType();

        // 1: personal, 2: business, 3: xiaowei; other types leave the icon unchanged
        switch (merchantType) {
            case 1:
                // The same drawable is also given to the options builder for both of its arguments
                // and drawn stretched with FIT_XY.
                ImageLoader2.getInstance().display((ImageView) holder.getView(R.id.iv_home_business_icon), R.mipmap.icon_personal,
                        new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_personal, R.mipmap.icon_personal).scaleType(ImageView.ScaleType.FIT_XY));
                break;
            case 2:
                ImageLoader2.getInstance().display((ImageView) holder.getView(R.id.iv_home_business_icon), R.mipmap.icon_business,
                        new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_business, R.mipmap.icon_business).scaleType(ImageView.ScaleType.FIT_XY));
                break;
            case 3:
                ImageLoader2.getInstance().display((ImageView) holder.getView(R.id.iv_home_business_icon), R.mipmap.icon_xiaowei,
                        new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_xiaowei, R.mipmap.icon_xiaowei).scaleType(ImageView.ScaleType.FIT_XY));
                break;
        }

        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) {
            // In this adapter library setGone(id, true) makes the view visible and false sets it
            // GONE, so other roles lose the label's space.
            holder.setGone(R.id.tv_direct_name, true);
            holder.setText(R.id.tv_direct_name, "拓展人：" + item.getAgentName());
        }else{
            holder.setGone(R.id.tv_direct_name, false);
        }
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Unlike the prepare list there is no zero case here; createTime is always formatted as
        // epoch milliseconds.
        String strDate = TimeUtils.date2String(new Date(item.getCreateTime()), sdf);

        holder.setText(R.id.tv_home_business_title, item.getMerchantName());
        holder.setText(R.id.tv_home_business_time, strDate);
        holder.setText(R.id.tv_yl_mer_no, "商户号:"+item.getYinlianMerchantNo());
        // Passing true keeps the merchant number label visible.
        holder.setGone(R.id.tv_yl_mer_no, true);
        holder.getView(R.id.tv_home_business_status).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_home_business_status, "发起申请");
        // Layout position counts header rows placed before the data, so with one header and five
        // items the last item sits at position 5 and loses its divider.
        if (holder.getLayoutPosition() == getData().size()){
            holder.getView(R.id.iv_divider_line).setVisibility(View.GONE);
        }
    }
}
