/*
 * Checks the direct agent's data tab against the seeded team: first the tab's own figures, then
 * each screen it opens. These screens are the new merchant details, the order, new-merchant and
 * real-time BD rankings, the team orders and the lost merchant kinds. Every test starts from the
 * signed-in shell and data fragment set up in openDataTab, opens a screen by clicking one of the
 * tab's views, and waits for the loaded rows or figures before asserting, because the screens fill
 * their views only after their requests return. Expected values are sums over the seeded orders,
 * for example today's 120.00 + 1.50 + 20.00 + 880.00 = 1,021.50.
 */
package com.taldalix.taldalix_agent.agent;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.activity.direct.ActDirectMerchant;
import com.taldalix.taldalix_agent.v2.activity.direct.ActDirectSortDetail;
import com.taldalix.taldalix_agent.v2.activity.direct.ActLostMerchant;
import com.taldalix.taldalix_agent.v2.activity.direct.ActMerchantAddSort;
import com.taldalix.taldalix_agent.v2.activity.direct.ActMerchantOrderSort;
import com.taldalix.taldalix_agent.v2.activity.direct.ActRealTimeSort;
import com.taldalix.taldalix_agent.v2.activity.direct.ActTeamOrder;
import com.taldalix.taldalix_agent.v2.activity.direct.ActTeamOrderDetail;
import com.taldalix.taldalix_agent.v2.fragment.FraDirectData;
import com.taldalix.taldalix_agent.v2.fragment.FraLoseMerchant;
import com.taldalix.taldalix_agent.v2.fragment.FraMerchantAddSort;
import com.taldalix.taldalix_agent.v2.fragment.FraMerchantOrderSort;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The direct agent's data tab (seed-agents.json: the team of 1002, BDMs 刘洋 and 孙悦, BDs 马超, 黄蕾 under 刘洋 and
 * 郑凯 under 孙悦; their merchants and orders are dated in days before today).
 */
public class DirectDataTest extends AgentScreens {

    /**
     * The signed-in main activity; every screen reached from the data tab is started from it.
     */
    private FragmentActivity shell;
    private View data;

    @Before
    public void openDataTab() {
        shell = signIn("13800000020", "Abc12345");
        // The data fragment's root view; all tab widgets and figures are looked up below it.
        data = tab(shell, FraDirectData.class).getView();
        // the first figures (this week) have arrived
        waitFor(() -> !text(data, R.id.tv_new_merchant).isEmpty() && !text(data, R.id.tv_order_num).isEmpty()
                && !text(data, R.id.tv_order_num2).isEmpty());
    }

    @Test
    public void dataTabShowsTheTeamsFiguresForTheChosenRange() {
        ((TabLayout) data.findViewById(R.id.tab_add_merchant)).getTabAt(0).select();
        // Tab 0 and tab 1 of the new merchant selector give different counts, 2 and then 1, so
        // waiting for each value shows the figure was reloaded for the chosen range rather than
        // left over from setup.
        waitFor(() -> "2".equals(text(data, R.id.tv_new_merchant)));
        ((TabLayout) data.findViewById(R.id.tab_add_merchant)).getTabAt(1).select();
        waitFor(() -> "1".equals(text(data, R.id.tv_new_merchant)));

        ((TabLayout) data.findViewById(R.id.tab_order)).getTabAt(0).select();
        // 1,021.50 is the sum of today's four orders (120.00, 1.50, 20.00 and 880.00), which also
        // gives the count of 4 and the 2 merchants that traded.
        waitFor(() -> "1,021.50".equals(text(data, R.id.tv_order_money)));
        assertEquals("4", text(data, R.id.tv_order_num));
        assertEquals("2", text(data, R.id.tv_active_merchant));

        ((TabLayout) data.findViewById(R.id.tab_order2)).getTabAt(0).select();
        // The second order panel's first tab gives 358.00 over 2 orders, which is yesterday's
        // 300.00 + 58.00.
        waitFor(() -> "358.00".equals(text(data, R.id.tv_order_money2)));
        assertEquals("2", text(data, R.id.tv_order_num2));
    }

