/*
 * Renders a list of device categories by name and highlights one row. The highlight is tracked
 * only by position: convert compares each row's layout position with selectedPosition, and
 * setSelectedPosition moves it and redraws everything.
 */
package com.taldalix.taldalix_agent.adapter.infopop;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.AllDeviceBean;

import java.util.List;

public class LeftAdapter extends BaseQuickAdapter<AllDeviceBean, BaseViewHolder> {

    /**
     * Index of the highlighted row. It starts at 0, so the first category is highlighted before
     * any selection is made.
     */
    private int selectedPosition = 0;

    public LeftAdapter(List list) {
        super(R.layout.item_rcv_left_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllDeviceBean beanchild) {
        helper.setText(R.id.tv_left_title, beanchild.getProductCategoryName());
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            helper.itemView.setBackgroundColor(Color.WHITE);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full redraw is needed because both the old and the new highlighted rows must rebind to
        // change colour.
        notifyDataSetChanged();
    }
}
