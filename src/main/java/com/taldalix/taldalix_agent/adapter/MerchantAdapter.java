/*
 * Binds a home-screen merchant row: an icon chosen by merchant type, the merchant name, and a
 * creation time formatted from epoch milliseconds. It also hides the divider on one position at
 * the end. The base adapter calls convert for each bound bean, and fields it does not touch keep a
 * recycled row's values.
 */
package com.taldalix.taldalix_agent.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.MerchantBean;

import imageloader.ImageLoader2;
import imageloader.ImageOptions;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MerchantAdapter extends BaseQuickAdapter<MerchantBean, BaseViewHolder> {

    public MerchantAdapter() {
        super(R.layout.layout_home_business_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, MerchantBean merchantInfoBean) {

        // Types 1, 2 and 3 choose the personal, business and small-micro icons, each also used as
        // the placeholder and error image. Other types leave the icon unchanged.
        switch (merchantInfoBean.getMerchantType()){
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

        // Unlike the record adapters, this formatting is not wrapped in a try, so any exception it
        // throws leaves convert. A new SimpleDateFormat is built for each row.
        String createTime = TimeUtils.date2String(new Date(merchantInfoBean.getCreateTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        holder.setText(R.id.tv_home_business_title, merchantInfoBean.getMerchantName());

        holder.setText(R.id.tv_home_business_time, createTime);

        // The divider is hidden only when the layout position equals the data size, which needs
        // one row, such as a header, before the items. With one header and 5 items, the last item
        // sits at position 5.
        if (holder.getLayoutPosition() == getData().size()){
            holder.getView(R.id.iv_divider_line).setVisibility(View.GONE);
        }


    }
}
