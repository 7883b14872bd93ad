/*
 * Draws home-page banner cards from a list given at construction. Each card has a background
 * image, title, a success count and a new count with their titles, and an optional second "not"
 * row and title tip. The last card drops its end margin. The item type string decides whether the
 * second row is shown.
 */
package com.taldalix.taldalix_agent.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.HomeBannerBean;

import java.util.List;

public class HomeBannerAdapter extends BaseQuickAdapter<HomeBannerBean, BaseViewHolder> {
    public HomeBannerAdapter(List<HomeBannerBean> info) {
        super(R.layout.layout_home_banner_item, info);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBannerBean item) {
        // The layout position is compared with the data size below to find the last card.
        int position = holder.getLayoutPosition();
        View linearLayout = (LinearLayout) holder.getView(R.id.ll_hom_banner_bg);
        linearLayout.setBackgroundResource(item.getImageRes());
        //如果是最后一个，就把margin end设置为0
        if (position == getData().size() - 1) {
            // The cast requires the card's root to sit directly in a RecyclerView, whose
            // LayoutParams extend MarginLayoutParams.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
            layoutParams.setMarginEnd(ConvertUtils.dp2px(0));
            linearLayout.setLayoutParams(layoutParams);
        }
        holder.setText(R.id.tv_banner_title, item.getTitle());
        holder.setText(R.id.tv_left_title, item.getLeftTitle());
        holder.setText(R.id.tv_right_title, item.getRightTitle());
        holder.setText(R.id.tv_business_success, item.getSuccessCount());
        holder.setText(R.id.tv_new_add_business, item.getDefaultCount());
        //设备、资金、商户类型隐藏ll_not，其他的显示
        if (item.getType().equals("device") || item.getType().equals("money_direct") || item.getType().equals("business_direct")) {
            holder.setVisible(R.id.ll_not, false);
        } else {
            holder.setVisible(R.id.ll_not, true);
            holder.setText(R.id.tv_left_title_not, item.getLeftTitleNot());
            holder.setText(R.id.tv_right_title_not, item.getRightTitleNot());
            holder.setText(R.id.tv_business_success_not, item.getSuccessCountNot());
            holder.setText(R.id.tv_new_add_business_not, item.getDefaultCountNot());
        }
        //标题尾部描述
        if (!TextUtils.isEmpty(item.getTitleTip())) {
            holder.setText(R.id.tv_title_tip, item.getTitleTip());
            holder.setGone(R.id.tv_title_tip, true);
        } else {
            holder.setGone(R.id.tv_title_tip, false);
        }
    }
}
