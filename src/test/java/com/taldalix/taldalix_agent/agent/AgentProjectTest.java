/*
 * Tests of a sub-agent's project rates. Before each test it signs in, opens the agent's base info
 * from the certified page, continues to the project screen and opens the rate screen of the
 * agent's single project. Saving is a two-screen step: the rate screen returns its result, the
 * test passes that result to the project screen by hand, then clicks the project screen's footer
 * save row. The assertions read the server's agentProjects records through binding.
 */
package com.taldalix.taldalix_agent.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAgentBaseInfo;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAgentList;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAgentProject;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAgentProjectList;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAgentProjectRateSet;
import com.taldalix.taldalix_agent.v2.fragment.FraAgentList;
import com.taldalix.taldalix_agent.v2.fragment.FraMine;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import backend.Store;

/**
 * A sub-agent's project rates: 2201 陈光明 of the test account 1901 has 标准收单 (P001) at 支付宝 0.35 and D0 0.60; the
 * upper agent's own rates of it (seed-agents.json) are 支付宝 0.30 and D0 0.50.
 */
public class AgentProjectTest extends AgentScreens {

    /**
     * Both screens are opened in setup. Tests may replace rates when they open another project.
     */
    private ActAgentProject projects;
    private ActAgentProjectRateSet rates;

    @Before
    public void openProjectRates() {
        FragmentActivity shell = signIn("13800000001", "Abc12345");
        ActAgentList agents = open(shell, tab(shell, FraMine.class).getView().findViewById(R.id.rl_my_agent));
        FraAgentList certified = page(agents, R.id.vp, 0);
        waitFor(() -> !rows(certified.contentList).isEmpty());
        ActAgentBaseInfo info = open(agents, row(certified.contentList, R.id.tv_merchant_name, "陈光明"));
        waitFor(() -> "陈光明".equals(text(info.getWindow().getDecorView(), R.id.et_real_name)));
        // Continuing from base info is the only route to the project screen, so setup passes
        // through the form unchanged.
        info.findViewById(R.id.btn_next_step).performClick();
        waitForStart(info);
        projects = next(info);
        waitFor(() -> !rows(projects.contentList).isEmpty());
        assertEquals(Arrays.asList("标准收单"), column(projects.contentList, R.id.tv_name));
        // The editor icon inside the project's row, not the row itself, opens the rate screen.
        rates = open(projects, row(projects.contentList, R.id.tv_name, "标准收单").findViewById(R.id.iv_editor));
    }

    @Test
    public void projectRatesAreSetWithinTheAllowedRangeAndSaved() {
        View alipay = row(rates.findViewById(R.id.rcv_pay_rate), R.id.tv_pay_title, "支付宝");
        View rate = alipay.findViewById(R.id.cal_right);
        // This rate is shown with three decimals, and one add click raises it by 0.001, from 0.350
        // to 0.351.
        assertEquals("0.350", text(rate, R.id.tv_num));
        rate.findViewById(R.id.iv_add_num).performClick();
        assertEquals("0.351", text(rate, R.id.tv_num));

        saveRates();
        // Success shows as an alert dialog with a message, not as a toast, so the wait reads the
        // latest dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "项目保存成功".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("0.351", alipayRate());
    }

    @Test
    public void aRateOutsideTheRangeIsRefusedByTheScreenAndBelowTheUpperAgentsByTheServer() {
        View d0 = rates.findViewById(R.id.cfn_rate_d0);
        // The D0 rate shows two decimals. Six subtract clicks take it from 0.60 to 0.00, which is
        // 0.10 per click.
        assertEquals("0.60", text(d0, R.id.tv_num));
        for (int i = 0; i < 6; i++) {
            d0.findViewById(R.id.iv_sub_num).performClick();
        }
        assertEquals("0.00", text(d0, R.id.tv_num));
        // the screen's own check: not below its minimum
        d0.findViewById(R.id.iv_sub_num).performClick();
        // A seventh click leaves 0.00: the screen holds the value at its minimum.
        assertEquals("0.00", text(d0, R.id.tv_num));

        saveRates();
        // The server refuses the save because 0.00 is below the upper agent's D0 rate of 0.50. The
        // stored values stay as they were: alipay at 0.35, and D0 at calcVal 60 for the 0.60
        // shown.
        waitFor(() -> "D0费率不能低于上级费率".equals(toast()));
        assertEquals("0.35", alipayRate());
        assertEquals("60", Store.text(binding("P001")
                .getAsJsonArray("valueRates").get(0).getAsJsonObject(), "calcVal"));
    }

