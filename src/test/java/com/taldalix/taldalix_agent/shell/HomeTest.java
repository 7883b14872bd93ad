/*
 * Checks that the home tab shows figures the server computes from seeded records, and tests the
 * shell's start-up calls. The figures test first removes every record of the 190x team and then
 * adds known merchants, orders and devices. That way each expected number below can be traced to
 * specific rows. The start-up tests sign in and wait for asynchronous requests, registering the
 * push id, the unread count, the version check and the agreement, before asserting on both the
 * store and local preferences.
 */
package com.taldalix.taldalix_agent.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.HomeBannerAdapter;
import com.taldalix.taldalix_agent.model.HomeBannerBean;
import com.taldalix.taldalix_agent.v2.activity.ActMainOld;
import com.taldalix.taldalix_agent.v2.fragment.FraHome;
import com.taldalix.taldalix_agent.v2.fragment.FraMine;

import backend.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * The home tab's figures and the shell's start-up calls (push id, unread count, version, agreement).
 */
public class HomeTest extends ShellScreens {

    @Test
    public void homeShowsTheFiguresTheServerComputesForTheUser() {
        // Yesterday's orders count toward the monthly figures only when yesterday falls in the
        // current month. On the first day of a month they drop out, and sameMonth chooses the
        // expected values.
        long now = System.currentTimeMillis();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        long yesterday = day.getTimeInMillis();
        boolean sameMonth = month(now) == month(yesterday);
        // the team of this test: 1901, its branch 1902 and that one's manager 1903, with only these records
        server.store().list("agents").removeIf(agent -> "1901".equals(Store.text(agent, "parentAgentId"))
                && !"1902".equals(Store.text(agent, "agentId")));
        // Records whose agentId starts with "190" are cleared, so only the rows added below are
        // counted.
        for (String collection : new String[]{"merchants", "orders", "devices"}) {
            server.store().list(collection)
                    .removeIf(record -> String.valueOf(Store.text(record, "agentId")).startsWith("190"));
        }
        // Merchants: M0 and M1 belong to 1901 itself, M2 to 1903 and M3 to 1902. M1 and M2 are
        // created now and have status "3".
        add("merchants", "{merchantId:'M0', agentId:'1901', merchantStatus:'2', createTime:1700000000000}");
        add("merchants", "{merchantId:'M1', agentId:'1901', merchantStatus:'3', createTime:" + now + "}");
        add("merchants", "{merchantId:'M2', agentId:'1903', merchantStatus:'3', createTime:" + now + "}");
        add("merchants", "{merchantId:'M3', agentId:'1902', merchantStatus:'2', createTime:1700000000000}");
        // The order with orderStatus 0 is left out of every total. The other orders are split
        // between today and yesterday.
        add("orders", "{agentId:'1901', orderAmount:100, orderStatus:1, payTime:" + now + "}");
        add("orders", "{agentId:'1901', orderAmount:50, orderStatus:1, payTime:" + yesterday + "}");
        add("orders", "{agentId:'1901', orderAmount:70, orderStatus:0, payTime:" + now + "}");
        add("orders", "{agentId:'1902', orderAmount:30, orderStatus:1, payTime:" + now + "}");
        add("orders", "{agentId:'1902', orderAmount:20.5, orderStatus:1, payTime:" + yesterday + "}");
        // Of the three devices, only SN1 and SN2 are activated.
        add("devices", "{deviceNo:'SN1', agentId:'1901', activateStatus:1}");
        add("devices", "{deviceNo:'SN2', agentId:'1901', activateStatus:1}");
        add("devices", "{deviceNo:'SN3', agentId:'1901', activateStatus:0}");

        ActMainOld shell = signIn(TEST_ACCOUNT, PASSWORD);
        View home = fragment(shell, FraHome.class).getView();
        RecyclerView cardList = home.findViewById(R.id.rcv_home_banner);
        HomeBannerAdapter cards = (HomeBannerAdapter) cardList.getAdapter();
        // The cards and counters fill from separate requests, so the wait covers every value
        // asserted below.
        waitFor(() -> !text(home, R.id.tv_merchant_count).isEmpty() && !text(home, R.id.tv_replenish_count).isEmpty()
                && !card(cards, "business").getSuccessCountNot().isEmpty()
                && !card(cards, "money").getSuccessCountNot().isEmpty()
                && !"0".equals(card(cards, "device").getSuccessCount()));

        // 1901 has two merchants of its own, M0 and M1. Of these, only M1 has status "3" and is
        // counted as pending.
        assertEquals("共2户", text(home, R.id.tv_merchant_count));
        assertEquals("1户待处理", text(home, R.id.tv_replenish_count));
        // Direct merchants are M0 and M1, with M1 new. Non-direct merchants are M2 and M3, with M2
        // new.
        assertFigures(card(cards, "business"), "2", "1", "2", "1");
        // Direct: 100 + 50 = 150.00 in the same month, otherwise 100.00, and 70 is excluded.
        // Non-direct: 30 + 20.5 = 50.50, otherwise 30.00. The second figure of each pair equals
        // yesterday's amount.
        assertFigures(card(cards, "money"), sameMonth ? "150.00" : "100.00", "50.00",
                sameMonth ? "50.50" : "30.00", "20.50");
        // SN1 and SN2 are activated, giving 2, and SN3 is not, giving 1.
        assertEquals("2", card(cards, "device").getSuccessCount());
        assertEquals("1", card(cards, "device").getDefaultCount());
    }

