/*
 * Signs in, then clicks every home tile, home entry, banner card and mine row, checking the screen
 * each one starts. clearStarted() is called first, so each click must be followed by exactly one
 * assertion that consumes its intent. Clicks and asserts therefore stay paired in order. Pages
 * served by the h5 site are all launched through ActMerManageH5, and assertH5 tells them apart by
 * route.
 */
package com.taldalix.taldalix_agent.shell;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.activity.ActMainOld;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAwardType;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMerManageH5;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMsg;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMyProjec;
import com.taldalix.taldalix_agent.v2.activity.agent.ActSetting;
import com.taldalix.taldalix_agent.v2.activity.device.ActDeviceManage;
import com.taldalix.taldalix_agent.v2.activity.direct.ActDirectTeam;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerList;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerchantReplenish;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMyRate;
import com.taldalix.taldalix_agent.v2.activity.mer.ActNetInfoAuth;
import com.taldalix.taldalix_agent.v2.fragment.FraHome;
import com.taldalix.taldalix_agent.v2.fragment.FraMine;

import org.junit.Test;

/**
 * Each home tile and mine row starts its screen.
 */
public class EntryTest extends ShellScreens {

    @Test
    public void homeTilesAndEntriesOpenTheirScreens() {
        // Before sign-in, the test account is given a role list with the single entry 0. The shell
        // then builds its home for that role.
        JsonArray defaultRole = new JsonArray();
        defaultRole.add(0);
        server.store().agentByAccount(TEST_ACCOUNT).add("agentBizTypeList", defaultRole);
        ActMainOld shell = signIn(TEST_ACCOUNT, PASSWORD);
        View home = fragment(shell, FraHome.class).getView();
        RecyclerView tiles = home.findViewById(R.id.rv_tools);
        // Intents from the sign-in are dropped, so each startedClass() below matches the click
        // just before it.
        clearStarted();

        // row finds a list row by its visible label, so the assertions hold even if the tiles are
        // reordered.
        row(tiles, "商户入网").performClick();
        assertEquals(ActNetInfoAuth.class.getName(), startedClass());
        row(tiles, "商户管理").performClick();
        assertH5("/#/pagesMerchantManagement/merManage");
        row(tiles, "终端管理").performClick();
        assertEquals(ActDeviceManage.class.getName(), startedClass());
        row(tiles, "营销活动").performClick();
        assertEquals(ActAwardType.class.getName(), startedClass());

        home.findViewById(R.id.ll_merchants).performClick();
        Intent merchants = started();
        assertEquals(ActMerList.class.getName(), merchants.getComponent().getClassName());
        // The merchant list is opened with USE_TYPE_KEY 0. The -1 default would show up here if
        // the extra were missing.
        assertEquals(0, merchants.getIntExtra("USE_TYPE_KEY", -1));
        home.findViewById(R.id.ll_mer_replenish).performClick();
        assertEquals(ActMerchantReplenish.class.getName(), startedClass());
        home.findViewById(R.id.ll_home_item_course).performClick();
        assertH5("/#/pages/assistant/train");
        home.findViewById(R.id.iv_msg_notify).performClick();
        assertEquals(ActMsg.class.getName(), startedClass());

        RecyclerView cards = home.findViewById(R.id.rcv_home_banner);
        // The banner cards are a list separate from the tiles, and its rows are also found by
        // label.
        row(cards, "我的商户").performClick();
        assertEquals(ActMerList.class.getName(), startedClass());
        row(cards, "我的交易额").performClick();
        assertH5("/#/pages/homePage/transaction");
        row(cards, "我的设备").performClick();
        assertH5("/#/pages-mine/device/device");
    }

    @Test
    public void mineShowsTheUserAndItsRowsOpenTheirScreens() {
        ActMainOld shell = signIn(DIRECT, PASSWORD);
        View mine = fragment(shell, FraMine.class).getView();
        clearStarted();

        assertEquals("李娜直营团队", text(mine, R.id.tv_home_name));
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****0020", text(mine, R.id.tv_home_phone));
        assertEquals("已认证", text(mine, R.id.tv_real_name_status));
        assertEquals("我的团队", text(mine, R.id.tv_my_team));

        mine.findViewById(R.id.iv_news).performClick();
        assertEquals(ActMsg.class.getName(), startedClass());
        mine.findViewById(R.id.ll_agent_info).performClick();
        assertH5("/#/pages-mine/autonym");
        mine.findViewById(R.id.rl_real_name).performClick();
        assertH5("/#/pages-mine/autonym");
        mine.findViewById(R.id.rl_my_device).performClick();
        assertH5("/#/pages-mine/device/device");
        mine.findViewById(R.id.rl_my_agent).performClick();
        assertEquals(ActDirectTeam.class.getName(), startedClass());
        mine.findViewById(R.id.rl_my_project).performClick();
        assertEquals(ActMyProjec.class.getName(), startedClass());
        mine.findViewById(R.id.rl_my_rate).performClick();
        assertEquals(ActMyRate.class.getName(), startedClass());
        mine.findViewById(R.id.rl_mer_bug).performClick();
        assertH5("/#/pagesMerchantManagement/settleAbnormal/merchant");
        mine.findViewById(R.id.rl_more_setting).performClick();
        assertEquals(ActSetting.class.getName(), startedClass());
    }

    /**
     * A route alone is not enough to check. The intent must target ActMerManageH5, and its
     * BUNDLE_KEY1 extra must hold exactly this route.
     */
    private static void assertH5(String route) {
        Intent intent = started();
        assertEquals(ActMerManageH5.class.getName(), intent.getComponent().getClassName());
        assertEquals(route, intent.getStringExtra("BUNDLE_KEY1"));
    }
}