    @Test
    public void anAddedProjectStartsFromTheUpperAgentsRates() {
        // Closing the rate screen first leaves the project screen on top, ready for the add
        // button.
        rates.finish();
        ActAgentProjectList choices = open(projects, projects.actionBar.getRightImageView());
        waitFor(() -> !rows(choices.contentList).isEmpty());
        assertEquals(Arrays.asList("标准收单", "小微商户扶持"), column(choices.contentList, R.id.tv_name));
        // A project the agent already has is listed with its box already checked.
        assertTrue(((CheckBox) row(choices.contentList, R.id.tv_name, "标准收单").findViewById(R.id.ct)).isChecked());
        row(choices.contentList, R.id.tv_name, "小微商户扶持").performClick();
        choices.getFooterLayout().findViewById(R.id.ll_content).performClick();
        // The picker's result is passed to the project screen by hand, as saveRates does for
        // rates.
        shadowOf(projects).receiveResult(choices.getIntent(), shadowOf(choices).getResultCode(),
                shadowOf(choices).getResultIntent());
        // The newly added project is listed before the existing one.
        assertEquals(Arrays.asList("小微商户扶持", "标准收单"), column(projects.contentList, R.id.tv_name));

        rates = open(projects, row(projects.contentList, R.id.tv_name, "小微商户扶持").findViewById(R.id.iv_editor));
        waitFor(() -> !rows(rates.findViewById(R.id.rcv_pay_rate)).isEmpty());
        View alipay = row(rates.findViewById(R.id.rcv_pay_rate), R.id.tv_pay_title, "支付宝");
        // The added project's alipay rate starts at 0.250, the upper agent's own rate for it,
        // instead of a rate of its own.
        assertEquals("0.250", text(alipay.findViewById(R.id.cal_right), R.id.tv_num));
        saveRates();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "项目保存成功".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // After a successful save, the new project's stored binding has status "1".
        assertEquals("1", Store.text(binding("P002"), "status"));
    }

    /** Confirms the rate screen, hands its result to the project screen and clicks its save row. */
    private void saveRates() {
        rates.findViewById(R.id.btn_confirm).performClick();
        // Robolectric does not pass the result between these separately built activities, so the
        // rate screen's result code and intent are handed over here.
        shadowOf(projects).receiveResult(rates.getIntent(), shadowOf(rates).getResultCode(),
                shadowOf(rates).getResultIntent());
        // The project screen's save action sits in its footer row, found by view type rather than
        // by text.
        row(projects.contentList, BaseQuickAdapter.FOOTER_VIEW).findViewById(R.id.ll_content).performClick();
    }

    private String alipayRate() {
        for (JsonElement funcInfo : binding("P001")
                .getAsJsonArray("basicRates")) {
            JsonObject info = funcInfo.getAsJsonObject();
            // The entry whose funcId is "01" holds the rate read here. Its first rates entry is
            // returned as stored, as a string.
            if ("01".equals(Store.text(info, "funcId"))) {
                return Store.text(info.getAsJsonArray("rates").get(0).getAsJsonObject(), "rate");
            }
        }
        return null;
    }

    /** The store's record of 2201's project. */
    private JsonObject binding(String projectNo) {
        // The lookup goes over all of this agent's stored project records. A missing project fails
        // the test instead of returning null.
        for (JsonObject binding : server.store().findAll("agentProjects", "agentId", "2201")) {
            if (projectNo.equals(Store.text(binding, "projectNo"))) {
                return binding;
            }
        }
        throw new AssertionError("2201 has no " + projectNo);
    }
}