    @Test
    public void merchantDetailListsTheTeamsNewMerchantsOfTheChosenDays() {
        // The detail first lists the two merchants counted on the data tab; widening the range to
        // yesterday through today raises the count from 2 to 3 and appends the third merchant.
        ActDirectMerchant merchants = open(shell, data.findViewById(R.id.ll_merchant_detail));
        waitFor(() -> "2".equals(text(merchants.getWindow().getDecorView(), R.id.tv_new_merchant)));
        RecyclerView list = merchants.findViewById(R.id.rv);
        assertEquals(Arrays.asList("鲜果时光", "晨光文具"), column(list, R.id.tv_merchant_name));

        merchants.findViewById(R.id.ll_select_time).performClick();
        View range = popup().getContentView();
        pickDate(range.findViewById(R.id.stv_start_time), LocalDate.now().minusDays(1));
        pickDate(range.findViewById(R.id.stv_end_time), LocalDate.now());
        range.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "3".equals(text(merchants.getWindow().getDecorView(), R.id.tv_new_merchant)));
        assertEquals(Arrays.asList("鲜果时光", "晨光文具", "老街面馆"), column(list, R.id.tv_merchant_name));
    }

    @Test
    public void orderRankingOrdersTheBdsByTheChosenColumn() {
        ActMerchantOrderSort ranking = open(shell, data.findViewById(R.id.tv_order_bd_sort));
        // Page 0 of the pager is the first ranking page, whose rows are ordered by today's valid
        // orders.
        FraMerchantOrderSort today = page(ranking, R.id.vp, 0);
        waitFor(() -> column(today.contentList, R.id.tv_name).size() == 3);
        // by valid orders today: 马超 2, 黄蕾 1, 郑凯 none
        assertEquals(Arrays.asList("马超", "黄蕾", "郑凯"), column(today.contentList, R.id.tv_name));

        // Clicking the money column re-sorts by order money: 880.00 for the BD with one order,
        // 140.00 = 120.00 + 20.00 for the BD with two, so the 1.50 order is not in that sum, and
        // 0.00 for the third.
        today.getView().findViewById(R.id.tv_sort_order_money).performClick();
        waitFor(() -> column(today.contentList, R.id.tv_name).equals(Arrays.asList("黄蕾", "马超", "郑凯")));
        assertEquals(Arrays.asList("880.00", "140.00", "0.00"), column(today.contentList, R.id.tv_order_money));

        // A BD's row opens a list of only that BD's merchants; the top BD by money has the single
        // 880.00 merchant.
        ActDirectSortDetail detail = open(ranking, row(today.contentList, R.id.tv_name, "黄蕾"));
        waitFor(() -> !rows(detail.contentList).isEmpty());
        assertEquals(Arrays.asList("晨光文具"), column(detail.contentList, R.id.tv_name));
        assertEquals(Arrays.asList("880.00"), column(detail.contentList, R.id.tv_order_money));
    }

    @Test
    public void newMerchantRankingCountsEachBdsNewMerchants() {
        ActMerchantAddSort ranking = open(shell, data.findViewById(R.id.tv_merchant_bd_sort));
        FraMerchantAddSort today = page(ranking, R.id.vp, 0);
        // One row per BD; each BD's count and BDM sit at the same position in their columns, so
        // the three lists are compared position by position.
        waitFor(() -> column(today.contentList, R.id.tv_name).size() == 3);
        assertEquals(Arrays.asList("马超", "黄蕾", "郑凯"), column(today.contentList, R.id.tv_name));
        assertEquals(Arrays.asList("1", "1", "0"), column(today.contentList, R.id.tv_add_num));
        assertEquals(Arrays.asList("刘洋", "刘洋", "孙悦"), column(today.contentList, R.id.tv_team_name));
    }

    @Test
    public void realTimeRankingSortsByThePickedFigure() {
        ActRealTimeSort ranking = open(shell, data.findViewById(R.id.tv_sort));
        waitFor(() -> column(ranking.contentList, R.id.tv_name).size() == 3);
        // by merchants so far: 马超 2, 黄蕾 1, 郑凯 1
        assertEquals(Arrays.asList("马超", "黄蕾", "郑凯"), column(ranking.contentList, R.id.tv_name));

        // Option 3 of the sort picker switches both the label and the sorted figure to valid trade
        // money, giving the same order and sums as the money sort of the order ranking.
        ranking.findViewById(R.id.tv_sort_merchant_num).performClick();
        pickOption(3);
        assertEquals("有效交易金额", text(ranking.getWindow().getDecorView(), R.id.tv_sort_merchant_num));
        waitFor(() -> column(ranking.contentList, R.id.tv_name).equals(Arrays.asList("黄蕾", "马超", "郑凯")));
        assertEquals(Arrays.asList("880.00", "140.00", "0.00"), column(ranking.contentList, R.id.tv_num));
    }

    @Test
    public void teamOrdersShowEachBdmAndTheChosenBdmsDetail() {
        ActTeamOrder teams = open(shell, data.findViewById(R.id.tv_team_all));
        // One row per BDM; the first BDM's 1,020.00 is the 880.00 and 140.00 of its two BDs, while
        // the second BDM's only BD has no valid orders today.
        waitFor(() -> column(teams.contentList, R.id.tv_name).size() == 2);
        assertEquals(Arrays.asList("刘洋", "孙悦"), column(teams.contentList, R.id.tv_name));
        assertEquals(Arrays.asList("1,020.00", "0.00"), column(teams.contentList, R.id.tv_money_total));
        assertEquals(Arrays.asList("今日：2人", "今日：1人"), column(teams.contentList, R.id.tv_num));

        ActTeamOrderDetail detail = open(teams, row(teams.contentList, R.id.tv_name, "刘洋"));
        View root = detail.getWindow().getDecorView();
        // The first BDM's detail counts 3 orders today, 880.00 + 120.00 + 20.00 = 1,020.00 over 2
        // merchants, and 358.00 over 2 orders for yesterday.
        waitFor(() -> "3".equals(text(root, R.id.tv_num_today)));
        assertEquals("1,020.00", text(root, R.id.tv_money_today));
        assertEquals("2", text(root, R.id.tv_merchant_num_today));
        assertEquals("358.00", text(root, R.id.tv_money_total_yestoday));
        assertEquals("2", text(root, R.id.tv_num_total_yestoday));
    }

    @Test
    public void lostMerchantTabsListTheTeamsMerchantsOfEachKind() {
        ActLostMerchant lost = open(shell, data.findViewById(R.id.tv_warn));
        List<FraLoseMerchant> kinds = new ArrayList<>();
        // Four pages, one per kind of lost merchant; all four fragments are collected first so the
        // wait below can require every list to have rows before any of them is read.
        for (int i = 0; i < 4; i++) {
            kinds.add(page(lost, R.id.vp, i));
        }
        waitFor(() -> kinds.stream().noneMatch(kind -> rows(kind.contentList).isEmpty()));

        assertEquals(Arrays.asList("阳光药房"), column(kinds.get(0).contentList, R.id.tv_name));
        assertEquals(Arrays.asList("12"), column(kinds.get(0).contentList, R.id.tv_con_days));
        assertEquals(Arrays.asList("老街面馆"), column(kinds.get(1).contentList, R.id.tv_name));
        assertEquals(Arrays.asList("-50.0%"), column(kinds.get(1).contentList, R.id.tv_last_time));
        assertEquals(Arrays.asList("鲜果时光", "老街面馆"), column(kinds.get(2).contentList, R.id.tv_name));
        assertEquals(Arrays.asList("刷卡-借", "微信"), column(kinds.get(2).contentList, R.id.tv_max_lv));
        assertEquals(Arrays.asList("好邻居超市"), column(kinds.get(3).contentList, R.id.tv_name));
        assertEquals(Arrays.asList("郑凯"), column(kinds.get(3).contentList, R.id.tv_bd));
        assertEquals(Arrays.asList("孙悦"), column(kinds.get(3).contentList, R.id.tv_bdm));
    }
}