    @Test
    public void startUpRegistersThePushIdAndShowsTheUnreadCount() {
        ActMainOld shell = signIn(DIRECT, PASSWORD);
        View mine = fragment(shell, FraMine.class).getView();
        openTab(shell, "我的");
        // Both calls run in the background. The badge alone does not prove that the push id has
        // reached the store.
        waitFor(() -> mine.findViewById(R.id.tv_unread_num).getVisibility() == View.VISIBLE
                && server.store().agent("1002").has("regId"));

        assertEquals("3", text(mine, R.id.tv_unread_num));
        assertEquals("3", text(fragment(shell, FraHome.class).getView(), R.id.tv_unread_num));
        // The id stored on the server must equal both the push SDK's registration id and the copy
        // saved under SP_PUSH_ID.
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()),
                Store.text(server.store().agent("1002"), "regId"));
        assertEquals(SPUtils.getInstance().getString("SP_PUSH_ID"),
                Store.text(server.store().agent("1002"), "regId"));
    }

    @Test
    public void aNewerVersionIsOfferedAndThenTheNewAgreementConfirmed() {
        // A version newer than the app and agreement version 2 are seeded before sign-in, so both
        // prompts appear at start-up.
        add("versions", "{platform:'android', versionNumber:'1.1.0', url:'download/agent-1.1.0.apk', forcedUpdate:0,"
                + " message:'修复已知问题'}");
        add("agreements", "{versionNumber:'2', url:'h5/privacy-policy', message:'我们更新了《隐私政策》',"
                + " agreements:[{message:'《隐私政策》', url:'h5/privacy-policy'}]}");

        signIn(DIRECT, PASSWORD);
        waitFor(() -> dialogWith("更新1.1.0") != null);
        assertNotNull(dialogWith("修复已知问题"));
        ((AlertDialog) dialogWith("更新1.1.0")).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // The agreement prompt appears only after the update dialog has been dismissed with its
        // negative button. This shows the order of the two prompts.
        waitFor(() -> dialogWith("我们更新了《隐私政策》") != null);
        dialogWith("我们更新了《隐私政策》").findViewById(R.id.tv_confirm).performClick();
        // Confirming records agreementVersion "2" on the server. The wait is needed because the
        // call is asynchronous.
        waitFor(() -> "2".equals(Store.text(server.store().agent("1002"), "agreementVersion")));

        assertNull(dialogWith("我们更新了《隐私政策》"));
        // Locally the version is stored as an int, whereas the server record holds it as text.
        assertEquals(2, SPUtils.getInstance().getInt("agreementVersion"));
    }

    private void add(String collection, String json) {
        server.store().add(collection, JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * A missing card fails with the card type in the message, instead of returning null to the
     * assert.
     */
    private static HomeBannerBean card(HomeBannerAdapter cards, String type) {
        for (HomeBannerBean card : cards.getData()) {
            if (type.equals(card.getType())) {
                return card;
            }
        }
        throw new AssertionError("no card " + type);
    }

    /**
     * The arguments are in card order: the direct total, the direct new figure, then the same two
     * for non-direct.
     */
    private static void assertFigures(HomeBannerBean card, String direct, String directNew, String nonDirect,
            String nonDirectNew) {
        assertEquals(direct, card.getSuccessCount());
        assertEquals(directNew, card.getDefaultCount());
        assertEquals(nonDirect, card.getSuccessCountNot());
        assertEquals(nonDirectNew, card.getDefaultCountNot());
    }

    /**
     * Calendar.MONTH is zero-based, but it is only used to compare two times.
     */
    private static int month(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.MONTH);
    }
}
