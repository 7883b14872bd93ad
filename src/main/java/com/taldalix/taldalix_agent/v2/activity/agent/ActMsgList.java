/*
 * Paged list of the messages of one type, built on BaseRefreshActivity, which provides adapter,
 * refreshLayout, pageIndex, pageSize and isLoadingMore. msgType comes from the "msg_list_key"
 * extra and decides the title and every MsgListPresenter request. The public methods appendData,
 * markRead and clearAll update the adapter in place. Tapping a row marks that message read through
 * the presenter and opens ActMsgDetail, and the overflow menu clears all messages or marks all of
 * them read for this type.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.modelv2.MsgListEntity;
import com.taldalix.taldalix_agent.v2.adapter.MsgAdapterV2;
import com.taldalix.taldalix_agent.v2.presenter.MsgListPresenter;

import per.goweii.actionbarex.listener.OnRightTextClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import router.ActivityJumper;

import menu.BottomMenuAdapter;

public class ActMsgList extends BaseRefreshActivity<MsgListPresenter> {

    int msgType;

    /**
     * Empties the adapter's backing list in place and redraws the whole list.
     */
    public void clearAll() {
        this.adapter.getData().clear();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public MsgListPresenter newP() {
        return new MsgListPresenter();
    }

    public void hideLoading() {
        refreshLayout.autoRefresh();
    }

    /**
     * Sets readStatus to 1 on the item at position and redraws only that row. The position must
     * still be valid in the adapter.
     */
    public void markRead(int position) {
        MsgListEntity entity = (MsgListEntity) this.adapter.getItem(position);
        entity.setReadStatus(1);
        this.adapter.notifyItemChanged(position);
    }

    /**
     * On a fresh load, when isLoadingMore is false, the old items are replaced; while loading
     * more, the new page is appended. For example, page 2 arriving after page 1 keeps page 1's
     * items, and the footer state is then worked out from totalCount.
     */
    public void appendData(List list, int totalCount) {
        if (!isLoadingMore) {
            adapter.getData().clear();
        }
        adapter.addData(list);
        showNoMoreFooter(totalCount);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned before super.initData runs, so msgType is already set if that call leads to
        // loadData.
        msgType = getIntent().getIntExtra("msg_list_key", 0);
        super.initData(savedInstanceState);

        // "消息" stays the title for msgType 0 or any value other than 1–3.
        String title = "消息";
        switch (msgType) {
            case 1:
                title = "公告信息";
                break;
            case 2:
                title = "交易信息";
                break;
            case 3:
                title = "业务通知";
                break;
        }

        actionBar.getTitleTextView().setText(title);
        actionBar.getRightTextView().setText("···");
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.getRightTextView().setTextColor(getResources().getColor(R.color.black));
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                String[] options = new String[]{"清空所有消息", "标记全部消息为已读"};
                BottomMenu.show(ActMsgList.this,
                                new BottomMenuAdapter(context, Arrays.asList(options)),
                                new OnMenuItemClickListener() {
                                    @Override
                                    public void onClick(String text, int index) {
                                        // Menu index 0 clears and index 1 marks everything read,
                                        // matching the order of the options array.
                                        switch (index) {
                                            case 0:
                                                getP().clearAllMessages(msgType);
                                                break;
                                            case 1:
                                                getP().readAllMessages(msgType);
                                                break;
                                        }
                                    }
                                })
                        .setCancelButtonTextInfo(new TextInfo()
                                .setFontColor(getResources().getColor(R.color.black))
                                .setBold(false))
                        .setMenuTextList(options);
            }
        });

        // 点击列表使单条消息变成已读
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position goes along with the id, so the read result can update that row
                // through markRead. The detail screen is launched straight away, without waiting
                // for the presenter.
                MsgListEntity entity = (MsgListEntity) ActMsgList.this.adapter.getItem(position);
                getP().readMessage(entity.getMsgId(), position);
                ActivityJumper.newIntent(ActMsgList.this)
                        .to(ActMsgDetail.class)
                        .putParcelable("info", entity)
                        .launch();
            }
        });
    }

    @Override
    public void loadData() {
        // Requests the page selected by the inherited pageIndex and pageSize for the current
        // msgType.
        getP().loadMsgList(pageIndex, pageSize, msgType);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MsgAdapterV2(new ArrayList<>());
    }


}
