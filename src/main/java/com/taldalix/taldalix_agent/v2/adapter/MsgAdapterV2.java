/*
 * Binds message rows with title, content and update time, and colors the four text views by read
 * status. A read status of 0 gives a black title, tip-colored content and time, and a black_gray
 * detail. Any other value greys every view with the hint color.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.MsgListEntity;
import com.taldalix.taldalix_agent.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 消息列表适配器
 */

public class MsgAdapterV2 extends BaseQuickAdapter<MsgListEntity, BaseViewHolder> {
    /**
     * The list is handed to the base adapter at construction, unlike the other single-layout
     * adapters here, which pass only a layout.
     */
    public MsgAdapterV2(List<MsgListEntity> data) {
        super(R.layout.layout_msg_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgListEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        // Date takes the update time as epoch milliseconds; a format failure only skips the time
        // text.
        try {
            helper.setText(R.id.tv_time, DateUtils.format2(new Date(item.getUpdateTime()), "yyyy-MM-dd HH:mm:ss"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both branches set all four colors, so a recycled row never keeps the other state's
        // colors.
        if (item.getReadStatus() == 0) {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.black));
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.tip_text_color));
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.tip_text_color));
            helper.setTextColor(R.id.tv_detail, mContext.getResources().getColor(R.color.black_gray));
        } else {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.et_hint_color));
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.et_hint_color));
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.et_hint_color));
            helper.setTextColor(R.id.tv_detail, mContext.getResources().getColor(R.color.et_hint_color));
        }
    }
}
