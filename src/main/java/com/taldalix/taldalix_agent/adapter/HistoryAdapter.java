/*
 * Lists saved onboarding history entries, showing a login name (or the contact phone if that is
 * empty) and the entry time. It registers its slide and content views so taps reach the adapter's
 * child-click listener.
 */
package com.taldalix.taldalix_agent.adapter;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.StepOneBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<StepOneBean, BaseViewHolder> {

    /**
     * One formatter instance is shared by all rows of this adapter and used in convert.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public HistoryAdapter(List<StepOneBean> info) {
        super(R.layout.layout_history_item, info);
    }

    @Override
    protected void convert(BaseViewHolder holder, StepOneBean item) {

        // These registrations let the adapter's item-child-click listener tell a tap on the slide
        // action from a tap on the row content.
        holder.addOnClickListener(R.id.tv_slide);
        holder.addOnClickListener(R.id.rl_content);
        long net_info_time = item.getNet_info_time();
        // A null or empty login name falls back to the contact phone.
        if (!TextUtils.isEmpty(item.getLogin_name())) {
            holder.setText(R.id.tv_net_history_phone, item.getLogin_name());
        } else {
            holder.setText(R.id.tv_net_history_phone, item.getContact_phone());
        }
        // The entry time is taken as epoch milliseconds, so a time of 0 shows the epoch start in
        // the device time zone.
        holder.setText(R.id.tv_net_history_time, TimeUtils.date2String(new Date(net_info_time), dateFormat));
    }
}
