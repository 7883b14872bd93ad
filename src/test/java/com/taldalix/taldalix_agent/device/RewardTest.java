/*
 * Checks the rewards flow from the home shell: the rewards tile, the reward types, one month's
 * rewards with their summary, and one reward's detail. The month is changed through the date
 * dialog's wheels. pickMonth and turn set those wheels as typed input, so the screen gets the same
 * change callback as from a user. Waits cover both the list's own refresh and the separate count
 * answer, so the month switch does not race this month's load.
 */
package com.taldalix.taldalix_agent.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.taldalix.taldalix_agent.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

public class RewardTest extends DeviceCase {

    /** The test account (seed-shell.json: agent 1901, in-net, level 1); the shell runs natively for it. */
    static final String TEST_ACCOUNT = "13800000001";

    @Test
    public void rewardTypesLeadToTheMonthsRewardsAndTheirDetail() {
        // the test account with the default role: FraHome shows the rewards tile (营销活动) to it
        JsonArray defaultRole = new JsonArray();
        defaultRole.add(0);
        // Role 0 in agentBizTypeList is the default role. It is stored on the agent before sign-in
        // because the shell reads it when it builds its tools.
        server.store().agentByAccount(TEST_ACCOUNT).add("agentBizTypeList", defaultRole);
        Activity shell = signIn(TEST_ACCOUNT, PASSWORD);
        row(shell.findViewById(R.id.rv_tools), "营销活动").performClick();
        Activity types = next(shell);
        waitForRow(types.findViewById(R.id.rcv_content), "激活奖励").performClick();

        // this month has no rewards; May 2024 has the test account's one (not agent 1002's two)
        Activity rewards = next(types);
        RecyclerView list = rewards.findViewById(R.id.rcv_content);
        // the month picker's refresh starts only once this month's load has finished, as in the refresh library
        Object refresh = ReflectionHelpers.getField(rewards, "refreshLayout");
        // Reads the refresh layout's private refreshing flag. The month is changed only after both
        // the empty text has appeared and the refresh has finished.
        waitFor(() -> screen(rewards).contains("暂无数据") && !(Boolean) ReflectionHelpers.getField(refresh, "refreshing"));
        // and this month's count answer, which comes apart from the rows, is in too
        long countAnswered = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > countAnswered);
        ((SimpleActionBar) rewards.findViewById(R.id.action_bar)).getRightImageView().performClick();
        pickMonth(2024, 5);
        clickInDialog("确定");
        // The row and the summary of one merchant, one reward and 60 yuan come in separate
        // answers, so both are awaited.
        waitFor(() -> row(list, "收银台POS") != null && screen(rewards).contains("共1个商户 1笔奖励 60元"));
        assertTrue(screen(rewards).containsAll(Arrays.asList("5月", "测试水果店")));
        assertEquals(null, row(list, "云音箱"));

        row(list, "收银台POS").performClick();
        List<String> detail = screen(next(rewards));
        assertTrue(detail.containsAll(Arrays.asList("激活奖励", "智能POS", "收银台POS", "SN19010001", "测试水果店",
                "2024-05-08 09:30:00")));
    }

    /** Turns the open date picker's year and month wheels to the month, as a user's turn reports it. */
    static void pickMonth(int year, int month) {
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        // In the dialog's view order, wheel 0 is the year and wheel 1 is the month.
        turn(wheels.get(0), year);
        turn(wheels.get(1), month);
    }

    /** Types the value into the wheel's input and leaves it, which sets the wheel and reports the change. */
    private static void turn(NumberPicker wheel, int value) {
        for (int i = 0; i < wheel.getChildCount(); i++) {
            // Only the wheel's EditText child is typed into; its other children are skipped.
            if (wheel.getChildAt(i) instanceof EditText) {
                EditText input = (EditText) wheel.getChildAt(i);
                input.setText(String.valueOf(value));
                // Calling the focus listener with false acts as leaving the field, and
                // NumberPicker then parses the typed text and sets its value from it.
                input.getOnFocusChangeListener().onFocusChange(input, false);
            }
        }
    }
}
