/*
 * Checks the D0 settlement application. A merchant is picked from the D0 list, a D0 rate is
 * entered and submitted, and the application appears pending in its log. Once it is approved in
 * the store, the merchant detail shows the D0 rate. A zero rate is refused by the server and
 * nothing is stored. d0List, applyD0 and d0Rate hold the steps both tests share.
 */
package com.taldalix.taldalix_agent.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import backend.MerchantPaths;

import com.google.gson.JsonObject;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.D0LogEntity;
import com.taldalix.taldalix_agent.v2.activity.mer.ActD0ApplyLog;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerDetail;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerchantApplyD0;
import com.taldalix.taldalix_agent.v2.activity.mer.ActSelectMer;
import com.taldalix.taldalix_agent.v2.fragment.FraRateInfo;

import org.junit.Test;

public class ApplyD0Test extends MerchantTest {

    @Test
    public void d0ApplicationIsSubmittedShowsInItsLogAndReachesTheDetailOncePassed() {
        signInDirect();
        ActSelectMer select = d0List();
        // Index 1 is the second merchant in the list, whose name applyD0 expects in the dialog.
        ActMerchantApplyD0 apply = applyD0(select, 1);
        assertEquals("当前结算方式：T1", text(apply, R.id.tv_cur));
        d0Rate(apply).setText("0.30");
        apply.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "申请成功".equals(toast()));
        assertTrue(apply.isFinishing());
        // The application is stored with list type D0 under the picked merchant's id.
        JsonObject stored = server.store().find("merchantApplies", "merListType", "D0");
        assertEquals("M2002", stored.get("merchantId").getAsString());

        select.actionBar.getRightTextView().performClick();
        ActD0ApplyLog log = open();
        waitFor(() -> !rows(log).isEmpty());
        D0LogEntity row = (D0LogEntity) rows(log).get(0);
        assertEquals("海湾便利店", row.getMerchantName());
        layoutScreen(log);
        assertEquals("待审核", text(log, R.id.tv_home_business_status));

        // Approves the application directly in the store, using the apply id from the log row.
        MerchantPaths.approve(server.store(), row.getApplyId());
        Bundle extras = new Bundle();
        extras.putString("merchantId", "M2002");
        ActMerDetail detail = open(ActMerDetail.class, extras);
        // The detail is read only after its four fragments are attached, one of them FraRateInfo
        // with the rates.
        waitFor(() -> detail.getSupportFragmentManager().getFragments().size() == 4);
        View rate = fragment(detail, FraRateInfo.class).getView();
        assertEquals(View.VISIBLE, rate.findViewById(R.id.ll_d0_money).getVisibility());
        // The approved rate shows in the D0 field exactly as it was entered.
        assertEquals("0.30", text(rate.findViewById(R.id.cfn_rate_d0), R.id.tv_num));
    }

    @Test
    public void aD0RateOfZeroIsRefusedByTheServer() {
        signInDirect();
        ActMerchantApplyD0 apply = applyD0(d0List(), 0);
        d0Rate(apply).setText("0");
        apply.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "D0费率超出允许范围".equals(toast()));
        // No D0 application of any merchant was stored.
        assertTrue(server.store().findAll("merchantApplies", "merListType", "D0").isEmpty());
    }

    /** The merchant picker of D0 applications (ActManage's "open D0" row). */
    static ActSelectMer d0List() {
        Bundle extras = new Bundle();
        extras.putInt("KEY_TYPE", 0);
        ActSelectMer select = open(ActSelectMer.class, extras);
        waitFor(() -> !rows(select).isEmpty());
        return select;
    }

    /** Taps the merchant, confirms the dialog and waits for the rates of the screen that opens. */
    static ActMerchantApplyD0 applyD0(ActSelectMer select, int index) {
        clickRow(select, index);
        // The confirm dialog names the merchant, so this array must follow the list's order; only
        // indexes 0 and 1 are valid.
        confirm(new String[]{"李记早餐店", "海湾便利店"}[index]);
        ActMerchantApplyD0 apply = open();
        // The T1 rate rows load after the screen opens, so their arrival shows it has loaded.
        waitFor(() -> !rows(apply, R.id.rcv_pay_rate_t1).isEmpty());
        return apply;
    }

    static EditText d0Rate(ActMerchantApplyD0 apply) {
        // The D0 rate input is the tv_num field inside the cfn_rate_d0 view.
        return apply.findViewById(R.id.cfn_rate_d0).findViewById(R.id.tv_num);
    }
}
