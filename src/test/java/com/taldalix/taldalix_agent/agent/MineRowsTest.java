/*
 * Checks the rows of the direct agent's mine tab: the linked and cancelled projects with a
 * read-only rate view, the rate packages and the rates each one lists, and the team below the
 * user. Each test signs in, takes the mine fragment's view and opens screens by clicking its rows.
 * It waits for list rows before asserting, because the lists fill only after the server answers.
 * Two tests start ActMyRateList directly with crafted extras, to check that a package of another
 * agent and a missing title are refused.
 */
package com.taldalix.taldalix_agent.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAgentProjectRateSet;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMyProjec;
import com.taldalix.taldalix_agent.v2.activity.direct.ActDirectTeam;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMyRate;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMyRateList;
import com.taldalix.taldalix_agent.v2.fragment.FraMine;
import com.taldalix.taldalix_agent.v2.fragment.FraMyProject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import per.goweii.actionbarex.SimpleActionBar;

import java.util.Arrays;

/**
 * The direct agent 13800000020's mine rows: my projects, my rate packages, my team (seed-agents.json: agent 1002).
 */
public class MineRowsTest extends AgentScreens {

    private FragmentActivity shell;
    private View mine;

    @Before
    public void openMineTab() {
        shell = signIn("13800000020", "Abc12345");
        // The mine fragment's root view, from which each test opens its first screen.
        mine = tab(shell, FraMine.class).getView();
    }

    @Test
    public void myProjectsListTheLinkedAndTheCancelledOnes() {
        ActMyProjec projects = open(shell, mine.findViewById(R.id.rl_my_project));
        FraMyProject linked = page(projects, R.id.vp_main, 0);
        // Page 0 of the pager holds the linked projects and page 1 the cancelled ones; only the
        // first list is waited on, so the check of the second relies on both pages having loaded
        // by then.
        FraMyProject cancelled = page(projects, R.id.vp_main, 1);
        waitFor(() -> !rows(linked.contentList).isEmpty());
        assertEquals(Arrays.asList("标准收单"), column(linked.contentList, R.id.tv_name));
        assertEquals(Arrays.asList("外卡收单"), column(cancelled.contentList, R.id.tv_name));

        // a linked project's rates, to look at only
        ActAgentProjectRateSet rates = open(projects,
                row(linked.contentList, R.id.tv_name, "标准收单").findViewById(R.id.iv_editor));
        // Opened from a linked project's edit icon, the screen is titled as project details; the
        // confirm button is gone and the D0 rate field is disabled, so the rates can only be read.
        assertEquals("项目详情",
                ((SimpleActionBar) rates.findViewById(R.id.action_bar)).getTitleTextView().getText().toString());
        assertEquals(View.GONE, rates.findViewById(R.id.btn_confirm).getVisibility());
        assertEquals("0.60", text(rates.findViewById(R.id.cfn_rate_d0), R.id.tv_num));
        assertFalse(rates.findViewById(R.id.cfn_rate_d0).findViewById(R.id.tv_num).isEnabled());
    }

