/*
 * Message center screen that shows three message categories, each with its latest unread content
 * and its unread count. Every time the screen resumes, MessagePresenter.loadMessages is asked to
 * reload, and updateMsgTypes fills the rows from a list of MsgTypeEntity matched by msgCode 1, 2
 * or 3. Tapping a row opens ActMsgList with that same number under "msg_list_key", which
 * ActMsgList reads as its msgType.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import watcher.UnReadTextWatcher;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.MsgTypeEntity;
import com.taldalix.taldalix_agent.v2.presenter.MessagePresenter;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.List;

import router.ActivityJumper;

import per.goweii.actionbarex.SimpleActionBar;

public class ActMsg extends XActivity<MessagePresenter> {
    private SimpleActionBar actionBar;
    private TextView ggContentView;
    private TextView payContentView;
    private TextView ywContentView;
    private TextView ggUnreadView;
    private TextView payUnreadView;
    private TextView ywUnreadView;
    private View ggRow;
    private View payRow;
    private View ywRow;

    /**
     * Maps the tapped row to a tab number: gg → 1, pay → 2, yw → 3. An unknown id leaves 0, and
     * ActMsgList gives that value its generic title.
     */
    private void openMsgList(View view) {
        int tab = 0;
        switch (view.getId()) {
            case R.id.rl_gg:
                tab = 1;
                break;
            case R.id.rl_pay:
                tab = 2;
                break;
            case R.id.rl_yw:
                tab = 3;
                break;
        }
        ActivityJumper.newIntent(this)
                .putInt("msg_list_key", tab)
                .to(ActMsgList.class)
                .launch();
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        ggContentView = (TextView) rootView.findViewById(R.id.tv_gg_content);
        payContentView = (TextView) rootView.findViewById(R.id.tv_pay_content);
        ywContentView = (TextView) rootView.findViewById(R.id.tv_yw_content);
        ggUnreadView = (TextView) rootView.findViewById(R.id.tv_gg_unread_num);
        payUnreadView = (TextView) rootView.findViewById(R.id.tv_pay_unread_num);
        ywUnreadView = (TextView) rootView.findViewById(R.id.tv_yw_unread_num);
        ggRow = rootView.findViewById(R.id.rl_gg);
        payRow = rootView.findViewById(R.id.rl_pay);
        ywRow = rootView.findViewById(R.id.rl_yw);
        ggRow.setOnClickListener(v -> openMsgList(v));
        payRow.setOnClickListener(v -> openMsgList(v));
        ywRow.setOnClickListener(v -> openMsgList(v));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The watchers are attached here, so every later setText from updateMsgTypes passes
        // through them.
        ggUnreadView.addTextChangedListener(new UnReadTextWatcher(ggUnreadView));
        payUnreadView.addTextChangedListener(new UnReadTextWatcher(payUnreadView));
        ywUnreadView.addTextChangedListener(new UnReadTextWatcher(ywUnreadView));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg;
    }

    /**
     * Reloads on every resume, not just on creation, so the counts are refreshed after the user
     * returns from ActMsgList.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getP().loadMessages();
    }

    @Override
    public MessagePresenter newP() {
        return new MessagePresenter();
    }

    /**
     * Casts the raw list to MsgTypeEntity. Codes other than 1–3 are ignored, and a category
     * missing from the list keeps the text it already had.
     */
    public void updateMsgTypes(List list) {
        for (MsgTypeEntity typeEntity : (List<MsgTypeEntity>) list) {
            if (typeEntity.getMsgCode() == 1) {
                ggContentView.setText(typeEntity.getUnReadContent());
                // The count is concatenated with "" to make it a String. Passing a bare int to
                // setText would be read as a string resource id.
                ggUnreadView.setText(typeEntity.getUnReadCount() + "");
            } else if (typeEntity.getMsgCode() == 2) {
                payContentView.setText(typeEntity.getUnReadContent());
                payUnreadView.setText(typeEntity.getUnReadCount() + "");
            } else if (typeEntity.getMsgCode() == 3) {
                ywContentView.setText(typeEntity.getUnReadContent());
                ywUnreadView.setText(typeEntity.getUnReadCount() + "");
            }
        }
    }
}
