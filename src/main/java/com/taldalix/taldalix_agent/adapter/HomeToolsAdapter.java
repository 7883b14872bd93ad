/*
 * Shows tool entries with a title, text colour, icon and background, and an optional right-hand
 * image. The caller passes the layout, so any layout given must contain the tv, iv and iv_right
 * views.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.HomeToolsBean;

import java.util.List;

public class HomeToolsAdapter extends BaseQuickAdapter<HomeToolsBean, BaseViewHolder> {
    /**
     * The layout id comes from the caller, so one adapter class can serve different tool grid
     * layouts.
     */
    public HomeToolsAdapter(List<HomeToolsBean> info, int layoutId) {
        super(layoutId, info);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeToolsBean item) {
        holder.setText(R.id.tv, item.getTitle());
        holder.setTextColor(R.id.tv, item.getTextColor());
        // 设置图片
        holder.setImageResource(R.id.iv, item.getImg());
        //设置背景
        holder.itemView.setBackgroundResource(item.getDrawable());
        //设置右侧图片
        if (item.getDrawableRight() != 0) {
            holder.setImageResource(R.id.iv_right, item.getDrawableRight());
        }
    }
}