    @Test
    public void myRatePackagesListTheUsersPackagesAndTheirRates() {
        ActMyRate packages = open(shell, mine.findViewById(R.id.rl_my_rate));
        waitFor(() -> !rows(packages.contentList).isEmpty());
        assertEquals(Arrays.asList("直营标准套餐", "小微优惠套餐"), column(packages.contentList, R.id.tv_name));

        ActMyRateList rates = open(packages, row(packages.contentList, R.id.tv_name, "直营标准套餐"));
        waitFor(() -> !rows(rates.contentList).isEmpty());
        assertEquals(Arrays.asList("支付宝", "微信", "银联小额优惠(闪付、二维码)", "刷卡-借", "刷卡-贷"),
                column(rates.contentList, R.id.tv_pay_title));
        // List rates drop trailing zeros, so a stored 0.60 is listed as 0.6 (the card package
        // below shows this), while the footer's D0 field keeps two decimals.
        assertEquals(Arrays.asList("0.38", "0.38", "0.38", "0.55", "0.6"), column(rates.contentList, R.id.tv_show_rate_right));
        // The D0 rate lives in the adapter's footer view rather than in a rate row, so it is
        // fetched by the footer type.
        View footer = row(rates.contentList, BaseQuickAdapter.FOOTER_VIEW);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.ll_rate_d0).getVisibility());
        assertEquals("0.60", text(footer.findViewById(R.id.cfn_rate_d0), R.id.tv_num));
    }

    @Test
    public void theSmallMerchantPackageListsItsRowsWithTheUnionPaySmallRate() {
        ActMyRate packages = open(shell, mine.findViewById(R.id.rl_my_rate));
        waitFor(() -> !rows(packages.contentList).isEmpty());
        ActMyRateList rates = open(packages, row(packages.contentList, R.id.tv_name, "小微优惠套餐"));
        waitFor(() -> !rows(rates.contentList).isEmpty());
        assertEquals(Arrays.asList("支付宝", "微信", "银联小额优惠(闪付、二维码)", "刷卡-借"),
                column(rates.contentList, R.id.tv_pay_title));
        // This package lists four rows with no credit card row, and its 0.3 rate also fills the
        // UnionPay small rate row.
        assertEquals(Arrays.asList("0.3", "0.3", "0.3", "0.5"), column(rates.contentList, R.id.tv_show_rate_right));
    }

    @Test
    public void aCardOnlyPackageListsItsCardRows() {
        // Adds a package for agent 1002 to the server's store before the list is opened, so the
        // request made on opening already includes it; it holds only the two card payways.
        server.store().add("rateCombos", JsonParser.parseString("{\"comboId\": 309, \"agentId\": \"1002\","
                + " \"rateComboName\": \"刷卡套餐\", \"rateComboInfo\": \"刷卡0.60%\", \"agentPaywayRates\": ["
                + "{\"funcId\": \"23_D\", \"rates\": [{\"settleType\": \"T1\", \"cardType\": \"000D\","
                + " \"payName\": \"刷卡-借\", \"rate\": \"0.55\", \"max\": \"20\", \"unionPaySmallRate\": \"0.38\"}]},"
                + "{\"funcId\": \"23_C\", \"rates\": [{\"settleType\": \"T1\", \"cardType\": \"000C\","
                + " \"payName\": \"刷卡-贷\", \"rate\": \"0.60\", \"max\": \"10000\", \"unionPaySmallRate\": \"0.38\"}]}]}")
                .getAsJsonObject());
        ActMyRate packages = open(shell, mine.findViewById(R.id.rl_my_rate));
        waitFor(() -> !rows(packages.contentList).isEmpty());
        ActMyRateList rates = open(packages, row(packages.contentList, R.id.tv_name, "刷卡套餐"));
        waitFor(() -> !rows(rates.contentList).isEmpty());
        // The package has no QR payway, yet a UnionPay small row comes first, showing the 0.38
        // unionPaySmallRate carried by the card rates; it is followed by the two card rates, with
        // the stored 0.60 shown as 0.6.
        assertEquals(Arrays.asList("银联小额优惠(闪付、二维码)", "刷卡-借", "刷卡-贷"),
                column(rates.contentList, R.id.tv_pay_title));
        assertEquals(Arrays.asList("0.38", "0.55", "0.6"), column(rates.contentList, R.id.tv_show_rate_right));
    }

    @Test
    public void aRatePackageIsShownOnlyForTheUsersOwnAndACompleteRequest() {
        // as ActMyRate starts it, for a package of another agent (1901's 303)
        Robolectric.buildActivity(ActMyRateList.class, new Intent().putExtra("comboId", 303)
                .putExtra("title", "服务商标准套餐")).setup();
        // Package 303 belongs to agent 1901, so the server answers that the package does not
        // exist, and the test waits for that toast.
        waitFor(() -> "费率套餐不存在".equals(toast()));

        // the screen's own check: without a title it closes
        ActMyRateList untitled = Robolectric.buildActivity(ActMyRateList.class, new Intent().putExtra("comboId", 301))
                .setup().get();
        // The title check runs when the screen starts: with only a comboId it toasts and finishes
        // itself.
        assertEquals("异常操作流程", toast());
        assertTrue(untitled.isFinishing());
    }

    @Test
    public void myTeamListsEveryAgentBelowTheUser() {
        ActDirectTeam team = open(shell, mine.findViewById(R.id.rl_my_agent));
        waitFor(() -> !rows(team.contentList).isEmpty());
        // Every agent below the user, the two BDMs first and then their BDs; the second column
        // holds each agent's superior, which is the team name for the BDMs, and the header counts
        // all 5.
        assertEquals(Arrays.asList("刘洋", "孙悦", "马超", "黄蕾", "郑凯"), column(team.contentList, R.id.tv_merchant_name));
        assertEquals(Arrays.asList("李娜直营团队", "李娜直营团队", "刘洋", "刘洋", "孙悦"),
                column(team.contentList, R.id.tv_num));
        View header = row(team.contentList, BaseQuickAdapter.HEADER_VIEW);
        assertEquals("李娜直营团队", text(header, R.id.tv_name));
        assertEquals("共计：5人", text(header, R.id.tv_num));
    }
}
