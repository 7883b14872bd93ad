/*
 * Tests of the agent list reached from the mine tab of the signed-in shell. Before each test it
 * signs in, opens the list and takes the certified page (0) and the not-certified page (1) of its
 * pager, then waits until both show rows. The tests check how the rows are split and searched,
 * that the add button opens the form in add mode, that edited base info reaches the server's store
 * and shows again on reopening, and that bad input is refused first by the form and then by the
 * server.
 */
package com.taldalix.taldalix_agent.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAgentBaseInfo;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAgentList;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAgentProject;
import com.taldalix.taldalix_agent.v2.fragment.FraAgentList;
import com.taldalix.taldalix_agent.v2.fragment.FraMine;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import backend.Store;
import per.goweii.actionbarex.SimpleActionBar;

/**
 * The agent list from the mine tab of the test account 13800000001 (agent 1901, whose shell has the mine tab with
 * the agent row): its sub-agents 1902 陈静 (seed-shell.json) and, in seed-agents.json, 2201 陈光明, 2202 周晓雨
 * (certified) and 2203 吴子涵 (not certified).
 */
public class AgentListTest extends AgentScreens {

    /**
     * The fields are filled anew for each test by openAgentList.
     */
    private ActAgentList agents;
    private FraAgentList certified;
    private FraAgentList notCertified;

    @Before
    public void openAgentList() {
        FragmentActivity shell = signIn("13800000001", "Abc12345");
        agents = open(shell, tab(shell, FraMine.class).getView().findViewById(R.id.rl_my_agent));
        certified = page(agents, R.id.vp, 0);
        notCertified = page(agents, R.id.vp, 1);
        // Both pages load on their own requests, so the wait needs both lists to be non-empty
        // before any test reads them.
        waitFor(() -> !rows(certified.contentList).isEmpty() && !rows(notCertified.contentList).isEmpty());
    }

    @Test
    public void agentListShowsTheSubAgentsSplitByCertification() {
        // The certified page lists one sub-agent from the shell seed followed by two from the
        // agents seed, in that order.
        assertEquals(Arrays.asList("陈静", "陈光明", "周晓雨"), column(certified.contentList, R.id.tv_merchant_name));
        assertEquals(Arrays.asList("吴子涵"), column(notCertified.contentList, R.id.tv_merchant_name));
        // On the not-certified page, the tv_merchant_type view of each row holds the agent's phone
        // number.
        assertEquals(Arrays.asList("13900002203"), column(notCertified.contentList, R.id.tv_merchant_type));

        EditText search = agents.findViewById(R.id.et_search);
        search.setText("晓雨");
        // The search runs from the keyboard's search action, not from the text change. The
        // filtered rows arrive later, hence the wait on the certified page below.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> column(certified.contentList, R.id.tv_merchant_name).equals(Arrays.asList("周晓雨")));

        // the bar's add button opens the base-info form in "add" mode
        View add = ((SimpleActionBar) agents.findViewById(R.id.action_bar)).getRightImageView();
        assertEquals(View.VISIBLE, add.getVisibility());
        // The extra "type" equal to "add" is what marks the base-info form as a new agent rather
        // than an edit.
        assertEquals("add", ((ActAgentBaseInfo) open(agents, add)).getIntent().getStringExtra("type"));
    }

    @Test
    public void editedBaseInfoIsSavedAndShownAgain() {
        ActAgentBaseInfo info = open(agents, row(notCertified.contentList, R.id.tv_merchant_name, "吴子涵"));
        // The form loads the agent's data after it opens. Fields are edited only after the real
        // name has arrived, so the load does not overwrite them.
        waitFor(() -> "吴子涵".equals(text(info.getWindow().getDecorView(), R.id.et_real_name)));
        ((EditText) info.findViewById(R.id.et_idcard_no)).setText("440301199508083333");
        ((EditText) info.findViewById(R.id.et_contract_phone)).setText("13900002299");
        ((EditText) info.findViewById(R.id.et_ext_no)).setText("QD2203");
        info.findViewById(R.id.btn_next_step).performClick();
        // The next step starts a screen only after the save request answers, so the test waits for
        // the start before calling next.
        waitForStart(info);
        ActAgentProject projects = next(info);
        // The project screen receives the agent id as a string extra.
        assertEquals("2203", projects.getIntent().getStringExtra("agentId"));

        // The assertions read the server's stored record, not the form, which proves the values
        // were sent.
        JsonObject saved = server.store().agent("2203");
        assertEquals("440301199508083333", Store.text(saved, "idCardNo"));
        assertEquals("13900002299", Store.text(saved, "phone"));
        assertEquals("QD2203", Store.text(saved, "extField"));

        // A second open loads from the server again. The edited values must come back from the
        // store, not from the first form.
        ActAgentBaseInfo again = open(agents, row(notCertified.contentList, R.id.tv_merchant_name, "吴子涵"));
        waitFor(() -> "440301199508083333".equals(text(again.getWindow().getDecorView(), R.id.et_idcard_no)));
        assertEquals("13900002299", text(again.getWindow().getDecorView(), R.id.et_contract_phone));
        assertEquals("QD2203", text(again.getWindow().getDecorView(), R.id.et_ext_no));
    }

    @Test
    public void baseInfoIsCheckedByTheFormAndByTheServer() {
        ActAgentBaseInfo info = open(agents, row(notCertified.contentList, R.id.tv_merchant_name, "吴子涵"));
        waitFor(() -> "吴子涵".equals(text(info.getWindow().getDecorView(), R.id.et_real_name)));
        EditText realName = info.findViewById(R.id.et_real_name);
        EditText phone = info.findViewById(R.id.et_contract_phone);
        ((EditText) info.findViewById(R.id.et_idcard_no)).setText("440301199508083333");

        realName.setText("");
        info.findViewById(R.id.btn_next_step).performClick();
        // No waitFor here: the empty-name toast comes from the form's own check, synchronously on
        // the click, before any request.
        assertEquals("请输入真实姓名", toast());

        realName.setText("吴子涵");
        // Ten digits fail the form's phone check.
        phone.setText("1390000229");
        info.findViewById(R.id.btn_next_step).performClick();
        assertEquals("请输入正确手机号", toast());

        // eleven characters pass the form's length check; the server wants eleven digits
        phone.setText("1390000229x");
        info.findViewById(R.id.btn_next_step).performClick();
        // This toast arrives only after a request, so it is awaited. The stored phone must be
        // unchanged, and no next screen may have started.
        waitFor(() -> "联系手机号格式不正确".equals(toast()));
        assertEquals("13900002203", Store.text(server.store().agent("2203"), "phone"));
        assertNull(org.robolectric.Shadows.shadowOf(info).peekNextStartedActivity());
    }
}
