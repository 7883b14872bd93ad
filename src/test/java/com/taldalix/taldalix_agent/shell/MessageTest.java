/*
 * Checks the message screens against the server store: unread counts per category, opening a
 * message, the list's mark-read and clear menu, and paging. The store is seeded with messages S1
 * to S3 for agent 1002. The assertions show that S1 is in category 2 and that category 3 holds S3
 * and S2. Every change is made through the app and then read back from the store, and waitFor
 * covers the asynchronous list and count requests.
 */
package com.taldalix.taldalix_agent.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.MsgListEntity;
import com.taldalix.taldalix_agent.v2.activity.ActMainOld;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMsg;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMsgDetail;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMsgList;
import com.taldalix.taldalix_agent.v2.fragment.FraMine;

import backend.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Messages: the three categories, the list, reading one, the list's menu, paging.
 */
public class MessageTest extends ShellScreens {

    @Test
    public void readingAMessageLowersTheUnreadCount() {
        ActMainOld shell = signIn(DIRECT, PASSWORD);
        View mine = fragment(shell, FraMine.class).getView();
        openTab(shell, "我的");
        // The total of 3 is one unread message in each category, as the three per-category counts
        // below confirm.
        waitFor(() -> "3".equals(text(mine, R.id.tv_unread_num)));
        clearStarted();
        mine.findViewById(R.id.iv_news).performClick();
        // The controller is kept so that pause().resume() can later make the screen reload its
        // counts.
        ActivityController<ActMsg> msgScreen = Robolectric.buildActivity(ActMsg.class, started()).setup();
        ActMsg msg = msgScreen.get();
        waitFor(() -> msg.findViewById(R.id.tv_yw_unread_num).getVisibility() == View.VISIBLE);
        assertEquals("1", text(msg, R.id.tv_gg_unread_num));
        assertEquals("1", text(msg, R.id.tv_pay_unread_num));
        assertEquals("1", text(msg, R.id.tv_yw_unread_num));
        assertEquals("商户资料待补充", text(msg, R.id.tv_yw_content));

        msg.findViewById(R.id.rl_yw).performClick();
        ActMsgList list = next(msg);
        RecyclerView rows = list.contentList;
        // The business category shows S3 and one other message.
        waitFor(() -> adapter(list).getData().size() == 2);
        row(rows, "商户资料待补充").performClick();
        Intent detail = started();
        // Item 0 is the one clicked. Its local read flag changes only after the read request
        // succeeds, hence the wait.
        waitFor(() -> ((MsgListEntity) adapter(list).getItem(0)).getReadStatus() == 1);
        assertEquals("1", Store.text(server.store().find("messages", "msgId", "S3"), "readStatus"));

        ActMsgDetail detailScreen = Robolectric.buildActivity(ActMsgDetail.class, detail).setup().get();
        assertEquals("业务通知", text(detailScreen, R.id.tv_msg_title));
        assertEquals("商户资料待补充", text(detailScreen, R.id.tv_content));

        // Pausing and resuming reloads the per-category counts. Business drops from 1 to 0, so its
        // badge is hidden.
        msgScreen.pause().resume();
        waitFor(() -> msg.findViewById(R.id.tv_yw_unread_num).getVisibility() == View.GONE);
        assertEquals("0", text(msg, R.id.tv_yw_unread_num));
        // Switching tabs refreshes the shell's total, which falls from 3 to 2 after one message is
        // read.
        openTab(shell, "首页");
        waitFor(() -> "2".equals(text(mine, R.id.tv_unread_num)));
    }

    @Test
    public void readingAMessageRemovedMeanwhileShowsTheRefusal() {
        signIn(DIRECT, PASSWORD);
        ActMsgList list = openList(2);
        RecyclerView rows = list.contentList;
        waitFor(() -> adapter(list).getData().size() == 1);
        // S1 is deleted on the server after the list has shown it, so the later read request finds
        // nothing.
        server.store().list("messages").remove(server.store().find("messages", "msgId", "S1"));

        row(rows, "商户示例便利店今日交易1笔").performClick();
        waitFor(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        // When the request fails, the row keeps its unread state of 0.
        assertEquals(0, ((MsgListEntity) adapter(list).getItem(0)).getReadStatus());
    }

    @Test
    public void theListMenuMarksAllReadAndClearsOnlyThatCategory() {
        signIn(DIRECT, PASSWORD);
        ActMsgList list = openList(3);
        RecyclerView rows = list.contentList;
        waitFor(() -> adapter(list).getData().size() == 2);

        list.actionBar.getRightTextView().performClick();
        // Menu item 1 marks every message in the category as read. The wait is needed because the
        // list is reloaded afterwards.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> "1".equals(Store.text(server.store().find("messages", "msgId", "S3"), "readStatus")));
        waitFor(() -> adapter(list).getData().size() == 2
                && ((MsgListEntity) adapter(list).getItem(0)).getReadStatus() == 1);

        list.actionBar.getRightTextView().performClick();
        // Menu item 0 clears the category. S2 is removed, while S1 in category 2 must survive.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> adapter(list).getData().isEmpty());
        assertTrue(server.store().find("messages", "msgId", "S2") == null);
        assertTrue(server.store().find("messages", "msgId", "S1") != null);
    }

    @Test
    public void theListLoadsTheNextPageAtTheBottom() {
        // Twelve transaction messages with rising updateTime are added. P12 is the newest and is
        // listed first.
        for (int i = 1; i <= 12; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("msgId", "P" + i);
            message.addProperty("agentId", "1002");
            message.addProperty("msgType", 2);
            message.addProperty("title", "交易通知");
            message.addProperty("content", "第" + i + "笔交易");
            message.addProperty("readStatus", 0);
            message.addProperty("updateTime", 1800000000000L + i);
            server.store().add("messages", message);
        }
        signIn(DIRECT, PASSWORD);
        ActMsgList list = openList(2);
        RecyclerView rows = list.contentList;
        // The first page holds 10 of the 13 messages in category 2.
        waitFor(() -> adapter(list).getData().size() == 10);
        assertEquals("第12笔交易", ((MsgListEntity) adapter(list).getItem(0)).getContent());

        // Robolectric runs no layout pass on its own. Measuring and laying out the list gives it a
        // 600-pixel height, so scrollBy can reach the bottom and trigger the next page.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 600);
        rows.scrollBy(0, 100000);
        // The second page adds the last 3 messages, P2, P1 and S1, and the older S1 ends at index
        // 12.
        waitFor(() -> adapter(list).getData().size() == 13);
        assertEquals("商户示例便利店今日交易1笔", ((MsgListEntity) adapter(list).getItem(12)).getContent());
    }

    private static BaseQuickAdapter<?, ?> adapter(ActMsgList list) {
        return (BaseQuickAdapter<?, ?>) list.contentList.getAdapter();
    }

    /**
     * ActMsg is skipped, and the list is built directly with its category under msg_list_key.
     */
    private static ActMsgList openList(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActMsgList.class);
        intent.putExtra("msg_list_key", type);
        return Robolectric.buildActivity(ActMsgList.class, intent).setup().get();
    }
}
