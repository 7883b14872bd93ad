/*
 * Shows one message's title, content and update time, taken from the parcelable "info" extra that
 * MsgListActivity sends. newP returns no presenter, so the screen makes no requests of its own.
 */
package com.taldalix.taldalix_agent.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.MsgListBean;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import per.goweii.actionbarex.SimpleActionBar;

public class MsgDetailActivity extends XActivity {
    private SimpleActionBar actionBar;
    private TextView titleView;
    private TextView timeView;
    private TextView contentView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        titleView = (TextView) rootView.findViewById(R.id.tv_msg_title);
        timeView = (TextView) rootView.findViewById(R.id.tv_time);
        contentView = (TextView) rootView.findViewById(R.id.tv_content);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        MsgListBean.DataBean info = getIntent().getParcelableExtra("info");
        // Without the extra, a toast says there is no data, and the three text views keep what the
        // layout gives them.
        if (info != null) {
            titleView.setText(info.getTitle());
            contentView.setText(info.getContent());
            timeView.setText(info.getUpdateTime());
        } else {
            ToastUtils.showShort("暂无数据");
        }
    }
}
