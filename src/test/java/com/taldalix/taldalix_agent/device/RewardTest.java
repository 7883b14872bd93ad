package com.taldalix.taldalix_agent.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAwardType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

public class RewardTest extends DeviceCase {

    @Test
    public void rewardTypesLeadToTheMonthsRewardsAndTheirDetail() {
        // FraHome's rewards tile starts ActAwardType with no extras (the direct role's home has no such tile)
        signIn(DIRECT_AGENT, PASSWORD);
        Activity types = Robolectric.buildActivity(ActAwardType.class).setup().get();
        waitForRow(types.findViewById(R.id.rcv_content), "激活奖励").performClick();

        // this month has no rewards; May 2024 has two
        Activity rewards = next(types);
        RecyclerView list = rewards.findViewById(R.id.rcv_content);
        waitFor(() -> screen(rewards).contains("暂无数据"));
        ((SimpleActionBar) rewards.findViewById(R.id.action_bar)).getRightImageView().performClick();
        pickMonth(2024, 5);
        clickInDialog("确定");
        waitForRow(list, "收银台POS");
        assertTrue(screen(rewards).containsAll(Arrays.asList("5月", "共2个商户 2笔奖励", "云音箱")));
        assertEquals(null, row(list, "扫码盒"));

        row(list, "收银台POS").performClick();
        List<String> detail = screen(next(rewards));
        assertTrue(detail.containsAll(Arrays.asList("激活奖励", "智能POS", "收银台POS", "SN10020001", "李记早餐店",
                "2024-05-12 10:20:00")));
    }

    /** Turns the open date picker's year and month wheels to the month, as a user's turn reports it. */
    static void pickMonth(int year, int month) {
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        turn(wheels.get(0), year);
        turn(wheels.get(1), month);
    }

    private static void wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Types the value into the wheel's input and leaves it, which sets the wheel and reports the change. */
    private static void turn(NumberPicker wheel, int value) {
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (wheel.getChildAt(i) instanceof EditText) {
                EditText input = (EditText) wheel.getChildAt(i);
                input.setText(String.valueOf(value));
                input.getOnFocusChangeListener().onFocusChange(input, false);
            }
        }
    }
}
