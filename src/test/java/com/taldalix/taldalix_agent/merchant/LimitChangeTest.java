/*
 * Drives the merchant limit-change flow against the test server: a merchant is picked from the
 * limit-change picker, the applied limits are edited in the screen's list, and the result is
 * checked in the stored application, the change log and the screen's refusals. The static helpers
 * are called in a fixed order. limitChangeList opens the picker and waits for its first page.
 * limitChange taps a row, confirms the dialog and waits for the ten limit rows. limit lays the
 * screen out before it reaches into a row, because the list binds its row views only after layout.
 */
package com.taldalix.taldalix_agent.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.MerchantPaths;

import com.google.gson.JsonObject;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.ApplyLimitAdapter;
import com.taldalix.taldalix_agent.modelv2.LimitChangeMerEntity;
import com.taldalix.taldalix_agent.v2.activity.mer.ActLimitChange;
import com.taldalix.taldalix_agent.v2.activity.mer.ActLimitChangeLog;
import com.taldalix.taldalix_agent.v2.activity.mer.ActSelectMer;

import org.junit.Test;

public class LimitChangeTest extends MerchantTest {

    @Test
    public void limitChangeIsSubmittedShowsInItsLogAndIsTheCurrentLimitOncePassed() {
        signInDirect();
        ActSelectMer select = limitChangeList();
        ActLimitChange change = limitChange(select, 0);
        // Row 0 holds the debit card single-payment limit, the field that the approved application
        // later shows.
        limit(change, 0).setText("600.00");
        change.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "申请成功".equals(toast()));
        assertTrue(change.isFinishing());
        // The application is stored under the id of the merchant in row 0, so it can be found by
        // M2001.
        JsonObject apply = server.store().find("merchantApplies", "merchantId", "M2001");
        assertEquals("600.00", apply.getAsJsonObject("merLimit").get("debitSingleLimit").getAsString());

        // The picker's right-hand action bar text opens the log of limit applications.
        select.actionBar.getRightTextView().performClick();
        ActLimitChangeLog log = open();
        waitFor(() -> !rows(log).isEmpty());
        LimitChangeMerEntity row = (LimitChangeMerEntity) rows(log).get(0);
        assertEquals("李记早餐店", row.getMerchantName());
        // The log's row views exist only after layout, so the status text can't be read before
        // this call.
        layoutScreen(log);
        assertEquals("待审核", text(log, R.id.tv_home_business_status));

        // Approving straight in the store stands in for the review step; reopening the screen must
        // then show 600.00 as the current limit.
        MerchantPaths.approve(server.store(), row.getApplyId());
        ActLimitChange next = limitChange(select, 0);
        assertEquals("600.00", limit(next, 0).getText().toString());
    }

    @Test
    public void anEmptyLimitIsRefusedByTheScreen() {
        signInDirect();
        ActLimitChange change = limitChange(limitChangeList(), 0);
        // Index 2 is the credit card single-payment limit; emptying it must stop the submission
        // before any request, so no application of type "12" is stored.
        limit(change, 2).setText("");
        change.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "请输入正确的额度".equals(toast()));
        assertTrue(server.store().findAll("merchantApplies", "merListType", "12").isEmpty());
    }

    @Test
    public void aSingleLimitAboveTheDayLimitIsRefusedByTheServer() {
        signInDirect();
        ActLimitChange change = limitChange(limitChangeList(), 0);
        // A single-payment limit of 900.00 against a daily limit of 800.00 passes the screen's own
        // check but is refused by the server, and nothing is stored.
        limit(change, 0).setText("900.00");
        limit(change, 1).setText("800.00");
        change.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "单笔限额不能大于单日限额".equals(toast()));
        assertTrue(server.store().findAll("merchantApplies", "merListType", "12").isEmpty());
    }

    /** The merchant picker of limit changes (ActManage's "limit change" row). */
    static ActSelectMer limitChangeList() {
        Bundle extras = new Bundle();
        extras.putInt("KEY_TYPE", 2);
        ActSelectMer select = open(ActSelectMer.class, extras);
        waitFor(() -> !rows(select).isEmpty());
        return select;
    }

    /** Taps the merchant, confirms the dialog and waits for the limits of the screen that opens. */
    static ActLimitChange limitChange(ActSelectMer select, int index) {
        clickRow(select, index);
        confirm("李记早餐店");
        ActLimitChange change = open();
        // The wait ends only once the adapter holds all ten limits, so callers can count on every
        // row index from 0 to 9 having data.
        waitFor(() -> ((ApplyLimitAdapter) list(change).getAdapter()).getData().size() == 10);
        return change;
    }

    static RecyclerView list(ActLimitChange change) {
        return change.findViewById(R.id.rcv_pay_rate_d0);
    }

    /** The applied limit of the row ("借记卡单笔", "借记卡单日", "信用卡单笔", ...). */
    static EditText limit(ActLimitChange change, int index) {
        layoutScreen(change);
        // findViewHolderForAdapterPosition gives null for an unbound row, which is why
        // layoutScreen runs first.
        View row = list(change).findViewHolderForAdapterPosition(index).itemView;
        // Each row's right side is a counter widget, and its tv_num is the editable value.
        return row.findViewById(R.id.cal_right).findViewById(R.id.tv_num);
    }
}
