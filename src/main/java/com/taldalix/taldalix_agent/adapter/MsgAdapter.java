/*
 * Binds one message row with its title, content and update time. The text colours depend on
 * whether the message has been read.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.MsgListBean;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<MsgListBean.DataBean, BaseViewHolder> {
    public MsgAdapter(List data) {
        super(R.layout.layout_msg_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgListBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getUpdateTime());
        // Only a read status of 0 counts as unread. Any other value takes the read styling, which
        // uses the hint colour for all four views. Each branch sets all four colours, so a
        // recycled row never mixes the two stylings.
        if (item.getIsReadStatus() == 0) {
            //未读
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.black));
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.tip_text_color));
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.tip_text_color));
            helper.setTextColor(R.id.tv_detail, mContext.getResources().getColor(R.color.black_gray));
        } else {
            //已读
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.et_hint_color));
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.et_hint_color));
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.et_hint_color));
            helper.setTextColor(R.id.tv_detail, mContext.getResources().getColor(R.color.et_hint_color));
        }
    }
}
