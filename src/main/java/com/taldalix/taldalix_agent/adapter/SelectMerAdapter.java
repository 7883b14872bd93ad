/*
 * Binds merchants to the select-merchant row layout: type icon, name, creation time, merchant
 * number and a fixed 发起申请 status label. For a user with the direct role the row also shows the
 * expander name. Several views are set again on each bind because holders are recycled.
 */
package com.taldalix.taldalix_agent.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.utils.UserSession;

import imageloader.ImageLoader2;
import imageloader.ImageOptions;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选择商户
 */

public class SelectMerAdapter extends BaseQuickAdapter<MerchantBean, BaseViewHolder> {
    public SelectMerAdapter() {
        super(R.layout.layout_home_select_mer_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MerchantBean item) {
        // Merchant types 1 to 3 each load a local icon, with the same drawable as placeholder and
        // error image, stretched with FIT_XY; other types load nothing.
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
        // Here setGone's flag means show when true, so direct-role users see the expander line and
        // others have it removed from the layout. Both branches set the state, so a recycled row
        // never keeps the other one.
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) {
            holder.setGone(R.id.tv_direct_name, true);
            holder.setText(R.id.tv_direct_name, "拓展人：" + item.getName());
        } else {
            holder.setGone(R.id.tv_direct_name, false);
        }
        // Here createTime is epoch milliseconds, formatted as yyyy-MM-dd HH:mm:ss, unlike the
        // ready-made string the rate-change adapter shows.
        String str = TimeUtils.date2String(new Date(item.getCreateTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        holder.setText(R.id.tv_home_business_title, item.getMerchantName());
        holder.setText(R.id.tv_home_business_time, str);
        holder.setText(R.id.tv_yl_mer_no, "商户号:" + item.getYinlianMerchantNo());
        holder.setGone(R.id.tv_yl_mer_no, true);
        holder.getView(R.id.tv_home_business_status).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_home_business_status, "发起申请");
        // The divider is hidden only when the layout position equals the item count, which matches
        // the last data row when one header row precedes the data.
        if(holder.getLayoutPosition() == getData().size()){
            holder.getView(R.id.iv_divider_line).setVisibility(View.GONE);
        }
    }
}
