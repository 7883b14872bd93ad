/*
 * Shows a single message (title, content and update time) taken from the Parcelable "info" extra,
 * which ActMsgList puts there when a row is tapped. The screen has no presenter: newP returns
 * null.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.MsgListEntity;
import com.taldalix.taldalix_agent.utils.DateUtils;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.Date;

import per.goweii.actionbarex.SimpleActionBar;

public class ActMsgDetail extends XActivity {
    SimpleActionBar actionBar;
    TextView timeView;
    TextView titleView;
    TextView contentView;

    @Override
    public void bindUI(View view) {
        actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        titleView = (TextView) view.findViewById(R.id.tv_msg_title);
        timeView = (TextView) view.findViewById(R.id.tv_time);
        contentView = (TextView) view.findViewById(R.id.tv_content);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // When the extra is missing, the else branch shows a toast and leaves all three views
        // empty.
        MsgListEntity entity = getIntent().getParcelableExtra("info");
        if (entity != null) {
            titleView.setText(entity.getTitle());
            contentView.setText(entity.getContent());
            try {
                // updateTime is treated as epoch milliseconds by new Date(long) and then
                // formatted. Any failure is caught and printed, so the title and content still
                // appear and only the time stays blank.
                String dateStr = DateUtils.format2(new Date(entity.getUpdateTime()), "yyyy-MM-dd HH:mm:ss");
                timeView.setText(dateStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showShort("暂无数据");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    public Object newP() {
        return null;
    }
}
