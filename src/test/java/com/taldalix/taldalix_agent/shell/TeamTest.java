/*
 * Seeds orders and trims agents in the server store, signs the test account in and opens the 团队
 * tab. It then waits for the team fragment's separate loads before reading its figures. The agent
 * filter is a PopupWindow found through the application's shadow. Its single RecyclerView shows
 * cities or areas, depending on which header label was clicked last, and confirming a choice
 * reloads the team view for that agent.
 */
package com.taldalix.taldalix_agent.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.activity.ActMainOld;
import com.taldalix.taldalix_agent.v2.fragment.FraTeam;

import backend.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The team tab (in-net role): the overview, the figures of the team and its branches, the agent filter.
 */
public class TeamTest extends ShellScreens {

    @Test
    public void theTeamTabShowsTheTeamAndFiltersByAgent() {
        // the team of this test: the branch 1902 and its manager 1903 (other seeds hang more agents below 1901)
        server.store().list("agents").removeIf(agent -> "1901".equals(Store.text(agent, "parentAgentId"))
                && !"1902".equals(Store.text(agent, "agentId")));
        // Order O9 of 88 on agent 1902 is paid now, so it counts toward today: today's amount
        // reads 88.00 and today's count reads 1.
        server.store().add("orders", JsonParser.parseString("{orderId:'O9', agentId:'1902', merchantId:'M1902',"
                + " orderAmount:88, orderStatus:1, payTime:" + System.currentTimeMillis() + "}").getAsJsonObject());
        ActMainOld shell = signIn(TEST_ACCOUNT, PASSWORD);
        openTab(shell, "团队");
        View team = fragment(shell, FraTeam.class).getView();
        RecyclerView branches = team.findViewById(R.id.rv);
        // The figures arrive separately, so the wait covers the overview counts, the merchant
        // count and the branch list. The list has one row once the other branches below 1901 are
        // removed.
        waitFor(() -> !text(team, R.id.tv_loc_count).isEmpty() && !text(team, R.id.tv_team_mer_count).isEmpty()
                && branches.getAdapter().getItemCount() == 1);

        // The counts carry their unit suffixes: one outlet, one manager, two merchants.
        assertEquals("1个", text(team, R.id.tv_loc_count));
        assertEquals("1人", text(team, R.id.tv_manage_count));
        assertEquals("2个", text(team, R.id.tv_all_mer_count));
        assertEquals("湖北邮政测试分公司", text(team, R.id.tv_team_name));
        assertEquals("88.00", text(team, R.id.tv_today_amt));
        assertEquals("1", text(team, R.id.tv_today_count));
        assertEquals("2", text(team, R.id.tv_team_mer_count));
        assertEquals("1", text(team, R.id.tv_mouth_mer));
        // The single branch row shows the same 88.00, because the order belongs to that branch.
        assertEquals("88.00", text(row(branches, "武昌测试网点"), R.id.tv_today_amt));

        // Opens the agent filter; the wait is for its popup to appear.
        team.findViewById(R.id.ll_all).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        row(filter.findViewById(R.id.rv), "武昌测试网点").performClick();
        filter.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "武昌测试网点".equals(text(team, R.id.tv_team_name)));

        // Filtered to the branch, the view shows the branch's own merchant count and no branches
        // below it.
        assertEquals("1", text(team, R.id.tv_team_mer_count));
        assertEquals(0, branches.getAdapter().getItemCount());
    }

    @Test
    public void anotherCityClearsTheAreaChosenUnderTheFirst() {
        // the test account's cities: 武昌测试网点 with its area 周磊, and 光明通讯 with none
        ActMainOld shell = signIn(TEST_ACCOUNT, PASSWORD);
        openTab(shell, "团队");
        View team = fragment(shell, FraTeam.class).getView();
        team.findViewById(R.id.ll_all).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = filter.findViewById(R.id.rv);
        row(list, "武昌测试网点").performClick();
        // Switches the same list to the areas of the chosen city.
        filter.findViewById(R.id.stv_area).performClick();
        row(list, "周磊").performClick();
        assertEquals("周磊", text(filter, R.id.stv_area));

        // Back in the cities, choosing another one resets the area label to its default, 区域.
        filter.findViewById(R.id.stv_city).performClick();
        row(list, "光明通讯").performClick();
        assertEquals("区域", text(filter, R.id.stv_area));
    }
}
