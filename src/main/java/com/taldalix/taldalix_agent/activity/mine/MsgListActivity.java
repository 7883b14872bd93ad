/*
 * Paged list of messages for one category, built on BaseRefreshActivity, which supplies the action
 * bar, adapter, refresh layout and paging fields. The category type comes from the intent and goes
 * into every presenter call: page loads, clear all, read all and single-item reads. The public
 * methods at the end update the adapter with results: replacing or appending a page, clearing it,
 * marking one row read, or starting a new refresh.
 */
package com.taldalix.taldalix_agent.activity.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.MsgAdapter;
import com.taldalix.taldalix_agent.model.MsgListBean;
import com.taldalix.taldalix_agent.persenter.MsgListPresenter;

import per.goweii.actionbarex.listener.OnRightTextClickListener;

import java.util.ArrayList;
import java.util.List;

import router.ActivityJumper;

public class MsgListActivity extends BaseRefreshActivity<MsgListPresenter> {

    @Override
    public MsgListPresenter newP() {
        return new MsgListPresenter();
    }

    /**
     * Category 1, 2 or 3 from MsgActivity, or 0 if the extra is missing.
     */
    int msgType;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before super.initData, so any load that the base setup starts already sends the
        // right type.
        msgType = getIntent().getIntExtra("msg_list_key", 0);
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("消息");
        actionBar.getRightTextView().setText("···");
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.getRightTextView().setTextColor(getResources().getColor(R.color.black));
        actionBar.getRightTextView().setGravity(Gravity.CENTER);
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                // Menu index 0 clears all messages of this type and index 1 marks them all read;
                // any other index does nothing.
                BottomMenu.show(MsgListActivity.this, new String[]{"清空所有消息", "标记全部消息为已读"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        switch (index) {
                            case 0:
                                getP().clearAllMessages(msgType);
                                break;
                            case 1:
                                getP().readAllMessages(msgType);
                                break;
                        }
                    }
                }).setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.black)).setBold(false));
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MsgListBean.DataBean info = (MsgListBean.DataBean) MsgListActivity.this.adapter.getItem(position);
                // The read request and the opening of the detail happen together; the detail
                // screen does not wait for the read result.
                getP().readMessage(info.getId(), position);
                ActivityJumper.from(MsgListActivity.this).to(MsgDetailActivity.class).putParcelable("info", info).launch();
            }
        });
    }

    @Override
    public void loadData() {
        getP().loadMessageList(pageIndex, pageSize, msgType);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MsgAdapter(new ArrayList<>());
    }

    public void finishRefresh() {
        // Despite its name, this starts an automatic refresh on the refresh layout, which reloads
        // the list.
        refreshLayout.autoRefresh();
    }

    public void clearAdapterData() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    public void showMsgPage(List<MsgListBean.DataBean> data, int totalCount) {
        // On a refresh the old rows are dropped first; while loading more, the new page is
        // appended to them.
        if (!isLoadingMore) {
            adapter.getData().clear();
        }
        adapter.addData(data);
        showNoMoreFooter(totalCount);
    }

    public void markItemRead(int position) {
        MsgListBean.DataBean bean = (MsgListBean.DataBean) adapter.getItem(position);
        // Sets only the local item to read status 1 and redraws that one row, without reloading
        // the page.
        bean.setIsReadStatus(1);
        adapter.notifyItemChanged(position);
    }
}
