/*
 * Checks what a tap on a merchant row opens. A merchant whose review passed opens the detail
 * screen, whose four tab fragments show the base, business, settlement and rate data of that
 * merchant. A merchant sent back for changes, status "3", opens the onboarding form instead,
 * carrying its id and the reviewer's reason. Both tests start from the "all merchants" list built
 * by MerchantListTest.allMerchants.
 */
package com.taldalix.taldalix_agent.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerDetail;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerList;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthOne;
import com.taldalix.taldalix_agent.v2.fragment.FraBaseInfo;
import com.taldalix.taldalix_agent.v2.fragment.FraBusinessInfo;
import com.taldalix.taldalix_agent.v2.fragment.FraRateInfo;
import com.taldalix.taldalix_agent.v2.fragment.FraSettleInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MerchantDetailTest extends MerchantTest {

    @Test
    public void rowOpensTheDetailTabsOfThatMerchant() {
        signInDirect();
        ActMerList list = MerchantListTest.allMerchants();
        clickRow(list, 0);
        ActMerDetail detail = open();
        // The tabs are created from the loaded detail, so the count of four fragments shows that
        // the data has arrived.
        waitFor(() -> detail.getSupportFragmentManager().getFragments().size() == 4);

        View base = fragment(detail, FraBaseInfo.class).getView();
        assertEquals("李记早餐店", text(base, R.id.et_business_name));
        assertEquals("标准收单", text(base, R.id.tvPayChanel));
        View business = fragment(detail, FraBusinessInfo.class).getView();
        assertEquals("深圳市南山区李记早餐店", text(business, R.id.et_business_name));
        assertEquals("92440300MA5F000001", text(business, R.id.et_business_no));
        View settle = fragment(detail, FraSettleInfo.class).getView();
        assertEquals("中国工商银行", text(settle, R.id.tv_bank_name));
        assertEquals("中国工商银行深圳南山支行", text(settle, R.id.tv_sub_bank_name));
        View rate = fragment(detail, FraRateInfo.class).getView();
        // The rate tab's list binds its rows only after layout, which both the item count and the
        // visible texts depend on.
        layout(rate);
        assertEquals(5, ((RecyclerView) rate.findViewById(R.id.rcv_pay_rate)).getAdapter().getItemCount());
        // The rate appears only as a visible text of a bound row, so it is searched for among all
        // the tab's texts.
        assertTrue(texts(rate).contains("0.55"));
    }

    @Test
    public void aMerchantSentBackForChangesOpensTheOnboardingFormWithTheReason() {
        // The fixture record is changed before signing in, so the list's first request already
        // returns the sent-back status and reason.
        JsonObject merchant = server.store().find("merchants", "merchantId", "M2003");
        merchant.addProperty("merchantStatus", "3");
        merchant.addProperty("reportDesc", "门头照不清晰");
        signInDirect();
        ActMerList list = MerchantListTest.allMerchants();
        // Row 2 is M2003 in the list's fixture order.
        clickRow(list, 2);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActAuthOne.class.getName(), form.getComponent().getClassName());
        assertEquals("M2003", form.getStringExtra("merchantId"));
        // The reason is passed under the key ReportDesc, with a capital R.
        assertEquals("门头照不清晰", form.getStringExtra("ReportDesc"));
    }
}
