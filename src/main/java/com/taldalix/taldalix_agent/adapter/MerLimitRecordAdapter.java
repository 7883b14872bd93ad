/*
 * Binds limit-record rows of a merchant list: an icon chosen by merchant type, the merchant name,
 * a creation time formatted from epoch milliseconds, and a colour-coded review-state label. The
 * base adapter calls convert once for each bound row with that row's bean. Rows are recycled, so
 * any field this method does not set keeps what an earlier row left there.
 */
package com.taldalix.taldalix_agent.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.MerLimitRecord;

import imageloader.ImageLoader2;
import imageloader.ImageOptions;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MerLimitRecordAdapter extends BaseQuickAdapter<MerLimitRecord.TotalListBean, BaseViewHolder> {

    /**
     * Every item uses the shared select-merchant row layout. No data is passed in here; the base
     * adapter supplies the list later.
     */
    public MerLimitRecordAdapter() {
        super(R.layout.layout_home_select_mer_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, MerLimitRecord.TotalListBean bean) {

        // Types 1, 2 and 3 map to the personal, business and small-micro icons, and each icon also
        // serves as the placeholder and error image. Any other type leaves the reused row's icon
        // as it was.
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

        // The merchant number text is filled in and then hidden at once, so it never shows in this
        // list.
        holder.setText(R.id.tv_yl_mer_no, "商户号:" + bean.getYinlianMerchantNo());
        holder.setGone(R.id.tv_yl_mer_no, true);
        // createTime is read as milliseconds since the epoch. If formatting throws, the stack
        // trace is only logged and the time text keeps its previous value.
        try {
            holder.setText(R.id.tv_home_business_time, TimeUtils.date2String(new Date(bean.getCreateTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        }catch (Exception e){
            e.printStackTrace();
        }

        // The status view is made visible first because a recycled row may have hidden it. States
        // 0, 1 and 2 read pending review, review succeeded and review failed, in yellow, the main
        // colour and red; any other state keeps the old text.
        holder.getView(R.id.tv_home_business_status).setVisibility(View.VISIBLE);
        if (bean.getState() == 0){
            holder.setText(R.id.tv_home_business_status, "待审核");
            holder.setTextColor(R.id.tv_home_business_status,mContext.getResources().getColor(R.color.x_yellow));
        }else if (bean.getState() == 1){
            holder.setText(R.id.tv_home_business_status, "审核成功");
            holder.setTextColor(R.id.tv_home_business_status,mContext.getResources().getColor(R.color.mainColor));
        }else if (bean.getState() == 2){
            holder.setText(R.id.tv_home_business_status, "审核失败");
            holder.setTextColor(R.id.tv_home_business_status,mContext.getResources().getColor(R.color.red));
        }

        // The divider is hidden only when the layout position equals the data size. With
        // zero-based positions this needs one row, such as a header, ahead of the items: with one
        // header and 3 items, the last item sits at position 3.
        if (holder.getLayoutPosition() == getData().size()){
            holder.getView(R.id.iv_divider_line).setVisibility(View.GONE);
        }

    }
}
