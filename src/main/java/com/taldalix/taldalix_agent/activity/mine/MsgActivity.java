/*
 * Shows the message centre summary: three categories, namely announcements, payment notices and
 * business messages, each with its latest content and unread count. onResume asks the presenter to
 * load the summary every time the screen comes to the front, and showMsgSummary writes the result
 * into the six text views. Tapping a category row opens MsgListActivity with a numeric type under
 * "msg_list_key".
 */
package com.taldalix.taldalix_agent.activity.mine;

import watcher.UnReadTextWatcher;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.MsgAllbean;
import com.taldalix.taldalix_agent.persenter.MessagePresenter;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import router.ActivityJumper;

import per.goweii.actionbarex.SimpleActionBar;

public class MsgActivity extends XActivity<MessagePresenter> {

    private SimpleActionBar actionBar;
    private TextView ggContentView;
    private TextView payContentView;
    private TextView ywContentView;
    private TextView ggUnreadView;
    private TextView payUnreadView;
    private TextView ywUnreadView;
    private View ggLayout;
    private View payLayout;
    private View ywLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        ggContentView = (TextView) rootView.findViewById(R.id.tv_gg_content);//公告内容
        payContentView = (TextView) rootView.findViewById(R.id.tv_pay_content); //收款通知内容
        ywContentView = (TextView) rootView.findViewById(R.id.tv_yw_content);//业务消息内容
        ggUnreadView = (TextView) rootView.findViewById(R.id.tv_gg_unread_num);//公告未读数
        payUnreadView = (TextView) rootView.findViewById(R.id.tv_pay_unread_num);//收款未读数
        ywUnreadView = (TextView) rootView.findViewById(R.id.tv_yw_unread_num);//业务未读数
        ggLayout = rootView.findViewById(R.id.rl_gg);
        payLayout = rootView.findViewById(R.id.rl_pay);
        ywLayout = rootView.findViewById(R.id.rl_yw);
        ggLayout.setOnClickListener(view -> onMsgItemClick(view));
        payLayout.setOnClickListener(view -> onMsgItemClick(view));
        ywLayout.setOnClickListener(view -> onMsgItemClick(view));
    }

    private void onMsgItemClick(View view) {
        // The rows map to 1, 2 and 3; 0 remains only for an id outside the three rows.
        // MsgListActivity reads the same key back and also uses 0 as its default.
        int type = 0;
        switch (view.getId()) {
            case R.id.rl_gg:
                type = 1;
                break;
            case R.id.rl_pay:
                type = 2;
                break;
            case R.id.rl_yw:
                type = 3;
                break;
        }
        ActivityJumper.from(this).putInt("msg_list_key", type).to(MsgListActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Each unread view gets its own UnReadTextWatcher, so it reacts to every count that
        // showMsgSummary writes into it.
        ggUnreadView.addTextChangedListener(new UnReadTextWatcher(ggUnreadView));
        payUnreadView.addTextChangedListener(new UnReadTextWatcher(payUnreadView));
        ywUnreadView.addTextChangedListener(new UnReadTextWatcher(ywUnreadView));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initData refreshes the counts after the user comes back
        // from a list where messages were read or cleared.
        getP().loadMessages();
    }

    @Override
    public MessagePresenter newP() {
        return new MessagePresenter();
    }

    /**
     * Category n uses getLastContentn and getUnReadCountn. The int counts become text by appending
     * an empty string, so 0 is shown as "0".
     */
    public void showMsgSummary(MsgAllbean result) {
        ggContentView.setText(result.getLastContent1());
        ggUnreadView.setText(result.getUnReadCount1() + "");
        payContentView.setText(result.getLastContent2());
        payUnreadView.setText(result.getUnReadCount2() + "");
        ywContentView.setText(result.getLastContent3());
        ywUnreadView.setText(result.getUnReadCount3() + "");
    }
}
