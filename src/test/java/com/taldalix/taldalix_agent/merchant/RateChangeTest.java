/*
 * Exercises the merchant rate-change flow. A merchant is chosen in the list opened with
 * USE_TYPE_KEY 3, and its pay rates are changed with the counter buttons of the rcv_pay_rate_t1
 * list and submitted. The tests check the stored application, the change log, a second request
 * refused while the first is pending, the counter's maximum and a refused application seen from
 * the log. After MerchantPaths.approve, the new rate must reach the detail screen's rate tab. The
 * helpers rates and row read the five loaded rates, and row lays the screen out first so the view
 * holder exists.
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
import com.taldalix.taldalix_agent.adapter.PayRateAdapter;
import com.taldalix.taldalix_agent.model.PayRateBean;
import com.taldalix.taldalix_agent.model.RateChangeLogBean;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerDetail;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerList;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerRateChangeLog;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerchantRateChange;
import com.taldalix.taldalix_agent.v2.fragment.FraRateInfo;

import org.junit.Test;

public class RateChangeTest extends MerchantTest {

    @Test
    public void rateChangeIsSubmittedShowsInItsLogAndReachesTheDetailOncePassed() {
        signInDirect();
        ActMerList list = rateChangeList();
        clickRow(list, 0);
        ActMerchantRateChange change = open();
        // The screen loads five pay types, and the wait makes sure all their rows have data before
        // any is touched.
        waitFor(() -> rates(change).getData().size() == 5);

        // 微信 0.38 -> 0.40
        View wechat = row(change, 0);
        assertEquals("微信", text(wechat, R.id.tv_pay_title));
        // Each tap on the add button raises the rate by one step, so two taps take 0.38 to 0.40,
        // which is stored as "0.4".
        wechat.findViewById(R.id.cal_right).findViewById(R.id.iv_add_num).performClick();
        wechat.findViewById(R.id.cal_right).findViewById(R.id.iv_add_num).performClick();
        change.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "申请成功".equals(toast()));
        assertTrue(change.isFinishing());

        JsonObject apply = server.store().find("merchantApplies", "merchantId", "M2001");
        // The application is stored with list type "10", and its first rate is the first rate of
        // the first function entry.
        assertEquals("10", apply.get("merListType").getAsString());
        assertEquals("0.4", apply.getAsJsonArray("funcInfos").get(0).getAsJsonObject()
                .getAsJsonArray("rates").get(0).getAsJsonObject().get("rate").getAsString());

        // The list's right action bar text opens the rate-change log.
        list.actionBar.getRightTextView().performClick();
        ActMerRateChangeLog log = open();
        waitFor(() -> !rows(log).isEmpty());
        RateChangeLogBean row = (RateChangeLogBean) rows(log).get(0);
        assertEquals("李记早餐店", row.getMerchantName());
        layoutScreen(log);
        assertEquals("待审核", text(log, R.id.tv_home_business_status));

        // After approval the detail screen is opened afresh, so its rate tab reads the approved
        // rates from the server.
        MerchantPaths.approve(server.store(), row.getApplyId());
        Bundle extras = new Bundle();
        extras.putString("merchantId", "M2001");
        ActMerDetail detail = open(ActMerDetail.class, extras);
        waitFor(() -> detail.getSupportFragmentManager().getFragments().size() == 4);
        View rate = fragment(detail, FraRateInfo.class).getView();
        layout(rate);
        // Only the 微信 row is checked, so the other rows may hold any value.
        for (PayRateBean payRate : ((PayRateAdapter) ((RecyclerView) rate.findViewById(R.id.rcv_pay_rate)).getAdapter()).getData()) {
            if ("微信".equals(payRate.getPayType())) {
                assertEquals("0.4", payRate.getRightBean().getValue());
            }
        }
    }

    @Test
    public void aRateCannotBeRaisedPastItsMaximum() {
        signInDirect();
        ActMerList list = rateChangeList();
        clickRow(list, 0);
        ActMerchantRateChange change = open();
        waitFor(() -> rates(change).getData().size() == 5);

        View cal = row(change, 0).findViewById(R.id.cal_right);
        EditText value = cal.findViewById(R.id.tv_num);
        // With the value at 1.50, a tap on the add button leaves it at 1.50.
        value.setText("1.50");
        cal.findViewById(R.id.iv_add_num).performClick();
        assertEquals("1.50", value.getText().toString());
    }

    @Test
    public void aSecondRateChangeWhilePendingIsRefused() {
        signInDirect();
        ActMerList list = rateChangeList();
        // Each round reopens the change screen for row 0 and submits unchanged. The first
        // submission succeeds and the second is refused while the first waits for review, so only
        // one application is stored.
        String[] answers = {"申请成功", "该商户已有待审核的费率变更申请"};
        for (String answer : answers) {
            clickRow(list, 0);
            ActMerchantRateChange change = open();
            waitFor(() -> rates(change).getData().size() == 5);
            change.findViewById(R.id.btn_confirm).performClick();
            waitFor(() -> answer.equals(toast()));
        }
        assertEquals(1, server.store().findAll("merchantApplies", "merchantId", "M2001").size());
    }

    @Test
    public void logRowShowsTheRefusedApplicationWithItsReason() {
        signInDirect();
        // The fixture log already holds a refused application for 海湾便利店, so no submission is
        // needed first.
        rateChangeList().actionBar.getRightTextView().performClick();
        ActMerRateChangeLog log = open();
        waitFor(() -> !rows(log).isEmpty());
        layoutScreen(log);
        assertEquals("海湾便利店", text(log, R.id.tv_home_business_title));
        assertEquals("未通过", text(log, R.id.tv_home_business_status));

        clickRow(log, 0);
        ActMerchantRateChange view = open();
        // Opened from the log, the screen shows the current rates and the applied ones in separate
        // lists, along with the refusal reason, and hides the confirm button.
        waitFor(() -> !rows(view, R.id.rcv_pay_rate_t1_apply).isEmpty());
        assertEquals("费率低于成本价", text(view, R.id.tv_hint));
        assertEquals(View.GONE, view.findViewById(R.id.btn_confirm).getVisibility());
        assertEquals("0.38", ((PayRateBean) rows(view, R.id.rcv_pay_rate_t1).get(0)).getRightBean().getValue());
        // The current rate is 0.38 and the refused application asked for 0.2, matching the 费率低于成本价
        // reason.
        assertEquals("0.2", ((PayRateBean) rows(view, R.id.rcv_pay_rate_t1_apply).get(0)).getRightBean().getValue());
    }

    /** The rate change list (ActManage's "merchant rate change" row). */
    static ActMerList rateChangeList() {
        Bundle extras = new Bundle();
        extras.putInt("USE_TYPE_KEY", 3);
        ActMerList list = open(ActMerList.class, extras);
        waitFor(() -> !rows(list).isEmpty());
        return list;
    }

    static PayRateAdapter rates(ActMerchantRateChange change) {
        return (PayRateAdapter) ((RecyclerView) change.findViewById(R.id.rcv_pay_rate_t1)).getAdapter();
    }

    static View row(ActMerchantRateChange change, int index) {
        layoutScreen(change);
        // findViewHolderForAdapterPosition gives null until the list is laid out, which is why
        // layoutScreen runs first.
        return ((RecyclerView) change.findViewById(R.id.rcv_pay_rate_t1)).findViewHolderForAdapterPosition(index).itemView;
    }
}
